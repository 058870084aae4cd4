/*
 * Holds a web sign preview URL as one mutable string field with a getter and setter.
 */
package com.torrilin.torrilin.model;

public class ElectronModel {
    private String webSignPreviewUrl;

    public String getWebSignPreviewUrl() {
        return webSignPreviewUrl;
    }

    public void setWebSignPreviewUrl(String webSignPreviewUrl) {
        this.webSignPreviewUrl = webSignPreviewUrl;
    }
}
