/*
 * Shows the BT list screen as five tabs over a pager, each page a BTListFragment filtered by one
 * status. The fragments are built once in initView and handed to OrderPageAdapter together with
 * the titles. The search icon opens the navigator's search screen. Back, from either the key or
 * the toolbar, returns to MainActivity instead of simply finishing.
 */
package com.torrilin.torrilin.ui.bt;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.OrderPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

@Route(path = "/activity/bt_list")
public class BTListActivity extends BaseActivity {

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
   * Parallel to mStatus: tab i shows title i and lists status i. The loop indexes mStatus by
   * mTitles.length, so both arrays must keep the same length and order.
   */
  private String[] mTitles = {"全部", "已创建", "报停中", "已启用", "已作废"};
  private Integer[] mStatus = {Constants.BX_ALL, Constants.BT_STATUS_CREATE, Constants.BT_STATUS_IN_PROGRESS,
      Constants.BT_STATUS_STARTED, Constants.BT_STATUS_DELETE};


  @Override
  protected int getLayoutResId() {
    return R.layout.activity_bt_list;
  }

  @Override
  protected CharSequence getTitleName() {
    return "报停管理";
  }

  @Override
  protected void initView() {
    // The create icon from the shared toolbar layout is hidden here; only search is used.
    ivCreate.setVisibility(View.GONE);
    for (int i = 0; i < mTitles.length; i++) {
      mFragments.add(BTListFragment.getInstance(mStatus[i]));
    }
    mAdapter = new OrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
    // The limit equals the tab count, so every page stays attached once created, and swiping back
    // to a tab does not reload its list.
    mViewPager.setOffscreenPageLimit(mTitles.length);
    mViewPager.setAdapter(mAdapter);
    mViewPager.setScanScroll(true);
    mTabLayout.setViewPager(mViewPager);

    RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
      @Override
      public void handler() {
        navigator.navigateToSearch(7);
      }
    });
  }

  @Override
  public void onBackPressed() {
    // The system back key takes the same path as the toolbar back action instead of the default
    // finish.
    onBackEvent();
  }

  @Override
  protected void onBackEvent() {
    // CLEAR_TOP finishes everything above an existing MainActivity, including this screen.
    // MainActivity stays in history once the user leaves it.
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

}
