/*
 * Drives the customer screens through the CrmTest helpers against the test server's seeded data.
 * The first test walks the list's sorted tabs, opens the first alphabetical row into the customer
 * hub, checks its header and three counted tabs, then opens the detail screen. The second test
 * reaches the hub through the search screen instead. Each screen is taken from the one that
 * started it with next, so the steps must run in the order shown.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.customer.CustomerListActivity;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** My customers in four sorted tabs, search, the customer hub and its details. */
public class CustomerBrowseTest extends CrmTest {

    @Test
    public void browsesSortedTabsOpensHubAndDetails() {
        CustomerListActivity list = openFunction("客户");
        RecyclerView next = pageList(list, 0, R.id.rv);
        // The list loads asynchronously, so each tab waits for its two rows before reading row 0,
        // which would otherwise find an empty adapter.
        waitFor("下次回访 tab", () -> count(next) == 2);
        assertEquals("上海建工一建", text(row(next, 0, 0), R.id.tv_company_name));

        CommonTabLayout tabs = (CommonTabLayout) list.findViewById(R.id.common_tab_layout);
        tapTab(tabs, 2);
        RecyclerView created = pageList(list, 2, R.id.rv);
        waitFor("创建时间 tab", () -> count(created) == 2);
        // The created-time order puts 张三 first, while the next-visit and alphabetical orders put
        // 上海建工一建 first; tab 1 is never checked.
        assertEquals("张三", text(row(created, 0, 0), R.id.tv_company_name));
        tapTab(tabs, 3);
        RecyclerView az = pageList(list, 3, R.id.rv);
        waitFor("字母排序 tab", () -> count(az) == 2);
        assertEquals("上海建工一建", text(row(az, 0, 0), R.id.tv_company_name));
        // Of the pages checked, only the alphabetical one is asserted to show the letter index
        // bar.
        assertEquals(View.VISIBLE, page(list, 3).findViewById(R.id.indexBar).getVisibility());

        tapRow(az, 0, R.id.layout_customer);
        CustomerInfomationActivtity hub = next(list);
        // The header joins contact name and phone with " | ". The 信用 link, rather than 去认证, marks
        // this customer as already certified, as the search test shows for 张三.
        waitFor("hub header", () -> "陈工 | 13900000001".equals(text(hub, R.id.tv_name_tel)));
        assertEquals("上海建工一建", text(hub, R.id.tv_company_name));
        assertEquals("信用", text(hub, R.id.tv_more));
        CommonTabLayout hubTabs = (CommonTabLayout) hub.findViewById(R.id.ctl_layout);
        // Each hub tab title carries its row count. Waiting until all three read 1 means the
        // follow-up, contact and project pages have loaded before their lists are read.
        waitFor("tab counts", () -> "1".equals(hubTabs.getTitleView(0).getText().toString())
                && "1".equals(hubTabs.getTitleView(1).getText().toString())
                && "1".equals(hubTabs.getTitleView(2).getText().toString()));
        RecyclerView follows = pageList(hub, 0, R.id.recycler_view);
        assertEquals("拜访项目现场，确认二期用车需求", text(row(follows, 0, 0), R.id.tv_desp));
        // Each hub tab from 1 to 3 is tapped so its page exists before its list is fetched.
        for (int i = 1; i <= 3; i++) {
            tapTab(hubTabs, i);
        }
        RecyclerView contacts = pageList(hub, 1, R.id.recycler_view);
        assertEquals("陈工", text(row(contacts, 0, 0), R.id.tv_contact_name));
        RecyclerView projects = pageList(hub, 2, R.id.rv_project_list);
        waitFor("projects tab", () -> count(projects) == 1);
        assertEquals("浦东机场T3航站楼", text(row(projects, 0, 0), R.id.tv_project_name));

        click(hub, R.id.btn_detail);
        CustomerDetailActivtity detail = next(hub);
        waitFor("details", () -> "上海建工一建".equals(((ItemLayout) detail.findViewById(R.id.layout_company_name)).getText()));
        assertEquals("国企", ((ItemLayout) detail.findViewById(R.id.layout_customer_arrt)).getText());
        assertEquals("浦东机场T3航站楼", ((ItemLayout) detail.findViewById(R.id.layout_project)).getText());
        assertEquals("张经理", ((ItemLayout) detail.findViewById(R.id.layout_customer_manager)).getText());
    }

    @Test
    public void searchFindsByKeywordAndOpensHub() {
        CustomerListActivity list = openFunction("客户");
        click(list, R.id.iv_contact_search);
        SearchActivity search = next(list);
        type(search, R.id.search_title, "张");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("search answer", () -> count(found) == 1);
        assertEquals("张三", text(row(found, 0, 0), R.id.tv_company_name));
        tapRow(found, 0, R.id.layout_customer);
        // Tapping a result finishes the search screen as it starts the hub, so the hub is taken
        // from the search screen rather than from the list.
        assertTrue(search.isFinishing());
        CustomerInfomationActivtity hub = next(search);
        waitFor("hub header", () -> "张三".equals(text(hub, R.id.tv_company_name)));
        assertEquals("去认证", text(hub, R.id.tv_more));
    }
}
