// Stand-in backend, CRM endpoints: customers (list, search, detail, create, edit, distribute, delete,
// enterprise certification, credit), contacts (list, detail, create, edit, primary, delete, ID-card
// certification), projects (list, search, detail, create, edit, delete, name check, link to a
// customer) and visit records.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.torrilin.stubserver.Routes.C;
import static com.torrilin.stubserver.Routes.R;

final class Crm {
    private Crm() {
    }

    static void install(Routes r) {
        // ---------------------------------------------------------------- customers
        r.get("/api-vip/api/customer/customerMesList", C, c -> customers(c).list());
        r.get("/api-crm/api/v2/crm/customer/customerMesList", R, c -> customers(c).list());
        Routes.H custDetail = c -> {
            JsonObject cu = customerView(c.store, c.must("customers", c.need("custCode", "customerCode")));
            JsonObject primary = primaryContact(c.store, J.str(cu, "customerCode"));
            cu.add("obj", primary == null ? J.obj() : primary);
            return cu;
        };
        r.get("/api-crm/api/v2/crm/customer/crmCustomerDetail", C, custDetail);
        r.post("/api-vip/api/customer/crmCustomerAdd", C, c -> {
            JsonObject b = c.body();
            String name = J.first(b, "custName", "customerName");
            if (name == null) {
                throw new Fail(500, "请输入客户名称");
            }
            if (c.store.find("customers", "customerName", name) != null) {
                throw new Fail(500, "客户名称已存在");
            }
            JsonObject cu = c.stampNew(b);
            J.put(cu, "customerName", name);
            J.put(cu, "custName", name);
            J.putIfEmpty(cu, "userCode", c.userCode());
            J.put(cu, "cusManager", Link.userName(c.store, J.str(cu, "userCode")));
            J.put(cu, "entAuthStatus", 0);
            J.put(cu, "hasCredit", 0);
            J.put(cu, "auditStatus", 0);
            J.put(cu, "standingInitial", initial(name));
            JsonArray projects = new JsonArray();
            if (!J.isEmpty(cu, "projectCode")) {
                projects.add(J.str(cu, "projectCode"));
            }
            cu.add("projects", projects);
            dictNames(c.store, cu);
            Link.fill(c.store, cu);
            c.store.insert("customers", cu);
            if (!J.isEmpty(cu, "contactName")) {
                JsonObject ct = c.stampNew(J.obj("contactName", J.str(cu, "contactName"), "contactTel", J.str(cu, "contactTel"),
                        "job", J.str(cu, "job"), "customerCode", J.str(cu, "customerCode"), "custName", name,
                        "firstContract", "1", "userAuthStatus", 0, "mobileAuthStatus", 0, "entAuthStatus", 0,
                        "standingInitial", initial(J.str(cu, "contactName"))));
                c.store.insert("contacts", ct);
                J.put(cu, "contactCode", J.str(ct, "contactCode"));
            }
            return new StubServer.Msg("提交成功", J.str(cu, "customerCode"));
        });
        r.post("/api-vip/api/customer/customerMesUpdate", C, c -> {
            JsonObject cu = c.must("customers", c.need("customerCode"));
            JsonObject b = c.body();
            for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) {
                if (!"customerCode".equals(e.getKey())) {
                    cu.add(e.getKey(), e.getValue());
                }
            }
            if (!J.isEmpty(b, "custName")) {
                J.put(cu, "customerName", J.str(b, "custName"));
            }
            if (!J.isEmpty(b, "projectCode")) {
                addProject(cu, J.str(b, "projectCode"));
                J.remove(cu, "projectName");
            }
            J.remove(cu, "storeName");
            dictNames(c.store, cu);
            Link.fill(c.store, cu);
            c.stampUpdate(cu);
            return new StubServer.Msg("修改成功", null);
        });
        r.post("/api-vip/api/customer/crmCustomerUpdate", C, c -> {
            JsonObject cu = c.must("customers", c.need("customerCode"));
            String owner = c.need("userCode");
            JsonObject u = c.store.user(owner);
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            J.put(cu, "userCode", owner);
            J.put(cu, "cusManager", J.str(u, "chineseName"));
            c.stampUpdate(cu);
            return new StubServer.Msg("分配成功", null);
        });
        r.post("/api-vip/api/customer/crmCustomerDelete", C, c -> {
            String code = c.need("customerCode");
            c.must("customers", code);
            c.store.remove("customers", code);
            for (JsonObject ct : new ArrayList<>(c.store.findAll("contacts", "customerCode", code))) {
                c.store.remove("contacts", J.str(ct, "contactCode"));
            }
            return new StubServer.Msg("删除成功", null);
        });
        r.get("/api-vip/api/customer/customerAuthStauts", R, c -> {
            JsonObject cu = c.must("customers", c.need("customerCode"));
            boolean contactAuthed = false;
            for (JsonObject ct : c.store.findAll("contacts", "customerCode", J.str(cu, "customerCode"))) {
                contactAuthed |= J.num(ct, "userAuthStatus", 0) == 1;
            }
            return J.obj("custCanAuth", contactAuthed ? "1" : "0", "entAuthStatus", String.valueOf(J.num(cu, "entAuthStatus", 0)));
        });
        r.get("/api-vip/api/customer/crmProjectList", C, c -> projectsOf(c.store, c.need("cusId")));
        Routes.H projectsUnderCustomer = c -> {
            List<JsonObject> ps = projectsOf(c.store, c.need("custCode", "cusCode", "cusId"));
            return c.q(ps).like("projectName", "projectName").noAuto().page();
        };
        r.get("/api-crm/api/v2/crm/project/projectListUnderCust", R, projectsUnderCustomer);
        r.get("/api-vip/api/project/projectMesCusList", C, projectsUnderCustomer);
        Routes.H customersOfProject = c -> {
            String proj = c.need("projectCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cu : c.store.rows("customers")) {
                if (J.strings(cu.get("projects")).contains(proj)) {
                    out.add(customerView(c.store, cu));
                }
            }
            return Q.page(c, out);
        };
        r.get("/api-vip/api/customer/customerMesProjectList", C, customersOfProject);
        r.get("/api-vip/api/customer/cusListInPro", C, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject cu : c.store.rows("customers")) {
                out.add(customerView(c.store, cu));
            }
            return c.q(out).like("customerName", "customerName").noAuto().page();
        });
        r.get("/api-crm/api/v2/credit/getCreditDetail", R, c -> {
            // a contact's credit (the app sends its contactCode) is its customer's, with its own identity
            JsonObject ct = c.store.get("contacts", c.need("custCode"));
            JsonObject cr = credit(c.store, c.must("customers", ct == null ? c.need("custCode") : J.str(ct, "customerCode")));
            if (ct != null) {
                J.put(cr, "idcardNum", J.str(ct, "idcardNum", ""));
                J.put(cr, "realName", J.str(ct, "realName", ""));
            }
            return cr;
        });
        r.get("/api-crm/api/v2/credit/getCustEnterpriseVerifyMsg", R, c -> {
            JsonObject cu = c.must("customers", c.need("custCode"));
            JsonObject cr = credit(c.store, cu);
            JsonObject policy = J.obj("creditScoreSection", J.str(cr, "creditLevel") + "级",
                    "creditLevel", J.str(cr, "creditLevel"), "creditScore", J.str(cr, "creditScore"),
                    "paymentMethod", J.str(cr, "paymentMethod"), "paymentMethodValue", J.str(cr, "paymentMethodValue"),
                    "accountPeriod", J.str(cr, "accountPeriod"), "accountPeriodValue", J.str(cr, "accountPeriodValue"),
                    "cautionMoneyPercent", J.str(cr, "cautionMoneyPercent"),
                    "cautionMoneyPercentValue", J.str(cr, "cautionMoneyPercentValue"));
            boolean entAuthed = J.num(cu, "entAuthStatus", 0) == 1;
            return J.obj("custCode", J.str(cu, "customerCode"), "isPersonalCust", entAuthed ? "0" : "1",
                    "userAuthStatus", contactAuthed(c.store, cu) ? "1" : "0", "entAuthStatus", entAuthed ? "1" : "0",
                    "entCreditBusinessPolicy", entAuthed ? policy : null, "userCreditBusinessPolicy", policy);
        });
        r.get("/api-crm/api/v2/crm/enterprise/getRelatedEnterprise", R, c ->
                c.q("enterprises").eq("customerCode", "customerCode").noAuto().page());
        r.get("/api-tpi/api/enterprise/getDetails", R, c -> {
            String name = c.need("enterpriseName");
            for (JsonObject reg : J.objects(J.arrAt(c.store.extras(), "enterpriseRegistry"))) {
                if (J.str(reg, "enterpriseName", "").contains(name)) {
                    return reg.deepCopy();
                }
            }
            throw new Fail(404, "未查询到该企业信息");
        });
        r.post("/api-vip/api/enterprise/verify/identity", R, c -> {
            JsonObject b = c.body();
            JsonObject cu = c.must("customers", J.first(b, "userId", "customerCode"));
            String credit = J.first(b, "identity", "credit");
            String name = J.first(b, "name", "enterpriseName");
            if (credit == null || name == null || J.isEmpty(b, "legalPerson")) {
                throw new Fail(500, "请填写完整的企业信息");
            }
            J.put(cu, "entAuthStatus", 1);
            J.put(cu, "hasCredit", 1);
            J.put(cu, "enterpriseName", name);
            J.put(cu, "enterpriseCredit", credit);
            J.put(cu, "legalPerson", J.str(b, "legalPerson"));
            JsonObject ent = c.store.find("enterprises", "enterpriseName", name);
            if (ent == null) {
                ent = c.store.insert("enterprises", J.obj("enterpriseName", name, "credit", credit,
                        "legalPerson", J.str(b, "legalPerson"), "customerCode", J.str(cu, "customerCode"),
                        "authStatus", "1", "job", "", "jobStatus", "1", "jobStatusDesc", "在职"));
            }
            J.put(cu, "enterpriseCode", J.str(ent, "enterpriseCode"));
            J.put(cu, "entImages", b.get("images"));
            c.stampUpdate(cu);
            return new StubServer.Msg("认证成功", null);
        });

        // ---------------------------------------------------------------- visit records
        r.get("/api-vip/api/customer/crmFollowRecord", C, c -> {
            String type = c.p("type");
            Q q = c.q("follows");
            if ("2".equals(type)) {
                q.eq("projectCode", "projectCode").is("type", "2");
            } else {
                q.eq("cusId", "customerCode").eq("projectCode", "projectCode").is("type", type);
            }
            return q.noAuto().page();
        });
        r.get("/api-vip/api/follow/crmFollowDetailed", C, c -> c.must("follows", c.need("followCode")).deepCopy());
        Routes.H followAdd = c -> {
            JsonObject b = c.body();
            JsonObject f = J.obj();
            for (Map.Entry<String, String> e : c.req.form.entrySet()) {
                if (!e.getKey().startsWith("crmProject.")) {
                    J.put(f, e.getKey().substring(e.getKey().lastIndexOf('.') + 1), e.getValue());
                }
            }
            if (c.req.form.isEmpty()) {
                f = b;
            }
            String type = J.str(f, "type", J.isEmpty(f, "customerCode") ? "2" : "1");
            J.put(f, "type", type);
            if (J.isEmpty(f, "followDetail")) {
                throw new Fail(500, "拜访明细不能为空");
            }
            c.stampNew(f);
            J.putIfEmpty(f, "userCode", c.userCode());
            J.put(f, "createByCN", c.userName());
            J.put(f, "chineseName", c.userName());
            J.put(f, "followTime", J.str(f, "followTimeStr", J.now()));
            J.put(f, "nextFollowTime", J.str(f, "nextFollowTimeStr", ""));
            J.put(f, "expectedDate", J.str(f, "expectedDateStr", ""));
            Link.dictName(c.store, f, "customerCooperationState", "vip_customer_cooperation_state", "customerCooperationStateStr");
            // a project visit records the visit stage sent with the project's fields
            J.putIfEmpty(f, "projectFollowStage", c.req.form.get("crmProject.projectFollowStage"));
            Link.dictName(c.store, f, "projectFollowStage", "vip_project_follow_stage", "projectFollowStageCNS");
            Link.fill(c.store, f);
            J.putIfEmpty(f, "custName", J.str(f, "customerName"));
            c.store.insert("follows", f);
            JsonObject cu = c.store.get("customers", J.str(f, "customerCode"));
            if (cu != null) {
                J.put(cu, "followTime", J.str(f, "followTime"));
                J.put(cu, "nextFollowTime", J.str(f, "nextFollowTime"));
                J.put(cu, "followCode", J.str(f, "followCode"));
                J.put(cu, "followDetail", J.str(f, "followDetail"));
                if (!J.isEmpty(f, "customerCooperationStateStr")) {
                    J.put(cu, "customerCooperationStateStr", J.str(f, "customerCooperationStateStr"));
                }
                if (!J.isEmpty(f, "projectCode")) {
                    addProject(cu, J.str(f, "projectCode"));
                }
            }
            JsonObject p = c.store.get("projects", J.str(f, "projectCode"));
            if (p != null) {
                for (Map.Entry<String, String> e : c.req.form.entrySet()) {
                    if (e.getKey().startsWith("crmProject.") && !e.getValue().isEmpty()) {
                        J.put(p, e.getKey().substring("crmProject.".length()), e.getValue());
                    }
                }
                J.put(p, "followTime", J.str(f, "followTime"));
                J.put(p, "nextFollowTime", J.str(f, "nextFollowTime"));
                projectNames(c.store, p);
            }
            return new StubServer.Msg("提交成功", J.str(f, "followCode"));
        };
        r.post("/api-vip/api/follow/crmFollowRecordAdd", C, followAdd);
        r.post("/api-vip/api/follow/crmFollowDelete", C, c -> {
            String code = c.need("followCode");
            c.must("follows", code);
            c.store.remove("follows", code);
            return new StubServer.Msg("删除成功", null);
        });

        // ---------------------------------------------------------------- contacts
        r.get("/api-vip/api/contact/contactMesListNormal", C, c -> c.q("contacts").like("contactName", "contactName", "contactTel")
                .eq("customerCode", "customerCode").noAuto().sortAsc("standingInitial").list());
        r.get("/api-vip/api/customer/crmContactDetail", C, c ->
                c.q("contacts").eq("cusId", "customerCode").noAuto().sortDesc("firstContract").page());
        r.get("/api-vip/api/customer/crmContactDetailList", C, c ->
                c.q("contacts").eq("cusId", "customerCode").noAuto().sortDesc("firstContract").list());
        r.get("/api-vip/api/customer/crmContactCount", C, c -> c.store.findAll("contacts", "customerCode", c.need("cusId")).size());
        r.get("/api-vip/api/contact/crmContactDetailedContactCode", C, c ->
                J.obj("obj", c.must("contacts", c.need("contactCode")).deepCopy()));
        r.post("/api-vip/api/contact/crmContactAdd", C, c -> {
            JsonObject b = c.body();
            b.remove("id");
            String name = J.str(b, "contactName");
            String tel = J.str(b, "contactTel");
            if (name == null || name.isEmpty()) {
                throw new Fail(500, "请输入联系人姓名");
            }
            if (tel == null || !tel.matches("1\\d{10}")) {
                throw new Fail(500, "请输入正确手机号");
            }
            JsonObject cu = c.must("customers", c.need("customerCode"));
            JsonObject ct = c.stampNew(b);
            J.put(ct, "custName", J.str(cu, "customerName"));
            J.put(ct, "userAuthStatus", 0);
            J.put(ct, "mobileAuthStatus", 0);
            J.put(ct, "entAuthStatus", J.num(cu, "entAuthStatus", 0));
            J.put(ct, "standingInitial", initial(name));
            boolean first = primaryContact(c.store, J.str(cu, "customerCode")) == null;
            J.put(ct, "firstContract", first ? "1" : "0");
            c.store.insert("contacts", ct);
            if (first) {
                setPrimary(cu, ct);
            }
            return new StubServer.Msg("创建成功", J.str(ct, "contactCode"));
        });
        r.post("/api-vip/api/contact/crmContactUpdate", C, c -> {
            JsonObject ct = c.must("contacts", c.need("contactCode"));
            JsonObject b = c.body();
            for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) {
                ct.add(e.getKey(), e.getValue());
            }
            J.put(ct, "standingInitial", initial(J.str(ct, "contactName")));
            J.remove(ct, "custName");
            Link.fill(c.store, ct);
            J.put(ct, "custName", J.str(ct, "customerName"));
            c.stampUpdate(ct);
            JsonObject cu = c.store.get("customers", J.str(ct, "customerCode"));
            if (cu != null && "1".equals(J.str(ct, "firstContract"))) {
                setPrimary(cu, ct);
            }
            return new StubServer.Msg("修改成功", null);
        });
        r.post("/api-vip/api/contact/crmContactFirstUpdate", C, c -> {
            JsonObject ct = c.must("contacts", c.need("contactCode"));
            JsonObject cu = c.must("customers", J.first(c.body(), "customerCode") == null ? J.str(ct, "customerCode") : c.p("customerCode"));
            for (JsonObject other : c.store.findAll("contacts", "customerCode", J.str(cu, "customerCode"))) {
                J.put(other, "firstContract", "0");
            }
            J.put(ct, "firstContract", "1");
            setPrimary(cu, ct);
            return new StubServer.Msg("设置成功", null);
        });
        r.post("/api-vip/api/contact/crmContactDeleteByContactCode", C, c -> {
            JsonObject ct = c.must("contacts", c.need("contactCode"));
            if ("1".equals(J.str(ct, "firstContract"))) {
                throw new Fail(500, "首要联系人不能删除");
            }
            c.store.remove("contacts", J.str(ct, "contactCode"));
            return new StubServer.Msg("删除成功", null);
        });
        r.post("/api-crm/api/v2/auth/user/verify/identity", R, c -> {
            JsonObject b = c.body();
            String mobile = J.str(b, "mobile");
            JsonObject ct = c.store.get("contacts", J.str(b, "userId"));
            if (ct == null) {
                ct = c.store.find("contacts", "contactTel", mobile);
            }
            // userId is the customer's code: without a mobile (Flutter's gotoAuth) its primary contact is certified
            if (ct == null && mobile == null) {
                for (JsonObject o : c.store.findAll("contacts", "customerCode", J.str(b, "userId"))) {
                    ct = "1".equals(J.str(o, "firstContract")) ? o : ct;
                }
            }
            if (ct == null) {
                throw new Fail(404, "联系人不存在");
            }
            String idNo = J.str(b, "idcardNum");
            if (idNo == null || !idNo.matches("\\d{17}[0-9Xx]")) {
                throw new Fail(500, "身份证号格式不正确");
            }
            if (J.isEmpty(b, "realName")) {
                throw new Fail(500, "请填写姓名");
            }
            J.put(ct, "userAuthStatus", 1);
            J.put(ct, "mobileAuthStatus", 1);
            J.put(ct, "hasCredit", 1);
            J.put(ct, "idcardNum", idNo);
            J.put(ct, "realName", J.str(b, "realName"));
            J.put(ct, "contactName", J.str(b, "realName"));
            J.put(ct, "gender", "女".equals(J.str(b, "gender")) ? 1 : 0);
            J.put(ct, "authImages", b.get("images"));
            c.stampUpdate(ct);
            JsonObject cu = c.store.get("customers", J.str(ct, "customerCode"));
            if (cu != null) {
                J.put(cu, "hasCredit", 1);
            }
            return new StubServer.Msg("认证成功", null);
        });

        // ---------------------------------------------------------------- projects
        Routes.H projectList = c -> c.q("projects").like("projectName", "projectName", "address")
                .eq("storeCode", "storeCode").noAuto().page();
        r.get("/api-vip/api/project/crmProjectMesList", C, c -> {
            Q q = c.q("projects").like("projectName", "projectName", "address").noAuto();
            String t = c.p("orderType");
            q.sortDesc("2".equals(t) ? "followTime" : "3".equals(t) ? "createTime" : "nextFollowTime");
            List<JsonObject> rows = q.list();
            String today = J.today();
            for (JsonObject p : rows) {
                String next = J.str(p, "nextFollowTime");
                J.put(p, "isred", next != null && !next.isEmpty() && next.compareTo(today) < 0);
            }
            return Q.page(c, rows);
        });
        r.get("/api-crm/api/v2/crm/project/crmProjectByStoreCode", C, projectList);
        r.get("/api-vip/api/project/crmProjectDetailed", C, c -> {
            JsonObject p = c.must("projects", c.need("projectCode")).deepCopy();
            // the app reads the project's store as deptName
            JsonObject st = c.store.get("stores", J.str(p, "storeCode"));
            J.put(p, "deptName", st == null ? null : J.str(st, "deptName"));
            return p;
        });
        r.get("/api-vip/api/project/nameCheck", R, c -> {
            JsonObject dup = duplicate(c, c.need("projectName"), c.p("projectCode"));
            if (dup != null) {
                throw new Fail(55555, "工程名称已存在", J.obj("createByName", J.str(dup, "createName"),
                        "projectCode", J.str(dup, "projectCode")));
            }
            return null;
        });
        r.post("/api-vip/api/project/crmProjectAdd", R, c -> {
            JsonObject b = c.body();
            String name = J.str(b, "projectName");
            if (name == null || name.isEmpty()) {
                throw new Fail(500, "请填写工程名称");
            }
            JsonObject dup = duplicate(c, name, null);
            if (dup != null) {
                throw new Fail(55555, "工程名称已存在", J.obj("createByName", J.str(dup, "createName")));
            }
            b.remove("projectCode");
            b.remove("id");
            JsonObject p = c.stampNew(b);
            J.put(p, "staffName", c.userName());
            J.put(p, "chineseName", c.userName());
            projectNames(c.store, p);
            c.store.insert("projects", p);
            JsonObject cu = c.store.get("customers", J.str(b, "customerCode"));
            if (cu != null) {
                addProject(cu, J.str(p, "projectCode"));
            }
            return new StubServer.Msg("提交成功", J.str(p, "projectCode"));
        });
        r.post("/api-vip/api/project/crmProjectUpdate", R, c -> {
            JsonObject p = c.must("projects", c.need("projectCode"));
            JsonObject b = c.body();
            String name = J.str(b, "projectName");
            JsonObject dup = name == null ? null : duplicate(c, name, J.str(p, "projectCode"));
            if (dup != null) {
                throw new Fail(55555, "工程名称已存在", J.obj("createByName", J.str(dup, "createName")));
            }
            J.merge(p, b);
            projectNames(c.store, p);
            c.stampUpdate(p);
            return new StubServer.Msg("修改成功", null);
        });
        r.post("/api-vip/api/project/crmProjectDelete", C, c -> {
            String code = c.need("projectCode");
            c.must("projects", code);
            c.store.remove("projects", code);
            for (JsonObject cu : c.store.rows("customers")) {
                JsonArray kept = new JsonArray();
                for (String p : J.strings(cu.get("projects"))) {
                    if (!p.equals(code)) {
                        kept.add(p);
                    }
                }
                cu.add("projects", kept);
            }
            return new StubServer.Msg("删除成功", null);
        });
        r.post("/api-vip/api/project/crmCustomerProjectRelAddForOut", C, c -> {
            JsonObject cu = c.must("customers", c.need("customerCode"));
            JsonObject p = c.must("projects", c.need("projectCode"));
            if (J.strings(cu.get("projects")).contains(J.str(p, "projectCode"))) {
                throw new Fail(500, "该工程已关联此客户");
            }
            addProject(cu, J.str(p, "projectCode"));
            return new StubServer.Msg("关联成功", J.str(p, "projectCode"));
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Q customers(Ctx c) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject cu : c.store.rows("customers")) {
            views.add(customerView(c.store, cu));
        }
        Q q = c.q(views).like("searchKey", "customerName", "contactName", "contactTel")
                .like("customerName", "customerName").noAuto();
        String proj = c.p("projectCode");
        if (proj != null && !proj.isEmpty()) {
            q.where(cu -> J.strings(cu.get("projects")).contains(proj));
        }
        String t = c.p("orderType");
        if ("4".equals(t)) {
            q.sortAsc("standingInitial");
        } else if ("1".equals(t)) {
            q.sortDesc("nextFollowTime");
        } else if ("2".equals(t)) {
            q.sortDesc("followTime");
        } else {
            q.sortDesc("createTime");
        }
        return q;
    }

    /** A customer as the lists show it: primary contact, manager, red when the next visit is overdue. */
    static JsonObject customerView(Store s, JsonObject cu) {
        JsonObject v = cu.deepCopy();
        JsonObject primary = primaryContact(s, J.str(cu, "customerCode"));
        if (primary != null) {
            J.put(v, "contactName", J.str(primary, "contactName"));
            J.put(v, "contactCode", J.str(primary, "contactCode"));
            J.put(v, "contactTel", J.str(primary, "contactTel"));
            J.put(v, "customerTel", J.str(primary, "contactTel"));
        }
        J.put(v, "custName", J.str(cu, "customerName"));
        J.putIfEmpty(v, "cusManager", Link.userName(s, J.str(cu, "userCode")));
        String next = J.str(cu, "nextFollowTime");
        J.put(v, "isRed", next != null && !next.isEmpty() && next.compareTo(J.today()) < 0);
        J.put(v, "nextFollowTimeStr", J.str(cu, "nextFollowTime", ""));
        J.put(v, "followTimeStr", J.str(cu, "followTime", ""));
        JsonArray projects = J.arrAt(cu, "projects");
        if (projects != null && projects.size() > 0) {
            JsonObject p = s.get("projects", J.text(projects.get(0)));
            if (p != null) {
                J.putIfEmpty(v, "projectCode", J.str(p, "projectCode"));
                J.putIfEmpty(v, "projectName", J.str(p, "projectName"));
            }
        }
        return v;
    }

    static JsonObject primaryContact(Store s, String customerCode) {
        JsonObject any = null;
        for (JsonObject ct : s.findAll("contacts", "customerCode", customerCode)) {
            if ("1".equals(J.str(ct, "firstContract"))) {
                return ct.deepCopy();
            }
            any = any == null ? ct : any;
        }
        return null;
    }

    private static void setPrimary(JsonObject cu, JsonObject ct) {
        J.put(cu, "contactCode", J.str(ct, "contactCode"));
        J.put(cu, "contactName", J.str(ct, "contactName"));
        J.put(cu, "contactTel", J.str(ct, "contactTel"));
    }

    static boolean contactAuthed(Store s, JsonObject cu) {
        for (JsonObject ct : s.findAll("contacts", "customerCode", J.str(cu, "customerCode"))) {
            if (J.num(ct, "userAuthStatus", 0) == 1) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> projectsOf(Store s, String customerCode) {
        JsonObject cu = s.get("customers", customerCode);
        List<JsonObject> out = new ArrayList<>();
        if (cu != null) {
            for (String code : J.strings(cu.get("projects"))) {
                JsonObject p = s.get("projects", code);
                if (p != null) {
                    out.add(p.deepCopy());
                }
            }
        }
        return out;
    }

    private static void addProject(JsonObject cu, String projectCode) {
        JsonArray a = J.arrAt(cu, "projects");
        if (a == null) {
            a = new JsonArray();
            cu.add("projects", a);
        }
        if (!J.strings(a).contains(projectCode)) {
            a.add(projectCode);
        }
    }

    private static JsonObject duplicate(Ctx c, String name, String exceptCode) {
        for (JsonObject p : c.store.rows("projects")) {
            if (name.equals(J.str(p, "projectName")) && (exceptCode == null || !exceptCode.equals(J.str(p, "projectCode")))) {
                return p;
            }
        }
        return null;
    }

    /**
     * Credit of a customer on the app's 0-100 scale (its credit ring), computed from what is certified:
     * enterprise +12, a certified contact +8, each completed order +1 (from 56, at most 100). A..E by score;
     * E without a payment method means no deal.
     */
    static JsonObject credit(Store s, JsonObject cu) {
        int score = 56;
        boolean ent = J.num(cu, "entAuthStatus", 0) == 1;
        boolean person = contactAuthed(s, cu);
        score += ent ? 12 : 0;
        score += person ? 8 : 0;
        for (JsonObject o : s.findAll("orders", "customerCode", J.str(cu, "customerCode"))) {
            score += J.num(o, "status", 0) == 50 ? 1 : 0;
        }
        score = Math.min(score, 100);
        String level = score >= 74 ? "A" : score >= 70 ? "B" : score >= 64 ? "C" : score >= 60 ? "D" : "E";
        String pay = "A".equals(level) || "B".equals(level) ? "后付" : "C".equals(level) || "D".equals(level) ? "先付" : "";
        JsonObject main = primaryContact(s, J.str(cu, "customerCode"));
        return J.obj("creditScore", score, "creditLevel", level, "assessTime", J.today(),
                "paymentMethod", pay, "paymentMethodValue", "后付".equals(pay) ? 3 : "先付".equals(pay) ? 1 : 0,
                "accountPeriod", "后付".equals(pay) ? "30天" : "", "accountPeriodValue", "后付".equals(pay) ? "30" : "",
                "cautionMoneyPercent", "先付".equals(pay) ? "30%" : "0%", "cautionMoneyPercentValue", "先付".equals(pay) ? "30" : "0",
                "enterpriseName", ent ? J.str(cu, "enterpriseName") : "", "businessNum", ent ? J.str(cu, "enterpriseCredit") : "",
                "legalPerson", ent ? J.str(cu, "legalPerson") : "",
                "idcardNum", main == null ? "" : J.str(main, "idcardNum", ""),
                "realName", main == null ? "" : J.str(main, "realName", ""));
    }

    private static void dictNames(Store s, JsonObject cu) {
        Link.dictName(s, cu, "clientProperty", "vip_customer_nature", "clientPropertyName");
        Link.dictName(s, cu, "chartererNature", "vip_customer_charterer_nature", "chartererNatureName");
        Link.dictName(s, cu, "jobType", "vip_customer_job_type", "jobTypeName");
        Link.dictName(s, cu, "engineeringrNature", "vip_customer_focus_engineering", "engineeringrNatureName");
        Link.dictName(s, cu, "performance", "vip_customer_performance", "performanceName");
        Link.dictName(s, cu, "customerType", "vip_customer_customer_type", "customerTypeName");
    }

    static void projectNames(Store s, JsonObject p) {
        Link.dictName(s, p, "projectStatus", "vip_project_project_status", "projectStatusCN");
        Link.dictName(s, p, "projectType", "vip_project_project_type", "projectTypeCN");
        Link.dictName(s, p, "infoSources", "vip_project_info_sources", "infoSourcesCN");
        Link.dictName(s, p, "contractStructure", "vip_project_contract_structure", "contractStructureCNS");
        Link.dictName(s, p, "stateEngineering", "vip_project_state_engineering", "stateEngineeringCNS");
        Link.dictName(s, p, "constructionStage", "vip_project_construction_stage", "constructionStageCNS");
        Link.dictName(s, p, "projectFollowStage", "vip_project_follow_stage", "projectFollowStageCNS");
        List<String> work = new ArrayList<>();
        for (String w : J.strings(p.get("workType"))) {
            String l = Link.label(s, "vip_project_work_type", w);
            work.add(l == null ? w : l);
        }
        if (!work.isEmpty()) {
            J.put(p, "workTypeCN", String.join(",", work));
        }
        JsonObject prov = s.find("cities", "value", J.str(p, "province"));
        if (prov != null) {
            J.put(p, "provinceCN", J.str(prov, "regionName"));
        }
        JsonObject city = s.find("cities", "value", J.str(p, "city"));
        if (city != null) {
            J.put(p, "cityCN", J.str(city, "regionName"));
        }
        Link.fill(s, p);
    }

    /** First letter for the A-Z index: the seed's pinyin table for Chinese initials, else the letter itself. */
    static String initial(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char ch = name.charAt(0);
        if (Character.isLetter(ch) && ch < 128) {
            return String.valueOf(Character.toUpperCase(ch));
        }
        String table = "阿A八B擦C搭D蛾E发F噶G哈H击J喀K垃L妈M拿N哦O啪P期Q然R撒S塌T挖W昔X压Y匝Z";
        String s = String.valueOf(ch);
        String result = "#";
        java.text.Collator col = java.text.Collator.getInstance(java.util.Locale.CHINA);
        for (int i = 0; i < table.length(); i += 2) {
            if (col.compare(s, String.valueOf(table.charAt(i))) >= 0) {
                result = String.valueOf(table.charAt(i + 1));
            }
        }
        return result;
    }
}
