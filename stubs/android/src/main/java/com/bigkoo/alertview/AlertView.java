// Replacement for the AlertView library (com.bigkoo.alertview): an iOS-style alert (Style.Alert,
// a centred box) or action sheet (Style.ActionSheet, a bottom panel) with a title, a message,
// destructive buttons (red), other buttons and a cancel button, shown in a full-screen Dialog
// built in code. A tap on a button dismisses it and reports the button's position to the
// listener: destructive buttons count from 0, then the others; cancel is CANCELPOSITION (-1).
// A tap on the dimmed area outside dismisses it without a report.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    public static final int CANCELPOSITION = -1;

    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_OTHER = 0xFF007AFF;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> destructive = new ArrayList<>();
    private final List<String> others = new ArrayList<>();
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private Dialog dialog;

    private AlertView(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.msg = builder.message;
        this.cancel = builder.cancelText;
        if (builder.destructive != null) {
            destructive.addAll(Arrays.asList(builder.destructive));
        }
        if (builder.others != null) {
            others.addAll(Arrays.asList(builder.others));
        }
        this.style = builder.style == null ? Style.Alert : builder.style;
        this.onItemClickListener = builder.onItemClickListener;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String cancelText;
        private String[] destructive;
        private String[] others;
        private Style style;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    private View line() {
        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private TextView button(String text, int color, final int position) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return view;
    }

    private void addHeader(LinearLayout panel) {
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(context);
            t.setText(title);
            t.setTextColor(COLOR_TEXT);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, style == Style.Alert ? 18 : 14);
            t.setGravity(Gravity.CENTER);
            t.setPadding(dp(16), dp(14), dp(16), TextUtils.isEmpty(msg) ? dp(14) : dp(4));
            panel.addView(t);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView m = new TextView(context);
            m.setText(msg);
            m.setTextColor(0xFF666666);
            m.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            m.setGravity(Gravity.CENTER);
            m.setPadding(dp(16), dp(4), dp(16), dp(14));
            panel.addView(m);
        }
    }

    private View buildContent() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(rounded());
        addHeader(box);

        List<TextView> buttons = new ArrayList<>();
        int position = 0;
        for (String d : destructive) {
            buttons.add(button(d, COLOR_DESTRUCTIVE, position++));
        }
        for (String o : others) {
            buttons.add(button(o, COLOR_OTHER, position++));
        }
        TextView cancelButton = cancel == null ? null : button(cancel, COLOR_OTHER, CANCELPOSITION);

        if (style == Style.ActionSheet) {
            LinearLayout items = new LinearLayout(context);
            items.setOrientation(LinearLayout.VERTICAL);
            for (TextView b : buttons) {
                if (box.getChildCount() > 0 || items.getChildCount() > 0) {
                    items.addView(line());
                }
                items.addView(b);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(items);
            box.addView(scroll);
            panel.addView(box);
            if (cancelButton != null) {
                cancelButton.getPaint().setFakeBoldText(true);
                cancelButton.setBackground(rounded());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(8);
                panel.addView(cancelButton, lp);
            }
            FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            plp.setMargins(dp(10), dp(10), dp(10), dp(10));
            root.addView(panel, plp);
        } else {
            // Alert: two buttons side by side (cancel first), more than two stacked.
            if (cancelButton != null) {
                buttons.add(0, cancelButton);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(buttons.size() <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (TextView b : buttons) {
                if (row.getOrientation() == LinearLayout.VERTICAL) {
                    row.addView(line());
                    row.addView(b);
                } else {
                    row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            if (row.getOrientation() == LinearLayout.HORIZONTAL) {
                box.addView(line());
            }
            box.addView(row);
            panel.addView(box);
            FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(
                    dp(280), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(panel, plp);
        }
        return root;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // In this stub the alert is a plain Dialog that appears and, in dismiss, closes at once.
        // The AlertView library instead adds its views to the activity's content view and animates
        // them in and out. So here the alert is reached through the window's dialogs and never
        // sits in the activity's own view tree.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
