/*
 * Covers a customer's visit records. A record is created from the customer hub through
 * CusRecCreateActivtity, checked in the store, then listed and deleted on a freshly reopened hub.
 * One test deletes two rows while the first delete's answer is held back by locking the store, and
 * checks that both end up deleted. Another walks the form's submit checks in order and ends with
 * nothing saved. pickProject is the shared way to choose a project through the search screen.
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
import com.torrilin.torrilin.ui.customer.CusRecCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.search.SearchActivity;

import org.junit.Test;

import java.util.Calendar;

/** A customer's visit records: add one from the hub, see it listed, delete it. */
public class VisitRecordTest extends CrmTest {

    @Test
    public void addsListsAndDeletesVisitRecord() {
        // The customer starts with one visit record.
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        RecyclerView before = pageList(hub, 0, R.id.recycler_view);
        waitFor("records", () -> count(before) == 1);
        click(hub, R.id.fab_button);
        CusRecCreateActivtity form = next(hub);
        // The form opens with the customer and its contact already filled in.
        assertEquals("上海建工一建", item(form, R.id.layout_customer));
        assertEquals("陈工", item(form, R.id.layout_contact_name));
        // The visit is marked as a phone call that reached the customer.
        click(form, R.id.rb_dial);
        click(form, R.id.rb_connected);
        pickProject(form, "浦东机场T3航站楼");
        pick(form, R.id.layout_status, R.id.layout_main_item, "合作中");
        click(form, R.id.layout_next_visit_date);
        pickYearAhead(1);
        fill(form, R.id.et_desp, "电话确认三期需求");
        click(form, R.id.tv_submit);
        waitFor("saved", form::isFinishing);
        assertEquals("提交成功", lastToast());

        // The radio buttons are stored as codes, the cooperation status as its text, and the
        // project and contact as their codes.
        JsonObject saved = server.store().find("follows", "followDetail", "电话确认三期需求");
        assertEquals("CUS0001", saved.get("customerCode").getAsString());
        assertEquals("1", saved.get("followType").getAsString());
        assertEquals("1", saved.get("isConnected").getAsString());
        assertEquals("CON0001", saved.get("contactCode").getAsString());
        assertEquals("PRJ0001", saved.get("projectCode").getAsString());
        assertEquals("合作中", saved.get("customerCooperationStateStr").getAsString());
        assertTrue(saved.get("nextFollowTime").getAsString().startsWith(
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1)));

        // Closing the hub and reopening it makes the list load fresh from the server, now with two
        // records.
        hub.finish();
        CustomerInfomationActivtity again = reopenHub("上海建工一建");
        RecyclerView follows = pageList(again, 0, R.id.recycler_view);
        waitFor("records", () -> count(follows) == 2);
        CommonTabLayout tabs = (CommonTabLayout) again.findViewById(R.id.ctl_layout);
        assertEquals("2", tabs.getTitleView(0).getText().toString());
        int row = rowOf(follows, "电话确认三期需求");
        assertEquals("电话", text(row(follows, row, 0), R.id.tv_type));
        // The row's own delete button removes it: the list and the tab count drop to 1 and the
        // stored record is gone.
        tapRow(follows, row, R.id.tv_delete);
        waitFor("deleted", () -> count(follows) == 1);
        assertEquals("删除成功", lastToast());
        assertEquals("1", tabs.getTitleView(0).getText().toString());
        assertNull(server.store().find("follows", "followDetail", "电话确认三期需求"));
    }

    @Test
    public void deletesTwoVisitRecordsTheSecondBeforeTheFirstIsAnswered() throws Exception {
        // A second record is posted straight to the server, so the hub opens with two rows.
        api(PHONE, "POST", "/api-vip/api/follow/crmFollowRecordAdd", "{\"customerCode\":\"CUS0001\",\"followDetail\":\"电话确认三期需求\"}");
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        RecyclerView follows = pageList(hub, 0, R.id.recycler_view);
        waitFor("records", () -> count(follows) == 2);
        synchronized (server.store()) {                                      // the first 删除 is not answered yet
            tapRow(follows, 0, R.id.tv_delete);
        }
        // This second delete is tapped while the first is still unanswered; once both answers
        // arrive, no row and no stored record is left.
        tapRow(follows, 1, R.id.tv_delete);
        waitFor("both deleted", () -> count(follows) == 0);
        assertTrue(server.store().findAll("follows", "customerCode", "CUS0001").isEmpty());
    }

    @Test
    public void submitChecksWayContactProjectStatusAndDetail() {
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        // Waits until the hub shows the customer's loaded details before opening the form.
        waitFor("customer loaded", () -> "信用".equals(text(hub, R.id.tv_more)));
        click(hub, R.id.fab_button);
        CusRecCreateActivtity form = next(hub);
        // Submit checks the fields in order: visit way, then connected, then project, then
        // cooperation status, then detail. Each refusal shows one toast.
        click(form, R.id.tv_submit);
        assertEquals("拜访方式不能为空", lastToast());
        click(form, R.id.rb_interview);
        click(form, R.id.tv_submit);
        assertEquals("是否联系到客户不能为空", lastToast());
        click(form, R.id.rb_not_connected);
        click(form, R.id.tv_submit);
        assertEquals("工程不能为空", lastToast());
        // a key that finds no project, then one that finds it: the match is shown
        touch(form, R.id.layout_project);
        SearchActivity search = next(form);
        // A key with no match shows the empty text; a matching key then brings the list back with
        // the project.
        click(search, R.id.iv_search);
        type(search, R.id.search_title, "无此工程");
        waitFor("no project found", () -> findText(search.getWindow().getDecorView(), "暂无数据") != null);
        type(search, R.id.search_title, "浦东");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("the project shown", () -> found.isShown() && rowOf(found, "浦东机场T3航站楼") >= 0);
        // Backing out picks nothing, so the project is then picked through pickProject.
        click(search, R.id.iv_back);
        pickProject(form, "浦东机场T3航站楼");
        click(form, R.id.tv_submit);
        assertEquals("客户合作状态不能为空", lastToast());
        pick(form, R.id.layout_status, R.id.layout_main_item, "待合作");
        click(form, R.id.tv_submit);
        assertEquals("拜访明细不能为空", lastToast());
        assertFalse(form.isFinishing());
        click(form, R.id.layout_next_visit_date);
        // A date in the past is refused with a toast.
        pickYearAhead(-1);
        assertEquals("下次回访日期不能小于当前日期", lastToast());
        click(form, R.id.layout_next_visit_date);
        pickYearAhead(1);                                                     // back to today: no past date
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                item(form, R.id.layout_next_visit_date));
        // Nothing was saved: the customer still has only its one seeded record.
        assertEquals(1, server.store().findAll("follows", "customerCode", "CUS0001").size());
    }

    /** Touches the project row; the search screen lists this customer's projects; taps {@code name}. */
    private void pickProject(CusRecCreateActivtity form, String name) {
        // The project row is touched, not clicked. Tapping a match closes the search and fills the
        // form's project field.
        touch(form, R.id.layout_project);
        SearchActivity search = next(form);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("projects of the customer", () -> rowOf(found, name) >= 0);
        tapRow(found, rowOf(found, name), R.id.layout_main);
        assertTrue(search.isFinishing());
        assertEquals(name, item(form, R.id.layout_project));
    }
}
