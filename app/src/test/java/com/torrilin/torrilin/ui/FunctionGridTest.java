/*
 * Checks that the 订单 entry of the home function grid, opened through openFunction, starts the
 * order list screen.
 */
package com.torrilin.torrilin.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrilin.torrilin.AppTest;
import com.torrilin.torrilin.ui.order.OrderListActivity;

import org.junit.Test;

public class FunctionGridTest extends AppTest {
    @Test
    public void gridEntryOpensItsScreen() {
        Activity orders = openFunction("订单");
        assertTrue(orders instanceof OrderListActivity);
    }
}
