/*
 * Shows three tabbed pages of charges, each a ChargeListFragment built with status 1, 2 or 3,
 * hosted in a MainViewPager. Tab taps and page swipes are kept in step by two listeners, so the
 * tab strip and the pager always show the same index. The search icon opens the search screen
 * through the navigator.
 */
package com.torrilin.torrilin.ui.charge;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path, so other code can open it by the path string
 * instead of the class.
 */
@Route(path = "/activity/charge_list")
public class ChargeListActivity extends BaseActivity{

    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * One tab entry per title, filled in loadView in the same order as mTitles.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page fragments in tab order; index i holds the fragment built with status i + 1.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Order matters: title i labels the fragment at index i in mFragments, so reordering one
     * without the other mislabels the pages.
     */
    private String[] mTitles = {"待核销", "已核销", "已退回"};

    @Override
    protected CharSequence getTitleName() {
        return "来款单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected void initView() {
        // All tabs and pages are built once, during view setup, through lazyLoad and loadView.
        lazyLoad();
        RXViewUtils.click(ivSearch, new ViewClickHandlerListener(){

            @Override
            public void handler() {
                // Opens the search screen, passing 15 to the navigator.
                navigator.navigateToSearch(15);
            }
        });
    }

    protected void lazyLoad() {
        loadView();
    }

    private void loadView() {
        //tab
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
        // getInstance returns a new fragment each call, and setData returns that same fragment, so
        // each line adds one page with its own status.
        mFragments.add(ChargeListFragment.getInstance().setData(1));
        mFragments.add(ChargeListFragment.getInstance().setData(2));
        mFragments.add(ChargeListFragment.getInstance().setData(3));
        // Tab data must be set before the listeners below can report positions.
        mTabLayout.setTabData(mTabEntities);
        //tab viewpager
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // The limit equals the page count (3), so no page is destroyed while switching tabs and
        // each keeps its loaded list.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);

        //tab viewpager联动
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab tap, then the pager moves to the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe, then the tab indicator follows; this pairs with onTabSelect to keep both
                // views on one index.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
