/*
 * Checks the order list and the order detail against the server's records. The list's status tabs
 * filter the orders, and the detail shows its header and loads each of its 11 vertical tabs
 * without an error. A pending order opens on its sign tab, and a detail built while the app is in
 * the background still shows its tabs when it returns. The private helpers find the fragment shown
 * in the detail's container and decide whether its multi-state view has settled.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Browse orders by status, open an order's detail and each of its tabs. */
public class OrderBrowseTest extends OrderScreens {

    @Test
    public void ordersAreListedByStatus() {
        Activity list = openFunction("订单");
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        // Searches the view of the first pager page's fragment, so only that tab's list is
        // checked.
        View all = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        waitFor("the 全部 tab's orders", () -> findText(all, "订单号：DD0001") != null && findText(all, "订单号：DD0002") != null);
        assertTrue(texts(all).contains("客户：上海建工一建(上海建工一建集团有限公司)"));
        assertTrue(texts(all).contains("客户：张三(个人)"));

        tap(findText(list.findViewById(R.id.ctl_layout), "待签约"));
        // Tapping 待签约 moves the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        View toSign = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitFor("the 待签约 tab's orders", () -> findText(toSign, "订单号：DD0002") != null);
        // DD0001 must be filtered out of the 待签约 tab.
        assertNull(findText(toSign, "订单号：DD0001"));
        assertTrue(texts(toSign).contains("待签约"));
    }

    @Test
    public void detailShowsHeaderAndEveryTab() {
        OrderDetailActivity detail = openOrder("DD0001");
        assertEquals("DD0001", text(detail, R.id.tv_order_name));
        assertEquals("进行中", text(detail, R.id.tv_order_status));
        assertEquals("上海建工一建", text(detail, R.id.tv_customer_name));
        assertEquals("(上海建工一建集团有限公司)", text(detail, R.id.tv_enterprise_name));
        assertEquals("浦东机场T3航站楼", text(detail, R.id.tv_project_name));
        // One expected text for each tab index from 0 to 10; null means the tab only has to
        // settle.
        String[] shows = {"上海市浦东新区机场大道", "实进2台", "已盖章", "出厂编号: SB0001", "JC0001", null, null, null, null, null, null};
        for (int i = 0; i < 11; i++) {
            tab(detail, i);
            final int index = i;
            // settled fails the test at once if a tab shows its error state.
            waitFor("tab " + i + " loaded", () -> settled(visibleTab(detail)));
            if (shows[i] != null) {
                waitShown(detail, shows[index]);
            }
        }
    }

    @Test
    public void pendingSignOrderOpensOnItsSignTab() {
        OrderDetailActivity detail = openOrder("DD0002");
        assertEquals("待签约", text(detail, R.id.tv_order_status));
        // DD0002 must open on its sign tab, index 2, without a tap.
        assertEquals(2, tabs(detail).getSelectedTabPosition());
    }

    @Test
    public void detailThatCameInWhileTheAppWasAwayShowsItsTabsOnReturn() {
        Activity list = openFunction("订单");
        waitFor("order DD0001 in the list", () -> findText(list.getWindow().getDecorView(), "订单号：DD0001") != null);
        View card = findText(list.getWindow().getDecorView(), "订单号：DD0001");
        while (card.getId() != R.id.layout_order) {
            card = (View) card.getParent();
        }
        card.performClick();
        idle();
        // The start may be recorded on the application or on the list activity, so both are
        // checked.
        waitFor("the detail screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(list).peekNextStartedActivity() != null);
        android.content.Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the user leaves the app before the order's detail has come in (the stand-in answers nothing while its
        // store is held), and comes back after it has
        ActivityController<OrderDetailActivity> away;
        // Holding the store's monitor while the detail is built, paused and stopped keeps the
        // server from answering until the block ends, so the answer arrives while the detail is
        // stopped.
        synchronized (server.store()) {
            away = Robolectric.buildActivity(OrderDetailActivity.class,
                    open != null ? open : shadowOf(list).getNextStartedActivity()).setup().pause().stop();
        }
        // The button permission request marks that the detail's loading has gone through before
        // the activity is brought back.
        waitFor("the detail's answer", () -> count("GET /api-oms/api/buttonPermission/get") > 0);
        OrderDetailActivity detail = away.restart().resume().get();
        waitFor("the detail's tabs", () -> tabs(detail).getTabCount() == 11);
        assertEquals("DD0001", text(detail, R.id.tv_order_name));
    }

    private static Fragment visibleTab(OrderDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The fragment on show is the one added, not hidden, and whose view sits directly in
            // fragment_container.
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().getParent() == detail.findViewById(R.id.fragment_container)) {
                return f;
            }
        }
        return null;
    }

    /** The tab shows its content or its empty state (not loading, not an error). */
    private static boolean settled(Fragment f) {
        if (f == null) {
            return false;
        }
        View v = f.getView().findViewById(R.id.multistateview);
        // A tab without a MultiStateView counts as settled at once.
        if (!(v instanceof MultiStateView)) {
            return true;
        }
        int s = ((MultiStateView) v).getViewState();
        assertTrue(f.getClass().getSimpleName() + " shows an error", s != MultiStateView.VIEW_STATE_ERROR);
        return s == MultiStateView.VIEW_STATE_CONTENT || s == MultiStateView.VIEW_STATE_EMPTY;
    }
}
