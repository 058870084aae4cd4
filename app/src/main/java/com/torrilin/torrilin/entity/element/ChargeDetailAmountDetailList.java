/*
 * Wraps the fee-line list under a field named items; the list reference is stored and returned
 * without copying.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

public class ChargeDetailAmountDetailList implements Serializable {
    private List<ChargeDetailAmountDetail> items;

    public void setItems(List<ChargeDetailAmountDetail> items) {
        this.items = items;
    }

    public List<ChargeDetailAmountDetail> getItems() {
        return items;
    }
}
