/*
 * Hosts the customer list as four swipeable pages under a tab strip, each page a
 * CustomerListFragment built with its own type value and each tab given the matching title.
 * Selecting a tab moves the pager. Every page change then marks the tab and makes that page's
 * fragment reload through beginRefresh, so the two widgets stay in step whichever one the user
 * touches. Two header icons open the customer creation screen and the search screen. initView
 * reads the bound view fields, so binding must have happened before it runs.
 */
package com.torrilin.torrilin.ui.customer;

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

@Route(path = "/activity/customer_list")
public class CustomerListActivity extends BaseActivity {

    @BindView(R.id.common_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;

    @BindView(R.id.iv_contact_create)
    ImageView ivContactCreate;
    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Runs parallel to mStatus: index i gives tab i its title and its page its type. initView
     * loops over mTitles.length, so mStatus needs at least as many entries. Index 3 pairs the
     * alphabetical title with type 4, the only type for which the fragment shows a letter index.
     */
    private String[] mTitles = new String[]{"下次回访", "拜访时间", "创建时间", "字母排序"};

    private int[] mStatus = new int[]{1, 2, 3, 4};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "我的客户";
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));

            // mFragments is filled in tab order, so position i of the tabs, of the pager and of
            // this list all name the same page, which refreshCustomer relies on.
            mFragments.add(CustomerListFragment.getInstance(mStatus[i]));
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        mTabLayout.setTabData(mTabEntities);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing, so it does not reload the list.
            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setScanScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab must be updated first, because refreshCustomer picks the fragment by
                // mTabLayout.getCurrentTab(). Swapping these two lines would reload the previously
                // selected page.
                mTabLayout.setCurrentTab(position);
                refreshCustomer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        RXViewUtils.click(ivContactCreate, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToCustomerCreate();
            }
        });
        RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
              navigator.navigateToSearch(1);
            }
        });
    }

    /** 刷新页面*/
    private void refreshCustomer() {
        //根据Tab选择刷新
        Fragment fragment = mFragments.get(mTabLayout.getCurrentTab());
        // initView adds only CustomerListFragment instances. The check keeps the cast from failing
        // if another Fragment type is ever put in the list.
        if (fragment instanceof CustomerListFragment) {
            CustomerListFragment customerListFragment = (CustomerListFragment) fragment;
            customerListFragment.beginRefresh();
        }
    }
}
