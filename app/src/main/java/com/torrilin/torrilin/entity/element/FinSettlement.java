/*
 * Wraps one amount kept as text rather than a number; unlike its sibling beans it is not
 * Serializable.
 */
package com.torrilin.torrilin.entity.element;

public class FinSettlement {

    private String arrearageAmount1;

    public void setArrearageAmount1(String arrearageAmount1) {
        this.arrearageAmount1 = arrearageAmount1;
    }

    public String getArrearageAmount1() {
        return arrearageAmount1;
    }
}
