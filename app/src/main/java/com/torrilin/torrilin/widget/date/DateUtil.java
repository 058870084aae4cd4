package com.torrilin.torrilin.widget.date;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class DateUtil {
    private static DatePicker mDatePicker;
    private static TimePickerView mTimePickerView;
    private static Activity mDateActivity;
    private static Activity mTimeActivity;
    private static OnTimeSelectListener mTimeListener;

    /**
     * The picker is kept in a static field. Later calls with the same activity return that same
     * instance; a different activity gets a new picker.
     */
    public static DatePicker init(Activity activity) {
        if (mDatePicker == null || mDateActivity != activity) {
            mDateActivity = activity;
            mDatePicker = new DatePicker(activity);
            mDatePicker.setCanceledOnTouchOutside(true);
            mDatePicker.setUseWeight(true);
            mDatePicker.setContentPadding(ConvertUtils.toPx(activity, 10), 0);
            mDatePicker.setTopPadding(ConvertUtils.toPx(activity, 5));
            // The range and initial selection here apply only when a picker is created.
            mDatePicker.setRangeEnd(2111, 1, 11);
            mDatePicker.setRangeStart(1900, 8, 29);
            mDatePicker.setSelectedItem(2018, 3, 14);
            mDatePicker.setResetWhileWheel(false);
        }

        return mDatePicker;
    }

    public static TimePickerView initTimePickerView(Activity activity, OnTimeSelectListener listener) {
        if (mTimePickerView == null || mTimeActivity != activity || mTimeListener != listener) {
            mTimeActivity = activity;
            mTimeListener = listener;
            // Columns are year, month, day, hour and minute; seconds are hidden. The view is
            // rebuilt when a different activity or listener is passed.
            mTimePickerView = new TimePickerBuilder(activity, listener)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .build();
        }
        return mTimePickerView;
    }
}
