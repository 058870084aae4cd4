// Stand-in backend, device entry (进场) and exit (退场) sheets of an order: create -> approval ->
// assign a service engineer -> accept -> pick and check devices (the devices become rented, or go
// back to refurbishing on exit) -> submit the handling sheet; void, resubmit; e-sign contract of a
// sheet; truck loading lists.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.torrilin.stubserver.Routes.R;

final class Entries {
    private Entries() {
    }

    /** Field names that differ between the two kinds of sheet. */
    static final class Kind {
        final boolean enter;
        final String coll;
        final String code;
        final String demands;
        final String demandCode;
        final String matchCode;
        final int bizType;

        Kind(boolean enter) {
            this.enter = enter;
            coll = enter ? "devEnters" : "devExits";
            code = enter ? "devEnterCode" : "devExitCode";
            demands = enter ? "serDevEnterDemandList" : "serDevExitDemand";
            demandCode = enter ? "devEnterDemandCode" : "devExitDemandCode";
            matchCode = enter ? "devEnterMatchCode" : "devExitMatchCode";
            bizType = enter ? 4 : 5;
        }
    }

    static final Kind IN = new Kind(true);
    static final Kind OUT = new Kind(false);

    static void install(Routes r) {
        defineFlow(IN);
        defineFlow(OUT);

        // ---- entry ----
        r.get("/api-ser/api/ser/enter/initAddEnterDemand", R, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.findAll("orderDevs", "orderCode", J.str(o, "orderCode"))) {
                int remain = J.num(d, "remainNum", 0) + returned(c.store, J.str(d, "orderDevCode"));
                JsonObject v = J.pick(d, "orderCode", "orderDevCode", "category", "categoryName", "shigh", "shighName", "num",
                        "dayRentPrice", "monthRentPrice", "days", "warehouseCode", "warehouseName", "type", "useDate");
                J.put(v, "notEnterNum", remain);
                J.put(v, "notEnterNumTe", remain);
                J.put(v, "submitNum", 0);
                J.put(v, "addNum", 0);
                J.put(v, "orderDevType", J.num(d, "type", 0));
                J.put(v, "stockNum", Orders.freeCount(c.store, J.str(d, "category"), J.str(d, "shigh"), J.str(d, "warehouseCode"), null));
                J.put(v, "rentingNum", J.num(v, "stockNum", 0));
                J.put(v, "lockedNum", Dev.lockedFor(c.store, J.str(d, "orderDevCode")));
                J.put(v, "storeCode", J.str(o, "storeCode"));
                J.put(v, "storeName", J.str(o, "storeName"));
                v.add("matchList", new JsonArray());
                out.add(v);
            }
            return out;
        });
        r.post("/api-ser/api/ser/enter/createDevEnter", R, c -> create(c, IN, c.body()));
        r.post("/api-ser/api/ser/enter/updateDevReEnter", R, c -> resubmit(c, IN));
        r.get("/api-ser/api/ser/enter/serDevEnterByCode", R, c -> view(c.store, IN, c.must("devEnters", c.need("devEnterCode"))));
        r.get("/api-ser/api/ser/enter/serDevEnterList", R, c -> list(c, IN));
        r.post("/api-ser/api/ser/enter/enterAssign", R, c -> assign(c, IN, c.need("devEnterCode"), c.need("assignCode"), c.p("assignName")));
        r.post("/api-ser/api/ser/enter/enterAccept", R, c -> accept(c, IN, c.need("devEnterCode")));
        r.get("/api-ser/api/ser/enter/selectEnterMatchDev", R, c -> {
            Loc l = demand(c, IN, c.need("devEnterDemandCode"));
            String key = c.p("factory");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                boolean fits = Dev.status(d) == Dev.FREE && J.isEmpty(d, "lockedFor")
                        && J.str(l.demand, "category", "").equals(J.str(d, "category"))
                        && J.str(l.demand, "shigh", "").equals(J.str(d, "shigh"))
                        && (J.isEmpty(l.demand, "warehouseCode") || J.str(l.demand, "warehouseCode").equals(J.str(d, "warehouseCode")));
                if (fits && (key == null || key.isEmpty() || J.str(d, "devCode").contains(key)
                        || J.str(d, "selfIdentity", "").contains(key))) {
                    out.add(J.obj("devCode", J.str(d, "devCode"), "model", J.str(d, "model"), "brand", J.str(d, "brand"),
                            "devEnterCode", J.str(l.sheet, "devEnterCode"), "devEnterDemandCode", J.str(l.demand, "devEnterDemandCode"),
                            "matchFlg", 0, "flag", false, "selfIdentity", J.str(d, "selfIdentity")));
                }
            }
            return out;
        });
        r.post("/api-ser/api/ser/enter/addEnterMatchDev", R, c -> addMatches(c, IN, c.need("devEnterDemandCode"), c.need("devCode")));
        r.get("/api-ser/api/ser/enter/initEnterMatchDev", R, c -> initMatch(c, IN, c.need("devEnterMatchCode")));
        r.post("/api-ser/api/ser/enter/enterMatchDev", R, c -> checkMatch(c, IN, c.body()));
        r.post("/api-ser/api/ser/enter/delMatch", R, c -> deleteMatch(c, IN, c.need("devEnterMatchCode")));
        r.post("/api-ser/api/ser/enter/enterDeal", R, c -> deal(c, IN, c.need("devEnterCode")));
        r.post("/api-ser/api/ser/enter/delDevEnter", R, c -> cancel(c, IN, c.need("invalidCode")));

        // ---- exit ----
        r.get("/api-ser/api/ser/exit/serDevExitDevList", R, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            if (J.num(o, "status", 0) != 40) {
                throw new Fail(500, "只有订单状态进行中才可以发起退场");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.findAll("orderDevs", "orderCode", J.str(o, "orderCode"))) {
                int n = rentedOf(c.store, J.str(d, "orderDevCode")) - inOpenExit(c.store, J.str(d, "orderDevCode"));
                if (n > 0) {
                    JsonObject v = J.pick(d, "orderCode", "orderDevCode", "category", "categoryName", "shigh", "shighName",
                            "warehouseCode", "warehouseName");
                    J.put(v, "notExitNum", n);
                    J.put(v, "num", n);
                    J.put(v, "submitNum", 0);
                    v.add("matchList", new JsonArray());
                    out.add(v);
                }
            }
            return out;
        });
        r.post("/api-ser/api/ser/exit/serDevExitAdd", R, c -> create(c, OUT, c.body()));
        r.post("/api-ser/api/ser/exit/serDevExitReAdd", R, c -> resubmit(c, OUT));
        r.get("/api-ser/api/ser/exit/serDevExitByCode", R, c -> view(c.store, OUT, c.must("devExits", c.need("devExitCode"))));
        r.get("/api-ser/api/ser/exit/serDevExitList", R, c -> list(c, OUT));
        r.post("/api-ser/api/ser/exit/serDevExitAssign", R, c -> assign(c, OUT, c.need("devExitCode"), c.need("assignCode"),
                c.p("serviceStaff")));
        r.post("/api-ser/api/ser/exit/exitAccept", R, c -> accept(c, OUT, c.need("devExitCode")));
        r.get("/api-ser/api/ser/exit/serDeviceMatchingList", R, c -> {
            Loc l = demand(c, OUT, c.need("devExitDemandCode"));
            String key = c.p("factory");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                boolean fits = Dev.status(d) == Dev.RENTED && J.str(l.demand, "orderDevCode", "").equals(J.str(d, "orderDevCode"))
                        && !matched(c.store, OUT, J.str(d, "devCode"));
                if (fits && (key == null || key.isEmpty() || J.str(d, "devCode").contains(key))) {
                    out.add(J.obj("devCode", J.str(d, "devCode"), "identity", J.str(d, "devCode"), "model", J.str(d, "model"),
                            "brand", J.str(d, "brand"), "devExitCode", J.str(l.sheet, "devExitCode"),
                            "devExitDemandCode", J.str(l.demand, "devExitDemandCode"), "flag", false,
                            "warehouseCode", J.str(d, "warehouseCode")));
                }
            }
            return out;
        });
        r.post("/api-ser/api/ser/exit/serDevExitMatcAdd", R, c -> addMatches(c, OUT, c.need("devExitDemandCode"), c.need("devCode")));
        r.get("/api-ser/api/ser/exit/initSerDevExitMatc", R, c -> initMatch(c, OUT, c.need("devExitMatchCode")));
        r.post("/api-ser/api/ser/exit/serDevExitMatcUpdate", R, c -> checkMatch(c, OUT, c.body()));
        r.post("/api-ser/api/ser/exit/serDevExitMatcDelete", R, c -> deleteMatch(c, OUT, c.need("devExitMatchCode")));
        r.post("/api-ser/api/ser/exit/exitDeal", R, c -> deal(c, OUT, c.need("devExitCode")));
        r.post("/api-ser/api/ser/exit/delDevExit", R, c -> cancel(c, OUT, c.need("invalidCode")));

        // ---- order's sheets, e-sign ----
        r.get("/api-ser/api/enter_exit/getList", R, c -> {
            String order = c.need("orderCode");
            JsonArray enters = new JsonArray();
            for (JsonObject e : c.store.findAll("devEnters", "orderCode", order)) {
                enters.add(view(c.store, IN, e));
            }
            JsonArray exits = new JsonArray();
            for (JsonObject e : c.store.findAll("devExits", "orderCode", order)) {
                exits.add(view(c.store, OUT, e));
            }
            return J.obj("serDevEnterList", enters, "serDevExitList", exits);
        });
        r.get("/api-ser/api/ser/enter/listSignPerson", R, c -> signers(c, IN, c.need("devEnterCode")));
        r.get("/api-ser/api/ser/exit/listSignPerson", R, c -> signers(c, OUT, c.need("devExitCode")));
        r.get("/api-ser/api/ser/enter/previewContract", R, c -> preview(c, IN, c.need("contractId")));
        r.get("/api-ser/api/ser/exit/previewContract", R, c -> preview(c, OUT, c.need("contractId")));
        r.get("/api-ser/api/ser/enter/sendSignMessage", R, c -> sendSign(c, IN, c.need("devEnterCode")));
        r.get("/api-ser/api/ser/exit/sendSignMessage", R, c -> sendSign(c, OUT, c.need("devExitCode")));
        r.get("/api-ser/api/v1/transportdemand/queryDemandChecker", R, c -> {
            String type = c.need("demandType");
            String code = c.need("demandRelationCode");
            JsonObject sheet = c.store.get("1".equals(type) ? "devEnters" : "devExits", code);
            if (sheet == null) {
                throw new Fail(404, "单据不存在");
            }
            if (J.num(sheet, "status", 0) == 60) {
                throw new Fail(500, "单据已作废，不能新增物流需求");
            }
            return true;
        });
        r.post("/api-ser/api/v1/truckTransport/selectLoadDevices", R, c -> truckDevices(c));
        r.post("/api-ser/api/v1/truckTransport/selectunLoadDevices", R, c -> truckDevices(c));
        r.post("/api-tms/api/v1/truckTransport/saveSelectedDevices", R, c -> {
            JsonObject b = c.body();
            List<JsonObject> devs = J.objects(J.arrAt(b, "devices"));
            if (devs.isEmpty()) {
                throw new Fail(500, "请选择设备");
            }
            List<String> onSheet = new ArrayList<>();
            for (JsonObject d : sheetDevices(c.store, J.str(b, "id"))) {
                onSheet.add(J.str(d, "devCode"));
            }
            for (JsonObject d : devs) {
                if (!onSheet.contains(J.str(d, "devCode"))) {
                    throw new Fail(500, "设备" + J.str(d, "devCode") + "不在该单据");
                }
            }
            // Saving the load only records a truckLoad row in messages after the devices are
            // checked against the sheet; nothing is passed on to a transport system.
            c.store.insert("messages", c.stampNew(J.obj("kind", "truckLoad", "transportId", J.str(b, "id"), "devices", J.arr(devs))));
            return new StubServer.Msg("保存成功", null);
        });
    }

    private static void defineFlow(Kind k) {
        Flow.define(k.bizType, k.coll, k.enter ? "进场审批" : "退场审批", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, s, a) -> J.put(s, "status", 20))
                .voidedWhen("status", "60")
                .buttons((c, s, pending, out) -> {
                    int st = J.num(s, "status", 10);
                    String p = k.enter ? "SER_ENTER_" : "SER_EXIT_";
                    boolean mine = c.userCode().equals(J.str(s, "createBy"));
                    boolean staff = c.userCode().equals(J.str(s, "serviceStaff"));
                    if (st == 10 && pending == null && mine) {
                        out.add(Flow.button(p + "1001", "重新提交", "0"));
                        out.add(Flow.button(p + "1007", "修改", "0"));
                    }
                    if (st == 20 && c.hasRole("服务队长")) {
                        out.add(Flow.button(p + "1002", "指派", "0"));
                    }
                    if (st == 30 && staff) {
                        out.add(Flow.button(p + "1003", "接受指派", "0"));
                        out.add(Flow.button(p + "1004", "拒绝指派", "0"));
                    }
                    if (st == 40 && staff) {
                        out.add(Flow.button(p + "1005", "提交处理单", "0"));
                    }
                    if (k.enter && st >= 20 && st < 60) {
                        out.add(Flow.button("TRANSPORT_DEMAND_1001", "新增物流需求", "1"));
                    }
                });
    }

    // ------------------------------------------------------------------ actions

    private static Object create(Ctx c, Kind k, JsonObject b) {
        JsonObject o = c.must("orders", c.need("orderCode"));
        List<JsonObject> demands = J.objects(J.arrAt(b, k.demands));
        int total = 0;
        for (JsonObject d : demands) {
            total += J.num(d, "num", 0);
        }
        if (total <= 0) {
            throw new Fail(500, k.enter ? "请添加进场设备" : "请添加可退场设备");
        }
        if (J.isEmpty(b, "planQuitDate")) {
            throw new Fail(500, k.enter ? "请选择进场时间" : "请填写退场时间");
        }
        JsonObject s = c.stampNew(b);
        s.remove(k.demands);
        J.put(s, "status", 10);
        J.putIfEmpty(s, "source", "0");
        fromOrder(c.store, s, o);
        c.store.insert(k.coll, s);
        s.add(k.demands, demandsFor(c, k, s, demands));
        Flow.submit(c, k.bizType, s, (k.enter ? "进场单-" : "退场单-") + J.str(o, "customerName", ""));
        return new StubServer.Msg("提交成功", J.str(s, k.code));
    }

    private static JsonArray demandsFor(Ctx c, Kind k, JsonObject s, List<JsonObject> demands) {
        JsonArray out = new JsonArray();
        for (JsonObject d : demands) {
            int num = J.num(d, "num", 0);
            if (num <= 0) {
                continue;
            }
            JsonObject od = c.store.get("orderDevs", J.str(d, "orderDevCode"));
            if (k.enter && od != null) {
                int add = J.num(d, "addNum", 0);
                int fromDemand = num - add;
                if (fromDemand > J.num(od, "remainNum", 0)) {
                    throw new Fail(500, "进场数量超过未进场台量");
                }
                J.put(od, "remainNum", J.num(od, "remainNum", 0) - fromDemand);
            }
            if (!k.enter && od != null) {
                int n = rentedOf(c.store, J.str(od, "orderDevCode")) - inOpenExit(c.store, J.str(od, "orderDevCode"));
                if (num > n) {
                    throw new Fail(500, "不可超过最大可退场台量");
                }
            }
            JsonObject v = d.deepCopy();
            if (od != null) {
                for (String f : new String[]{"category", "categoryName", "shigh", "shighName", "warehouseCode", "warehouseName",
                        "dayRentPrice", "monthRentPrice", "days"}) {
                    J.putIfEmpty(v, f, J.str(od, f));
                }
            }
            Dev.names(c.store, v);
            J.put(v, k.demandCode, c.store.nextCode(k.enter ? "JCX" : "TCX"));
            J.put(v, k.code, J.str(s, k.code));
            J.put(v, "orderCode", J.str(s, "orderCode"));
            J.put(v, "num", num);
            J.put(v, "submitNum", num);
            J.put(v, k.enter ? "notEnterNum" : "notExitNum", num);
            v.add("matchList", new JsonArray());
            out.add(v);
            J.putIfEmpty(s, "warehouseCode", J.str(v, "warehouseCode"));
            J.putIfEmpty(s, "warehouseName", J.str(v, "warehouseName"));
        }
        return out;
    }

    private static Object resubmit(Ctx c, Kind k) {
        JsonObject b = c.body();
        JsonObject s = c.must(k.coll, c.need(k.code));
        if (J.num(s, "status", 10) != 10) {
            throw new Fail(500, "当前状态不可修改");
        }
        if (k.enter) {
            restoreDemand(c.store, s);
        }
        List<JsonObject> demands = J.objects(J.arrAt(b, k.demands));
        b.remove(k.demands);
        b.remove(k.code);
        J.merge(s, b);
        s.add(k.demands, demandsFor(c, k, s, demands));
        c.stampUpdate(s);
        Flow.submit(c, k.bizType, s, (k.enter ? "进场单-" : "退场单-") + J.str(s, "custName", ""));
        return new StubServer.Msg("提交成功", J.str(s, k.code));
    }

    private static Object assign(Ctx c, Kind k, String code, String userCode, String name) {
        JsonObject s = c.must(k.coll, code);
        if (J.num(s, "status", 0) != 20) {
            throw new Fail(500, "当前状态不可指派");
        }
        JsonObject u = c.store.user(userCode);
        if (u == null) {
            throw new Fail(404, "服务人员不存在");
        }
        J.put(s, "serviceStaff", userCode);
        J.put(s, "staff", J.str(u, "chineseName"));
        J.put(s, "status", 30);
        Flow.note(c, code, "指派服务人员", J.str(u, "chineseName"));
        return new StubServer.Msg("提交成功", null);
    }

    private static Object accept(Ctx c, Kind k, String code) {
        // the app's transfer screen takes on a transfer through enterAccept too, its out-service staff named as a sheet's
        JsonObject t = k.enter ? c.store.get("transfers", code) : null;
        JsonObject s = t != null ? t : c.must(k.coll, code);
        String staff = t != null ? "outServiceStaff" : "serviceStaff";
        if (J.num(s, "status", 0) != 30) {
            throw new Fail(500, "当前状态不可接单");
        }
        if (!c.userCode().equals(J.str(s, staff))) {
            throw new Fail(403, "只有被指派的服务人员可以处理");
        }
        boolean ok = "1".equals(c.p("status"));
        String comment = c.p("comment");
        if (!ok && (comment == null || comment.trim().isEmpty())) {
            throw new Fail(500, "请输入拒绝理由");
        }
        if (ok) {
            J.put(s, "status", 40);
        } else {
            J.put(s, "status", 20);
            J.remove(s, staff);
            J.remove(s, t != null ? "outServiceStaffName" : "staff");
        }
        Flow.note(c, code, ok ? "接受指派" : "拒绝指派", comment == null ? "" : comment.trim());
        return new StubServer.Msg(ok ? "已接单" : "已拒绝", null);
    }

    private static Object addMatches(Ctx c, Kind k, String demandCode, String devCodes) {
        Loc l = demand(c, k, demandCode);
        if (J.num(l.sheet, "status", 0) != 40) {
            throw new Fail(500, "接单后才能选择设备");
        }
        JsonArray list = J.arrAt(l.demand, "matchList");
        JsonArray added = new JsonArray();
        String left = k.enter ? "notEnterNum" : "notExitNum";
        for (String code : devCodes.split(",")) {
            JsonObject d = Dev.must(c.store, code.trim());
            if (matched(c.store, k, J.str(d, "devCode"))) {
                throw new Fail(30002, "设备" + J.str(d, "devCode") + "已被选择");
            }
            if (k.enter && Dev.status(d) != Dev.FREE) {
                throw new Fail(30002, "设备" + J.str(d, "devCode") + "不是待租状态");
            }
            if (!k.enter && !J.str(l.sheet, "orderCode").equals(J.str(d, "orderCode"))) {
                throw new Fail(30002, "设备" + J.str(d, "devCode") + "不在该订单");
            }
            if (J.num(l.demand, left, 0) <= 0) {
                throw new Fail(500, "选择设备不能超出最大可选数量");
            }
            JsonObject m = J.obj(k.matchCode, c.store.nextCode(k.enter ? "JCM" : "TCM"), "devCode", J.str(d, "devCode"),
                    "model", J.str(d, "model"), "brand", J.str(d, "brand"), k.demandCode, demandCode,
                    k.code, J.str(l.sheet, k.code), "matchFlg", 0, "createDate", J.now(), "createBy", c.userCode(),
                    "enterTime", J.str(d, "rentDate"));
            list.add(m);
            added.add(m.deepCopy());
            J.put(l.demand, left, J.num(l.demand, left, 0) - 1);
            if (k.enter) {
                Dev.setStatus(d, Dev.TO_ENTER);
                J.put(d, "lockedFor", J.str(l.demand, "orderDevCode"));
            }
        }
        return added;
    }

    private static Object initMatch(Ctx c, Kind k, String matchCode) {
        Loc l = match(c, k, matchCode);
        JsonObject m = l.match.deepCopy();
        if (J.arrAt(m, "checkList") == null) {
            JsonArray items = J.arrAt(c.store.extras(), "checkItems");
            m.add("checkList", items == null ? new JsonArray() : items.deepCopy());
        }
        JsonObject d = Dev.get(c.store, J.str(m, "devCode"));
        if (d != null) {
            J.putIfEmpty(m, "hours", J.toDouble(J.str(d, "workHours"), 0));
            J.putIfEmpty(m, "enterTime", J.str(d, "rentDate"));
        }
        J.put(m, "isEdit", J.num(m, "matchFlg", 0) == 0);
        J.put(m, "objInfo", l.match.deepCopy());
        return m;
    }

    private static Object checkMatch(Ctx c, Kind k, JsonObject b) {
        Loc l = match(c, k, J.str(b, k.matchCode));
        String arrive = J.str(b, k.enter ? "arriveDate" : "exitDate");
        String rent = J.str(b, k.enter ? "rentDate" : "exitRentDate");
        if (arrive == null || rent == null || arrive.isEmpty() || rent.isEmpty()) {
            throw new Fail(500, "请填写必填项");
        }
        if (k.enter && rent.compareTo(arrive) < 0) {
            throw new Fail(500, "起租时间必须大于进场时间");
        }
        b.remove(k.matchCode);
        J.merge(l.match, b);
        J.put(l.match, "matchFlg", 1);
        J.put(l.match, "updateDate", J.now());
        J.put(l.match, "updateBy", c.userCode());
        JsonObject d = Dev.must(c.store, J.str(l.match, "devCode"));
        if (!J.isEmpty(b, "hours")) {
            J.put(d, "workHours", J.str(b, "hours"));
        }
        JsonObject order = c.store.get("orders", J.str(l.sheet, "orderCode"));
        JsonObject od = c.store.get("orderDevs", J.str(l.demand, "orderDevCode"));
        if (k.enter) {
            Dev.rent(c.store, d, J.str(l.sheet, "orderCode"), rent, J.str(l.sheet, k.code));
            J.put(d, "orderDevCode", J.str(l.demand, "orderDevCode"));
            J.remove(d, "lockedFor");
            if (od != null) {
                J.put(od, "matchDevNum", J.num(od, "matchDevNum", 0) + 1);
            }
            if (order != null && J.num(order, "status", 0) < 40) {
                J.put(order, "status", 40);
            }
        } else {
            Dev.giveBack(d, J.str(l.sheet, k.code), rent);
            if (od != null) {
                J.put(od, "matchDevNum", Math.max(0, J.num(od, "matchDevNum", 0) - 1));
            }
        }
        return new StubServer.Msg("提交成功", null);
    }

    private static Object deleteMatch(Ctx c, Kind k, String matchCode) {
        Loc l = match(c, k, matchCode);
        if (J.num(l.match, "matchFlg", 0) == 1) {
            throw new Fail(500, "已验机的设备不能删除");
        }
        JsonArray kept = new JsonArray();
        for (JsonObject m : J.objects(J.arrAt(l.demand, "matchList"))) {
            if (!matchCode.equals(J.str(m, k.matchCode))) {
                kept.add(m);
            }
        }
        l.demand.add("matchList", kept);
        String left = k.enter ? "notEnterNum" : "notExitNum";
        J.put(l.demand, left, J.num(l.demand, left, 0) + 1);
        JsonObject d = Dev.get(c.store, J.str(l.match, "devCode"));
        if (k.enter && d != null && Dev.status(d) == Dev.TO_ENTER) {
            Dev.setStatus(d, Dev.FREE);
            J.remove(d, "lockedFor");
        }
        return new StubServer.Msg("删除成功", null);
    }

    /** Releases the devices locked for an order demand: their open matches leave the entry sheets, the devices go back to stock. */
    static void release(Ctx c, String orderDevCode) {
        for (JsonObject s : c.store.rows(IN.coll)) {
            if (J.num(s, "status", 0) == 60) {
                continue;
            }
            for (JsonObject m : Orders.matches(s, IN.demands)) {
                JsonObject d = Dev.get(c.store, J.str(m, "devCode"));
                if (J.num(m, "matchFlg", 0) == 0 && d != null && orderDevCode.equals(J.str(d, "lockedFor"))) {
                    deleteMatch(c, IN, J.str(m, IN.matchCode));
                }
            }
        }
    }

    private static Object deal(Ctx c, Kind k, String code) {
        JsonObject s = c.must(k.coll, code);
        if (J.num(s, "status", 0) != 40) {
            throw new Fail(500, "当前状态不可提交处理单");
        }
        int done = 0;
        for (JsonObject m : Orders.matches(s, k.demands)) {
            if (J.num(m, "matchFlg", 0) != 1) {
                throw new Fail(500, "设备" + J.str(m, "devCode") + "还未验机");
            }
            done++;
        }
        if (done == 0) {
            throw new Fail(500, "请选择设备");
        }
        J.put(s, "fileid", c.p("fileid"));
        J.put(s, "reason", c.p("reason"));
        J.put(s, "isToDay", c.p("isToDay"));
        J.put(s, "status", 50);
        Flow.note(c, code, "提交处理单", c.p("reason"));
        return new StubServer.Msg("提交成功", null);
    }

    private static Object cancel(Ctx c, Kind k, String code) {
        JsonObject s = c.must(k.coll, code);
        if (J.num(s, "status", 0) == 60) {
            throw new Fail(500, "该单据已作废");
        }
        if (J.num(s, "status", 0) >= 50) {
            throw new Fail(500, "已完成的单据不能作废");
        }
        for (JsonObject m : Orders.matches(s, k.demands)) {
            if (J.num(m, "matchFlg", 0) == 1) {
                throw new Fail(500, "已有设备验机，不能作废");
            }
        }
        if (k.enter) {
            restoreDemand(c.store, s);
            for (JsonObject m : Orders.matches(s, k.demands)) {
                JsonObject d = Dev.get(c.store, J.str(m, "devCode"));
                if (d != null && Dev.status(d) == Dev.TO_ENTER) {
                    Dev.setStatus(d, Dev.FREE);
                    J.remove(d, "lockedFor");
                }
            }
        }
        Orders.voidRecord(c, s, k.code);
        J.put(s, "status", 60);
        return new StubServer.Msg("作废成功", null);
    }

    private static void restoreDemand(Store st, JsonObject s) {
        for (JsonObject d : J.objects(J.arrAt(s, "serDevEnterDemandList"))) {
            JsonObject od = st.get("orderDevs", J.str(d, "orderDevCode"));
            if (od != null) {
                J.put(od, "remainNum", J.num(od, "remainNum", 0) + J.num(d, "num", 0) - J.num(d, "addNum", 0));
            }
        }
    }

    // ------------------------------------------------------------------ reading

    private static Object list(Ctx c, Kind k) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject s : c.store.rows(k.coll)) {
            views.add(view(c.store, k, s));
        }
        return c.q(views).like("query", k.code, "orderCode", "custName", "projectName", "jobAddress")
                .eq("status", "status").eq("orderCode", "orderCode").noAuto().page();
    }

    static JsonObject view(Store st, Kind k, JsonObject s) {
        JsonObject v = s.deepCopy();
        J.putIfEmpty(v, "approvalStatus", 1);
        for (JsonObject d : J.objects(J.arrAt(v, k.demands))) {
            J.put(d, "lockedNum", Dev.lockedFor(st, J.str(d, "orderDevCode")));
        }
        JsonArray transports = new JsonArray();
        for (JsonObject t : st.rows("messages")) {
            if ("transport".equals(J.str(t, "kind")) && J.str(s, k.code).equals(J.str(t, "relationCode"))) {
                transports.add(J.pick(t, "demandCode", "demandStatus", "demandStatusDesc"));
            }
        }
        v.add("transportDemands", transports);
        v.add("signPersonList", signers(st, s));
        return v;
    }

    private static void fromOrder(Store st, JsonObject s, JsonObject o) {
        JsonObject info = J.objAt(o, "orderInfo");
        J.put(s, "orderCode", J.str(o, "orderCode"));
        J.put(s, "custName", J.str(o, "customerName"));
        J.put(s, "enterpriseName", J.str(o, "enterpriseName"));
        J.put(s, "contactName", J.str(o, "contactName"));
        J.put(s, "contactPhone", J.str(o, "contactPhone"));
        J.put(s, "customerManager", J.str(o, "userManagerName"));
        J.put(s, "projectName", J.str(o, "projectName"));
        J.putIfEmpty(s, "storeCode", J.str(o, "storeCode"));
        J.putIfEmpty(s, "storeName", J.str(o, "storeName"));
        if (info != null) {
            J.put(s, "jobAddress", J.str(info, "jobAddress"));
            J.put(s, "jobAddressLatitude", J.str(info, "lat"));
            J.put(s, "jobAddressLongitude", J.str(info, "lon"));
            J.putIfEmpty(s, "balanceType", J.str(info, "balanceType"));
            J.putIfEmpty(s, "balanceTypeName", J.str(info, "balanceTypeName"));
            J.putIfEmpty(s, "isTransport", J.str(info, "isTransport"));
        }
        J.put(s, "orderSource", J.num(o, "source", 0));
    }

    /** Where a demand or a match lives: the sheet, the demand and (for a match) the match. */
    private static final class Loc {
        JsonObject sheet;
        JsonObject demand;
        JsonObject match;
    }

    private static Loc demand(Ctx c, Kind k, String demandCode) {
        for (JsonObject s : c.store.rows(k.coll)) {
            for (JsonObject d : J.objects(J.arrAt(s, k.demands))) {
                if (demandCode.equals(J.str(d, k.demandCode))) {
                    Loc l = new Loc();
                    l.sheet = s;
                    l.demand = d;
                    return l;
                }
            }
        }
        throw new Fail(404, "需求不存在: " + demandCode);
    }

    private static Loc match(Ctx c, Kind k, String matchCode) {
        if (matchCode == null) {
            throw new Fail(400, "缺少参数 " + k.matchCode);
        }
        for (JsonObject s : c.store.rows(k.coll)) {
            for (JsonObject d : J.objects(J.arrAt(s, k.demands))) {
                for (JsonObject m : J.objects(J.arrAt(d, "matchList"))) {
                    if (matchCode.equals(J.str(m, k.matchCode))) {
                        Loc l = new Loc();
                        l.sheet = s;
                        l.demand = d;
                        l.match = m;
                        return l;
                    }
                }
            }
        }
        throw new Fail(404, "匹配记录不存在: " + matchCode);
    }

    /** Whether the device is picked, and not yet checked, on a sheet of this kind that is not voided. */
    private static boolean matched(Store st, Kind k, String devCode) {
        for (JsonObject s : st.rows(k.coll)) {
            if (J.num(s, "status", 0) == 60) {
                continue;
            }
            for (JsonObject m : Orders.matches(s, k.demands)) {
                if (devCode.equals(J.str(m, "devCode")) && J.num(m, "matchFlg", 0) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Devices of an order demand held by entry sheets sent back (rejected or withdrawn): theirs to send again. */
    private static int returned(Store st, String orderDevCode) {
        int n = 0;
        for (JsonObject s : st.rows("devEnters")) {
            int approval = J.num(s, "approvalStatus", 0);
            if (J.num(s, "status", 0) == 10 && (approval == Flow.REJECTED || approval == Flow.WITHDRAWN)) {
                for (JsonObject d : J.objects(J.arrAt(s, "serDevEnterDemandList"))) {
                    if (orderDevCode != null && orderDevCode.equals(J.str(d, "orderDevCode"))) {
                        n += J.num(d, "num", 0) - J.num(d, "addNum", 0);
                    }
                }
            }
        }
        return n;
    }

    private static int rentedOf(Store st, String orderDevCode) {
        int n = 0;
        for (JsonObject d : st.rows("devices")) {
            if (Dev.status(d) == Dev.RENTED && orderDevCode != null && orderDevCode.equals(J.str(d, "orderDevCode"))) {
                n++;
            }
        }
        return n;
    }

    /** Devices of an order demand already in an exit sheet that is still open and not yet picked. */
    private static int inOpenExit(Store st, String orderDevCode) {
        int n = 0;
        for (JsonObject s : st.rows("devExits")) {
            int status = J.num(s, "status", 0);
            if (status == 60 || status == 50) {
                continue;
            }
            for (JsonObject d : J.objects(J.arrAt(s, "serDevExitDemand"))) {
                if (orderDevCode != null && orderDevCode.equals(J.str(d, "orderDevCode"))) {
                    n += J.num(d, "notExitNum", 0);
                }
            }
        }
        return n;
    }

    private static JsonArray signers(Store st, JsonObject s) {
        JsonArray out = new JsonArray();
        JsonObject sign = st.find("orderSigns", "orderCode", J.str(s, "orderCode"));
        for (JsonObject p : J.objects(sign == null ? null : J.arrAt(sign, "omsOrderSignPersonList"))) {
            out.add(J.obj("name", J.first(p, "name", "signName", "personName"), "mobile", J.first(p, "mobile", "phone", "signPhone"),
                    "idcard", J.first(p, "idcard", "idCard", "idcardNum")));
        }
        if (out.size() == 0) {
            JsonObject o = st.get("orders", J.str(s, "orderCode"));
            if (o != null && !J.isEmpty(o, "contactName")) {
                out.add(J.obj("name", J.str(o, "contactName"), "mobile", J.str(o, "contactPhone"), "idcard", ""));
            }
        }
        return out;
    }

    private static Object signers(Ctx c, Kind k, String code) {
        return signers(c.store, c.must(k.coll, code));
    }

    private static Object preview(Ctx c, Kind k, String contractId) {
        JsonObject s = c.store.get(k.coll, contractId);
        if (s == null) {
            s = c.store.find(k.coll, "contractId", contractId);
        }
        if (s == null) {
            throw new Fail(404, "合同不存在");
        }
        String html = "<html><body><h3>" + (k.enter ? "进场确认单 " : "退场确认单 ") + J.str(s, k.code) + "</h3><p>客户："
                + J.str(s, "custName", "") + "</p><p>项目：" + J.str(s, "projectName", "") + "</p><p>地址："
                + J.str(s, "jobAddress", "") + "</p></body></html>";
        // The preview is a short HTML page built here from the sheet's code, customer, project and
        // address and stored as a file; only that file's URL comes back as webSignPreviewUrl, and
        // no contract is drawn up or signed.
        Store.StoredFile f = c.store.putFile("contract/" + J.str(s, k.code) + ".html", "text/html;charset=UTF-8",
                html.getBytes(StandardCharsets.UTF_8), null);
        return J.obj("webSignPreviewUrl", Files.url(f));
    }

    private static Object sendSign(Ctx c, Kind k, String code) {
        JsonObject s = c.must(k.coll, code);
        String mobile = c.p("signPersonMobile");
        if (mobile == null || mobile.isEmpty() || "null".equals(mobile)) {
            throw new Fail(500, "当前没有可用的签署人");
        }
        // No SMS leaves this stub: the sign request is only saved as a signSms row in messages,
        // and the sheet is flagged signSent.
        c.store.insert("messages", c.stampNew(J.obj("kind", "signSms", "mobile", mobile, "sheetCode", code,
                "contractId", c.p("contractId"), "locationAddress", c.p("locationAddress"))));
        J.put(s, "signSent", true);
        return new StubServer.Msg("短信已发送", null);
    }

    /** The devices matched on the entry or exit sheet {@code code} (the sheet a truck transport is for). */
    private static List<JsonObject> sheetDevices(Store st, String code) {
        JsonObject s = code == null ? null : st.get("devEnters", code);
        Kind k = s != null ? IN : OUT;
        s = s != null ? s : code == null ? null : st.get("devExits", code);
        if (s == null || J.num(s, "status", 0) == 60) {
            throw new Fail(404, "单据不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Orders.matches(s, k.demands)) {
            JsonObject d = Dev.get(st, J.str(m, "devCode"));
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    private static Object truckDevices(Ctx c) {
        JsonObject b = c.body();
        String key = J.str(b, "searchKey");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : sheetDevices(c.store, J.str(b, "addDevTypeId"))) {
            if (key == null || key.isEmpty() || J.str(d, "devCode").contains(key) || J.str(d, "selfIdentity", "").contains(key)) {
                out.add(J.obj("brandName", J.str(d, "brand"), "devCode", J.str(d, "devCode"), "devSelfCode", J.str(d, "selfIdentity"),
                        "productName", J.str(d, "productName")));
            }
        }
        return out;
    }
}
