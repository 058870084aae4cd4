/*
 * Maps any Throwable to an ApiException with a message to display. A GsonSyntaxException keeps its
 * own message, a ServerException its getMsg text, and an ApiException is returned unchanged.
 * Anything else is logged and given a generic network message.
 */
package com.solmeren.http.exception;

public class ExceptionEngine {

    public static ApiException handleException(Throwable e) {

        ApiException ex;
        if (e instanceof GsonSyntaxException) {//解析异常
            GsonSyntaxException exception = (GsonSyntaxException) e;
            ex = new ApiException(e);
            ex.setDisplayMessage(exception.getMessage());
        } else if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            ex = new ApiException(e);
            ex.setDisplayMessage(exception.getMsg());
        } else if (e instanceof ApiException) {
            ex = (ApiException) e;
        } else {
            e.printStackTrace();
            ex = new ApiException(e);
            ex.setDisplayMessage("网络不给力!");
        }
        return ex;
    }

}
