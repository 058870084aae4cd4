/*
 * Drives the device entry and exit sheet screens against a server whose stored records and request
 * counts the tests read back through record and count. Each test builds a sheet in one state,
 * either with an EnterExitScreens helper (entryApproved, entryAssigned, entryAccepted, entrySent,
 * exitSent) or with direct api calls. It then taps through the detail, picker and dialog screens
 * and checks toasts, record fields and requests. The private helpers chain: openSelect scrolls to
 * the first demand with showDemands and opens the device list, selectDevice ticks one device
 * through it, stock opens the stock screen from that list, and stockRow finds a model's row there.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.host.ShadowCameraFrame;
import com.torrilin.torrilin.host.ShadowSurfaceViewWithSurface;
import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.ui.camera.QRScanActivity;
import com.torrilin.torrilin.ui.devices.HandlerDevListActivity;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;
import com.torrilin.torrilin.ui.enterexit.RejectOrAcceptActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.enter.MatchDevEditActivity;
import com.torrilin.torrilin.ui.enterexit.enter.SerUserListActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Engineers, devices of a sheet (picked or scanned) and their check, the handling, approval and voiding; handheld picks. */
public class SheetWorkTest extends EnterExitScreens {

    @Test
    public void captainAssignsAServiceEngineer() throws Exception {
        // The boolean passed to openSheet is false for entry sheets; voidsAWithdrawnExitSheet
        // passes true for an exit sheet.
        String code = entryApproved();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        // The assign button is polled for rather than clicked at once, since it only counts as
        // shown after the sheet has loaded.
        waitFor("the assign button", () -> detail.findViewById(R.id.bt_assign).isShown());
        click(detail, R.id.bt_assign);
        SerUserListActivtity engineers = next(detail);
        pickRow(engineers, "李工");
        click(engineers, R.id.tv_confirm);

        // The record is read only after the engineer list finishes, so the assignment request has
        // completed by then.
        waitFor("the assignment", () -> engineers.isFinishing());
        JsonObject sheet = record("devEnters", code);
        // The picked row 李工 is stored as the engineer code U002, and the sheet's status becomes
        // 30.
        assertEquals(30, sheet.get("status").getAsInt());
        assertEquals("U002", sheet.get("serviceStaff").getAsString());
    }

    @Test
    public void engineerAcceptsTheAssignment() throws Exception {
        String code = entryAssigned("U002");
        // The sheet is opened as the assigned staff, where the accept and refuse buttons are
        // polled for.
        DevEnterExitDetailActivity detail = openSheetAsStaff(code);
        waitFor("the accept button", () -> detail.findViewById(R.id.bt_accept).isShown());
        click(detail, R.id.bt_accept);
        RejectOrAcceptActivity accept = next(detail);
        // Acceptance takes no input; a single confirm sends it.
        click(accept, R.id.bt_confirm);

        waitFor("the acceptance", () -> accept.isFinishing());
        assertEquals("已接单", lastToast());
        // Acceptance moves the status from the assigned 30 seen in captainAssignsAServiceEngineer
        // to 40.
        assertEquals(40, record("devEnters", code).get("status").getAsInt());
    }

    @Test
    public void engineerRefusesWithAReason() throws Exception {
        String code = entryAssigned("U002");
        DevEnterExitDetailActivity detail = openSheetAsStaff(code);
        waitFor("the refuse button", () -> detail.findViewById(R.id.bt_reject).isShown());
        click(detail, R.id.bt_reject);
        RejectOrAcceptActivity refuse = next(detail);
        // The first confirm, with an empty reason, is refused and keeps the screen open so a
        // reason can be typed.
        click(refuse, R.id.bt_confirm);
        assertEquals("请输入拒绝理由", lastToast());
        ((EditText) refuse.findViewById(R.id.et_reason)).setText("当天不在上海");
        click(refuse, R.id.bt_confirm);

        waitFor("the refusal", () -> refuse.isFinishing());
        JsonObject sheet = record("devEnters", code);
        // A refusal sets status 20, the same value that approval gives in
        // approverApprovesAnEntrySheet, and drops serviceStaff from the record.
        assertEquals(20, sheet.get("status").getAsInt());
        assertFalse(sheet.has("serviceStaff"));
    }

