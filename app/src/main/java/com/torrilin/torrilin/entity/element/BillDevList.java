/*
 * Wraps a BillDev list as one serializable object; the setter stores the given list, not a copy.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class BillDevList implements Serializable{
    private List<BillDev> devList;

    public void setDevList(List<BillDev> devList) {
        this.devList = devList;
    }

    public List<BillDev> getDevList() {
        return devList;
    }
}
