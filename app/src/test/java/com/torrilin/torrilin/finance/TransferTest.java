/*
 * Drives the transfer (调拨) screens end to end and checks both the screens and the records in the
 * test server's store. The long test follows one transfer from the empty form through approval,
 * the outgoing dispatch, take-on, device matching and the incoming dispatch, switching users by
 * logging out and in. The other tests start from a record planted by seedTransfer at a chosen
 * status. Each stage is checked by reading the record back, so a change to status codes or field
 * names on either side fails here. Private helpers wrap the repeated gestures: picking from a list
 * screen, matching two devices, naming staff, switching tabs and pulling to refresh.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailMoreActivity;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity;
import com.torrilin.torrilin.ui.transfer.TransferListActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

import java.util.List;

/**
 * 调拨: a new transfer approved, dispatched, taken on by its out staff and its devices matched out; a transfer's
 * detail, matching and removing devices, resubmitting a rejected one.
 */
public class TransferTest extends FinanceTest {

    /**
     * Plants one transfer from ST001 to ST002 that needs two 剪叉 8米 devices, the first matched of
     * which are already matched out. For example, matched 1 gives one entry for SB0003 with remain
     * 1 and deviceNum 1, while matched 0 leaves the list empty with remain 2.
     */
    private void seedTransfer(String code, int status, int approval, String createBy, int matched) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < matched; i++) {
            // Entry codes count up from 3 (DBM0003, SB0003 and so on), and a comma goes before
            // every entry but the first so the array body stays valid.
            list.append(i == 0 ? "" : ",").append("{allotCargoOutCode:'DBM000").append(i + 3).append("',allotDetailCode:'DBX")
                    .append(code).append("',cargoCode:'SB000").append(i + 3).append("',cargoName:'剪叉式高空作业平台 8米',outStatus:1}");
        }
        // The model detail's allotDetailCode is "DBX" plus the transfer code, the same value every
        // matched entry carries.
        seed("transfers", "{allotCode:'" + code + "',status:" + status + ",approvalStatus:" + approval
                + ",oldStoreCode:'ST001',oldStoreName:'上海浦东店',storeCode:'ST002',storeName:'上海闵行店',"
                + "calloutTime:'2024-05-10 09:00:00',reason:'闵行店项目集中',outServiceStaff:'U001',outServiceStaffName:'张经理',"
                + "createBy:'" + createBy + "',createDate:'2024-05-08 10:00:00',serDevAllotOutModelDetail:[{allotDetailCode:'DBX"
                + code + "',allotCode:'" + code + "',category:'1',categoryName:'剪叉',shigh:'8',shighName:'8米',number:2,"
                + "remain:" + (2 - matched) + ",deviceNum:" + matched + ",list:[" + list + "]}]}");
    }

    /**
     * The validation toasts come one at a time in a fixed order: the outgoing store, then the
     * device type, then the count. Each step fills in just enough of the form to reach the next
     * message.
     */
    @Test
    public void aNewTransferIsApprovedDispatchedTakenOnMatchedOutAndTakenIn() {
        Activity home = login(PHONE, PASSWORD);
        TransferListActivity list = openFunction(home, "调拨");
        click(list, R.id.iv_contact_create);
        TransferEditActivity add = next(list);
        // An empty form is refused with the first missing field, the outgoing store.
        tapText(add, "提交");
        assertEquals("请选择调出门店", lastToast());

        pickStore(add, R.id.layout_store_out, "上海浦东店");
        pickStore(add, R.id.layout_store_in, "上海闵行店");
        click(add, R.id.layout_transfer_date);
        // Answers the picker opened by the date row; calloutTime is later checked to start with
        // 2024-05-10 09:00.
        pickDateTime(2024, 5, 10, 9, 0);
        ((ItemLayout) add.findViewById(R.id.layout_transfer_reason)).setText("闵行店项目集中");
        tapText(add, "提交");
        assertEquals("设备类型 不能为空", lastToast());

        click(add, R.id.layout_dev_model);
        Activity categories = next(add);
        tapText(categories, "剪叉");
        returnTo(add, categories);
        click(add, R.id.layout_dev_height);
        Activity heights = next(add);
        tapText(heights, "8米");
        returnTo(add, heights);
        pickStore(add, R.id.layout_dev_model, "剪叉");  // a type picked again clears the height chosen for it
        assertEquals("", ((ItemLayout) add.findViewById(R.id.layout_dev_height)).getText());
        pickStore(add, R.id.layout_dev_height, "8米");
        tapText(add, "提交");
        assertEquals("台量 不能为空", lastToast());
        ((EditText) add.findViewById(R.id.layout_dev_count).findViewById(R.id.et_right)).setText("2");
        tapText(add, "提交");
        // A successful save closes the form, and waiting for that keeps the store check below from
        // running before the request.
        waitFor("the transfer saved", add::isFinishing);

        List<JsonObject> saved = server.store().list("transfers");
        assertEquals(1, saved.size());
        JsonObject t = saved.get(0);
        assertEquals("ST001", t.get("oldStoreCode").getAsString());
        assertEquals("ST002", t.get("storeCode").getAsString());
        assertTrue(t.get("calloutTime").getAsString().startsWith("2024-05-10 09:00"));
        JsonObject need = t.getAsJsonArray("serDevAllotOutModelDetail").get(0).getAsJsonObject();
        assertEquals("1", need.get("category").getAsString());
        assertEquals("8", need.get("shigh").getAsString());
        assertEquals(2, need.get("number").getAsInt());
        // A new submission is stored with approvalStatus 2.
        assertEquals(2, t.get("approvalStatus").getAsInt());
        String code = t.get("allotCode").getAsString();

        // the store manager approves it from 待办 and, as 服务队长, names 李工 to take the devices out
        tab(home, "待办");
        pullDown(home);  // the list loaded at login, before the transfer was sent
        TransferDetailActivity approval = tapRow(home, "调拨-上海浦东店→上海闵行店");
        agree(approval);
        // Approval changes two fields, approvalStatus to 5 and status to 20, the state the
        // captain's detail test seeds.
        assertEquals(5, transfer(code).get("approvalStatus").getAsInt());
        assertEquals(20, transfer(code).get("status").getAsInt());
        tab(home, "功能");
        dispatch(home, code, "李工");
        // Naming a staff member in dispatch stores that user's id, U002, as outServiceStaff.
        assertEquals("U002", transfer(code).get("outServiceStaff").getAsString());

        // 李工 takes it on (a refusal needs a reason) and matches the devices out
        Activity reset = next(signIn(logOut(home), "13800000002", "888888"));  // his first login asks for his own password
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText("135790");
        ((EditText) reset.findViewById(R.id.et_confirm_pwd)).setText("135790");
        click(reset, R.id.tv_submit);
        Activity own = next(reset);
        // Before take-on this row opens TransferDetailActivity; after take-on the same row opens
        // TransferDetailMoreActivity.
        TransferDetailActivity detail = tapRow(openFunction(own, "调拨"), "调拨单号：" + code);
        tapText(detail, "拒绝");
        Activity refuse = next(detail);
        // Confirming with an empty reason is refused with a toast.
        click(refuse, R.id.bt_confirm);
        assertEquals("请输入拒绝理由", lastToast());
        // Backing out of the refusal screen leaves the transfer as it was, with 同意 still tappable.
        refuse.onBackPressed();
        assertTappable(detail, waitForText(detail, "同意"));
        agree(detail);
        assertEquals("已接单", lastToast());
        // Taking the transfer on moves its status to 40.
        assertEquals(40, transfer(code).get("status").getAsInt());
        // Take-on also writes a log with the step 接受指派, keyed by the transfer code and created by
        // the accepting user.
        JsonObject log = server.store().find("logs", "stepName", "接受指派");
        assertEquals(code, log.get("bizNo").getAsString());
        assertEquals("U002", log.get("createBy").getAsString());

        TransferDetailMoreActivity more = tapRow(openFunction(own, "调拨"), "调拨单号：" + code);
        waitForText(more, "李工");
        // Matching both needed devices moves the status to 50.
        matchOut(more);
        assertEquals(50, transfer(code).get("status").getAsInt());
        // Matched devices are locked to this transfer but stay in the outgoing store until they
        // are taken in.
        for (String dev : new String[]{"SB0003", "SB0004"}) {
            JsonObject d = server.store().get("devices", dev);
            assertEquals(code, d.get("lockedFor").getAsString());
            assertEquals("ST001", d.get("storeCode").getAsString());
        }

        // the 服务队长 names the incoming staff, and the devices are taken into 上海闵行店
        dispatch(signIn(logOut(own), PHONE, PASSWORD), code, "张经理");
        assertEquals(80, transfer(code).get("status").getAsInt());
        assertEquals("U001", transfer(code).get("enterServiceStaff").getAsString());
        // Taking the devices in removes the lock field and moves each device to ST002.
        for (String dev : new String[]{"SB0003", "SB0004"}) {
            JsonObject d = server.store().get("devices", dev);
            assertFalse(d.has("lockedFor"));
            assertEquals("ST002", d.get("storeCode").getAsString());
        }
    }

    /** On the transfer's device rows: 选择设备, SB0003 and SB0004 picked, back with 2/2 chosen. */
    private void matchOut(TransferDetailMoreActivity more) {
        // Row 1 of the list shows the chosen and needed counts; 0/2 means nothing is matched yet,
        // so this helper suits only a transfer with no devices matched.
        waitForRow(more, R.id.recycler_view, 1, "已选设备：0/2");
        tap(more, R.id.bt_select_device);
        Activity select = next(more);
        tapText(select, "出厂编号: SB0003");
        tapText(select, "出厂编号: SB0004");
        // tv_confirm hands the two picks back, and the count row must then read 2/2.
        click(select, R.id.tv_confirm);
        returnTo(more, select);
        waitForRow(more, R.id.recycler_view, 1, "已选设备：2/2");
    }

    /** Opens the transfer from 调拨 and names {@code name} on its 分派 bar. */
    private void dispatch(Activity home, String code, String name) {
        // In the long test these same steps name the outgoing staff at status 20 and the incoming
        // staff at status 50.
        TransferDetailActivity detail = tapRow(openFunction(home, "调拨"), "调拨单号：" + code);
        assertTappable(detail, waitForText(detail, "分派"));
        tapText(detail, "分派");
        Activity staff = next(detail);
        tapText(staff, name);
        click(staff, R.id.tv_confirm);
        // The staff screen closes once the dispatch is accepted, so callers can read the store
        // right after.
        waitFor("the dispatch", staff::isFinishing);
    }

    /** Logs out from 我的 and answers with the login screen. */
    private LoginActivity logOut(Activity home) {
        tab(home, "我的");
        tapText(home, "退出登录");
        choose("确定");
        // Expects the next screen to be the login screen and returns it typed, ready for signIn.
        return awaitNext(home);
    }

    /** Taps the home screen's bottom tab {@code name} (功能, 待办, 看板, 我的). */
    private static void tab(Activity home, String name) {
        // Looks for the label only inside the five-tab bar, so matching text elsewhere on the page
        // is never tapped.
        View v = findText(tabBar(home.getWindow().getDecorView()), name);
        // Climbs from the label to the nearest ancestor with a click listener, the view that
        // handles the tab.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        assertTappable(home, v);
        v.performClick();
        idle();
    }

    /** Drags the screen down from its upper part, as a user pulls a list to refresh it. */
    private static void pullDown(Activity a) {
        View root = a.getWindow().getDecorView();
        // A real measure and layout gives the views bounds for the touch coordinates to land in.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));  // ends the tab's page scroll
        // Every event shares the down time t, and each move's event time is t plus its y, so the
        // drag keeps a steady speed.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 600, 0));
        // Makes sixteen moves from y 650 to 1400 in 50-pixel steps below the press at 600, then
        // lifts at 1400 at t+1500.
        for (int y = 650; y <= 1400; y += 50) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 540, 1400, 0));
        idle();
    }

    /**
     * Searches depth-first for a CommonTabLayout with exactly five tabs and returns null if none
     * is found.
     */
    private static View tabBar(View v) {
        if (v instanceof CommonTabLayout && ((CommonTabLayout) v).getTabCount() == 5) {
            return v;
        }
        // The loop tests for ViewGroup first, so a leaf view ends the loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View bar = tabBar(((ViewGroup) v).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    /**
     * Reads the record afresh on every call, so each assertion sees the state after the latest
     * screen action.
     */
    private JsonObject transfer(String code) {
        return server.store().get("transfers", code);
    }

    /**
     * Serves any row that opens a list screen and returns a name, including device type and
     * height.
     */
    private void pickStore(Activity edit, int row, String name) {
        click(edit, row);
        Activity stores = next(edit);
        tapText(stores, name);
        returnTo(edit, stores);
        // Waiting for the name on the form confirms the choice arrived before the next step runs.
        waitForText(edit, name);
    }

    @Test
    public void listOpensATransfersDetailForTheCaptain() {
        // Status 20 with approval 5 is the state right after approval.
        seedTransfer("DB0001", 20, 5, "U003", 0);
        TransferListActivity list = openFunction("调拨");
        TransferDetailActivity detail = tapRow(list, "调拨单号：DB0001");
        waitForText(detail, "闵行店项目集中");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("上海浦东店"));
        assertTrue(screen, screen.contains("上海闵行店"));
        assertTrue(screen, screen.contains("剪叉"));
        assertTrue(screen, screen.contains("8米"));
        // Only checks that 分派 is present, not that it can be tapped.
        assertNotNull(findText(detail.getWindow().getDecorView(), "分派"));
    }

    @Test
    public void devicesAreMatchedToATransferAndOneRemoved() {
        // Status 40 is the taken-on state, which opens the matching screen.
        seedTransfer("DB0002", 40, 5, "U003", 0);
        TransferListActivity list = openFunction("调拨");
        TransferDetailMoreActivity detail = tapRow(list, "调拨单号：DB0002");
        matchOut(detail);
        assertEquals(50, server.store().get("transfers", "DB0002").get("status").getAsInt());

        // Removes SB0003, which leaves SB0004 and a count of 1/2.
        tap(detail, R.id.tv_delete);
        waitForRow(detail, R.id.recycler_view, 1, "已选设备：1/2");
        JsonObject need = server.store().get("transfers", "DB0002").getAsJsonArray("serDevAllotOutModelDetail")
                .get(0).getAsJsonObject();
        JsonArray matched = need.getAsJsonArray("list");
        assertEquals(1, matched.size());
        assertEquals("SB0004", matched.get(0).getAsJsonObject().get("cargoCode").getAsString());
        assertEquals(1, need.get("deviceNum").getAsInt());
    }

    @Test
    public void aPickedDeviceKeepsItsTickWhenTheListScrolls() {
        seedTransfer("DB0002", 40, 5, "U003", 0);
        // Adds forty copies of SB0003, SB0010 to SB0049, so the picker list is long enough for its
        // rows to be recycled while scrolling.
        for (int i = 10; i < 50; i++) {
            JsonObject d = server.store().get("devices", "SB0003").deepCopy();
            // Drops the copied id so each copy goes in as its own record.
            d.remove("id");
            d.addProperty("devCode", "SB00" + i);
            server.store().insert("devices", d);
        }
        TransferDetailMoreActivity detail = tapRow(openFunction("调拨"), "调拨单号：DB0002");
        waitForRow(detail, R.id.recycler_view, 1, "已选设备：0/2");
        tap(detail, R.id.bt_select_device);
        Activity select = next(detail);
        tapText(select, "出厂编号: SB0049");
        RecyclerView rv = select.findViewById(R.id.recycler_view);
        // Scrolls sixty steps of 100 pixels, 6000 in all, checking every visible row's icon after
        // each step. A reused row that kept another device's tick fails with its code as the
        // message.
        for (int step = 0; step < 60; step++) {
            rv.scrollBy(0, 100);   // a finger's scroll: rows leaving the top are reused below
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                String code = ((TextView) row.findViewById(R.id.tv_factory_code)).getText().toString();
                ImageView icon = row.findViewById(R.id.iv_choice);
                assertEquals(code, code.equals("出厂编号: SB0049") ? R.mipmap.btn_selected : R.mipmap.btn_normal,
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        assertNotNull(findText(rv, "出厂编号: SB0003"));
    }

    @Test
    public void rejectedTransferIsResubmittedNotCopied() {
        // Status 10 with approval 4 makes this row open the edit form titled 修改调拨单 rather than the
        // detail screen.
        seedTransfer("DB0003", 10, 4, "U001", 0);
        TransferListActivity list = openFunction("调拨");
        TransferEditActivity edit = tapRow(list, "调拨单号：DB0003");
        waitForText(edit, "闵行店项目集中");
        assertTrue(shown(edit), shown(edit).contains("修改调拨单"));

        // nothing is waiting for approval, so there is nothing to take back
        tapText(edit, "撤回");
        // The refusal arrives as a toast, and the form stays open.
        choose("撤回");
        waitFor("the refusal", () -> "撤回失败".equals(lastToast()));
        assertFalse(edit.isFinishing());

        ((ItemLayout) edit.findViewById(R.id.layout_transfer_reason)).setText("闵行店项目提前开工");
        // Resubmitting updates the same record in place: still one transfer with the same code,
        // the new reason, and approvalStatus back to 2.
        tapText(edit, "重新提交");
        waitFor("the transfer resubmitted", edit::isFinishing);
        List<JsonObject> all = server.store().list("transfers");
        assertEquals(1, all.size());
        assertEquals("DB0003", all.get(0).get("allotCode").getAsString());
        assertEquals("闵行店项目提前开工", all.get(0).get("reason").getAsString());
        assertEquals(2, all.get(0).get("approvalStatus").getAsInt());
    }
}
