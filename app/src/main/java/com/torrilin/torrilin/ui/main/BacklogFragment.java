/*
 * Shows three tab pages in a custom view pager under a tab strip. Every page is an ApproveFragment
 * given data 1, 2 or 3, in the order of the three titles. initView marks the fragment prepared and
 * calls lazyLoad. lazyLoad builds the tab entries and pages only on its first call, and on every
 * call it attaches a new adapter and links tab selection and page selection both ways.
 * beginRefresh passes a refresh request to the page of the selected tab.
 */
package com.torrilin.torrilin.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.ui.main.backlog.ApproveFragment;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;
import java.util.List;

public class BacklogFragment extends BaseFragment {


    @BindView(R.id.ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;

    Unbinder unbinder;

    /**
     * The number of titles sets both the count of tab entries and the offscreen page limit, and it
     * matches the three pages added in loadView.
     */
    private String[] mTitles = {
            "待处理", "已处理", "我提交的"
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<TabEntity> list;

    /**
     * Set after the first loadView, so later calls reuse the existing entries and fragments
     * instead of adding another three of each.
     */
    private boolean adapterHasCreated = false;
    private boolean isPrepared;

    public static BacklogFragment newInstance() {
        return new BacklogFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_backlog;
    }

    @Override
    protected void initView() {
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Always calls loadView. Because the flag is set after that call, only the first pass creates
     * the tab entries and the pages.
     */
    protected void lazyLoad() {
        loadView();
        adapterHasCreated = true;
    }

    /**
     * Builds the tab entries and pages once per instance; later calls reuse them for the
     * recreated views.
     */
    private void loadView() {
        if (!adapterHasCreated) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i]));
            }

            mFragments.add(ApproveFragment.newInstance().setData(1));
            mFragments.add(ApproveFragment.newInstance().setData(2));
            mFragments.add(ApproveFragment.newInstance().setData(3));
        }

        // Runs on every call, so a newly bound tab layout gets the same entries.
        mTabLayout.setTabData(mTabEntities);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        MainPagerAdapter mainPagerAdapter =
                new MainPagerAdapter(getChildFragmentManager(), mFragments);

        // With three pages and a limit of 3, every page stays created once it has been built, so
        // switching tabs does not recreate any of them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mainPagerAdapter);

        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);

        // A swipe in the pager moves the tab strip to the same position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // A tap on a tab moves the pager. Together with the page listener above, this keeps the
        // two in step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Finds the page at the current tab index, so tab 1 refreshes the page built with setData(2).
     * An exception is caught and printed, for example an empty list before loadView has run or a
     * tab layout that is not yet bound.
     */
    public void beginRefresh() {
        try {
            if (mFragments.get(mTabLayout.getCurrentTab()) instanceof ApproveFragment) {
                ApproveFragment fragment = (ApproveFragment) mFragments.get(mTabLayout.getCurrentTab());
                fragment.beginRefresh();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
