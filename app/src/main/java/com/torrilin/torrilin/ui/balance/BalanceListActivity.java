/*
 * Shows a two-tab screen with a search icon, where each tab holds a BalanceListFragment: the first
 * is set to status 1 and the second to status 2. initView calls lazyLoad once, which builds the
 * tabs and pager through loadView and then hooks up the search click. The tab bar and the pager
 * keep each other in step through a pair of listeners. Picking a tab moves the pager, and a page
 * being selected highlights the matching tab.
 */
package com.torrilin.torrilin.ui.balance;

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

@Route(path = "/activity/balance_list")
public class BalanceListActivity extends BaseActivity {

    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab titles. Their order must match the fragments added in loadView, because tab position i
     * drives pager item i.
     */
    private String[] mTitles = {"待审核", "已审核"};

    @Override
    protected CharSequence getTitleName() {
        return "账单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected void initView() {
        lazyLoad();
    }

    protected void lazyLoad() {

        loadView();

        RXViewUtils.click(ivSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                // search type for balances
                navigator.navigateToSearch(16);
            }
        });
    }

    private void loadView() {
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // Each fragment gets the status it filters by. Index 0 is status 1 and index 1 is status
        // 2, in the same order as mTitles.
        mFragments.add(BalanceListFragment.getInstance().setData(1));
        mFragments.add(BalanceListFragment.getInstance().setData(2));

        mTabLayout.setTabData(mTabEntities);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // With the limit set to the tab count (2), both fragments stay alive off screen, so
        // switching tabs does not tear down a list that is already loaded.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // Keeps the tab indicator in step when the user swipes instead of tapping a tab.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
