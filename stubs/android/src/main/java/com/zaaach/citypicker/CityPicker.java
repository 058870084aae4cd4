// Replacement for CityPicker 2.0.x (com.zaaach.citypicker): collects the options and shows the
// CityPickerDialogFragment in the given FragmentManager.
package com.zaaach.citypicker;

import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.LocatedCity;

public class CityPicker {

    private static final String TAG = "CityPicker";

    private FragmentManager mFragmentManager;
    private boolean enableAnim;
    private int mAnimStyle;
    private LocatedCity mLocation;
    private OnPickListener mOnPickListener;

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return new CityPicker();
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        this.mFragmentManager = fm;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(@StyleRes int style) {
        this.mAnimStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.mLocation = location;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.mOnPickListener = listener;
        return this;
    }

    public void show() {
        if (mFragmentManager == null) {
            throw new UnsupportedOperationException("CityPicker: setFragmentManager() must be called.");
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment prev = mFragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev).commit();
            ft = mFragmentManager.beginTransaction();
        }
        ft.addToBackStack(null);
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setLocatedCity(mLocation);
        fragment.setAnimationStyle(enableAnim ? mAnimStyle : 0);
        fragment.setOnPickListener(mOnPickListener);
        fragment.show(ft, TAG);
    }
}
