/*
 * Exercises the repair screens against the test server's store. Some tests start straight from the
 * 报修 list. Others first edit the stored record BX0001 (status, serviceStaff, repairType,
 * approvalStatus) so the list opens the screen for that stage. Reporting is checked through
 * BXActivity's validation and the record it saves. Acceptance and handling go through
 * BXHandlerActivity and are judged by the status stored afterwards: 30 becomes 40 on acceptance,
 * and 40 becomes 50 on handling. Refused submits are checked by the last toast and, where
 * relevant, an unchanged stored status. Two helpers reach the phone-completion fragment and its
 * visible edit field.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.repair.ui.RepairChangeListActivity;
import com.torrilin.torrilin.repair.ui.RepairChangeModifyActivity;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.bx.BXHandlerActivity;
import com.torrilin.torrilin.ui.bx.fragment.PhoneCompleteFragment;
import com.torrilin.torrilin.ui.enterexit.DeleteOrderActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** 报修 (repairs): reporting one, accepting it, handling it. */
public class RepairTest extends ServiceTest {

    @Test
    public void reportingARepairChecksItsFieldsAndSavesIt() {
        Activity list = openFunction("报修");
        waitForText(list, "BX0001");
        click(list, R.id.iv_contact_create);
        BXActivity add = next(list);
        click(add, R.id.button_submit);
        // Every field is empty on this first submit, and the refusal names the contact name.
        assertEquals("联系人姓名不能为空!", lastToast());

        ((ItemLayout) add.findViewById(R.id.item_contact_name)).setText("王工");
        ((ItemLayout) add.findViewById(R.id.item_contact_phone)).setText("13900000009");
        click(add, R.id.item_bx_source);
        pick(add, "客户来电");
        ((EditText) add.findViewById(R.id.et_error_info)).setText("剪叉臂异响");
        click(add, R.id.button_submit);
        // The form finishing is the sign the save went through, so the store is read only
        // afterwards.
        waitFor("the repair saved", add::isFinishing);

        JsonObject saved = server.store().find("repairs", "contactName", "王工");
        // A fresh report is stored with status 20 and repairType 0.
        assertEquals(20, saved.get("status").getAsInt());
        assertEquals("剪叉臂异响", saved.get("troubleInfo").getAsString());
        assertEquals(0, saved.get("repairType").getAsInt());
    }

    @Test
    public void searchingRepairsOpensTheMatch() {
        Activity list = openFunction("报修");
        click(list, R.id.iv_contact_search);
        Activity search = next(list);
        ((EditText) search.findViewById(R.id.search_title)).setText("陈工");
        BXActivity repair = tapRow(search, "BX0001");
        waitForText(repair, "SB0001 平台无法升起");
    }

