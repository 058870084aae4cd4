/*
 * Exception wrapping a cause, with a user-facing text that stays null until setDisplayMessage is
 * called.
 */
package com.solmeren.http.exception;

/**
 * 统一的请求异常，displayMessage 为给用户看的提示
 */
public class ApiException extends Exception {

    private String displayMessage;

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
