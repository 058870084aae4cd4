package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * A generic option from the server's dictionaries and pickers: name shown, value (or code) sent;
 * checked marks it in multi-select lists.
 */
public class CommonEntity implements Serializable {

    private String name;
    private String value;
    private String code;
    private boolean checked;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
