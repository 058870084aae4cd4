// Stand-in backend, core endpoints: login/logout (tokens), the index menu, the user's profile and
// password, the update check, the backlog lists and approval engine calls (/api-wfe), button
// permissions, dictionaries, cities, stores, warehouses and staff lists.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.torrilin.stubserver.Routes.C;
import static com.torrilin.stubserver.Routes.R;

final class Core {
    private Core() {
    }

    static void install(Routes r) {
        Files.install(r);

        // ---- login ----
        Routes.H login = c -> {
            String name = c.p("name");
            String pwd = c.p("pwd");
            if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
                throw new Fail(1001, "请输入手机号和密码");
            }
            JsonObject u = c.store.userByPhone(name.replace(" ", ""));
            if (u == null) {
                throw new Fail(1002, "用户不存在");
            }
            if (!pwd.equals(J.str(u, "password"))) {
                throw new Fail(1003, "用户名或密码错误");
            }
            if ("1".equals(J.str(u, "disabled"))) {
                throw new Fail(1004, "账号已停用");
            }
            String token = c.store.issueToken(J.str(u, "userCode"));
            J.put(u, "lastLogin", J.now());
            return J.obj("token", token, "list", menu(c.store));
        };
        r.open("POST", "/api-sso/api/v1/login", R, login);
        r.open("GET", "/api-sso/api/v1/logout", C, c -> {
            String t = c.any("token");
            if (t == null) {
                t = c.token;
            }
            c.store.dropToken(t);
            return new StubServer.Msg("退出成功", null);
        });
        r.get("/api-sso/api/v1/getIndexMenu", R, c -> J.obj("token", c.token, "list", menu(c.store)));
        r.open("GET", "/api-sso/api/v1/version/get", R, c -> {
            JsonObject v = J.objAt(c.store.extras(), "appVersion");
            if (v == null) {
                throw new Fail(404, "没有版本信息");
            }
            JsonObject out = v.deepCopy();
            J.put(out, "type", c.p("type"));
            return out;
        });
        // declared by UploadService (unused by the screens): same login; and a generic service call
        r.open("POST", "/gdmm/invoke", C, c -> J.obj("serviceName", c.p("service_name"), "methodName", c.p("method_name"),
                "result", "ok"));

        // ---- the user ----
        r.get("/api-vip/api/user/get", C, c -> userInfo(c.store, c.user));
        r.post("/api-vip/api/user/modifyPasswd", C, c -> {
            String oldPwd = c.need("oldPassword");
            String newPwd = c.need("newPassword");
            if (!oldPwd.equals(J.str(c.user, "password"))) {
                throw new Fail(2001, "原密码错误");
            }
            if (newPwd.length() < 6 || newPwd.length() > 22) {
                throw new Fail(2002, "密码长度为6-22位");
            }
            if (newPwd.equals(oldPwd)) {
                throw new Fail(2003, "新密码不能与原密码相同");
            }
            J.put(c.user, "password", newPwd);
            return new StubServer.Msg("修改成功", null);
        });
        r.get("/api-vip/api/user/getUserListByStoreCode", C, c -> {
            String store = c.p("storeCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.rows("users")) {
                if (store == null || store.isEmpty() || J.strings(u.get("stores")).contains(store)) {
                    out.add(serUser(u));
                }
            }
            return out;
        });
        Routes.H warehouseUsers = c -> {
            String wh = c.p("warehouseCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.rows("users")) {
                // a transfer's 分派 sends the out or in store's code here
                boolean inWh = wh == null || wh.isEmpty() || J.strings(u.get("warehouses")).contains(wh)
                        || J.strings(u.get("stores")).contains(wh);
                if (inWh && hasRole(u, "服务工程师", "服务队长")) {
                    out.add(serUser(u));
                }
            }
            return out;
        };
        r.get("/api-ser/api/ser/store/serWarehouseUserList", R, warehouseUsers);
        r.get("/api-vip/api/customer/crmUserList", C, c -> {
            String name = c.p("chineseName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : c.store.rows("users")) {
                if (name == null || name.isEmpty() || J.str(u, "chineseName", "").contains(name)) {
                    JsonObject info = userInfo(c.store, u);
                    J.put(info, "isSelected", false);
                    out.add(info);
                }
            }
            return out;
        });

