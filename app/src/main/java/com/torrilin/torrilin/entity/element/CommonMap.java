package com.torrilin.torrilin.entity.element;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A request parameter map that can travel as a Serializable extra.
 */
public class CommonMap implements Serializable {

    private HashMap<String, Object> map;

    public CommonMap(HashMap<String, Object> map) {
        this.map = map;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
