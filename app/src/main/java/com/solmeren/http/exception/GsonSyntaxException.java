/*
 * JSON parse error that carries a server-supplied message and keeps the underlying failure as its
 * cause.
 */
package com.solmeren.http.exception;

import com.google.gson.JsonParseException;

public class GsonSyntaxException extends JsonParseException {

    public GsonSyntaxException(Throwable cause, String msg) {
        super(msg, cause);
    }

    @Override
    public String toString() {
        return "ApiException{" +
                ", msg='" + getMessage() + '}';
    }
}
