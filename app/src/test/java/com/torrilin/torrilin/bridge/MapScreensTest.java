/*
 * Exercises the map screens through the screens that open them: the Flutter dashboard's routing
 * and map channels, the order screens and the home grid. Location permissions and the device
 * position are set before a screen that locates the user opens, and server data is changed through
 * server.store() before the screen loads it. Each test then checks markers, circles and texts on
 * the AMap of the last MapView in the window and follows hand-offs between activities with next
 * and finishInto. Helpers send down/up touches, lay screens out at 1080x1920 so lists create rows,
 * and install a map app package so navigation choices appear.
 */
package com.torrilin.torrilin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PlaceTable;
import com.solmeren.map.AddressSelectActivity;
import com.solmeren.map.MapSelectActivity;
import com.solmeren.map.SignInMapActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.stock.ui.StockDeviceDetailActivity;
import com.torrilin.torrilin.ui.findcar.FindCarMapActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.stock.DeviceMapActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.flutter.view.FlutterView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

/** The map screens, opened from the screens that open them. */
public class MapScreensTest extends BridgeTest {
    /**
     * Its shadow grants permissions, installs packages and reports the activities the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An order's job address: the map picker (search screen, city picker) hands the picked place back to the order. */
    @Test
    public void picksAnOrdersJobAddressOnTheMap() {
        // Permission and position are set before the picker opens, so the picker can locate the
        // city from 31.9816, 118.7764.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setDevicePosition(31.9816, 118.7764);
        FlutterView dart = dashboard(home());
        answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter", map("url", "hrd://order_create")));
        OrderModifyActivity order = next(null);
        touch(order.findViewById(R.id.item_job_address));
        MapSelectActivity map = next(order);
        // The city label is filled in after locating finishes, so the test polls for it.
        waitFor("the located city", () -> "南京市".equals(text(map, R.id.tv_city)));
        assertEquals(1, map(map).getMarkers().size());                   // the located address's pin

        click(map, R.id.tv_search);
        AddressSelectActivity search = next(map);
        assertEquals("南京市", text(search, R.id.tv_search_city));
        ((EditText) search.findViewById(R.id.et_search_address)).setText("火车站");
        // Setting the text runs the search; results() idles the looper first so the adapter holds
        // the answers for the city currently shown.
        assertEquals(2, results(search).getAdapter().getItemCount());    // 南京南站, 南京站
        // Changing the city reruns the same query there, which cuts the results from two to one.
        click(search, R.id.tv_search_city);
        pickCity(search, "hangzhou");
        assertEquals("杭州", text(search, R.id.tv_search_city));
        assertEquals(1, results(search).getAdapter().getItemCount());    // 杭州东站
        tapItem(results(search), 0);
        // Picking a result finishes the search screen and hands the place back to the map picker.
        assertTrue(search.isFinishing());

        // Idled so the map picker handles the returned place before its city and pins are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", text(map, R.id.tv_city));
        assertEquals(1, map(map).getMarkers().size());                   // the picked place took the pin
        ((EditText) map.findViewById(R.id.et_detail_address)).setText("西广场");
        click(map, R.id.bt_confirm);
        finishInto(map, order);
        assertEquals("上城区天城路1号杭州东站西广场", ((ItemLayout) order.findViewById(R.id.item_job_address)).getText());
    }

    /** An order's devices and fence on the device map; a device's code opens its detail. */
    @Test
    public void showsAnOrdersDevicesAndFence() {
        DeviceMapActivity screen = deviceMap();
        AMap map = map(screen);

        // DD0001 has two devices, so two markers; the first is SB0001 with the ic_map_jc icon.
        assertEquals(2, map.getMarkers().size());
        assertEquals("SB0001", map.getMarkers().get(0).getTitle());
        assertEquals(R.drawable.ic_map_jc, map.getMarkers().get(0).getIcon().getResourceId());
        // The fence is drawn as an 800 m circle centred at latitude 31.1443, labelled with its
        // fence code, and summarised below the map as 800米.
        Circle fence = map.getCircles().get(0);
        assertEquals(800, fence.getRadius(), 0);
        assertEquals(31.1443, fence.getCenter().latitude, 1e-6);
        assertEquals("GF0001", map.getTexts().get(0).getText());
        assertEquals("T3航站楼工地", text(screen, R.id.tv_fence_name));
        assertEquals("800米", text(screen, R.id.tv_radius));

        // Clicking the second marker shows its info window; tapping the device code there opens
        // the detail with SB0002 as the identity extra.
        map.performMarkerClick(map.getMarkers().get(1));
        tap(map(screen, MapView.class).getInfoWindowView().findViewById(R.id.tv_device_code));
        StockDeviceDetailActivity device = next(null);
        assertEquals("SB0002", device.getIntent().getStringExtra("identity"));
    }

