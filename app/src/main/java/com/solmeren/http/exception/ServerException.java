/*
 * Unchecked exception whose text is kept in its own field and read with getMsg; getMessage returns
 * null.
 */
package com.solmeren.http.exception;

public class ServerException extends RuntimeException {

    private String msg;

    public ServerException(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
