/*
 * Holds both halves of the envelope. The fields are named after its keys, and T fixes the type
 * that data is read as.
 */
package com.torrilin.torrilin.entity;

import com.solmeren.http.BaseJsonCallback;

/**
 * Response envelope {meta:{success, message}, data}, unwrapped by util.rx.DataFunc.
 */
public class JsonCallResponse<T> {

    private BaseJsonCallback meta;
    private T data;

    public BaseJsonCallback getMeta() {
        return meta;
    }

    public void setMeta(BaseJsonCallback meta) {
        this.meta = meta;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