    @Test
    public void matchesChecksAndSubmitsTheEntryDevices() throws Exception {
        String code = entryAccepted();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        // The device must be matched to the demand before its check can be opened.
        selectDevice(detail, "SB0005");

        // Position 1 is brought into view so the row with the 未验机 label is laid out before the tap
        // looks for it.
        scrollTo((RecyclerView) detail.findViewById(R.id.recycler_view), 1);
        tap(containing(detail.getWindow().getDecorView(), "未验机"));
        MatchDevEditActivity check = next(detail);
        waitFor("the check items", () -> ((android.view.ViewGroup) check.findViewById(R.id.checkitem_container_layout)).getChildCount() > 0);
        ((com.torrilin.torrilin.widget.item.InputRelativeLayout) check.findViewById(R.id.device_hours)).setRightText(".");
        click(check, R.id.tv_submit);
        assertEquals("a lone decimal point is no hours", "请填写必填项", lastToast());
        ((com.torrilin.torrilin.widget.item.InputRelativeLayout) check.findViewById(R.id.device_hours)).setRightText("65");
        android.view.ViewGroup items = (android.view.ViewGroup) check.findViewById(R.id.checkitem_container_layout);
        // Each check item opens a dialog sheet, and firstOption answers it, so every item has a
        // value before the second submit.
        for (int i = 0; i < items.getChildCount(); i++) {
            tap(items.getChildAt(i).findViewById(R.id.item));
            android.view.ViewGroup sheet = (android.view.ViewGroup) latestDialog().getWindow().getDecorView();
            tap(firstOption(sheet));
        }
        // The check keeps its own photo list, separate from the sheet's pic_recycler_view used
        // further down.
        addPhoto(check, (RecyclerView) check.findViewById(R.id.recycler_view));
        click(check, R.id.tv_submit);
        waitFor("the device check", () -> check.isFinishing());
        // The check's result is handed back to the detail screen, which then shows the device as
        // 已验机.
        returnResult(check, detail);
        // After the check, the first match of the first demand carries matchFlg 1.
        assertEquals(1, record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .getAsJsonArray("matchList").get(0).getAsJsonObject().get("matchFlg").getAsInt());
        waitShown(detail, "已验机");

        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Scrolling to the last item lays out the photo list, reason field and submit button at
        // the bottom of the sheet.
        scrollTo(rv, rv.getAdapter().getItemCount() - 1);
        addPhoto(detail, (RecyclerView) detail.findViewById(R.id.pic_recycler_view));
        click(detail, R.id.bt_submit);
        // With a photo in place, this submit is refused only for the missing reason. Typing one
        // lets the second submit through.
        assertEquals("the device started renting on another day than planned", "请原填写原因", lastToast());
        ((EditText) detail.findViewById(R.id.et_reason)).setText("客户提前用车");
        click(detail, R.id.bt_submit);
        waitFor("the handling", () -> detail.isFinishing());
        assertEquals("提交成功", lastToast());
        // The handling moves the sheet to status 50, stores the typed reason and sets the device's
        // currStatus to 3.
        assertEquals(50, record("devEnters", code).get("status").getAsInt());
        assertEquals("客户提前用车", record("devEnters", code).get("reason").getAsString());
        assertEquals(3, record("devices", "SB0005").get("currStatus").getAsInt());
    }

    @Test
    public void removesAMatchedDeviceAndTheHandlingNeedsPhotos() throws Exception {
        String code = entryAccepted();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        // With no photo yet, submit is refused before any device is matched.
        click(detail, R.id.bt_submit);
        assertEquals("请上传附件", lastToast());
        selectDevice(detail, "SB0005");
        // A matched device has currStatus 1; once its match is removed it is back to 0.
        assertEquals(1, record("devices", "SB0005").get("currStatus").getAsInt());
        tap(findText(detail.getWindow().getDecorView(), "删除"));

        // Exactly one delMatch request is expected, and the row's disappearance is waited on as a
        // separate step.
        waitFor("the removal", () -> count("POST /api-ser/api/ser/enter/delMatch") == 1);
        waitFor("the row gone", () -> containing(detail.getWindow().getDecorView(), "SB0005") == null);
        assertEquals(0, record("devices", "SB0005").get("currStatus").getAsInt());
    }

