/*
 * Each test logs in, then openPush broadcasts a "notification opened" intent carrying the given
 * extras and idles the main looper so the receiver has run. The test then checks which screen was
 * started from its intent. One case names a customer and waits for that customer's name on screen.
 * Another sends text that is not JSON, then a customer with a project, then msc-biz-key with a
 * project, and checks the screen each one opens.
 */
package com.torrilin.torrilin.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.project.ProjectDetailActivtity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/** JPush notifications (JPUSHReceiver): opening one opens the screen its extras name. */
public class PushTest extends LibsTest {

    @Test
    public void openedPushOpensTheCustomerItNames() {
        Activity home = login(PHONE, PASSWORD);
        // Only a customer code is given.
        openPush("{\"customer_code\":\"CUS0001\"}");

        // The screen started from home must be the customer detail.
        Activity customer = next(home);
        assertTrue(customer instanceof CustomerInfomationActivtity);
        // The name comes from the server's customer row, loaded after the screen opens, so it is
        // polled.
        waitFor("the customer's name", () -> findText(customer.getWindow().getDecorView(), "上海建工一建") != null);
    }

    @Test
    public void pushWithoutACodeOpensTheBacklogAndCodesTakeTurns() {
        Activity home = login(PHONE, PASSWORD);
        // Extras that are not JSON open MainActivity on tab 1, and the home screen's strip moves
        // to tab 1.
        openPush("该通知没有附加数据");
        Intent main = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("selectTab", -1));
        assertEquals(1, homeTabs(home).getCurrentTab());

        // With both codes, the project detail opens, with a Project extra carrying the project
        // code.
        openPush("{\"customer_code\":\"CUS0001\",\"project_code\":\"PRJ0001\"}");
        Intent project = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProjectDetailActivtity.class.getName(), project.getComponent().getClassName());
        assertEquals("PRJ0001", ((Project) project.getSerializableExtra("project")).getProjectCode());

        // With msc-biz-key set, MainActivity opens even though a project code is present.
        openPush("{\"msc-biz-key\":\"1\",\"project_code\":\"PRJ0001\"}");
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user taps a JPush notification: JPush broadcasts it to the app's receiver. */
    private static void openPush(String extras) {
        // The title and alert are fixed; only EXTRA_EXTRA varies between calls.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "租赁助手")
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Runs the receiver and the start it makes before the caller reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
