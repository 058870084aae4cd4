/*
 * Extends the enter/exit header with two lists, one of DevEnter records and one of DevExit
 * records. Both are held by reference through plain setters and getters, so one object holds both
 * sides under a single header.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevEnterExitDetail extends DevEnterExit implements Serializable {

    private List<DevEnter> serDevEnterList;
    private List<DevExit> serDevExitList;

    public void setSerDevEnterList(List<DevEnter> serDevEnterList) {
        this.serDevEnterList = serDevEnterList;
    }

    public void setSerDevExitList(List<DevExit> serDevExitList) {
        this.serDevExitList = serDevExitList;
    }

    public List<DevEnter> getSerDevEnterList() {
        return serDevEnterList;
    }

    public List<DevExit> getSerDevExitList() {
        return serDevExitList;
    }
}
