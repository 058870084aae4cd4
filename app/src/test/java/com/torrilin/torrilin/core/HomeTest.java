/*
 * Tests the home screen's five tabs, its centre button and its back-key handling, each starting
 * from home() and driving the views through CoreTest's helpers. The function-grid test compares
 * the menu's titles with a fixed, ordered list. It then clicks each entry, records what the
 * started intent points to, and builds that screen to check that it stays open. The tab tests tap
 * a tab by its label and check the pager index it selects. The centre-button test reopens the
 * floating menu on every pass and matches each sub button to its pass by its Integer tag.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.solmeren.camera.ZNLHCameraActivity;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.adapter.MainFunctionAdapter;
import com.torrilin.torrilin.ui.main.FunctionFragment;
import com.torrilin.torrilin.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.EventChannel;
import io.flutter.view.FlutterView;

/** The home screen's tabs and its centre button. */
public class HomeTest extends CoreTest {

    /**
     * Returns the first fragment of the given type held by the home screen's support fragment
     * manager, or fails the test if there is none.
     */
    private static Fragment page(MainActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the home screen");
    }

    @Test
    public void functionGridListsTheMenuAndEachEntryOpensItsScreen() throws Exception {
        MainActivity home = home();
        View grid = page(home, FunctionFragment.class).getView();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler_view);
        waitFor("the menu", () -> list.getAdapter().getItemCount() > 0);