    @Test
    public void devicesPickedInTwoGoesAreListedOnce() throws Exception {
        signedOrder();
        // SB0006 is given currStatus 0, the value a freed device has below, so it can be picked
        // alongside SB0005.
        record("devices", "SB0006").addProperty("currStatus", 0);
        // The sheet is created by hand for order DD0002, with one demand of num 2 and addNum 1.
        // The calls after it approve it, assign U001 and accept it, so the detail screen offers
        // 选择设备.
        String code = api(PHONE, "POST", "/api-ser/api/ser/enter/createDevEnter", "{\"orderCode\":\"DD0002\",\"planQuitDate\":"
                + "\"2031-01-10 09:00\",\"balanceType\":\"1\",\"storeCode\":\"ST001\",\"serDevEnterDemandList\":"
                + "[{\"orderDevCode\":\"OD0002\",\"num\":2,\"addNum\":1,\"type\":0}]}").get("data").getAsString();
        api(PHONE, "POST", "/api-wfe/api/proc/submitAuditInst", "{\"bizNo\":\"" + code + "\",\"status\":\"1\",\"comment\":\"\"}");
        api(PHONE, "POST", "/api-ser/api/ser/enter/enterAssign", "{\"devEnterCode\":\"" + code + "\",\"assignCode\":\"U001\"}");
        api(PHONE, "POST", "/api-ser/api/ser/enter/enterAccept", "{\"devEnterCode\":\"" + code + "\",\"status\":\"1\"}");
        DevEnterExitDetailActivity detail = openSheet(code, false);
        // Two separate trips through the device list, each ticking one device.
        selectDevice(detail, "SB0005");
        selectDevice(detail, "SB0006");

        java.util.List<String> rows = texts(detail.getWindow().getDecorView());
        // Only the factory-number rows are kept. Two rows means each picked device appears once,
        // with the first pick not listed again after the second.
        rows.removeIf(t -> !t.startsWith("出厂编号: SB000"));
        assertEquals(2, rows.size());
    }

    @Test
    public void aDevicePickedForTheSheetIsLockedInStockTillTheOrderReleasesIt() throws Exception {
        String code = entryAccepted();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        selectDevice(detail, "SB0005");
        // A second detail screen is opened on a fresh launch, so the demand's lock count is loaded
        // anew from the server.
        DevEnterExitDetailActivity reopened = openSheet(openFunction(launch(), "进退场"), code, false);
        showDemands(reopened);
        waitShown(reopened, "已锁库存:1");                                        // the demand row counts the device locked for it
        // The stock screen is reached from the first detail's device list.
        Activity stock = stock(openSelect(detail));
        View row = stockRow(stock, "10米 剪叉");
        TextView locked = (TextView) row.findViewById(R.id.tv_stock_ys);
        // The two cells are joined: available count 0 and locked count 1 for the model of SB0005.
        assertEquals("可租 0 / 已锁 1", text(row, R.id.tv_stock_kz) + locked.getText());
        assertTappable(stock, locked);
        ((Spanned) locked.getText()).getSpans(0, locked.length(), ClickableSpan.class)[0].onClick(locked);
        // Pending work is run so next(stock) finds the screen the span started.
        idle();
        Activity lockList = next(stock);
        waitShown(lockList, "订单编号: DD0002");
        // The shown text is passed as the failure message, so a mismatch prints what the screen
        // held.
        assertTrue(shown(lockList), shown(lockList).contains("已锁1台  10米剪叉") && shown(lockList).contains("王小红"));
        assertTappable(stock, row);
        // Tapping the row itself, rather than its locked count, opens a different list headed
        // 待租1-已锁1=可租0.
        tap(row);
        Activity list = next(stock);
        waitShown(list, "待租1-已锁1=可租0");
        assertTrue(shown(list), shown(list).contains("|1|待租|"));              // the 待租 cell counts the locked SB0005 too

        OrderDetailActivity order = openOrder(openFunction(launch(), "订单"), "DD0002");
        // Tab 1 of the order holds its device demands, found by the 10米 model text.
        tab(order, 1);
        waitShown(order, "10米");
        View demand = containing(order.findViewById(R.id.fragment_container), "初始需求");
        // The text 初始需求 sits inside the demand card, so parents are climbed until one holds the
        // card's operations layout.
        while (demand.findViewById(R.id.oper_layout) == null) {
            demand = (View) demand.getParent();
        }
        assertTappable(order, demand.findViewById(R.id.oper_layout));
        tap(demand.findViewById(R.id.oper_layout));
        // Choosing 释放已锁车辆 from the operations dialog releases the lock, and the device's
        // currStatus is polled until it returns to 0.
        tap(findText(latestDialog().getWindow().getDecorView(), "释放已锁车辆"));
        waitFor("the release", () -> record("devices", "SB0005").get("currStatus").getAsInt() == 0);

        // After the release, a freshly opened sheet no longer lists SB0005, and the device list
        // offers it again.
        DevEnterExitDetailActivity again = openSheet(openFunction(launch(), "进退场"), code, false);
        showDemands(again);
        assertEquals(null, containing(again.getWindow().getDecorView(), "SB0005"));
        SelectDevListActivity select = openSelect(again);
        waitShown(select, "出厂编号: SB0005");
        View freed = stockRow(stock(select), "10米 剪叉");
        // The stock row now reads available 1 and locked 0, the reverse of the counts before the
        // release.
        assertEquals("可租 1 / 已锁 0", text(freed, R.id.tv_stock_kz) + text(freed, R.id.tv_stock_ys));
    }

