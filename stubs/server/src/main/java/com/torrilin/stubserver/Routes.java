// Stand-in backend: the route table. Each entry is an HTTP verb and path (templates like {id} allowed),
// the envelope the app's declared return type reads (R = JsonResponse, C = JsonCallback) and a
// handler. The domain classes fill it in; StubServer dispatches to it.
package com.torrilin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Routes {
    enum Env { R, C }

    interface H {
        Object handle(Ctx c) throws Exception;
    }

    static final class Route {
        final String method;
        final String path;
        final Env env;
        final H h;
        final boolean open;
        final Pattern pattern;
        final List<String> vars = new ArrayList<>();

        Route(String method, String path, Env env, boolean open, H h) {
            this.method = method;
            this.path = path;
            this.env = env;
            this.h = h;
            this.open = open;
            if (path.contains("{")) {
                Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    vars.add(m.group(1));
                    m.appendReplacement(sb, "([^/]+)");
                }
                m.appendTail(sb);
                pattern = Pattern.compile(sb.toString());
            } else {
                pattern = null;
            }
        }
    }

    static final Env R = Env.R;
    static final Env C = Env.C;

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> templated = new ArrayList<>();

    void get(String path, Env env, H h) {
        add("GET", path, env, false, h);
    }

    void post(String path, Env env, H h) {
        add("POST", path, env, false, h);
    }

    void put(String path, Env env, H h) {
        add("PUT", path, env, false, h);
    }

    void delete(String path, Env env, H h) {
        add("DELETE", path, env, false, h);
    }

    /** A route answered without a login token. */
    void open(String method, String path, Env env, H h) {
        add(method, path, env, true, h);
    }

    void add(String method, String path, Env env, boolean open, H h) {
        Route r = new Route(method, path, env, open, h);
        if (r.pattern == null) {
            exact.put(method + " " + path, r);
        } else {
            templated.add(r);
        }
    }

    Route find(Req req) {
        String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        Route r = exact.get(req.method + " " + path);
        if (r != null) {
            return r;
        }
        for (Route t : templated) {
            if (!t.method.equals(req.method)) {
                continue;
            }
            Matcher m = t.pattern.matcher(path);
            if (m.matches()) {
                for (int i = 0; i < t.vars.size(); i++) {
                    req.pathVars.put(t.vars.get(i), m.group(i + 1));
                }
                return t;
            }
        }
        return null;
    }

    /** "VERB path" of every route, sorted (for the report and the smoke check). */
    List<String> describe() {
        TreeSet<String> s = new TreeSet<>();
        for (Route r : exact.values()) {
            s.add(r.path + " " + r.method);
        }
        for (Route r : templated) {
            s.add(r.path + " " + r.method);
        }
        return new ArrayList<>(s);
    }
}
