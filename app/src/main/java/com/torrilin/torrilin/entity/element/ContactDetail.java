/*
 * Wraps a single Contact under the field obj, with a plain getter and setter.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

public class ContactDetail implements Serializable {

    private Contact obj;

    public void setObj(Contact obj) {
        this.obj = obj;
    }

    public Contact getObj() {
        return obj;
    }

}
