/*
 * Shows two kinds of order in swipeable tabs, one ZBBYFragment per kind. The create and search
 * icons act on whichever tab is on screen when tapped. The view lookups, the fragment list and the
 * adapter are all set up in initView. Each click handler reads mViewPager.getCurrentItem() at tap
 * time and uses it to pick an entry from the parallel arrays.
 */
package com.torrilin.torrilin.ui.zbby;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.OrderPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

/**
 * des: 整备/保养列表. One ZBBYFragment tab per kind; the create icon opens a new order of the kind
 * shown, the search icon searches that kind (SearchActivity type 17 整备 / 18 保养).
 */
@Route(path = "/activity/zbby_list")
public class ZBBXListActivity extends BaseActivity {

    SlidingTabLayout mTabLayout;
    MainViewPager mViewPager;
    ImageView ivCreate;
    ImageView ivSearch;

    private OrderPageAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles, mStatus and mSearchTypes are read by the same tab index, so they must keep the same
     * length and order. initView loops to mTitles.length and reads mStatus[i], and the click
     * handlers index mStatus and mSearchTypes with the current page.
     */
    private String[] mTitles = {"整备", "保养"};
    /**
     * Parallel to mTitles: the status key each tab lists, creates and searches.
     */
    private String[] mStatus = {Constants.ZBBY_ZB, Constants.ZBBY_BY};
    private int[] mSearchTypes = {17, 18};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bx_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "整备/保养";
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = (SlidingTabLayout) findViewById(R.id.ctl_layout);
        mViewPager = (MainViewPager) findViewById(R.id.viewpager);
        ivCreate = (ImageView) findViewById(R.id.iv_contact_create);
        ivSearch = (ImageView) findViewById(R.id.iv_contact_search);
        ivCreate.setVisibility(View.VISIBLE);
        // Fragments are added in title order, so page i of the adapter shows the kind in
        // mStatus[i].
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ZBBYFragment.getInstance(mStatus[i]));
        }
        mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // A limit equal to the tab count (2 here) keeps both fragments attached while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
        mTabLayout.setViewPager(mViewPager);
        ivCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order status "0" (Constants.ZBBY_STATUS_CREATE) opens ZBBXAddActivity in submit mode.
                navigator.navigateToAddZBBY(mStatus[mViewPager.getCurrentItem()], null,
                        Constants.ZBBY_STATUS_CREATE, null, 2);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.navigateToSearch(mSearchTypes[mViewPager.getCurrentItem()]);
            }
        });
    }
}
