// Stand-in backend, after-sales endpoints: repair requests (报修, BX: create -> assign -> accept ->
// handle as repaired / by phone / stop report / machine swap -> approval), repair-change orders
// (维修换机: create -> approval -> check both machines -> handle), refurbish (整备, clearupDevice)
// and maintenance (保养, maintenanceDevice) work orders, customer claims (索赔) and spare parts.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.torrilin.stubserver.Routes.R;

final class Service {
    static final String[] BX_STATUS = {"20", "待分派", "30", "待接单", "40", "待处理", "50", "已完成", "60", "已作废"};
    static final String[] CHANGE_STATUS = {"10", "已创建", "20", "处理中", "30", "已完成", "60", "已作废"};
    static final String[] CLAIM_STATUS = {"10", "已创建", "20", "待确认", "30", "已完成", "60", "已作废"};
    static final String[] ZBBY_STATUS = {"10", "已创建", "20", "待指派", "30", "待接单", "40", "待处理", "50", "已完成", "60", "已作废"};
    static final String[] ZBBY_APPROVAL = {"1", "未提交", "2", "审批中", "3", "审批通过", "4", "审批拒绝", "5", "已完成", "6", "已撤回"};

    private Service() {
    }

    static void install(Routes r) {
        defineFlows();

        // ---------------------------------------------------------------- repairs (BX)
        r.get("/api-ser/api/ser/repair/repairList", R, c -> c.q("repairs").eq("status", "status")
                .like("searchKey", "repairCode", "projectName", "contactName", "troubleInfo").noAuto().page());
        r.get("/api-ser/api/ser/repair/getRepairDetail", R, c -> c.must("repairs", c.need("repairCode")).deepCopy());
        r.post("/api-ser/api/ser/repair/addRepair", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "contactName")) {
                throw new Fail(500, "联系人姓名不能为空!");
            }
            if (J.isEmpty(b, "contactTel")) {
                throw new Fail(500, "联系人电话不能为空!");
            }
            if (J.isEmpty(b, "repairSource")) {
                throw new Fail(500, "报修来源不能为空!");
            }
            if (J.isEmpty(b, "troubleInfo")) {
                throw new Fail(500, "故障信息不能为空!");
            }
            JsonObject rp = c.stampNew(b);
            J.put(rp, "status", 20);
            J.put(rp, "approvalStatus", 1);
            J.put(rp, "type", 1);
            J.put(rp, "repairType", 0);
            Link.dictName(c.store, rp, "repairSource", "ser_repair_source", "repairSourceName");
            Link.fill(c.store, rp);
            JsonObject p = c.store.get("projects", J.str(rp, "projectCode"));
            if (p != null) {
                J.putIfEmpty(rp, "address", J.str(p, "address"));
            }
            Finance.statusName(rp, BX_STATUS);
            c.store.insert("repairs", rp);
            Flow.note(c, J.str(rp, "repairCode"), "新增报修", J.str(rp, "troubleInfo"));
            return new StubServer.Msg("提交成功", J.str(rp, "repairCode"));
        });
        r.post("/api-ser/api/ser/repair/repairDispath", R, c -> {
            JsonObject b = c.body();
            JsonObject rp = c.must("repairs", J.str(b, "repairCode"));
            if (J.num(rp, "status", 0) != 20) {
                throw new Fail(500, "当前状态不可分派");
            }
            JsonObject u = c.store.user(J.str(b, "serviceStaff"));
            if (u == null) {
                throw new Fail(500, "服务工程师不能为空!");
            }
            if (J.isEmpty(b, "troubleInfo")) {
                throw new Fail(500, "故障信息不能为空!");
            }
            J.put(rp, "serviceStaff", J.str(u, "userCode"));
            J.put(rp, "serviceStaffName", J.str(u, "chineseName"));
            J.put(rp, "troubleInfo", J.str(b, "troubleInfo"));
            if (!J.isEmpty(b, "projectCode")) {
                J.put(rp, "projectCode", J.str(b, "projectCode"));
                J.remove(rp, "projectName");
                Link.fill(c.store, rp);
            }
            J.put(rp, "status", 30);
            Finance.statusName(rp, BX_STATUS);
            Flow.note(c, J.str(rp, "repairCode"), "分派", J.str(u, "chineseName"));
            return new StubServer.Msg("分派成功", null);
        });
        r.post("/api-ser/api/ser/repair/repairAceept", R, c -> {
            JsonObject rp = c.must("repairs", c.need("repairCode"));
            if (J.num(rp, "status", 0) != 30) {
                throw new Fail(500, "当前状态不可接单");
            }
            if (!c.userCode().equals(J.str(rp, "serviceStaff"))) {
                throw new Fail(403, "只有被分派的服务工程师可以接单");
            }
            boolean ok = "1".equals(c.p("status"));
            if (ok) {
                J.put(rp, "status", 40);
            } else {
                J.put(rp, "status", 20);
                J.remove(rp, "serviceStaff");
                J.remove(rp, "serviceStaffName");
            }
            Finance.statusName(rp, BX_STATUS);
            Flow.note(c, J.str(rp, "repairCode"), ok ? "接单" : "拒绝接单", c.p("comment"));
            return new StubServer.Msg(ok ? "接单成功" : "已拒绝", null);
        });
        r.post("/api-ser/api/ser/repair/repairCancel", R, c -> {
            JsonObject rp = c.must("repairs", c.need("invalidCode"));
            if (J.num(rp, "status", 0) == 60) {
                throw new Fail(500, "该单据已作废");
            }
            Orders.voidRecord(c, rp, "repairCode");
            J.put(rp, "status", 60);
            Finance.statusName(rp, BX_STATUS);
            return new StubServer.Msg("作废成功", null);
        });
        r.get("/api-ser/api/ser/repairComplete/repairCompleteDetail", R, c -> {
            JsonObject rp = c.must("repairs", c.need("repairCode"));
            JsonObject res = c.store.get("repairResults", J.str(rp, "repairCode"));
            if (res == null || J.num(res, "repairType", 3) == 4) {
                return J.obj("repairCode", J.str(rp, "repairCode"), "repairType", J.num(rp, "repairType", 3),
                        "compList", new JsonArray());
            }
            return resultView(c.store, res);
        });
        r.get("/api-ser/api/ser/repairComplete/repairTelCompleteDetail", R, c -> {
            c.must("repairs", c.need("repairCode"));
            JsonObject res = c.store.get("repairResults", c.p("repairCode"));
            return res == null ? J.obj("repairType", 4) : J.pick(res, "dealResult", "repairType");
        });
        Routes.H complete = c -> {
            JsonObject b = c.body();
            JsonObject rp = c.must("repairs", J.str(b, "repairCode"));
            boolean update = c.req.path.endsWith("Update");
            int type = J.num(b, "repairType", c.req.path.contains("Tel") ? 4 : 3);
            if (!c.userCode().equals(J.str(rp, "serviceStaff"))) {
                throw new Fail(403, "只有接单的服务工程师可以处理");
            }
            int st = J.num(rp, "status", 0);
            if (!(st == 40 || (update && Flow.editable(rp, Flow.def(11))))) {
                throw new Fail(500, "当前状态不可处理");
            }
            if (J.isEmpty(b, "dealResult")) {
                throw new Fail(500, "处理结果不能为空");
            }
            if (type == 3) {
                if (J.isEmpty(b, "devCode")) {
                    throw new Fail(500, "出厂编号不能为空");
                }
                Dev.must(c.store, J.str(b, "devCode"));
            }
            JsonObject res = c.store.get("repairResults", J.str(rp, "repairCode"));
            if (res == null) {
                res = c.store.insert("repairResults", J.obj("repairCode", J.str(rp, "repairCode")));
            }
            J.merge(res, b);
            J.put(res, "repairType", type);
            J.put(res, "updateBy", c.userName());
            J.put(res, "updateDate", J.now());
            Link.dictName(c.store, res, "troubleType", "ser_trouble_type", "troubleTypeName");
            Link.dictName(c.store, res, "troubleProperties", "ser_trouble_properties", "troublePropertiesName");
            for (JsonObject part : J.objects(J.arrAt(res, "compList"))) {
                Link.dictName(c.store, part, "repairType", "ser_repair_type", "repairTypeName");
                JsonObject p = c.store.get("parts", J.str(part, "compCode"));
                if (p != null) {
                    J.putIfEmpty(part, "compName", J.str(p, "name"));
                }
            }
            J.put(rp, "repairType", type);
            J.put(rp, "status", 50);
            Finance.statusName(rp, BX_STATUS);
            Flow.submit(c, 11, rp, "报修处理-" + J.str(rp, "projectName", ""));
            return new StubServer.Msg("提交成功", null);
        };
        r.post("/api-ser/api/ser/repairComplete/repairCompleteAdd", R, complete);
        r.post("/api-ser/api/ser/repairComplete/repairCompleteUpdate", R, complete);
        r.post("/api-ser/api/ser/repairComplete/repairTelCompleteAdd", R, complete);
        r.post("/api-ser/api/ser/repairComplete/repairTelCompleteUpdate", R, complete);
        r.get("/api-ser/api/ser/repair/repairSwitch/repairChangeDetail", R, c -> {
            JsonObject rp = c.must("repairs", c.need("repairCode"));
            JsonObject ch = c.store.find("repairChanges", "repairCode", J.str(rp, "repairCode"));
            JsonObject res = c.store.get("repairResults", J.str(rp, "repairCode"));
            JsonObject d = res == null ? null : Dev.get(c.store, J.str(res, "devCode"));
            if (ch != null) {
                d = Dev.get(c.store, J.str(ch, "oldDevCode"));
            }
            return J.obj("devCode", d == null ? null : J.str(d, "devCode"), "devType", d == null ? null : J.str(d, "model"),
                    "customerCode", d == null ? null : J.str(d, "customerCode"),
                    "customerName", d == null ? null : J.str(d, "customerName"),
                    "orderCode", d == null ? null : J.str(d, "orderCode"),
                    "repairChangeCode", ch == null ? null : J.str(ch, "changeCode"));
        });

        // ---------------------------------------------------------------- repair change (维修换机)
        r.get("/api-ser/api/ser/repair/repairSwitch/repairSwitchList", R, c -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject ch : c.store.rows("repairChanges")) {
                views.add(changeListView(ch));
            }
            return c.q(views).eq("status", "status").like("searchKey", "changeCode", "repairCode", "custName").noAuto().page();
        });
        r.get("/api-ser/api/ser/repair/repairSwitch/repairSwitchDetail", R, c ->
                changeView(c.store, c.must("repairChanges", c.need("changeCode"))));
        Routes.H changeSave = c -> {
            JsonObject b = c.body();
            boolean update = c.req.path.endsWith("Update");
            if (J.isEmpty(b, "newDevCode")) {
                throw new Fail(500, "新机编号必填");
            }
            if (J.isEmpty(b, "changeReason")) {
                throw new Fail(500, "换机原因必填");
            }
            JsonObject oldDev = Dev.must(c.store, J.str(b, "oldDevCode"));
            JsonObject newDev = Dev.must(c.store, J.str(b, "newDevCode"));
            if (Dev.status(newDev) != Dev.FREE && Dev.status(newDev) != Dev.REFURBISH) {
                throw new Fail(500, "新机不是待租状态");
            }
            JsonObject ch = update ? c.must("repairChanges", J.str(b, "changeCode")) : null;
            if (ch != null && !Flow.editable(ch, Flow.def(12))) {
                throw new Fail(500, "当前状态不可修改");
            }
            if (ch == null) {
                ch = c.stampNew(J.obj());
                c.store.insert("repairChanges", ch);
            }
            b.remove("changeCode");
            J.merge(ch, b);
            J.put(ch, "status", 10);
            J.putIfEmpty(ch, "orderCode", J.str(oldDev, "orderCode"));
            J.put(ch, "custName", J.str(oldDev, "customerName"));
            J.put(ch, "customerManager", J.str(oldDev, "customerName"));
            J.put(ch, "storeCode", J.str(oldDev, "storeCode"));
            ch.add("oldDevChangeVo", changeDevice(c.store, oldDev, "0"));
            ch.add("newDevChangeVo", changeDevice(c.store, newDev, "1"));
            JsonObject rp = c.store.get("repairs", J.str(ch, "repairCode"));
            if (rp != null) {
                J.put(ch, "repairDate", J.str(rp, "createDate"));
                J.put(rp, "repairType", 2);
                J.put(rp, "status", 50);
                Finance.statusName(rp, BX_STATUS);
            }
            Finance.statusName(ch, CHANGE_STATUS);
            Flow.submit(c, 12, ch, "维修换机-" + J.str(ch, "custName", ""));
            return new StubServer.Msg("提交成功", J.str(ch, "changeCode"));
        };
        r.post("/api-ser/api/ser/repair/repairSwitch/repairSwitchAdd", R, changeSave);
        r.post("/api-ser/api/ser/repair/repairSwitch/repairSwitchUpdate", R, changeSave);
        r.get("/api-ser/api/ser/repair/repairSwitch/initRepairSwitchMachine", R, c -> {
            changeOf(c, c.need("changeCheckCode"));
            JsonArray items = J.arrAt(c.store.extras(), "checkItems");
            return items == null ? new JsonArray() : items.deepCopy();
        });
        r.get("/api-ser/api/ser/repair/repairSwitch/repairSwitchMachineDetail", R, c -> {
            String code = c.need("changeCheckCode");
            JsonObject chk = c.store.get("changeChecks", code);
            if (chk == null) {
                chk = c.store.find("changeChecks", "devCode", code);
            }
            if (chk == null) {
                JsonObject[] f = changeOf(c, code);
                JsonObject d = Dev.get(c.store, J.str(f[1], "devCode"));
                return J.obj("changeCheckCode", J.str(f[1], "changeCheckCode"), "changeCode", J.str(f[0], "changeCode"),
                        "devCode", J.str(f[1], "devCode"), "checkType", J.str(f[1], "checkType"),
                        "exitRentDate", d == null ? null : J.str(d, "rentDate"), "checkList",
                        J.arrAt(c.store.extras(), "checkItems") == null ? new JsonArray() : J.arrAt(c.store.extras(), "checkItems").deepCopy(),
                        "filePathList", new JsonArray(), "filePaths", new JsonArray());
            }
            return chk.deepCopy();
        });
        r.post("/api-ser/api/ser/repair/repairSwitch/repairSwitchMachine", R, c -> {
            JsonObject b = c.body();
            JsonObject[] f = changeOf(c, J.first(b, "changeCheckCode", "devCode"));
            if (J.num(f[0], "status", 0) != 20) {
                throw new Fail(500, "审批通过后才能验机");
            }
            JsonObject chk = c.store.get("changeChecks", J.str(f[1], "changeCheckCode"));
            if (chk == null) {
                chk = c.store.insert("changeChecks", J.obj("changeCheckCode", J.str(f[1], "changeCheckCode")));
            }
            J.merge(chk, b);
            J.put(chk, "changeCheckCode", J.str(f[1], "changeCheckCode"));
            J.put(chk, "changeCode", J.str(f[0], "changeCode"));
            J.put(chk, "devCode", J.str(f[1], "devCode"));
            J.put(chk, "createDate", J.now());
            J.put(chk, "createBy", c.userCode());
            JsonArray paths = new JsonArray();
            for (String p : J.strings(b.get("filePaths"))) {
                paths.add(J.obj("relativePath", p, "absolutePath", p));
            }
            chk.add("filePathList", paths);
            J.put(f[1], "checkStaue", "1");
            J.put(f[1], "checkStaueDesc", "已验机");
            return new StubServer.Msg("验机成功", null);
        });
        r.post("/api-ser/api/ser/repair/repairSwitch/repairSwitchDeal", R, c -> {
            JsonObject b = c.body();
            JsonObject ch = c.must("repairChanges", J.str(b, "changeCode"));
            if (J.num(ch, "status", 0) != 20) {
                throw new Fail(500, "当前状态不可处理");
            }
            JsonObject oldVo = J.objAt(ch, "oldDevChangeVo");
            JsonObject newVo = J.objAt(ch, "newDevChangeVo");
            if (!"1".equals(J.str(oldVo, "checkStaue"))) {
                throw new Fail(500, "请对损坏设备验机");
            }
            if (!"1".equals(J.str(newVo, "checkStaue"))) {
                throw new Fail(500, "请对替换设备验机");
            }
            List<String> files = J.strings(b.get("filePaths"));
            if (files.isEmpty()) {
                throw new Fail(500, "请选择附件");
            }
            JsonObject oldDev = Dev.must(c.store, J.str(oldVo, "devCode"));
            JsonObject newDev = Dev.must(c.store, J.str(newVo, "devCode"));
            String order = J.str(oldDev, "orderCode");
            String orderDev = J.str(oldDev, "orderDevCode");
            String enter = J.str(oldDev, "devEnterCode");
            Dev.giveBack(oldDev, null, J.now());
            Dev.rent(c.store, newDev, order, J.now(), enter);
            J.put(newDev, "orderDevCode", orderDev);
            J.put(ch, "filePaths", J.arr(files));
            J.put(ch, "remark", J.str(b, "remark"));
            J.put(ch, "status", 30);
            Finance.statusName(ch, CHANGE_STATUS);
            Flow.note(c, J.str(ch, "changeCode"), "换机处理", J.str(b, "remark"));
            return new StubServer.Msg("提交成功", null);
        });
        r.post("/api-ser/api/ser/repair/repairSwitch/repairSwitchCancel", R, c -> {
            JsonObject ch = c.must("repairChanges", c.need("invalidCode"));
            if (J.num(ch, "status", 0) >= 30) {
                throw new Fail(500, "当前状态不可作废");
            }
            Orders.voidRecord(c, ch, "changeCode");
            J.put(ch, "status", 60);
            Finance.statusName(ch, CHANGE_STATUS);
            return new StubServer.Msg("作废成功", null);
        });

        // ---------------------------------------------------------------- refurbish / maintenance (ZBBY)
        for (String kind : new String[]{"clearupDevice", "maintenanceDevice"}) {
            r.get("/api-ser/api/v1/" + kind + "/list", R, c -> {
                List<JsonObject> views = new ArrayList<>();
                for (JsonObject z : c.store.rows(kind)) {
                    views.add(zbbyListItem(z));
                }
                return c.q(views).like("searchKey", "orderNo", "devNo").noAuto().page();
            });
            r.get("/api-ser/api/v1/" + kind + "/detail", R, c -> zbbyDetail(c.must(kind, c.need("orderNo"))));
            r.get("/api-ser/api/v1/" + kind + "/handle/detail", R, c -> {
                JsonObject z = c.must(kind, c.need("orderNo"));
                JsonObject h = c.store.get("zbbyHandles", J.str(z, "orderNo"));
                JsonObject v = h == null ? J.obj("orderNo", J.str(z, "orderNo"), "parts", new JsonArray(),
                        "selectCheckItems", new JsonArray()) : h.deepCopy();
                v.add("detail", zbbyDetail(z));
                J.put(v, "status", J.str(z, "status"));
                J.put(v, "approvalstatus", J.num(z, "approvalstatus", 1));
                JsonArray items = J.arrAt(c.store.extras(), "zbbyCheckItems");
                JsonObject check = new JsonObject();
                check.add("defaultCheckItems", items == null ? new JsonArray() : items.deepCopy());
                JsonArray optional = J.arrAt(c.store.extras(), "zbbyOptionalCheckItems");
                check.add("optinalCheckItems", optional == null ? new JsonArray() : optional.deepCopy());
                v.add("checkItems", check);
                return v;
            });
            r.put("/api-ser/api/v1/" + kind + "/accept", R, c -> {
                JsonObject z = c.must(kind, c.need("orderNo"));
                if (!"30".equals(J.str(z, "status"))) {
                    throw new Fail(500, "当前状态不可接单");
                }
                if (!c.userCode().equals(J.str(J.objAt(z, "op"), "name"))) {
                    throw new Fail(403, "只有被指派的服务工程师可以接单");
                }
                boolean ok = "true".equals(c.p("accept"));
                J.put(z, "status", ok ? "40" : "20");
                Flow.note(c, J.str(z, "orderNo"), ok ? "接单" : "拒绝接单", c.p("comment"));
                return new StubServer.Msg(ok ? "接单成功" : "已拒绝", null);
            });
            r.post("/api-ser/api/v1/" + kind + "/cancel", R, c -> {
                JsonObject z = c.must(kind, c.need("invalidCode"));
                if ("50".equals(J.str(z, "status")) || "60".equals(J.str(z, "status"))) {
                    throw new Fail(500, "当前状态不可作废");
                }
                Orders.voidRecord(c, z, "orderNo");
                J.put(z, "status", "60");
                return new StubServer.Msg("作废成功", null);
            });
        }
        Routes.H zbbySave = c -> {
            String kind = kind(c);
            JsonObject b = c.body();
            boolean update = "PUT".equals(c.req.method);
            JsonObject d = Dev.get(c.store, J.str(b, "devNo"));
            if (d == null) {
                throw new Fail(500, "请先选择出场编号");
            }
            if (J.isEmpty(b, "requiredFinishedTime")) {
                throw new Fail(500, "请先选择时间");
            }
            JsonObject op = J.objAt(b, "op");
            if (op == null || c.store.user(J.str(op, "name")) == null) {
                throw new Fail(500, "请先选择服务工程师");
            }
            JsonObject z = update ? c.must(kind, J.str(b, "orderNo")) : null;
            if (z == null) {
                for (JsonObject other : c.store.rows(kind)) {
                    int st = J.toInt(J.str(other, "status"), 0);
                    if (J.str(d, "devCode").equals(J.str(other, "devNo")) && st < 50) {
                        throw new Fail(500, "该设备已有未完成的" + ("clearupDevice".equals(kind) ? "整备" : "保养") + "单");
                    }
                }
                z = c.stampNew(J.obj());
                c.store.insert(kind, z);
                J.put(z, "approvalstatus", 1);
            } else if (!"20".equals(J.str(z, "status")) && !"30".equals(J.str(z, "status"))) {
                throw new Fail(500, "当前状态不可修改");
            }
            b.remove("orderNo");
            J.merge(z, b);
            J.put(z, "model", J.str(d, "model"));
            J.put(z, "status", "30");
            if ("clearupDevice".equals(kind)) {
                Dev.setStatus(d, Dev.REFURBISH);
            }
            Flow.note(c, J.str(z, "orderNo"), update ? "重新指派" : "新增", J.str(op, "value"));
            return new StubServer.Msg("提交成功", J.str(z, "orderNo"));
        };
        r.add("POST", "/api-ser/api/v1/{id}", R, false, zbbySave);
        r.add("PUT", "/api-ser/api/v1/{id}", R, false, zbbySave);
        Routes.H zbbyHandle = c -> {
            String kind = kind(c);
            JsonObject b = c.body();
            JsonObject z = c.must(kind, J.str(b, "orderNo"));
            if (!"40".equals(J.str(z, "status"))) {
                throw new Fail(500, "当前状态不可处理");
            }
            if (Flow.pending(c.store, J.str(z, "orderNo")) != null) {
                throw new Fail(500, "工单审批中");
            }
            if (J.isEmpty(b, "actualWorkHours")) {
                throw new Fail(500, "请填写实际工时");
            }
            if (J.isEmpty(b, "devHours")) {
                throw new Fail(500, "请填写设备小时数");
            }
            JsonObject h = c.store.get("zbbyHandles", J.str(z, "orderNo"));
            if (h == null) {
                h = c.store.insert("zbbyHandles", J.obj("orderNo", J.str(z, "orderNo")));
            }
            J.merge(h, b);
            J.put(h, "actualWorkHours", J.toDouble(J.str(b, "actualWorkHours"), 0));
            J.put(h, "devHours", J.toDouble(J.str(b, "devHours"), 0));
            JsonObject d = Dev.get(c.store, J.str(z, "devNo"));
            if (d != null) {
                J.put(d, "workHours", J.str(b, "devHours"));
                J.put(d, "clearupDevice".equals(kind) ? "lastInspectionTime" : "lastMaintainTime", J.now());
            }
            Flow.submit(c, "clearupDevice".equals(kind) ? 6 : 7, z, ("clearupDevice".equals(kind) ? "整备工单-" : "保养工单-")
                    + J.str(z, "devNo", ""));
            return new StubServer.Msg("提交成功", null);
        };
        r.add("POST", "/api-ser/api/v1/{id}/handle", R, false, zbbyHandle);
        r.add("PUT", "/api-ser/api/v1/{id}/handle", R, false, zbbyHandle);
        Routes.H zbbyRoles = c -> {
            String no = c.need("clearNo", "maintenanceNo");
            JsonObject z = c.store.get("clearupDevice", no);
            if (z == null) {
                z = c.must("maintenanceDevice", no);
            }
            JsonArray out = new JsonArray();
            if (c.userCode().equals(J.str(J.objAt(z, "op"), "name"))) {
                out.add(J.obj("role", "serviceStaff"));
            }
            if (c.userCode().equals(J.str(J.objAt(z, "assistOp1"), "name")) || c.userCode().equals(J.str(J.objAt(z, "assistOp2"), "name"))) {
                out.add(J.obj("role", "assitServiceStaff"));
            }
            if (c.userCode().equals(J.str(z, "createBy"))) {
                out.add(J.obj("role", "creator"));
            }
            return out;
        };
        r.get("/api-ser/api/ser/buttonPermission/serClearUpPermission", R, zbbyRoles);
        r.get("/api-ser/api/ser/buttonPermission/serMaintenancePermission", R, zbbyRoles);
        r.get("/api-ser/api/ser_status/getStatus", R, c -> {
            String no = c.need("orderCode");
            JsonObject z = c.store.get("clearupDevice", no);
            if (z == null) {
                z = c.must("maintenanceDevice", no);
            }
            return J.obj("status", J.toInt(J.str(z, "status"), 0), "approvalStatus", J.num(z, "approvalstatus", 1));
        });
        r.get("/api-ser/api/v1/part/list", R, c -> c.q("parts").like("searchKey", "name", "brand", "model", "codeNo").noAuto().page());
        r.get("/api-ser/api/v1/part/detail", R, c -> c.must("parts", c.need("codeNo")).deepCopy());

        // ---------------------------------------------------------------- claims
        r.get("/api-ser/api/ser/claim/claimList", R, c -> c.q("claims").eq("status", "status")
                .like("searchKey", "claimCode", "devCode", "customerName", "orderCode").noAuto().page());
        r.get("/api-ser/api/ser/claim/claimDetail", R, c -> {
            JsonObject cl = c.must("claims", c.need("claimCode")).deepCopy();
            cl.add("filePathList", pathList(cl.remove("filePath")));
            cl.add("addedFilePathList", pathList(cl.remove("addedFilePath")));
            return cl;
        });
        r.post("/api-ser/api/ser/claim/claimAddOrUpdate", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "devCode")) {
                throw new Fail(500, "出厂编号不能为空");
            }
            if (J.isEmpty(b, "orderCode")) {
                throw new Fail(500, "订单编号不能为空");
            }
            if (J.toDouble(J.str(b, "claimMoney"), 0) <= 0) {
                throw new Fail(500, "索赔金额不能为空");
            }
            if (J.isEmpty(b, "claimDesc")) {
                throw new Fail(500, "原因不能为空");
            }
            if (J.strings(b.get("filePath")).isEmpty()) {
                throw new Fail(500, "图片不能为空");
            }
            JsonObject d = Dev.must(c.store, J.str(b, "devCode"));
            JsonObject o = c.must("orders", J.str(b, "orderCode"));
            JsonObject cl = c.store.get("claims", J.str(b, "claimCode"));
            if (cl != null && !Flow.editable(cl, Flow.def(15))) {
                throw new Fail(500, "当前状态不可修改");
            }
            if (cl == null) {
                cl = c.stampNew(J.obj());
                c.store.insert("claims", cl);
            }
            b.remove("claimCode");
            J.merge(cl, b);
            J.put(cl, "status", 10);
            J.put(cl, "productName", J.str(d, "productName"));
            J.put(cl, "orderCreateBy", J.str(o, "userCode"));
            J.put(cl, "orderCreateByName", J.str(o, "userManagerName"));
            Link.fill(c.store, cl);
            Finance.statusName(cl, CLAIM_STATUS);
            Flow.submit(c, 15, cl, "索赔-" + J.str(cl, "customerName", ""));
            return new StubServer.Msg("提交成功", J.str(cl, "claimCode"));
        });
        r.post("/api-ser/api/ser/claim/claimConfirm", R, c -> {
            JsonObject cl = c.must("claims", c.need("claimCode"));
            if (J.num(cl, "status", 0) != 20) {
                throw new Fail(500, "当前状态不可确认");
            }
            cl.add("addedFilePath", J.arr(J.strings(c.body().get("addedFilePath"))));
            J.put(cl, "status", 30);
            Finance.statusName(cl, CLAIM_STATUS);
            Flow.note(c, J.str(cl, "claimCode"), "索赔确认", "");
            return new StubServer.Msg("提交成功", null);
        });
        r.post("/api-ser/api/ser/claim/claimCancel", R, c -> {
            JsonObject cl = c.must("claims", c.need("invalidCode"));
            if (J.num(cl, "status", 0) == 60) {
                throw new Fail(500, "该单据已作废");
            }
            Orders.voidRecord(c, cl, "claimCode");
            J.put(cl, "status", 60);
            Finance.statusName(cl, CLAIM_STATUS);
            return new StubServer.Msg("作废成功", null);
        });
    }

    private static void defineFlows() {
        Flow.define(11, "repairs", "报修审批", "服务队长", Flow.APPROVED_DONE, "approvalStatus")
                .reject((c, rp, a) -> {
                    J.put(rp, "status", 40);
                    Finance.statusName(rp, BX_STATUS);
                })
                .voidedWhen("status", "60")
                .buttons((c, rp, pending, out) -> {
                    int st = J.num(rp, "status", 0);
                    boolean staff = c.userCode().equals(J.str(rp, "serviceStaff"));
                    if (st == 20 && c.hasRole("服务队长")) {
                        out.add(Flow.button("SER_REPAIR_1004", "分派", "0"));
                    }
                    if (st == 30 && staff) {
                        out.add(Flow.button("SER_REPAIR_1001", "接单", "0"));
                        out.add(Flow.button("SER_REPAIR_1002", "拒绝", "0"));
                    }
                    if (st == 40 && staff && pending == null) {
                        out.add(Flow.button(Flow.editable(rp, Flow.def(11)) ? "SER_REPAIR_1005" : "SER_REPAIR_1003", "提交", "0"));
                    }
                });
        Flow.define(12, "repairChanges", "维修换机审批", "服务队长", Flow.APPROVED_DONE, "approvalstatus")
                .approve((c, ch, a) -> {
                    J.put(ch, "status", 20);
                    Finance.statusName(ch, CHANGE_STATUS);
                })
                .voidedWhen("status", "60")
                .buttons((c, ch, pending, out) -> {
                    int st = J.num(ch, "status", 0);
                    boolean mine = c.userCode().equals(J.str(ch, "createBy"));
                    if (st == 10 && pending == null && mine && Flow.editable(ch, Flow.def(12))) {
                        out.add(Flow.button("SER_CHANGE_1002", "修改", "0"));
                    }
                    if (st == 20 && mine) {
                        out.add(Flow.button("SER_CHANGE_1001", "处理", "0"));
                    }
                });
        for (int t = 6; t <= 7; t++) {
            final String kind = t == 6 ? "clearupDevice" : "maintenanceDevice";
            final String p = t == 6 ? "SER_CLEARUP_" : "SER_MAINTENANCE_";
            Flow.define(t, kind, t == 6 ? "整备审批" : "保养审批", "服务队长", Flow.APPROVED_DONE, "approvalstatus")
                    .approve((c, z, a) -> {
                        J.put(z, "status", "50");
                        JsonObject d = Dev.get(c.store, J.str(z, "devNo"));
                        if (d != null && Dev.status(d) == Dev.REFURBISH) {
                            Dev.setStatus(d, Dev.FREE);
                        }
                    })
                    .voidedWhen("status", "60")
                    .buttons((c, z, pending, out) -> {
                        String st = J.str(z, "status");
                        boolean op = c.userCode().equals(J.str(J.objAt(z, "op"), "name"));
                        if ("30".equals(st) && op) {
                            out.add(Flow.button(p + "1001", "接单", "0"));
                            out.add(Flow.button(p + "1002", "拒绝", "0"));
                        }
                        if ("20".equals(st) && c.userCode().equals(J.str(z, "createBy"))) {
                            out.add(Flow.button(p + "1004", "重新指派", "0"));
                        }
                        if ("40".equals(st) && op && pending == null) {
                            out.add(Flow.button(p + "1003", "提交", "0"));
                        }
                        if (pending != null && op) {
                            out.add(Flow.button(p + "1005", "撤回", "0"));
                        }
                    });
        }
        Flow.define(15, "claims", "索赔审批", "服务队长", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, cl, a) -> {
                    J.put(cl, "status", 20);
                    Finance.statusName(cl, CLAIM_STATUS);
                })
                .voidedWhen("status", "60")
                .buttons((c, cl, pending, out) -> {
                    int st = J.num(cl, "status", 0);
                    boolean mine = c.userCode().equals(J.str(cl, "createBy"));
                    if (st == 10 && pending == null && mine && Flow.editable(cl, Flow.def(15))) {
                        out.add(Flow.button("SER_CLAIM_1002", "编辑", "0"));
                    }
                    if (st == 20 && (c.userCode().equals(J.str(cl, "orderCreateBy")) || mine)) {
                        out.add(Flow.button("SER_CLAIM_1003", "上传资料", "0"));
                        out.add(Flow.button("SER_CLAIM_1004", "索赔确认", "0"));
                    }
                });
    }

    // ------------------------------------------------------------------ helpers

    private static String kind(Ctx c) {
        String id = c.req.pathVars.get("id");
        if (!"clearupDevice".equals(id) && !"maintenanceDevice".equals(id)) {
            throw new Fail(404, "接口不存在: " + c.req.path);
        }
        return id;
    }

    private static JsonObject zbbyListItem(JsonObject z) {
        int ap = J.num(z, "approvalstatus", 1);
        String st = J.str(z, "status", "30");
        return J.obj("orderNo", J.str(z, "orderNo"), "devNo", J.str(z, "devNo"), "createTime", J.str(z, "createTime"),
                "op", J.objAt(z, "op") == null ? J.obj() : J.objAt(z, "op").deepCopy(),
                "orderStatus", J.obj("name", st, "value", Orders.label(ZBBY_STATUS, J.toInt(st, 0))),
                "approvalStatus", J.obj("name", String.valueOf(ap), "value", Orders.label(ZBBY_APPROVAL, ap)),
                "model", J.str(z, "model"));
    }

    private static JsonObject zbbyDetail(JsonObject z) {
        JsonObject v = J.pick(z, "status", "orderNo", "devNo", "model", "requiredFinishedTime", "store", "remarks", "op",
                "assistOp1", "assistOp2", "warehouse", "fileId", "createBy", "createTime");
        J.put(v, "approvalstatus", J.num(z, "approvalstatus", 1));
        return v;
    }

    private static JsonObject resultView(Store s, JsonObject res) {
        JsonObject v = res.deepCopy();
        JsonObject d = Dev.get(s, J.str(res, "devCode"));
        if (d != null) {
            J.putIfEmpty(v, "devType", J.str(d, "model"));
            J.put(v, "shigh", J.str(d, "shigh"));
            J.put(v, "shighName", J.str(d, "shighName"));
            J.put(v, "category", J.str(d, "category"));
            J.put(v, "brandName", J.str(d, "brand"));
        }
        v.add("filePathList", pathList(v.remove("filePath")));
        if (v.has("devHour") && !v.get("devHour").isJsonNull()) {
            J.put(v, "devHour", J.toInt(J.str(v, "devHour"), 0));
        }
        return v;
    }

    /** Stored picture paths as the app reads them: {relativePath, absolutePath} each. */
    private static JsonArray pathList(com.google.gson.JsonElement paths) {
        JsonArray out = new JsonArray();
        for (String p : J.strings(paths)) {
            out.add(J.obj("relativePath", p, "absolutePath", p));
        }
        return out;
    }

    private static JsonObject changeDevice(Store s, JsonObject d, String checkType) {
        return J.obj("devCode", J.str(d, "devCode"), "model", J.str(d, "model"), "category", J.str(d, "categoryName"),
                "brand", J.str(d, "brand"), "shigh", J.str(d, "shigh"), "shighName", J.str(d, "shighName"),
                "checkStaue", "0", "checkStaueDesc", "未验机", "exitRentDate", J.str(d, "rentDate"),
                "changeCheckCode", s.nextCode("YJ"), "checkType", checkType);
    }

    /** The change order and its old/new device entry for a check code (or, as the app sends, a device code). */
    private static JsonObject[] changeOf(Ctx c, String code) {
        for (JsonObject ch : c.store.rows("repairChanges")) {
            if (J.num(ch, "status", 0) == 60) {
                continue;
            }
            for (String side : new String[]{"oldDevChangeVo", "newDevChangeVo"}) {
                JsonObject vo = J.objAt(ch, side);
                if (vo != null && (code.equals(J.str(vo, "changeCheckCode")) || code.equals(J.str(vo, "devCode")))) {
                    return new JsonObject[]{ch, vo};
                }
            }
        }
        throw new Fail(404, "验机记录不存在: " + code);
    }

    private static JsonObject changeListView(JsonObject ch) {
        int ap = J.num(ch, "approvalstatus", 1);
        return J.obj("id", ch.get("id"), "changeCode", J.str(ch, "changeCode"), "repairCode", J.str(ch, "repairCode"),
                "approvalstatus", ap, "approvalstatusDesc", Orders.label(Orders.APPROVAL, ap),
                "status", J.num(ch, "status", 10), "statusDesc", J.str(ch, "statusName"),
                "createBy", J.str(ch, "createBy"), "createDate", J.str(ch, "createDate"),
                "customerManager", J.str(ch, "customerManager"), "custName", J.str(ch, "custName"),
                "createName", J.str(ch, "createName"));
    }

    private static JsonObject changeView(Store s, JsonObject ch) {
        JsonObject v = ch.deepCopy();
        int ap = J.num(ch, "approvalstatus", 1);
        J.put(v, "approvalstatus", String.valueOf(ap));
        J.put(v, "approvalstatusDes", Orders.label(Orders.APPROVAL, ap));
        J.put(v, "status", String.valueOf(J.num(ch, "status", 10)));
        J.put(v, "statusDesc", J.str(ch, "statusName"));
        JsonArray files = new JsonArray();
        for (String p : J.strings(ch.get("filePaths"))) {
            files.add(J.obj("relativePath", p, "absolutePath", p));
        }
        v.add("filePathList", files);
        return v;
    }
}
