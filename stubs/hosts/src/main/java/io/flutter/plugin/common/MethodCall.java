// Stand-in for Flutter's MethodCall: the method name and the arguments a Dart-side call carries.
package io.flutter.plugin.common;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    /** The name of the method called. */
    public final String method;
    /** The arguments as sent: null, a value, a List or a Map. */
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The argument stored under the key, when the arguments are a Map (or a JSONObject); null when
     * there are no arguments. Any other kind of arguments has no keys and throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException("arguments of " + method + " are not a map: " + arguments.getClass().getName());
    }
}
