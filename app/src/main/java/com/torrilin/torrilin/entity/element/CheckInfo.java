package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * One inspection item: its name, the chosen value and the values that can be chosen.
 */
public class CheckInfo implements Serializable {

    private String name;
    private String value;
    private List<String> optList;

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

    public List<String> getOptList() {
        return optList;
    }

    public void setOptList(List<String> optList) {
        this.optList = optList;
    }
}
