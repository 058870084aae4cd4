/*
 * Order management screen: a sliding tab strip over a view pager, with one OrderListFragment per
 * order status, plus icons that start a new order or open search. initView builds every fragment
 * up front from two parallel arrays, hands them to the page adapter, and then links the tab strip
 * to the pager.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.OrderPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

/**
 * 订单管理
 */

@Route(path = "/activity/order_list")
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.ctl_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_contact_create)
    ImageView ivContactCreate;
    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;

    private OrderPageAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * mTitles and mStatus are parallel and matched by index. The loop runs to mTitles.length, so
     * mStatus needs at least as many entries; for example, the third tab, "待签约", gets status 20.
     */
    private String[] mTitles = {"全部", "已下单", "待签约", "已签约", "进行中", "已完成", "已终止", "已作废"};
    private Integer[] mStatus = { Constants.ALL, 10, 20, 30, 40, 50, 60, 90};
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "订单管理";
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(OrderListFragment.getInstance(mStatus[i]));
        }
        mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // With the offscreen limit equal to the page count (8), the pager keeps every status page
        // alive instead of destroying and re-creating them while swiping.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
        // The tab strip is linked only after the pager has its adapter, because it builds its tabs
        // from that adapter's titles.
        mTabLayout.setViewPager(mViewPager);
        //新建订单
        RXViewUtils.click(ivContactCreate, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                // Passing null for both arguments opens the order form with no existing order, as
                // the new-order comment above indicates.
                navigator.navigateToModifyOrder(null, null);
            }
        });
        //搜索订单
        RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(3);
            }
        });
    }
}
