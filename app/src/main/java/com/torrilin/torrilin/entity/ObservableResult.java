package com.torrilin.torrilin.entity;

/**
 * Outcome of a background job: success and a message to show.
 */
public class ObservableResult {

    private boolean success;
    private String message;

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
}
