/*
 * Checks the search screen as opened from list search icons and from form pickers. The main test
 * walks a table of home-grid entries. For each one it opens the list through the grid, types a
 * key, and checks that the match is listed and an excluded record is not. It then checks where the
 * match leads. For a Flutter route, the started intent is inspected without launching it.
 * Otherwise, the next screen is awaited until it shows the expected text. The other tests cover
 * the repair form pickers, the accurate-stock search reached from device selection, and the
 * statement search, which is started directly. seedRecords has to run before the lists are opened
 * so they find their records.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.search.SearchActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.adapter.MainFunctionAdapter;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen as the app opens it (Navigator.navigateToSearch* from a list's search icon or a form's
 * picker field): a typed key lists the server's matches only, and the pick opens the match or goes back to the
 * screen that asked.
 */
public class SearchTest extends ServiceTest {

    @Test
    public void eachListsSearchListsTheMatchesAndOpensThePick() {
        // home-grid entry, tab (null: the first), search icon, key, the match's row, a record the key leaves out
        // (null: none), what its screen shows (a Flutter route: the page's url)
        Object[][] lists = {
                {"订单", null, R.id.iv_contact_search, "DD0001", "DD0001", "DD0002", "DD0001"},          // 3
                {"进退场", null, R.id.iv_search, "JC0001", "JC0001", null, "hrd://zn_enter_detail"},        // 4
                {"进退场", "退场", R.id.iv_search, "TC0001", "TC0001", null, "hrd://zn_quite_detail"},      // 5
                {"库存", null, R.id.iv_search, "0003", "SB0003", "SB0004", "ZN0003"},                    // 8
                {"来款", null, R.id.iv_search, "LK0001", "LK0001", null, "LK0001"},                       // 15
                {"账单", null, R.id.iv_search, "ZD0001", "ZD0001", null, "2台"},                         // 16
                {"应收调整", null, R.id.iv_search, "YS0001", "YS0001", null, "少算租金"},                  // 54
                {"退款", null, R.id.iv_search, "TK0001", "TK0001", null, "多付"},                         // 53
                {"报停", null, R.id.iv_contact_search, "SB0001", "BT0001", null, "液压故障"},             // 7
                {"销售报停", null, R.id.iv_contact_search, "XSBT0001", "XSBT0001", null, "工地停工"},     // 48
                {"维修换机", null, R.id.iv_search, "BX0001", "HJ0001", null, "HJ0001"},                   // 28
                {"整备保养", null, R.id.iv_contact_search, "SB0004", "ZB0001", "ZB0002", "SB0004"},       // 17
                {"整备保养", "保养", R.id.iv_contact_search, "SB0005", "BY0001", null, "SB0005"},         // 18
                {"索赔", null, R.id.iv_contact_search, "SB0002", "SP0001", null, "SB0002"}};             // 49
        // These records must be in the store before any list opens, because each list fetches them
        // from the server.
        seedRecords();
        Activity home = login(PHONE, PASSWORD);
        for (Object[] l : lists) {
            // Every row starts again from the home screen that the single login opened.
            Activity list = grid(home, (String) l[0]);
            if (l[1] != null) {
                // Lists use one of two ids for their tab bar, so whichever this list holds is
                // searched for the tab label.
                View tabs = list.findViewById(list.findViewById(R.id.ctl_layout) != null ? R.id.ctl_layout : R.id.dev_enter_exit_ctl_layout);
                // A null tab leaves the list on its first tab.
                tapUp(containing(tabs, (String) l[1]));
            }
            click(list, (int) l[2]);
            Activity search = next(list);
            ((EditText) search.findViewById(R.id.search_title)).setText((String) l[3]);
            View row = match(search, (String) l[4]);
            // A null in this column skips the exclusion check.
            if (l[5] != null) {
                assertNull(l[0] + ": " + l[5] + " is no match", containing(search.findViewById(R.id.recycler_view), (String) l[5]));
            }
            tapUp(row);
            String shows = (String) l[6];
            // A Flutter page is checked through its intent alone: the wrapper class, the url
            // extra, and a params extra whose text contains the match's code.
            if (shows.startsWith("hrd://")) {
                Intent page = started(search);
                assertEquals(FlutterWrapperActivity.class.getName(), page.getComponent().getClassName());
                assertEquals(shows, page.getStringExtra("url"));
                assertTrue(page.getSerializableExtra("params").toString().contains((String) l[4]));
            } else {
                // A native screen is checked by waiting for the expected text on the screen the
                // search opened.
                waitForText(awaitNext(search), shows);
            }
        }
    }

