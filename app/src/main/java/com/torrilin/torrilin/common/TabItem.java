/*
 * Holds a tab's title, optional icon resource id and fragment, all replaceable through setters.
 */
package com.torrilin.torrilin.common;

import android.support.v4.app.Fragment;

public class TabItem {

    private String title;
    /**
     * Boxed so it can be null; the two-argument constructor leaves it unset.
     */
    private Integer icId;
    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setIcId(Integer icId) {
        this.icId = icId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Integer getIcId() {
        return icId;
    }

    public Fragment getFragment() {
        return fragment;
    }


    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public TabItem(String title, Integer icId, Fragment fragment) {
        this.title = title;
        this.icId = icId;
        this.fragment = fragment;
    }

}
