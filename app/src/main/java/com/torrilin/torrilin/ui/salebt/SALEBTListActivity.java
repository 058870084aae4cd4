/*
 * Hosts a tabbed list of sales stop records. initView builds one SALEBTListFragment per tab, each
 * given the matching entry of mStatus, and wires them into the pager and the sliding tab strip. A
 * create button is shown only to users whose saved role contains a fixed role name, and a search
 * button opens a search screen through navigator. Back navigation brings up MainActivity instead
 * of running the default finish.
 */
package com.torrilin.torrilin.ui.salebt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.OrderPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

@Route(path = "/activity/salebt_list")
public class SALEBTListActivity extends BaseActivity {

    @BindView(R.id.ctl_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;

    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;

    private OrderPageAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitles and mStatus are parallel arrays indexed together in initView. They must keep the
     * same length and order, or a tab gets the wrong status, or the loop runs past the end of
     * mStatus.
     */
    private String[] mTitles = {"全部", "已创建", "报停中", "已启用", "已作废"};
    private Integer[] mStatus = {Constants.BX_ALL, Constants.BT_STATUS_CREATE, Constants.BT_STATUS_IN_PROGRESS,
            Constants.BT_STATUS_STARTED, Constants.BT_STATUS_DELETE};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salebt_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "销售报停管理";
    }

    @Override
    protected void initView() {
        // The role is read from shared preferences with an empty-string default, so a user with no
        // saved role sees no create button.
        if (((String) SPUtils.get(this, "userRole", "")).contains("客户经理")) {
            ivCreate.setVisibility(View.VISIBLE);
        } else {
            ivCreate.setVisibility(View.GONE);
        }
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(SALEBTListFragment.getInstance(mStatus[i]));
        }
        mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The off-screen limit equals the tab count, so all five fragments stay alive and
        // switching tabs does not rebuild them or reload their first page.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
        mTabLayout.setViewPager(mViewPager);

        RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(48);
            }
        });
        RXViewUtils.click(ivCreate, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigatetoAddSaleBT();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity is not simply finished; leaving it
        // depends on the MainActivity launch in onBackEvent.
        onBackEvent();
    }

    @Override
    protected void onBackEvent() {
        Intent intent = new Intent(SALEBTListActivity.this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the activities above
        // it, this one included, rather than stacking another main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
