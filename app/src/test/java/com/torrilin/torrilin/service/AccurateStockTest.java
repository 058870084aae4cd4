/*
 * Robolectric tests of the accurate-stock screen, reached in accurateStock by opening the device
 * picker for entry JC0001 and tapping its 前往库存 header. Tests edit device records through
 * server.store(), either before the screen opens or while it is open. They then tap category rows,
 * status cells, the city drawer or the scanner and wait for the expected text. The private helpers
 * find a view by its exact text, climb to its nearest clickable parent, and read which status
 * cells are drawn in the highlight colour.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.host.ShadowCameraFrame;
import com.torrilin.torrilin.host.ShadowSurfaceViewWithSurface;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 精准库存 (accurate stock), opened from the device picker's "前往库存" header. */
public class AccurateStockTest extends ServiceTest {

    @Test
    public void aCategoryRowListsItsWarehouseDevices() throws Exception {
        // SB0003 picked for a 浦东→闵行 transfer is held for it: neither 待租 nor 可租
        seed("transfers", "{allotCode:'DB0009',status:40,oldStoreCode:'ST001',storeCode:'ST002',serDevAllotOutModelDetail:"
                + "[{allotDetailCode:'DBX0009',allotCode:'DB0009',category:'1',shigh:'8',number:1,remain:1,list:[]}]}");
        // The seeded transfer has one detail line for one category-1, 8-high device. Matching
        // SB0003 to that line is what keeps SB0003 out of the stock list below.
        api(PHONE, "POST", "/api-ser/api/ser/allot/serDevAllotMatcAdd", "{\"allotDetailCode\":\"DBX0009\",\"devCode\":\"SB0003\"}");
        AccurateStockActivity stock = accurateStock();
        // 已锁 appearing means the stock summary has been drawn. Only after that is the category row
        // tapped.
        waitForText(stock, "已锁");
        stock.findViewById(R.id.rl_stock_category).performClick();
        idle();
        Activity devices = next(stock);
        waitForText(devices, "SB0004");                                          // the list opens on 待租
        // The first argument is the shown text, which is printed when the check fails. Neither
        // SB0003 nor SB0001 may appear in the list.
        assertTrue(shown(devices), !shown(devices).contains("SB0003") && !shown(devices).contains("SB0001"));
        // The summary is a subtraction: 1 waiting minus 0 locked leaves 1 to rent.
        assertTrue(shown(devices), shown(devices).contains("|4|总台量|") && shown(devices).contains("|1|待租|")
                && shown(devices).contains("待租1-已锁0=可租1"));

        // the status cells filter: SB0004 waits to enter for no demand, SB0003 is locked for DD0001's demand (待租)
        server.store().get("devices", "SB0004").addProperty("currStatus", 1);
        // The store is edited while the list is open. The new values only appear because tapping a
        // status cell fetches the list again. SB0003's lockedFor raises the locked count, so the
        // summary becomes 1 − 1 = 0.
        server.store().get("devices", "SB0003").addProperty("currStatus", 1);
        server.store().get("devices", "SB0003").addProperty("lockedFor", "OD0001");
        // The 待进场 cell is first checked to be tappable, and only then does tapIn climb from its
        // text to the clickable view.
        assertTappable(devices, findText(devices.findViewById(R.id.recyler_device_statistics), "待进场"));
        tapIn(devices, R.id.recyler_device_statistics, "待进场");
        waitForText(devices, "待租1-已锁1=可租0");
        assertTrue(shown(devices), shown(devices).contains("|1|待租|") && shown(devices).contains("|1|待进场|"));
        // The filter is read from the highlight colour: only 待进场 may be highlighted, and only
        // SB0004 may be listed under it.
        assertTrue(highlighted(devices) + shown(devices), "待进场".equals(highlighted(devices))
                && shown(devices).contains("SB0004") && !shown(devices).contains("SB0003"));
        // Tapping 待租 moves the highlight back and lists SB0003 again, without SB0004.
        tapIn(devices, R.id.recyler_device_statistics, "待租");
        waitForText(devices, "SB0003");
        assertTrue(highlighted(devices) + shown(devices), "待租".equals(highlighted(devices)) && !shown(devices).contains("SB0004"));
    }

    @Test
    public void aCityPickedInTheDrawerShowsThatCitysStock() {
        AccurateStockActivity stock = accurateStock();
        waitForText(stock, "已锁");
        // The address opens a drawer, where a store is picked and then confirmed before the screen
        // reloads.
        click(stock, R.id.tv_stock_address);
        tapIn(stock, R.id.drawer_content, "上海闵行店");
        click(stock, R.id.btn_confirm);
        // Waiting for 20米 marks the point where the other store's stock has loaded. Its total must
        // then read 2.
        waitForText(stock, "20米");
        assertEquals("上海闵行店", ((TextView) stock.findViewById(R.id.tv_stock_address)).getText().toString());
        assertTrue(shown(stock), shown(stock).contains("|2|总台量|"));
    }

