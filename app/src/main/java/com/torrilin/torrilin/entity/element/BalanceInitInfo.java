/*
 * Bundles four lists: BalanceDevice rows plus requisition, refund and coupon entries, each entry a
 * map from string keys to string values. The lists are stored by reference and returned as is, or
 * null when never set. This class reads no keys from the maps, so their meaning depends on the
 * code that fills and reads them.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BalanceInitInfo implements Serializable {
    private java.util.List<BalanceDevice> devList;
    private java.util.List<Map<String,String>> requisitionList;
    private java.util.List<Map<String,String>> refundList;
    private java.util.List<Map<String,String>> couponList;

    public void setCouponList(List<Map<String, String>> couponList) {
        this.couponList = couponList;
    }

    public void setDevList(List<BalanceDevice> devList) {
        this.devList = devList;
    }

    public void setRefundList(List<Map<String, String>> refundList) {
        this.refundList = refundList;
    }

    public void setRequisitionList(List<Map<String, String>> requisitionList) {
        this.requisitionList = requisitionList;
    }

    public List<BalanceDevice> getDevList() {
        return devList;
    }

    public List<Map<String, String>> getRequisitionList() {
        return requisitionList;
    }

    public List<Map<String, String>> getRefundList() {
        return refundList;
    }

    public List<Map<String, String>> getCouponList() {
        return couponList;
    }
}
