// Stand-in backend: the stub server's in-memory data. Named collections of JSON records (customers,
// orders, repairs...), each with a key field and a code prefix, seeded from seed.json; plus login
// tokens, dictionaries and the bytes of uploaded files. Tests read it through StubServer.store().
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** An uploaded file kept in memory and served back at its URL. */
    public static final class StoredFile {
        public final String path;
        public final String contentType;
        public final byte[] bytes;
        public final String originalName;

        StoredFile(String path, String contentType, byte[] bytes, String originalName) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
            this.originalName = originalName;
        }
    }

    static final class Coll {
        final String name;
        final String key;
        final String prefix;
        final List<JsonObject> rows = new ArrayList<>();

        Coll(String name, String key, String prefix) {
            this.name = name;
            this.key = key;
            this.prefix = prefix;
        }
    }

    private final Map<String, Coll> colls = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, JsonArray> dicts = new LinkedHashMap<>();
    private final JsonObject extras = new JsonObject();
    private long seq = 1000;

    Store() {
        define("users", "userCode", "U");
        define("stores", "deptCode", "ST");
        define("warehouses", "warehouseCode", "WH");
        define("customers", "customerCode", "CUS");
        define("contacts", "contactCode", "CON");
        define("projects", "projectCode", "PRJ");
        define("follows", "followCode", "FL");
        define("enterprises", "enterpriseCode", "ENT");
        define("orders", "orderCode", "DD");
        define("orderDevs", "orderDevCode", "OD");
        define("orderSigns", "orderSignCode", "QY");
        define("orderApps", "orderApprovalCode", "SQ");
        define("orderHis", "orderDevWfCode", "HIS");
        define("contractFills", "compensateCode", "BL");
        define("contractDelays", "delayCode", "YQ");
        define("devices", "devCode", "SB");
        define("devEnters", "devEnterCode", "JC");
        define("devExits", "devExitCode", "TC");
        define("charges", "payreqCode", "LK");
        define("settlements", "settlementCode", "ZD");
        define("bills", "statementCode", "DZ");
        define("receivables", "adjReceivableCode", "YS");
        define("refunds", "refundCode", "TK");
        define("bts", "stopCode", "BT");
        define("salebts", "stopCode", "XSBT");
        define("transfers", "allotCode", "DB");
        define("repairs", "repairCode", "BX");
        define("repairResults", "repairCode", "BXR");
        define("clearupDevice", "orderNo", "ZB");
        define("maintenanceDevice", "orderNo", "BY");
        define("zbbyHandles", "orderNo", "GD");
        define("repairChanges", "changeCode", "HJ");
        define("changeChecks", "changeCheckCode", "YJ");
        define("claims", "claimCode", "SP");
        define("parts", "codeNo", "PJ");
        define("products", "sn", "P");
        define("approvals", "instNo", "INST");
        define("logs", "logCode", "LOG");
        define("fileGroups", "fileId", "F");
        define("images", "id", "");
        define("cities", "id", "");
        define("gpsFences", "id", "");
        define("analytics", "eventCode", "EV");
        define("stsTokens", "securityToken", "");
        define("messages", "msgCode", "SMS");
    }

    private void define(String name, String key, String prefix) {
        colls.put(name, new Coll(name, key, prefix));
    }

    // ---- collections ----

    Coll coll(String name) {
        Coll c = colls.get(name);
        if (c == null) {
            throw new IllegalArgumentException("no collection " + name);
        }
        return c;
    }

    /** The live list of records in a collection (callers hold the store's lock). */
    public synchronized List<JsonObject> rows(String name) {
        return coll(name).rows;
    }

    /** A copy of the records, safe to read from a test while the server runs. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(name).rows) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** The record whose key field equals key, or null. */
    public synchronized JsonObject get(String name, String key) {
        return find(name, coll(name).key, key);
    }

    public synchronized JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : coll(name).rows) {
            if (value.equals(J.str(o, field))) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        if (value == null) {
            return out;
        }
        for (JsonObject o : coll(name).rows) {
            if (value.equals(J.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a record, giving it a fresh code in its key field and a numeric id when it has none. */
    public synchronized JsonObject insert(String name, JsonObject o) {
        Coll c = coll(name);
        if (J.isEmpty(o, c.key)) {
            if (c.prefix.isEmpty()) {
                J.put(o, c.key, nextSeq());
            } else {
                J.put(o, c.key, nextCode(c.prefix));
            }
        }
        if (!o.has("id")) {
            J.put(o, "id", nextSeq());
        }
        c.rows.add(0, o);
        return o;
    }

    public synchronized boolean remove(String name, String key) {
        JsonObject o = get(name, key);
        return o != null && coll(name).rows.remove(o);
    }

    synchronized String keyOf(String name) {
        return coll(name).key;
    }

    synchronized long nextSeq() {
        return ++seq;
    }

    synchronized String nextCode(String prefix) {
        return prefix + J.today().replace("-", "") + (++seq);
    }

    // ---- users and tokens ----

    public synchronized JsonObject user(String userCode) {
        return get("users", userCode);
    }

    synchronized JsonObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    synchronized String issueToken(String userCode) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userCode);
        return t;
    }

    /** A token for the user with this phone, as a login would give (for tests that skip the login screen). */
    public synchronized String tokenFor(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? null : issueToken(J.str(u, "userCode"));
    }

    synchronized JsonObject userForToken(String token) {
        if (token == null) {
            return null;
        }
        String code = tokens.get(token);
        return code == null ? null : user(code);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** Drops every issued token, so the next call of each client gets the expired-login answer. */
    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    // ---- dictionaries and free-form seed sections ----

    public synchronized JsonArray dict(String type) {
        JsonArray a = dicts.get(type);
        return a == null ? new JsonArray() : a;
    }

    synchronized JsonObject extras() {
        return extras;
    }

    // ---- files ----

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    public synchronized List<String> filePaths() {
        return new ArrayList<>(files.keySet());
    }

    synchronized StoredFile putFile(String path, String contentType, byte[] bytes, String originalName) {
        StoredFile f = new StoredFile(path, contentType, bytes, originalName);
        files.put(path, f);
        return f;
    }

    // ---- seed ----

    synchronized void loadSeed() {
        String text = readSeed();
        if (text == null) {
            return;
        }
        JsonObject seed = J.parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("_")) {
                continue;
            }
            if ("dicts".equals(k)) {
                for (Map.Entry<String, JsonElement> d : e.getValue().getAsJsonObject().entrySet()) {
                    dicts.put(d.getKey(), d.getValue().getAsJsonArray());
                }
            } else if (colls.containsKey(k) && e.getValue().isJsonArray()) {
                List<JsonObject> rows = J.objects(e.getValue().getAsJsonArray());
                for (int i = rows.size() - 1; i >= 0; i--) {
                    insert(k, rows.get(i));
                }
            } else {
                extras.add(k, e.getValue());
            }
        }
    }

    private static String readSeed() {
        try {
            String prop = System.getProperty("stubserver.seed");
            if (prop != null) {
                return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
            }
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    StringBuilder sb = new StringBuilder();
                    char[] buf = new char[8192];
                    int n;
                    while ((n = r.read(buf)) > 0) {
                        sb.append(buf, 0, n);
                    }
                    return sb.toString();
                }
            }
            for (String p : new String[]{"src/main/resources/seed.json", "stubs/server/src/main/resources/seed.json",
                    "../stubs/server/src/main/resources/seed.json"}) {
                File f = new File(p);
                if (f.isFile()) {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        return null;
    }
}
