/*
 * Checks the app's update offer against the test server. announce rewrites the version in the
 * server store's appVersion section. The tests then launch the app and either wait for an offer
 * dialog naming that version or make sure none appears. The middle test checks the download
 * checker on its own.
 */
package com.torrilin.torrilin.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrilin.stubserver.Store;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.LoginActivity;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.widget.update.MyFileChecker;

import org.junit.Test;
import org.lzh.framework.updatepluginlib.model.Update;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The update check on the login screen and on the home screen. */
public class UpdateTest extends CoreTest {

    /** Sets the version the server announces (the seed's appVersion section). */
    private void announce(String version) throws Exception {
        // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke call
        // extras whatever its access. If appVersion were absent, getAsJsonObject would return null
        // and the next line would throw.
        java.lang.reflect.Method extras = Store.class.getDeclaredMethod("extras");
        extras.setAccessible(true);
        JsonObject v = ((JsonObject) extras.invoke(server.store())).getAsJsonObject("appVersion");
        v.addProperty("version", version);
    }

    private Dialog offer(String version) {
        // The text is matched whole: 发现新版本, one space, then the version. An offer for any other
        // version keeps the wait going.
        waitFor("the update offer", () -> dialog() != null && findText(dialog().getWindow().getDecorView(),
                "发现新版本 " + version) != null);
        return dialog();
    }

    @Test
    public void aNewerVersionIsOfferedAtLoginAndOnHome() throws Exception {
        announce("1.0.1");
        LoginActivity login = (LoginActivity) launch();
        offer("1.0.1");
        tapInDialog("以后再说");
        assertNull(dialog());

        ((EditText) login.findViewById(R.id.et_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        click(login, R.id.tv_login);
        waitFor("home", login::isFinishing);
        // Clears Robolectric's record of shown dialogs, so the offer found on the home screen
        // cannot be the one already dismissed at login.
        ShadowDialog.reset();
        Activity home = next(login);
        assertTrue(home instanceof MainActivity);
        assertNotNull(offer("1.0.1"));
    }

    @Test
    public void aPackageNotYetDownloadedIsNotTakenAsComplete() {
        Update update = new Update();
        update.setVersionName("1.0.1");
        MyFileChecker checker = new MyFileChecker();
        // Nothing is written at this path beforehand, so the check before downloading must report
        // that the download is still needed.
        checker.attach(update, new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk"));
        assertFalse(checker.onCheckBeforeDownload());
    }

    @Test
    public void theInstalledVersionIsNotOffered() throws Exception {
        announce("1.0.0");
        launch();
        waitFor("the version check", () -> requested("GET", "/api-sso/api/v1/version/get"));
        // The pause gives the reply to the version request time to be handled. Asserting right
        // after the request could pass before a dialog had any chance to show.
        Thread.sleep(300);
        waitFor("a quiet screen", () -> true);
        assertNull(dialog());
    }
}
