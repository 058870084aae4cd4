/*
 * Serializable, so a city can go into an Intent or Bundle extra. Both fields stay null until set.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * A city from the region list: id and name.
 */
public class City implements Serializable {

    private String id;
    private String regionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
