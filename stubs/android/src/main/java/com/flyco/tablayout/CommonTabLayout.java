// Replacement for FlycoTabLayout's CommonTabLayout: tabs (title, selected/unselected icon) from a
// list of CustomTabEntity, with badges; see TabStripLayout. No underline when the tabs have icons.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStripLayout {

    private boolean mHasIcons;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        clearTabs();
        mHasIcons = false;
        for (CustomTabEntity entity : tabEntities) {
            addTab(entity.getTabTitle(), entity.getTabSelectedIcon(), entity.getTabUnselectedIcon());
            mHasIcons |= entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
        }
        if (mCurrentTab >= getTabCount()) {
            mCurrentTab = 0;
        }
        updateTabStyles();
    }

    @Override
    protected boolean showIndicator() {
        // When any tab has an icon, this stub draws no underline; in FlycoTabLayout the underline
        // does not depend on icons.
        return !mHasIcons;
    }
}
