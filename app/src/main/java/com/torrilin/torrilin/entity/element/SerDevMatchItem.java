package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One check item recorded on a device entry match (SerDevEnter's checkList): the item's name and
 * the value chosen for it.
 */
public class SerDevMatchItem implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
