/*
 * Drives the claim, refurbish, product and stock screens against the test server. Each test opens
 * a grid entry, steps into child screens with next and returnTo, and waits for shown text or for
 * the store before asserting, because loads and saves finish after the click returns. The
 * validation tests also check that the store stays empty, so a form that shows the right toast but
 * still sends its request fails.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.product.ProductDetailActivity;

import org.junit.Test;

/** 索赔 (claims), 产品 (products) and 库存 (stock) from the home grid. */
public class ServiceScreensTest extends ServiceTest {

    /**
     * The form checks the device before the amount. The first submit names the missing device, and
     * the amount message appears only once a device is picked.
     */
    @Test
    public void aClaimWithoutAnAmountIsNotSent() {
        Activity list = openFunction("索赔");
        click(list, R.id.iv_contact_create);
        ClaimActivity claim = next(list);
        click(claim, R.id.button_submit);
        assertEquals("出厂编号不能为空", lastToast());

        click(claim, R.id.item_device_code);
        Activity search = next(claim);
        tapText(search, "SB0001");
        returnTo(claim, search);
        // Picking the device loads its order, so waiting for that order keeps the second submit
        // off a half-filled form.
        waitForText(claim, "DD0001");
        click(claim, R.id.button_submit);
        assertEquals("索赔金额不能为空", lastToast());
        assertTrue(server.store().list("claims").isEmpty());
    }

    @Test
    public void aRefurbishOrderIsCreatedWithADeviceATimeAndAnEngineer() {
        Activity list = openGrid("整备保养");
        click(list, R.id.iv_contact_create);
        Activity add = next(list);
        click(add, R.id.submit_button);
        assertEquals("请先选择出场编号", lastToast());
        click(add, R.id.layout_dev_no);
        Activity search = next(add);
        ((EditText) search.findViewById(R.id.search_title)).setText("0003");
        tapText(search, "SB0003");
        returnTo(add, search);
        click(add, R.id.submit_button);
        assertEquals("请先选择时间", lastToast());
        click(add, R.id.layout_date);
        pickDateTime(2030, 5, 20, 10, 0);
        click(add, R.id.submit_button);
        assertEquals("请先选择服务工程师", lastToast());
        // The three rejected submits must have sent nothing, so the store stays empty until the
        // device, time and engineer are all set.
        assertTrue(server.store().list("clearupDevice").isEmpty());

        click(add, R.id.layout_service_engineer);
        Activity pick = next(add);
        tapText(pick, "李工");
        click(pick, R.id.tv_confirm);
        returnTo(add, pick);
        click(add, R.id.submit_button);
        // Saving is asynchronous, so the store is polled until the order appears.
        waitFor("the refurbish order saved", () -> !server.store().list("clearupDevice").isEmpty());
        assertEquals("SB0003", server.store().list("clearupDevice").get(0).get("devNo").getAsString());
    }

    @Test
    public void aStockDeviceShowsItsDetail() {
        Activity stock = openGrid("库存");
        Activity devices = tapRow(stock, "剪叉式高空作业平台 8米");
        android.view.View row = waitForText(devices, "SB0001");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        android.support.v7.widget.RecyclerView list = devices.findViewById(R.id.recycler_view);
        int[] base = new int[2];
        list.getLocationInWindow(base);
        // The device list reacts to touches, not clicks, so a down and an up 50 ms later go to the
        // list 2 px inside the row's top-left corner, in list coordinates. For example, a row at
        // window y 300 in a list at y 200 is touched at y 102.
        long t = android.os.SystemClock.uptimeMillis();
        float x = at[0] - base[0] + 2, y = at[1] - base[1] + 2;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Activity detail = next(devices);
        waitForText(detail, "ZN0001");
        assertTrue(shown(detail), shown(detail).contains("租赁记录"));
    }

    @Test
    public void theClaimListOpensAClaim() {
        // Seeds one claim so the list has a known row, whose device and order codes the opened
        // claim must show.
        seed("claims", "{claimCode:'SP0001',status:10,statusName:'已创建',devCode:'SB0002',orderCode:'DD0001',"
                + "customerCode:'CUS0001',customerName:'上海建工一建',"
                + "createBy:'U001',createName:'张经理',createDate:'2024-04-06 10:00:00'}");
        Activity list = openGrid("索赔");
        ClaimActivity claim = tapRow(list, "SP0001");
        waitForText(claim, "SB0002");
        assertTrue(shown(claim), shown(claim).contains("订单编号|DD0001"));
    }

    @Test
    public void productsListAndShowADetail() {
        Activity list = openGrid("产品");
        ProductDetailActivity detail = tapRow(list, "剪叉式高空作业平台 8米");
        waitForText(detail, "230kg");
        assertTrue(shown(detail), shown(detail).contains("剪叉"));
    }

    @Test
    public void stockShowsTheWarehousesDevices() {
        Activity stock = openGrid("库存");
        waitForText(stock, "剪叉式高空作业平台 8米");
        // The product's stock row shows its free, rented and total counts, where 3 + 2 = 5.
        assertTrue(shown(stock), shown(stock).contains("待租3|已租2|全部5"));
        Activity devices = tapRow(stock, "剪叉式高空作业平台 8米");
        waitForText(devices, "SB0003");
        assertTrue(shown(devices), shown(devices).contains("SB0001|在租"));
    }
}