    /** A fence the server has no position for yet: the device map still opens, with the devices and the fence's details. */
    @Test
    public void showsAnOrdersDevicesWithAnUnplacedFence() {
        // Removing geofenceLat leaves the fence without a position; the screen then draws no
        // circle but still shows both devices and the fence name.
        server.store().find("gpsFences", "orderCode", "DD0001").remove("geofenceLat");
        DeviceMapActivity screen = deviceMap();
        assertEquals(2, map(screen).getMarkers().size());
        assertEquals(0, map(screen).getCircles().size());
        assertEquals("T3航站楼工地", text(screen, R.id.tv_fence_name));
    }

    /** Opens DD0001's detail from the dashboard and its device map. */
    private DeviceMapActivity deviceMap() {
        FlutterView dart = dashboard(home());
        answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter",
                map("url", "hrd://order_detail", "params", map("orderCode", "DD0001"))));
        OrderDetailActivity detail = next(null);
        // The map button is shown only once the detail has loaded, hence the wait.
        waitFor("the map button", () -> detail.findViewById(R.id.fab_map_order_device).isShown());
        click(detail, R.id.fab_map_order_device);
        // The device map is started after the click is handled, so the test waits for a started
        // activity before taking it with next.
        waitFor("the device map", () -> shadowOf(app).peekNextStartedActivity() != null);
        DeviceMapActivity screen = next(detail);
        return screen;
    }

    /** Find car: the cars around the user, a car's detail bar, and the filter drawer narrowing the cars. */
    @Test
    public void findsCarsWithTheFilter() {
        // SB0002 is made online and running with an address that navigation later carries.
        server.store().get("devices", "SB0002").addProperty("communicateState", "0");   // SB0002 reports online
        server.store().get("devices", "SB0002").addProperty("runStatus", "1");          // and runs
        server.store().get("devices", "SB0002").addProperty("address", "上海市浦东新区机场大道9号3#仓库");
        // 181 minutes is one minute past three hours, so the label reads three hours whether the
        // screen rounds or truncates, and the case sits clear of the exact three-hour boundary.
        server.store().get("devices", "SB0001").addProperty("gpsTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 181 * 60000L)));     // SB0001 reported 3 hours ago
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The user is placed near the T3 site so both cars fall inside the radius the screen asks
        // for.
        AMapLocationClient.setDevicePosition(31.1446, 121.8086);
        FindCarMapActivity find = openGrid(home(), "找车");
        waitFor("the cars nearby", () -> "2".equals(text(find, R.id.total_tv)));
        AMap map = map(find);
        // Three markers: the two cars and the user.
        assertEquals(3, map.getMarkers().size());                          // two cars and the user
        assertEquals("2", text(find, R.id.totalbyproject_tv));              // both rented at the T3 site

        // SB0001 is clicked first so its offline label fills gps_time_tv; clicking SB0002
        // afterwards proves the bar is refreshed and the label emptied for an online car.
        map.performMarkerClick(marker(map, "SB0001"));
        assertEquals("离线3小时", text(find, R.id.gps_time_tv));
        map.performMarkerClick(marker(map, "SB0002"));
        assertTrue(find.findViewById(R.id.nav_ll).isShown());
        assertEquals("SB0002", text(find, R.id.identity_text));
        assertEquals("鼎力  JC0808", text(find, R.id.model_tv));
        assertEquals("", text(find, R.id.gps_time_tv));                      // online: no offline time
        // The map app has to be installed before the navigation dialog offers it.
        installGaode();
        assertTappable(find, find.findViewById(R.id.model_tv));
        assertTappable(find, find.findViewById(R.id.detail_tv));
        assertTappable(find, find.findViewById(R.id.navigation_img));
        click(find, R.id.navigation_img);                                    // navigate to the car
        // Choosing the map app starts an intent whose dname query parameter carries the car's
        // stored address.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图"));
        assertEquals("上海市浦东新区机场大道9号3#仓库", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("dname"));

        click(find, R.id.toolbar_right_title);
        DrawerLayout drawer = find.findViewById(R.id.drawer_layout);
        // Opened without animation, because an animated slide would never end when no frames are
        // drawn.
        drawer.openDrawer(find.findViewById(R.id.drawer_content), false);   // the slide-in ends (the host draws no frames)
        // Laid out so the drawer's filter options exist before their texts are searched.
        layout(find);
        assertTrue(findText(find.findViewById(R.id.drawer_content), "运行中") != null);
        // Filtering by online leaves only SB0002, so the total drops to 1 and the map keeps two
        // markers, that car and the user.
        tapText(find, "在线");
        click(find, R.id.btn_confirm);
        waitFor("the filtered cars", () -> "1".equals(text(find, R.id.total_tv)));
        assertEquals(2, map.getMarkers().size());
        assertEquals("SB0002", map.getMarkers().get(0).getTitle());

        // car_ll switches to the grouped list; exlist_tv then offers the way back to the map view.
        click(find, R.id.car_ll);                                            // the list of cars by group
        assertEquals("地图展示", text(find, R.id.exlist_tv));
        ExpandableListView list = find.findViewById(R.id.ex_list);
        layout(find);
        assertTappable(find, findText(list, "浦东机场T3航站楼"));                // not under 地图展示 and 刷新
        String header = ((TextView) list.getChildAt(0).findViewById(R.id.radius_tv)).getText().toString();
        // The first group's header starts with the 5km radius.
        assertTrue(header, header.startsWith("5km内"));                      // the radius the screen asks for
        // Clicking group position 0 expands it; the list is laid out again so its child row SB0002
        // exists.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));   // the group opens
        layout(find);
        assertTappable(find, findText(list, "SB0002"));
    }

    /** The sign-in map of a Flutter page: the sign point against the project's fence, and signing in. */
    @Test
    public void signInMapShowsTheFenceAndSigns() {
        MainActivity home = home();
        FlutterView dart = dashboard(home);
        // The sign point and the centre differ by 0.0007 degrees in each direction, which is about
        // 100 m at this latitude and well inside the 800 m radius.
        HashMap<String, Object> params = map("locationLatitude", "31.1450", "locationLongitude", "121.8090",
                "projectLat", "31.1443", "projectLon", "121.8083", "radius", "800", "title", "T3航站楼签到", "isSign", true);
        // The map parameters are nested under params, and the reply stays open until the screen
        // finishes.
        FlutterView.Reply sign = dart.invokeMethod("znlh_flutter_map", "showMapAlert", map("params", params));
        SignInMapActivity screen = next(home);
        assertEquals("T3航站楼签到", text(screen, R.id.title_tv));
        AMap map = map(screen);
        // Markers are added sign point first and fence centre second; the icons tell them apart.
        Marker point = map.getMarkers().get(0);
        Marker centre = map.getMarkers().get(1);
        assertEquals(R.drawable.dt_icon_dt, point.getIcon().getResourceId());
        assertEquals(R.drawable.fence_center, centre.getIcon().getResourceId());
        Circle fence = map.getCircles().get(0);
        assertEquals(800, fence.getRadius(), 0);
        double distance = PlaceTable.distance(point.getPosition().latitude, point.getPosition().longitude,
                fence.getCenter().latitude, fence.getCenter().longitude);
        assertTrue("the sign point is " + distance + " m from the project", distance < fence.getRadius());

        click(screen, R.id.signin_tv);
        finishInto(screen, home);
        // Signing in answers {isHandle=true}.
        assertEquals(map("isHandle", true), answer(sign));

        // The same parameters with isSign false open a view-only screen: no sign button, and
        // confirming answers null.
        params.put("isSign", false);
        FlutterView.Reply look = dart.invokeMethod("znlh_flutter_map", "showMapAlert", map("params", params));
        SignInMapActivity view = next(home);
        assertFalse(view.findViewById(R.id.signin_tv).isShown());
        click(view, R.id.confirm_tv);
        finishInto(view, home);
        assertNull(answer(look));
    }

    /** An order's job address opens the read-only address view, which offers navigation in the installed map apps. */
    @Test
    public void navigatesToAnOrdersAddress() {
        FlutterView dart = dashboard(home());
        answer(dart.invokeMethod("hybrid_stack_manager", "openUrlFromFlutter",
                map("url", "hrd://order_detail", "params", map("orderCode", "DD0001"))));
        OrderDetailActivity order = next(null);
        // The address row is filled in once the order loads, so the test polls for it.
        waitFor("the job address", () -> "上海市浦东新区机场大道".equals(((ItemLayout) order.findViewById(R.id.address)).getText()));
        click(order, R.id.address);
        MapSelectActivity detail = next(order);
        // Opened from the order detail, the map picker is read-only: titled as the detail address,
        // no confirm button, and a fixed marker at the order's position.
        assertEquals("详细地址", text(detail, R.id.toolbar_title));
        assertEquals("上海市浦东新区机场大道", text(detail, R.id.tv_address_detail));
        assertFalse(detail.findViewById(R.id.bt_confirm).isShown());
        Marker place = map(detail).getMarkers().get(0);
        assertEquals(31.1443, place.getPosition().latitude, 1e-6);
        assertFalse(place.isDraggable());

        // With no map app installed, touching the address only shows a toast asking to install
        // one.
        touch(detail.findViewById(R.id.ll_address_detail));
        assertEquals("请安装地图进行导航", lastToast());                   // no map app on the phone yet
        installGaode();
        touch(detail.findViewById(R.id.ll_address_detail));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图"));
        Intent nav = started();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Navigation uses an androidamap route URI whose destination is the order's coordinates.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://route?"));
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=31.1443&dlon=121.8083"));
    }

    private void installGaode() {
        // Registers the package com.autonavi.minimap with the shadow package manager; after this
        // the screens offer that app for navigation instead of showing the install toast.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaode);
    }

    /** A finger on the view: down, and up when the view took the down. */
    private static void touch(View v) {
        // Both events share a down time and touch at (1,1); the up is sent only if the view
        // consumed the down, as a view that refused the down would not get the rest of the
        // gesture. The looper is idled afterwards so posted click work runs.
        long t = SystemClock.uptimeMillis();
        if (v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out as a 1080x1920 display would, so lists make their rows. */
    private static void layout(Activity a) {
        // Measured exactly and laid out from the origin; without this the window has no size and
        // lists create no rows.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView results(AddressSelectActivity search) {
        // Idled first so pending search results reach the adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return search.findViewById(R.id.recycler_view);
    }

    private static void tapItem(RecyclerView list, int position) {
        // Holders exist only for laid-out rows, so the list is measured and laid out first;
        // otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open city picker, searches a city by pinyin and taps the first city found. */
    private static void pickCity(AddressSelectActivity screen, String pinyin) {
        DialogFragment picker = null;
        // The last DialogFragment found is used; if there is none, picker stays null and getDialog
        // throws NullPointerException.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                picker = (DialogFragment) f;
            }
        }
        View root = picker.getDialog().getWindow().getDecorView();
        views(root, EditText.class).get(0).setText(pinyin);
        ListView cities = views(root, ListView.class).get(0);
        // A click at position 0 with a null view selects the first city left after the pinyin
        // filter.
        cities.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AMap map(Activity screen) {
        // Overloads map(Object...) by argument type; a single Activity argument picks this AMap
        // version.
        return map(screen, MapView.class).getMap();
    }

    /** The innermost map view of the screen (the one its map fragment draws on). */
    private static MapView map(Activity screen, Class<MapView> type) {
        // Throws IndexOutOfBoundsException if the window holds no MapView.
        List<MapView> maps = views(screen.getWindow().getDecorView(), type);
        return maps.get(maps.size() - 1);
    }

    private static Marker marker(AMap map, String title) {
        // The first marker with the exact title wins; none fails the test with the title named.
        for (Marker m : map.getMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static HashMap<String, Object> map(Object... kv) {
        // Delegates so keys and values are paired the same way as in ImageChannelTest.
        return ImageChannelTest.map(kv);
    }
}
