/*
 * Drives the project screens end to end through the CrmTest helpers, then checks both what the
 * user sees and the records in the test server's store. Each test opens a project hub or a
 * customer hub and acts through a form or the search screen. It then asserts the toast, the fields
 * written to the store, and the hub's reloaded list and tab count. The tests share no state.
 * openProject is the common entry: it walks from the project list to one project's hub and
 * confirms the title before a test goes on.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectFollowRecordDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;
import com.torrilin.torrilin.ui.search.SearchActivity;

import org.junit.Test;

import java.util.Calendar;

/** A project's visit records (with its customer and contact) and the links between projects and customers. */
public class ProjectLinkTest extends CrmTest {

    @Test
    public void addsProjectVisitRecordAndViewsIt() {
        JsonObject saved = server.store().get("projects", "PRJ0002");   // a project saved without its 信息来源
        // Both the code and its display text are removed, so the hub and the visit form must load
        // a record that lacks either field.
        saved.remove("infoSources");
        saved.remove("infoSourcesCN");
        ProjectDetailActivtity hub = openProject("莘庄商业广场装修");
        click(hub, R.id.fab_button);
        ProjectFollowRecordCreateActivtity form = next(hub);
        // The work type shows only once the project's record has arrived, so this wait keeps later
        // steps from racing the load.
        waitFor("project loaded", () -> "装修".equals(item(form, R.id.work_type)));
        // The contact picker needs a customer first; tapping it now only shows a toast, so the
        // customer is picked before the contact.
        click(form, R.id.contact);
        assertEquals("请先选择客户", lastToast());
        pick(form, R.id.customer, R.id.layout_main_item, "张三");
        assertEquals("张三", item(form, R.id.customer));
        pick(form, R.id.contact, R.id.layout_main_item, "张三");
        // Submit checks run in a fixed order, first the visit detail and then the visit stage, and
        // each refusal leaves the form open.
        click(form, R.id.tv_submit);
        assertEquals("请填写拜访明细", lastToast());
        fill(form, R.id.et_follow_desp, "确认装修进场时间");
        click(form, R.id.tv_submit);
        assertEquals("请选择工程拜访状态", lastToast());
        pick(form, R.id.project_follow_stage, R.id.layout_main_item, "方案报价");
        click(form, R.id.next_visit_date);
        pickYearAhead(1);
        click(form, R.id.tv_submit);
        waitFor("saved", form::isFinishing);
        assertEquals("提交成功", lastToast());

        // The saved visit is found by its detail text and must carry the codes of the project,
        // customer and contact picked above, plus the type value this screen sends.
        JsonObject f = server.store().find("follows", "followDetail", "确认装修进场时间");
        assertEquals("2", f.get("type").getAsString());
        assertEquals("PRJ0002", f.get("projectCode").getAsString());
        assertEquals("CUS0002", f.get("customerCode").getAsString());
        assertEquals("CON0002", f.get("contactCode").getAsString());
        JsonObject p = server.store().get("projects", "PRJ0002");
        // Saving a visit also rewrites the project: its follow stage becomes the stored code for
        // the stage picked, and its next follow time moves to the chosen date.
        assertEquals("2", p.get("projectFollowStage").getAsString());
        assertEquals("筹建", p.get("projectStatusCN").getAsString());
        // Only the year prefix is compared, so the check holds on any day; run in year Y, the
        // stored date must start with Y+1.
        assertTrue(p.get("nextFollowTime").getAsString().startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));

