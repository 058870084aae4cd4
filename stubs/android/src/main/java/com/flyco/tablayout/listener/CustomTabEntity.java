// Replacement for FlycoTabLayout's (com.flyco.tablayout) tab entity: the title and the icons
// (drawable ids, 0 for none) of one tab of a CommonTabLayout.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
