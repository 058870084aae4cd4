// Stand-in for Flutter's EventChannel: a named stream the Dart side listens to. Its StreamHandler
// is registered by name on the BinaryMessenger, which calls onListen with the Dart side's
// arguments and an EventSink that carries each event back, and onCancel when the Dart side stops.
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("an EventChannel needs a messenger and a name");
        }
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets the handler that opens and closes this stream; null removes it. */
    public void setStreamHandler(StreamHandler handler) {
        messenger.setStreamHandler(name, handler);
    }

    /** Opens and closes the stream for the Dart side. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Carries events of an open stream to the Dart side. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
