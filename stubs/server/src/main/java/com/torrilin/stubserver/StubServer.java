// Stand-in for the company's backend, which can't be had: a plain JDK HTTP server on localhost with its
// data in memory (Store, seeded from seed.json). The app reaches it as its HTTP proxy
// (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs for the app's hosts
// (api.gateway.example, api.zuul.company.example, api.example, the analytics IP, the OSS bucket host);
// it answers each by host and path and never forwards anything anywhere.
//   StubServer s = StubServer.start(0);   // free port; s.port(), s.store(), s.useAsProxy(), s.stop()
//   java -cp ... com.torrilin.stubserver.StubServer 8089
package com.torrilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Hosts whose /api-* paths this server answers (the app's base URLs). */
    static final Set<String> APP_HOSTS = new HashSet<>(Arrays.asList(
            "api.gateway.example", "api.zuul.company.example", "api.zuul.dev.company.example", "api.example",
            "img.example", "localhost", "127.0.0.1"));
    /** The analytics library's fixed base (Constatns.URL.base_url). */
    static final String ANALYTICS_HOST = "203.0.113.10";
    /** Base of the URLs handed out for uploaded files; the proxy routes them back here. */
    static final String FILE_BASE = "http://api.gateway.example/files/";
    /** The answer to a call without a valid X-Auth-Token (the app's expired-login code). */
    static final int EXPIRED_LOGIN = 10001;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Routes routes = new Routes();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private boolean verbose;

    private StubServer(int port) throws IOException {
        store = new Store();
        store.loadSeed();
        Seeds.pictures(store);
        Core.install(routes);
        Crm.install(routes);
        Orders.install(routes);
        Finance.install(routes);
        Service.install(routes);
        Stock.install(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on localhost; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Points this JVM's HTTP clients (OkHttp, HttpURLConnection) at the server as their proxy. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** Requests seen so far, as "METHOD host path". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public List<String> endpoints() {
        return routes.describe();
    }

    public StubServer verbose(boolean v) {
        verbose = v;
        return this;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port).verbose(true);
        System.out.println("stub server on 127.0.0.1:" + s.port() + " (" + s.endpoints().size() + " endpoints)");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("CONNECT".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 502, "text/plain", "stub server: no tunnels to outside hosts".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex);
            log.add(req.method + " " + req.host + " " + req.path);
            if (verbose) {
                System.out.println(req.method + " http://" + req.host + req.path + (req.query.isEmpty() ? "" : "?" + req.query));
            }
            synchronized (store) {
                dispatch(ex, req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = J.toJson(envelope(Routes.R, false, 500, "服务器错误: " + t, null)).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json;charset=UTF-8", b);
        } finally {
            ex.close();
        }
    }

    private void dispatch(HttpExchange ex, Req req) throws Exception {
        if (req.host.endsWith(".aliyuncs.com")) {
            Files.oss(this, ex, req);
            return;
        }
        if (req.host.equals(ANALYTICS_HOST)) {
            // the analytics library's ApiService: POST msc/data/upload with one event as JSON, answered as BaseEntity
            if (!"POST".equals(req.method) || !"/msc/data/upload".equals(req.path) || req.jsonObj() == null) {
                json(ex, 404, J.obj("code", 404, "success", false, "message", "no such endpoint: " + req.method + " " + req.path));
                return;
            }
            JsonObject ev = req.jsonObj().deepCopy();
            J.put(ev, "receivedAt", J.now());
            store.insert("analytics", ev);
            json(ex, 200, J.obj("code", 0, "success", true, "message", "ok"));
            return;
        }
        if (!APP_HOSTS.contains(req.host)) {
            send(ex, 502, "text/plain", ("stub server: unknown host " + req.host + " (nothing is forwarded)")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (req.path.startsWith("/files/") && ("GET".equals(req.method) || "HEAD".equals(req.method))) {
            Files.serve(this, ex, req.path.substring("/files/".length()));
            return;
        }
        Routes.Route route = routes.find(req);
        if (route == null) {
            json(ex, 404, envelope(Routes.R, false, 404, "接口不存在: " + req.method + " " + req.path, null));
            return;
        }
        String token = req.header("X-Auth-Token");
        if (token == null || token.isEmpty()) {
            token = req.query.get("token");
        }
        JsonObject user = store.userForToken(token);
        if (user == null && !route.open) {
            json(ex, 200, envelope(route.env, false, EXPIRED_LOGIN, "登录已失效，请重新登录", null));
            return;
        }
        Ctx c = new Ctx(req, store, user, token, this);
        Object out;
        try {
            out = route.h.handle(c);
        } catch (Fail f) {
            json(ex, 200, envelope(route.env, false, f.code, f.getMessage(), f.data));
            return;
        }
        if (out instanceof Msg) {
            json(ex, 200, envelope(route.env, true, 0, ((Msg) out).message, ((Msg) out).data));
        } else {
            json(ex, 200, envelope(route.env, true, 0, "操作成功", out));
        }
    }

    /** A successful answer with its own message (e.g. "提交成功"). */
    static final class Msg {
        final String message;
        final Object data;

        Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /**
     * JsonResponse (errCode 0 = success): {errCode, success, message, data}. JsonCallback (and
     * JsonCallResponse): {meta:{success, message}, data}, plus the same errCode/success/message at the
     * top, so the expired-login answer (errCode 10001) looks the same in both.
     */
    static JsonObject envelope(Routes.Env env, boolean ok, int code, String message, Object data) {
        JsonObject o = new JsonObject();
        J.put(o, "errCode", code);
        J.put(o, "success", ok);
        J.put(o, "message", message);
        J.put(o, "data", data);
        if (env == Routes.C) {
            J.put(o, "meta", J.obj("success", ok, "message", message));
        }
        return o;
    }

    static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", J.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format(Locale.ROOT, "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
