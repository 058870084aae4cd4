package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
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
    public void aCategoryRowListsItsWarehouseDevices() {
        AccurateStockActivity stock = accurateStock();
        waitForText(stock, "已锁");
        stock.findViewById(R.id.rl_stock_category).performClick();
        idle();
        Activity devices = next(stock);
        waitForText(devices, "SB0003");
        assertTrue(shown(devices), shown(devices).contains("SB0004") && !shown(devices).contains("SB0001"));
        assertTrue(shown(devices), shown(devices).contains("|4|总台量|") && shown(devices).contains("待租2-已锁0=可租2"));
    }

    @Test
    public void aCityPickedInTheDrawerShowsThatCitysStock() {
        AccurateStockActivity stock = accurateStock();
        waitForText(stock, "已锁");
        click(stock, R.id.tv_stock_address);
        tapInDrawer(stock, "上海闵行店");
        click(stock, R.id.btn_confirm);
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
        Activity detail = tapRow(next(stock), "SB0003");
        tapText(detail, "客户索赔");
        ClaimActivity claim = tapRow(detail, "SP0001");
        waitForText(claim, "SB0003");
        assertTrue(shown(claim), shown(claim).contains("DD0001"));
    }

    @Test
    @Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
    public void theScanOpensTheScannedDevicesDetail() {
        AccurateStockActivity stock = accurateStock();
        Activity detail = scan(stock, "ZN0005");                                 // the plate of SB0005
        waitForText(detail, "SB0005");
        assertTrue(shown(detail), shown(detail).contains("JC1012"));
        detail.finish();
        scan(stock, "ZN0099");                                                   // a plate the server doesn't know
        waitFor("识别失败", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "识别失败") != null);
    }

    /** Taps the drawer's cell showing {@code text} (the drawer slides in without a frame clock, so it never counts as shown). */
    private void tapInDrawer(Activity screen, String text) {
        android.view.View[] cell = new android.view.View[1];
        waitFor("\"" + text + "\" in the drawer", () -> (cell[0] = cell(screen.findViewById(R.id.drawer_content), text)) != null);
        while (!cell[0].hasOnClickListeners()) {
            cell[0] = (android.view.View) cell[0].getParent();
        }
        cell[0].performClick();
        idle();
    }

    private static android.view.View cell(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = cell(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AccurateStockActivity accurateStock() {
        login(PHONE, PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDevListActivity.class)
                .putExtra("devEnterCode", "JC0001").putExtra("maxNum", "2");
        SelectDevListActivity select = Robolectric.buildActivity(SelectDevListActivity.class, intent).setup().get();
        tapText(select, "前往库存");
        return next(select);
    }
}
