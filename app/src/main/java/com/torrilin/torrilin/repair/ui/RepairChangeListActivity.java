/*
 * Lists repair change records in five tabs: one unfiltered and one for each status. Each tab is a
 * RepairChangeListFragment in a view pager tied to a sliding tab strip. initView builds the tab
 * list. onBusSubscribe reads that list to refresh the fragment on the current tab when a bus event
 * carries this activity's route path as its tag. The search icon opens the navigator's search
 * screen. The back key and onBackEvent start MainActivity.
 */
package com.torrilin.torrilin.repair.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.solmeren.base.bus.BusEvent;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.TabPageAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.TabItem;
import com.torrilin.torrilin.ui.main.MainActivity;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import java.util.ArrayList;

@Route(path = "/activity/repair/change/list")
public class RepairChangeListActivity extends BaseActivity {
    /**
     * These codes are the filters passed to RepairChangeListFragment.getInstance. The first tab
     * passes null, meaning no status filter.
     */
    public static final int STATUS_CREATED = 10;//已创建
    public static final int STATUS_HANDLING = 20;//待处理
    public static final int STATUS_COMPLETED = 30;//已完成
    public static final int STATUS_TERMINATE = 60;//已作废

    @BindView(R.id.ctl_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MainViewPager mViewPager;

    private ArrayList<TabItem> mTabItems;

    @Override
    protected void initView() {
        super.initView();

        // The order of tabs here is also their position, and onBusSubscribe indexes mTabItems by
        // getCurrentTab(). Reordering changes which fragment is refreshed.
        mTabItems = new ArrayList<>();
        mTabItems.add(new TabItem("全部", RepairChangeListFragment.getInstance(null)));
        mTabItems.add(new TabItem("已创建", RepairChangeListFragment.getInstance(STATUS_CREATED)));
        mTabItems.add(new TabItem("待处理", RepairChangeListFragment.getInstance(STATUS_HANDLING)));
        mTabItems.add(new TabItem("已完成", RepairChangeListFragment.getInstance(STATUS_COMPLETED)));
        mTabItems.add(new TabItem("已作废", RepairChangeListFragment.getInstance(STATUS_TERMINATE)));

        TabPageAdapter adapter = new TabPageAdapter(getSupportFragmentManager(), mTabItems);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(true);
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter and this library rejects a pager with no adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_change_list;
    }

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.title_repair_switch_list);
    }

    @Override
    public void onBusSubscribe(BusEvent event) {
        // Only events tagged with this activity's own route path trigger a refresh; all other tags
        // are ignored.
        if("/activity/repair/change/list".equals(event.tag)){
            // If mTabItems is still null or the current tab index is outside the list, the
            // exception is printed and no refresh happens.
            try {
                TabItem tabItem = mTabItems.get(mTabLayout.getCurrentTab());
                // A tab whose fragment is not a RepairChangeListFragment is skipped without a
                // refresh.
                if (tabItem.getFragment() instanceof RepairChangeListFragment) {
                    RepairChangeListFragment listFragment = (RepairChangeListFragment) tabItem.getFragment();
                    listFragment.beginRefresh();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick({ R.id.iv_search })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search) {
            // The value 28 is passed to navigateToSearch as given.
            navigator.navigateToSearch(28);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After onBackEvent starts MainActivity, super.onKeyDown still runs, so the platform's
            // normal back handling follows.
            onBackEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackEvent() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task. The
        // started main activity stays on the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