    @Test
    public void theRepairFormsTakeTheProjectAndThePartPickedInTheSearch() {
        // BX0001 is put into status 40 and assigned to U001, so openRepair later opens the
        // handling form.
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        click(list, R.id.iv_contact_create);
        BXActivity add = next(list);
        click(add, R.id.item_store);
        Activity stores = next(add);
        tapText(stores, "上海浦东店");
        returnTo(add, stores);
        click(add, R.id.item_project_name);                                                  // 20
        Activity search = next(add);
        click(search, R.id.iv_search);
        ((EditText) search.findViewById(R.id.search_title)).setText("机场");
        // The match is awaited once, so the other project's absence is checked against a loaded
        // list. The row is then looked up again to tap it.
        match(search, "浦东机场T3航站楼");
        waitFor("the other project to drop out", () -> containing(search.findViewById(R.id.recycler_view), "莘庄商业广场装修") == null);
        tapUp(match(search, "浦东机场T3航站楼"));
        assertTrue(search.isFinishing());
        // The picked project must show in the new-repair form's project field after the search
        // finishes.
        assertEquals("浦东机场T3航站楼", ((ItemLayout) add.findViewById(R.id.item_project_name)).getText());

        BXHandlerActivity handler = openRepair(list);
        // the handling form rebuilds its part rows when its own record arrives, and then shows its photo grid
        waitFor("the handling form's record", () -> handler.findViewById(R.id.pic_recycler_view).isShown());
        // A part row is added first, and that row's name field opens the part search.
        tap(handler, R.id.button_add_part);
        tap(handler, R.id.layout_name);                                                      // 12
        Activity parts = next(handler);
        click(parts, R.id.iv_search);
        ((EditText) parts.findViewById(R.id.search_title)).setText("油缸");
        tapUp(match(parts, "液压油缸"));
        returnTo(handler, parts);
        // The picked part's name must appear in the handling form.
        waitForText(handler, "液压油缸");
    }

    @Test
    public void theAccurateStockSearchOpensTheMatchedDevice() {
        // type 55, from 精准库存 as the device selection of an entry sheet opens it (前往库存)
        login(PHONE, PASSWORD);
        // The selection screen is built directly for sheet JC0001 with a maximum of 2 devices,
        // after login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDevListActivity.class)
                .putExtra("devEnterCode", "JC0001").putExtra("maxNum", "2");
        SelectDevListActivity select = Robolectric.buildActivity(SelectDevListActivity.class, intent).setup().get();
        tapText(select, "前往库存");
        Activity stock = next(select);
        click(stock, R.id.iv_search);
        Activity search = next(stock);
        ((EditText) search.findViewById(R.id.search_title)).setText("ZN0004");
        // The key is ZN0004, but the row is found by SB0004. The screen it opens must then show
        // ZN0004.
        tapUp(match(search, "SB0004"));
        // Checked after the tap, against the result list still held by the search.
        assertNull(containing(search.findViewById(R.id.recycler_view), "SB0003"));
        waitForText(awaitNext(search), "ZN0004");
    }

