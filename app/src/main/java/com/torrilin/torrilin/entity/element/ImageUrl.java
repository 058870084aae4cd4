package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * One stored picture of a file id: its id and its URL.
 */
public class ImageUrl implements Serializable {

    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
