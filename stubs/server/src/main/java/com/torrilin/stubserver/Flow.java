// Stand-in backend: the approval workflow shared by every business record. Submitting a record opens
// an approval instance (the backlog's Approval rows, by bizType) and writes the first log line;
// approve/reject/withdraw close it, set the record's approval status, write the log the "查看日志"
// screen reads, and run the record type's hook (e.g. an approved order waits for its contract).
// It also answers the button-permission calls from the record's state and the user's roles.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Flow {
    /** Approval status values the app compares (Constants.STATUS_* / OMS_ORDER_APPROVE_STATUS_*). */
    static final int IN_APPROVAL = 2;
    static final int REJECTED = 4;
    static final int APPROVED_DONE = 5;
    static final int WITHDRAWN = 6;

    interface Hook {
        void run(Ctx c, JsonObject record, JsonObject approval);
    }

    interface Buttons {
        void add(Ctx c, JsonObject record, JsonObject pending, List<JsonObject> out);
    }

    /** One kind of record that goes through approval. */
    static final class Def {
        final int bizType;
        final String coll;
        final String[] statusFields;
        final int approvedValue;
        final String approverRole;
        final String name;
        Hook onApprove;
        Hook onReject;
        Hook onWithdraw;
        Buttons buttons;
        String voidCheckField;
        List<String> voidValues;

        Def(int bizType, String coll, String name, String approverRole, int approvedValue, String... statusFields) {
            this.bizType = bizType;
            this.coll = coll;
            this.name = name;
            this.approverRole = approverRole;
            this.approvedValue = approvedValue;
            this.statusFields = statusFields;
        }

        Def approve(Hook h) {
            onApprove = h;
            return this;
        }

        Def reject(Hook h) {
            onReject = h;
            return this;
        }

        Def withdraw(Hook h) {
            onWithdraw = h;
            return this;
        }

        Def buttons(Buttons b) {
            buttons = b;
            return this;
        }

        /** No void button when field equals one of the values (voided, or past what may be voided). */
        Def voidedWhen(String field, String... values) {
            voidCheckField = field;
            voidValues = Arrays.asList(values);
            return this;
        }
    }

    private static final Map<Integer, Def> DEFS = new LinkedHashMap<>();

    private Flow() {
    }

    static Def define(int bizType, String coll, String name, String approverRole, int approvedValue, String... statusFields) {
        Def d = new Def(bizType, coll, name, approverRole, approvedValue, statusFields);
        DEFS.put(bizType, d);
        return d;
    }

    static Def def(int bizType) {
        return DEFS.get(bizType);
    }

    static Def defOf(String coll) {
        for (Def d : DEFS.values()) {
            if (d.coll.equals(coll)) {
                return d;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ instances

    /** Opens an approval for the record (closing any earlier open one) and logs the submit step. */
    static JsonObject submit(Ctx c, int bizType, JsonObject record, String title) {
        Def d = DEFS.get(bizType);
        String bizNo = J.str(record, c.store.keyOf(d.coll));
        JsonObject old = pending(c.store, bizNo);
        if (old != null) {
            J.put(old, "status", WITHDRAWN);
            J.put(old, "finished", true);
        }
        JsonObject a = J.obj(
                "bizNo", bizNo,
                "bizType", bizType,
                "defType", 0,
                "defNo", "DEF" + bizType,
                "procDefName", d.name,
                "title", title,
                "status", 1,
                "stepName", d.approverRole + "审批",
                "approverRole", d.approverRole,
                "createBy", c.userCode(),
                "creatorName", c.userName(),
                "createTime", J.now(),
                "upateTime", J.now(),
                "decidedBy", new JsonArray(),
                "finished", false);
        c.store.insert("approvals", a);
        J.put(record, "instNo", J.str(a, "instNo"));
        setStatus(record, d, IN_APPROVAL);
        log(c, a, "1", "", "提交", "");
        return a;
    }

    /** The approval instance still waiting for a decision on bizNo, or null. */
    static JsonObject pending(Store s, String bizNo) {
        if (bizNo == null) {
            return null;
        }
        for (JsonObject a : s.rows("approvals")) {
            if (bizNo.equals(J.str(a, "bizNo")) && !a.get("finished").getAsBoolean()) {
                return a;
            }
        }
        return null;
    }

    static JsonObject findOpen(Ctx c, String instNo, String bizNo) {
        if (instNo != null && !instNo.isEmpty()) {
            JsonObject a = c.store.get("approvals", instNo);
            if (a != null && !a.get("finished").getAsBoolean()) {
                return a;
            }
        }
        return pending(c.store, bizNo);
    }

    static boolean canApprove(Ctx c, JsonObject approval) {
        String role = J.str(approval, "approverRole");
        return role == null || role.isEmpty() || c.hasRole(role);
    }

    /** Approve (true) or reject (false) the open approval; returns the record. */
    static JsonObject decide(Ctx c, JsonObject a, boolean ok, String comment) {
        if (!canApprove(c, a)) {
            throw new Fail(403, "您没有审批权限（需要" + J.str(a, "approverRole") + "）");
        }
        Def d = DEFS.get(a.get("bizType").getAsInt());
        JsonObject rec = c.store.get(d.coll, J.str(a, "bizNo"));
        J.put(a, "status", ok ? 3 : REJECTED);
        J.put(a, "finished", true);
        J.put(a, "comment", comment);
        J.put(a, "updateBy", c.userCode());
        J.put(a, "updatorName", c.userName());
        J.put(a, "upateTime", J.now());
        a.getAsJsonArray("decidedBy").add(c.userCode());
        log(c, a, "2", ok ? "1" : "2", d.approverRole + "审批", comment);
        if (rec != null) {
            setStatus(rec, d, ok ? d.approvedValue : REJECTED);
            c.stampUpdate(rec);
            Hook h = ok ? d.onApprove : d.onReject;
            if (h != null) {
                h.run(c, rec, a);
            }
        }
        return rec;
    }

    /** The submitter takes the open approval back. */
    static JsonObject withdraw(Ctx c, String bizNo) {
        JsonObject a = pending(c.store, bizNo);
        if (a == null) {
            throw new Fail(500, "该单据没有进行中的审批，无法撤回");
        }
        Def d = DEFS.get(a.get("bizType").getAsInt());
        J.put(a, "status", WITHDRAWN);
        J.put(a, "finished", true);
        J.put(a, "upateTime", J.now());
        note(c, bizNo, "撤回", "");
        JsonObject rec = c.store.get(d.coll, bizNo);
        if (rec != null) {
            setStatus(rec, d, WITHDRAWN);
            if (d.onWithdraw != null) {
                d.onWithdraw.run(c, rec, a);
            }
        }
        return rec;
    }

    static void setStatus(JsonObject rec, Def d, int value) {
        for (String f : d.statusFields) {
            J.put(rec, f, value);
        }
    }

    static void log(Ctx c, JsonObject a, String defType, String status, String step, String comment) {
        JsonObject l = J.obj(
                "bizNo", J.str(a, "bizNo"),
                "instNo", J.str(a, "instNo"),
                "defType", defType,
                "status", status,
                "stepName", step,
                "creatorName", c.userName(),
                "updatorName", c.userName(),
                "createBy", c.userCode(),
                "comment", comment,
                "createTime", J.now(),
                "nextApprovalName", "1".equals(defType) ? J.str(a, "approverRole") : "");
        c.store.insert("logs", l);
    }

    /** Log lines of a record, oldest first. */
    static List<JsonObject> logs(Store s, String bizNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.rows("logs")) {
            if (bizNo != null && bizNo.equals(J.str(l, "bizNo"))) {
                out.add(0, l.deepCopy());
            }
        }
        return out;
    }

    /** Writes a plain log line for an action that is not an approval step (assign, accept, void...). */
    static void note(Ctx c, String bizNo, String step, String comment) {
        JsonObject l = J.obj("bizNo", bizNo, "defType", "1", "status", "", "stepName", step,
                "creatorName", c.userName(), "updatorName", c.userName(), "createBy", c.userCode(),
                "comment", comment, "createTime", J.now(), "nextApprovalName", "");
        c.store.insert("logs", l);
    }

    // ------------------------------------------------------------------ backlog lists

    /** selectNeed (1), selectDone (2), selectMySubmit (3) for the current user. */
    static List<JsonObject> backlog(Ctx c, int which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.store.rows("approvals")) {
            boolean finished = a.get("finished").getAsBoolean();
            boolean keep;
            if (which == 1) {
                keep = !finished && canApprove(c, a);
            } else if (which == 2) {
                keep = false;
                for (String u : J.strings(a.get("decidedBy"))) {
                    keep |= u.equals(c.userCode());
                }
            } else {
                keep = c.userCode().equals(J.str(a, "createBy"));
            }
            if (keep) {
                out.add(a);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ buttons

    static JsonObject button(String code, String name, String position) {
        return J.obj("buttonCode", code, "buttonName", name, "position", position);
    }

    /**
     * The buttons of a record: approve/reject for an approver with an open approval (not from the
     * "done" or "my submitted" lists), withdraw for its submitter, the record type's own actions,
     * void while it is neither voided nor in approval, and the log.
     */
    static List<JsonObject> buttons(Ctx c, String entrance, int bizType, String bizNo) {
        List<JsonObject> out = new ArrayList<>();
        Def d = DEFS.get(bizType);
        if (d == null) {
            return out;
        }
        JsonObject rec = c.store.get(d.coll, bizNo);
        if (rec == null) {
            return out;
        }
        JsonObject a = pending(c.store, bizNo);
        if (a != null && canApprove(c, a) && !"3".equals(entrance) && !"4".equals(entrance)) {
            out.add(button("AUDIT_1001", "同意", "0"));
            out.add(button("AUDIT_1002", "拒绝", "0"));
        }
        if (a != null && c.userCode().equals(J.str(a, "createBy"))) {
            out.add(button("AUDIT_1003", "撤回", "1"));
        }
        if (d.buttons != null) {
            d.buttons.add(c, rec, a, out);
        }
        boolean voided = d.voidCheckField != null && d.voidValues.contains(J.str(rec, d.voidCheckField));
        if (a == null && !voided && c.userCode().equals(J.str(rec, "createBy"))) {
            out.add(button("AUDIT_1004", "作废", "1"));
        }
        if (!logs(c.store, bizNo).isEmpty()) {
            out.add(button("SELECT_LOG_1001", "查看日志", "1"));
        }
        return out;
    }

    static boolean editable(JsonObject rec, Def d) {
        int s = J.num(rec, d.statusFields[0], 0);
        return s == REJECTED || s == WITHDRAWN;
    }
}
