// Stand-in backend: one parsed HTTP request (host, path, query, form, JSON body, multipart parts) as
// the stub server sees it, whether it came as a proxy request with an absolute URI or directly.
package com.torrilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {
    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String host;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    final Headers headers;
    final byte[] body;
    JsonElement json;
    /** Values of path templates such as {id}. */
    final Map<String, String> pathVars = new LinkedHashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        headers = ex.getRequestHeaders();
        URI uri = ex.getRequestURI();
        String h = uri.getHost();
        if (h == null) {
            h = headers.getFirst("Host");
        }
        if (h == null) {
            h = "localhost";
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        host = h.toLowerCase(Locale.ROOT);
        String p = uri.getRawPath();
        path = p == null || p.isEmpty() ? "/" : decode(p);
        parseUrlEncoded(uri.getRawQuery(), query);
        body = readAll(ex.getRequestBody());
        String ct = headers.getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String lct = ct.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lct.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (lct.startsWith("multipart/")) {
                parseMultipart(ct);
            } else {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{") || s.startsWith("[")) {
                    try {
                        json = J.parse(s);
                    } catch (RuntimeException ignored) {
                        json = null;
                    }
                }
            }
        }
    }

    /** A request value by name: query first, then form field, JSON body member, multipart text part. */
    String p(String name) {
        String v = query.get(name);
        if (v != null) {
            return v;
        }
        v = form.get(name);
        if (v != null) {
            return v;
        }
        JsonObject o = jsonObj();
        if (o != null && o.has(name)) {
            return J.text(o.get(name));
        }
        for (Part part : parts) {
            if (part.filename == null && name.equals(part.name)) {
                return part.text();
            }
        }
        return null;
    }

    /** The first non-empty value among the names. */
    String any(String... names) {
        for (String n : names) {
            String v = p(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    int num(String name, int dflt) {
        return J.toInt(p(name), dflt);
    }

    JsonObject jsonObj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    /**
     * Everything the request carries as one object: query, form fields (a "crmFollow.x" style
     * prefix is dropped), multipart text parts, then the JSON body's members.
     */
    JsonObject all() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey();
            int dot = k.lastIndexOf('.');
            if (dot >= 0 && dot < k.length() - 1) {
                k = k.substring(dot + 1);
            }
            o.addProperty(k, e.getValue());
        }
        for (Part part : parts) {
            if (part.filename == null && part.name != null) {
                o.addProperty(part.name, part.text());
            }
        }
        JsonObject b = jsonObj();
        if (b != null) {
            J.merge(o, b);
        }
        return o;
    }

    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part part : parts) {
            if (part.filename != null) {
                out.add(part);
            }
        }
        return out;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
                // keep raw
            }
            if (!into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null;
            String filename = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            parts.add(new Part(name, filename, ctype, data));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        String[] pieces = line.split(";");
        for (String piece : pieces) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
