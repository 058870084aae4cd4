package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * A province from sysCityListAll: value is its id (the parentId of its cities), text its name.
 * The province picker posts the chosen one on RxBus.
 */
public class Province implements Serializable {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
