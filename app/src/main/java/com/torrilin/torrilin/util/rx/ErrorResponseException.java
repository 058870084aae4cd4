package com.torrilin.torrilin.util.rx;

import com.google.gson.JsonObject;

/**
 * Constructors that omit statusCode or code leave them at 0, so 0 means "not supplied".
 */
public class ErrorResponseException extends RuntimeException {

    private int statusCode = 0;
    private int code = 0;
    private String message;

    /**
     * Creates a {@link ErrorResponseException} with the specified statusCode,
     * code and detailed error message.
     */
    public ErrorResponseException(int statusCode, int code, String message) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    /**
     * Creates a {@link ErrorResponseException} with the specified statusCode,
     * code, detailed error message and root cause exception object.
     */
    public ErrorResponseException(int statusCode, int code, String message, Throwable e) {
        super(message, e);
        this.statusCode = statusCode;
        this.code = code;
        this.message = message;
    }

    /**
     * Creates a {@link ErrorResponseException} with the specified statusCode
     * and detailed error message.
     */
    public ErrorResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * Creates a {@link ErrorResponseException} with the specified statusCode,
     * detailed error message and root cause exception object.
     */
    public ErrorResponseException(int statusCode, String message, Throwable e) {
        super(message, e);
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * Creates a {@link ErrorResponseException} with the specified
     * detailed error message.
     */
    public ErrorResponseException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // This exception's own fields as JSON (Gson over the Throwable itself would walk its
        // self-referencing cause). Use toLocalString for the usual Throwable text.
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", statusCode);
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json.toString();
    }

    public String toLocalString() {
        return super.toString();
    }

    /**
     * gets HTTP status code
     *
     * @return HTTP status code.
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * gets internal error code.
     *
     * @return internal error code.
     */
    public int getCode() {
        return this.code;
    }

    /**
     * Returns the stored field. The constructors pass that same text to super, so this matches
     * getLocalMessage.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public String getLocalMessage() {
        return super.getMessage();
    }
}
