/*
 * Shows a tabbed project list with one ProjectListFragment per sort order, paged by a view pager
 * that stays in step with a tab strip. initView builds the tabs and fragments together from
 * mFilters and mSortTypes, so index i of the tabs, the pager pages and mFragments all name the
 * same sort. Selecting a page and receiving a successful ProjectRefreshEvent both go through
 * refreshProject, which reloads only the fragment under the current tab. Two icons open project
 * creation and the search screen.
 */
package com.torrilin.torrilin.ui.project;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

@Route(path = "/activity/project_list")
public class ProjectListActivtity extends BaseActivity {

    @BindView(R.id.tab_layout_project_filter)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager_project_list)
    MainViewPager mViewPager;
    @BindView(R.id.iv_contact_create)
    ImageView ivContactCreate;
    @BindView(R.id.iv_contact_search)
    ImageView ivContactSearch;
    @Inject
    ProjectModel mProjectModel;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    //禁止改变顺序
    private String[] mFilters = {"下次回访", "拜访时间", "创建时间"};
    /**
     * Paired by index with mFilters: the first tab sorts by SORT_TYPE_NEXT_FOLLOW, the second by
     * SORT_TYPE_FOLLOW and the third by SORT_TYPE_CREATE. initView reads mSortTypes[i] for every i
     * of mFilters, so both arrays must keep the same length.
     */
    private int[] mSortTypes = new int[]{SORT_TYPE_NEXT_FOLLOW, SORT_TYPE_FOLLOW, SORT_TYPE_CREATE};
    public static final Integer SORT_TYPE_NEXT_FOLLOW = 1;//下次回访排序
    public static final Integer SORT_TYPE_FOLLOW = 2;//拜访时间排序
    public static final Integer SORT_TYPE_CREATE = 3;//创建时间排序
    /**
     * No tab uses SORT_TYPE_ALPHABET here; ProjectListFragment checks for it to turn on its index
     * bar.
     */
    public static final Integer SORT_TYPE_ALPHABET = 4;//字母排序

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "工程列表";
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mFilters.length; i++) {
            mTabEntities.add(new TabEntity(mFilters[i]));
            // No customer code is passed, so each fragment loads the general project list rather
            // than one customer's projects.
            mFragments.add(ProjectListFragment.getInstance(mSortTypes[i], null));
        }
        mTabLayout.setTabData(mTabEntities);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // With the limit equal to the page count, all pages stay alive, so the instances in
        // mFragments remain the ones shown and refreshProject can reach them.
        mViewPager.setOffscreenPageLimit(mFilters.length);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(true);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager's page listener then calls back into the tab strip and refreshes the
                // page.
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
                // The tab must be updated first, because refreshProject picks its fragment by
                // mTabLayout.getCurrentTab(). Swiping to a new page would otherwise refresh the
                // previously selected one.
                mTabLayout.setCurrentTab(position);
                refreshProject();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RXViewUtils.click(ivContactCreate, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToProjectCreate(null,null);
            }
        });
        RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
            @Override
            public void handler() {
                navigator.navigateToSearch(2);
            }
        });
    }

    /**
     * Delivered through the RxBus when another screen posts a ProjectRefreshEvent. A null event or
     * one with success false is ignored.
     */
    @Subscribe
    public void onRefreshEvent(ProjectRefreshEvent event) {
        if (event != null && event.success) {
            refreshProject();
        }
    }

    private void refreshProject() {
        // Depends on the tab index matching the mFragments index built in initView; any fragment
        // that is not a ProjectListFragment is skipped.
        Fragment fragment = mFragments.get(mTabLayout.getCurrentTab());
        if (fragment instanceof ProjectListFragment) {
            ProjectListFragment listFragment = (ProjectListFragment) fragment;
            listFragment.beginRefresh();
        }
    }



}
