/*
 * The test puts an approved bill into the server's settlements store, finds it on tab 1 of the
 * bill list, opens its detail and taps share. The SDK finds no app to share to, so the user gets a
 * toast and no activity starts. field reads a private field of the detail screen by reflection,
 * which is how the test knows the arrears have loaded.
 */
package com.torrilin.torrilin.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.balance.BalanceDetailActivity;

import org.junit.Test;

/**
 * Sharing an approved bill to the WeChat mini program (WeixinUtils). The WeChat SDK is here, the WeChat app is
 * not: the SDK finds no WeChat on the phone, and the app tells the user so.
 */
public class ShareTest extends LibsTest {

    @Test
    public void sharingABillGoesAsFarAsTheWeChatSdk() throws Exception {
        JsonObject bill = new JsonObject();
        bill.addProperty("orderCode", "DD0001");
        bill.addProperty("customerName", "上海建工一建");
        bill.addProperty("projectName", "浦东机场T3航站楼");
        bill.addProperty("storeCode", "ST001");
        bill.addProperty("settlementAmount", "8600");
        bill.addProperty("approveDate", "2024-05-31");
        bill.addProperty("serviceStatus", 2);
        bill.addProperty("approveStatus", 2);
        bill.addProperty("delFlag", 0);
        // The stored row comes back with its generated settlementCode, which the list shows and
        // the test taps.
        String code = str(server.store().insert("settlements", bill), "settlementCode");

        Activity list = openFunction("账单");
        // The approved bill is listed under the strip's tab at position 1.
        tapTab(list.findViewById(R.id.dev_enter_exit_ctl_layout), 1);
        waitFor("the approved bill", () -> findTextContaining(list.getWindow().getDecorView(), code) != null);
        tapRow(list.getWindow().getDecorView(), code);
        Activity detail = next(list);
        assertTrue(detail instanceof BalanceDetailActivity);
        // The button must be visible and mArrearageAmount set before the click.
        waitFor("the bill's arrears", () -> detail.findViewById(R.id.btn_share_weixin).getVisibility() == View.VISIBLE
                && field(detail, "mArrearageAmount") != null);

        click(detail, R.id.btn_share_weixin);
        // The toast reports that the app is not installed, and nothing is started.
        assertEquals("您尚未安装微信客户端", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * getDeclaredField sees only the object's own class, not its superclasses; a missing or
     * unreadable field fails the test with the cause attached.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
