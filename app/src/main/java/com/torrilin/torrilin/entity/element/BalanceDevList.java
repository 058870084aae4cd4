/*
 * Holds two lists of BalanceDev rows, devList and notEdit, exactly as the caller gives them;
 * nothing here checks whether a row appears in both lists.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class BalanceDevList implements Serializable {
    private java.util.List<BalanceDev> devList;
    private java.util.List<BalanceDev> notEdit;

    public void setDevList(List<BalanceDev> devList) {
        this.devList = devList;
    }

    public void setNotEdit(List<BalanceDev> notEdit) {
        this.notEdit = notEdit;
    }

    public List<BalanceDev> getNotEdit() {
        return notEdit;
    }

    public List<BalanceDev> getDevList() {
        return devList;
    }
}
