// Stand-in backend: the device (cargo) records and their states, shared by orders, entry/exit,
// repairs, refurbish/maintenance, stop reports and stock. currStatus follows the app's labels:
// 0 待租 (free), 1 待进场 (picked for an entry), 2 整备 (being refurbished), 3 在租 (rented),
// 5 拆件, 6 报停 (stopped).
package com.torrilin.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Dev {
    static final int FREE = 0;
    static final int TO_ENTER = 1;
    static final int REFURBISH = 2;
    static final int RENTED = 3;
    static final int STOPPED = 6;

    private Dev() {
    }

    static String[] STATUS_NAMES = {"待租", "待进场", "整备", "在租", "", "拆件", "报停"};

    static String statusName(int s) {
        return s >= 0 && s < STATUS_NAMES.length ? STATUS_NAMES[s] : "";
    }

    static String categoryName(Store s, String category) {
        for (JsonObject o : J.objects(J.arrAt(s.extras(), "deviceCategories"))) {
            if (J.str(o, "category", "").equals(category) || J.str(o, "categoryName", "").equals(category)) {
                return J.str(o, "categoryName");
            }
        }
        return category;
    }

    static String shighName(Store s, String shigh) {
        for (JsonObject o : J.objects(J.arrAt(s.extras(), "deviceShighs"))) {
            if (J.str(o, "shigh", "").equals(shigh) || J.str(o, "shighName", "").equals(shigh)) {
                return J.str(o, "shighName");
            }
        }
        return shigh == null ? null : shigh + "米";
    }

    /** Fills categoryName / shighName and the combined labels on a record that has category and shigh. */
    static JsonObject names(Store s, JsonObject o) {
        String cat = J.str(o, "category");
        String sh = J.str(o, "shigh");
        if (cat != null) {
            J.putIfEmpty(o, "categoryName", categoryName(s, cat));
        }
        if (sh != null) {
            J.putIfEmpty(o, "shighName", shighName(s, sh));
        }
        if (cat != null && sh != null) {
            J.put(o, "shighAndCategory", sh + "," + cat);
            J.put(o, "shighNameAndCategoryName", J.str(o, "shighName") + J.str(o, "categoryName"));
        }
        return o;
    }

    static JsonObject get(Store s, String code) {
        JsonObject d = s.get("devices", code);
        if (d == null && code != null) {
            d = s.find("devices", "selfIdentity", code);
        }
        if (d == null && code != null) {
            d = s.find("devices", "identity", code);
        }
        return d;
    }

    static JsonObject must(Store s, String code) {
        JsonObject d = get(s, code);
        if (d == null) {
            throw new Fail(404, "设备不存在: " + code);
        }
        return d;
    }

    static void setStatus(JsonObject d, int status) {
        J.put(d, "currStatus", status);
        J.put(d, "currStatusName", statusName(status));
        J.put(d, "modifyTime", J.now());
    }

    static int status(JsonObject d) {
        return J.num(d, "currStatus", FREE);
    }

    /** Marks a device rented to an order (after the entry check). */
    static void rent(Store s, JsonObject d, String orderCode, String rentDate, String enterCode) {
        setStatus(d, RENTED);
        J.put(d, "orderCode", orderCode);
        JsonObject o = s.get("orders", orderCode);
        if (o != null) {
            J.put(d, "customerCode", J.str(o, "customerCode"));
            J.put(d, "customerName", J.str(o, "customerName"));
            J.put(d, "projectName", J.str(o, "projectName"));
            J.put(d, "projectCode", J.str(o, "projectCode"));
        }
        J.put(d, "rentDate", rentDate);
        J.put(d, "devEnterCode", enterCode);
        J.remove(d, "devExitCode");
    }

    /** Takes a device back from its order: it goes to refurbishing before it can be rented again. */
    static void giveBack(JsonObject d, String exitCode, String exitRentDate) {
        setStatus(d, REFURBISH);
        J.put(d, "lastOrderCode", J.str(d, "orderCode"));
        J.put(d, "devExitCode", exitCode);
        J.put(d, "exitRentDate", exitRentDate);
        J.remove(d, "orderCode");
        J.remove(d, "customerCode");
        J.remove(d, "customerName");
        J.remove(d, "projectName");
        J.remove(d, "projectCode");
    }

    static List<JsonObject> ofOrder(Store s, String orderCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.rows("devices")) {
            if (orderCode != null && orderCode.equals(J.str(d, "orderCode"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Devices locked for an order demand (matched to an entry sheet, not entered yet). */
    static int lockedFor(Store s, String orderDevCode) {
        int n = 0;
        for (JsonObject d : s.rows("devices")) {
            if (orderDevCode != null && orderDevCode.equals(J.str(d, "lockedFor"))) {
                n++;
            }
        }
        return n;
    }

    /** The shape of the device pickers (PendingDeviceItem / StoreDeviceItem / ZBBYDeviceInfo). */
    static JsonObject pickView(Store s, JsonObject d) {
        JsonObject v = J.obj(
                "deviceID", J.str(d, "devCode"),
                "devCode", J.str(d, "devCode"),
                "productID", J.str(d, "model"),
                "devType", J.str(d, "model"),
                "model", J.str(d, "model"),
                "brandName", J.str(d, "brand"),
                "productBrandName", J.str(d, "brand"),
                "brand", J.str(d, "brand"),
                "catalog", J.str(d, "category"),
                "category", J.str(d, "category"),
                "categoryName", J.str(d, "categoryName"),
                "shigh", J.str(d, "shigh"),
                "shighName", J.str(d, "shighName"),
                "warehouseCode", J.str(d, "warehouseCode"),
                "warehouseName", J.str(d, "warehouseName"),
                "deptCode", J.str(d, "storeCode"),
                "deptName", J.str(d, "storeName"),
                "storeName", J.str(d, "storeName"),
                "selfIdentity", J.str(d, "selfIdentity"),
                "currStatus", J.num(d, "currStatus", 0),
                "currStatusName", statusName(J.num(d, "currStatus", 0)),
                "orderCode", J.str(d, "orderCode"),
                "customerCode", J.str(d, "customerCode"),
                "customerName", J.str(d, "customerName"),
                "projectName", J.str(d, "projectName"));
        JsonObject o = s.get("orders", J.str(d, "orderCode"));
        if (o != null) {
            J.put(v, "contactName", J.str(o, "contactName"));
            J.put(v, "contactPhone", J.str(o, "contactPhone"));
            J.put(v, "createName", J.str(o, "createName"));
            J.put(v, "orderCreateTime", J.str(o, "createTime"));
        }
        return v;
    }
}
