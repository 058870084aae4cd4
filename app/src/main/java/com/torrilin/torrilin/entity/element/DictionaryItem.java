package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One entry of a sysDictList dictionary: label is shown, value is sent. checked marks it in the
 * choice lists.
 */
public class DictionaryItem implements Serializable {

    private String label;
    private String value;
    private boolean checked;

    public DictionaryItem() {
    }

    public DictionaryItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public DictionaryItem(String label, String value, boolean checked) {
        this.label = label;
        this.value = value;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
