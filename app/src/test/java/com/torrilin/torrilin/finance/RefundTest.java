/*
 * Checks the 退款 screens: a new refund from an order's menu with each check met in turn, and a
 * seeded refund opened from the list after the list activity is recreated. Both tests first seed a
 * charge verified at 3000 on order DD0001. That charge gives the new refund its deposit balance
 * and a charge to pick. The add test reads the saved refund back from the test server's store.
 */
package com.torrilin.torrilin.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.refund.RefundActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 退款: the list, a new refund from an order, a refund's detail. */
public class RefundTest extends FinanceTest {

    private void seedPaidCharge() {
        // A charge verified in full at 3000 with bondType 预付保证金, expected to show as 3000.00 in
        // the refund's deposit row.
        seed("charges", "{payreqCode:'LK0002',orderCode:'DD0001',customerName:'上海建工一建',payReqCustName:'上海建工一建',"
                + "reportAmount:'3000',verifiedAmount:'3000',serviceStatus:2,source:0,paymentTime:'2024-03-25 00:00',"
                + "bondType:'预付保证金'}");
    }

    @Test
    public void newRefundFromAnOrderIsChecked() {
        seedPaidCharge();
        OrderDetailActivity order = openOrder("DD0001");
        more(order, "退款");
        RefundActivity add = next(order);
        waitForText(add, "DD0001");
        // the charge's deposit type as the app sends it counts in the deposit balance
        waitFor("the deposit balance", () -> "3000.00".equals(((ItemLayout) add.findViewById(R.id.layout_refund_bond)).getText()));

        // Each submit below fills one more field, so each toast names the next check the screen
        // applies.
        click(add, R.id.tv_confirm);
        assertEquals("收款人不能为空", lastToast());
        ((ItemLayout) add.findViewById(R.id.layout_payee)).setText("上海建工一建");
        ((ItemLayout) add.findViewById(R.id.layout_account)).setText("6222020000000001");
        ((ItemLayout) add.findViewById(R.id.layout_bank)).setText("工商银行浦东支行");
        click(add, R.id.tv_confirm);
        assertEquals("请选择退款理由", lastToast());
        click(add, R.id.layout_refund_reason);
        pick(add, "多付");
        click(add, R.id.tv_confirm);
        assertEquals("请选择第1条来款", lastToast());

        LinearLayout charges = add.findViewById(R.id.ll_refund_charge_list);
        // The first charge row's code field opens a search screen instead of taking typed text.
        charges.getChildAt(0).findViewById(R.id.layout_charge_code).performClick();
        idle();
        Activity search = next(add);
        tapText(search, "LK0002");
        // The search screen's choice comes back as an activity result, which returnTo delivers
        // before the row is read.
        returnTo(add, search);
        assertEquals("LK0002", ((ItemLayout) charges.getChildAt(0).findViewById(R.id.layout_charge_code)).getText());
        click(add, R.id.tv_confirm);
        assertEquals("退款金额不能为空", lastToast());
        ((ItemLayout) add.findViewById(R.id.layout_refund_sum)).setText("5000");
        // 5000 is above the 3000 received so far and is refused; 1000 is then accepted.
        click(add, R.id.tv_confirm);
        assertEquals("退款金额必须小于累计来款金额", lastToast());
        ((ItemLayout) add.findViewById(R.id.layout_refund_sum)).setText("1000");

        click(add, R.id.tv_confirm);
        waitFor("the refund saved", add::isFinishing);
        assertEquals("提交成功", lastToast());
        List<JsonObject> saved = server.store().findAll("refunds", "orderCode", "DD0001");
        assertEquals(1, saved.size());
        assertEquals(1000, saved.get(0).get("refundAmount").getAsDouble(), 0);
        // refundReasonType 1 comes from choosing 多付; the seeded refund in the next test carries
        // the same pairing.
        assertEquals("3", saved.get(0).get("refundType").getAsString());
        assertEquals("1", saved.get(0).get("refundReasonType").getAsString());
        assertEquals("LK0002", saved.get(0).getAsJsonArray("refundPayreqList").get(0).getAsJsonObject()
                .get("payreqCode").getAsString());
    }

    @Test
    public void listOpensARefundsDetail() {
        seedPaidCharge();
        // The seeded refund links LK0002 in refundPayreqList, so its detail should list that
        // charge.
        seed("refunds", "{refundCode:'TK0001',orderCode:'DD0001',custCode:'CUS0001',custName:'上海建工一建',"
                + "refundType:'3',refundTypeName:'银行转账',payee:'上海建工一建',receivableAccount:'6222020000000001',"
                + "openBank:'工商银行浦东支行',refundReasonType:'1',refundReasonName:'多付',refundAmount:1000,"
                + "receivableBalance:-3000,totalPayreqAmount:3000,bondAmount:0,status:10,approveStatus:2,"
                + "createTime:'2024-04-03 10:00:00',refundPayreqList:[{payreqCode:'LK0002',verifiedAmount:'3000',source:0}]}");
        Activity list = openFunction("退款");
        waitForText(list, "退款单号：TK0001");
        // the device turns: the re-created tabs keep their status filter
        list.recreate();
        idle();
        // After recreate the old reference still points at the old instance, so the shadow's
        // controller field gives the live list to tap.
        list = ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(list), "controller")).get();
        RefundActivity detail = tapRow(list, "退款单号：TK0001");
        waitForText(detail, "TK0001");
        waitForText(detail, "多付");
        waitForText(detail, "LK0002");
        String screen = shown(detail);
        assertTrue(screen, screen.contains("银行转账"));
        assertTrue(screen, screen.contains("6222020000000001"));
        assertTrue(screen, screen.contains("1000"));
    }
}
