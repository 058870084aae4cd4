package com.torrilin.torrilin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.product.ProductDetailActivity;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.flutter.view.FlutterView;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Flutter pages opened from the app, and Flutter routes that come back to native screens. */
public class FlutterPageTest extends BridgeTest {
    /**
     * Method-call channels every Flutter page must have; assertPlugins additionally checks two
     * stream channels.
     */
    private static final String[] CHANNELS = {"hybrid_stack_manager", "znlh_flutter_data", "znlh_flutter_event",
            "znlh_flutter_image", "znlh_flutter_map", "znlh_flutter_method"};

    /** The home dashboard tab, a FlutterNavigator page opened with params and the home FAB's pages. */
    @Test
    public void appOpensFlutterPagesWithTheirRouteAndParams() {
        MainActivity home = home();
        assertPlugins(dashboard(home));
        // The dashboard tab hosts the board_main route.
        assertEquals("hrd://board_main", entry(dashboard(home)).get("url"));

        FlutterNavigator.navigateToContact(home, new HashMap());
        FlutterWrapperActivity contacts = next(home);
        Map<?, ?> entry = entry(contacts.getFlutterView());
        assertEquals("hrd://contacts_all_list", entry.get("url"));
        // The empty map passed to navigateToContact arrives as empty params, not as null.
        assertEquals(new HashMap<>(), entry.get("params"));
        assertPlugins(contacts.getFlutterView());

        tap(views(home.getWindow().getDecorView(), FloatingActionButton.class).get(0));
        List<SubActionButton> items = views(home.getWindow().getDecorView(), SubActionButton.class);
        // The floating menu has five sub buttons; the first opens the project page.
        assertEquals(5, items.size());
        tap(items.get(0));                                          // 新建项目
        FlutterWrapperActivity project = next(home);
        entry = entry(project.getFlutterView());
        assertEquals("hrd://project_add_edit", entry.get("url"));
        // String.valueOf accepts the flag whether it arrives as the Boolean true or as the string
        // "true".
        assertEquals("true", String.valueOf(((Map<?, ?>) entry.get("query")).get("flutter")));
        assertPlugins(project.getFlutterView());
    }

    /** Each hrd:// route a Flutter page opens through XURLRouter opens MainActivity's native screen for it. */
    @Test
    public void flutterRoutesOpenTheirNativeScreens() {
        FlutterView dart = dashboard(home());
        // Each row holds the route, the screen it must open, then key and value pairs for params;
        // only the first pair is checked on the intent, so "maxNum" for selectDemand is passed but
        // not asserted.
        Object[][] routes = {
                {"hrd://product_detail", ProductDetailActivity.class, "sn", "JC0808"},
                {"hrd://order_create", OrderModifyActivity.class, "customerName", "上海建工一建"},
                {"hrd://order_detail", OrderDetailActivity.class, "orderCode", "DD0001"},
                {"hrd://credit_detail", CreditInfoActivity.class, "bizCode", "CON0001"},
                {"hrd://enterEdit", SendEnterActivtity.class, "enterCode", "JC0001"},
                {"hrd://serviceNote", CheckLogActivtity.class, "bizNo", "DD0001"},
                {"hrd://selectDemand", SelectDevListActivity.class, "devEnterCode", "JC0001", "maxNum", "2"},
                {"hrd://webcontract", ElectronTagWebActivity.class, "code", "JC0001"},
                {"hrd://quiteEdit", SendExitActivtity.class, "quiteCode", "TC0001"}};
        for (Object[] route : routes) {
            HashMap<String, Object> call = new HashMap<>();
            HashMap<String, Object> params = new HashMap<>();
            // Collects every pair from index 2 on; for selectDemand that gives devEnterCode=JC0001
            // and maxNum=2.
            for (int i = 2; i < route.length; i += 2) {
                params.put((String) route[i], route[i + 1]);
            }
            call.put("url", route[0]);
            call.put("query", new HashMap<>());
            call.put("params", params);
            assertEquals((String) route[0], true, answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter", call)));
            Intent intent = started();
            assertEquals(route[3], intent.getStringExtra((String) route[2]));
            // Starts the peeked intent so the next route's started() sees its own intent and the
            // screen class can be checked.
            Activity screen = next(null);
            assertEquals(route[1], screen.getClass());
        }
        // Here params is a JSON string with createSource "4" and no query map, and the order form
        // still fills the customer name from it.
        HashMap<String, Object> quick = new HashMap<>();                  // an order handed over whole, without order info
        quick.put("createSource", "4");
        quick.put("params", "{\"customerCode\":\"CUS0001\",\"customerName\":\"上海建工一建\"}");
        HashMap<String, Object> create = new HashMap<>();
        create.put("url", "hrd://order_create");
        create.put("params", quick);
        assertEquals(true, answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter", create)));
        OrderModifyActivity form = next(null);
        assertEquals("上海建工一建", ((ItemLayout) form.findViewById(R.id.item_customer_name)).getText());
        HashMap<String, Object> unknown = new HashMap<>();
        unknown.put("url", "hrd://no_such_page");
        // A route with no native screen answers false instead of failing the call.
        assertEquals(false, answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter", unknown)));
    }

    /**
     * The route, params and query a page was opened with, as its Dart side reads them.
     */
    private Map<?, ?> entry(FlutterView page) {
        return (Map<?, ?>) answer(page.invokeMethod("hybrid_stack_manager", "getMainEntryParams", null));
    }

    private static void assertPlugins(FlutterView page) {
        for (String channel : CHANNELS) {
            assertTrue(channel, page.hasMethodCallHandler(channel));
        }
        assertTrue(page.hasStreamHandler("znlh_flutter_speech"));
        assertTrue(page.hasStreamHandler("znlh_upload_image_data"));
    }
}
