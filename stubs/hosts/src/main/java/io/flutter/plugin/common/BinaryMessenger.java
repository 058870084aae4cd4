// Stand-in for the Flutter engine's BinaryMessenger (v1 embedding): the link between the platform
// side and the Dart side. Channels register their handlers on it by channel name; send() carries
// raw bytes from the platform to the Dart side. io.flutter.view.FlutterView implements it.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /**
     * Sends the first {@code message.position()} bytes of the buffer to the Dart side on the named
     * channel (the engine reads the position as the length, so a filled buffer needs no flip).
     */
    void send(String channel, ByteBuffer message);

    /** Registers (or, with null, removes) the handler a MethodChannel of this name answers with. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Registers (or, with null, removes) the stream handler of an EventChannel of this name. */
    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
