package com.torrilin.torrilin.service;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    }

    @Test
    public void theLockedCountListsTheOrdersHoldingStock() {
        seed("orderDevs", "{orderCode:'DD0001',lockFlag:1,remainNum:2,days:30,useDate:'2024-05-01',"
                + "createBy:'U001',createName:'张经理'}");
        AccurateStockActivity stock = accurateStock();
        TextView locked = waitForText(stock, "已锁");
        ClickableSpan[] spans = ((Spanned) locked.getText()).getSpans(0, locked.getText().length(), ClickableSpan.class);
        spans[0].onClick(locked);
        idle();
        Activity lockList = next(stock);
        waitForText(lockList, "DD0001");
        assertTrue(shown(lockList), shown(lockList).contains("张经理"));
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
