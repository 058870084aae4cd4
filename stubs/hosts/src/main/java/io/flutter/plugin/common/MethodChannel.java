// Stand-in for Flutter's MethodChannel: a named channel whose handler answers the method calls the
// Dart side makes on it. The handler is registered by name on the BinaryMessenger, which delivers
// each call to it together with the Result that carries the answer back.
package io.flutter.plugin.common;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("a MethodChannel needs a messenger and a name");
        }
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler that answers the calls on this channel; null removes it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** Answers the method calls of one channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one method call: exactly one of these, once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
