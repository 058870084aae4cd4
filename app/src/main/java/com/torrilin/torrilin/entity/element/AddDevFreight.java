/*
 * Holds a single estimated freight price as a boxed Double, which stays null until it is set or
 * deserialized.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class AddDevFreight implements Serializable{

    //运费
    private Double estFreightPrice;  //预估价格

    public void setEstFreightPrice(Double estFreightPrice) {
        this.estFreightPrice = estFreightPrice;
    }

    public Double getEstFreightPrice() {
        return estFreightPrice;
    }
}
