/*
 * Shows customer claims in five swipeable tabs, one list fragment per claim status. initView()
 * builds one ClaimListFragment for each pair in the two parallel arrays and keeps all of them
 * alive in the pager. It also shows the create icon only for two roles and wires the search and
 * create icons to navigation. Back returns to MainActivity. A bus event tagged with this
 * activity's route reloads the tab currently in view.
 */
package com.torrilin.torrilin.ui.claim;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.solmeren.base.bus.BusEvent;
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

@Route(path = "/activity/claim_list")
public class ClaimListActivity extends BaseActivity {
    @BindView(R.id.ctl_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_contact_create)
    ImageView ivCreate;
    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;

    /**
     * mTitles and mStatus are read by the same index, so the tab at position i lists the status at
     * mStatus[i]. Both arrays must stay the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"全部","已创建","待确认","已完成","已作废"};
    private Integer[] mStatus = {Constants.CLAIM_ALL, Constants.CLAIM_STATUS_CREATE,
            Constants.CLAIM_STATUS_IN_PROGRESS, Constants.CLAIM_STATUS_FINISH, Constants.CLAIM_STATUS_DELETE};
    private OrderPageAdapter mAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bt_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return "客户索赔";
    }

    @Override
    protected void initView() {
        //用于控制“新建索赔”按钮是否显示
        String userRole = (String) SPUtils.get(this, "userRole", "");
        // The stored role is matched by substring, so a value naming several roles shows the
        // button if any of them is one of these two.
        if (userRole != null && (userRole.contains(getResources().getString(R.string.ser_captain)) || userRole.contains(getResources().getString(R.string.ser_engineer)))){
            ivCreate.setVisibility(View.VISIBLE);
        } else {
            ivCreate.setVisibility(View.GONE);
        }
        for (int i=0; i<mTitles.length; i++) {
            mFragments.add(ClaimListFragment.getInstance(mStatus[i]));
        }

        mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // The offscreen limit equals the tab count (5), so every page is kept, and
        // mFragments.get(current) in onBusSubscribe always refers to a live fragment.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(true);
        mTabLayout.setViewPager(mViewPager);

        RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(49);
            }
        });
        RXViewUtils.click(ivCreate, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToClaim();
            }
        });
    }

    /**
     * Back does not simply finish this activity. It goes through onBackEvent, which brings
     * MainActivity to the front.
     */
    @Override
    public void onBackPressed() {
        onBackEvent();
    }

    @Override
    protected void onBackEvent() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP drops everything above an existing MainActivity, which stays on the back
        // stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        // Only the visible tab reloads. The other tabs keep their data until their own refresh.
        if ("/activity/claim_list".equals(event.tag)){
            ClaimListFragment fragment = (ClaimListFragment)mFragments.get(mViewPager.getCurrentItem());
            fragment.beginRefresh();
        }
    }
}
