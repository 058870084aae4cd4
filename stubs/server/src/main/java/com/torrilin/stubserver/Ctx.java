// Stand-in backend: what one route handler gets to work with: the parsed request, the store, the
// logged-in user (from the X-Auth-Token header) and small helpers for stamping records.
package com.torrilin.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

final class Ctx {
    final Req req;
    final Store store;
    final JsonObject user;
    final String token;
    final StubServer server;

    Ctx(Req req, Store store, JsonObject user, String token, StubServer server) {
        this.req = req;
        this.store = store;
        this.user = user;
        this.token = token;
        this.server = server;
    }

    String p(String name) {
        return req.p(name);
    }

    String any(String... names) {
        return req.any(names);
    }

    /** A required value; a missing one answers a non-zero errCode naming it. */
    String need(String... names) {
        String v = req.any(names);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "缺少参数 " + names[0]);
        }
        return v;
    }

    JsonObject body() {
        return req.all();
    }

    String userCode() {
        return user == null ? "" : J.str(user, "userCode", "");
    }

    String userName() {
        return user == null ? "" : J.str(user, "chineseName", "");
    }

    boolean hasRole(String role) {
        if (user == null) {
            return false;
        }
        for (JsonObject r : J.objects(J.arrAt(user, "roles"))) {
            if (role.equals(J.str(r, "name")) || role.equals(J.str(r, "roleNo"))) {
                return true;
            }
        }
        return false;
    }

    /** The record or a "not found" answer. */
    JsonObject must(String coll, String key) {
        JsonObject o = store.get(coll, key);
        if (o == null) {
            throw new Fail(404, "记录不存在: " + key);
        }
        return o;
    }

    /** Stamps creator and time on a new record. */
    JsonObject stampNew(JsonObject o) {
        String now = J.now();
        J.putIfEmpty(o, "createBy", userCode());
        J.putIfEmpty(o, "createName", userName());
        J.putIfEmpty(o, "createByName", userName());
        J.putIfEmpty(o, "creator", userName());
        J.putIfEmpty(o, "createDate", now);
        J.putIfEmpty(o, "createTime", now);
        J.put(o, "delFlag", "0");
        return o;
    }

    JsonObject stampUpdate(JsonObject o) {
        String now = J.now();
        J.put(o, "updateBy", userCode());
        J.put(o, "updateDate", now);
        J.put(o, "updateTime", now);
        return o;
    }

    Q q(String coll) {
        return new Q(this, store.rows(coll));
    }

    Q q(List<JsonObject> rows) {
        return new Q(this, rows);
    }
}
