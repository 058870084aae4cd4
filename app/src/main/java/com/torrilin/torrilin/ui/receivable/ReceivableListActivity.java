/*
 * Shows receivable adjustment records in three tabs, pending, approved and refused, each backed by
 * a ReceivableListFragment made for one status code. loadView builds the tab entries from mTitles
 * and adds the fragments in the same order, so tab i and page i show the same status. A tab
 * listener and a page listener keep the tab strip and the pager on the same index. The search icon
 * passes 54 to the navigator's navigateToSearch.
 */
package com.torrilin.torrilin.ui.receivable;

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

@Route(path = "/activity/receivable/receivable_list")
public class ReceivableListActivity extends BaseActivity {
    /**
     * The status codes handed to the fragments are not in tab order (2, 5, 4); tab order comes
     * only from the order of the add calls in loadView.
     */
    public static final int RECEIVABLE_STATUS_UNCHECK = 2; // 待审核
    public static final int RECEIVABLE_STATUS_CHECKED = 5; // 已审核
    public static final int RECEIVABLE_STATUS_REFUSED = 4; // 已拒绝

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;

    /**
     * Both lists are appended to and never cleared, so their contents depend on loadView running
     * once.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Order here must match the order of the fragment adds below, or tab labels and pages would
     * mismatch.
     */
    private String[] mTitles = {"待审核", "已审核", "已拒绝"};

    @Override
    protected CharSequence getTitleName() {
        return "应收调整";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected void initView() {
        lazyLoad();

        RXViewUtils.click(ivSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(54);
            }
        });
    }

    protected void lazyLoad() {
        loadView();
    }

    private void loadView() {
        for (String mTitle : mTitles) {
            mTabEntities.add(new TabEntity(mTitle));
        }

        // Each fragment is created with its status code plus the same false and null arguments.
        mFragments.add(ReceivableListFragment.getInstance(RECEIVABLE_STATUS_UNCHECK, false, null));
        mFragments.add(ReceivableListFragment.getInstance(RECEIVABLE_STATUS_CHECKED, false, null));
        mFragments.add(ReceivableListFragment.getInstance(RECEIVABLE_STATUS_REFUSED, false, null));
        mTabLayout.setTabData(mTabEntities);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // The offscreen limit equals the tab count (3), so once created all three fragments stay
        // alive and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; the page listener below does the reverse for swipes.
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
                // Keeps the highlighted tab in step when the user swipes between pages.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
