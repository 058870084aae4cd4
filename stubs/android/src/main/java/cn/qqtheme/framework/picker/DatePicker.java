// Replacement for WheelPicker's (cn.qqtheme.framework) DatePicker: a year/month/day picker shown in
// a bottom Dialog (the platform DatePicker in spinner mode) kept inside the set range and starting
// at the selected date; the padding and weight options lay out its content.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker {

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight;
    private int contentLeftRight;
    private int contentTopBottom;
    private int topPadding;
    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private int year = -1;
    private int month;
    private int day;
    private boolean resetWhileWheel = true;
    private Dialog dialog;
    private android.widget.DatePicker picker;

    public DatePicker(Activity activity) {
        this.activity = activity;
        rangeStart.clear();
        rangeStart.set(2010, Calendar.JANUARY, 1);
        rangeEnd.clear();
        rangeEnd.set(2020, Calendar.DECEMBER, 31);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Columns share the width evenly. */
    public void setUseWeight(boolean useWeight) {
        // In the library each wheel column gets an equal weight. Here the flag only stretches the
        // whole platform picker to the dialog's width, and the platform decides the column widths.
        this.useWeight = useWeight;
    }

    public void setContentPadding(int leftRight, int topBottom) {
        this.contentLeftRight = leftRight;
        this.contentTopBottom = topBottom;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Month is 1-12. */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        rangeStart.clear();
        rangeStart.set(startYear, startMonth - 1, startDay);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        rangeEnd.clear();
        rangeEnd.set(endYear, endMonth - 1, endDay, 23, 59, 59);
    }

    /** Month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Whether turning the year resets month and day to the first ones. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /**
     * The library's popup has a header with cancel and confirm buttons and passes the picked date
     * to a listener. This stub shows only the spinner, so no choice is reported back.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        picker = new android.widget.DatePicker(activity);
        picker.setCalendarViewShown(false);
        picker.setMinDate(rangeStart.getTimeInMillis());
        picker.setMaxDate(rangeEnd.getTimeInMillis());
        Calendar start = Calendar.getInstance();
        if (year > 0) {
            start.clear();
            start.set(year, month - 1, day);
        }
        if (start.before(rangeStart)) start = rangeStart;
        if (start.after(rangeEnd)) start = rangeEnd;
        picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                new android.widget.DatePicker.OnDateChangedListener() {
                    private int lastYear = -1;

                    @Override
                    public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                        if (resetWhileWheel && lastYear != -1 && y != lastYear && (m != 0 || d != 1)) {
                            lastYear = y;
                            view.updateDate(y, 0, 1);
                            return;
                        }
                        lastYear = y;
                    }
                });
        LinearLayout content = new LinearLayout(activity);
        content.setBackgroundColor(Color.WHITE);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(contentLeftRight, topPadding + contentTopBottom, contentLeftRight, contentTopBottom);
        content.addView(picker, new LinearLayout.LayoutParams(
                useWeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
