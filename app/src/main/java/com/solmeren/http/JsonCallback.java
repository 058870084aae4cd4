/*
 * Gson model for a reply whose status sits in a nested BaseJsonCallback and whose payload is a
 * generic data field. The status is read from the key meta or msg. isSuccess and getMessage
 * delegate to it and treat a missing status as a failure with no message.
 */
package com.solmeren.http;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:
 * <p>带状态的返回格式 {meta:{success, message}, data}</>
 */
public class JsonCallback<T> {

    @SerializedName(value = "meta", alternate = {"msg"})
    private BaseJsonCallback msg;

    @SerializedName("data")
    private T data;

    public BaseJsonCallback getMsg() {
        return msg;
    }

    public void setMsg(BaseJsonCallback msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return msg != null && msg.isSuccess();
    }

    public String getMessage() {
        return msg == null ? null : msg.getMessage();
    }

    @Override
    public String toString() {
        return "JsonCallback{" +
                "msg=" + msg +
                ", data=" + data +
                '}';
    }
}
