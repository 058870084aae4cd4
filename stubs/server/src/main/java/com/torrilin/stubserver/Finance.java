// Stand-in backend, finance endpoints: charges (来款), settlements (结算/账单), statements (对账单),
// receivable adjustments (应收调整), refunds (退款), stop reports (报停, BT) and sales stop reports
// (销售报停, SALEBT), store transfers (调拨). Amounts are computed from the stored records.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torrilin.stubserver.Routes.C;
import static com.torrilin.stubserver.Routes.R;

final class Finance {
    private Finance() {
    }

    static void install(Routes r) {
        defineFlows();

        // ---------------------------------------------------------------- charges
        r.get("/api-fms/api/requisition/list", C, c -> c.q("charges")
                .eq("serviceStatus", "serviceStatus").eq("approveStatus", "serviceStatus").eq("orderCode", "orderCode")
                .like("key", "payreqCode", "customerName", "orderCode", "projectName").noAuto().page());
        r.get("/api-fms/api/requisition/detail", C, c -> chargeDetail(c.store, c.must("charges", c.need("order"))));
        r.post("/api-fms/api/requisition/create", C, c -> {
            JsonObject b = c.body();
            checkCharge(c, b);
            JsonObject ch = c.stampNew(b);
            J.put(ch, "serviceStatus", 1);
            J.put(ch, "payReqCustName", J.str(ch, "customerName"));
            J.put(ch, "source", J.num(b, "source", 0));
            Link.fill(c.store, ch);
            J.put(ch, "devCount", Dev.ofOrder(c.store, J.str(ch, "orderCode")).size());
            c.store.insert("charges", ch);
            Flow.submit(c, 9, ch, "来款单-" + J.str(ch, "customerName", ""));
            return new StubServer.Msg("提交成功", J.str(ch, "payreqCode"));
        });
        r.post("/api-fms/api/requisition/update", C, c -> {
            JsonObject b = c.body();
            JsonObject ch = c.must("charges", c.need("payreqCode"));
            if (Flow.pending(c.store, J.str(ch, "payreqCode")) != null || J.num(ch, "serviceStatus", 1) == 2) {
                throw new Fail(500, "当前状态不可修改");
            }
            checkCharge(c, b);
            J.merge(ch, b);
            J.put(ch, "serviceStatus", 1);
            c.stampUpdate(ch);
            Flow.submit(c, 9, ch, "来款单-" + J.str(ch, "customerName", ""));
            return new StubServer.Msg("提交成功", null);
        });

        // ---------------------------------------------------------------- settlements
        r.get("/api-fms/api/settle/list", C, c -> c.q("settlements")
                .eq("serviceStatus", "serviceStatus").eq("approveStatus", "serviceStatus").eq("orderCode", "orderCode")
                .eq("settlementCode", "settlementCode").eq("storeCode", "storeCode").like("customerName", "customerName")
                .like("key", "settlementCode", "customerName", "orderCode", "projectName").noAuto().page());
        r.get("/api-fms/api/settle/detail", C, c -> settlementView(c.store, c.must("settlements", c.need("settlementCode"))));
        r.get("/api-fms/api/settle/wx/settleApproveInfo", R, c -> {
            JsonObject s = c.must("settlements", c.need("settlementCode"));
            JsonObject v = settlementView(c.store, s);
            JsonObject bal = balances(c.store, J.str(s, "orderCode"));
            J.put(v, "finSettlementDevPojo", J.obj("arrearageAmount1", J.str(bal, "receivableBalance")));
            return v;
        });
        r.get("/api-fms/api/settle/getHasNoAppro", C, c -> {
            String order = c.need("order");
            c.must("orders", order);
            for (JsonObject s : c.store.findAll("settlements", "orderCode", order)) {
                if (J.num(s, "serviceStatus", 1) == 1 && J.num(s, "delFlag", 0) == 0) {
                    throw new Fail(500, "该订单有未审批的账单，请审批后再新建");
                }
            }
            return null;
        });
        r.get("/api-fms/api/settle/orderDevList", C, c -> {
            String order = c.need("orderCode");
            JsonArray devs = new JsonArray();
            for (JsonObject d : orderDevices(c.store, order)) {
                devs.add(J.obj("devFactoryCode", J.str(d, "devCode"), "devModelCode", J.str(d, "model"),
                        "devEnterCode", J.str(d, "devEnterCode"), "beginDate", dateOnly(J.str(d, "rentDate")),
                        "endDate", c.p("expireDate"), "canEdit", "0", "editable", true, "selected", false));
            }
            return J.obj("devList", devs, "notEdit", new JsonArray());
        });
        r.post("/api-fms/api/v2/settle/orderInfo", R, c -> {
            String order = c.need("orderId", "orderCode");
            c.must("orders", order);
            JsonArray devs = new JsonArray();
            for (JsonObject d : orderDevices(c.store, order)) {
                boolean rented = order.equals(J.str(d, "orderCode"));
                String begin = dateOnly(J.str(d, "rentDate"));
                String last = lastSettled(c.store, order, J.str(d, "devCode"));
                devs.add(J.obj("devFactoryCode", J.str(d, "devCode"), "devModelCode", J.str(d, "model"),
                        "devEnterCode", J.str(d, "devEnterCode"), "orderCode", order,
                        "beginRentDate", begin, "exitRentDate", rented ? "" : dateOnly(J.str(d, "exitRentDate")),
                        "beginDate", last == null ? begin : last, "endDate", rented ? J.today() : dateOnly(J.str(d, "exitRentDate")),
                        "lastDate", last == null ? "" : last, "category", J.str(d, "category"), "categoryDesc", J.str(d, "categoryName"),
                        "meter", J.str(d, "shigh"), "meterDesc", J.str(d, "shighName"),
                        "rentStatus", rented ? "2" : "1", "rentStatusDesc", rented ? "在租" : "已退租", "day", 0, "selected", false));
            }
            List<Map<String, String>> reqs = new ArrayList<>();
            for (JsonObject ch : c.store.findAll("charges", "orderCode", order)) {
                if (J.num(ch, "serviceStatus", 1) == 2) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("code", J.str(ch, "payreqCode"));
                    m.put("reqAmount", J.str(ch, "reportAmount"));
                    m.put("date", J.str(ch, "paymentTime"));
                    reqs.add(m);
                }
            }
            List<Map<String, String>> refunds = new ArrayList<>();
            for (JsonObject rf : c.store.findAll("refunds", "orderCode", order)) {
                if (J.num(rf, "approveStatus", 0) == Flow.APPROVED_DONE) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("code", J.str(rf, "refundCode"));
                    m.put("refAmount", J.str(rf, "refundAmount"));
                    refunds.add(m);
                }
            }
            return J.obj("devList", devs, "requisitionList", J.el(reqs), "refundList", J.el(refunds), "couponList", new JsonArray());
        });
        Routes.H createSettlement = c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", c.need("orderCode"));
            List<JsonObject> devs = J.objects(J.arrAt(b, "settlementDevList"));
            if (devs.isEmpty()) {
                throw new Fail(500, "请选择设备");
            }
            double total = 0;
            for (JsonObject d : devs) {
                String begin = dateOnly(J.str(d, "beginDate"));
                String end = dateOnly(J.str(d, "endDate"));
                if (begin == null || end == null || begin.isEmpty() || end.isEmpty()) {
                    throw new Fail(500, "请选择设备账单开始/截止时间");
                }
                if (end.compareTo(begin) < 0) {
                    throw new Fail(500, "开始时间不能大于截止时间");
                }
                int days = days(begin, end);
                double price = dayPrice(c.store, J.str(d, "devFactoryCode"), o);
                J.put(d, "days", days);
                J.put(d, "amount", String.valueOf(Math.round(days * price)));
                J.put(d, "settlementDevCode", c.store.nextCode("ZDX"));
                total += days * price;
            }
            JsonObject s = c.stampNew(b);
            s.add("settlementDevList", J.arr(devs));
            J.put(s, "serviceStatus", 1);
            J.put(s, "delFlag", 0);
            J.put(s, "applyDate", J.now());
            J.put(s, "settlementAmount", String.valueOf(Math.round(total)));
            Link.fill(c.store, s);
            c.store.insert("settlements", s);
            Flow.submit(c, 10, s, "账单-" + J.str(s, "customerName", ""));
            return new StubServer.Msg("提交成功", J.str(s, "settlementCode"));
        };
        r.post("/api-fms/api/settle/create", C, createSettlement);
        r.post("/api-fms/api/v2/settle/create", R, createSettlement);
        r.post("/api-fms/api/settle/cancel", C, c -> {
            JsonObject s = c.must("settlements", c.need("settlementCode"));
            if (J.num(s, "delFlag", 0) == 1) {
                throw new Fail(500, "此账单已经被作废");
            }
            Orders.voidRecord(c, s, "settlementCode");
            J.put(s, "delFlag", 1);
            return new StubServer.Msg("作废成功", null);
        });

        // ---------------------------------------------------------------- statements
        r.get("/api-fms/api/statement/list", R, c -> c.q("bills")
                .eq("serviceStatus", "serviceStatus").eq("orderCode", "orderCode").eq("statementCode", "statementCode")
                .like("searchKey", "statementCode", "customerName", "orderCode", "projectName").noAuto().page());
        r.get("/api-fms/api/statement/detail", R, c -> {
            JsonObject b = c.must("bills", c.need("code")).deepCopy();
            b.add("filePath", J.arr(Files.urls(c.store, J.str(b, "fileid"))));
            J.put(b, "deviceCount", J.objects(J.arrAt(b, "settlementDevList")).size());
            return b;
        });
        r.get("/api-fms/api/statement/orderDevList", R, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : orderDevices(c.store, c.need("orderCode"))) {
                out.add(J.obj("devFactoryCode", J.str(d, "devCode"), "devModelCode", J.str(d, "model"),
                        "devEnterCode", J.str(d, "devEnterCode"), "beginDate", dateOnly(J.str(d, "rentDate")), "endDate", "",
                        "canEdit", "0"));
            }
            return out;
        });
        r.post("/api-fms/api/statement/create", R, c -> {
            JsonObject b = c.body();
            c.must("orders", c.need("orderCode"));
            List<JsonObject> devs = J.objects(J.arrAt(b, "statementDevList"));
            if (devs.isEmpty()) {
                throw new Fail(500, "该订单下 没有设备");
            }
            for (JsonObject d : devs) {
                if (J.isEmpty(d, "endDate")) {
                    throw new Fail(500, "请设置对账截止日");
                }
            }
            JsonObject s = c.stampNew(b);
            s.remove("statementDevList");
            s.add("settlementDevList", J.arr(devs));
            J.put(s, "serviceStatus", 1);
            J.put(s, "approvestatus", 1);
            J.put(s, "applyDate", J.now());
            J.put(s, "deviceCount", devs.size());
            Link.fill(c.store, s);
            c.store.insert("bills", s);
            return new StubServer.Msg("新建对账单成功", J.str(s, "statementCode"));
        });

        // ---------------------------------------------------------------- receivables and refunds
        r.get("/api-fms/api/v1/adjustment/list4App", R, c -> c.q("receivables").eq("status", "approveStatus")
                .eq("orderCode", "orderCode").like("searchKey", "adjReceivableCode", "custName", "orderCode").noAuto().page());
        r.get("/api-fms/api/v1/adjustment/detail", R, c -> c.must("receivables", c.need("adjReceivableCode")).deepCopy());
        r.get("/api-fms/api/v1/adjustment/orderDeviceList", R, c -> {
            String key = c.p("searchKey");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : orderDevices(c.store, c.need("orderCode"))) {
                if (key == null || key.isEmpty() || J.str(d, "devCode").contains(key)) {
                    out.add(J.obj("deviceId", J.str(d, "devCode"), "brandName", J.str(d, "brand"), "devEnterCode",
                            J.str(d, "devEnterCode"), "model", J.str(d, "model"), "checked", false));
                }
            }
            return out;
        });
        r.post("/api-fms/api/v1/adjustment/addOrUpdateReceivablesAdjustment", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "adjTypeCode")) {
                throw new Fail(500, "请选择调整类型");
            }
            if (J.toDouble(J.str(b, "adjAmount"), 0) <= 0) {
                throw new Fail(500, "调整金额需大于0");
            }
            if (J.isEmpty(b, "adjReason")) {
                throw new Fail(500, "请输入调整原因");
            }
            JsonObject rec = upsert(c, "receivables", "adjReceivableCode", b, 16);
            Link.dictName(c.store, rec, "adjTypeCode", "fms_adj_type", "adjTypeName");
            J.putIfEmpty(rec, "adjDevNum", J.objects(J.arrAt(rec, "finReceivablesAdjDeviceRelVos")).size() + "台");
            return new StubServer.Msg("提交成功", J.str(rec, "adjReceivableCode"));
        });
        r.post("/api-fms/api/v1/adjustment/cancelReceivablesAdj", R, c -> cancel(c, "receivables", "adjReceivableCode"));
        r.get("/api-fms/api/v1/refund/list4App", R, c -> c.q("refunds").eq("status", "approveStatus")
                .eq("orderCode", "orderCode").like("searchKey", "refundCode", "custName", "orderCode").noAuto().page());
        r.get("/api-fms/api/v1/refund/detail", R, c -> {
            JsonObject rf = c.must("refunds", c.need("refundCode")).deepCopy();
            // the backend answers every amount, 0 when the refund's reason leaves it unset
            for (String f : new String[]{"receivableBalance", "totalPayreqAmount", "refundAmount", "bondAmount",
                    "originalTotalPayreqAmount", "afterTotalPayreqAmount"}) {
                J.putIfEmpty(rf, f, 0);
            }
            return rf;
        });
        r.get("/api-fms/api/v1/refund/getReceivable", R, c -> balances(c.store, c.must("orders", c.need("orderCode")).get("orderCode").getAsString()));
        r.get("/api-fms/api/v1/refund/orderCustNameList", R, c -> {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject ch : c.store.findAll("charges", "orderCode", c.need("orderCode"))) {
                if (J.num(ch, "serviceStatus", 1) == 2) {
                    String payer = J.str(ch, "payReqCustName", J.str(ch, "customerName", ""));
                    sums.put(payer, sums.getOrDefault(payer, 0.0) + J.toDouble(J.str(ch, "reportAmount"), 0));
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                out.add(J.obj("payReqCustName", e.getKey(), "totalPayreqAmount", money(e.getValue())));
            }
            return out;
        });
        r.get("/api-fms/api/v1/refund/payreqListOfCust", R, c -> {
            String payer = c.p("payReqCustName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ch : c.store.findAll("charges", "orderCode", c.need("orderCode"))) {
                if (J.num(ch, "serviceStatus", 1) == 2 && (payer == null || payer.isEmpty()
                        || payer.equals(J.str(ch, "payReqCustName")))) {
                    out.add(ch.deepCopy());
                }
            }
            return out;
        });
        r.post("/api-fms/api/v1/refund/addOrUpdateRefund", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "payee")) {
                throw new Fail(500, "收款人不能为空");
            }
            double amount = J.toDouble(J.str(b, "refundAmount"), 0);
            if (amount <= 0) {
                throw new Fail(500, "退款金额不能为空");
            }
            JsonObject bal = balances(c.store, J.str(b, "orderCode"));
            if (amount > J.toDouble(J.str(bal, "totalPayreqAmount"), 0)) {
                throw new Fail(500, "退款金额必须小于累计来款金额");
            }
            JsonObject rec = upsert(c, "refunds", "refundCode", b, 17);
            Link.dictName(c.store, rec, "refundReasonType", "fms_refund_reason_type", "refundReasonName");
            J.put(rec, "refundTypeName", "1".equals(J.str(rec, "refundType")) ? "微信" : "2".equals(J.str(rec, "refundType")) ? "支付宝" : "银行卡");
            return new StubServer.Msg("提交成功", J.str(rec, "refundCode"));
        });
        r.post("/api-fms/api/v1/refund/cancelRefund", R, c -> cancel(c, "refunds", "refundCode"));

        // ---------------------------------------------------------------- BT (报停) and SALEBT (销售报停)
        r.get("/api-ser/api/ser/repair/serviceStop/serviceStopList", R, c -> c.q("bts").eq("status", "status")
                .like("searchKey", "stopCode", "customerName", "devCode", "repairCode").noAuto().page());
        r.get("/api-ser/api/ser/repair/serviceStop/getServiceStopDetail", R, c -> c.must("bts", c.need("stopCode")).deepCopy());
        r.post("/api-ser/api/ser/repair/serviceStop/addServiceStop", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "stopReason")) {
                throw new Fail(500, "原因不能为空");
            }
            JsonObject d = Dev.must(c.store, J.str(b, "devCode"));
            JsonObject bt = c.stampNew(b);
            J.put(bt, "status", 10);
            J.putIfEmpty(bt, "stopBeginTime", J.now());
            J.putIfEmpty(bt, "orderCode", J.str(d, "orderCode"));
            J.putIfEmpty(bt, "devType", J.str(d, "model"));
            J.put(bt, "warehouseCode", J.str(d, "warehouseCode"));
            JsonObject repair = c.store.get("repairs", J.str(b, "repairCode"));
            if (repair != null) {
                for (String f : new String[]{"contactName", "contactTel", "projectCode", "projectName", "storeCode", "storeName",
                        "serviceStaff", "serviceStaffName"}) {
                    J.putIfEmpty(bt, f, J.str(repair, f));
                }
                J.put(bt, "serviceStaffCode", J.str(repair, "serviceStaff"));
                J.put(bt, "repairAddDate", J.str(repair, "createDate"));
            }
            Link.fill(c.store, bt);
            statusName(bt, BT_STATUS);
            c.store.insert("bts", bt);
            Flow.submit(c, 13, bt, "报停-" + J.str(bt, "devCode", ""));
            return new StubServer.Msg("提交成功", J.str(bt, "stopCode"));
        });
        r.post("/api-ser/api/ser/repair/serviceStop/repairUpdate", R, c -> {
            JsonObject b = c.body();
            JsonObject bt = c.must("bts", c.need("stopCode"));
            if (!Flow.editable(bt, Flow.def(13))) {
                throw new Fail(500, "当前状态不可修改");
            }
            J.merge(bt, b);
            c.stampUpdate(bt);
            Flow.submit(c, 13, bt, "报停-" + J.str(bt, "devCode", ""));
            return new StubServer.Msg("提交成功", null);
        });
        r.post("/api-ser/api/ser/repair/serviceStop/repairStopCancel", R, c -> {
            JsonObject bt = c.must("bts", c.need("invalidCode"));
            if (J.num(bt, "status", 0) == 60) {
                throw new Fail(500, "该单据已作废");
            }
            if (J.num(bt, "status", 0) == 20) {
                JsonObject d = Dev.get(c.store, J.str(bt, "devCode"));
                if (d != null && Dev.status(d) == Dev.STOPPED) {
                    Dev.setStatus(d, Dev.RENTED);
                }
            }
            Orders.voidRecord(c, bt, "stopCode");
            J.put(bt, "status", 60);
            statusName(bt, BT_STATUS);
            return new StubServer.Msg("作废成功", null);
        });
        r.get("/api-ser/api/ser/repair/salesStop/salesStopList", R, c -> c.q("salebts").eq("status", "status")
                .like("searchKey", "stopCode", "customerName", "orderCode").noAuto().page());
        r.get("/api-ser/api/ser/repair/salesStop/getSalesStopDetail", R, c -> c.must("salebts", c.need("stopCode")).deepCopy());
        r.get("/api-ser/api/ser/repair/salesStop/getSalesStopDevDetail", R, c -> {
            String code = c.need("stopDevCode");
            for (JsonObject s : c.store.rows("salebts")) {
                for (JsonObject d : J.objects(J.arrAt(s, "devList"))) {
                    if (code.equals(J.str(d, "stopDevCode"))) {
                        return d.deepCopy();
                    }
                }
            }
            throw new Fail(404, "报停设备不存在");
        });
        r.post("/api-ser/api/ser/repair/salesStop/salesStopAddOrUpdate", R, c -> {
            JsonObject b = c.body();
            JsonObject o = c.must("orders", J.str(b, "orderCode") == null ? "" : J.str(b, "orderCode"));
            List<JsonObject> devs = J.objects(J.arrAt(b, "devList"));
            if (devs.isEmpty()) {
                throw new Fail(500, "报停设备不能为空");
            }
            if (J.isEmpty(b, "stopReason")) {
                throw new Fail(500, "原因不能为空");
            }
            String begin = J.str(b, "stopBeginTime");
            String end = J.str(b, "stopEndTime");
            if (begin == null || end == null || begin.isEmpty() || end.isEmpty()) {
                throw new Fail(500, "报停开始/结束时间不能为空");
            }
            if (begin.compareTo(end) > 0) {
                throw new Fail(500, "开始时间不能大于结束时间");
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : devs) {
                JsonObject dev = Dev.must(c.store, J.str(d, "devCode"));
                if (!J.str(o, "orderCode").equals(J.str(dev, "orderCode"))) {
                    throw new Fail(500, "设备" + J.str(d, "devCode") + "不在该订单");
                }
                JsonObject v = d.deepCopy();
                J.put(v, "stopDevCode", c.store.nextCode("BTX"));
                J.put(v, "stopDevStatus", 10);
                J.put(v, "stopDevStatusDesc", "待报停");
                J.put(v, "stopBeginTime", begin);
                J.put(v, "stopEndTime", end);
                J.put(v, "stopDays", stopDays(begin, end));
                J.put(v, "devType", J.str(dev, "model"));
                list.add(v);
            }
            JsonObject s = c.store.get("salebts", J.str(b, "stopCode"));
            b.remove("devList");
            if (s == null) {
                s = c.stampNew(b);
                s.remove("stopCode");
                J.put(s, "status", 10);
                Link.fill(c.store, s);
                J.put(s, "customerManager", J.str(o, "userManagerName"));
                c.store.insert("salebts", s);
            } else {
                if (!Flow.editable(s, Flow.def(14))) {
                    throw new Fail(500, "当前状态不可修改");
                }
                J.merge(s, b);
                c.stampUpdate(s);
            }
            s.add("devList", list);
            statusName(s, BT_STATUS);
            Flow.submit(c, 14, s, "销售报停-" + J.str(s, "customerName", ""));
            return new StubServer.Msg("提交成功", J.str(s, "stopCode"));
        });
        r.post("/api-ser/api/ser/repair/salesStop/salesStopFinish", R, c -> {
            String devCode = c.need("stopDevCode");
            for (JsonObject s : c.store.rows("salebts")) {
                for (JsonObject d : J.objects(J.arrAt(s, "devList"))) {
                    if (devCode.equals(J.str(d, "stopDevCode"))) {
                        if (J.num(d, "stopDevStatus", 0) != 20) {
                            throw new Fail(500, "该设备不在报停中");
                        }
                        J.put(d, "stopDevStatus", 30);
                        J.put(d, "stopDevStatusDesc", "已启用");
                        J.put(d, "openBeginTime", J.str(c.body(), "openBeginTime", J.now()));
                        JsonObject dev = Dev.get(c.store, J.str(d, "devCode"));
                        if (dev != null && Dev.status(dev) == Dev.STOPPED) {
                            Dev.setStatus(dev, Dev.RENTED);
                        }
                        boolean all = true;
                        for (JsonObject x : J.objects(J.arrAt(s, "devList"))) {
                            all &= J.num(x, "stopDevStatus", 0) == 30;
                        }
                        if (all) {
                            J.put(s, "status", 30);
                            statusName(s, BT_STATUS);
                        }
                        return new StubServer.Msg("启用成功", null);
                    }
                }
            }
            throw new Fail(404, "报停设备不存在");
        });
        r.post("/api-ser/api/ser/repair/salesStop/salasStopCancel", R, c -> {
            JsonObject s = c.must("salebts", c.need("invalidCode"));
            if (J.num(s, "status", 0) == 60) {
                throw new Fail(500, "该单据已作废");
            }
            for (JsonObject d : J.objects(J.arrAt(s, "devList"))) {
                JsonObject dev = Dev.get(c.store, J.str(d, "devCode"));
                if (dev != null && Dev.status(dev) == Dev.STOPPED) {
                    Dev.setStatus(dev, Dev.RENTED);
                }
            }
            Orders.voidRecord(c, s, "stopCode");
            J.put(s, "status", 60);
            statusName(s, BT_STATUS);
            return new StubServer.Msg("作废成功", null);
        });
        r.get("/api-ser/api/cargo/getRentingDevList", R, c -> {
            String order = c.need("orderCode");
            String key = c.p("devCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : Dev.ofOrder(c.store, order)) {
                if (Dev.status(d) == Dev.RENTED && (key == null || key.isEmpty() || J.str(d, "devCode").contains(key))) {
                    out.add(J.obj("devCode", J.str(d, "devCode"), "devType", J.str(d, "model"), "storeCode", J.str(d, "storeCode"),
                            "brand", J.str(d, "brand"), "devEnterCode", J.str(d, "devEnterCode"),
                            "selfIdentity", J.str(d, "selfIdentity"), "category", J.str(d, "category"),
                            "categoryCode", J.str(d, "category"), "categoryName", J.str(d, "categoryName"),
                            "shigh", J.str(d, "shigh"), "shighName", J.str(d, "shighName"), "devStatus", Dev.status(d)));
                }
            }
            return out;
        });

        // ---------------------------------------------------------------- transfers
        r.get("/api-ser/api/ser/allot/serDevAllotList", R, c -> c.q("transfers")
                .like("query", "allotCode", "oldStoreName", "storeName", "reason").eq("status", "status").noAuto().page());
        r.get("/api-ser/api/ser/allot/serDevAllotByCode", R, c -> c.must("transfers", c.need("devAllotCode")).deepCopy());
        r.post("/api-ser/api/ser/allot", R, c -> {
            JsonObject b = c.body();
            if (J.isEmpty(b, "oldStoreCode")) {
                throw new Fail(500, "请选择调出门店");
            }
            if (J.isEmpty(b, "storeCode")) {
                throw new Fail(500, "请选择调入门店");
            }
            if (J.str(b, "oldStoreCode").equals(J.str(b, "storeCode"))) {
                throw new Fail(500, "调出门店和调入门店不能相同");
            }
            List<JsonObject> details = J.objects(J.arrAt(b, "serDevAllotOutModelDetail"));
            if (details.isEmpty()) {
                throw new Fail(500, "请添加设备需求");
            }
            JsonObject t = c.store.get("transfers", J.str(b, "allotCode"));
            if (t != null && Flow.pending(c.store, J.str(t, "allotCode")) != null) {
                throw new Fail(500, "该调拨单审批中");
            }
            JsonArray ds = new JsonArray();
            for (JsonObject d : details) {
                if (J.num(d, "number", 0) <= 0) {
                    throw new Fail(500, "台量 不能为空");
                }
                JsonObject v = d.deepCopy();
                J.put(v, "allotDetailCode", c.store.nextCode("DBX"));
                J.put(v, "remain", J.num(d, "number", 0));
                J.put(v, "deviceNum", 0);
                v.add("list", new JsonArray());
                Dev.names(c.store, v);
                ds.add(v);
            }
            b.remove("serDevAllotOutModelDetail");
            if (t == null) {
                t = c.stampNew(b);
                t.remove("allotCode");
                c.store.insert("transfers", t);
            } else {
                J.merge(t, b);
                c.stampUpdate(t);
            }
            J.put(t, "status", 10);
            JsonObject from = c.store.get("stores", J.str(t, "oldStoreCode"));
            J.put(t, "oldStoreName", from == null ? null : J.str(from, "deptName"));
            J.remove(t, "storeName");
            Link.fill(c.store, t);
            for (JsonObject d : J.objects(ds)) {
                J.put(d, "allotCode", J.str(t, "allotCode"));
            }
            t.add("serDevAllotOutModelDetail", ds);
            Flow.submit(c, 8, t, "调拨-" + J.str(t, "oldStoreName", "") + "→" + J.str(t, "storeName", ""));
            return new StubServer.Msg("提交成功", J.str(t, "allotCode"));
        });
        r.post("/api-ser/api/ser/allot/ServiceAddOut", R, c -> {
            JsonObject t = c.must("transfers", c.need("allotCode"));
            if (J.num(t, "status", 0) != 20) {
                throw new Fail(500, "当前状态不可分派");
            }
            J.put(t, "outServiceStaff", c.need("serviceCode"));
            J.put(t, "outServiceStaffName", c.p("serviceName"));
            J.put(t, "status", 30);
            Flow.note(c, J.str(t, "allotCode"), "分派调出人员", c.p("serviceName"));
            return new StubServer.Msg("分派成功", null);
        });
        r.post("/api-ser/api/ser/allot/ServiceAddEnter", R, c -> {
            JsonObject t = c.must("transfers", c.need("allotCode"));
            if (J.num(t, "status", 0) != 50) {
                throw new Fail(500, "设备全部调出后才能分派调入人员");
            }
            J.put(t, "enterServiceStaff", c.need("serviceCode"));
            J.put(t, "enterServiceStaffName", c.p("serviceName"));
            JsonObject wh = null;
            for (JsonObject w : c.store.findAll("warehouses", "storeCode", J.str(t, "storeCode"))) {
                wh = wh == null ? w : wh;
            }
            for (JsonObject d : J.objects(J.arrAt(t, "serDevAllotOutModelDetail"))) {
                for (JsonObject m : J.objects(J.arrAt(d, "list"))) {
                    JsonObject dev = Dev.get(c.store, J.str(m, "cargoCode"));
                    if (dev != null) {
                        J.put(dev, "storeCode", J.str(t, "storeCode"));
                        J.put(dev, "storeName", J.str(t, "storeName"));
                        if (wh != null) {
                            J.put(dev, "warehouseCode", J.str(wh, "warehouseCode"));
                            J.put(dev, "warehouseName", J.str(wh, "warehouseName"));
                        }
                        J.remove(dev, "lockedFor");
                    }
                    J.put(m, "enterStatus", 1);
                    J.put(m, "enterMatchPerson", c.p("serviceName"));
                    J.put(m, "enterMatchdate", J.now());
                }
            }
            J.put(t, "status", 80);
            J.put(t, "foldTime", J.now());
            Flow.note(c, J.str(t, "allotCode"), "调入完成", c.p("serviceName"));
            return new StubServer.Msg("调入完成", null);
        });
        r.get("/api-ser/api/ser/allot/serDevAllotDeviceList", R, c -> {
            String code = c.need("serDevAllotDetailCode");
            JsonObject[] found = detail(c.store, code);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                if (Dev.status(d) == Dev.FREE && J.isEmpty(d, "lockedFor")
                        && J.str(found[0], "oldStoreCode", "").equals(J.str(d, "storeCode"))
                        && J.str(found[1], "category", "").equals(J.str(d, "category"))
                        && J.str(found[1], "shigh", "").equals(J.str(d, "shigh"))) {
                    out.add(J.obj("devCode", J.str(d, "devCode"), "brand", J.str(d, "brand"), "productName", J.str(d, "productName"),
                            // the app shows cotegoryCode as the device's 出厂编号 and sends it back as devCode
                            "cotegoryCode", J.str(d, "devCode"), "cotegoryName", J.str(d, "categoryName"),
                            "shigh", J.toInt(J.str(d, "shigh"), 0), "shighName", J.str(d, "shighName"), "isChecked", false));
                }
            }
            return out;
        });
        r.post("/api-ser/api/ser/allot/serDevAllotMatcAdd", R, c -> {
            JsonObject[] found = detail(c.store, c.need("allotDetailCode"));
            JsonObject t = found[0];
            JsonObject d = found[1];
            int st = J.num(t, "status", 0);
            if (st != 30 && st != 40) {
                throw new Fail(500, "当前状态不可选择设备");
            }
            // the app sends every picked device at once, their codes joined with commas
            List<JsonObject> devs = new ArrayList<>();
            for (String code : c.need("devCode").split(",")) {
                JsonObject dev = Dev.must(c.store, code.trim());
                if (Dev.status(dev) != Dev.FREE || !J.isEmpty(dev, "lockedFor")) {
                    throw new Fail(30002, "该设备不可调拨");
                }
                devs.add(dev);
            }
            if (J.num(d, "remain", 0) < devs.size()) {
                throw new Fail(500, "已选满");
            }
            for (JsonObject dev : devs) {
                JsonObject m = J.obj("allotCargoOutCode", c.store.nextCode("DBM"), "allotDetailCode", J.str(d, "allotDetailCode"),
                        "cargoCode", J.str(dev, "devCode"), "cargoName", J.str(dev, "productName"), "productName", J.str(dev, "productName"),
                        "outStatus", 1, "outMatchPerson", c.userName(), "outMatchdate", J.now(), "enterStatus", 0,
                        "createBy", c.userCode(), "createDate", J.now());
                J.arrAt(d, "list").add(m);
                J.put(d, "remain", J.num(d, "remain", 0) - 1);
                J.put(d, "deviceNum", J.num(d, "deviceNum", 0) + 1);
                J.put(dev, "lockedFor", J.str(t, "allotCode"));
            }
            J.put(t, "status", 40);
            boolean full = true;
            for (JsonObject x : J.objects(J.arrAt(t, "serDevAllotOutModelDetail"))) {
                full &= J.num(x, "remain", 0) <= 0;
            }
            if (full) {
                J.put(t, "status", 50);
            }
            return new StubServer.Msg("选择成功", null);
        });
        r.post("/api-ser/api/ser/allot/serDevAllotMatcDelete", R, c -> {
            String code = c.need("devCagroOutCode");
            for (JsonObject t : c.store.rows("transfers")) {
                for (JsonObject d : J.objects(J.arrAt(t, "serDevAllotOutModelDetail"))) {
                    JsonArray kept = new JsonArray();
                    JsonObject gone = null;
                    for (JsonObject m : J.objects(J.arrAt(d, "list"))) {
                        if (code.equals(J.str(m, "allotCargoOutCode"))) {
                            gone = m;
                        } else {
                            kept.add(m);
                        }
                    }
                    if (gone != null) {
                        if (J.num(t, "status", 0) >= 80) {
                            throw new Fail(500, "调拨已完成，不能删除");
                        }
                        d.add("list", kept);
                        J.put(d, "remain", J.num(d, "remain", 0) + 1);
                        J.put(d, "deviceNum", Math.max(0, J.num(d, "deviceNum", 0) - 1));
                        JsonObject dev = Dev.get(c.store, J.str(gone, "cargoCode"));
                        if (dev != null) {
                            J.remove(dev, "lockedFor");
                        }
                        J.put(t, "status", 40);
                        return new StubServer.Msg("删除成功", null);
                    }
                }
            }
            throw new Fail(404, "记录不存在");
        });
        Routes.H categories = c -> {
            String store = c.p("storeCode");
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject d : c.store.rows("devices")) {
                if (store == null || store.isEmpty() || store.equals(J.str(d, "storeCode"))) {
                    seen.putIfAbsent(J.str(d, "category"), J.obj("cotegoryCode", J.str(d, "category"),
                            "cotegoryName", J.str(d, "categoryName"), "isChecked", false));
                }
            }
            return new ArrayList<>(seen.values());
        };
        r.get("/api-ser/api/ser/allot/serCotegory", R, categories);
        r.get("/api-ser/api/ser/allot/serSigh", R, c -> {
            String store = c.p("storeCode");
            String cat = c.p("cotegoryCode");
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject d : c.store.rows("devices")) {
                if ((store == null || store.isEmpty() || store.equals(J.str(d, "storeCode")))
                        && (cat == null || cat.isEmpty() || cat.equals(J.str(d, "category")))) {
                    seen.putIfAbsent(J.str(d, "shigh"), J.obj("shigh", J.toInt(J.str(d, "shigh"), 0),
                            "shighName", J.str(d, "shighName"), "cotegoryCode", J.str(d, "category"), "isChecked", false));
                }
            }
            return new ArrayList<>(seen.values());
        });
    }

    static final String[] BT_STATUS = {"10", "已创建", "20", "报停中", "30", "已启用", "60", "已作废"};

    private static void defineFlows() {
        Flow.define(8, "transfers", "调拨审批", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, t, a) -> J.put(t, "status", 20))
                .voidedWhen("status", "90");
        Flow.define(9, "charges", "来款审批", "门店总经理", Flow.APPROVED_DONE, "approveStatus")
                .approve((c, ch, a) -> {
                    J.put(ch, "serviceStatus", 2);
                    J.put(ch, "verifiedAmount", J.str(ch, "reportAmount"));
                })
                .reject((c, ch, a) -> J.put(ch, "serviceStatus", 3))
                .buttons((c, ch, pending, out) -> {
                    if (pending == null && J.num(ch, "serviceStatus", 1) != 2 && c.userCode().equals(J.str(ch, "createBy"))) {
                        out.add(Flow.button("FIN_REQUISITION_1001", "修改", "0"));
                    }
                });
        Flow.define(10, "settlements", "账单审批", "门店总经理", Flow.APPROVED_DONE, "approveStatus")
                .approve((c, s, a) -> {
                    J.put(s, "serviceStatus", 2);
                    J.put(s, "approveDate", J.now());
                })
                .voidedWhen("delFlag", "1");
        Flow.define(13, "bts", "报停审批", "服务队长", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, bt, a) -> {
                    J.put(bt, "status", 20);
                    statusName(bt, BT_STATUS);
                    JsonObject d = Dev.get(c.store, J.str(bt, "devCode"));
                    if (d != null) {
                        Dev.setStatus(d, Dev.STOPPED);
                    }
                })
                .voidedWhen("status", "60")
                .buttons((c, bt, pending, out) -> {
                    if (pending == null && Flow.editable(bt, Flow.def(13)) && c.userCode().equals(J.str(bt, "createBy"))) {
                        out.add(Flow.button("SER_STOP_1002", "编辑", "0"));
                    }
                });
        Flow.define(14, "salebts", "销售报停审批", "门店总经理", Flow.APPROVED_DONE, "approvalStatus")
                .approve((c, s, a) -> {
                    J.put(s, "status", 20);
                    statusName(s, BT_STATUS);
                    for (JsonObject d : J.objects(J.arrAt(s, "devList"))) {
                        J.put(d, "stopDevStatus", 20);
                        J.put(d, "stopDevStatusDesc", "报停中");
                        JsonObject dev = Dev.get(c.store, J.str(d, "devCode"));
                        if (dev != null) {
                            Dev.setStatus(dev, Dev.STOPPED);
                        }
                    }
                })
                .voidedWhen("status", "60")
                .buttons((c, s, pending, out) -> {
                    if (pending == null && Flow.editable(s, Flow.def(14)) && c.userCode().equals(J.str(s, "createBy"))) {
                        out.add(Flow.button("SER_SALAS_STOP_1002", "重新提交", "0"));
                    }
                });
        Flow.define(16, "receivables", "应收调整审批", "门店总经理", Flow.APPROVED_DONE, "approveStatus")
                .voidedWhen("status", "60")
                .buttons((c, rec, pending, out) -> {
                    if (pending == null && Flow.editable(rec, Flow.def(16)) && J.num(rec, "status", 0) != 60) {
                        out.add(Flow.button("FIN_RECEIVABLES_ADJ_1001", "重新提交", "0"));
                    }
                });
        Flow.define(17, "refunds", "退款审批", "门店总经理", Flow.APPROVED_DONE, "approveStatus")
                .voidedWhen("status", "60")
                .buttons((c, rec, pending, out) -> {
                    if (pending == null && Flow.editable(rec, Flow.def(17)) && J.num(rec, "status", 0) != 60) {
                        out.add(Flow.button("FIN_REFUND_1001", "重新提交", "0"));
                    }
                });
    }

    // ------------------------------------------------------------------ helpers

    private static void checkCharge(Ctx c, JsonObject b) {
        if (J.isEmpty(b, "orderCode")) {
            throw new Fail(500, "无法获得订单编号");
        }
        c.must("orders", J.str(b, "orderCode"));
        if (J.isEmpty(b, "paymentTime")) {
            throw new Fail(500, "请填写来款日期");
        }
        if (J.str(b, "paymentTime").compareTo(J.now()) > 0) {
            throw new Fail(500, "来款日期超出范围");
        }
        if (J.toDouble(J.str(b, "reportAmount"), 0) <= 0) {
            throw new Fail(500, "请填写提报金额");
        }
        if (J.isEmpty(b, "payType")) {
            throw new Fail(500, "请填写来款方式");
        }
    }

    private static JsonObject chargeDetail(Store s, JsonObject ch) {
        String payType = Link.label(s, "fin_pay_type", J.str(ch, "payType"));
        double amount = J.toDouble(J.str(ch, "reportAmount"), 0);
        boolean done = J.num(ch, "serviceStatus", 1) == 2;
        JsonObject v = J.obj("reqNo", J.str(ch, "payreqCode"), "payreqCode", J.str(ch, "payreqCode"), "eamount", amount,
                "deposit", bond(ch) ? BOND : J.str(ch, "bondType"),
                "orderNo", J.str(ch, "orderCode"), "projectName", J.str(ch, "projectName"), "projectCode", J.str(ch, "projectCode"),
                "stime", J.str(ch, "signTime", signDate(s, J.str(ch, "orderCode"))), "payType", payType == null ? J.str(ch, "payType") : payType,
                "customerCode", J.str(ch, "customerCode"), "customerName", J.str(ch, "customerName"),
                "createBy", J.str(ch, "createBy"), "createName", J.str(ch, "createName"), "storeCode", J.str(ch, "storeCode"),
                "storeName", J.str(ch, "storeName"), "arecord", J.str(ch, "applyRemark"), "rtime", J.str(ch, "paymentTime"),
                "rmode", payType, "fileid", J.str(ch, "paymentImg"), "source", String.valueOf(J.num(ch, "source", 0)),
                "serviceStatus", J.num(ch, "serviceStatus", 1));
        JsonArray items = new JsonArray();
        items.add(J.obj("name", "来款", "recamount", money(amount), "ncamount", done ? "0.00" : money(amount),
                "acamount", done ? money(amount) : "0.00"));
        v.add("amountdetail", J.obj("items", items));
        v.add("checkdetail", J.obj("camount", done ? money(amount) : "", "carramount", done ? "0.00" : "",
                "cremark", "", "cresult", done ? "已核销" : J.num(ch, "serviceStatus", 1) == 3 ? "已退回" : "待核销"));
        return v;
    }

    private static JsonObject settlementView(Store s, JsonObject st) {
        JsonObject v = st.deepCopy();
        J.putIfEmpty(v, "signDate", signDate(s, J.str(st, "orderCode")));
        return v;
    }

    /** The order's sign date, as the app sends it (the order's create time). */
    private static String signDate(Store s, String order) {
        JsonObject o = order == null ? null : s.get("orders", order);
        return o == null ? null : J.str(o, "createTime");
    }

    /** The name of the deposit type the app sends (款项类型); the seed's records use the code "1". */
    static final String BOND = "预付保证金";

    private static boolean bond(JsonObject ch) {
        return "1".equals(J.str(ch, "bondType")) || BOND.equals(J.str(ch, "bondType"));
    }

    /** The order's devices that were or are rented (by devCode), with their rental dates. */
    private static List<JsonObject> orderDevices(Store s, String order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.rows("devices")) {
            if (order.equals(J.str(d, "orderCode")) || order.equals(J.str(d, "lastOrderCode"))) {
                out.add(d);
            }
        }
        return out;
    }

    private static String lastSettled(Store s, String order, String devCode) {
        String last = null;
        for (JsonObject st : s.findAll("settlements", "orderCode", order)) {
            if (J.num(st, "delFlag", 0) == 1) {
                continue;
            }
            for (JsonObject d : J.objects(J.arrAt(st, "settlementDevList"))) {
                if (devCode.equals(J.str(d, "devFactoryCode"))) {
                    String end = dateOnly(J.str(d, "endDate"));
                    last = last == null || end.compareTo(last) > 0 ? end : last;
                }
            }
        }
        return last;
    }

    private static double dayPrice(Store s, String devCode, JsonObject order) {
        JsonObject d = Dev.get(s, devCode);
        JsonObject od = d == null ? null : s.get("orderDevs", J.str(d, "orderDevCode"));
        if (od != null) {
            return J.toDouble(J.str(od, "dayRentPrice"), 0);
        }
        for (JsonObject x : s.findAll("orderDevs", "orderCode", J.str(order, "orderCode"))) {
            return J.toDouble(J.str(x, "dayRentPrice"), 0);
        }
        return 0;
    }

    /** The order's money: approved charges, settlements, adjustments and refunds. */
    static JsonObject balances(Store s, String order) {
        double paid = 0;
        double bond = 0;
        for (JsonObject ch : s.findAll("charges", "orderCode", order)) {
            if (J.num(ch, "serviceStatus", 1) == 2) {
                double a = J.toDouble(J.str(ch, "reportAmount"), 0);
                paid += a;
                if (bond(ch)) {
                    bond += a;
                }
            }
        }
        double due = 0;
        for (JsonObject st : s.findAll("settlements", "orderCode", order)) {
            if (J.num(st, "serviceStatus", 1) == 2 && J.num(st, "delFlag", 0) == 0) {
                due += J.toDouble(J.str(st, "settlementAmount"), 0);
            }
        }
        double freight = 0;
        for (JsonObject a : s.findAll("receivables", "orderCode", order)) {
            if (J.num(a, "approveStatus", 0) == Flow.APPROVED_DONE && J.num(a, "status", 0) != 60) {
                double amt = J.toDouble(J.str(a, "adjAmount"), 0);
                due += amt;
                if ("4".equals(J.str(a, "adjDetailCode"))) {
                    freight += amt;
                }
            }
        }
        double refunded = 0;
        for (JsonObject rf : s.findAll("refunds", "orderCode", order)) {
            if (J.num(rf, "approveStatus", 0) == Flow.APPROVED_DONE && J.num(rf, "status", 0) != 60) {
                refunded += J.toDouble(J.str(rf, "refundAmount"), 0);
            }
        }
        return J.obj("receivableBalance", money(due - (paid - refunded)), "totalPayreqAmount", money(paid - refunded),
                "bondAmount", money(Math.max(0, bond - refunded)), "recFreightSum", money(freight),
                "receivableAmount", money(due));
    }

    /** Create or (when rejected/withdrawn) update a record that goes through approval. */
    private static JsonObject upsert(Ctx c, String coll, String key, JsonObject b, int bizType) {
        JsonObject rec = c.store.get(coll, J.str(b, key));
        if (rec == null) {
            c.must("orders", J.str(b, "orderCode") == null ? "" : J.str(b, "orderCode"));
            rec = c.stampNew(b);
            rec.remove(key);
            J.put(rec, "status", 10);
            Link.fill(c.store, rec);
            J.putIfEmpty(rec, "custCode", J.str(rec, "customerCode"));
            J.putIfEmpty(rec, "custName", J.str(rec, "customerName"));
            c.store.insert(coll, rec);
        } else {
            if (!Flow.editable(rec, Flow.def(bizType))) {
                throw new Fail(500, "当前状态不可修改");
            }
            J.merge(rec, b);
            c.stampUpdate(rec);
        }
        JsonObject bal = balances(c.store, J.str(rec, "orderCode"));
        J.put(rec, "receivableBalance", J.toDouble(J.str(bal, "receivableBalance"), 0));
        J.put(rec, "totalPayreqAmount", J.toDouble(J.str(bal, "totalPayreqAmount"), 0));
        J.put(rec, "bondAmount", J.toDouble(J.str(bal, "bondAmount"), 0));
        Flow.submit(c, bizType, rec, Flow.def(bizType).name + "-" + J.str(rec, "custName", ""));
        return rec;
    }

    private static Object cancel(Ctx c, String coll, String key) {
        JsonObject rec = c.must(coll, c.need("invalidCode"));
        if (J.num(rec, "status", 0) == 60) {
            throw new Fail(500, "该单据已作废");
        }
        Orders.voidRecord(c, rec, key);
        J.put(rec, "status", 60);
        return new StubServer.Msg("作废成功", null);
    }

    private static JsonObject[] detail(Store s, String detailCode) {
        for (JsonObject t : s.rows("transfers")) {
            for (JsonObject d : J.objects(J.arrAt(t, "serDevAllotOutModelDetail"))) {
                if (detailCode.equals(J.str(d, "allotDetailCode"))) {
                    return new JsonObject[]{t, d};
                }
            }
        }
        throw new Fail(404, "调拨明细不存在: " + detailCode);
    }

    static void statusName(JsonObject o, String[] table) {
        J.put(o, "statusName", Orders.label(table, J.num(o, "status", 0)));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String dateOnly(String s) {
        return s == null ? null : s.length() >= 10 ? s.substring(0, 10) : s;
    }

    /** Stop days in half days, as the app counts them: a start from 10:00 (15:00) skips half (all) of its day,
     * an end before 15:00 (10:00) half (all) of its day. */
    static String stopDays(String begin, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            java.util.Calendar b = java.util.Calendar.getInstance();
            b.setTime(f.parse(begin));
            java.util.Calendar e = java.util.Calendar.getInstance();
            e.setTime(f.parse(end));
            int bh = b.get(java.util.Calendar.HOUR_OF_DAY);
            int eh = e.get(java.util.Calendar.HOUR_OF_DAY);
            float days = days(begin.substring(0, 10), end.substring(0, 10)) - (bh < 10 ? 0f : bh < 15 ? 0.5f : 1f)
                    - (eh < 10 ? 1f : eh < 15 ? 0.5f : 0f);
            return String.valueOf(days);
        } catch (Exception x) {
            throw new Fail(500, "日期格式错误");
        }
    }

    static int days(String begin, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long ms = f.parse(end).getTime() - f.parse(begin).getTime();
            return (int) (ms / 86400000L) + 1;
        } catch (Exception e) {
            throw new Fail(500, "日期格式错误");
        }
    }
}
