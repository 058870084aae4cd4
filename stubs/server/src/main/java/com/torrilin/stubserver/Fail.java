// Stand-in backend: a refused request. The server turns it into the envelope with success=false,
// the given non-zero errCode and the message (the app shows the message as a toast).
package com.torrilin.stubserver;

final class Fail extends RuntimeException {
    final int code;
    final Object data;

    Fail(int code, String message) {
        this(code, message, null);
    }

    Fail(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
