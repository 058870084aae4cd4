/*
 * Holds the reply of the upload request, a numeric code, a success flag and a message, with plain
 * getters and setters.
 */
package com.solmeren.analytics.analyticslibrary.model.entity;

/**
 * 上报接口的返回：{code, success, message}
 */
public class BaseEntity {
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Used in log lines, so it prints all three fields; a null message shows as 'null' inside
        // the quotes.
        return "BaseEntity{code=" + code + ", success=" + success + ", message='" + message + "'}";
    }
}