        // Page 0 of the hub lists visit records, and tab 0's title shows their count, which goes
        // from nothing to "1" here.
        RecyclerView follows = pageList(hub, 0, R.id.recycler_view);
        waitFor("record listed", () -> count(follows) == 1);
        assertEquals("1", ((CommonTabLayout) hub.findViewById(R.id.ctl_layout)).getTitleView(0).getText().toString());
        // Opening the listed record shows its detail and the stage name, not the stage code.
        tapRow(follows, 0, R.id.layout_follow_record);
        ProjectFollowRecordDetailActivtity detail = next(hub);
        waitFor("record", () -> "确认装修进场时间".equals(text(detail, R.id.et_follow_desp)));
        assertEquals("方案报价", item(detail, R.id.project_follow_stage));
    }

    @Test
    public void linksExistingCustomerToProject() {
        // Tab 1 of a project hub lists its linked customers, and this project starts with exactly
        // one.
        ProjectDetailActivtity hub = openProject("莘庄商业广场装修");
        CommonTabLayout tabs = (CommonTabLayout) hub.findViewById(R.id.ctl_layout);
        tapTab(tabs, 1);
        RecyclerView customers = pageList(hub, 1, R.id.recycler_view);
        waitFor("customers", () -> count(customers) == 1);
        click(hub, R.id.fab_button);
        // This dialog choice opens the search screen listing customers, both linked and unlinked.
        tapInDialog("关联已有客户");
        SearchActivity search = next(hub);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("customers to link", () -> rowOf(found, "张三") >= 0 && rowOf(found, "上海建工一建") >= 0);
        // Picking the customer already linked is refused with a toast, and the search stays open
        // so another can be picked.
        tapRow(found, rowOf(found, "张三"), R.id.layout_customer);
        waitFor("refused", () -> "该工程已关联此客户".equals(lastToast()));
        assertFalse(search.isFinishing());
        tapRow(found, rowOf(found, "上海建工一建"), R.id.layout_customer);
        // A valid pick closes the search, and the hub reloads its customer list to two rows with a
        // matching tab count.
        waitFor("linked", search::isFinishing);
        waitFor("customers reloaded", () -> count(customers) == 2);
        assertEquals("2", tabs.getTitleView(1).getText().toString());
        // The link is written on the customer's side too; the JSON text of its projects field is
        // searched, so the check holds whatever shape the field has.
        assertTrue(server.store().get("customers", "CUS0001").get("projects").toString().contains("PRJ0002"));
    }

    @Test
    public void createsCustomerInsideProject() {
        ProjectDetailActivtity hub = openProject("莘庄商业广场装修");
        CommonTabLayout tabs = (CommonTabLayout) hub.findViewById(R.id.ctl_layout);
        tapTab(tabs, 1);
        RecyclerView customers = pageList(hub, 1, R.id.recycler_view);
        waitFor("customers", () -> count(customers) == 1);
        click(hub, R.id.fab_button);
        tapInDialog("新建客户");
        CustomerCreateActivtity create = next(hub);
        // A customer created from a project hub opens with that project already filled in.
        assertEquals("莘庄商业广场装修", item(create, R.id.tv_project));
        fill(create, R.id.et_company_name, "闵行装饰公司");
        fill(create, R.id.et_contact_name, "赵工");
        fill(create, R.id.et_phone, "13955556666");
        click(create, R.id.tv_submit);
        waitFor("created", create::isFinishing);
        waitFor("customers reloaded", () -> count(customers) == 2);
        JsonObject cu = server.store().find("customers", "customerName", "闵行装饰公司");
        // The new customer is stored with the hub's project code, and the hub's customer list
        // grows to two.
        assertEquals("PRJ0002", cu.get("projectCode").getAsString());
    }

    @Test
    public void linksExistingProjectToCustomer() {
        // Reversed direction: tab 2 of a customer hub lists its projects, in a view with a
        // different id from the project hub's list.
        CustomerInfomationActivtity hub = openHub("张三");
        CommonTabLayout tabs = (CommonTabLayout) hub.findViewById(R.id.ctl_layout);
        tapTab(tabs, 2);
        RecyclerView projects = pageList(hub, 2, R.id.rv_project_list);
        waitFor("projects", () -> count(projects) == 1);
        click(hub, R.id.fab_button);
        tapInDialog("关联已有工程");
        SearchActivity search = next(hub);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("projects to link", () -> rowOf(found, "浦东机场T3航站楼") >= 0);
        // Project rows in the search are tapped on layout_main, while customer rows use
        // layout_customer.
        tapRow(found, rowOf(found, "浦东机场T3航站楼"), R.id.layout_main);
        waitFor("linked", search::isFinishing);
        waitFor("projects reloaded", () -> count(projects) == 2);
        assertEquals("2", tabs.getTitleView(2).getText().toString());
    }

    /** From the start: the project list (工程), then the hub of the project named {@code name}. */
    private ProjectDetailActivtity openProject(String name) {
        // The list loads asynchronously, so the row index is looked up only after the name
        // appears.
        ProjectListActivtity list = openFunction("工程");
        RecyclerView rows = pageList(list, 0, R.id.rv_project_list);
        waitFor(name + " listed", () -> rowOf(rows, name) >= 0);
        tapRow(rows, rowOf(rows, name), R.id.layout_main);
        ProjectDetailActivtity hub = next(list);
        // Failing here stops a test that opened the wrong project before it acts on it.
        assertEquals(name, text(hub, R.id.tv_company_name));
        return hub;
    }
}
