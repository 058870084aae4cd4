/*
 * Exercises the project screens. It covers the list with its filter tabs, search, the hub and its
 * full record, the create form with its duplicate name check, then edit and delete. openRecord
 * opens the list and stores it in projectList. openRecordFromList reuses that list and stores the
 * hub it reaches in projectHub, so a test can come back to the same list after an edit.
 * openRecordFromList therefore needs openRecord to have run first in the same test. pickWorkTypes
 * drives the multi-select work type picker and checks the joined labels it leaves on the form.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;
import com.torrilin.torrilin.ui.project.ProjectDetailMoreActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Projects: list and search, the project hub and its full record, create, edit and delete. */
public class ProjectTest extends CrmTest {

    @Test
    public void browsesSearchesAndOpensProjectRecord() {
        ProjectListActivtity list = openFunction("工程");
        RecyclerView next = pageList(list, 0, R.id.rv_project_list);
        // Tab 0 and tab 2 list the same two projects in different orders, so each tab's first row
        // is what tells them apart.
        waitFor("下次回访 tab", () -> count(next) == 2);
        assertEquals("浦东机场T3航站楼", text(row(next, 0, 0), R.id.tv_project_name));
        tapTab((CommonTabLayout) list.findViewById(R.id.tab_layout_project_filter), 2);
        RecyclerView created = pageList(list, 2, R.id.rv_project_list);
        waitFor("创建时间 tab", () -> count(created) == 2 && "莘庄商业广场装修".equals(text(row(created, 0, 0), R.id.tv_project_name)));

        // The search icon opens the search screen, and a partial key narrows it to one project.
        click(list, R.id.iv_contact_search);
        SearchActivity search = next(list);
        type(search, R.id.search_title, "机场");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("search answer", () -> count(found) == 1);
        tapRow(found, 0, R.id.layout_main);
        ProjectDetailActivtity hub = next(search);
        assertEquals("浦东机场T3航站楼", text(hub, R.id.tv_company_name));
        // The hub's second line shows the project's address.
        assertEquals("上海市浦东新区机场大道", text(hub, R.id.tv_name_tel));
        CommonTabLayout tabs = (CommonTabLayout) hub.findViewById(R.id.ctl_layout);
        tapTab(tabs, 1);
        RecyclerView customers = pageList(hub, 1, R.id.recycler_view);
        // The tab count and the list can update separately, so the wait covers both.
        waitFor("customers tab", () -> count(customers) == 1 && "1".equals(tabs.getTitleView(1).getText().toString()));
        assertEquals("上海建工一建", text(row(customers, 0, 0), R.id.tv_company_name));

        // Tapping the hub's title opens the full record; the work type appearing there marks that
        // the record has loaded.
        click(hub, R.id.tv_company_name);
        ProjectDetailMoreActivtity more = next(hub);
        waitFor("full record", () -> "钢结构".equals(item(more, R.id.work_type)));
        assertEquals("浦东机场T3航站楼", item(more, R.id.project_name));
        assertEquals("陌拜", item(more, R.id.info_source));
        assertEquals("在建", item(more, R.id.project_status));
        assertEquals("10", item(more, R.id.shear_fork_count));
        assertEquals("上海浦东店", item(more, R.id.layout_store));
        assertEquals("24", item(more, R.id.build_cycle));
    }

    @Test
    public void createsProjectAfterTheDuplicateNameAnswer() {
        ProjectListActivtity list = openFunction("工程");
        RecyclerView rows = pageList(list, 0, R.id.rv_project_list);
        waitFor("list", () -> count(rows) == 2);
        click(list, R.id.iv_contact_create);
        ProjectCreateActivtity form = next(list);
        // An empty form is refused before any request with a single toast for all required fields.
        click(form, R.id.tv_submit);
        assertEquals("请填写必填项", lastToast());

        InputRelativeLayout name = (InputRelativeLayout) form.findViewById(R.id.project_name);
        // Focusing the name field and then tapping another field makes the form check the name
        // with the server. A taken name answers with a dialog naming its creator, and no new
        // screen is started.
        name.getRightET().requestFocus();
        name.getRightET().setText("浦东机场T3航站楼");
        click(form, R.id.province);
        waitFor("duplicate answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工程名称已存在\n创建人为张经理") != null);
        assertFalse(started());
        tapInDialog("知道了");

        // Clearing focus after a new name starts a second name check.
        name.getRightET().setText("苏州工业园厂房");
        name.getRightET().clearFocus();
        // taps are ignored while the name is checked: the user taps again once the check has answered
        waitFor("the city tap taken", () -> {
            // A tap that gets through without a province shows the choose-province toast, which
            // ends the loop.
            click(form, R.id.city);
            return "请选择省份".equals(lastToast());
        });
        // Exactly two name checks reach the server, one per name entered, however many times the
        // city was tapped while waiting.
        assertEquals(2, server.requests().stream().filter(r -> r.endsWith("/nameCheck")).count());
        pickWorkTypes(form, "钢结构", "机电");
        pick(form, R.id.info_source, R.id.layout_main_item, "转介绍");
        pick(form, R.id.province, R.id.layout_main_item, "江苏省");
        pick(form, R.id.city, R.id.layout_main_item, "苏州市");
        fill(form, R.id.et_desp, "苏州工业园区星湖街");
        fill(form, R.id.shear_fork_count, "6");
        click(form, R.id.tv_submit);
        waitFor("created", form::isFinishing);
        assertEquals("提交成功", lastToast());

