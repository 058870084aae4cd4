/*
 * Tests attaching a photo to a new 来款 created from order DD0001. A generated JPEG is returned as
 * the picker's result, then previewed and saved to external storage. The rest of the form is
 * filled in and the record is submitted. The test then follows the server's data from the new
 * charge, to its file group, to the image, to the stored bytes, to prove that the photo was
 * uploaded with the record.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.charge.ChargeAddActivity;
import com.torrilin.torrilin.ui.main.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Picking a photo, previewing and saving it, and uploading it with the record (a new 来款 of an order). */
public class PhotoTest extends CoreTest {

    /**
     * Writes a 60x40 single-colour bitmap as a JPEG at quality 90 into the cache directory. This
     * gives the picker result a real, non-empty file to point at.
     */
    private static File photo() throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 136, 229));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void aPickedPhotoIsPreviewedSavedAndUploadedWithTheRecord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity orders = openFunction("订单");
        waitText(orders, "订单号：DD0001");
        tapRow(orders.getWindow().getDecorView(), "订单号：DD0001", R.id.layout_order);
        Activity order = next(orders);
        more(order, "新建来款");
        ChargeAddActivity charge = next(order);

        // pick: the add cell opens the picker, which answers with one photo
        RecyclerView grid = (RecyclerView) charge.findViewById(R.id.rv_image);
        // Before any photo is picked, the grid's first cell is the add cell that opens the picker.
        row(grid, 0).performClick();
        // The wait uses peekStarted(), so the intent is still there for started() to consume. That
        // intent is then the request that receiveResult answers.
        waitFor("the picker", () -> peekStarted() != null);
        Intent request = started();
        shadowOf(charge).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitFor("the picked photo", () -> ((BaseQuickAdapter) grid.getAdapter()).getData().size() == 1);

        // preview and save
        row(grid, 0).performClick();
        Activity preview = next(charge);
        assertTrue(preview instanceof PhotoViewActivity);
        tap(preview, "保存");
        tapInDialog("确定");
        waitToast("保存成功");
        // A non-empty file in this directory proves that saving wrote the picked photo out, since
        // only one photo exists.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "torrilin").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // the rest of the form, then upload with the record
        click(charge, R.id.layout_charge_date);
        tapInDialog("确定");
        ((EditText) charge.findViewById(R.id.layout_report_account).findViewById(R.id.et_right)).setText("3600");
        click(charge, R.id.layout_charge_type);
        Activity types = next(charge);
        waitText(types, "微信");
        tap(types, "微信");
        // Picking a type may close the list on its own. The confirm button is clicked only if the
        // list is still open.
        if (!types.isFinishing()) {
            click(types, R.id.btn_confirm);
        }
        click(charge, R.id.btn_submit);
        waitFor("the saved record", charge::isFinishing);

        JsonObject created = null;
        for (JsonObject c : server.store().list("charges")) {
            // The record being created is the DD0001 charge that is not LK0001. If there are
            // several, the loop keeps the last one.
            if ("DD0001".equals(c.get("orderCode").getAsString()) && !"LK0001".equals(c.get("payreqCode").getAsString())) {
                created = c;
            }
        }
        // The 微信 choice made above must be stored as payType 2.
        assertEquals("2", created.get("payType").getAsString());
        String fileId = created.get("paymentImg").getAsString();
        JsonObject group = server.store().get("fileGroups", fileId);
        assertEquals(1, group.getAsJsonArray("ids").size());
        JsonObject image = server.store().get("images", group.getAsJsonArray("ids").get(0).getAsString());
        String path = image.get("path").getAsString();
        // The image path is cut after "/files/". The +7 is that marker's length, so
        // ".../files/abc.jpg" gives "abc.jpg", the key the store holds the bytes under.
        assertTrue(server.store().file(path.substring(path.indexOf("/files/") + 7)).bytes.length > 0);
    }
}
