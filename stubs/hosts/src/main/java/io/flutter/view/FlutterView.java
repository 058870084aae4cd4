// Stand-in for Flutter's FlutterView (v1 embedding): a plain FrameLayout (no Dart page is drawn:
// the Dart code is not part of this project) that is also the BinaryMessenger of its engine.
// Plugins register their channel handlers on it by name through their Registrar. The Dart side of
// the channels is reached through the methods under "Dart side" below: a test (or the start) calls
// a method on a channel as Dart would and gets the Result back, listens to an EventChannel with
// its own sink, and reads the bytes the platform sent on a channel.
// Handlers and sinks run on the thread that calls them; nothing is posted or reordered.
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlutterView extends FrameLayout implements BinaryMessenger {
    private static final String TAG = "FlutterView";

    private final FlutterNativeView mNativeView;
    private final FlutterPluginRegistry mPluginRegistry;
    private String mInitialRoute = "/";
    private final Map<String, MethodChannel.MethodCallHandler> mMethodHandlers = new ConcurrentHashMap<>();
    private final Map<String, EventChannel.StreamHandler> mStreamHandlers = new ConcurrentHashMap<>();
    private final Map<String, Stream> mActiveStreams = new ConcurrentHashMap<>();
    private final Map<String, List<byte[]>> mMessagesToDart = new ConcurrentHashMap<>();

    public FlutterView(Context context) {
        this(context, null, null);
    }

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        mNativeView = nativeView != null ? nativeView : new FlutterNativeView(context);
        mPluginRegistry = new FlutterPluginRegistry(context, this);
    }

    public FlutterNativeView getFlutterNativeView() {
        return mNativeView;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return mPluginRegistry;
    }

    /** The route the Dart side opens first. */
    public void setInitialRoute(String route) {
        mInitialRoute = route;
    }

    public String getInitialRoute() {
        return mInitialRoute;
    }

    /**
     * Tears the view down: the view-destroy listeners are told, open streams are closed (their
     * sinks drop later events) and the channels lose their handlers.
     */
    public void destroy() {
        mPluginRegistry.onViewDestroy(mNativeView);
        for (Stream stream : mActiveStreams.values()) {
            stream.active = false;
        }
        mActiveStreams.clear();
        mMethodHandlers.clear();
        mStreamHandlers.clear();
        mNativeView.destroy();
    }

    // ---------------------------------------------------------------- platform side (BinaryMessenger)

    @Override
    public void send(String channel, ByteBuffer message) {
        byte[] bytes = new byte[message == null ? 0 : message.position()];
        if (message != null) {
            ByteBuffer copy = message.duplicate();
            copy.flip();
            copy.get(bytes);
        }
        List<byte[]> list = mMessagesToDart.get(channel);
        if (list == null) {
            synchronized (mMessagesToDart) {
                list = mMessagesToDart.get(channel);
                if (list == null) {
                    list = new ArrayList<>();
                    mMessagesToDart.put(channel, list);
                }
            }
        }
        synchronized (list) {
            list.add(bytes);
        }
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            mMethodHandlers.remove(channel);
        } else {
            mMethodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            mStreamHandlers.remove(channel);
            Stream stream = mActiveStreams.remove(channel);
            if (stream != null) {
                stream.active = false;
            }
        } else {
            mStreamHandlers.put(channel, handler);
        }
    }

    // ---------------------------------------------------------------- Dart side

    /** Whether a MethodChannel handler is registered under this name. */
    public boolean hasMethodCallHandler(String channel) {
        return mMethodHandlers.containsKey(channel);
    }

    /** Whether an EventChannel stream handler is registered under this name. */
    public boolean hasStreamHandler(String channel) {
        return mStreamHandlers.containsKey(channel);
    }

    /**
     * Calls a method on a channel as the Dart side does. The handler's answer reaches {@code reply}
     * once: success, error or notImplemented (also when no handler is registered for the channel).
     * A handler that throws before answering answers with error "error". A second answer to the
     * same call throws IllegalStateException, as the engine does.
     */
    public void invokeMethod(String channel, String method, Object arguments, final MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = mMethodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        final AtomicBoolean replied = new AtomicBoolean();
        MethodChannel.Result once = new MethodChannel.Result() {
            private void claim() {
                if (!replied.compareAndSet(false, true)) {
                    throw new IllegalStateException("Reply already submitted");
                }
            }

            @Override
            public void success(Object result) {
                claim();
                reply.success(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                claim();
                reply.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                claim();
                reply.notImplemented();
            }
        };
        try {
            handler.onMethodCall(new MethodCall(method, arguments), once);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle method call " + channel + "#" + method, e);
            if (!replied.get()) {
                once.error("error", e.toString(), Log.getStackTraceString(e));
            }
        }
    }

    /** Calls a method as the Dart side does and returns the Reply that records its answer. */
    public Reply invokeMethod(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        invokeMethod(channel, method, arguments, reply);
        return reply;
    }

    /**
     * Listens to an EventChannel as the Dart side does: the stream handler's onListen gets the
     * arguments and a sink that passes events on to {@code events}. A channel has one open stream:
     * a new listen first cancels the open one, whose sink then drops events. Returns false when no
     * stream handler is registered under the name.
     */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink events) {
        EventChannel.StreamHandler handler = mStreamHandlers.get(channel);
        if (handler == null) {
            return false;
        }
        Stream old = mActiveStreams.remove(channel);
        if (old != null) {
            old.active = false;
            try {
                handler.onCancel(null);
            } catch (RuntimeException e) {
                Log.e(TAG, "Failed to close event stream " + channel, e);
            }
        }
        Stream stream = new Stream(events);
        mActiveStreams.put(channel, stream);
        try {
            handler.onListen(arguments, stream);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to open event stream " + channel, e);
            stream.active = false;
            mActiveStreams.remove(channel);
            events.error("error", e.toString(), null);
        }
        return true;
    }

    /** Stops listening to an EventChannel as the Dart side does: the handler's onCancel runs. */
    public void cancel(String channel, Object arguments) {
        Stream stream = mActiveStreams.remove(channel);
        EventChannel.StreamHandler handler = mStreamHandlers.get(channel);
        if (stream == null || handler == null) {
            return;
        }
        stream.active = false;
        handler.onCancel(arguments);
    }

    /** The messages the platform sent to the Dart side on this channel, oldest first. */
    public List<byte[]> getMessagesToDart(String channel) {
        List<byte[]> list = mMessagesToDart.get(channel);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** The sink of one open stream: passes events to the Dart side while the stream is open. */
    private static final class Stream implements EventChannel.EventSink {
        private final EventChannel.EventSink mDart;
        volatile boolean active = true;

        Stream(EventChannel.EventSink dart) {
            mDart = dart;
        }

        @Override
        public void success(Object event) {
            if (active) {
                mDart.success(event);
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (active) {
                mDart.error(errorCode, errorMessage, errorDetails);
            }
        }

        @Override
        public void endOfStream() {
            if (active) {
                active = false;
                mDart.endOfStream();
            }
        }
    }

    /** The answer the Dart side got for one method call; PENDING until the handler answers. */
    public static final class Reply implements MethodChannel.Result {
        public enum Kind { PENDING, SUCCESS, ERROR, NOT_IMPLEMENTED }

        private volatile Kind kind = Kind.PENDING;
        private volatile Object value;
        private volatile String errorCode;
        private volatile String errorMessage;
        private volatile Object errorDetails;

        @Override
        public void success(Object result) {
            value = result;
            kind = Kind.SUCCESS;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            errorMessage = message;
            errorDetails = details;
            kind = Kind.ERROR;
        }

        @Override
        public void notImplemented() {
            kind = Kind.NOT_IMPLEMENTED;
        }

        public Kind getKind() {
            return kind;
        }

        public boolean isDone() {
            return kind != Kind.PENDING;
        }

        /** The value of a SUCCESS answer. */
        public Object getValue() {
            return value;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public Object getErrorDetails() {
            return errorDetails;
        }

        @Override
        public String toString() {
            switch (kind) {
                case SUCCESS:
                    return "success(" + value + ")";
                case ERROR:
                    return "error(" + errorCode + ", " + errorMessage + ")";
                case NOT_IMPLEMENTED:
                    return "notImplemented";
                default:
                    return "pending";
            }
        }
    }
}
