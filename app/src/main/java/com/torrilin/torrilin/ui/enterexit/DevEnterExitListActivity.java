/*
 * Shows the equipment entry and exit order lists as two swipeable pages under a two-tab bar, with
 * a search button that opens the search screen for the list on show. The tab bar and the pager are
 * kept in step from both sides: swiping selects the matching tab, and tapping a tab moves the
 * pager. Tab index, title index and fragment index must line up, because the search button reads
 * the current tab to choose the search kind.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.DevEnterExitPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.ui.enterexit.enter.DevEnterListFragment;
import com.torrilin.torrilin.ui.enterexit.exit.DevExitListFragment;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

@Route(path = "/activity/dev_enter_exit_list")
public class DevEnterExitListActivity extends BaseActivity {

    private static final String TAG = DevEnterExitListActivity.class.getSimpleName();

    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Page order matters: index 0 is the entry list and index 1 the exit list, matching mTitles
     * and the search codes below.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DevEnterExitPageAdapter mAdapter;
    private String[] mTitles = {"进场", "退场"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.dev_enter_exit_list_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        DevEnterListFragment devFragment = DevEnterListFragment.getInstance();
        DevExitListFragment exitFragment = DevExitListFragment.getInstance();
        mFragments.add(devFragment);
        mFragments.add(exitFragment);
        mAdapter = new DevEnterExitPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Setting the limit to the page count keeps both fragments alive while off screen instead
        // of recreating them on each swipe.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setTabData(mTabEntities);

        mViewPager.setScanScroll(true);

        // Only onPageSelected does any work; it mirrors the pager position onto the tab bar.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A tab tap moves the pager, whose onPageSelected then sets the same tab again.
        // Reselecting the current tab only logs.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d(TAG, "onTabSelect position : " + position);
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.d(TAG, "onTabReselect position : " + position);
            }
        });

        // Tab position 0 maps to search kind 4 and position 1 to kind 5; any other tab index does
        // nothing.
        RXViewUtils.click(ivSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                int position = mTabLayout.getCurrentTab();
                // 4: enter search, 5: exit search
                if (position == 0) {
                    navigator.navigateToSearch(4);
                } else if (position == 1) {
                    navigator.navigateToSearch(5);
                }
            }
        });
    }

    /**
     * Binds the annotated views after the base class has done its own setup in super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
