/*
 * Holds a set of head counts as a mutable, Serializable bean: one overall total and six
 * sub-totals, each a nullable Integer with a plain setter and getter.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class HeadNumberTotal implements Serializable {

    private Integer headBtTotal;
    private Integer headCjTotal;
    private Integer headDjcTotal;
    private Integer headDzTotal;
    /**
     * Stored independently of the six sub-totals; nothing here computes it from them or checks it
     * against their sum.
     */
    private Integer headTotal;
    private Integer headZbTotal;
    private Integer headZzTotal;

    public void setHeadBtTotal(Integer headBtTotal) {
        this.headBtTotal = headBtTotal;
    }

    public void setHeadCjTotal(Integer headCjTotal) {
        this.headCjTotal = headCjTotal;
    }

    public void setHeadDjcTotal(Integer headDjcTotal) {
        this.headDjcTotal = headDjcTotal;
    }

    public void setHeadDzTotal(Integer headDzTotal) {
        this.headDzTotal = headDzTotal;
    }

    public void setHeadTotal(Integer headTotal) {
        this.headTotal = headTotal;
    }

    public void setHeadZbTotal(Integer headZbTotal) {
        this.headZbTotal = headZbTotal;
    }

    public void setHeadZzTotal(Integer headZzTotal) {
        this.headZzTotal = headZzTotal;
    }

    /**
     * Returns null when never set; unboxing it, as in int n = getHeadTotal(), then throws
     * NullPointerException.
     */
    public Integer getHeadTotal() {
        return headTotal;
    }

    public Integer getHeadZzTotal() {
        return headZzTotal;
    }

    public Integer getHeadDzTotal() {
        return headDzTotal;
    }

    public Integer getHeadBtTotal() {
        return headBtTotal;
    }

    public Integer getHeadZbTotal() {
        return headZbTotal;
    }

    public Integer getHeadCjTotal() {
        return headCjTotal;
    }

    public Integer getHeadDjcTotal() {
        return headDjcTotal;
    }


}