        // A LinkedHashMap keeps these entries in insertion order, so keySet() below gives the
        // titles in the expected sort order.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("订单", "ui.order.OrderListActivity");
        screens.put("客户", "ui.customer.CustomerListActivity");
        screens.put("工程", "ui.project.ProjectListActivtity");
        screens.put("联系人", "ui.contact.ContactActivity");
        screens.put("进退场", "ui.enterexit.DevEnterExitListActivity");
        screens.put("来款", "ui.charge.ChargeListActivity");
        screens.put("账单", "ui.balance.BalanceListActivity");
        screens.put("应收调整", "ui.receivable.ReceivableListActivity");
        screens.put("退款", "ui.refund.RefundListActivity");
        screens.put("报停", "ui.bt.BTListActivity");
        screens.put("销售报停", "ui.salebt.SALEBTListActivity");
        screens.put("调拨", "ui.transfer.TransferListActivity");
        screens.put("报修", "ui.bx.BXListActivity");
        screens.put("整备保养", "ui.zbby.ZBBXListActivity");
        screens.put("维修换机", "repair.ui.RepairChangeListActivity");
        screens.put("索赔", "ui.claim.ClaimListActivity");
        screens.put("库存", "ui.stock.StockActivity");
        screens.put("产品", "ui.product.ProductActivity");
        screens.put("找车", "ui.findcar.FindCarMapActivity");
        screens.put("门店", "ui.order.StoreListActivity");
        screens.put("对账单", "ui.bill.BillListActivity");
        List<String> shown = new ArrayList<>();
        for (TabEntity e : ((MainFunctionAdapter) list.getAdapter()).getData()) {
            shown.add(e.getTabTitle());
        }
        // The list comparison checks order as well as content. The map comparison at the end
        // checks only the pairs, because Map.equals ignores order.
        assertEquals("the server's menu in its sort order", new ArrayList<>(screens.keySet()), shown);

        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < shown.size(); i++) {
            list.scrollToPosition(i);
            // scrollToPosition alone only requests a layout. Measuring and laying out at 1080x1920
            // by hand makes the row at i exist, so findViewHolderForAdapterPosition does not
            // return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_main_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // started() consumes the next started intent, so every pass sees only the intent from
            // its own click.
            Intent intent = started();
            assertNotNull(shown.get(i) + " opened nothing", intent);
            String cls = intent.getComponent().getClassName();
            // Every Flutter entry starts the same wrapper class, so it is recorded by its "url"
            // route instead. A native class is recorded without the app prefix, so
            // com.torrilin.torrilin.ui.order.OrderListActivity becomes ui.order.OrderListActivity.
            opened.put(shown.get(i), cls.equals(FlutterWrapperActivity.class.getName()) ? intent.getStringExtra("url")
                    : cls.replace("com.torrilin.torrilin.", ""));
            // Building the target from the same intent and running setup() catches screens that
            // finish straight away, for example when an extra they need is missing.
            Activity screen = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
            assertFalse(shown.get(i) + " closed at once", screen.isFinishing());
        }
        assertEquals(screens, opened);
    }

    @Test
    public void backlogTabListsPendingWorkUnderItsBadge() {
        MainActivity home = home();
        View bar = tabBar(home);
        // The pending count shows as a "1" in the bar, and the test waits for it before switching
        // tabs.
        waitFor("the badge", () -> findText(bar, "1") != null);
        tap(bar, "待办");
        // Tabs map to pager pages by index, so 待办 is page 1.
        assertEquals(1, pager(home).getCurrentItem());
        waitText(home, "来款单-上海建工一建");
    }

    @Test
    public void dashboardTabShowsTheBoardAndAsksItToRefresh() {
        MainActivity home = home();
        FlutterView board = views(home.getWindow().getDecorView(), FlutterView.class).get(0);
        assertEquals("hrd://board_main", board.getInitialRoute());
        List<Object> events = new ArrayList<>();
        // The listener is registered before the tap so that the refreshDashboard event sent on
        // switching to 看板 is captured. The assertion then requires exactly one such event.
        board.listen("znlh_flutter_speech", "refreshDashboard", new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String code, String message, Object details) {
            }

            @Override
            public void endOfStream() {
            }
        });
        tap(tabBar(home), "看板");
        assertEquals(3, pager(home).getCurrentItem());
        assertEquals(Arrays.<Object>asList("refreshDashboard"), events);
    }

    @Test
    public void userTabShowsTheLoggedInUser() {
        MainActivity home = home();
        tap(tabBar(home), "我的");
        assertEquals(4, pager(home).getCurrentItem());
        waitText(home, "张经理");
        assertNotNull(findText(home.getWindow().getDecorView(), "门店总经理"));
        assertNotNull(findText(home.getWindow().getDecorView(), "示例租赁有限公司"));
    }

    @Test
    public void centreButtonOpensItsMenuAndEachItemItsScreen() {
        MainActivity home = home();
        // The permissions are granted before the loop, so every pass runs with them held,
        // including the camera entry at index 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Routes are indexed by the sub buttons' tags. Entry 2 is checked by its target class and
        // its queryCreate flag, not by its url.
        String[] expected = {"hrd://project_add_edit", "hrd://customer_add_edit", "camera", "hrd://lead_create",
                "hrd://followup_creat"};
        for (int i = 0; i < expected.length; i++) {
            views(home.getWindow().getDecorView(), FloatingActionButton.class).get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<SubActionButton> items = views(home.getWindow().getDecorView(), SubActionButton.class);
            assertEquals(5, items.size());
            for (SubActionButton b : items) {
                // Integer.valueOf(i).equals(...) is false for a null tag or a tag of another type,
                // so only the button tagged with this pass's index is clicked.
                if (Integer.valueOf(i).equals(b.getTag())) {
                    b.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = started();
            assertNotNull("menu item " + i + " opened nothing", intent);
            if (i == 2) {
                assertEquals(ZNLHCameraActivity.class.getName(), intent.getComponent().getClassName());
                assertTrue(intent.getBooleanExtra("queryCreate", false));
            } else {
                assertEquals(expected[i], intent.getStringExtra("url"));
            }
        }
    }

    /**
     * Sends a full back press, down then up, and idles the main looper so that any toast or finish
     * it posts has happened before the caller asserts.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinASecond() throws Exception {
        MainActivity home = home();
        pressBack(home);
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(home.isFinishing());
        // Sleeping 1100 ms puts the next press outside the one-second window, so it counts as a
        // new first press that only warns. The third press comes at once and closes the screen.
        Thread.sleep(1100);
        pressBack(home);
        assertFalse("a second press after a second only warns again", home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }
}
