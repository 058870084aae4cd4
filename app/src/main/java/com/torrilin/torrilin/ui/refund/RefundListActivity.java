/*
 * Shows refund records in three swipeable tabs, each a RefundListFragment filtered by one status
 * code, with a search icon that opens the search screen. initView calls lazyLoad, which goes
 * straight to loadView. loadView builds tab entries from mTitles and fragments in the same order
 * and hands them to the tab layout and pager. It then links the two with listeners, so selecting a
 * tab or swiping a page updates the other.
 */
package com.torrilin.torrilin.ui.refund;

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

@Route(path = "/activity/refund/refund_list")
public class RefundListActivity extends BaseActivity {


    /**
     * These status codes are passed to RefundListFragment.getInstance. The tabs use them in the
     * order 2, 5, 4, not in numeric order.
     */
    public static final int REFUND_STATUS_UNCHECK = 2;
    public static final int REFUND_STATUS_REFUSED = 4;
    public static final int REFUND_STATUS_CHECKED = 5;

    @BindView(R.id.dev_enter_exit_ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.dev_enter_exit_viewpager)
    MainViewPager mViewPager;
    @BindView(R.id.iv_search)
    ImageView ivSearch;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by position. Index i must label the fragment added i-th in loadView, so
     * reordering one list means reordering the other.
     */
    private String[] mTitles = {"待审核", "已审核", "已拒绝"};



    @Override
    protected CharSequence getTitleName() {
        return "退款";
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
                navigator.navigateToSearch(53);
            }
        });
    }

    /**
     * 启动懒加载
     */
    protected void lazyLoad() {
        loadView();
    }


    private void loadView() {
        // Runs once per initView and appends to lists that start empty.
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        mFragments.add(RefundListFragment.getInstance(REFUND_STATUS_UNCHECK, false,null));
        mFragments.add(RefundListFragment.getInstance(REFUND_STATUS_CHECKED, false,null));
        mFragments.add(RefundListFragment.getInstance(REFUND_STATUS_REFUSED, false,null));

        mTabLayout.setTabData(mTabEntities);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // A limit equal to the page count (3) keeps every fragment alive off screen, so switching
        // tabs does not recreate a list.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setScanScroll(true);
        // Tab taps move the pager, and the page-change listener below moves the tab back, keeping
        // both on the same index. Reselecting the current tab does nothing.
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
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
