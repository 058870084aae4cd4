/*
 * Walks the contact screens against the server's store and checks what they show and save. Tests
 * reach contacts three ways: the home grid's contact list (openContacts), a customer's hub with
 * its contact tab at index 1, and the order form's contact picker. No real gallery or camera
 * answers here, so choosePhoto and takePhoto write small files into the app's directories and hand
 * the screens results with receiveResult. The assertions expect CON0001 to belong to CUS0001 and
 * CON0002 to be the only contact of a second customer; contact builds extra records for CUS0001.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.camera.CustomCameraActivity;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.contact.AuthSuccessActivity;
import com.torrilin.torrilin.ui.contact.ContactActivity;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;
import com.torrilin.torrilin.ui.contact.ContactCreateActivtity;
import com.torrilin.torrilin.ui.contact.ContactDetailActivtity;
import com.torrilin.torrilin.ui.contact.ContactEditActivtity;
import com.torrilin.torrilin.ui.customer.CusContactCreateActivtity;
import com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity;
import com.torrilin.torrilin.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Contacts: the A-Z list, search, create, details, edit, primary contact, ID-card certification. */
public class ContactTest extends CrmTest {

    @Test
    public void browsesAToZSearchesAndViewsContact() {
        ContactActivity list = openContacts();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // Rows follow the A-Z order of the names' initials, so the name starting with C sits above
        // the one starting with Z. An id of 0 makes row return the whole row view.
        assertEquals("陈工", text(row(rows, 0, 0), R.id.tv_contact_name));
        assertEquals("张三", text(row(rows, 1, 0), R.id.tv_contact_name));
        assertEquals(View.VISIBLE, list.findViewById(R.id.indexBar).getVisibility());

        click(list, R.id.iv_contact_search);
        SearchActivity search = next(list);
        // Typing the single character narrows the search to one contact. The wait is on the row
        // count because the answer comes back later.
        type(search, R.id.search_title, "张");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor("search answer", () -> count(found) == 1);
        tapRow(found, 0, R.id.layout_contact);
        ContactDetailActivtity detail = next(search);
        // The phone row is the wait condition because it fills only when the details have loaded;
        // name and job are then read at once.
        waitFor("details", () -> "13900000002".equals(item(detail, R.id.layout_contact_phone)));
        assertEquals("张三", item(detail, R.id.layout_contact_name));
        assertEquals("个体户", text(detail, R.id.tv_job));
    }

    @Test
    public void certifiedContactShowsItsCredit() {
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        // Tab index 1 is the hub's contact tab, and pageList reads the list inside the pager's
        // fragment at that same index.
        tapTab((CommonTabLayout) hub.findViewById(R.id.ctl_layout), 1);
        RecyclerView contacts = pageList(hub, 1, R.id.recycler_view);
        waitFor("contacts", () -> count(contacts) == 1);
        tapRow(contacts, 0, R.id.layout_contact);
        ContactDetailActivtity detail = next(hub);
        // The more link reads 信用 and the certification badge shows because this contact is
        // certified. The credit screen then shows the real name and the masked ID number.
        waitFor("credit link", () -> "信用".equals(text(detail, R.id.tv_more)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_contact_auth).getVisibility());
        click(detail, R.id.tv_more);
        CreditInfoActivity credit = next(detail);
        waitFor("credit", () -> !text(credit, R.id.tv_credit_level).isEmpty());
        assertEquals("陈工", item(credit, R.id.tv_credit_real_name));
        assertEquals("310***********1234", item(credit, R.id.tv_credit_idcard_num));
    }

