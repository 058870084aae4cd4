/*
 * Immutable record of one cached image, its id, its relative upload path and its local path, which
 * FileUtils stores as JSON.
 */
package com.solmeren.base.bean;

/**
 * 缓存的图片：唯一标识、上传后的相对路径（未上传为空）、本地路径
 */
public class CacheImage {

    private String imageId;
    private String relativeUrl;
    private String path;

    public CacheImage(String imageId, String relativeUrl, String path) {
        this.imageId = imageId;
        this.relativeUrl = relativeUrl;
        this.path = path;
    }

    public String getImageId() {
        return imageId;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getPath() {
        return path;
    }
}
