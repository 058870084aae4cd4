/*
 * One fee line of an amount breakdown, holding its name and three amounts as strings that are
 * stored and returned unchanged.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ChargeDetailAmountDetail implements Serializable {

    private String name;  //押租费用名称
    /**
     * The three amounts are set independently; nothing here computes them from one another or
     * checks that they add up.
     */
    private String recamount;//应收金额
    private String ncamount;//未收金额
    private String acamount;//已收金额

    public void setAcamount(String acamount) {
        this.acamount = acamount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNcamount(String ncamount) {
        this.ncamount = ncamount;
    }

    public void setRecamount(String recamount) {
        this.recamount = recamount;
    }

    public String getName() {
        return name;
    }

    public String getRecamount() {
        return recamount;
    }

    public String getNcamount() {
        return ncamount;
    }

    public String getAcamount() {
        return acamount;
    }
}