    @Test
    public void aDevicesClaimRecordOpensTheClaim() {
        seed("claims", "{claimCode:'SP0001',status:10,statusName:'已创建',devCode:'SB0003',orderCode:'DD0001',"
                + "customerCode:'CUS0001',customerName:'上海建工一建',createBy:'U001',createName:'张经理',"
                + "createDate:'2024-04-06 10:00:00'}");
        AccurateStockActivity stock = accurateStock();
        waitForText(stock, "已锁");
        stock.findViewById(R.id.rl_stock_category).performClick();
        idle();
        // tapRow opens SB0003's detail from the device list. Its 客户索赔 tab lists the claim seeded
        // above, and that claim opens with its order code.
        Activity detail = tapRow(next(stock), "SB0003");
        tapText(detail, "客户索赔");
        ClaimActivity claim = tapRow(detail, "SP0001");
        waitForText(claim, "SB0003");
        assertTrue(shown(claim), shown(claim).contains("DD0001"));
    }

    @Test
    public void findingADeviceWithoutAPositionDoesNothing() {
        // SB0004's GPS has never reported: the server answers its position as empty text
        server.store().get("devices", "SB0004").addProperty("latitude", "");
        server.store().get("devices", "SB0004").addProperty("longitude", "");
        AccurateStockActivity stock = accurateStock();
        waitForText(stock, "已锁");
        stock.findViewById(R.id.rl_stock_category).performClick();
        idle();
        Activity detail = tapRow(next(stock), "SB0004");
        waitForText(detail, "浦东一号库");                                       // its detail has loaded
        // With empty latitude and longitude, 找车 must leave the detail open and still showing the
        // device.
        click(detail, R.id.tv_more);                                             // 找车
        assertFalse(detail.isFinishing());
        assertTrue(shown(detail), shown(detail).contains("SB0004"));
    }

    @Test
    @Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
    public void theScanOpensTheScannedDevicesDetail() {
        AccurateStockActivity stock = accurateStock();
        Activity detail = scan(stock, "ZN0005");                                 // the plate of SB0005
        waitForText(detail, "SB0005");
        assertTrue(shown(detail), shown(detail).contains("JC1012"));
        detail.finish();
        // For an unknown plate, the wait first checks that a latest dialog exists and only then
        // searches its window for 识别失败.
        scan(stock, "ZN0099");                                                   // a plate the server doesn't know
        waitFor("识别失败", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "识别失败") != null);
    }

    /** Taps the cell showing {@code text} under {@code root} (a drawer slides in without a frame clock, so it never counts as shown). */
    private void tapIn(Activity screen, int root, String text) {
        // A one-element array lets the lambda store the view it finds, since a lambda cannot
        // assign a local variable.
        android.view.View[] cell = new android.view.View[1];
        waitFor("\"" + text + "\" in " + root, () -> (cell[0] = cell(screen.findViewById(root), text)) != null);
        // If the matched text view has no click listener, parents are climbed until one has, and
        // that view receives the click.
        while (!cell[0].hasOnClickListeners()) {
            cell[0] = (android.view.View) cell[0].getParent();
        }
        cell[0].performClick();
        idle();
    }

    /** The names of the status cells drawn in the highlight colour (the list's filter). */
    private static String highlighted(Activity devices) {
        // A cell counts as highlighted when its name is drawn in blue_02a8. Every highlighted name
        // is appended in order.
        android.view.ViewGroup cells = devices.findViewById(R.id.recyler_device_statistics);
        String out = "";
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView name = cells.getChildAt(i).findViewById(R.id.tv_stock_statistics_name);
            // Names are joined without a separator, so two highlighted cells would give one
            // combined string, and the callers' equals checks would not match it.
            out += name.getCurrentTextColor() == devices.getResources().getColor(R.color.blue_02a8) ? name.getText() : "";
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. It returns null when
     * no view matches.
     */
    private static android.view.View cell(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The loop condition also guards the cast, so a plain View runs no iterations.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = cell(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Logs in, opens the device picker with entry code JC0001 and a maximum of 2, taps its 前往库存
     * header, and returns the screen that tap starts.
     */
    private AccurateStockActivity accurateStock() {
        login(PHONE, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDevListActivity.class)
                .putExtra("devEnterCode", "JC0001").putExtra("maxNum", "2");
        SelectDevListActivity select = Robolectric.buildActivity(SelectDevListActivity.class, intent).setup().get();
        tapText(select, "前往库存");
        return next(select);
    }
}