        // The store keeps codes, not labels: each picked label must be saved as the code asserted
        // below, and a store code is set although this test never picks a store.
        JsonObject p = server.store().find("projects", "projectName", "苏州工业园厂房");
        assertEquals("1,3", p.get("workType").getAsString());
        assertEquals("2", p.get("infoSources").getAsString());
        assertEquals("320000", p.get("province").getAsString());
        assertEquals("320500", p.get("city").getAsString());
        assertEquals("6", p.get("shearForkCount").getAsString());
        assertEquals("ST001", p.get("storeCode").getAsString());
        // After the form closes, the list reloads from two rows to three.
        waitFor("list reloaded", () -> count(rows) == 3);
    }

    @Test
    public void editsProjectKeepingItsStatusThenDeletesIt() {
        ProjectDetailMoreActivtity more = openRecord("浦东机场T3航站楼");
        // openRecord has just set projectHub, so this is the hub under the full record.
        ProjectDetailActivtity hub = projectHub;
        click(more, R.id.tv_more_operation);
        tapInDialog("编辑");
        ProjectCreateActivtity form = next(more);
        // The edit form opens filled from the record, including status and store.
        assertEquals("浦东机场T3航站楼", item(form, R.id.project_name));
        assertEquals("在建", item(form, R.id.project_status));
        assertEquals("上海浦东店", item(form, R.id.layout_store));
        fill(form, R.id.project_name, "浦东机场T3航站楼二期");
        click(form, R.id.tv_submit);
        waitFor("saved", form::isFinishing);
        assertEquals("提交成功", lastToast());
        // The edited project is reopened below from the list kept in projectList, under its new
        // name.
        destroyFinished(form, more, hub);
        JsonObject p = server.store().get("projects", "PRJ0001");
        assertEquals("浦东机场T3航站楼二期", p.get("projectName").getAsString());
        // Only the name was changed, so the status code and its text must both be kept as they
        // were.
        assertEquals("1", p.get("projectStatus").getAsString());
        assertEquals("在建", p.get("projectStatusCN").getAsString());

        ProjectDetailMoreActivtity again = openRecordFromList("浦东机场T3航站楼二期");
        click(again, R.id.tv_more_operation);
        // Deleting needs a second confirming tap; afterwards the project is gone from the store.
        tapInDialog("删除");
        tapInDialog("确认");
        waitFor("deleted", again::isFinishing);
        assertEquals("删除成功", lastToast());
        assertNull(server.store().get("projects", "PRJ0001"));
    }

    @Test
    public void editToAnotherProjectsNameIsRefused() {
        ProjectDetailMoreActivtity more = openRecord("浦东机场T3航站楼");
        click(more, R.id.tv_more_operation);
        tapInDialog("编辑");
        ProjectCreateActivtity form = next(more);
        // Renaming to another project's name is refused on submit with a dialog naming that
        // project's creator.
        fill(form, R.id.project_name, "莘庄商业广场装修");
        click(form, R.id.tv_submit);
        waitFor("refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工程名称已存在\n创建人为王小红") != null);
        // The form stays open and the stored name is unchanged.
        assertFalse(form.isFinishing());
        assertEquals("浦东机场T3航站楼", server.store().get("projects", "PRJ0001").get("projectName").getAsString());
    }

    /**
     * Set by openRecord, and read by openRecordFromList and by tests that reopen a project.
     */
    private ProjectListActivtity projectList;
    private ProjectDetailActivtity projectHub;

    /** From the start: the project list, the hub of {@code name}, then its full record. */
    private ProjectDetailMoreActivtity openRecord(String name) {
        projectList = openFunction("工程");
        return openRecordFromList(name);
    }

    /**
     * projectList must already be set by openRecord in the same test.
     */
    private ProjectDetailMoreActivtity openRecordFromList(String name) {
        RecyclerView rows = pageList(projectList, 0, R.id.rv_project_list);
        waitFor(name + " listed", () -> rowOf(rows, name) >= 0);
        tapRow(rows, rowOf(rows, name), R.id.layout_main);
        projectHub = next(projectList);
        click(projectHub, R.id.tv_company_name);
        ProjectDetailMoreActivtity more = next(projectHub);
        // Waits until the record shows this project's name, so a slow load cannot pass with an
        // earlier record.
        waitFor("full record", () -> name.equals(item(more, R.id.project_name)));
        return more;
    }

    /** The work-type picker: ticks {@code labels} and confirms. */
    private void pickWorkTypes(ProjectCreateActivtity form, String... labels) {
        // The picker opens as a new screen listing four work types. Each label's row is tapped in
        // order, and the confirm button closes the picker. The form then shows the labels joined
        // by commas in the same order.
        click(form, R.id.work_type);
        android.app.Activity picker = next(form);
        RecyclerView rv = (RecyclerView) picker.findViewById(R.id.recycler_view);
        waitFor("work types", () -> count(rv) == 4);
        for (String l : labels) {
            tapRow(rv, rowOf(rv, l), R.id.layout_main_item);
        }
        click(picker, R.id.btn_confirm);
        assertTrue(picker.isFinishing());
        assertEquals(String.join(",", labels), item(form, R.id.work_type));
    }
}
