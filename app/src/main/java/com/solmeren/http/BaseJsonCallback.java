/*
 * Gson model for a response's top-level success flag and message, read from the JSON keys
 * "success" and "message". GsonResponseBodyConverter parses a body into it when the normal model
 * fails, then uses isSuccess to decide whether to throw.
 */
package com.solmeren.http;

import com.google.gson.annotations.SerializedName;

/**
 * @Description:
 * <p>基本回调</>
 */

public class BaseJsonCallback {

    @SerializedName("success")
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BaseJsonCallback{" +
                "success=" + success +
                ", message='" + message + '\'' +
                '}';
    }

    @SerializedName("message")
    String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