    @Test
    public void theStatementSearchOpensTheMatch() {
        // type 19: BillListActivity opens it, and nothing in the app starts BillListActivity
        seed("bills", "{statementCode:'DZ0001',orderCode:'DD0001',customerName:'上海建工一建',projectName:'浦东机场T3航站楼',"
                + "serviceStatus:1,createDate:'2024-04-01 10:00:00',settlementDevList:[]}");
        seed("bills", "{statementCode:'DZ0002',orderCode:'DD0002',customerName:'上海建工一建',projectName:'浦东机场T3航站楼',"
                + "serviceStatus:1,createDate:'2024-04-01 10:00:00',settlementDevList:[]}");
        login(PHONE, PASSWORD);
        // Built directly with type 19 and null customerCode and storeCode extras, because no
        // screen in the app reaches this search.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", 19)
                        .putExtra("customerCode", (String) null).putExtra("storeCode", (String) null)).setup().get();
        ((EditText) search.findViewById(R.id.search_title)).setText("DZ0001");
        tapUp(match(search, "DZ0001"));
        assertNull(containing(search.findViewById(R.id.recycler_view), "DZ0002"));
        Activity bill = awaitNext(search);
        // The bill screen must receive the picked code as its billCode extra, and then show the
        // bill's order.
        assertEquals("DZ0001", bill.getIntent().getStringExtra("billCode"));
        waitForText(bill, "DD0001");
    }

    /** The records the lists search, as other users made them. */
    private void seedRecords() {
        seed("devExits", "{devExitCode:'TC0001',orderCode:'DD0001',status:10,statusName:'已创建',approvalStatus:1,"
                + "custName:'上海建工一建',projectName:'浦东机场T3航站楼',createTime:'2024-04-06 10:00:00'}");
        seed("settlements", "{settlementCode:'ZD0001',orderCode:'DD0001',customerName:'上海建工一建',"
                + "projectName:'浦东机场T3航站楼',serviceStatus:1,delFlag:0,createDate:'2024-04-01 10:00:00',"
                + "signDate:'2024-02-20 10:00:00',settlementDevList:["
                + "{devFactoryCode:'SB0001',devModelCode:'JC0808',beginDate:'2024-03-01',endDate:'2024-03-31'},"
                + "{devFactoryCode:'SB0002',devModelCode:'JC0808',beginDate:'2024-03-01',endDate:'2024-03-31'}]}");
        seed("receivables", "{adjReceivableCode:'YS0001',orderCode:'DD0001',custCode:'CUS0001',custName:'上海建工一建',"
                + "adjTypeCode:'1',adjTypeName:'新增应收',adjDetailCode:'1',adjDetailName:'调增',adjAmount:800,"
                + "adjReason:'少算租金',adjDevNum:'2台',status:10,approveStatus:2,createTime:'2024-04-02 10:00:00'}");
        seed("refunds", "{refundCode:'TK0001',orderCode:'DD0001',custCode:'CUS0001',custName:'上海建工一建',"
                + "refundType:'3',refundTypeName:'银行转账',payee:'上海建工一建',refundReasonType:'1',refundReasonName:'多付',"
                + "refundAmount:1000,status:10,approveStatus:2,createTime:'2024-04-03 10:00:00',refundPayreqList:[]}");
        seed("bts", "{stopCode:'BT0001',devCode:'SB0001',devType:'JC0808',orderCode:'DD0001',customerCode:'CUS0001',"
                + "customerName:'上海建工一建',repairCode:'BX0001',stopReason:'液压故障',stopBeginTime:'2024-04-05 09:30',"
                + "status:10,statusName:'已创建',approvalStatus:2,serviceStaffCode:'U002',serviceStaffName:'李工',"
                + "createBy:'U002',createDate:'2024-04-05 10:00:00'}");
        seed("salebts", "{stopCode:'XSBT0001',orderCode:'DD0001',customerCode:'CUS0001',customerName:'上海建工一建',"
                + "stopBeginTime:'2024-05-03 09:00',stopEndTime:'2024-05-05 16:00',stopDays:'3.0',stopReason:'工地停工',"
                + "status:20,statusName:'报停中',approvalStatus:5,createBy:'U001',createDate:'2024-05-02 10:00:00',devList:[]}");
        seed("repairChanges", "{changeCode:'HJ0001',repairCode:'BX0001',status:10,statusName:'已创建',"
                + "custName:'上海建工一建',createName:'张经理',createDate:'2024-04-06 10:00:00'}");
        seed("clearupDevice", "{orderNo:'ZB0001',devNo:'SB0004',status:'40',model:'JC0808',"
                + "op:{name:'U001',value:'张经理'},createTime:'2024-04-06 10:00:00'}");
        seed("clearupDevice", "{orderNo:'ZB0002',devNo:'SB0006',status:'40',model:'JC0808',"
                + "op:{name:'U001',value:'张经理'},createTime:'2024-04-06 11:00:00'}");
        seed("maintenanceDevice", "{orderNo:'BY0001',devNo:'SB0005',status:'40',model:'JC0808',"
                + "op:{name:'U001',value:'张经理'},createTime:'2024-04-06 10:00:00'}");
        seed("claims", "{claimCode:'SP0001',status:10,statusName:'已创建',devCode:'SB0002',orderCode:'DD0001',"
                + "customerName:'上海建工一建',createName:'张经理',createDate:'2024-04-06 10:00:00'}");
    }

    /** Taps the home grid's entry {@code name} (scrolled to, as a user would); returns the list it opens. */
    private Activity grid(Activity home, String name) {
        // A one-element array lets the lambda keep the grid it found for use after the wait.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor("the function grid", () -> (grid[0] = functions(home.getWindow().getDecorView())) != null
                && grid[0].getAdapter().getItemCount() > 0);
        int at = 0;
        // Finds the entry's adapter position by matching each item's tab title against the name in
        // order.
        while (!name.equals(((MainFunctionAdapter) grid[0].getAdapter()).getData().get(at).getTabTitle())) {
            at++;
        }
        // The grid is laid out at 1080 by 6000 px, so every cell, including those below the
        // visible area, has a bound view holder to click.
        grid[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid[0].layout(0, 0, 1080, 6000);
        grid[0].findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.layout_main_item).performClick();
        idle();
        return next(home);
    }

    /**
     * Depth-first search for the RecyclerView whose adapter is MainFunctionAdapter. Returns null
     * until that grid is in the view tree.
     */
    private static RecyclerView functions(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainFunctionAdapter) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = functions(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the search's result list shows a row with {@code text}; returns that text's view. */
    private View match(Activity search, String text) {
        View list = search.findViewById(R.id.recycler_view);
        try {
            waitFor("\"" + text + "\" listed", () -> containing(list, text) != null);
        } catch (AssertionError e) {
            // On timeout, the failure also reports the latest toast and every request the server
            // saw, to show why nothing matched.
            throw new AssertionError(e.getMessage() + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "; requests " + server.requests());
        }
        return containing(list, text);
    }

    /** Taps the nearest clickable view around {@code v} (a row's tap target). */
    private static void tapUp(View v) {
        // Climbs parent views until one has a click listener, so tapping a label inside a row taps
        // the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The intent of the screen the app started last (without starting it). */
    private Intent started(Activity from) {
        // The start may be recorded on the application or on the activity, so the wait polls both
        // without consuming either.
        waitFor("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns. The application's is taken first,
        // and the activity's only when the application has none.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        i = i != null ? i : shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }
}
