/*
 * Holds one verification result as four strings, each stored and returned unchanged with no
 * parsing.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ChargeDetailCheckDetail implements Serializable{
    /**
     * camount and carramount are independent fields; nothing here adds camount into carramount, so
     * callers must set both themselves.
     */
    private String camount;//核实金额
    private String carramount;//核实累计金额
    private String cremark;//核实备注
    private String cresult;//核实结果

    public void setCamount(String camount) {
        this.camount = camount;
    }

    public void setCarramount(String carramount) {
        this.carramount = carramount;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }

    public void setCresult(String cresult) {
        this.cresult = cresult;
    }

    public String getCamount() {
        return camount;
    }

    public String getCarramount() {
        return carramount;
    }

    public String getCremark() {
        return cremark;
    }

    public String getCresult() {
        return cresult;
    }
}