    @Test
    public void selectingNoDeviceIsRefused() throws Exception {
        String code = entryAccepted();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        SelectDevListActivity select = openSelect(detail);
        waitShown(select, "SB0005");
        // Confirming with nothing ticked is refused, and no addEnterMatchDev request is sent.
        click(select, R.id.tv_confirm);
        assertEquals("请选择设备", lastToast());
        assertEquals(0, count("POST /api-ser/api/ser/enter/addEnterMatchDev"));
    }

    @Test
    @Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
    public void scansADeviceOntoTheEntrySheet() throws Exception {
        String code = entryAccepted();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        SelectDevListActivity select = openSelect(detail);
        // The camera permission is granted before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(select, R.id.iv_scan);
        QRScanActivity scan = next(select);
        ShadowCameraFrame.showQRCode("ZN0005");                                  // the plate of SB0005
        waitFor("the scan", scan::isFinishing);
        // The scan's result must both close the device list and put SB0005 on the detail screen.
        waitFor("the device on the sheet", () -> select.isFinishing() && containing(detail.getWindow().getDecorView(), "SB0005") != null);
        // The scanned plate is checked against the server once, through validateSelfIdentity.
        assertEquals(1, count("GET /api-sku/api/ims/validateSelfIdentity"));
        assertEquals("SB0005", record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .getAsJsonArray("matchList").get(0).getAsJsonObject().get("devCode").getAsString());
    }

    @Test
    @Config(shadows = {ShadowSurfaceViewWithSurface.class, ShadowCameraFrame.class})
    public void aScanInAccurateStockLeavesTheEntrySheetBeneath() throws Exception {
        String code = entryAccepted();
        // The stock screen is opened above the device list and the entry sheet, so a scan there
        // must not reach the sheet.
        AccurateStockActivity stock = stock(openSelect(openSheet(code, false)));
        waitShown(scan(stock, "ZN0005"), "SB0005");                              // the plate of SB0005: its detail
        assertEquals(0, record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .getAsJsonArray("matchList").size());                            // the sheet beneath got no device
    }

    @Test
    public void approverApprovesAnEntrySheet() throws Exception {
        String code = entrySent();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        waitFor("the approve button", () -> detail.findViewById(R.id.bt_accept).isShown());
        click(detail, R.id.bt_accept);
        RejectOrAcceptActivity approve = next(detail);
        click(approve, R.id.bt_confirm);

        waitFor("the approval", () -> approve.isFinishing());
        JsonObject sheet = record("devEnters", code);
        // Approval sets approvalStatus 5 and status 20.
        assertEquals(5, sheet.get("approvalStatus").getAsInt());
        assertEquals(20, sheet.get("status").getAsInt());
    }

