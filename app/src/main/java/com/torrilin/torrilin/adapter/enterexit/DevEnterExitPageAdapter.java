/*
 * The page count comes from the fragment list alone, with null giving 0. Titles are looked up by
 * position, so the title array may be shorter than the list or null.
 */
package com.torrilin.torrilin.adapter.enterexit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the entry/exit list screen: one fragment per tab, titled from the given array.
 */
public class DevEnterExitPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public DevEnterExitPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the index stays in range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, the third tab's title is "".
        return mTitles != null && position < mTitles.length ? mTitles[position] : "";
    }
}
