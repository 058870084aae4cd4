/*
 * Builds its vertical row container once, in the constructor. addAction appends the item to
 * mActionItems and a TextView row to the container in the same order, so a row's index is its
 * item's index. cleanAction empties both together. show does nothing while there are no items. The
 * click listener is read when a row is tapped, so it can be set before or after rows are added.
 */
package com.torrilin.torrilin.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar's "more" menu: a popup list of ActionItems shown under its anchor. A tap closes
 * the popup and reports the item and its position.
 */
public class RightTitlePopup extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mListView;
    /**
     * Kept in step with mListView's children, so mActionItems.get(position) is the tapped row's
     * item.
     */
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public RightTitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        mListView = new LinearLayout(context);
        mListView.setOrientation(LinearLayout.VERTICAL);
        mListView.setBackgroundColor(Color.WHITE);
        setContentView(mListView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        // Together with the non-null background set below, this lets a touch outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(ActionItem action) {
        if (action == null) {
            return;
        }
        mActionItems.add(action);
        // The index is captured once, when the row is added: the third add gets 2. After
        // cleanAction, numbering restarts at 0.
        final int position = mActionItems.size() - 1;
        TextView row = new TextView(mContext);
        int pad = dp(12);
        row.setPadding(pad, pad, dp(20), pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(Color.parseColor("#333333"));
        row.setText(action.mTitle);
        if (action.mDrawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set here to
            // a 20 dp square.
            action.mDrawable.setBounds(0, 0, dp(20), dp(20));
            row.setCompoundDrawables(action.mDrawable, null, null, null);
            row.setCompoundDrawablePadding(dp(8));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the listener can open another screen or popup without this
                // one still showing.
                dismiss();
                // Without a listener, a tap only closes the popup.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        mListView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void cleanAction() {
        mActionItems.clear();
        mListView.removeAllViews();
    }

    public void show(View anchor) {
        if (mActionItems.isEmpty()) {
            return;
        }
        // Gravity.END lines the popup's end edge up with the anchor's end edge.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    private int dp(int value) {
        // Converts dp to pixels for the current density, truncating: at density 3.0, dp(12) is 36
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
