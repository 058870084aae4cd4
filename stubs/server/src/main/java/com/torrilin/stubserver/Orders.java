// Stand-in backend, order endpoints: orders (list, search, detail, create -> approval -> contract ->
// entry -> rented -> exit -> finish, modify, dispatch, void), their device demands (add / change
// requests with approval, use date, unlock), contract sign / fill / delay, prices and freight, the
// order's devices and entry/exit sheets.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.torrilin.stubserver.Routes.C;
import static com.torrilin.stubserver.Routes.R;

final class Orders {
    static final String[] STATUS = {"10", "已下单", "20", "待签约", "30", "已签约", "40", "进行中", "50", "已完成", "60", "已终止",
            "90", "已作废"};
    static final String[] APPROVAL = {"1", "待审批", "2", "审批中", "3", "审批通过", "4", "审批拒绝", "5", "已完成", "6", "已撤回"};

    private Orders() {
    }

    static String label(String[] table, int v) {
        for (int i = 0; i < table.length; i += 2) {
            if (table[i].equals(String.valueOf(v))) {
                return table[i + 1];
            }
        }
        return "";
    }

    static void install(Routes r) {
        defineFlows();
        Entries.install(r);

        // ---------------------------------------------------------------- lists and detail
        r.get("/api-oms/api/order/list", C, c -> {
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject o : c.store.rows("orders")) {
                views.add(view(c.store, o));
            }
            return c.q(views).eq("status", "status").eq("customerCode", "customerCode").eq("projectCode", "projectCode")
                    .like("keyword", "orderCode", "customerName", "projectName", "contactName", "enterpriseName")
                    .noAuto().page();
        });
        r.get("/api-ser/api/cargo/list/devRelatedOrder", R, c -> {
            String dev = c.p("devCode");
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject o : c.store.rows("orders")) {
                boolean had = dev == null || dev.isEmpty();
                for (JsonObject d : c.store.rows("devices")) {
                    if (!had && dev.equals(J.str(d, "devCode"))) {
                        had = J.str(o, "orderCode").equals(J.str(d, "orderCode"))
                                || J.str(o, "orderCode").equals(J.str(d, "lastOrderCode"));
                    }
                }
                for (JsonObject e : c.store.findAll("devEnters", "orderCode", J.str(o, "orderCode"))) {
                    for (JsonObject m : matches(e, "serDevEnterDemandList")) {
                        had |= dev != null && dev.equals(J.str(m, "devCode"));
                    }
                }
                if (had) {
                    views.add(view(c.store, o));
                }
            }
            return c.q(views).like("keyword", "orderCode", "customerName", "projectName").noAuto().page();
        });
        r.get("/api-oms/api/order/detailByUserInfo", R, c -> view(c.store, c.must("orders", c.need("orderCode"))));
        r.get("/api-oms/api/orderdev/devDemandList", R, c -> view(c.store, c.must("orders", c.need("orderCode"))));
        r.get("/api-oms/api/order/getOrderCodeByWfCode", C, c -> {
            String code = c.need("orderWfCode");
            if (c.store.get("orders", code) != null) {
                return code;
            }
            for (String coll : new String[]{"orderApps", "contractFills", "contractDelays", "orderSigns"}) {
                JsonObject o = c.store.get(coll, code);
                if (o != null) {
                    return J.str(o, "orderCode");
                }
            }
            JsonObject his = c.store.get("orderHis", code);
            if (his != null) {
                return J.str(his, "orderCode");
            }
            throw new Fail(404, "获取订单编号失败");
        });
        r.get("/api-oms/api/orderdev/omsOrderDevList", C, c -> {
            c.must("orders", c.need("orderCode"));
            List<JsonObject> devs = new ArrayList<>();
            for (JsonObject d : c.store.findAll("orderDevs", "orderCode", c.p("orderCode"))) {
                if (J.num(d, "num", 0) > 0) {
                    devs.add(d);
                }
            }
            return c.q(devs).noAuto().page();
        });
        r.get("/api-oms/api/orderdev/devHis", C, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : c.store.findAll("orderHis", "orderCode", c.need("orderCode"))) {
                JsonObject v = h.deepCopy();
                JsonObject target = c.store.get(J.str(h, "coll"), J.str(h, "orderDevWfCode"));
                if (target != null) {
                    int st = J.num(target, "approvalStatus", 2);
                    J.put(v, "approveStatus", st);
                    J.put(v, "approveStatusCN", label(APPROVAL, st));
                }
                out.add(v);
            }
            return out;
        });

        // ---------------------------------------------------------------- create / modify / workflow
        r.post("/api-oms/api/order/create", C, c -> {
            JsonObject b = c.body();
            validateOrder(c, b);
            JsonObject o = c.stampNew(b);
            J.put(o, "orderType", "1");
            J.put(o, "status", 10);
            J.putIfEmpty(o, "source", 0);
            J.put(o, "userCode", c.userCode());
            J.put(o, "userManagerName", c.userName());
            J.put(o, "customerManager", c.userName());
            J.put(o, "userNo", J.str(c.user, "jobNo"));
            JsonObject info = J.objAt(o, "orderInfo");
            if (info == null) {
                info = new JsonObject();
                o.add("orderInfo", info);
            }
            J.putIfEmpty(o, "projectCode", J.str(info, "projectCode"));
            J.putIfEmpty(o, "projectName", J.str(info, "projectName"));
            Link.fill(c.store, o);
            JsonArray devs = J.arrAt(o, "orderDevList");
            o.remove("orderDevList");
            c.store.insert("orders", o);
            J.put(info, "orderCode", J.str(o, "orderCode"));
            fillInfo(c.store, o, info);
            for (JsonObject d : J.objects(devs)) {
                addOrderDev(c, o, d);
            }
            Flow.submit(c, 1, o, "订单审批-" + J.str(o, "customerName", ""));
            return new StubServer.Msg("提交成功", J.str(o, "orderCode"));
        });
        Routes.H update = c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", J.str(b, "orderCode"));
            boolean manager = c.req.path.endsWith("updateManagerOrder");
            if (!manager && !Flow.editable(o, Flow.def(1)) && J.num(o, "status", 10) != 10) {
                throw new Fail(500, "当前订单状态不可修改");
            }
            validateOrder(c, b);
            JsonArray devs = J.arrAt(b, "orderDevList");
            b.remove("orderDevList");
            for (String keep : new String[]{"orderCode", "status", "createBy", "createTime", "createDate", "userCode",
                    "approveStatus", "approvalStatus", "instNo", "orderType"}) {
                b.remove(keep);
            }
            J.merge(o, b);
            JsonObject info = J.objAt(o, "orderInfo");
            if (info != null) {
                J.put(info, "orderCode", J.str(o, "orderCode"));
                J.put(o, "projectCode", J.str(info, "projectCode"));
                J.put(o, "projectName", J.str(info, "projectName"));
                fillInfo(c.store, o, info);
            }
            if (devs != null) {
                for (JsonObject d : new ArrayList<>(c.store.findAll("orderDevs", "orderCode", J.str(o, "orderCode")))) {
                    c.store.remove("orderDevs", J.str(d, "orderDevCode"));
                }
                for (JsonObject d : J.objects(devs)) {
                    addOrderDev(c, o, d);
                }
            }
            c.stampUpdate(o);
            if (!manager) {
                Flow.submit(c, 1, o, "订单审批-" + J.str(o, "customerName", ""));
            }
            return new StubServer.Msg("提交成功", J.str(o, "orderCode"));
        };
        r.post("/api-oms/api/order/updateOrder", C, update);
        r.post("/api-oms/api/order/updateManagerOrder", C, update);
        r.post("/api-oms/api/order/orderDispatch", C, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            String mgr = c.need("custManagerCode");
            JsonObject u = c.store.user(mgr);
            if (u == null) {
                throw new Fail(404, "客户经理不存在");
            }
            J.put(o, "userCode", mgr);
            J.put(o, "userManagerName", J.str(u, "chineseName"));
            J.put(o, "customerManager", J.str(u, "chineseName"));
            J.put(o, "dispatchType", J.toInt(c.p("dispatchType"), 0));
            Flow.note(c, J.str(o, "orderCode"), "分配客户经理", J.str(u, "chineseName"));
            return new StubServer.Msg("分配成功", null);
        });
        r.post("/api-oms/api/order/delete", R, c -> {
            JsonObject o = c.must("orders", c.need("invalidCode"));
            if (J.num(o, "status", 10) >= 40 && J.num(o, "status", 10) != 90) {
                throw new Fail(500, "订单已有设备进场，不能作废");
            }
            voidRecord(c, o, "orderCode");
            J.put(o, "status", 90);
            return new StubServer.Msg("作废成功", null);
        });
        r.get("/api-oms/api/order/delete", C, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            voidRecord(c, o, "orderCode");
            J.put(o, "status", 90);
            return J.str(o, "orderCode");
        });
        r.get("/api-oms/api/order/orderFinish", R, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            if (!Dev.ofOrder(c.store, J.str(o, "orderCode")).isEmpty()) {
                throw new Fail(500, "订单还有设备在租，不能结束");
            }
            J.put(o, "status", 50);
            Flow.note(c, J.str(o, "orderCode"), "结束订单", "");
            return new StubServer.Msg("订单已结束", null);
        });

        // ---------------------------------------------------------------- demands
        r.post("/api-oms/api/orderdevappend/omsOrderDevAppendAdd", C, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            List<JsonObject> devs = J.objects(J.arrAt(b, "orderDevList"));
            if (devs.isEmpty()) {
                throw new Fail(500, "请添加设备");
            }
            JsonArray appends = new JsonArray();
            for (JsonObject d : devs) {
                Dev.names(c.store, d);
                Link.fill(c.store, d);
                J.put(d, "orderCode", J.str(o, "orderCode"));
                J.put(d, "createTime", J.now());
                appends.add(d);
            }
            b.remove("orderDevList");
            JsonObject app = c.stampNew(b);
            J.put(app, "kind", "add");
            app.add("omsOrderDevAppends", appends);
            c.store.insert("orderApps", app);
            Flow.submit(c, 2, app, "加机申请-" + J.str(o, "customerName", ""));
            history(c, o, app, 2, "新增设备需求" + appends.size() + "项", sum(devs, "num"));
            return new StubServer.Msg("提交成功", J.str(app, "orderApprovalCode"));
        });
        r.get("/api-oms/api/orderdevappend/omsOrderDevAppendAduitDetail", C, c -> {
            JsonObject app = c.must("orderApps", c.need("orderApprovalCode"));
            JsonObject v = app.deepCopy();
            J.put(v, "createName", J.str(app, "createName"));
            return v;
        });
        r.post("/api-oms/api/orderdevappend/omsOrderDevAppendDelete", C, c -> {
            String code = c.need("orderDevCode");
            JsonObject d = c.must("orderDevs", code);
            if (J.num(d, "matchDevNum", 0) > 0) {
                throw new Fail(500, "该需求已有设备进场，不能删除");
            }
            c.store.remove("orderDevs", code);
            return new StubServer.Msg("删除成功", null);
        });
        r.post("/api-oms/api/orderchange/omsOrderChangeAdd", C, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            JsonObject before = c.must("orderDevs", J.str(b, "srcOrderDevCode"));
            int num = J.num(b, "num", 0);
            if (num <= 0) {
                throw new Fail(500, "请填写数量");
            }
            if (num > J.num(before, "remainNum", 0)) {
                throw new Fail(500, "数量最大值为" + J.num(before, "remainNum", 0));
            }
            JsonObject after = J.obj("orderCode", J.str(o, "orderCode"), "category", J.str(b, "category"),
                    "shigh", J.str(b, "shighAfter"), "shighName", J.str(b, "shighName"), "num", num,
                    "days", J.num(b, "days", 0), "dayRentPrice", J.str(b, "dayRentPrice"),
                    "monthRentPrice", J.str(b, "monthRentPrice"), "useDate", J.str(b, "useDate"),
                    "warehouseCode", J.str(b, "warehouseCode"), "warehouseName", J.str(b, "warehouseName"),
                    "remarks", J.str(b, "remarks"), "originOrderDevCode", J.str(before, "orderDevCode"),
                    "originOrderDevType", J.num(before, "type", 0), "createTime", J.now());
            Dev.names(c.store, after);
            JsonObject app = c.stampNew(J.obj("orderCode", J.str(o, "orderCode"), "kind", "change",
                    "omsOrderDevBefore", before.deepCopy(), "omsOrderDevAfter", after, "remarks", J.str(b, "remarks"),
                    "storeCode", J.str(o, "storeCode"), "warehouseCode", J.str(b, "warehouseCode"),
                    "warehouseName", J.str(b, "warehouseName")));
            c.store.insert("orderApps", app);
            Flow.submit(c, 3, app, "换机申请-" + J.str(o, "customerName", ""));
            history(c, o, app, 1, J.str(before, "shighName", "") + J.str(before, "categoryName", "") + " 换为 "
                    + J.str(after, "shighName", "") + J.str(after, "categoryName", ""), num);
            return new StubServer.Msg("提交成功", J.str(app, "orderApprovalCode"));
        });
        r.get("/api-oms/api/orderchange/omsOrderDevChangeAduitDetail", C, c -> c.must("orderApps", c.need("orderApprovalCode")).deepCopy());
        r.post("/api-oms/api/orderdev/modifyUseDate", R, c -> {
            JsonObject d = c.must("orderDevs", c.need("orderDevCode"));
            String date = c.need("useDate");
            if (date.compareTo(J.today()) < 0) {
                throw new Fail(500, "用车日期需大于当前日期");
            }
            J.put(d, "useDate", date);
            return new StubServer.Msg("修改成功", null);
        });
        r.post("/api-oms/api/orderdev/handUnlock", R, c -> {
            JsonObject d = c.must("orderDevs", c.need("orderDevCode"));
            if (J.num(d, "lockFlag", 0) != 1 && Dev.lockedFor(c.store, J.str(d, "orderDevCode")) == 0) {
                throw new Fail(500, "该需求没有锁定车辆");
            }
            unlock(c, d);
            return new StubServer.Msg("释放成功", null);
        });
        r.post("/api-oms/api/orderdev/payTimeCountTimeOut", R, c -> {
            JsonObject d = c.must("orderDevs", c.need("orderDevCode"));
            unlock(c, d);
            return null;
        });

        // ---------------------------------------------------------------- contract
        r.get("/api-oms/api/order/sign/get", C, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            JsonObject s = c.store.find("orderSigns", "orderCode", J.str(o, "orderCode"));
            if (s == null) {
                return J.obj("orderCode", J.str(o, "orderCode"), "signSource", 0, "filePathList", new JsonArray(),
                        "personList", new JsonArray(), "omsOrderSignPersonList", new JsonArray(), "repairFiles", new JsonArray());
            }
            return signView(c.store, s);
        });
        r.post("/api-oms/api/order/sign/save", R, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            int status = J.num(o, "status", 10);
            if (status < 20 || status == 90) {
                throw new Fail(500, "订单审批通过后才能签约");
            }
            List<JsonObject> persons = J.objects(J.arrAt(b, "orderSignPersonVoList"));
            if (persons.isEmpty()) {
                throw new Fail(500, "请填写签约人");
            }
            if (J.isEmpty(b, "fileid")) {
                throw new Fail(500, "请添加合同附件");
            }
            JsonObject s = c.store.find("orderSigns", "orderCode", J.str(o, "orderCode"));
            if (s == null) {
                s = c.store.insert("orderSigns", c.stampNew(J.obj("orderCode", J.str(o, "orderCode"), "signSource", 0)));
            }
            J.put(s, "fileid", J.str(b, "fileid"));
            J.put(s, "paymentAccount", J.str(b, "paymentAccount"));
            J.put(s, "contractStatus", J.num(b, "contractStatus", 0));
            J.put(s, "contractStatusName", J.num(b, "contractStatus", 0) == 1 ? "已盖章" : "未盖章");
            s.add("omsOrderSignPersonList", J.arr(persons));
            s.add("personList", J.arr(persons));
            J.put(s, "deadline", J.today());
            c.stampUpdate(s);
            if (status == 20) {
                J.put(o, "status", 30);
            }
            Flow.note(c, J.str(o, "orderCode"), "上传合同", "");
            return new StubServer.Msg("提交成功", J.str(s, "orderSignCode"));
        });
        r.post("/api-oms/api/contract/repair/save", R, c -> {
            JsonObject o = c.must("orders", c.need("orderCode"));
            List<String> files = J.strings(c.body().get("filePathList"));
            if (files.isEmpty()) {
                throw new Fail(500, "图片不能为空");
            }
            JsonObject f = c.stampNew(J.obj("orderCode", J.str(o, "orderCode"), "filePathList", J.arr(files),
                    "applicantCode", c.userCode(), "applicantName", c.userName(), "customerName", J.str(o, "customerName")));
            c.store.insert("contractFills", f);
            Flow.submit(c, 19, f, "补录合同-" + J.str(o, "customerName", ""));
            history(c, o, f, 4, "补录盖章合同", files.size());
            return new StubServer.Msg("提交成功", J.str(f, "compensateCode"));
        });
        r.get("/api-oms/api/contract/repair/detail", R, c -> {
            String code = c.need("compensateCode");
            JsonObject f = c.store.get("contractFills", code);
            if (f == null) {
                // the backlog's "repair" variant sends a repair code: answer its order
                f = c.store.find("contractFills", "orderCode", code);
            }
            if (f == null) {
                throw new Fail(404, "补录记录不存在");
            }
            return f.deepCopy();
        });
        r.post("/api-oms/api/contract/saveApplyDelay", R, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            int days = J.num(b, "delayDays", 0);
            if (days <= 0) {
                throw new Fail(500, "请填写有效延期天数");
            }
            if (J.isEmpty(b, "delayReason")) {
                throw new Fail(500, "请填写延期原因");
            }
            JsonObject d = c.stampNew(b);
            J.put(d, "applicantName", c.userName());
            J.put(d, "customerName", J.str(o, "customerName"));
            c.store.insert("contractDelays", d);
            Flow.submit(c, 18, d, "延期补录合同-" + J.str(o, "customerName", ""));
            JsonObject h = history(c, o, d, 3, "申请延期" + days + "天补录合同", 0);
            J.put(h, "delayDays", days);
            return new StubServer.Msg("提交成功", J.str(d, "delayCode"));
        });
        r.get("/api-oms/api/contract/delay/detail", R, c -> c.must("contractDelays", c.need("delayCode")).deepCopy());
        r.get("/api-oms/api/mp/order/contract/previewUrl", R, c -> {
            JsonObject o = c.must("orders", c.need("orderId", "orderCode"));
            JsonObject s = c.store.find("orderSigns", "orderCode", J.str(o, "orderCode"));
            List<String> urls = s == null ? new ArrayList<String>() : Files.urls(c.store, J.str(s, "fileid"));
            if (urls.isEmpty()) {
                throw new Fail(404, "暂无合同");
            }
            // the screen shows the address in a web view: a page naming the contract and linking each of its files
            String html = "<html><body><h3>合同 " + J.str(s, "orderSignCode") + "</h3><p>订单：" + J.str(o, "orderCode")
                    + "</p><p>客户：" + J.str(o, "customerName", "") + "</p>";
            for (int i = 0; i < urls.size(); i++) {
                html += "<p><a href=\"" + urls.get(i) + "\">合同文件" + (i + 1) + "</a></p>";
            }
            html += "</body></html>";
            Store.StoredFile f = c.store.putFile("contract/" + J.str(s, "orderSignCode") + ".html", "text/html;charset=UTF-8",
                    html.getBytes(StandardCharsets.UTF_8), null);
            return J.obj("url", Files.url(f));
        });

        // ---------------------------------------------------------------- prices, stock, freight
        r.post("/api-oms/api/oms/price/calculate", R, c -> {
            JsonObject p = price(c.store, c.p("category"), c.p("shigh"));
            if (p == null) {
                throw new Fail(404, "暂无该型号的指导价");
            }
            double day = J.toDouble(J.str(p, "dayGuidePrice"), 0);
            double month = J.toDouble(J.str(p, "monthGuidePrice"), 0);
            double dayRent = J.toDouble(c.p("dayRentPrice"), day);
            JsonObject out = p.deepCopy();
            J.put(out, "guidePriceCommission", String.valueOf(Math.round(day * 0.05)));
            J.put(out, "rentPriceCommission", String.valueOf(Math.round(dayRent * 0.05)));
            J.put(out, "commissionSubtract", String.valueOf(Math.round((day - dayRent) * 0.05)));
            J.put(out, "monthGuidePrice", String.valueOf(Math.round(month)));
            return out;
        });
        r.get("/api-oms/api/order/getPriceByTypeAndMeter", C, c -> {
            JsonObject p = price(c.store, c.p("deviceType"), c.p("meter"));
            if (p == null) {
                throw new Fail(404, "暂无该型号的价格");
            }
            return J.obj("promDayPrice", J.str(p, "dayGuidePrice"), "promMonthPrice", J.str(p, "monthGuidePrice"));
        });
        r.post("/api-oms/api/order/calcPrice", C, c -> {
            JsonObject b = c.body();
            JsonObject store = c.store.get("stores", J.str(b, "storeCode"));
            if (store == null) {
                throw new Fail(500, "请先选择门店");
            }
            double km = distanceKm(J.toDouble(J.str(store, "lat"), 31.23), J.toDouble(J.str(store, "lon"), 121.47),
                    J.toDouble(J.str(b, "lat"), 31.23), J.toDouble(J.str(b, "lon"), 121.47));
            int count = 0;
            for (JsonObject d : J.objects(J.arrAt(b, "devDeamandList"))) {
                count += J.num(d, "num", 0);
            }
            long freight = Math.round((200 + km * 6) * Math.max(1, count));
            return J.obj("totalMileage", String.format("%.1f", km), "estFreightPrice", String.valueOf(freight));
        });
        r.post("/api-oms/api/order/addPrice", R, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            int count = 0;
            for (JsonObject d : J.objects(J.arrAt(b, "devDeamandList"))) {
                count += J.num(d, "num", 0);
            }
            JsonObject info = J.objAt(o, "orderInfo");
            double km = J.toDouble(info == null ? null : J.str(info, "kilometre"), 10);
            return J.obj("estFreightPrice", (double) Math.round((200 + km * 6) * Math.max(1, count)));
        });
        r.get("/api-oms/api/order/getCreditBusinessPolicyPicUrl", R, c -> Seeds.policyImage(c.store));
        r.post("/api-wms/api/virDevStock/queryLeastVirDevStockNumByCateAndWare", R, c ->
                freeCount(c.store, c.p("category"), c.p("shigh"), c.p("warehouseCode"), null));
        r.get("/api-ser/api/ser/store/selectCagoNum", R, c ->
                freeCount(c.store, c.p("category"), c.p("shighName"), null, c.p("storeCode")));
        r.get("/api-ser/api/ser/enter/getMapShowFlagByOrderCode", R, c -> {
            c.must("orders", c.need("orderCode"));
            boolean any = false;
            for (JsonObject d : Dev.ofOrder(c.store, c.p("orderCode"))) {
                any |= !J.isEmpty(d, "latitude");
            }
            return J.obj("isShow", any ? "1" : "0");
        });

        // ---------------------------------------------------------------- the order's devices
        r.get("/api-ser/api/cargo/getList", R, c -> {
            String order = c.need("orderCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                if (order.equals(J.str(d, "orderCode")) || order.equals(J.str(d, "lastOrderCode"))) {
                    boolean rented = order.equals(J.str(d, "orderCode"));
                    out.add(J.obj("brand", J.str(d, "brand"), "createDate", J.str(d, "rentDate"), "devCode", J.str(d, "devCode"),
                            "factoryCode", J.str(d, "devCode"), "productModel", J.str(d, "model"),
                            "devEnterCode", J.str(d, "devEnterCode"), "devExitCode", rented ? "" : J.str(d, "devExitCode"),
                            "devStatus", rented ? 1 : 2, "stauts", rented ? 1 : 2));
                }
            }
            return out;
        });
        r.get("/api-ser/api/cargo/getCargoDetail", R, c -> {
            JsonObject d = Dev.must(c.store, c.need("devCode"));
            JsonObject enter = c.store.get("devEnters", J.first(c.body(), "devEnterCode") == null ? J.str(d, "devEnterCode") : c.p("devEnterCode"));
            JsonObject exit = c.store.get("devExits", J.first(c.body(), "devExitCode") == null ? J.str(d, "devExitCode") : c.p("devExitCode"));
            return J.obj("enterCode", enter == null ? "" : J.str(enter, "devEnterCode"),
                    "enterStaff", enter == null ? "" : J.str(enter, "staff", ""),
                    "rentDate", J.str(d, "rentDate", ""),
                    "exitCode", exit == null ? "" : J.str(exit, "devExitCode"),
                    "exitStaff", exit == null ? "" : J.str(exit, "staff", ""),
                    "exitRentDate", J.str(d, "exitRentDate", ""));
        });
        r.get("/api-sku/api/ims/getOrderDevGpsPosition", R, c -> {
            String order = c.need("order");
            JsonArray devs = new JsonArray();
            for (JsonObject d : Dev.ofOrder(c.store, order)) {
                if (!J.isEmpty(d, "latitude")) {
                    devs.add(Stock.coordinate(d));
                }
            }
            JsonArray fences = new JsonArray();
            for (JsonObject f : c.store.findAll("gpsFences", "orderCode", order)) {
                fences.add(J.put(f.deepCopy(), "releDevDesc", Dev.ofOrder(c.store, order).size() + "台"));
            }
            return J.obj("devList", devs, "fenceList", fences);
        });
    }

    // ------------------------------------------------------------------ workflow definitions

    private static void defineFlows() {
        Flow.define(1, "orders", "订单审批", "门店总经理", 3, "approveStatus", "approvalStatus")
                .approve((c, o, a) -> {
                    if (J.num(o, "status", 10) == 10) {
                        J.put(o, "status", 20);
                    }
                })
                .voidedWhen("status", "90", "50", "60")
                .buttons(Orders::orderButtons);
        Flow.define(2, "orderApps", "加机申请", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, app, a) -> {
                    JsonObject o = c.store.get("orders", J.str(app, "orderCode"));
                    for (JsonObject d : J.objects(J.arrAt(app, "omsOrderDevAppends"))) {
                        addOrderDev(c, o, J.put(d.deepCopy(), "type", 2));
                    }
                });
        Flow.define(3, "orderApps", "换机申请", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, app, a) -> {
                    JsonObject o = c.store.get("orders", J.str(app, "orderCode"));
                    JsonObject before = c.store.get("orderDevs", J.str(J.objAt(app, "omsOrderDevBefore"), "orderDevCode"));
                    JsonObject after = J.objAt(app, "omsOrderDevAfter").deepCopy();
                    if (before != null) {
                        int n = J.num(after, "num", 0);
                        J.put(before, "num", Math.max(0, J.num(before, "num", 0) - n));
                        J.put(before, "remainNum", Math.max(0, J.num(before, "remainNum", 0) - n));
                    }
                    addOrderDev(c, o, J.put(after, "type", 1));
                });
        Flow.define(18, "contractDelays", "延期补录合同", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, d, a) -> {
                    JsonObject s = c.store.find("orderSigns", "orderCode", J.str(d, "orderCode"));
                    if (s != null) {
                        String from = J.str(s, "deadline", J.today()).substring(0, 10);
                        J.put(s, "deadline", java.time.LocalDate.parse(from).plusDays(J.num(d, "delayDays", 0)).toString());
                    }
                });
        Flow.define(19, "contractFills", "补录合同", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, f, a) -> {
                    JsonObject s = c.store.find("orderSigns", "orderCode", J.str(f, "orderCode"));
                    if (s != null) {
                        s.add("repairFiles", f.get("filePathList").deepCopy());
                        J.put(s, "contractStatus", 1);
                        J.put(s, "contractStatusName", "已盖章");
                    }
                });
    }

    private static void orderButtons(Ctx c, JsonObject o, JsonObject pending, List<JsonObject> out) {
        int status = J.num(o, "status", 10);
        boolean mine = c.userCode().equals(J.str(o, "userCode")) || c.userCode().equals(J.str(o, "createBy"));
        boolean manager = c.hasRole("门店总经理") || c.hasRole("区域总经理");
        if (status == 90 || status == 50 || status == 60) {
            return;
        }
        if (pending == null && status == 10 && mine && Flow.editable(o, Flow.def(1))) {
            out.add(Flow.button("OMS_ORDER_1001", "修改订单", "0"));
        }
        if (pending == null && manager && status >= 20) {
            out.add(Flow.button("OMS_ORDER_1004", "修改", "0"));
            out.add(Flow.button("OMS_ORDER_1014", "重新分配", "0"));
        }
        if (status == 20 && (mine || manager)) {
            out.add(Flow.button("OMS_ORDER_1002", "上传合同", "0"));
        }
        if (status >= 30) {
            JsonObject s = c.store.find("orderSigns", "orderCode", J.str(o, "orderCode"));
            boolean stamped = s != null && J.num(s, "contractStatus", 0) == 1;
            if (!stamped && Flow.pending(c.store, J.str(o, "orderCode")) == null) {
                out.add(Flow.button("OMS_ORDER_1021", "补录合同", "0"));
                out.add(Flow.button("OMS_ORDER_1022", "延期补录", "1"));
            }
            if (demandNum(c.store, o) > 0) {
                out.add(Flow.button("OMS_ORDER_1005", "发起进场", "1"));
                out.add(Flow.button("OMS_ORDER_1007", "换机", "1"));
            }
            out.add(Flow.button("OMS_ORDER_1008", "加机", "1"));
            out.add(Flow.button("OMS_ORDER_1009", "新建来款", "1"));
            out.add(Flow.button("OMS_ORDER_1010", "新建账单", "1"));
            out.add(Flow.button("OMS_ORDER_1016", "新建对账单", "1"));
            out.add(Flow.button("OMS_ORDER_1017", "应收调整", "1"));
            out.add(Flow.button("OMS_ORDER_1018", "退款", "1"));
        }
        if (status == 40) {
            out.add(Flow.button("OMS_ORDER_1006", "发起退场", "1"));
            if (Dev.ofOrder(c.store, J.str(o, "orderCode")).isEmpty()) {
                out.add(Flow.button("OMS_ORDER_1015", "结束订单", "1"));
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void validateOrder(Ctx c, JsonObject b) {
        if (J.isEmpty(b, "customerCode")) {
            throw new Fail(500, "客户不能为空");
        }
        if (c.store.get("customers", J.str(b, "customerCode")) == null) {
            throw new Fail(404, "客户不存在");
        }
        if (J.isEmpty(b, "storeCode")) {
            throw new Fail(500, "门店不能为空");
        }
        JsonObject info = J.objAt(b, "orderInfo");
        if (info == null || J.isEmpty(info, "balanceType")) {
            throw new Fail(500, "结算类型不能为空");
        }
        for (JsonObject d : J.objects(J.arrAt(b, "orderDevList"))) {
            if (J.num(d, "num", 0) <= 0) {
                throw new Fail(500, "请添加数量");
            }
            if (J.isEmpty(d, "useDate")) {
                throw new Fail(500, "用车日期 不能为空");
            }
        }
    }

    private static void fillInfo(Store s, JsonObject o, JsonObject info) {
        Link.dictName(s, info, "jobType", "vip_project_work_type", "jobTypeName");
        Link.dictName(s, info, "balanceType", "vip_project_payment_way", "balanceTypeName");
        Link.fill(s, info);
        JsonObject prov = s.find("cities", "value", J.str(info, "province"));
        if (prov != null) {
            J.put(info, "provinceName", J.str(prov, "regionName"));
        }
        JsonObject city = s.find("cities", "value", J.str(info, "city"));
        if (city != null) {
            J.put(info, "cityName", J.str(city, "regionName"));
        }
        JsonObject cu = s.get("customers", J.str(o, "customerCode"));
        if (cu != null) {
            J.put(info, "entAuthStatus", J.num(cu, "entAuthStatus", 0));
            J.put(info, "userAuthStatus", Crm.contactAuthed(s, cu) ? 1 : 0);
            JsonObject cr = Crm.credit(s, cu);
            J.put(info, "creditLevel", J.str(cr, "creditLevel"));
            J.put(info, "creditScore", J.str(cr, "creditScore"));
        }
        if (info.has("cautionMoneyValue") && !info.get("cautionMoneyValue").isJsonNull()) {
            J.put(info, "cautionMoneyValue", J.toDouble(J.str(info, "cautionMoneyValue"), 0));
        } else {
            J.put(info, "cautionMoneyValue", 0.0);
        }
    }

    static JsonObject addOrderDev(Ctx c, JsonObject o, JsonObject d) {
        d.remove("orderDevCode");
        d.remove("id");
        J.put(d, "orderCode", J.str(o, "orderCode"));
        int num = J.num(d, "num", 0);
        J.put(d, "num", num);
        J.put(d, "remainNum", num);
        J.put(d, "matchDevNum", 0);
        J.put(d, "lockFlag", 0);
        J.putIfEmpty(d, "type", 0);
        J.putIfEmpty(d, "source", J.num(o, "source", 0));
        Dev.names(c.store, d);
        Link.fill(c.store, d);
        J.put(d, "showTypeName", J.str(d, "shighName", "") + J.str(d, "categoryName", ""));
        double day = J.toDouble(J.str(d, "dayRentPrice"), 0);
        JsonObject guide = price(c.store, J.str(d, "category"), J.str(d, "shigh"));
        if (guide != null) {
            // the guide prices and commissions of the model, as price/calculate gives them when the row is priced
            double dayGuide = J.toDouble(J.str(guide, "dayGuidePrice"), 0);
            J.putIfEmpty(d, "dayGuidePrice", J.str(guide, "dayGuidePrice"));
            J.putIfEmpty(d, "monthGuidePrice", J.str(guide, "monthGuidePrice"));
            J.putIfEmpty(d, "guidePriceCommission", String.valueOf(Math.round(dayGuide * 0.05)));
            J.putIfEmpty(d, "rentPriceCommission", String.valueOf(Math.round(day * 0.05)));
        }
        J.put(d, "estimateCost", String.valueOf(Math.round(day * num * J.num(d, "days", 0))));
        c.stampNew(d);
        return c.store.insert("orderDevs", d);
    }

    private static void unlock(Ctx c, JsonObject d) {
        J.put(d, "lockFlag", 0);
        J.remove(d, "payTimeCountDown");
        Entries.release(c, J.str(d, "orderDevCode"));
        for (JsonObject dev : c.store.rows("devices")) {
            if (J.str(d, "orderDevCode").equals(J.str(dev, "lockedFor"))) {
                J.remove(dev, "lockedFor");
            }
        }
    }

    private static JsonObject history(Ctx c, JsonObject o, JsonObject target, int type, String description, int num) {
        String coll = null;
        for (String cand : new String[]{"orderApps", "contractFills", "contractDelays"}) {
            String key = c.store.keyOf(cand);
            if (!J.isEmpty(target, key) && c.store.get(cand, J.str(target, key)) == target) {
                coll = cand;
            }
        }
        String code = J.str(target, c.store.keyOf(coll));
        JsonObject h = J.obj("orderDevWfCode", code, "coll", coll, "orderCode", J.str(o, "orderCode"), "applyTime", J.now(),
                "approveStatus", Flow.IN_APPROVAL, "approveStatusCN", label(APPROVAL, Flow.IN_APPROVAL), "description",
                description, "num", num, "type", type, "createByName", c.userName());
        c.store.insert("orderHis", h);
        return h;
    }

    private static int sum(List<JsonObject> rows, String field) {
        int n = 0;
        for (JsonObject r : rows) {
            n += J.num(r, field, 0);
        }
        return n;
    }

    static int demandNum(Store s, JsonObject o) {
        return sum(s.findAll("orderDevs", "orderCode", J.str(o, "orderCode")), "remainNum");
    }

    /** An order as the app reads it: with orderInfo, orderDevList, orderSign and its counters. */
    static JsonObject view(Store s, JsonObject o) {
        JsonObject v = o.deepCopy();
        String code = J.str(o, "orderCode");
        JsonArray devs = new JsonArray();
        boolean open = J.num(o, "status", 10) < 50;
        for (JsonObject d : s.findAll("orderDevs", "orderCode", code)) {
            JsonObject dv = d.deepCopy();
            // a demand can still be rescheduled (use date, locked vehicles) while some of it has not entered
            int locked = Dev.lockedFor(s, J.str(d, "orderDevCode"));
            J.put(dv, "operateFlag", open && (J.num(d, "remainNum", 0) > 0 || locked > 0));
            if (locked > 0) {
                J.put(dv, "lockFlag", 1);
            }
            devs.add(dv);
        }
        v.add("orderDevList", devs);
        J.put(v, "demandNum", demandNum(s, o));
        J.put(v, "matchFinishCount", Dev.ofOrder(s, code).size() + countReturned(s, code));
        int status = J.num(o, "status", 10);
        J.put(v, "statusName", label(STATUS, status));
        int ap = J.num(o, "approveStatus", 1);
        J.put(v, "approvalstatusName", label(APPROVAL, ap));
        JsonObject sign = s.find("orderSigns", "orderCode", code);
        if (sign != null) {
            v.add("orderSign", signView(s, sign));
        }
        JsonObject cu = s.get("customers", J.str(o, "customerCode"));
        if (cu != null) {
            J.put(v, "entAuthStatus", J.num(cu, "entAuthStatus", 0));
            J.put(v, "userAuthStatus", Crm.contactAuthed(s, cu) ? 1 : 0);
        }
        J.putIfEmpty(v, "createName", J.str(o, "createName"));
        J.put(v, "approvalPageFlag", Flow.pending(s, code) != null);
        return v;
    }

    private static int countReturned(Store s, String orderCode) {
        int n = 0;
        for (JsonObject d : s.rows("devices")) {
            n += orderCode.equals(J.str(d, "lastOrderCode")) ? 1 : 0;
        }
        return n;
    }

    static JsonObject signView(Store s, JsonObject sign) {
        JsonObject v = sign.deepCopy();
        JsonArray files = new JsonArray();
        for (JsonObject img : J.objects(Files.images(s, J.str(sign, "fileid")))) {
            files.add(J.obj("relativePath", J.str(img, "path"), "absolutePath", J.str(img, "path")));
        }
        v.add("filePathList", files);
        J.putIfEmpty(v, "licenseFilePathList", new JsonArray());
        J.putIfEmpty(v, "repairFiles", new JsonArray());
        return v;
    }

    static List<JsonObject> matches(JsonObject sheet, String demandsField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : J.objects(J.arrAt(sheet, demandsField))) {
            out.addAll(J.objects(J.arrAt(d, "matchList")));
        }
        return out;
    }

    static JsonObject price(Store s, String category, String shigh) {
        for (JsonObject p : J.objects(J.arrAt(s.extras(), "prices"))) {
            if (same(J.str(p, "category"), category, Dev.categoryName(s, category))
                    && same(J.str(p, "shigh"), shigh, Dev.shighName(s, shigh))) {
                return p;
            }
        }
        return null;
    }

    private static boolean same(String have, String code, String name) {
        return have != null && (have.equals(code) || have.equals(name));
    }

    /** Free devices of a model in a warehouse (or store), not locked for another demand. */
    static int freeCount(Store s, String category, String shigh, String warehouseCode, String storeCode) {
        int n = 0;
        for (JsonObject d : s.rows("devices")) {
            boolean cat = category == null || category.isEmpty() || category.equals(J.str(d, "category"))
                    || category.equals(J.str(d, "categoryName"));
            boolean sh = shigh == null || shigh.isEmpty() || shigh.equals(J.str(d, "shigh")) || shigh.equals(J.str(d, "shighName"));
            boolean wh = warehouseCode == null || warehouseCode.isEmpty() || warehouseCode.equals(J.str(d, "warehouseCode"));
            boolean st = storeCode == null || storeCode.isEmpty() || storeCode.equals(J.str(d, "storeCode"));
            if (cat && sh && wh && st && Dev.status(d) == Dev.FREE && J.isEmpty(d, "lockedFor")) {
                n++;
            }
        }
        return n;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Voids a record: its open approval is closed and a log line written. */
    static void voidRecord(Ctx c, JsonObject rec, String keyField) {
        String key = J.str(rec, keyField);
        JsonObject a = Flow.pending(c.store, key);
        if (a != null) {
            J.put(a, "finished", true);
            J.put(a, "status", Flow.WITHDRAWN);
        }
        J.put(rec, "invalidReason", c.any("invalidReason", "reason"));
        J.put(rec, "invalidType", c.p("invalidType"));
        J.put(rec, "invalidName", c.p("invalidName"));
        Flow.note(c, key, "作废", c.any("invalidReason", "reason"));
        c.stampUpdate(rec);
    }
}
