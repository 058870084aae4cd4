/*
 * Gson model for the flat errCode/message/data reply, where success depends on errCode alone.
 */
package com.solmeren.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:
 * 服务端统一返回格式 {errCode, message, data}，errCode 为 0 表示成功
 */
public class JsonResponse<T> {

    @SerializedName("errCode")
    private int errCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    /**
     * errCode is a primitive, so a body with no errCode key leaves it at 0 and counts as success.
     * Any other value, for example 401, is a failure.
     */
    public boolean isSuccess() {
        return errCode == 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JsonResponse{" +
                "errCode=" + errCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
