/*
 * Holds a demand code, a status code and a status description, all Strings behind plain setters
 * and getters.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class TransportDemand implements Serializable {

    String demandCode;

    /**
     * demandStatus and demandStatusDesc are set separately, so nothing keeps the description in
     * step with the code.
     */
    String demandStatus;

    String demandStatusDesc;

    public void setDemandCode(String demandCode) {
        this.demandCode = demandCode;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }

    public void setDemandStatusDesc(String demandStatusDesc) {
        this.demandStatusDesc = demandStatusDesc;
    }

    public String getDemandCode() {
        return demandCode;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public String getDemandStatusDesc() {
        return demandStatusDesc;
    }
}
