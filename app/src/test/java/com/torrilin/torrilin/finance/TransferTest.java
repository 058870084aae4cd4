package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.transfer.TransferDetailActivity;
import com.torrilin.torrilin.ui.transfer.TransferDetailMoreActivity;
import com.torrilin.torrilin.ui.transfer.TransferEditActivity;
import com.torrilin.torrilin.ui.transfer.TransferListActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

import java.util.List;

/** 调拨: a new transfer, a transfer's detail, matching and removing devices, resubmitting a rejected one. */
public class TransferTest extends FinanceTest {

    private void seedTransfer(String code, int status, int approval, String createBy, int matched) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < matched; i++) {
            list.append(i == 0 ? "" : ",").append("{allotCargoOutCode:'DBM000").append(i + 3).append("',allotDetailCode:'DBX")
                    .append(code).append("',cargoCode:'SB000").append(i + 3).append("',cargoName:'剪叉式高空作业平台 8米',outStatus:1}");
        }
        seed("transfers", "{allotCode:'" + code + "',status:" + status + ",approvalStatus:" + approval
                + ",oldStoreCode:'ST001',oldStoreName:'上海浦东店',storeCode:'ST002',storeName:'上海闵行店',"
                + "calloutTime:'2024-05-10 09:00:00',reason:'闵行店项目集中',outServiceStaff:'U001',outServiceStaffName:'张经理',"
                + "createBy:'" + createBy + "',createDate:'2024-05-08 10:00:00',serDevAllotOutModelDetail:[{allotDetailCode:'DBX"
                + code + "',allotCode:'" + code + "',category:'1',categoryName:'剪叉',shigh:'8',shighName:'8米',number:2,"
                + "remain:" + (2 - matched) + ",deviceNum:" + matched + ",list:[" + list + "]}]}");
    }

    @Test
    public void newTransferIsChecked() {
        TransferListActivity list = openFunction("调拨");
        click(list, R.id.iv_contact_create);
        TransferEditActivity add = next(list);
        tapText(add, "提交");
        assertEquals("请选择调出门店", lastToast());

        pickStore(add, R.id.layout_store_out, "上海浦东店");
        pickStore(add, R.id.layout_store_in, "上海闵行店");
        click(add, R.id.layout_transfer_date);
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
        tapText(add, "提交");
        assertEquals("台量 不能为空", lastToast());
        ((EditText) add.findViewById(R.id.layout_dev_count).findViewById(R.id.et_right)).setText("2");
        tapText(add, "提交");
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
        assertEquals(2, t.get("approvalStatus").getAsInt());
    }

    private void pickStore(Activity edit, int row, String name) {
        click(edit, row);
        Activity stores = next(edit);
        tapText(stores, name);
        returnTo(edit, stores);
        waitForText(edit, name);
    }

    @Test
    public void listOpensATransfersDetailForTheCaptain() {
        seedTransfer("DB0001", 20, 5, "U003", 0);
        TransferListActivity list = openFunction("调拨");
        TransferDetailActivity detail = tapRow(list, "调拨单号：DB0001");
        waitForText(detail, "闵行店项目集中");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("上海浦东店"));
        assertTrue(screen, screen.contains("上海闵行店"));
        assertTrue(screen, screen.contains("剪叉"));
        assertTrue(screen, screen.contains("8米"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "分派"));
    }

    @Test
    public void devicesAreMatchedToATransferAndOneRemoved() {
        seedTransfer("DB0002", 40, 5, "U003", 0);
        TransferListActivity list = openFunction("调拨");
        TransferDetailMoreActivity detail = tapRow(list, "调拨单号：DB0002");
        waitForRow(detail, R.id.recycler_view, 1, "已选设备：0/2");
        tap(detail, R.id.bt_select_device);
        Activity select = next(detail);
        tapText(select, "出厂编号: SB0003");
        tapText(select, "出厂编号: SB0004");
        click(select, R.id.tv_confirm);
        returnTo(detail, select);
        waitForRow(detail, R.id.recycler_view, 1, "已选设备：2/2");
        assertEquals(50, server.store().get("transfers", "DB0002").get("status").getAsInt());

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
    public void rejectedTransferIsResubmittedNotCopied() {
        seedTransfer("DB0003", 10, 4, "U001", 0);
        TransferListActivity list = openFunction("调拨");
        TransferEditActivity edit = tapRow(list, "调拨单号：DB0003");
        waitForText(edit, "闵行店项目集中");
        assertTrue(shown(edit), shown(edit).contains("修改调拨单"));

        // nothing is waiting for approval, so there is nothing to take back
        tapText(edit, "撤回");
        choose("撤回");
        waitFor("the refusal", () -> "撤回失败".equals(lastToast()));
        assertFalse(edit.isFinishing());

        ((ItemLayout) edit.findViewById(R.id.layout_transfer_reason)).setText("闵行店项目提前开工");
        tapText(edit, "重新提交");
        waitFor("the transfer resubmitted", edit::isFinishing);
        List<JsonObject> all = server.store().list("transfers");
        assertEquals(1, all.size());
        assertEquals("DB0003", all.get(0).get("allotCode").getAsString());
        assertEquals("闵行店项目提前开工", all.get(0).get("reason").getAsString());
        assertEquals(2, all.get(0).get("approvalStatus").getAsInt());
    }
}