    @Test
    public void createsContactAfterItsChecks() {
        ContactActivity list = openContacts();
        click(list, R.id.iv_contact_create);
        ContactCreateActivtity create = next(list);
        // Submitting the empty form, then with only a name, shows the order of the checks: name
        // first, then customer, then the phone's format, where three digits fail.
        click(create, R.id.tv_submit);
        assertEquals("请输入联系人姓名", lastToast());
        type(create, R.id.et_name, "李四");
        click(create, R.id.tv_submit);
        assertEquals("请输入客户名称", lastToast());
        click(create, R.id.layout_custom_name);
        SearchActivity customers = next(create);
        RecyclerView found = (RecyclerView) customers.findViewById(R.id.recycler_view);
        waitFor("customers", () -> rowOf(found, "上海建工一建") >= 0);
        // rowOf lays the list out and returns the adapter position of the first row showing the
        // customer's name, or -1, which the wait above has ruled out.
        tapRow(found, rowOf(found, "上海建工一建"), R.id.layout_customer);
        assertEquals("上海建工一建", text(create, R.id.tv_customer_name));
        type(create, R.id.et_phone, "139");
        click(create, R.id.tv_submit);
        assertEquals("请输入正确手机号", lastToast());
        type(create, R.id.et_phone, "13911112222");
        type(create, R.id.et_job, "安全员");
        click(create, R.id.tv_submit);
        waitFor("created", create::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonObject saved = server.store().find("contacts", "contactName", "李四");
        // The new contact is tied to the chosen customer's code CUS0001. It is stored as not
        // primary, with firstContract held as a string.
        assertEquals("CUS0001", saved.get("customerCode").getAsString());
        assertEquals("0", saved.get("firstContract").getAsString());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // Back on the list, the two seeded contacts plus the new one make three rows once the list
        // reloads.
        waitFor("list reloaded", () -> count(rows) == 3);
    }

    @Test
    public void addsContactToCustomerAndMakesItPrimary() {
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        tapTab((CommonTabLayout) hub.findViewById(R.id.ctl_layout), 1);
        click(hub, R.id.fab_button);
        CusContactCreateActivtity create = next(hub);
        // Created from the hub, the form comes with the customer already filled in.
        assertEquals("上海建工一建", item(create, R.id.layout_customer_name));
        type(create, R.id.et_name, "李四");
        type(create, R.id.et_phone, "13911112222");
        click(create, R.id.tv_submit);
        waitFor("created", create::isFinishing);
        RecyclerView contacts = pageList(hub, 1, R.id.recycler_view);
        waitFor("contacts reloaded", () -> count(contacts) == 2);
        // The contact tab's title carries the count, which goes from one to two.
        assertEquals("2", ((CommonTabLayout) hub.findViewById(R.id.ctl_layout)).getTitleView(1).getText().toString());

        tapRow(contacts, rowOf(contacts, "李四"), R.id.layout_contact);
        ContactDetailActivtity detail = next(hub);
        waitFor("details", () -> "李四".equals(item(detail, R.id.layout_contact_name)));
        click(detail, R.id.tv_more_operation);
        tapInDialog("设为首要联系人");
        waitFor("set", detail::isFinishing);
        assertEquals("设置成功", lastToast());
        assertEquals("1", server.store().find("contacts", "contactName", "李四").get("firstContract").getAsString());
        // Making the new contact primary also clears the flag on CON0001 of the same customer.
        assertEquals("0", server.store().get("contacts", "CON0001").get("firstContract").getAsString());
        // The reloaded list puts the primary contact in row 0 and shows its primary marker there.
        waitFor("primary shown", () -> count(contacts) == 2 && rowOf(contacts, "李四") == 0
                && row(contacts, 0, R.id.tv_first_contact).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editsAndDeletesContactWithItsChecks() {
        // Inserted before the hub opens, so its contact tab lists this record next to the seeded
        // one.
        server.store().insert("contacts", contact("CON0100", "李四", "13911112222"));
        CustomerInfomationActivtity hub = openHub("上海建工一建");
        tapTab((CommonTabLayout) hub.findViewById(R.id.ctl_layout), 1);
        RecyclerView contacts = pageList(hub, 1, R.id.recycler_view);
        waitFor("contacts", () -> count(contacts) == 2);
        tapRow(contacts, rowOf(contacts, "李四"), R.id.layout_contact);
        ContactDetailActivtity detail = next(hub);
        waitFor("details", () -> "李四".equals(item(detail, R.id.layout_contact_name)));
        click(detail, R.id.tv_more_operation);
        tapInDialog("编辑");
        ContactEditActivtity edit = next(detail);
        // Seven digits fail the phone check. With the phone still wrong, emptying the name brings
        // up the name's message instead, so the name is checked first.
        fill(edit, R.id.item_contact_phone, "1391111");
        click(edit, R.id.tv_submit);
        assertEquals("请输入正确手机号", lastToast());
        fill(edit, R.id.item_contact_name, "");
        click(edit, R.id.tv_submit);
        assertEquals("请输入联系人姓名", lastToast());
        fill(edit, R.id.item_contact_name, "李四");
        fill(edit, R.id.item_contact_phone, "13911113333");
        type(edit, R.id.et_job, "技术负责人");
        click(edit, R.id.tv_submit);
        waitFor("saved", edit::isFinishing);
        // Saving ends the detail screen too, so the test goes back through the list to reach the
        // edited contact.
        assertTrue(detail.isFinishing());
        JsonObject saved = server.store().get("contacts", "CON0100");
        assertEquals("13911113333", saved.get("contactTel").getAsString());
        assertEquals("技术负责人", saved.get("job").getAsString());

        // The list counts as reloaded once a row shows the new phone number.
        waitFor("contacts reloaded", () -> rowOf(contacts, "13911113333") >= 0);
        tapRow(contacts, rowOf(contacts, "李四"), R.id.layout_contact);
        ContactDetailActivtity again = next(hub);
        waitFor("details", () -> "李四".equals(item(again, R.id.layout_contact_name)));
        click(again, R.id.tv_more_operation);
        tapInDialog("删除");
        waitFor("deleted", again::isFinishing);
        assertEquals("删除成功", lastToast());
        // Deletion removes the record from the store, and the contact tab drops back to its one
        // seeded row.
        assertNull(server.store().get("contacts", "CON0100"));
        waitFor("contacts reloaded", () -> count(contacts) == 1);
    }

    @Test
    public void certifiesContactFromIdCardPhotos() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CustomerInfomationActivtity hub = openHub("张三");
        tapTab((CommonTabLayout) hub.findViewById(R.id.ctl_layout), 1);
        RecyclerView contacts = pageList(hub, 1, R.id.recycler_view);
        waitFor("contacts", () -> count(contacts) == 1);
        // The row's certification icon, not the row itself, opens the certification screen.
        tapRow(contacts, 0, R.id.iv_auth);
        ContactAuthActivity auth = next(hub);
        click(auth, R.id.btn_submit);
        assertEquals("请上传身份证正面", lastToast());
        choosePhoto(auth, R.id.iv_photo, "front.png");
        // Choosing the front photo makes the screen read the card and fill in the ID number and
        // name; the wait is on the ID number.
        waitFor("card read", () -> "310101199001011234".equals(item(auth, R.id.layout_contact_id)));
        assertEquals("张三", item(auth, R.id.layout_contact_name));
        click(auth, R.id.btn_submit);
        assertEquals("请上传身份证反面", lastToast());
        takePhoto(auth, R.id.iv_photo_back);
        // The back photo counts as shown once its image view carries a tag.
        waitFor("back shown", () -> auth.findViewById(R.id.iv_id_card_back).getTag() != null);
        click(auth, R.id.btn_submit);
        // Submission has gone through when the app asks to start the next screen, the success
        // screen that next returns.
        waitFor("certified", CrmTest::started);
        AuthSuccessActivity ok = next(auth);
        assertEquals("310101199001011234", item(ok, R.id.layout_contact_id));
        click(ok, R.id.toolbar_back);
        // Results are passed back up the chain by hand, success screen to certification screen and
        // then certification screen to hub, so the hub can refresh its list.
        deliverResult(auth, ok);
        deliverResult(hub, auth);

        JsonObject ct = server.store().get("contacts", "CON0002");
        assertEquals(1, ct.get("userAuthStatus").getAsInt());
        assertEquals("310101199001011234", ct.get("idcardNum").getAsString());
        // Two stored images: the front and the back of the card.
        assertEquals(2, ct.getAsJsonArray("authImages").size());
        // The row's icon counts as certified once its drawable was created from ic_authed.
        waitFor("list shows certified", () -> shadowOf(((android.widget.ImageView) row(contacts, 0, R.id.iv_auth))
                .getDrawable()).getCreatedFromResId() == R.mipmap.ic_authed);
    }

    @Test
    public void picksContactOfTheOrdersCustomer() {
        Activity orders = openFunction("订单");
        click(orders, R.id.iv_contact_create);
        Activity order = next(orders);
        // These rows act on touch, so touch sends an up event. With no customer picked, the
        // contact row only warns.
        touch(order, R.id.item_contact_name);
        assertEquals("请先选择客户", lastToast());
        touch(order, R.id.item_customer_name);
        SearchActivity customers = next(order);
        RecyclerView found = (RecyclerView) customers.findViewById(R.id.recycler_view);
        waitFor("customers", () -> rowOf(found, "张三") >= 0);
        tapRow(found, rowOf(found, "张三"), R.id.layout_customer);
        touch(order, R.id.item_contact_name);
        Activity picker = next(order);
        RecyclerView contacts = (RecyclerView) picker.findViewById(R.id.recycler_view);
        waitFor("the customer's contacts", () -> count(contacts) == 1);
        tapRow(contacts, 0, R.id.layout_contact);
        // Tapping a contact ends the picker at once and leaves the contact's code as the row's
        // tag.
        assertTrue(picker.isFinishing());
        assertEquals("张三", item(order, R.id.item_contact_name));
        assertEquals("CON0002", order.findViewById(R.id.item_contact_name).getTag());
    }

    /** Logs in and opens the home grid's 联系人: the native contact list. */
    private ContactActivity openContacts() {
        ContactActivity list = openFunction("联系人");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // The store starts with two contacts, so two rows mean the list has loaded.
        waitFor("contacts", () -> count(rows) == 2);
        return list;
    }

    /** 相册 for the photo button {@code id}: the picker answers with a small image file. */
    private void choosePhoto(Activity auth, int id, String name) throws Exception {
        click(auth, id);
        tapInDialog("相册");
        // The 相册 choice must start an ACTION_GET_CONTENT request. No app answers it, so the reply
        // is built here.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The bytes include the file name, so photos chosen under different names differ in
            // content.
            out.write(("photo " + name).getBytes("UTF-8"));
        }
        // The reply carries RESULT_OK and the file's URI as its data.
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** 拍照 for the photo button {@code id}: the camera screen hands the system camera a file, which it fills. */
    private void takePhoto(ContactAuthActivity auth, int id) throws Exception {
        // The camera permission and an activity registered for ACTION_IMAGE_CAPTURE let a lookup
        // of that intent find an app in Robolectric's package manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(auth, id);
        tapInDialog("拍照");
        CustomCameraActivity screen = next(auth);
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen names the photo's file in EXTRA_OUTPUT. The test writes a file with that last
        // path segment as its name in the screen's external pictures directory.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File shot = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write("photo".getBytes("UTF-8"));
        }
        // The result carries no intent because the photo sits in the output file. The camera
        // screen's own result is then passed on to the certification screen.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        deliverResult(auth, screen);
    }

    /**
     * Builds a contact of CUS0001 that is neither primary nor certified, for tests that need one
     * more contact on that customer.
     */
    private static JsonObject contact(String code, String name, String tel) {
        JsonObject o = new JsonObject();
        o.addProperty("contactCode", code);
        o.addProperty("contactName", name);
        o.addProperty("contactTel", tel);
        o.addProperty("customerCode", "CUS0001");
        o.addProperty("custName", "上海建工一建");
        o.addProperty("firstContract", "0");
        o.addProperty("userAuthStatus", 0);
        return o;
    }
}
