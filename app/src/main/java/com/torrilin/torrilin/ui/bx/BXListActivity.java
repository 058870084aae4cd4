/*
 * Shows a tabbed list: a tab bar over a pager, with one BXListFragment per status filter. initView
 * creates one fragment per title, pairing mTitles[i] with mStatus[i], and gives both to the page
 * adapter that the tab layout follows. A create icon, visible only for one user role, and a search
 * icon open other screens. Back starts MainActivity instead of finishing normally.
 */
package com.torrilin.torrilin.ui.bx;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.OrderPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

/**
 * des: 维修列表
 */
@Route(path = "/activity/bx_list")
public class BXListActivity extends BaseActivity {
    @BindView(R.id.ctl_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;

    private OrderPageAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * initView reads these two arrays with the same index, so they must keep the same length and
     * order. The first tab uses Constants.BX_ALL and the other five use fixed status codes.
     */
    private String[] mTitles = {"全部", "待分派", "待接单", "待处理", "已完成", "已作废"};
    private Integer[] mStatus = {Constants.BX_ALL, 20, 30, 40, 50, 60};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bx_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "报修管理";
    }

    @Override
    protected void initView() {
        // The role is read through SPUtils under the key userRole with an empty default. A user
        // with no stored role therefore fails the contains check and does not see the create icon.
        String userRole = (String) SPUtils.get(BXListActivity.this, "userRole", "");
        if (userRole.contains("售后客服")) {
            ivCreate.setVisibility(View.VISIBLE);
        } else {
            ivCreate.setVisibility(View.GONE);
        }
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(BXListFragment.getInstance(mStatus[i]));
        }
        mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.iv_contact_create, R.id.iv_contact_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contact_create:
                navigator.navigateToAddBX();
                break;
            case R.id.iv_contact_search:
                navigator.navigateToSearch(39);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        onBackEvent();
    }

    @Override
    protected void onBackEvent() {
        //使MainActivity在任务栈的栈顶显示
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, so
        // MainActivity comes to the top. Without the flag, a new MainActivity would be pushed onto
        // the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
