// Stand-in backend: fills the names that go with codes on a stored record (customerCode ->
// customerName, storeCode -> storeName, orderCode -> its customer/project/store...), as the real
// backend's joins would, and the labels of dictionary codes.
package com.torrilin.stubserver;

import com.google.gson.JsonObject;

final class Link {
    private Link() {
    }

    static JsonObject fill(Store s, JsonObject o) {
        String order = J.str(o, "orderCode");
        if (order != null) {
            JsonObject ord = s.get("orders", order);
            if (ord != null) {
                for (String k : new String[]{"customerCode", "customerName", "projectCode", "projectName", "storeCode",
                        "storeName", "enterpriseName", "contactName", "contactPhone"}) {
                    J.putIfEmpty(o, k, J.str(ord, k));
                }
                J.putIfEmpty(o, "custName", J.str(ord, "customerName"));
                J.putIfEmpty(o, "customerManager", J.str(ord, "userManagerName"));
            }
        }
        String cust = J.first(o, "customerCode", "custCode");
        if (cust != null) {
            JsonObject cu = s.get("customers", cust);
            if (cu != null) {
                J.putIfEmpty(o, "customerName", J.str(cu, "customerName"));
                J.putIfEmpty(o, "custName", J.str(cu, "customerName"));
            }
        }
        String proj = J.str(o, "projectCode");
        if (proj != null) {
            JsonObject p = s.get("projects", proj);
            if (p != null) {
                J.putIfEmpty(o, "projectName", J.str(p, "projectName"));
            }
        }
        String store = J.str(o, "storeCode");
        if (store != null) {
            JsonObject st = s.get("stores", store);
            if (st != null) {
                J.putIfEmpty(o, "storeName", J.str(st, "deptName"));
            }
        }
        String wh = J.str(o, "warehouseCode");
        if (wh != null) {
            JsonObject w = s.get("warehouses", wh);
            if (w != null) {
                J.putIfEmpty(o, "warehouseName", J.str(w, "warehouseName"));
            }
        }
        String contact = J.str(o, "contactCode");
        if (contact != null) {
            JsonObject ct = s.get("contacts", contact);
            if (ct != null) {
                J.putIfEmpty(o, "contactName", J.str(ct, "contactName"));
                J.putIfEmpty(o, "contactTel", J.str(ct, "contactTel"));
            }
        }
        return o;
    }

    /** The label of a dictionary value, or null. */
    static String label(Store s, String dictType, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject d : J.objects(s.dict(dictType))) {
            if (value.equals(J.str(d, "value"))) {
                return J.str(d, "label");
            }
        }
        return null;
    }

    /** Sets field+suffix to the label of the record's field value in the dictionary. */
    static void dictName(Store s, JsonObject o, String field, String dictType, String nameField) {
        String l = label(s, dictType, J.str(o, field));
        if (l != null) {
            J.put(o, nameField, l);
        }
    }

    static String userName(Store s, String userCode) {
        JsonObject u = s.user(userCode);
        return u == null ? null : J.str(u, "chineseName");
    }
}
