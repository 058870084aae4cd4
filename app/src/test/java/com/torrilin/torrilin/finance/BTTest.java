/*
 * Tests stop reports (报停) through the FinanceTest helpers, which seed records into the test
 * server's store and read them back after the app acts. The first test raises a stop report from a
 * repair being handled: the device is picked through search, the order is filled in, and a reason
 * is required. Exactly one report must then be saved, after which the stop list opens. The second
 * test seeds a report together with its approval record, opens it from the stop list and approves
 * it with agree. It then checks the status and approval values the store must hold.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.bt.BTActivity;
import com.torrilin.torrilin.ui.bt.BTListActivity;

import org.junit.Test;

import java.util.List;

/** 报停 (stop reports): one raised while handling a repair, the list, approving one. */
public class BTTest extends FinanceTest {

    @Test
    public void stopReportRaisedWhileHandlingARepair() {
        // The repair is seeded in its handling state, with trouble text naming the device the test
        // picks later.
        seed("repairs", "{repairCode:'BX0002',status:40,statusName:'处理中',approvalStatus:1,type:1,repairType:0,"
                + "contactName:'陈工',contactTel:'13900000001',projectCode:'PRJ0001',projectName:'浦东机场T3航站楼',"
                + "storeCode:'ST001',storeName:'上海浦东店',warehouseCode:'WH001',warehouseName:'浦东一号库',"
                + "serviceStaff:'U001',serviceStaffName:'张经理',troubleInfo:'SB0001 平台无法升起',"
                + "createBy:'U001',createDate:'2024-04-05 09:30:00'}");
        Activity repairs = openFunction("报修");
        Activity handler = tapRow(repairs, "BX0002");
        waitForText(handler, "SB0001 平台无法升起");                                     // its record loaded
        // This action and the device picked through search lead the handler to show that device's
        // order code.
        tapText(handler, "服务报停");
        tap(handler, R.id.item_device_no);
        Activity search = next(handler);
        tapText(search, "SB0001");
        returnTo(handler, search);
        waitForText(handler, "DD0001");
        tap(handler, R.id.button_next);
        BTActivity add = next(handler);
        assertTrue(shown(add), shown(add).contains("SB0001"));

        // The reason is required before saving.
        click(add, R.id.button_submit);
        assertEquals("原因不能为空", lastToast());
        ((EditText) add.findViewById(R.id.et_bt_reason)).setText("液压故障，等待配件");
        click(add, R.id.button_submit);
        waitFor("the stop report saved", add::isFinishing);

        // Exactly one stop report is tied to the repair; it must carry the device and order codes
        // and the status and approval values set on creation.
        List<JsonObject> saved = server.store().findAll("bts", "repairCode", "BX0002");
        assertEquals(1, saved.size());
        assertEquals("SB0001", saved.get(0).get("devCode").getAsString());
        assertEquals("DD0001", saved.get(0).get("orderCode").getAsString());
        assertEquals(10, saved.get(0).get("status").getAsInt());
        assertEquals(2, saved.get(0).get("approvalStatus").getAsInt());
        // After saving, the app moves on to the stop report list.
        assertTrue(next(add) instanceof BTListActivity);
    }

    @Test
    public void listOpensAStopReportAndTheCaptainApprovesIt() {
        // The report and its approval record are linked by the same instNo, and the approval names
        // the report through bizNo.
        seed("bts", "{stopCode:'BT0001',devCode:'SB0001',devType:'JC0808',orderCode:'DD0001',customerCode:'CUS0001',"
                + "customerName:'上海建工一建',repairCode:'BX0001',stopReason:'液压故障',stopBeginTime:'2024-04-05 09:30',"
                + "status:10,statusName:'已创建',approvalStatus:2,serviceStaffCode:'U002',serviceStaffName:'李工',"
                + "createBy:'U002',createDate:'2024-04-05 10:00:00',instNo:'INST9001'}");
        seed("approvals", "{instNo:'INST9001',bizNo:'BT0001',bizType:13,procDefName:'报停审批',title:'报停-SB0001',"
                + "status:1,approverRole:'服务队长',createBy:'U002',creatorName:'李工',createTime:'2024-04-05 10:00:00',"
                + "decidedBy:[],finished:false}");
        Activity list = openFunction("报停");
        BTActivity detail = tapRow(list, "报停单号：BT0001");
        waitForText(detail, "液压故障");
        assertTrue(shown(detail), shown(detail).contains("SB0001"));

        // agree approves as the role the approval waits for; the report's status and approval
        // values then change as asserted.
        agree(detail);

        JsonObject bt = server.store().get("bts", "BT0001");
        assertEquals(20, bt.get("status").getAsInt());
        assertEquals(5, bt.get("approvalStatus").getAsInt());
    }
}
