/*
 * Robolectric tests of an order's contract screens, run against a local server whose store() the
 * tests read and change directly. Each test first reshapes the records (unsigned removes DD0002's
 * sign, unstamped marks DD0001's as 未盖章), then opens the order, taps through the screens, and
 * checks toasts, stored JSON and request counts. The validation tests end by asserting the save
 * endpoint was never called, so each refusal has to happen on the device before any request.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The order's contract: upload the signed one, preview the e-signed one, re-upload the stamped one, apply for a delay and view it. */
public class ContractTest extends OrderScreens {

    @Test
    public void uploadsTheSignedContract() throws Exception {
        // Removing the sign record is what makes 上传合同 the action for DD0002; with it, the order
        // shows the e-signed preview instead.
        unsigned();
        OrderDetailActivity detail = openOrder("DD0002");
        bottom(detail, "上传合同");
        Activity upload = next(detail);
        View signer = signerRow(upload);
        type(signer, R.id.layout_name, "张三");
        type(signer, R.id.layout_id, "11010519491231002X");
        type(signer, R.id.layout_phone, "13900000002");
        // The contract status is chosen from a dialog; picking 已盖章 here is what the test later
        // expects stored as contractStatus 1.
        click(upload, R.id.layout_contract_status);
        tap(findText(latestDialog().getWindow().getDecorView(), "已盖章"));
        type(upload.getWindow().getDecorView(), R.id.et_account, "张三");
        // At least one attachment is required; without it the submit is refused, as
        // signerAndAttachmentAreChecked shows.
        addPhoto(upload, (RecyclerView) upload.findViewById(R.id.recycler_view));
        click(upload, R.id.submit_button);

        // The upload screen finishing is the signal that the save completed.
        waitFor("the signed contract", () -> upload.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject sign = server.store().find("orderSigns", "orderCode", "DD0002");
        assertEquals(1, sign.get("contractStatus").getAsInt());
        // The signer's ID number must reach the first entry of omsOrderSignPersonList unchanged.
        assertEquals("11010519491231002X", sign.getAsJsonArray("omsOrderSignPersonList").get(0).getAsJsonObject().get("idcard").getAsString());
        // A non-empty fileid shows the added photo was uploaded and tied to the sign.
        assertTrue(!sign.get("fileid").getAsString().isEmpty());
        // Saving the signed contract also moves the order to status 30.
        assertEquals(30, record("orders", "DD0002").get("status").getAsInt());
    }

    @Test
    public void previewsTheESignedContract() {
        // DD0002's seeded contract is e-signed (signSource 1): 签约信息 shows its preview page, linking each of its files
        OrderDetailActivity detail = openOrder("DD0002");
        // The picture inside rl_image_contract exists only once the contract has loaded, so the
        // test waits for it before tapping.
        waitFor("the contract", () -> detail.findViewById(R.id.rl_image_contract).findViewById(R.id.iv_picture) != null);
        tap(detail.findViewById(R.id.rl_image_contract).findViewById(R.id.iv_picture));
        Activity pdf = next(detail);
        assertTrue(pdf instanceof com.torrilin.torrilin.ui.pdf.PDFViewActivity);
        // 600 ms of idle lets PDFViewActivity start loading its WebView before the last loaded URL
        // is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        String url = shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("/files/contract/QY0002.html"));
        // The URL is mapped back to a stored file by taking what follows /files/ (7 characters),
        // e.g. …/files/contract/QY0002.html gives contract/QY0002.html.
        String html = new String(server.store().file(url.substring(url.indexOf("/files/") + 7)).bytes, StandardCharsets.UTF_8);
        assertTrue(html.contains("合同 QY0002"));
        // The contract's files are the images sharing the sign's fileid; there must be two, and
        // each must appear as a link in the page and exist in the store.
        java.util.List<JsonObject> files = server.store().findAll("images", "fileId", record("orderSigns", "QY0002").get("fileid").getAsString());
        assertEquals(2, files.size());
        for (JsonObject file : files) {
            String path = file.get("path").getAsString();
            assertTrue(html.contains("<a href=\"" + path + "\">"));
            assertTrue(server.store().file(path.substring(path.indexOf("/files/") + 7)) != null);
        }
    }

    @Test
    public void signerAndAttachmentAreChecked() throws Exception {
        unsigned();
        OrderDetailActivity detail = openOrder("DD0002");
        bottom(detail, "上传合同");
        Activity upload = next(detail);
        View signer = signerRow(upload);
        // Checks run in a fixed order, name first, so each step fills one more field and expects
        // the next message.
        click(upload, R.id.submit_button);
        assertEquals("请填写姓名", lastToast());
        type(signer, R.id.layout_name, "张三");
        // A five-character ID fails the format check even though a name is set.
        type(signer, R.id.layout_id, "12345");
        click(upload, R.id.submit_button);
        assertEquals("请填写正确身份证号", lastToast());
        type(signer, R.id.layout_id, "11010519491231002X");
        type(signer, R.id.layout_phone, "13900000002");
        click(upload, R.id.submit_button);
        assertEquals("请选择合同状态", lastToast());
        click(upload, R.id.layout_contract_status);
        // 未盖章 is accepted as a status, so only the missing attachment remains.
        tap(findText(latestDialog().getWindow().getDecorView(), "未盖章"));
        click(upload, R.id.submit_button);
        assertEquals("请添加合同附件", lastToast());
        // None of the refused submits sent a save request.
        assertEquals(0, count("POST /api-oms/api/order/sign/save"));
    }

    @Test
    public void uploadsTheStampedContractLater() throws Exception {
        unstamped();
        OrderDetailActivity detail = openOrder("DD0001");
        bottom(detail, "补录合同");
        Activity fill = next(detail);
        click(fill, R.id.button_submit);
        // The empty-image refusal is waited for rather than read at once; lastToastOrNull keeps
        // the check from failing while no toast exists yet.
        waitFor("the refusal", () -> "图片不能为空".equals(lastToastOrNull()));
        // On this screen the image list sits inside the rl_image_fragment container.
        addPhoto(fill, (RecyclerView) fill.findViewById(R.id.rl_image_fragment).findViewById(R.id.recycler_view));
        click(fill, R.id.button_submit);

        waitFor("the stamped contract", () -> fill.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject filled = server.store().find("contractFills", "orderCode", "DD0001");
        assertEquals(1, filled.getAsJsonArray("filePathList").size());
        // The stamped copy is stored with one file path and approvalStatus 2.
        assertEquals(2, filled.get("approvalStatus").getAsInt());
    }

    @Test
    public void appliesForADelayAndViewsIt() {
        unstamped();
        OrderDetailActivity detail = openOrder("DD0001");
        // Tab 2 shows the contract; waiting for 未盖章 and the signer's ID ensures it has loaded
        // before the menu is used.
        tab(detail, 2);
        waitShown(detail, "未盖章");
        waitShown(detail, "310101198001011234");
        more(detail, "延期补录");
        View dialog = latestDialog().getWindow().getDecorView();
        type(dialog, R.id.layout_delay_days, "5");
        ((com.torrilin.torrilin.widget.item.RemarkLayout) dialog.findViewById(R.id.layout_delay_reason)).setText("客户盖章流程慢");
        tap(dialog.findViewById(R.id.btn_submit));

        // Submitting the delay closes the order detail itself, not just the dialog.
        waitFor("the delay application", () -> detail.isFinishing());
        assertEquals("提交成功", lastToast());
        JsonObject delay = server.store().find("contractDelays", "orderCode", "DD0001");
        // delayDays is stored as the string typed, "5".
        assertEquals("5", delay.get("delayDays").getAsString());

        // The order is opened again from orderList because the first detail has finished.
        OrderDetailActivity again = openOrder(orderList, "DD0001");
        // Tab 5 lists the order's applications, where the delay appears as 申请延期5天补录合同.
        tab(again, 5);
        pickRow(again, "申请延期5天补录合同");
        Activity view = next(again);
        waitShown(view, "客户盖章流程慢");
        // The view also names the approver, 张经理.
        assertTrue(shown(view).contains("张经理"));
        waitFor("the approver's buttons", () -> view.findViewById(R.id.button_approval_accept).isShown());
        tap(view.findViewById(R.id.button_approval_accept));
        Activity accept = next(view);
        click(accept, R.id.bt_confirm);
        waitFor("the approval", () -> accept.isFinishing());
        // The due date is today plus the 5 days applied for, taken from the device clock.
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.add(java.util.Calendar.DAY_OF_MONTH, 5);
        OrderDetailActivity signed = openOrder(orderList, "DD0001");
        tab(signed, 2);
        // %1$tm and %1$td format the same Calendar as two-digit month and day, giving 未盖章
        // 限期MM月DD日.
        waitShown(signed, String.format("未盖章 限期%1$tm月%1$td日", due));
    }

    @Test
    public void delayNeedsDaysAndAReason() {
        unstamped();
        OrderDetailActivity detail = openOrder("DD0001");
        tab(detail, 2);
        waitShown(detail, "未盖章");
        more(detail, "延期补录");
        View dialog = latestDialog().getWindow().getDecorView();
        // Zero days is rejected as not a valid delay.
        type(dialog, R.id.layout_delay_days, "0");
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals("请填写有效延期天数", lastToast());
        type(dialog, R.id.layout_delay_days, "5");
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals("请填写延期原因", lastToast());
        // Neither refused submit sent a saveApplyDelay request.
        assertEquals(0, count("POST /api-oms/api/contract/saveApplyDelay"));
    }

    /** DD0002 without its seeded e-signed contract: an order with no contract yet, which 上传合同 opens the upload screen for. */
    private void unsigned() {
        server.store().remove("orderSigns", "QY0002");
    }

    /** DD0001's contract as signed but not yet stamped. */
    private void unstamped() {
        // The status code and its display name are set together so the two fields agree.
        record("orderSigns", "QY0001").addProperty("contractStatus", 0);
        record("orderSigns", "QY0001").addProperty("contractStatusName", "未盖章");
    }

    /** The first signer row (added with 添加签约人 when the screen starts with none). */
    private static View signerRow(Activity upload) {
        // The signer container may start empty or already hold a row; a row is added only when it
        // is empty, so repeated calls return the same first row.
        if (((android.view.ViewGroup) upload.findViewById(R.id.layout_sign_person_container)).getChildCount() == 0) {
            click(upload, R.id.button_add_sign_person);
        }
        return ((android.view.ViewGroup) upload.findViewById(R.id.layout_sign_person_container)).getChildAt(0);
    }

    private static String lastToastOrNull() {
        // ShadowToast.getLatestToast is null until some toast has been shown; checking it first
        // yields null instead of calling lastToast with no toast.
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : lastToast();
    }
}
