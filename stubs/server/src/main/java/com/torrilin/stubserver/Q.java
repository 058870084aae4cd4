// Stand-in backend: filters, searches, sorts and pages a collection by what the request says.
// Explicit param-to-field mappings run first; then every other request value whose name is a field
// of the records filters by that field (names ending in "Name" match by substring). page() answers
// the app's CursorPage shape: pageNum, pageSize, total, isLastPage, hasNextPage, list.
package com.torrilin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class Q {
    /** Request values that steer paging, sorting and free search, never a field filter. */
    static final Set<String> RESERVED = new HashSet<>(Arrays.asList(
            "pageNo", "pageNum", "pageSize", "orderType", "searchKey", "searchkey", "keyword", "key", "query",
            "token", "sortType", "identityLike", "entrance", "terminal", "fileId", "type"));

    private final Ctx c;
    private List<JsonObject> rows;
    private final Set<String> used = new HashSet<>();
    private boolean auto = true;

    Q(Ctx c, List<JsonObject> rows) {
        this.c = c;
        this.rows = new ArrayList<>(rows);
    }

    /** Keeps rows whose field equals the request value of param (when the request has one). */
    Q eq(String param, String field) {
        used.add(param);
        final String v = c.p(param);
        if (v != null && !v.isEmpty()) {
            rows.removeIf(o -> !match(o, field, v));
        }
        return this;
    }

    /** Keeps rows whose field equals the value (when the value is non-empty). */
    Q is(String field, String value) {
        if (value != null && !value.isEmpty()) {
            rows.removeIf(o -> !value.equals(J.str(o, field)));
        }
        return this;
    }

    /** Keeps rows whose value for field is one of the comma-separated values of the param. */
    Q in(String param, String field) {
        used.add(param);
        String v = c.p(param);
        if (v != null && !v.isEmpty()) {
            Set<String> vals = new HashSet<>(Arrays.asList(v.split(",")));
            rows.removeIf(o -> !vals.contains(J.str(o, field)));
        }
        return this;
    }

    /** Free-text search: the param's value must occur in one of the fields (all text fields if none named). */
    Q like(String param, String... fields) {
        used.add(param);
        String v = c.p(param);
        if (v != null && !v.trim().isEmpty()) {
            String needle = v.trim();
            rows.removeIf(o -> !contains(o, needle, fields));
        }
        return this;
    }

    Q where(Predicate<JsonObject> keep) {
        rows.removeIf(keep.negate());
        return this;
    }

    Q ignore(String... params) {
        used.addAll(Arrays.asList(params));
        return this;
    }

    Q noAuto() {
        auto = false;
        return this;
    }

    /** Newest first; rows without the field come last. */
    Q sortDesc(String field) {
        rows.sort((a, b) -> J.str(b, field, "").compareTo(J.str(a, field, "")));
        return this;
    }

    Q sortAsc(String field) {
        rows.sort((a, b) -> String.valueOf(J.str(a, field)).compareTo(String.valueOf(J.str(b, field))));
        return this;
    }

    Q map(Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(f.apply(o));
        }
        rows = out;
        return this;
    }

    List<JsonObject> list() {
        applyAuto();
        return rows;
    }

    JsonObject page() {
        applyAuto();
        return page(c, rows);
    }

    static JsonObject page(Ctx c, List<JsonObject> all) {
        int pageNo = Math.max(1, J.toInt(c.any("pageNo", "pageNum"), 1));
        int pageSize = Math.max(1, J.toInt(c.p("pageSize"), 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        List<JsonObject> slice = new ArrayList<>();
        for (JsonObject o : all.subList(from, to)) {
            slice.add(o.deepCopy());
        }
        boolean last = to >= all.size();
        return J.obj("pageNum", pageNo, "pageSize", pageSize, "total", all.size(), "pages",
                (all.size() + pageSize - 1) / pageSize, "isLastPage", last, "hasNextPage", !last,
                "list", J.arr(slice));
    }

    static List<JsonObject> copies(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            out.add(o.deepCopy());
        }
        return out;
    }

    private void applyAuto() {
        if (!auto) {
            return;
        }
        auto = false;
        JsonObject params = c.body();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            final String k = e.getKey();
            if (RESERVED.contains(k) || used.contains(k)) {
                continue;
            }
            final String v = J.text(e.getValue());
            if (v == null || v.isEmpty() || !e.getValue().isJsonPrimitive()) {
                continue;
            }
            boolean known = false;
            for (JsonObject o : rows) {
                if (o.has(k)) {
                    known = true;
                    break;
                }
            }
            if (known) {
                rows.removeIf(o -> !match(o, k, v));
            }
        }
        if (c.req.query.containsKey("orderType") && !used.contains("orderType")) {
            // 1..3: newest first by the relevant time, 4: by name
            String t = c.p("orderType");
            if ("4".equals(t)) {
                Collections.sort(rows, (a, b) -> String.valueOf(J.first(a, "standingInitial", "customerName", "projectName"))
                        .compareTo(String.valueOf(J.first(b, "standingInitial", "customerName", "projectName"))));
            } else if ("1".equals(t)) {
                sortDesc("nextFollowTime");
            } else if ("2".equals(t)) {
                sortDesc("followTime");
            } else {
                sortDesc("createTime");
            }
        }
    }

    private static boolean match(JsonObject o, String field, String v) {
        String have = J.str(o, field);
        if (have == null) {
            return false;
        }
        if (field.endsWith("Name") || field.endsWith("name")) {
            return have.contains(v);
        }
        if (have.equals(v)) {
            return true;
        }
        // numbers sent as "20" match stored 20 or "20.0"
        double a = J.toDouble(have, Double.NaN);
        double b = J.toDouble(v, Double.NaN);
        return !Double.isNaN(a) && a == b;
    }

    static boolean contains(JsonObject o, String needle, String... fields) {
        if (fields.length == 0) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(needle)) {
                    return true;
                }
            }
            return false;
        }
        for (String f : fields) {
            String s = J.str(o, f);
            if (s != null && s.contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
