/*
 * Feeds a ViewPager from a list of TabItem entries, each giving the page fragment and its tab
 * title. The page count follows the list size and is zero when the list is null.
 */
package com.torrilin.torrilin.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrilin.torrilin.common.TabItem;

import java.util.List;

public class TabPageAdapter extends FragmentPagerAdapter {

    private List<TabItem> mTabItems;

    public TabPageAdapter(FragmentManager fragmentManager, List<TabItem> tabItems) {
        super(fragmentManager);
        this.mTabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A null entry, or an entry without a fragment, makes this return null.
        if(mTabItems.get(position) != null){
            if(mTabItems.get(position).getFragment() != null){
                fragment = mTabItems.get(position).getFragment();
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabItems != null ? mTabItems.size() : 0;
    }

    /**
     * 此方法与Tablayout结合时很重要，产生的tab title 由此方法得到
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null title yields an empty string, so every tab still gets a CharSequence.
        return mTabItems.get(position).getTitle() == null ? "" : mTabItems.get(position).getTitle();
    }
}