    @Test
    public void submitterWithdrawsAnEntrySheet() throws Exception {
        String code = entrySent();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        // Withdrawing is taken from the sheet's more menu and must be confirmed in a dialog.
        more(detail, "撤回");
        confirm();
        waitFor("the withdrawal", () -> detail.isFinishing());
        assertEquals("撤回成功", lastToast());
        // A withdrawal sets approvalStatus 6 and closes the detail screen.
        assertEquals(6, record("devEnters", code).get("approvalStatus").getAsInt());
    }

    @Test
    public void voidsAWithdrawnExitSheet() throws Exception {
        String code = exitSent();
        // The audit is withdrawn through the api, so only the voiding itself is driven through the
        // screens.
        api(PHONE, "POST", "/api-wfe/api/proc/withdrawAuditInst", "{\"bizNo\":\"" + code + "\"}");
        DevEnterExitDetailActivity detail = openSheet(code, true);
        more(detail, "作废");
        DeleteOrderActivity cancel = next(detail);
        touch(cancel, R.id.layout_type);
        Activity types = next(cancel);
        pickRow(types, "录入错误");
        // The picked void type is handed back to the void form before the reason is typed.
        returnResult(types, cancel);
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("重复提交");
        click(cancel, R.id.bt_confirm);

        waitFor("the void", () -> cancel.isFinishing());
        // A voided exit sheet has status 60.
        assertEquals(60, record("devExits", code).get("status").getAsInt());
    }

    @Test
    public void createsALogisticsDemandForAnEntry() throws Exception {
        String code = entryApproved();
        DevEnterExitDetailActivity detail = openSheet(code, false);
        more(detail, "新增物流需求");
        FlutterWrapperActivity page = next(detail);
        // The new logistics demand page is opened with its route in the url extra, after one query
        // for the demand checker.
        assertEquals("hrd://zn_logistics_addEdit", page.getIntent().getStringExtra("url"));
        assertEquals(1, count("GET /api-ser/api/v1/transportdemand/queryDemandChecker"));
    }

    @Test
    public void picksHandheldDevicesToLoadATruck() {
        Activity home = login(PHONE, PASSWORD);
        waitFor("the home board", () -> flutterView(home.getWindow().getDecorView()) != null);
        // Calls gotoSelectDevice on the home screen's method channel, with categoryId JC0001, type
        // 0 and maxNum 1. With maxNum 1, only one device may be picked.
        dart(home, "znlh_flutter_method", "gotoSelectDevice", map("categoryId", "JC0001", "type", "0", "maxNum", "1"));
        HandlerDevListActivity pick = next(home);
        waitShown(pick, "出厂编号: SB0001");
        // Only devices tied to JC0001 are listed; SB0003 is absent.
        assertFalse("only the sheet's devices", shown(pick).contains("SB0003"));
        click(pick, R.id.tv_confirm);
        assertEquals("请选择设备", lastToast());
        pickRow(pick, "出厂编号: SB0001");
        // A second pick goes past maxNum 1 and is refused with the 已选需要的1台设备 toast, so SB0001
        // remains the only pick.
        pickRow(pick, "出厂编号: SB0002");
        assertEquals("已选需要的1台设备", lastToast());
        click(pick, R.id.tv_confirm);

        waitFor("the saved load", () -> pick.isFinishing());
        // The confirmed load is saved as a truckLoad message: the categoryId becomes transportId,
        // and it lists one device, SB0001.
        JsonObject saved = server.store().find("messages", "kind", "truckLoad");
        assertEquals("JC0001", saved.get("transportId").getAsString());
        assertEquals(1, saved.getAsJsonArray("devices").size());
        assertEquals("SB0001", saved.getAsJsonArray("devices").get(0).getAsJsonObject().get("devCode").getAsString());
    }

