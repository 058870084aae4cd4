package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrilin.torrilin.AppTest;

import org.robolectric.RuntimeEnvironment;

/** Helpers the CRM job tests share: lists, rows, typing, the activity the app opened. */
public abstract class CrmTest extends AppTest {

    /** Lays out a list (the paused looper draws no frames) so its rows exist. */
    protected static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The rows of data a list shows (without a load-more footer). */
    protected static int count(RecyclerView rv) {
        RecyclerView.Adapter a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getData().size() : a == null ? 0 : a.getItemCount();
    }

    /** The view {@code id} in row {@code pos} of the list. */
    protected static View row(RecyclerView rv, int pos, int id) {
        laidOut(rv);
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, vh);
        View v = id == 0 ? vh.itemView : vh.itemView.findViewById(id);
        assertNotNull("no view in row " + pos, v);
        return v;
    }

    /** Taps the view {@code id} in row {@code pos}. */
    protected static void tapRow(RecyclerView rv, int pos, int id) {
        row(rv, pos, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps tab {@code i} of a tab bar as a user would. */
    protected static void tapTab(com.flyco.tablayout.CommonTabLayout tabs, int i) {
        ((View) tabs.getTitleView(i).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list {@code id} inside fragment {@code page} of a screen's pager. */
    protected static RecyclerView pageList(android.support.v4.app.FragmentActivity a, int page, int id) {
        return (RecyclerView) page(a, page).findViewById(id);
    }

    /** The view of fragment {@code page} of a screen's pager. */
    protected static View page(android.support.v4.app.FragmentActivity a, int page) {
        android.support.v4.view.ViewPager pager = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && pager == null) {
                pager = (android.support.v4.view.ViewPager) f.getView().getParent();
            }
        }
        assertNotNull("no pages", pager);
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        assertNotNull("page " + page + " has no view", f.getView());
        return f.getView();
    }

    /** Taps the button or row showing {@code label} in the dialog shown last (action sheets, alerts). */
    protected static void tapInDialog(String label) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label + " in the dialog", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text a form row (ItemLayout, InputRelativeLayout, SelectRelativeLayout, ShowRelativeLayout...) shows. */
    protected static String item(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no row " + a.getResources().getResourceEntryName(id), v);
        if (v instanceof com.torrilin.torrilin.widget.item.ShowRelativeLayout) {
            return ((com.torrilin.torrilin.widget.item.ShowRelativeLayout) v).getRightTextView().getText().toString();
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        try {
            return (String) v.getClass().getMethod("getText").invoke(v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into an ItemLayout / InputRelativeLayout row (or a plain EditText). */
    protected static void fill(Activity a, int id, String s) {
        View v = a.findViewById(id);
        if (v instanceof com.torrilin.torrilin.widget.item.ItemLayout) {
            ((com.torrilin.torrilin.widget.item.ItemLayout) v).getEtRight().setText(s);
        } else if (v instanceof com.torrilin.torrilin.widget.item.InputRelativeLayout) {
            ((com.torrilin.torrilin.widget.item.InputRelativeLayout) v).getRightET().setText(s);
        } else {
            ((EditText) v).setText(s);
        }
    }

    /** From the screen {@code from}: taps the picker row {@code id}, waits for its list and picks {@code label}. */
    protected void pick(Activity from, int id, int rowId, String label) {
        click(from, id);
        Activity picker = next(from);
        RecyclerView rv = (RecyclerView) picker.findViewById(com.torrilin.torrilin.R.id.recycler_view);
        waitFor(label + " in the picker", () -> {
            laidOut(rv);
            return findText(rv, label) != null;
        });
        View cell = findText(rv, label);
        int pos = rv.getChildAdapterPosition(rv.findContainingItemView(cell));
        tapRow(rv, pos, rowId);
        if (!picker.isFinishing()) {
            click(picker, com.torrilin.torrilin.R.id.btn_confirm);
        }
    }

    /** A finger lifted on view {@code id} (rows that act on touch, not click). */
    protected static void touch(Activity a, int id) {
        android.view.MotionEvent up = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0);
        a.findViewById(id).dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the date picker shown last: moves the year {@code years} on and confirms. */
    protected static void pickYearAhead(int years) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = firstOf(d.getWindow().getDecorView(), android.widget.NumberPicker.class);
        year.setValue(year.getValue() + years);
        tapInDialog("确定");
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V firstOf(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return (V) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the row showing {@code text} in a list, or -1. */
    protected static int rowOf(RecyclerView rv, String text) {
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (findText(rv.getChildAt(i), text) != null) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return -1;
    }

    /** From the start: the customer list (下次回访 order) and the hub of the customer named {@code name}. */
    protected com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity openHub(String name) {
        customerList = openFunction("客户");
        return reopenHub(name);
    }

    /** The customer list opened by {@link #openHub}. */
    protected com.torrilin.torrilin.ui.customer.CustomerListActivity customerList;

    /** Back on the customer list: opens the hub of {@code name} again. */
    protected com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity reopenHub(String name) {
        com.torrilin.torrilin.ui.customer.CustomerListActivity list = customerList;
        RecyclerView rows = pageList(list, 0, com.torrilin.torrilin.R.id.rv);
        waitFor("customer list", () -> rowOf(rows, name) >= 0);
        tapRow(rows, rowOf(rows, name), com.torrilin.torrilin.R.id.layout_customer);
        com.torrilin.torrilin.ui.customer.CustomerInfomationActivtity hub = next(list);
        waitFor("hub", () -> name.equals(text(hub, com.torrilin.torrilin.R.id.tv_company_name)));
        return hub;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void deliverResult(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity f = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), f.getResultCode(), f.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends finished screens as Android would once they have left (after their exit transition, while loads
     * already answered are delivered): pause, stop, destroy (their onDestroy runs).
     */
    protected static void destroyFinished(Activity... screens) {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity a : screens) {
            assertTrue(a.getLocalClassName() + " is still open", a.isFinishing());
            in.callActivityOnPause(a);
            in.callActivityOnStop(a);
            in.callActivityOnDestroy(a);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app asked to start another activity. */
    protected static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
