/*
 * Shows short messages in a custom toast layout, wrapping each Toast in a MyToast whose show
 * methods set the gravity, put the text into the layout's message view and display it. The static
 * helpers build a fresh Toast through init on every call and return the wrapper, so callers can
 * later cancel it or change its duration or position. Every type value currently gets the same
 * layout, because the switch in init has only a default branch.
 */
package com.solmeren.widget.toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solmeren.base.R;

public class ToastUtil {
    // 普通样式
    public static final int TOAST_TYPE_NORMAL = 0;
    // loading
    public static final int TOAST_TYPE_LOADING = 1;

    private ToastUtil() {
    }

    public static MyToast init(Context context) {
        return init(context, TOAST_TYPE_NORMAL);
    }

    public static MyToast init(Context context, int type) {
        Toast sToast = new Toast(context);
        LinearLayout linearLayout;
        switch (type) {
            default:
                // Every type, TOAST_TYPE_NORMAL included, reaches this default branch and inflates
                // view_loading_toast.
                linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_loading_toast, null);
                break;
        }

        sToast.setView(linearLayout);
        // Short duration by default; longShow raises it to LENGTH_LONG before showing.
        sToast.setDuration(Toast.LENGTH_SHORT);

        return new MyToast(sToast, linearLayout, type);
    }

    public static MyToast show(Context context, CharSequence msg) {
        return show(context, msg, TOAST_TYPE_NORMAL);
    }

    public static MyToast show(Context context, CharSequence msg, int type) {
        MyToast toast = init(context);
        toast.show(msg);
        return toast;
    }

    public static MyToast longShow(Context context, CharSequence msg) {
        MyToast toast = init(context);
        // Set before show, because show hands the Toast's current duration to the system.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show(msg);
        return toast;
    }


    public static MyToast showLoading(Context context, CharSequence msg) {
        MyToast toast = init(context, TOAST_TYPE_LOADING);
        toast.showAsCenter(msg);
        return toast;
    }


    public static class MyToast {
        private final Toast sToast;
        private final TextView sMsgTv;
        private final LinearLayout linearLayout;
        private final int type;

        public MyToast(Toast sToast, LinearLayout linearLayout, int type) {
            this.sToast = sToast;
            this.linearLayout = linearLayout;
            // The layout must contain tv_toast_msg; otherwise sMsgTv is null and every show method
            // fails at setText.
            this.sMsgTv = linearLayout.findViewById(R.id.tv_toast_msg);
            this.type = type;
        }

        public MyToast showAsTop(CharSequence msg) {
            // The offset is 70dp from the top edge converted to pixels for this screen, e.g. 70 ×
            // density 3.0 = 210 px.
            sToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(sMsgTv.getContext(), 70));
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast showAsBottom(CharSequence msg) {
            sToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(sMsgTv.getContext(), 70));
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast showAsCenter(CharSequence msg) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast show(CharSequence msg) {
            // Like showAsCenter, plain show centres the toast instead of using the system's
            // default position.
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast setDuration(int duration) {
            sToast.setDuration(duration);
            return this;
        }

        public void cancel() {
            sToast.cancel();
        }

        public MyToast setGravity(int gravity, int xOffset, int yOffset) {
            sToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }
    }

    private static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 70dp at
        // density 2.625 gives 183.75, returned as 183.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

}
