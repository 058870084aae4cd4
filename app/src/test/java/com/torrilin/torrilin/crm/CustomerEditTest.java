/*
 * Exercises the create, edit, distribute and delete flows for customers and the form checks that
 * guard them, reading results back from the test server's store. Create starts from the list's
 * create icon. The other three flows go through openDetail, which walks the list, the hub and the
 * detail screen. openDetail also keeps the hub and the list's RecyclerView in fields, so tests can
 * later check that those screens finished or reloaded. Success is judged by the stored record, the
 * toast text and which screens are finishing.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.customer.CusDistributionActivtity;
import com.torrilin.torrilin.ui.customer.CustomerCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerDetailActivtity;
import com.torrilin.torrilin.ui.customer.CustomerEditActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.customer.CustomerListActivity;

import org.junit.Test;

/** Create, edit, distribute and delete a customer, with the checks the forms make. */
public class CustomerEditTest extends CrmTest {

    @Test
    public void createsCustomerThatTheListThenShows() {
        CustomerListActivity list = openFunction("客户");
        RecyclerView rows = pageList(list, 0, R.id.rv);
        waitFor("list", () -> count(rows) == 2);
        click(list, R.id.iv_contact_create);
        CustomerCreateActivtity create = next(list);
        // The store field is prefilled with 上海浦东店 before anything is chosen.
        assertEquals("上海浦东店", item(create, R.id.layout_store));
        fill(create, R.id.et_company_name, "苏州示例建设");
        fill(create, R.id.et_contact_name, "刘工");
        fill(create, R.id.et_phone, "13912345678");
        // pick opens the chooser behind layout_customer_arrt and taps the row labelled 民企.
        pick(create, R.id.layout_customer_arrt, R.id.layout_main_item, "民企");
        assertEquals("民企", item(create, R.id.layout_customer_arrt));
        click(create, R.id.tv_submit);
        waitFor("created", create::isFinishing);
        assertEquals("提交成功", lastToast());

        JsonObject saved = server.store().find("customers", "customerName", "苏州示例建设");
        // The store keeps codes, not labels: 民企 is saved as clientProperty "2" and the prefilled
        // store as ST001. The contact becomes a separate contacts record linked by customerCode.
        assertEquals("2", saved.get("clientProperty").getAsString());
        assertEquals("ST001", saved.get("storeCode").getAsString());
        assertEquals("刘工", server.store().find("contacts", "customerCode", saved.get("customerCode").getAsString())
                .get("contactName").getAsString());
        // The list had two rows before and reloads to three once the create screen finishes.
        waitFor("list reloaded", () -> count(rows) == 3);
    }

    @Test
    public void createChecksNameContactAndPhoneBeforeSending() {
        CustomerListActivity list = openFunction("客户");
        click(list, R.id.iv_contact_create);
        CustomerCreateActivtity create = next(list);
        // The request count is taken here so the test can show the three local checks send
        // nothing.
        int before = server.requests().size();
        click(create, R.id.tv_submit);
        assertEquals("请输入客户名称", lastToast());
        fill(create, R.id.et_company_name, "苏州示例建设");
        click(create, R.id.tv_submit);
        assertEquals("请输入联系人", lastToast());
        fill(create, R.id.et_contact_name, "刘工");
        // A seven-digit phone number fails the phone check with 请输入正确联系电话.
        fill(create, R.id.et_phone, "1391234");
        click(create, R.id.tv_submit);
        assertEquals("请输入正确联系电话", lastToast());
        assertEquals(before, server.requests().size());

        // With valid fields but an existing name the request does go out. The server refuses it
        // with 客户名称已存在, and the create screen stays open.
        fill(create, R.id.et_company_name, "上海建工一建");
        fill(create, R.id.et_phone, "13912345678");
        click(create, R.id.tv_submit);
        waitFor("server refusal", () -> "客户名称已存在".equals(lastToast()));
        assertFalse(create.isFinishing());
    }

    @Test
    public void editsCustomerFromItsDetails() {
        CustomerDetailActivtity detail = openDetail(1, "张三");
        assertTappable(detail, detail.findViewById(R.id.tv_more_operation));
        // The more-operation link opens a dialog whose items 编辑, 分配 and 删除 start the flows tested
        // here.
        click(detail, R.id.tv_more_operation);
        tapInDialog("编辑");
        CustomerEditActivtity edit = next(detail);
        assertEquals("张三", item(edit, R.id.layout_company_name));
        // An empty name gives the same 请输入客户名称 check as on the create form.
        fill(edit, R.id.layout_company_name, "");
        click(edit, R.id.tv_submit);
        assertEquals("请输入客户名称", lastToast());
        fill(edit, R.id.layout_company_name, "张三装修队");
        pick(edit, R.id.layout_customer_status, R.id.layout_main_item, "合作中");
        click(edit, R.id.tv_submit);
        waitFor("saved", edit::isFinishing);
        // Saving finishes both the edit and the detail screens. The address, never touched on the
        // form, keeps its stored value 上海市闵行区莘庄.
        assertTrue(detail.isFinishing());
        JsonObject saved = server.store().get("customers", "CUS0002");
        assertEquals("张三装修队", saved.get("customerName").getAsString());
        assertEquals("合作中", saved.get("customerTypeName").getAsString());
        assertEquals("上海市闵行区莘庄", saved.get("address").getAsString());
    }

