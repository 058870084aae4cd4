/*
 * Fragments come from the list, with a null list giving 0 pages. Each title is read from the array
 * by position, and "" is used when the array is null or too short.
 */
package com.torrilin.torrilin.adapter.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments with one title per page (read by a sliding tab layout).
 */
public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private String[] mTitles;

    public OrderPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With titles {"A", "B"}, position 2 gives "".
        return mTitles == null || position >= mTitles.length ? "" : mTitles[position];
    }
}
