/*
 * Extends the enter/exit header with an exit code and its list of DevExitDemand lines. Each line
 * has its own devExitCode field, and nothing here keeps it in step with this one.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class DevExit extends DevEnterExit implements Serializable {

    private String devExitCode;
    private List<DevExitDemand> serDevExitDemand;

    public void setDevExitCode(String devExitCode) {
        this.devExitCode = devExitCode;
    }
    public void setSerDevExitDemand(List<DevExitDemand> serDevExitDemand) {
        this.serDevExitDemand = serDevExitDemand;
    }

    public String getDevExitCode() {
        return devExitCode;
    }
    public List<DevExitDemand> getSerDevExitDemand() {
        return serDevExitDemand;
    }
}
