// Stand-in backend: small Gson helpers used by the stub server to read and build JSON records.
package com.torrilin.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private J() {
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(el(it));
        }
        return a;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) {
            a.add(el(it));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            return arr((List<?>) v);
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        o.add(k, el(v));
        return o;
    }

    /** Puts v only when the object has no non-empty value under k yet. */
    static void putIfEmpty(JsonObject o, String k, Object v) {
        if (v != null && isEmpty(o, k)) {
            put(o, k, v);
        }
    }

    static void remove(JsonObject o, String k) {
        o.remove(k);
    }

    static boolean isEmpty(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return true;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() && e.getAsString().isEmpty();
    }

    /** The value as text: strings as they are, numbers without a trailing ".0", null for absent. */
    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k)) {
            return null;
        }
        return text(o.get(k));
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String str(JsonObject o, String k, String dflt) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? dflt : s;
    }

    /** First non-empty value among the keys. */
    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String s = str(o, k);
            if (s != null && !s.isEmpty()) {
                return s;
            }
        }
        return null;
    }

    static int num(JsonObject o, String k, int dflt) {
        String s = str(o, k);
        return toInt(s, dflt);
    }

    static int toInt(String s, int dflt) {
        if (s == null || s.trim().isEmpty()) {
            return dflt;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static double toDouble(String s, double dflt) {
        if (s == null || s.trim().isEmpty()) {
            return dflt;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject objAt(JsonObject o, String k) {
        if (o != null && o.has(k) && o.get(k).isJsonObject()) {
            return o.getAsJsonObject(k);
        }
        return null;
    }

    static JsonArray arrAt(JsonObject o, String k) {
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            return o.getAsJsonArray(k);
        }
        return null;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String s = text(x);
                if (s != null) {
                    out.add(s);
                }
            }
        } else {
            String s = text(e);
            if (s != null && !s.isEmpty()) {
                for (String part : s.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
            }
        }
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copies every entry of src into dst, overwriting. */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        if (src != null) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) {
                dst.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return dst;
    }

    /** A copy holding only the named keys that are present. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    static JsonElement parse(String s) {
        return new JsonParser().parse(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String toJson(JsonElement e) {
        return GSON.toJson(e);
    }
}