    @Test
    public void theAssignedEngineerAcceptsARepair() {
        // The record is edited before the list opens, so the list and repair screen show BX0001 as
        // awaiting acceptance by U001.
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 30);
        bx.addProperty("statusName", "待接单");
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        BXActivity repair = openRepair(list);
        tapText(repair, "接单");
        Activity accept = next(repair);
        click(accept, R.id.bt_confirm);
        // Acceptance is judged by the stored status reaching 40, not by anything on screen.
        waitFor("the repair accepted", () -> server.store().get("repairs", "BX0001").get("status").getAsInt() == 40);
    }

    @Test
    public void anAcceptedRepairIsHandledByPhone() {
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("statusName", "待处理");
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        BXHandlerActivity handler = openRepair(list);
        tapText(handler, "电话完成");
        tap(handler, R.id.button_submit);
        // The empty result is refused on the tap itself, so the toast can be checked without
        // waiting.
        assertEquals("处理结果不能为空", lastToast());
        // Only a shown field with this id inside the phone fragment is filled, so a hidden field
        // sharing the id elsewhere in the handler is not used.
        shownEdit(phoneFragment(handler).getView(), R.id.et_error_info).setText("电话指导复位液压阀");
        tap(handler, R.id.button_submit);
        try {
            waitFor("the repair handled", handler::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(lastToast() + " " + server.requests());
        }

        JsonObject done = server.store().get("repairs", "BX0001");
        assertEquals(50, done.get("status").getAsInt());
        // Handling by phone stores repairType 4 along with status 50.
        assertEquals(4, done.get("repairType").getAsInt());
    }

    @Test
    public void handlingAsRepairedNeedsTheDevice() {
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("serviceStaff", "U001");
        Activity list = openFunction("报修");
        BXHandlerActivity handler = openRepair(list);
        // The handler opens on the 维修完成 choice. Submitting it with no device entered must be
        // refused, and the stored status must stay 40.
        waitForText(handler, "维修完成");
        tap(handler, R.id.button_submit);
        assertEquals("出厂编号不能为空", lastToast());
        assertTrue(server.store().get("repairs", "BX0001").get("status").getAsInt() == 40);
    }

    @Test
    public void aRejectedHandlingShowsItsPhotoAndIsResubmitted() {
        JsonObject bx = server.store().get("repairs", "BX0001");
        bx.addProperty("status", 40);
        bx.addProperty("serviceStaff", "U001");
        bx.addProperty("repairType", 3);
        // With repairType 3 and approvalStatus 4, the handler shows an earlier, rejected handling
        // rather than an empty form.
        bx.addProperty("approvalStatus", 4);
        // The seeded handling result carries exactly one photo path, which the photo grid below
        // must show.
        seed("repairResults", "{repairCode:'BX0001',repairType:3,devCode:'SB0001',devType:'JC0808',customerName:'上海建工一建',"
                + "orderCode:'DD0001',devHour:320,troubleType:2,troubleTypeName:'液压故障',troubleProperties:'1',"
                + "troublePropertiesName:'正常损耗',troubleAppearance:'平台无法升起',troubleReason:'液压泵磨损',"
                + "dealResult:'更换液压泵',filePath:['http://api.gateway.example/files/APP/WX/bx1.jpg']}");
        Activity list = openFunction("报修");
        BXHandlerActivity handler = openRepair(list);
        // One row in the photo grid proves the seeded result loaded before the resubmit is
        // attempted.
        waitFor("the handling's photo", () -> rowCount(handler, R.id.pic_recycler_view) == 1);
        tapText(handler, "提交");
        tap(handler, R.id.button_resubmit);
        waitFor("the handling resubmitted", () -> server.store().get("repairs", "BX0001").get("status").getAsInt() == 50);
        // After resubmitting, the stored result still holds exactly one photo path: none dropped
        // and none duplicated.
        assertEquals(1, server.store().get("repairResults", "BX0001").getAsJsonArray("filePath").size());
    }

    @Test
    public void aRepairHandledByAMachineSwapRaisesAChangeOrder() {
        RepairChangeModifyActivity change = swapScreen();
        click(change, R.id.btn_submit);
        // The empty swap form must be refused with a message ending in 必填. The toast doubles as
        // the assert message so a mismatch shows it.
        assertTrue(lastToast(), lastToast().endsWith("必填"));
        Activity list = saveSwap(change);
        JsonObject saved = server.store().find("repairChanges", "repairCode", "BX0001");
        assertEquals("SB0001", saved.get("oldDevCode").getAsString());
        assertEquals("SB0003", saved.get("newDevCode").getAsString());
        // Saving the change order also moves the repair itself to status 50.
        assertEquals(50, server.store().get("repairs", "BX0001").get("status").getAsInt());
        assertTrue(list instanceof RepairChangeListActivity);
    }

    private static PhoneCompleteFragment phoneFragment(BXHandlerActivity handler) {
        // Scans the handler's attached fragments in order. If none is the phone-completion
        // fragment, the test fails with an AssertionError.
        for (android.support.v4.app.Fragment f : handler.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneCompleteFragment) {
                return (PhoneCompleteFragment) f;
            }
        }
        throw new AssertionError("no phone fragment");
    }

    /**
     * Depth-first search for the first EditText with this id that is currently shown. Children are
     * visited in index order. Returns null when no shown field matches.
     */
    static EditText shownEdit(View v, int id) {
        if (v.getId() == id && v.isShown() && v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = shownEdit(((ViewGroup) v).getChildAt(i), id);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
