/*
 * Holds one menu row's data. The icon is resolved from its resource id when the item is built, and
 * RightTitlePopup reads the public fields directly.
 */
package com.torrilin.torrilin.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One row of a RightTitlePopup: title, icon and an optional action code.
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;
    private String mActionCode;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        // Id 0 means no icon, and the popup then draws the row without a compound drawable.
        this.mDrawable = drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * The three-argument constructor leaves the action code null.
     */
    public ActionItem(Context context, CharSequence title, String actionCode, int drawableId) {
        this(context, title, drawableId);
        this.mActionCode = actionCode;
    }

    public String getActionCode() {
        return mActionCode;
    }
}