    @Test
    public void distributesCustomerToAnotherManager() {
        CustomerDetailActivtity detail = openDetail(1, "张三");
        click(detail, R.id.tv_more_operation);
        tapInDialog("分配");
        CusDistributionActivtity share = next(detail);
        RecyclerView users = (RecyclerView) share.findViewById(R.id.recycler_view);
        waitFor("users", () -> count(users) > 0);
        // 李工's row is found by name rather than by position; if several rows match, the last one
        // wins.
        int li = -1;
        for (int i = 0; i < count(users); i++) {
            if ("李工".equals(text(row(users, i, 0), R.id.tv_user_name))) {
                li = i;
            }
        }
        tapRow(users, li, R.id.layout_distribution);
        click(share, R.id.tv_confirm);
        waitFor("assigned", share::isFinishing);
        assertEquals("提交成功", lastToast());
        // Assigning finishes the hub as well as the detail screen, and the stored userCode moves
        // from U003 to U002.
        assertTrue(detail.isFinishing() && hub.isFinishing());
        assertEquals("U002", server.store().get("customers", "CUS0002").get("userCode").getAsString());
    }

    @Test
    public void distributeWithNobodyPickedIsRefused() {
        CustomerDetailActivtity detail = openDetail(1, "张三");
        click(detail, R.id.tv_more_operation);
        tapInDialog("分配");
        CusDistributionActivtity share = next(detail);
        click(share, R.id.tv_confirm);
        // With no user chosen, confirm still sends crmCustomerUpdate. The error reply shows as
        // network_response_err, the screen stays open and userCode keeps U003.
        waitFor("refusal", () -> server.requests().stream().anyMatch(r -> r.endsWith("/crmCustomerUpdate")));
        waitFor("refusal shown", () -> share.getString(R.string.network_response_err).equals(lastToast()));
        assertEquals(share.getString(R.string.network_response_err), lastToast());
        assertFalse(share.isFinishing());
        assertEquals("U003", server.store().get("customers", "CUS0002").get("userCode").getAsString());
    }

    @Test
    public void deletesCustomerAfterConfirming() {
        CustomerDetailActivtity detail = openDetail(1, "张三");
        click(detail, R.id.tv_more_operation);
        tapInDialog("删除");
        // 取消 closes the confirm dialog without deleting. Only 确认 deletes the record, finishes the
        // detail screen and the hub, and drops the list from two rows to one.
        tapInDialog("取消");
        assertFalse(detail.isFinishing());
        click(detail, R.id.tv_more_operation);
        tapInDialog("删除");
        tapInDialog("确认");
        waitFor("deleted", detail::isFinishing);
        assertEquals("删除成功", lastToast());
        assertTrue(hub.isFinishing());
        assertNull(server.store().get("customers", "CUS0002"));
        waitFor("list reloaded", () -> count(listRows) == 1);
    }

    /**
     * Set by openDetail to the hub it passes through, so tests can check later that the hub
     * finished.
     */
    private CustomerInfomationActivtity hub;
    /**
     * The list's first-tab RecyclerView, kept by openDetail so deletesCustomerAfterConfirming can
     * wait for it to reload after the detail screen and the hub close.
     */
    private RecyclerView listRows;

    /** From the start: the customer list, row {@code pos} (下次回访 order), its hub, then 客户详情. */
    private CustomerDetailActivtity openDetail(int pos, String name) {
        CustomerListActivity list = openFunction("客户");
        listRows = pageList(list, 0, R.id.rv);
        waitFor("list", () -> count(listRows) == 2);
        // The row at pos is checked against the expected name before it is tapped, so a changed
        // sort order fails here instead of opening the wrong customer. Callers pass 1 for 张三, who
        // comes second in next-visit order.
        assertEquals(name, text(row(listRows, pos, 0), R.id.tv_company_name));
        tapRow(listRows, pos, R.id.layout_customer);
        hub = next(list);
        waitFor("hub", () -> name.equals(text(hub, R.id.tv_company_name)));
        click(hub, R.id.btn_detail);
        CustomerDetailActivtity detail = next(hub);
        waitFor("details", () -> name.equals(item(detail, R.id.layout_company_name)));
        return detail;
    }
}
