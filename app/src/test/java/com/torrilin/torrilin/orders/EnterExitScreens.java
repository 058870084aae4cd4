package com.torrilin.torrilin.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.taobao.hybridstackmanager.FlutterWrapperActivity;
import com.torrilin.torrilin.ui.enterexit.DevEnterExitDetailActivity;

import java.util.HashMap;

import io.flutter.view.FlutterView;

/** Helpers of the entry/exit job tests: sheets set up as other users leave them, and the way in through Flutter. */
abstract class EnterExitScreens extends OrderScreens {
    static final String STAFF = "13800000002";
    static final String STAFF_PASSWORD = "888888";

    /** DD0002 (1 × 10米剪叉 still to enter), signed. */
    protected void signedOrder() {
        record("orders", "DD0002").addProperty("status", 30);
    }

    /** An entry sheet of one 10米剪叉 for DD0002, sent by the manager (U001); returns its code. */
    protected String entrySent() throws Exception {
        signedOrder();
        JsonObject answer = api(PHONE, "POST", "/api-ser/api/ser/enter/createDevEnter", "{\"orderCode\":\"DD0002\","
                + "\"planQuitDate\":\"2031-01-10 09:00\",\"balanceType\":\"1\",\"remarks\":\"\",\"storeCode\":\"ST001\","
                + "\"serDevEnterDemandList\":[{\"orderDevCode\":\"OD0002\",\"num\":1,\"addNum\":0,\"type\":0}]}");
        return answer.get("data").getAsString();
    }

    /** The entry sheet, approved by the store manager. */
    protected String entryApproved() throws Exception {
        String code = entrySent();
        api(PHONE, "POST", "/api-wfe/api/proc/submitAuditInst", "{\"bizNo\":\"" + code + "\",\"status\":\"1\",\"comment\":\"\"}");
        return code;
    }

    /** The approved entry sheet assigned to the engineer with {@code userCode}. */
    protected String entryAssigned(String userCode) throws Exception {
        String code = entryApproved();
        api(PHONE, "POST", "/api-ser/api/ser/enter/enterAssign", "{\"devEnterCode\":\"" + code + "\",\"assignCode\":\"" + userCode + "\"}");
        return code;
    }

    /** The approved entry sheet, assigned to the manager (U001), who took it on. */
    protected String entryAccepted() throws Exception {
        String code = entryAssigned("U001");
        api(PHONE, "POST", "/api-ser/api/ser/enter/enterAccept", "{\"devEnterCode\":\"" + code + "\",\"status\":\"1\"}");
        return code;
    }

    /** An exit sheet of one of DD0001's two rented 8米剪叉, sent by the manager; returns its code. */
    protected String exitSent() throws Exception {
        JsonObject answer = api(PHONE, "POST", "/api-ser/api/ser/exit/serDevExitAdd", "{\"orderCode\":\"DD0001\","
                + "\"planQuitDate\":\"2031-01-10 09:00\",\"storeCode\":\"ST001\","
                + "\"serDevExitDemand\":[{\"orderDevCode\":\"OD0001\",\"num\":1}]}");
        return answer.get("data").getAsString();
    }

    /** The Flutter view of a screen (the home screen's board, a Flutter page). */
    protected static FlutterView flutterView(View v) {
        if (v instanceof FlutterView) {
            return (FlutterView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                FlutterView f = flutterView(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Calls {@code method} on the Flutter page {@code page}'s channel as its Dart code would; returns the reply. */
    protected static FlutterView.Reply dart(Activity page, String channel, String method, Object args) {
        FlutterView view = page instanceof FlutterWrapperActivity ? ((FlutterWrapperActivity) page).getFlutterView()
                : flutterView(page.getWindow().getDecorView());
        FlutterView.Reply reply = view.invokeMethod(channel, method, args);
        idle();
        return reply;
    }

    protected static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Home → 进退场 → (the 退场 tab) → the sheet's row, which opens its Flutter page; the page asks for the native
     * detail ("goToArenaDetail"), as its Dart code does. Returns the native detail, loaded.
     */
    protected DevEnterExitDetailActivity openSheet(String code, boolean exit) {
        Activity list = openFunction("进退场");
        return openSheet(list, code, exit);
    }

    /** As {@link #openSheet(String, boolean)} for an entry sheet, logged in as the service engineer. */
    protected DevEnterExitDetailActivity openSheetAsStaff(String code) {
        Activity home = login(STAFF, STAFF_PASSWORD);
        waitFor("the function grid", () -> findText(home.getWindow().getDecorView(), "进退场") != null);
        tap(findText(home.getWindow().getDecorView(), "进退场"));
        return openSheet(next(home), code, false);
    }

    protected DevEnterExitDetailActivity openSheet(Activity list, String code, boolean exit) {
        if (exit) {
            tap(findText(list.findViewById(com.torrilin.torrilin.R.id.dev_enter_exit_ctl_layout), "退场"));
        }
        pickRow(list, code);
        FlutterWrapperActivity page = next(list);
        int asked = count("GET /api-ser/api/ser/buttonPermission/get");
        dart(page, "znlh_flutter_method", "goToArenaDetail", map("enterExitCode", code, "arenaType", exit ? "1" : "0"));
        DevEnterExitDetailActivity detail = next(page);
        waitFor("the sheet " + code, () -> count("GET /api-ser/api/ser/buttonPermission/get") > asked);
        waitShown(detail, code);
        return detail;
    }
}
