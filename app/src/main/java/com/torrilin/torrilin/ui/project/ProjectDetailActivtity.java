/*
 * Shows one project, passed in as a serialized "project" extra, as a header plus three tabbed
 * pages: follow records, customers and orders. initView reads the extra, fills the header and
 * builds the three fragments in tab order. It keeps the CommonTabLayout and the ViewPager in step
 * through a listener on each side, and both listeners hide the floating button on the order page.
 * The order tab's title is replaced by the total order count from a search request. RxBus
 * subscribers either close the screen or refresh the current page, and they set a flag that makes
 * onDestroy post a ProjectRefreshEvent.
 */
package com.torrilin.torrilin.ui.project;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.ui.order.OrderListFragment;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path, so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/activity/project_detail")
public class ProjectDetailActivtity extends BaseActivity {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_container)
    LinearLayout titleContainer;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    @BindView(R.id.fab_button)
    ImageView fabButton;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    /**
     * Project being shown, set from the intent extra and replaced when a Project is posted on the
     * bus. The fragments and every navigation call read its project code, so it must be non-null
     * before initView builds the fragments.
     */
    Project mProject;
    /**
     * Set by the bus subscribers or by setBackRefresh; onDestroy reads it to decide whether to
     * broadcast a ProjectRefreshEvent.
     */
    private boolean isBackRefresh;

    @Inject
    ProjectModel mProjectModel;
    @Inject
    OrderModel mOrderModel;

    private MainPagerAdapter mAdapter;

    /**
     * Initial tab titles in INDEX_ order. The array's length also sets the number of tabs and the
     * pager's offscreen limit, and loadCountData later replaces the order tab's title with a
     * count.
     */
    private String[] mTitles = {"0",
            "0",
            "0"};


    /**
     * Selected and unselected icons for each tab, at the same index as mTitles; both arrays must
     * be at least as long as mTitles, because initView indexes all three with one counter.
     */
    private int[] mIconSelectIds = {R.mipmap.ic_follow_record_selected
            , R.mipmap.ic_customer_select, R.mipmap.ic_order_select};
    private int[] mIconUnselectIds = {R.mipmap.ic_follow_record_normals
            , R.mipmap.ic_customer_normal, R.mipmap.ic_order_normal};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    OrderListFragment mOrderFragment;
    FollowListFragment mProjectFollowFragment;
    ProjectCustomerFragment mProjectCustomerFragment = ProjectCustomerFragment.newInstance();

    /**
     * Tab and page positions. They must match the order in which initView adds fragments to
     * mFragments, because a tab position is used directly as a pager position.
     */
    public final static int INDEX_FOLLOW_RECORD = 0;
    public final static int INDEX_CUSTOMER_SELECT = 1;
    public final static int INDEX_ORDER_SELECT = 2;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected CharSequence getTitleName() {
        return "工程信息";
    }

    @Override
    protected void initView() {
        if (getIntent() != null){
            // Precondition: the launching intent carries a Project under "project", because the
            // code below reads its project code without a check.
            mProject = (Project) getIntent().getSerializableExtra("project");
            initDetailView(mProject);
        }
        mTvMore.setVisibility(View.GONE);

        mProjectCustomerFragment = ProjectCustomerFragment.newInstance();
        // The follow list is keyed by this project's code and is given the project follow type.
        mProjectFollowFragment = FollowListFragment.newInstance(mProject.getProjectCode(), null, FollowListFragment.FOLLOW_TYPE_PROJECT);
        mProjectCustomerFragment.setData(mProject);
        // Builds one tab entity per title and pairs it with the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        // Added in the same order as the INDEX_ constants, so tab 0 shows follow records, tab 1
        // shows customers and tab 2 shows orders.
        mFragments.add(mProjectFollowFragment);
        mFragments.add(mProjectCustomerFragment);
        // The order list is scoped to this project's code.
        mOrderFragment = OrderListFragment.getInstance(Constants.ALL, null,  mProject.getProjectCode());
        mFragments.add(mOrderFragment);


        mTabLayout.setTabData(mTabEntities);

        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // A limit equal to the page count keeps every page attached instead of destroying pages
        // far from the current one.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);

        // Tab taps move the pager and the page listener below moves the tab back, so the two stay
        // in step whether the user taps or swipes. The button is hidden on the order page because
        // createItem has no action for that tab.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == INDEX_ORDER_SELECT){
                    fabButton.setVisibility(View.GONE);
                }else{
                    fabButton.setVisibility(View.VISIBLE);
                }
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
                // Repeats the tab listener's rule so that swiping to the order page also hides the
                // button.
                if (position == INDEX_ORDER_SELECT){
                    fabButton.setVisibility(View.GONE);
                }else{
                    fabButton.setVisibility(View.VISIBLE);
                }
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after setTabData, because setTitleCount looks up a title view that the tab layout
        // creates from that data.
        loadCountData();
    }



    @OnClick({R.id.fab_button, R.id.tv_company_name, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fab_button:
                createItem();
                break;

            case R.id.tv_company_name:
                // Tapping the project name opens the full detail screen for the same project.
                navigator.navigateToProjectDetailMore(mProject);
                break;

        }

    }

    /**
     * Chooses the action from the selected tab: a new follow record on tab 0, the customer action
     * sheet on tab 1, and nothing on tab 2.
     */
    private void createItem(){

        switch (mTabLayout.getCurrentTab()) {
            case INDEX_FOLLOW_RECORD:
                navigator.navigateToProjectFollowRecordCreate(mProject.getProjectCode(), mProject.getProjectName(), mProject);
                break;

            case INDEX_CUSTOMER_SELECT:
                showCustomerOperator();
                break;
        }
    }

    /**
     * Positions follow the order given to setDestructive: 0 creates a new customer for this
     * project and 1 searches existing customers to link. The button is shown first because
     * showCustomerOperator hid it when the sheet opened.
     */
    private OnItemClickListener mCustomerOperatorListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
            fabButton.setVisibility(View.VISIBLE);
            if (position == 0) {
                navigator.navigateToProjectCustomerCreate(mProject.getProjectCode(), mProject);
            }
            if (1 == position) {
                // The store code is read from saved preferences, with null as the default, and is
                // passed along with the search.
                String storeCode = (String) SPUtils.get(ProjectDetailActivtity.this, "storeCode", null);
                navigator.navigateToSearchWithProject(21, mProject, storeCode);
            }
        }
    };

    private void showCustomerOperator() {
        new AlertView.Builder()
                .setContext(this)
                .setDestructive("新建客户", "关联已有客户")
                .setCancelText("取消")
                .setOnItemClickListener(mCustomerOperatorListener)
                .setStyle(AlertView.Style.ActionSheet)
                .build()
                .show();
        // Stays hidden while the sheet is open; mCustomerOperatorListener shows it again when an
        // item is picked.
        fabButton.setVisibility(View.GONE);
    }

    /**
     * Requests the first page of this project's orders only to read the total, mapping a null page
     * to 0. bindToLifecycle ties the request to this activity. For example, a page whose total is
     * 12 changes the order tab's title from "0" to "12". onError does nothing, so after a failure
     * the title keeps its current text.
     */
    public void loadCountData(){
        mOrderModel.searchOrder(1, null, null, mProject.getProjectCode(), null)
                .map(new Function<CursorPage<List<Order>>, Integer>() {
                    @Override
                    public Integer apply(CursorPage<List<Order>> page) throws Exception {
                        return page != null ? page.getTotal() : Integer.valueOf(0);
                    }
                })
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Integer count) {
                        if (count != null){
                            setTitleCount(INDEX_ORDER_SELECT, count);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {}
                });
    }




    private void onSuccess(Project project){
        mProject = project;
    }



    /**
     * An empty or null name or address leaves the view's current text unchanged, so a later
     * project with a blank field keeps showing the earlier value.
     */
    private void initDetailView(@NonNull Project project){
        String tempString = project.getProjectName();
        if (!TextUtils.isEmpty(tempString)){
            tvCompanyName.setText(tempString);

        }
        tempString = project.getAddress();
        if (!TextUtils.isEmpty(tempString)){
            tvNameTel.setText(tempString);
        }
    }


    /**
     * Returns the latest project, including one that onProjectChange has swapped in.
     */
    public Project getProject() {
        return mProject;
    }


    /**
     * An index at or past the tab count is ignored. For example, setTitleCount(2, 5) sets the
     * order tab's title to "5".
     */
    public void setTitleCount(int index, int count){
        if (index < mTitles.length){
            mTabLayout.getTitleView(index).setText(String.valueOf(count));
        }
    }

    /**
     * A successful order change closes this screen and sets the refresh flag, so onDestroy
     * broadcasts a ProjectRefreshEvent.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event){
        if (event.success){
            isBackRefresh = true;
            finish();
        }
    }

    /**
     * Refreshes only the page that is currently selected; the other pages are not told. The order
     * page has no refresh call here.
     */
    @Subscribe
    public void onRefreshChange(ProjectRefreshEvent event){
        if (event.success){
            isBackRefresh = true;
            if (mTabLayout.getCurrentTab() == INDEX_FOLLOW_RECORD){
                mProjectFollowFragment.beginRefresh();
            }else if (INDEX_CUSTOMER_SELECT == mTabLayout.getCurrentTab()){

                mProjectCustomerFragment.beginRefresh();
            }else if (INDEX_ORDER_SELECT == mTabLayout.getCurrentTab()){
              // the order tab is not refreshed here
            }
        }
    }

    /**
     * Replaces the project, redraws the header and reloads the follow list. The customer fragment
     * keeps the object it received through setData in initView.
     */
    @Subscribe
    public void onProjectChange(Project project){
        if (project != null){
            isBackRefresh = true;
            mProject = project;
            initDetailView(mProject);
            mProjectFollowFragment.beginRefresh();
        }
    }

    /**
     * Broadcasts a ProjectRefreshEvent only if something marked this screen as changed, so that
     * listening screens can reload.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBackRefresh) {
            RxBus.get().post(new ProjectRefreshEvent(true));
        }
    }

    /**
     * Lets other code set or clear the flag that controls the broadcast in onDestroy.
     */
    public void setBackRefresh(boolean backRefresh) {
        isBackRefresh = backRefresh;
    }
}
