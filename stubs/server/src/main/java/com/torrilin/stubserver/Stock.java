// Stand-in backend, stock and device endpoints: stock by product, device lists and detail, accurate
// stock by region/store/warehouse, locked devices, a device's records (leases, repairs, refurbish,
// maintenance, claims), device pickers for repairs/claims/refurbish, GPS positions, find-car nearby,
// products. All counted from the device records.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.torrilin.stubserver.Routes.R;

/**
 * Registers the stock, device-record, picker and find-car handlers on the given Routes; each one
 * computes its answer on every call from the store's rows. Handlers narrow the devices through
 * shared filters before paging the result with Q.page. The product list uses filtered, and the
 * pickers use picker. The warehouse views use scope, which checks warehouse first, then store,
 * then region, and otherwise the user's own stores; they combine it with ofKind. Status cells come
 * from appStatus through statistics. There, a device locked for an order demand counts as free to
 * rent, a free device held for a transfer appears only in the total, and a stopped device is
 * reported as 4.
 */
final class Stock {
    private Stock() {
    }

    static void install(Routes r) {
        // ---------------------------------------------------------------- stock by product (sku)
        Routes.H stockList = c -> {
            Map<String, List<JsonObject>> byModel = new LinkedHashMap<>();
            for (JsonObject d : filtered(c)) {
                byModel.computeIfAbsent(J.str(d, "model"), k -> new ArrayList<>()).add(d);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : byModel.entrySet()) {
                JsonObject first = e.getValue().get(0);
                int rented = 0;
                int free = 0;
                for (JsonObject d : e.getValue()) {
                    rented += Dev.status(d) == Dev.RENTED ? 1 : 0;
                    free += Dev.status(d) == Dev.FREE ? 1 : 0;
                }
                rows.add(J.obj("productIdentity", e.getKey(), "productName", J.str(first, "productName"),
                        "productImg", J.str(first, "productImg"), "shigh", J.str(first, "shighName"),
                        "storeName", J.str(first, "storeName"), "total", e.getValue().size(), "zzTotal", rented,
                        "dzTotal", free, "sid", J.toInt(J.str(first, "id"), 0)));
            }
            JsonObject page = Q.page(c, rows);
            page.add("stockVo", heads(filtered(c)));
            return page;
        };
        r.post("/api-sku/api/v1/Stock/stockList", R, stockList);
        r.get("/api-sku/api/v1/cargo/categorys", R, c -> entities(c.store, "deviceCategories", "category", "categoryName"));
        r.get("/api-sku/api/v1/cargo/shighs", R, c -> entities(c.store, "deviceShighs", "shigh", "shighName"));
        r.get("/api-sku/api/v1/cargo/brands", R, c -> {
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject d : c.store.rows("devices")) {
                seen.putIfAbsent(J.str(d, "brand"), J.obj("name", J.str(d, "brand"), "value", J.str(d, "brand"), "checked", false));
            }
            return new ArrayList<>(seen.values());
        });
        r.get("/api-sku/api/v1/cargo/stores", R, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : c.store.rows("stores")) {
                out.add(J.obj("name", J.str(s, "deptName"), "value", J.str(s, "deptCode"), "code", J.str(s, "deptCode"),
                        "checked", false));
            }
            return out;
        });
        r.get("/api-sku/api/v1/cargo/cargoCountByStatus", R, c -> {
            String status = c.p("status");
            String product = c.p("productIdentity");
            int n = 0;
            for (JsonObject d : c.store.rows("devices")) {
                boolean st = status == null || status.isEmpty() || "-1".equals(status) || status.equals(String.valueOf(Dev.status(d)));
                boolean pr = product == null || product.isEmpty() || product.equals(J.str(d, "model"));
                n += st && pr ? 1 : 0;
            }
            return n;
        });
        r.get("/api-sku/api/ims/device/page", R, c -> {
            String status = c.p("currStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                rows.add(device(d));
            }
            List<JsonObject> product = c.q(rows).eq("productIdentity", "productIdentity").like("store", "storeName", "storeCode")
                    .noAuto().list();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : c.q(product).like("identityLike", "identity", "selfIdentity").noAuto().list()) {
                if ((status == null || status.isEmpty() || "-1".equals(status) || status.equals(String.valueOf(Dev.status(d))))) {
                    list.add(d);
                }
            }
            JsonObject page = Q.page(c, list);
            page.add("stockVo", heads(product));
            return page;
        });
        r.get("/api-sku/api/ims/device/searchDevice", R, c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                rows.add(device(d));
            }
            return c.q(rows).like("identityLike", "identity", "selfIdentity", "productName").noAuto().page();
        });
        r.get("/api-sku/api/ims/device", R, c -> detail(c.store, Dev.must(c.store, c.need("identity"))));
        r.get("/api-sku/api/ims/validateSelfIdentity", R, c -> validate(c));
        r.get("/api-sku/api/ims/getDevGpsPosition", R, c -> {
            int type = J.toInt(c.p("type"), 1);
            String code = c.p("code");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.rows("devices")) {
                boolean fits = code == null || code.isEmpty() || code.equals(J.str(d, type == 2 ? "warehouseCode" : "model"))
                        || code.equals(J.str(d, "storeCode")) || code.equals(J.str(d, "devCode"));
                if (fits && !J.isEmpty(d, "latitude")) {
                    out.add(coordinate(d));
                }
            }
            return out;
        });
        r.get("/api-sku/api/v1/product/list", R, c -> c.q("products").noAuto().page());
        r.get("/api-sku/api/v1/product/detail", R, c -> {
            String sn = c.need("sn");
            JsonObject p = c.store.get("products", sn);
            if (p == null) {
                p = c.store.find("products", "id", sn);
            }
            if (p == null) {
                throw new Fail(404, "产品不存在");
            }
            return p.deepCopy();
        });
        r.get("/api-sku/api/v1/cargo/shighsAndCategorys", R, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : J.objects(J.arrAt(c.store.extras(), "deviceShighs"))) {
                for (JsonObject cat : J.objects(J.arrAt(c.store.extras(), "deviceCategories"))) {
                    JsonObject v = J.obj("shigh", J.str(sh, "shigh"), "shighName", J.str(sh, "shighName"),
                            "category", J.str(cat, "category"), "categoryName", J.str(cat, "categoryName"));
                    Dev.names(c.store, v);
                    out.add(v);
                }
            }
            return c.q(out).like("shigh", "shigh", "shighName").like("category", "category", "categoryName").noAuto().list();
        });

        // ---------------------------------------------------------------- accurate stock (wms)
        r.get("/api-wms/api/warehouse/queryOwnWarehouseCode", R, c -> {
            JsonArray regions = new JsonArray();
            Map<String, JsonObject> byRegion = new LinkedHashMap<>();
            JsonArray whs = new JsonArray();
            for (String code : J.strings(c.user.get("stores"))) {
                JsonObject st = c.store.get("stores", code);
                if (st == null) {
                    continue;
                }
                String region = J.str(st, "parentDeptCode", "R0");
                JsonObject reg = byRegion.get(region);
                if (reg == null) {
                    reg = J.obj("regionId", region, "regionName", J.str(st, "regionName", region), "subStoreList", new JsonArray());
                    byRegion.put(region, reg);
                    regions.add(J.obj("name", J.str(st, "regionName", region), "value", region, "code", region));
                }
                J.arrAt(reg, "subStoreList").add(J.obj("name", J.str(st, "deptName"), "value", code, "code", code));
                JsonArray sub = new JsonArray();
                for (JsonObject w : c.store.findAll("warehouses", "storeCode", code)) {
                    sub.add(J.obj("name", J.str(w, "warehouseName"), "value", J.str(w, "warehouseCode"), "code", J.str(w, "warehouseCode")));
                }
                whs.add(J.obj("storeCode", code, "storeName", J.str(st, "deptName"), "subWarehouseList", sub));
            }
            return J.obj("regionList", regions, "storeList", J.arr(new ArrayList<>(byRegion.values())), "warehouseList", whs);
        });
        r.get("/api-wms/api/warehouse/indexPage", R, c -> {
            List<JsonObject> devs = scope(c);
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            int rented = 0;
            for (JsonObject d : devs) {
                String key = J.str(d, "shigh") + "|" + J.str(d, "category");
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = J.obj("shigh", J.toInt(J.str(d, "shigh"), 0), "shighName", J.str(d, "shighName"),
                            "category", J.str(d, "category"), "categoryName", J.str(d, "categoryName"),
                            "kzDevCount", 0, "ysDevCount", 0, "zbDevCount", "0");
                    rows.put(key, row);
                }
                int st = Dev.status(d);
                boolean locked = locked(c.store, d);
                if (locked || st == Dev.FREE && J.isEmpty(d, "lockedFor")) {
                    String count = locked ? "ysDevCount" : "kzDevCount";
                    J.put(row, count, J.num(row, count, 0) + 1);
                } else if (st == Dev.RENTED || st == Dev.STOPPED) {
                    rented++;
                } else if (st == Dev.REFURBISH) {
                    J.put(row, "zbDevCount", String.valueOf(J.num(row, "zbDevCount", 0) + 1));
                }
            }
            return J.obj("leasePercent", devs.isEmpty() ? 0 : rented * 100 / devs.size(),
                    "statisticsList", statistics(c.store, devs), "devList", J.arr(new ArrayList<>(rows.values())));
        });
        r.get("/api-wms/api/warehouse/searchDetail", R, c -> {
            List<JsonObject> devs = scope(c);
            String status = c.p("currStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : devs) {
                int st = appStatus(c.store, d);
                if (ofKind(c, d) && (status == null || status.isEmpty() || "-1".equals(status) || status.equals(String.valueOf(st)))) {
                    list.add(J.obj("brand", J.str(d, "brand"), "currStatus", st,
                            "currStatusName", st < 0 ? "调拨中" : Dev.statusName(st == 4 ? Dev.STOPPED : st),
                            "identity", J.str(d, "devCode"), "productIdentity", J.str(d, "model"), "selfIdentity", J.str(d, "selfIdentity"),
                            "sid", J.str(d, "id"), "warehouseCode", J.str(d, "warehouseCode"), "warehouseName", J.str(d, "warehouseName")));
                }
            }
            JsonObject page = Q.page(c, list);
            List<JsonObject> kind = new ArrayList<>();
            int free = 0;
            int locked = 0;
            for (JsonObject d : devs) {
                if (ofKind(c, d)) {
                    kind.add(d);
                    free += Dev.status(d) == Dev.FREE && J.isEmpty(d, "lockedFor") ? 1 : 0;
                    locked += locked(c.store, d) ? 1 : 0;
                }
            }
            return J.obj("category", c.p("category"), "shigh", c.p("shigh"), "cityCode", c.p("storeCode"),
                    "warehouseCode", c.p("warehouseCode"), "pageNo", J.num(page, "pageNum", 1), "pageSize", J.num(page, "pageSize", 20),
                    "kzCount", free, "ysCount", locked, "dzCount", free + locked, "statisticsList", statistics(c.store, kind), "devList", page);
        });
        r.get("/api-wms/api/warehouse/cargo/locked", R, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject od : c.store.rows("orderDevs")) {
                int locked = 0;
                for (JsonObject d : scope(c)) {
                    locked += J.str(od, "orderDevCode").equals(J.str(d, "lockedFor")) && ofKind(c, d) ? 1 : 0;
                }
                if (locked > 0) {
                    out.add(J.obj("orderCode", J.str(od, "orderCode"), "num", locked,
                            "days", J.num(od, "days", 0), "useDate", J.str(od, "useDate"), "createByCode", J.str(od, "createBy"),
                            "createByName", Link.userName(c.store, J.str(od, "createBy")), "clickFlag", 1));
                }
            }
            return Q.page(c, out);
        });
        r.get("/api-ser/api/cargo/dataStatistics", R, c -> {
            JsonObject d = Dev.must(c.store, c.need("identity"));
            String code = J.str(d, "devCode");
            int leases = 0;
            for (JsonObject e : c.store.rows("devEnters")) {
                for (JsonObject m : Orders.matches(e, "serDevEnterDemandList")) {
                    leases += code.equals(J.str(m, "devCode")) && J.num(m, "matchFlg", 0) == 1 ? 1 : 0;
                }
            }
            int repairs = 0;
            for (JsonObject res : c.store.rows("repairResults")) {
                repairs += code.equals(J.str(res, "devCode")) ? 1 : 0;
            }
            int zb = c.store.findAll("clearupDevice", "devNo", code).size();
            int by = c.store.findAll("maintenanceDevice", "devNo", code).size();
            int claims = c.store.findAll("claims", "devCode", code).size();
            List<JsonObject> out = new ArrayList<>();
            out.add(J.obj("colKey", "lease", "colName", "租赁次数", "colValue", leases));
            out.add(J.obj("colKey", "repair", "colName", "报修次数", "colValue", repairs));
            out.add(J.obj("colKey", "clearup", "colName", "整备次数", "colValue", zb));
            out.add(J.obj("colKey", "maintain", "colName", "保养次数", "colValue", by));
            out.add(J.obj("colKey", "claim", "colName", "索赔次数", "colValue", claims));
            out.add(J.obj("colKey", "hours", "colName", "工作小时", "colValue", J.toInt(J.str(d, "workHours"), 0)));
            return out;
        });
        r.get("/api-ser/api/cargo/leaseRecord", R, c -> {
            String code = Dev.must(c.store, c.need("identity")).get("devCode").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : c.store.rows("devEnters")) {
                for (JsonObject m : Orders.matches(e, "serDevEnterDemandList")) {
                    if (code.equals(J.str(m, "devCode")) && J.num(m, "matchFlg", 0) == 1) {
                        JsonObject o = c.store.get("orders", J.str(e, "orderCode"));
                        if (o != null) {
                            int st = J.num(o, "status", 0);
                            out.add(J.obj("orderCode", J.str(o, "orderCode"), "customerCode", J.str(o, "customerCode"),
                                    "customerName", J.str(o, "customerName"), "createBy", J.str(o, "createBy"),
                                    "createName", J.str(o, "createName"), "createDate", J.str(m, "rentDate"),
                                    "status", String.valueOf(st), "statusName", Orders.label(Orders.STATUS, st),
                                    "orderStatusName", Orders.label(Orders.STATUS, st), "clickFlag", 1));
                        }
                    }
                }
            }
            return Q.page(c, out);
        });
        r.get("/api-ser/api/cargo/repairRecord", R, c -> {
            String code = Dev.must(c.store, c.need("identity")).get("devCode").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject res : c.store.rows("repairResults")) {
                JsonObject rp = c.store.get("repairs", J.str(res, "repairCode"));
                if (rp != null && code.equals(J.str(res, "devCode"))) {
                    out.add(J.obj("repairCode", J.str(rp, "repairCode"), "customerCode", J.str(res, "customerCode"),
                            "customerName", J.str(res, "customerName"), "serviceStaff", J.str(rp, "serviceStaff"),
                            "serviceStaffName", J.str(rp, "serviceStaffName"), "createDate", J.str(rp, "createDate"),
                            "status", J.str(rp, "status"), "statusName", J.str(rp, "statusName"), "clickFlag", 1));
                }
            }
            return Q.page(c, out);
        });
        r.get("/api-ser/api/cargo/completeRecord", R, c -> zbbyRecords(c, "clearupDevice"));
        r.get("/api-ser/api/cargo/maintainRecord", R, c -> zbbyRecords(c, "maintenanceDevice"));
        r.get("/api-ser/api/cargo/claimRecord", R, c -> {
            String code = Dev.must(c.store, c.need("identity")).get("devCode").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cl : c.store.findAll("claims", "devCode", code)) {
                out.add(J.obj("claimCode", J.str(cl, "claimCode"), "customerCode", J.str(cl, "customerCode"),
                        "customerName", J.str(cl, "customerName"), "createBy", J.str(cl, "createBy"),
                        "createName", J.str(cl, "createName"), "createDate", J.str(cl, "createDate"),
                        "status", J.str(cl, "status"), "statusName", J.str(cl, "statusName"),
                        "claimStatusName", J.str(cl, "statusName"), "orderCreateByName", J.str(cl, "orderCreateByName"), "clickFlag", 1));
            }
            return Q.page(c, out);
        });

        // ---------------------------------------------------------------- device pickers (ser)
        r.get("/api-ser/api/cargo/warehouse/renting/device", R, c -> picker(c, d -> Dev.status(d) == Dev.RENTED));
        r.get("/api-ser/api/cargo/list/renting/search", R, c -> picker(c, d -> Dev.status(d) == Dev.RENTED));
        r.get("/api-ser/api/cargo/warehouse/pending/device", R, c -> {
            String catalog = c.p("catalog");
            return picker(c, d -> (Dev.status(d) == Dev.REFURBISH || Dev.status(d) == Dev.FREE)
                    && (catalog == null || catalog.isEmpty() || catalog.equals(J.str(d, "category")) || catalog.equals(J.str(d, "categoryName"))));
        });
        r.get("/api-ser/api/cargo/list/warehouse/all/search", R, c -> picker(c, d -> Dev.status(d) != Dev.RENTED));
        r.get("/api-ser/api/cargo/list/all/cargoAndOrderDetail", R, c -> picker(c, d -> true));

        // ---------------------------------------------------------------- find car
        r.get("/api-iot/api/iot/gps/listCarNearBy", R, c -> {
            double lat = J.toDouble(c.p("baseLatitude"), 31.23);
            double lon = J.toDouble(c.p("baseLongitude"), 121.47);
            double radius = J.toDouble(c.p("radius"), 5000);
            // filterFlag: 0 the cars only, 1 the cars and the filter options, 2 the options only
            String flag = c.p("filterFlag") == null ? "1" : c.p("filterFlag");
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            Map<String, Map<String, String>> options = new LinkedHashMap<>();
            for (String[] f : FIND_CAR_FILTERS) {
                options.put(f[0], new LinkedHashMap<>());
            }
            int total = 0;
            String nearest = null;
            double nearestKm = 0;
            for (JsonObject d : c.store.rows("devices")) {
                if (J.isEmpty(d, "latitude")) {
                    continue;
                }
                double km = Orders.distanceKm(lat, lon, J.toDouble(J.str(d, "latitude"), 0), J.toDouble(J.str(d, "longitude"), 0));
                if (km * 1000 > radius) {
                    continue;
                }
                long offline = offlineMinutes(d);
                JsonObject car = J.obj("rentStatus", String.valueOf(Dev.status(d)), "rentStatusDesc", Dev.statusName(Dev.status(d)),
                        "runStatus", J.str(d, "runStatus", "0"), "communicateState", J.str(d, "communicateState", "1"), "brand", J.str(d, "brand"),
                        "shight", J.str(d, "shigh"), "shightDesc", J.str(d, "shighName"), "identity", J.str(d, "devCode"), "selfIdentity", J.str(d, "selfIdentity"),
                        "address", J.str(d, "address"), "model", J.str(d, "model"), "categoryName", J.str(d, "categoryName"),
                        "categoryCode", J.str(d, "category"), "distance", (int) Math.round(km * 1000),
                        "distanceDesc", String.format("%.1fkm", km), "gpsDuration", Math.max(offline, 0),
                        "gpsDurationDesc", offline < 0 ? null : offline < 1 ? "刚刚" : offline < 60 ? offline + "分钟"
                                : offline < 24 * 60 ? offline / 60 + "小时" : offline / (24 * 60) + "天",
                        "carLongitude", J.str(d, "longitude"), "carLatitude", J.str(d, "latitude"), "isLast", false);
                boolean chosen = true;
                for (String[] f : FIND_CAR_FILTERS) {
                    options.get(f[0]).put(J.str(car, f[1]), f[2].isEmpty() ? J.str(car, f[1]) : J.str(car, f[2]));
                    // a filter is the chosen option ids joined with "|"; none chosen lets every car through
                    String chosenIds = c.p(f[1]);
                    if (chosenIds != null && !chosenIds.isEmpty()
                            && !java.util.Arrays.asList(chosenIds.split("\\|")).contains(J.str(car, f[1]))) {
                        chosen = false;
                    }
                }
                if (!chosen) {
                    continue;
                }
                String group = J.str(d, "projectName", J.str(d, "warehouseName", "其他"));
                groups.computeIfAbsent(group, k -> new ArrayList<>()).add(car);
                if (nearest == null || km < nearestKm) {
                    nearest = group;
                    nearestKm = km;
                }
                total++;
            }
            JsonArray cargo = new JsonArray();
            String radiusDesc = radius % 1000 == 0 ? (long) radius / 1000 + "km" : (long) radius + "m";   // 5000 → 5km
            for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
                cargo.add(J.obj("groupName", e.getKey(), "radiusDesc", radiusDesc, "totalByCar", e.getValue().size(),
                        "totalByProject", rentedAt(c.store, e.getKey()), "cargoResults", J.arr(e.getValue())));
            }
            JsonArray filters = new JsonArray();
            for (String[] f : FIND_CAR_FILTERS) {
                JsonArray opts = new JsonArray();
                for (Map.Entry<String, String> o : options.get(f[0]).entrySet()) {
                    String name = "communicateState".equals(f[1]) ? ("0".equals(o.getKey()) ? "在线" : "离线")
                            : "runStatus".equals(f[1]) ? ("0".equals(o.getKey()) ? "未运行" : "运行中") : o.getValue();
                    opts.add(J.obj("conditionId", o.getKey(), "conditionName", name, "select", false));
                }
                filters.add(J.obj("conditionName", f[0], "searchFilterVOList", opts));
            }
            return J.obj("total", total, "totalByCar", total, "totalByProject", nearest == null ? 0 : rentedAt(c.store, nearest),
                    "cargoList", "2".equals(flag) ? new JsonArray() : cargo, "filterInfoList", "0".equals(flag) ? new JsonArray() : filters);
        });
    }

    /** The find-car filters: condition name, the request parameter (and car field) it filters on, the field naming an option. */
    private static final String[][] FIND_CAR_FILTERS = {
            {"GPS状态", "communicateState", ""}, {"租赁状态", "rentStatus", "rentStatusDesc"},
            {"运行状态", "runStatus", ""}, {"品牌", "brand", ""}, {"平台高度", "shight", "shightDesc"}};

    // ------------------------------------------------------------------ helpers

    /** Minutes since the device's GPS last reported (gpsTime), or -1 when it never did. */
    private static long offlineMinutes(JsonObject d) {
        if (J.isEmpty(d, "gpsTime")) {
            return -1;
        }
        try {
            java.util.Date at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(J.str(d, "gpsTime"));
            return (System.currentTimeMillis() - at.getTime()) / 60000;
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    /** The devices rented at the project named {@code project}. */
    private static int rentedAt(Store s, String project) {
        int n = 0;
        for (JsonObject d : s.rows("devices")) {
            n += project.equals(J.str(d, "projectName")) && Dev.status(d) == Dev.RENTED ? 1 : 0;
        }
        return n;
    }

    interface Keep {
        boolean test(JsonObject d);
    }

    private static Object picker(Ctx c, Keep keep) {
        String key = c.any("searchKey", "searchkey", "devCode");
        String wh = c.p("warehouseCode");
        String store = c.p("storeCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.store.rows("devices")) {
            if (!keep.test(d)) {
                continue;
            }
            if (wh != null && !wh.isEmpty() && !wh.equals(J.str(d, "warehouseCode"))) {
                continue;
            }
            if (store != null && !store.isEmpty() && !store.equals(J.str(d, "storeCode"))) {
                continue;
            }
            if (key != null && !key.isEmpty() && !J.str(d, "devCode").contains(key) && !J.str(d, "selfIdentity", "").contains(key)) {
                continue;
            }
            out.add(Dev.pickView(c.store, d));
        }
        return Q.page(c, out);
    }

    private static List<JsonObject> filtered(Ctx c) {
        List<JsonObject> out = new ArrayList<>();
        String cat = c.p("category");
        String sh = c.p("shigh");
        String brand = c.p("brand");
        String store = c.p("store");
        String status = c.p("status");
        String key = c.p("searchKey");
        for (JsonObject d : c.store.rows("devices")) {
            if (in(cat, J.str(d, "category")) && (in(sh, J.str(d, "shigh")) || in(sh, J.str(d, "shighName"))) && in(brand, J.str(d, "brand"))
                    && (in(store, J.str(d, "storeCode")) || in(store, J.str(d, "storeName")))
                    && in(status, String.valueOf(Dev.status(d)))
                    && (key == null || key.isEmpty() || J.str(d, "productName", "").contains(key) || J.str(d, "model", "").contains(key))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Empty filter, or the value is one of the comma-separated filter values. */
    private static boolean in(String filter, String value) {
        if (filter == null || filter.isEmpty() || "-1".equals(filter)) {
            return true;
        }
        for (String f : filter.split(",")) {
            if (f.trim().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> scope(Ctx c) {
        String wh = c.p("warehouseCode");
        String store = c.p("storeCode");
        String region = c.p("deptCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.store.rows("devices")) {
            if (wh != null && !wh.isEmpty()) {
                if (!wh.equals(J.str(d, "warehouseCode"))) {
                    continue;
                }
            } else if (store != null && !store.isEmpty()) {
                if (!store.equals(J.str(d, "storeCode"))) {
                    continue;
                }
            } else if (region != null && !region.isEmpty()) {
                JsonObject st = c.store.get("stores", J.str(d, "storeCode"));
                if (st == null || !region.equals(J.str(st, "parentDeptCode"))) {
                    continue;
                }
            } else if (!J.strings(c.user.get("stores")).contains(J.str(d, "storeCode"))) {
                continue;
            }
            out.add(d);
        }
        return out;
    }

    /** Of the height and category the request names, where it names them. */
    private static boolean ofKind(Ctx c, JsonObject d) {
        return (c.p("shigh") == null || c.p("shigh").isEmpty() || c.p("shigh").equals(J.str(d, "shigh")))
                && (c.p("category") == null || c.p("category").isEmpty() || c.p("category").equals(J.str(d, "category")));
    }

    /** Locked for an order demand and not entered yet (entering clears the lock): counted in 已锁 and 待租, not in 可租. */
    private static boolean locked(Store s, JsonObject d) {
        return s.get("orderDevs", J.str(d, "lockedFor")) != null;
    }

    /**
     * The app's status code of a device (StockDeviceListActivity COUNT_*): Dev's, but a locked one is 待租 and 报停 is 4;
     * a free one held for a transfer (lockedFor a transfer's code) is -1, in no cell but 总台量, as it is in no count.
     */
    private static int appStatus(Store s, JsonObject d) {
        if (locked(s, d)) {
            return Dev.FREE;
        }
        int st = Dev.status(d);
        return st == Dev.FREE && !J.isEmpty(d, "lockedFor") ? -1 : st == Dev.STOPPED ? 4 : st;
    }

    /** The status cells; colKey is the app's status code the device list filters on (currStatus), -1 all. */
    private static JsonArray statistics(Store s, List<JsonObject> devs) {
        int[] counts = new int[7];
        for (JsonObject d : devs) {
            int st = appStatus(s, d);
            if (st >= 0 && st < counts.length) {
                counts[st]++;
            }
        }
        JsonArray out = new JsonArray();
        out.add(J.obj("colKey", "-1", "colName", "总台量", "colValue", devs.size()));
        out.add(J.obj("colKey", "3", "colName", "在租", "colValue", counts[Dev.RENTED]));
        out.add(J.obj("colKey", "0", "colName", "待租", "colValue", counts[Dev.FREE]));
        out.add(J.obj("colKey", "2", "colName", "整备", "colValue", counts[Dev.REFURBISH]));
        out.add(J.obj("colKey", "1", "colName", "待进场", "colValue", counts[Dev.TO_ENTER]));
        out.add(J.obj("colKey", "4", "colName", "报停", "colValue", counts[4]));
        return out;
    }

    private static JsonObject heads(List<JsonObject> devs) {
        int[] counts = new int[7];
        for (JsonObject d : devs) {
            int st = Dev.status(d);
            if (st >= 0 && st < counts.length) {
                counts[st]++;
            }
        }
        return J.obj("headTotal", devs.size(), "headZzTotal", counts[Dev.RENTED], "headDzTotal", counts[Dev.FREE],
                "headBtTotal", counts[Dev.STOPPED], "headZbTotal", counts[Dev.REFURBISH], "headCjTotal", counts[5],
                "headDjcTotal", counts[Dev.TO_ENTER]);
    }

    private static List<JsonObject> entities(Store s, String section, String code, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : J.objects(J.arrAt(s.extras(), section))) {
            out.add(J.obj("name", J.str(o, name), "value", J.str(o, code), "code", J.str(o, code), "checked", false));
        }
        return out;
    }

    /** The app's Device (stock lists). */
    private static JsonObject device(JsonObject d) {
        return J.obj("identity", J.str(d, "devCode"), "selfIdentity", J.str(d, "selfIdentity"), "productIdentity", J.str(d, "model"),
                "productName", J.str(d, "productName"), "productImg", J.str(d, "productImg"), "sHigh", J.str(d, "shighName"),
                "currStatus", Dev.status(d), "currStatusName", Dev.statusName(Dev.status(d)), "storeName", J.str(d, "storeName"),
                "storeCode", J.str(d, "storeCode"), "warehouseCode", J.str(d, "warehouseCode"), "warehouseName", J.str(d, "warehouseName"),
                "creatTime", J.str(d, "createTime"), "sid", J.str(d, "id"), "delFlag", "0");
    }

    /** The app's DeviceDetail. */
    static JsonObject detail(Store s, JsonObject d) {
        int st = Dev.status(d);
        JsonArray fences = new JsonArray();
        for (JsonObject f : s.findAll("gpsFences", "orderCode", J.str(d, "orderCode"))) {
            fences.add(f.deepCopy());
        }
        return J.obj("identity", J.str(d, "devCode"), "selfIdentity", J.str(d, "selfIdentity"), "model", J.str(d, "model"),
                "categoryCode", J.str(d, "category"), "currStatusStr", Dev.statusName(st), "gps", J.isEmpty(d, "latitude") ? "无" : "有",
                "address", J.str(d, "address"), "lastInspectionTime", J.str(d, "lastInspectionTime"),
                "lastMaintainTime", J.str(d, "lastMaintainTime"), "predictExitDate", J.str(d, "predictExitDate"),
                "qadPeriod", J.str(d, "qadPeriod"), "qadStartTime", J.str(d, "qadStartTime"), "workHours", J.str(d, "workHours"),
                "warehouseName", J.str(d, "warehouseName"), "warehouseCode", J.str(d, "warehouseCode"),
                "productImg", J.str(d, "productImg"), "longitude", J.str(d, "longitude"), "latitude", J.str(d, "latitude"),
                "lockState", J.isEmpty(d, "lockedFor") ? 0 : 1, "fenceList", fences,
                "communicateState", J.str(d, "communicateState", "1"));
    }

    /** The map library's DeviceCoordinate. */
    static JsonObject coordinate(JsonObject d) {
        // the map's device types: 剪叉 FORK, 直臂 STRAIGHT, 曲臂 CROOKED (DeviceCoordinate)
        String type = "1".equals(J.str(d, "category")) ? "FORK" : "2".equals(J.str(d, "category")) ? "STRAIGHT"
                : "3".equals(J.str(d, "category")) ? "CROOKED" : J.str(d, "category");
        return J.obj("devCode", J.str(d, "devCode"), "model", J.str(d, "model"), "categoryCode", type,
                "latitude", J.str(d, "latitude"), "longitude", J.str(d, "longitude"), "lockState", J.isEmpty(d, "lockedFor") ? 0 : 1,
                "inGeofence", 1, "isLast", false);
    }

    /** A scanned self-identity checked against what the screen is picking for (type 2 entry, 3 exit...). */
    private static Object validate(Ctx c) {
        String self = c.need("selfIdentity");
        JsonObject d = c.store.find("devices", "selfIdentity", self);
        if (d == null) {
            d = Dev.get(c.store, self);
        }
        if (d == null) {
            throw new Fail(30002, "未识别的设备: " + self);
        }
        int type = J.toInt(c.p("type"), -1);
        String code = c.p("code");
        int st = Dev.status(d);
        String why = null;
        if (type == 2) {
            JsonObject dem = null;
            for (JsonObject e : c.store.rows("devEnters")) {
                for (JsonObject x : J.objects(J.arrAt(e, "serDevEnterDemandList"))) {
                    dem = code != null && code.equals(J.str(x, "devEnterDemandCode")) ? x : dem;
                }
            }
            if (st != Dev.FREE || !J.isEmpty(d, "lockedFor")) {
                why = "设备不是待租状态";
            } else if (dem != null && (!J.str(dem, "category", "").equals(J.str(d, "category"))
                    || !J.str(dem, "shigh", "").equals(J.str(d, "shigh")))) {
                why = "设备型号与需求不符";
            }
        } else if (type == 3 || type == 4) {
            if (st != Dev.RENTED) {
                why = "设备不在租";
            }
        } else if (type == 5) {
            JsonObject old = code == null ? null : Dev.get(c.store, code);
            if (st != Dev.FREE && st != Dev.REFURBISH) {
                why = "设备不是待租状态";
            } else if (old != null && !J.str(old, "category", "").equals(J.str(d, "category"))) {
                why = "新机类型需与旧机一致";
            }
        }
        if (why != null) {
            throw new Fail(10004, why, J.obj("devCode", J.str(d, "devCode"), "selfIdentity", J.str(d, "selfIdentity")));
        }
        return J.obj("devCode", J.str(d, "devCode"), "selfIdentity", J.str(d, "selfIdentity"), "model", J.str(d, "model"),
                "brand", J.str(d, "brand"), "currStatus", String.valueOf(st));
    }

    private static Object zbbyRecords(Ctx c, String kind) {
        String code = Dev.must(c.store, c.need("identity")).get("devCode").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject z : c.store.findAll(kind, "devNo", code)) {
            int ap = J.num(z, "approvalstatus", 1);
            out.add(J.obj("devComplete", J.str(z, "orderNo"), "serviceStaff", J.str(J.objAt(z, "op"), "name"),
                    "serviceStaffName", J.str(J.objAt(z, "op"), "value"), "createDate", J.str(z, "createDate"),
                    "status", J.str(z, "status"), "approvalstatus", String.valueOf(ap),
                    "statusName", Orders.label(Service.ZBBY_STATUS, J.toInt(J.str(z, "status"), 0)), "clickFlag", 1));
        }
        return Q.page(c, out);
    }
}
