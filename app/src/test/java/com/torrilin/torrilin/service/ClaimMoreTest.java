/*
 * Robolectric tests of claims. filledClaim opens a new claim from the 索赔 list and picks SB0001 on
 * a search screen. It waits for the order DD0001 to fill in, then enters an amount, a reason and
 * one photo. Two tests reuse that form, one to submit it and one to open its first photo. A third
 * test seeds a claim and uploads a paper claim photo on a separate screen.
 */
package com.torrilin.torrilin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.claim.ClaimActivity;
import com.torrilin.torrilin.ui.main.PhotoViewActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

import org.junit.Test;

/** 索赔 (claims) sent in full, and their photos viewed. */
public class ClaimMoreTest extends ServiceTest {

    @Test
    public void aClaimWithDeviceAmountReasonAndPhotoIsSaved() {
        ClaimActivity claim = filledClaim();
        click(claim, R.id.button_submit);
        // The wait ends once the claims list is no longer empty, and its first entry is taken as
        // the claim just saved.
        waitFor("the claim saved", () -> !server.store().list("claims").isEmpty());
        JsonObject saved = server.store().list("claims").get(0);
        assertEquals("SB0001", saved.get("devCode").getAsString());
        assertEquals("DD0001", saved.get("orderCode").getAsString());
        assertEquals("护栏撞弯", saved.get("claimDesc").getAsString());
        assertEquals(1, saved.getAsJsonArray("filePath").size());
    }

    @Test
    public void tappingAClaimPhotoOpensTheViewer() {
        ClaimActivity claim = filledClaim();
        RecyclerView grid = claim.findViewById(R.id.pic_recycler_view);
        // The grid's first cell holds the added photo, and tapping its picture opens the viewer
        // with a list of URLs.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_picture).performClick();
        idle();
        PhotoViewActivity view = next(claim);
        assertTrue(view.getIntent().getStringArrayListExtra("urls").get(0).startsWith("file://"));
    }

    @Test
    public void thePaperClaimIsUploadedApartFromThePhotos() {
        seed("claims", "{claimCode:'SP0001',status:20,statusName:'待确认',approvalStatus:5,devCode:'SB0001',orderCode:'DD0001',"
                + "customerCode:'CUS0001',customerName:'上海建工一建',claimMoney:'500',claimDesc:'护栏撞弯',"
                + "filePath:['http://api.gateway.example/files/APP/claim/p1.jpg'],orderCreateBy:'U001',"
                + "createBy:'U001',createName:'张经理',createDate:'2024-04-06 10:00:00'}");
        ClaimActivity claim = tapRow(openFunction("索赔"), "SP0001");
        // The seeded claim's single photo must be shown before the upload screen is opened.
        waitFor("the claim's photo", () -> rowCount(claim, R.id.pic_recycler_view) == 1);
        tapText(claim, "上传资料");
        Activity upload = next(claim);
        addPhoto(upload, R.id.recycler_view);
        click(upload, R.id.button_submit);
        waitFor("the paper claim uploaded", upload::isFinishing);
        JsonObject saved = server.store().get("claims", "SP0001");
        // After the upload the status reads 30. The new photo goes into addedFilePath, while
        // filePath keeps its one seeded photo.
        assertEquals(30, saved.get("status").getAsInt());
        assertEquals(1, saved.getAsJsonArray("filePath").size());
        assertEquals(1, saved.getAsJsonArray("addedFilePath").size());
    }

    private ClaimActivity filledClaim() {
        Activity list = openFunction("索赔");
        click(list, R.id.iv_contact_create);
        ClaimActivity claim = next(list);
        click(claim, R.id.item_device_code);
        Activity search = next(claim);
        // The device's order is filled in from the search result, so waiting for DD0001 confirms
        // the pick has come back.
        tapText(search, "SB0001");
        returnTo(claim, search);
        waitForText(claim, "DD0001");
        ((ItemLayout) claim.findViewById(R.id.item_claim_price)).setText("500");
        ((EditText) claim.findViewById(R.id.et_claim_reason)).setText("护栏撞弯");
        addPhoto(claim, R.id.pic_recycler_view);
        return claim;
    }
}