    @Test
    public void aHandheldPickNoLongerOnTheSheetIsRefused() throws Exception {
        String code = entryAccepted();
        // The first demand's code is needed to match SB0005 through the api.
        String demand = record("devEnters", code).getAsJsonArray("serDevEnterDemandList").get(0).getAsJsonObject()
                .get("devEnterDemandCode").getAsString();
        String match = "{\"devEnterCode\":\"" + code + "\",\"devEnterDemandCode\":\"" + demand + "\",\"devCode\":\"SB0005\"}";
        // The match code is kept so the match can be deleted later, while the handheld list is
        // open.
        String matchCode = api(PHONE, "POST", "/api-ser/api/ser/enter/addEnterMatchDev", match).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("devEnterMatchCode").getAsString();
        Activity home = login(PHONE, PASSWORD);
        waitFor("the home board", () -> flutterView(home.getWindow().getDecorView()) != null);
        // Here categoryId is the sheet code, so the handheld list shows that sheet's matched
        // device.
        dart(home, "znlh_flutter_method", "gotoSelectDevice", map("categoryId", code, "type", "0", "maxNum", "1"));
        HandlerDevListActivity pick = next(home);
        waitShown(pick, "出厂编号: SB0005");
        // Deleting the match after the list has shown SB0005 leaves the list holding a device the
        // sheet no longer has.
        api(PHONE, "POST", "/api-ser/api/ser/enter/delMatch", "{\"devEnterMatchCode\":\"" + matchCode + "\"}");
        pickRow(pick, "出厂编号: SB0005");
        click(pick, R.id.tv_confirm);

        // Confirming the stale pick is refused with a toast naming the device. The list stays open
        // and no truckLoad message is saved.
        waitFor("the refusal", () -> "设备SB0005不在该单据".equals(lastToast()));
        assertFalse(pick.isFinishing());
        assertEquals(null, server.store().find("messages", "kind", "truckLoad"));
    }

    /** 选择设备 on the first demand; returns the device list it opens. */
    private SelectDevListActivity openSelect(DevEnterExitDetailActivity detail) {
        // The select button exists only once the first demand row is laid out, so showDemands runs
        // first.
        showDemands(detail);
        click(detail, R.id.bt_select_device);
        SelectDevListActivity select = next(detail);
        return select;
    }

    /** 选择设备 on the first demand, ticks {@code dev}, 确定; waits for the device on the sheet. */
    private void selectDevice(DevEnterExitDetailActivity detail, String dev) {
        SelectDevListActivity select = openSelect(detail);
        pickRow(select, "出厂编号: " + dev);
        click(select, R.id.tv_confirm);
        // Both conditions are needed: the device list has finished, and the detail screen now
        // shows the device.
        waitFor("the device on the sheet", () -> select.isFinishing() && containing(detail.getWindow().getDecorView(), dev) != null);
    }

    /** 精准库存, opened from the device list's "前往库存" header. */
    private <T extends Activity> T stock(SelectDevListActivity select) {
        // The 前往库存 header is waited for before the tap looks it up.
        waitShown(select, "前往库存");
        tap(containing(select.getWindow().getDecorView(), "前往库存"));
        return next(select);
    }

    /** The row of 精准库存 for the model {@code model}, once loaded. */
    private View stockRow(Activity stock, String model) {
        RecyclerView rows = (RecyclerView) stock.findViewById(R.id.recycler_stock_category);
        // Rows are bound lazily, so each poll scrolls to the last item before searching. A null
        // adapter scrolls to 0, and an adapter of 5 items scrolls to position 4.
        waitFor("the row " + model, () -> {
            scrollTo(rows, rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount() - 1);
            return containing(rows, model) != null;
        });
        View row = containing(rows, model);
        // The model text sits inside the row, so parents are climbed to the rl_stock_category
        // container that holds the count cells.
        while (row.getId() != R.id.rl_stock_category) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(View row, int id) {
        // The id is looked up within the given row only, so cells of other rows are not read.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls the sheet down to its first demand, in its edit state (选择设备 shown). */
    private void showDemands(DevEnterExitDetailActivity detail) {
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recycler_view);
        // Position 1 is scrolled to on every poll, and the poll ends only when the button both
        // exists and is shown.
        waitFor("the demand with 选择设备", () -> {
            scrollTo(rv, 1);
            View b = detail.findViewById(R.id.bt_select_device);
            return b != null && b.isShown();
        });
    }

    private static View firstOption(android.view.ViewGroup sheet) {
        // Returns the view of the first text that is not empty and not 取消; for texts "", "取消", "A"
        // it returns the view showing "A". If there is none, it fails, listing every text found.
        java.util.List<String> all = texts(sheet);
        for (String t : all) {
            if (!t.isEmpty() && !"取消".equals(t)) {
                return findText(sheet, t);
            }
        }
        throw new AssertionError("no option in " + all);
    }
}