        // ---- backlog and approval engine ----
        r.get("/api-wfe/api/proc/selectNeed", R, c -> Q.page(c, Q.copies(Flow.backlog(c, 1))));
        r.get("/api-wfe/api/proc/selectDone", R, c -> Q.page(c, Q.copies(Flow.backlog(c, 2))));
        r.get("/api-wfe/api/proc/selectMySubmit", R, c -> Q.page(c, Q.copies(Flow.backlog(c, 3))));
        r.post("/api-wfe/api/proc/submitAuditInst", R, c -> {
            JsonObject a = Flow.findOpen(c, c.p("instNo"), c.p("bizNo"));
            if (a == null) {
                throw new Fail(500, "该单据没有待审批的流程");
            }
            String status = c.need("status");
            boolean ok = "1".equals(status);
            String comment = c.p("comment");
            if (!ok && (comment == null || comment.trim().isEmpty())) {
                throw new Fail(500, "请输入拒绝理由");
            }
            Flow.decide(c, a, ok, comment == null ? "" : comment);
            return new StubServer.Msg(ok ? "审批通过" : "已拒绝", null);
        });
        r.post("/api-wfe/api/proc/withdrawAuditInst", R, c -> {
            Flow.withdraw(c, c.need("bizNo"));
            return new StubServer.Msg("撤回成功", null);
        });
        r.get("/api-wfe/api/proc/selectLog", R, c -> Flow.logs(c.store, c.need("bizNo")));
        r.get("/api-wfe/api/proc/selectAuditLog", R, c -> {
            JsonObject a = c.must("approvals", c.need("instNo"));
            return Flow.logs(c.store, J.str(a, "bizNo"));
        });
        Routes.H buttons = c -> {
            String bizNo = c.need("bizNo");
            int bizType = J.toInt(c.p("bizType"), -1);
            Flow.Def d = Flow.def(bizType);
            if (d == null || c.store.get(d.coll, bizNo) == null) {
                d = null;
                for (int t = 0; t < 40 && d == null; t++) {
                    Flow.Def x = Flow.def(t);
                    if (x != null && c.store.get(x.coll, bizNo) != null) {
                        d = x;
                    }
                }
            }
            if (d == null) {
                return new JsonArray();
            }
            return Flow.buttons(c, c.p("entrance"), d.bizType, bizNo);
        };
        r.get("/api-ser/api/ser/buttonPermission/get", R, buttons);
        r.get("/api-oms/api/buttonPermission/get", R, buttons);
        r.get("/api-msc/api/v1/notify/getIndexNotifyFlag", R, c -> !Flow.backlog(c, 1).isEmpty());

        // ---- dictionaries, places, stores ----
        r.get("/api-vip/sysDictList", C, c -> {
            JsonArray d = c.store.dict(c.need("type"));
            if (d.size() == 0) {
                throw new Fail(404, "字典不存在: " + c.p("type"));
            }
            return d;
        });
        r.get("/api-vip/sysCityListAll", C, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.store.rows("cities")) {
                if (J.isEmpty(o, "parentId")) {
                    out.add(J.obj("value", J.str(o, "value"), "text", J.str(o, "regionName"), "id", J.str(o, "value")));
                }
            }
            return out;
        });
        r.get("/api-vip/sysCityList", C, c -> {
            String parent = c.need("parentId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.store.findAll("cities", "parentId", parent)) {
                out.add(J.obj("id", J.str(o, "value"), "regionName", J.str(o, "regionName"), "name",
                        J.str(o, "regionName"), "parentId", parent));
            }
            return out;
        });
        r.get("/api-tpi/api/city/list", R, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : c.store.rows("cities")) {
                if (!J.isEmpty(o, "parentId")) {
                    out.add(J.obj("id", J.str(o, "value"), "name", J.str(o, "regionName"), "regionName",
                            J.str(o, "regionName"), "parentId", J.str(o, "parentId")));
                }
            }
            return out;
        });
        r.get("/api-ser/api/ser/store/serStoreList", R, c -> Q.copies(c.store.rows("stores")));
        r.get("/api-wms/api/warehouse/getWarehouseByStore", R, c -> c.q("warehouses").eq("storeCode", "storeCode").list());
    }

    static JsonArray menu(Store s) {
        JsonArray m = J.arrAt(s.extras(), "menu");
        return m == null ? new JsonArray() : m.deepCopy();
    }

    static boolean hasRole(JsonObject u, String... names) {
        for (JsonObject r : J.objects(J.arrAt(u, "roles"))) {
            for (String n : names) {
                if (n.equals(J.str(r, "name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app's UserInfo: department, user, sysRoleDTOList, storeList, tryDepart, deptName. */
    static JsonObject userInfo(Store s, JsonObject u) {
        JsonObject user = J.pick(u, "userCode", "phone", "chineseName", "chineseSpell", "gender", "identityCardNum",
                "enterpriseName", "enterpriseCode", "job", "jobNo", "role", "standingInitial", "createTime", "updateTime");
        J.put(user, "delFlag", "0");
        JsonArray stores = new JsonArray();
        for (String code : J.strings(u.get("stores"))) {
            JsonObject st = s.get("stores", code);
            if (st != null) {
                stores.add(st.deepCopy());
            }
        }
        JsonObject dept = s.get("stores", J.str(u, "deptCode"));
        JsonObject department = dept == null ? J.obj("deptCode", J.str(u, "deptCode"), "deptName", J.str(u, "deptName"))
                : J.obj("deptCode", J.str(dept, "deptCode"), "deptName", J.str(dept, "deptName"));
        JsonArray roles = new JsonArray();
        for (JsonObject r : J.objects(J.arrAt(u, "roles"))) {
            roles.add(J.pick(r, "name", "roleNo"));
        }
        return J.obj("user", user, "department", department, "sysRoleDTOList", roles, "storeList", stores,
                "tryDepart", "1".equals(J.str(u, "tryDepart")) || "true".equals(J.str(u, "tryDepart")),
                "deptName", J.str(department, "deptName"), "isSelected", false);
    }

    /** The app's SerUser: chineseName, userCode, job, enterpriseCode, enterpriseName. */
    static JsonObject serUser(JsonObject u) {
        return J.pick(u, "userCode", "chineseName", "job", "enterpriseCode", "enterpriseName", "phone");
    }
}
