/*
 * Shows one customer: a header with company name, contact name and phone, an authentication badge
 * and a credit/authenticate link, above a four-tab pager for follow records, contacts, projects
 * and orders. Every part is keyed by the customerCode intent extra. initView builds the four
 * fragments and keeps the tab bar and the pager in step in both directions. initData, which needs
 * the mCustomerCode that initView sets, fetches the customer detail and the order total together
 * and hands them to onSuccessData. RxBus events from edit screens trigger reloads and set
 * isBackRefresh, which makes onDestroy broadcast refresh events to the lists.
 */
package com.torrilin.torrilin.ui.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.common.event.CustUpdateRefreshEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.constant.Constants;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.ui.order.OrderListFragment;
import com.torrilin.torrilin.ui.project.FollowListFragment;
import com.torrilin.torrilin.ui.project.ProjectListFragment;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 客户详情
 *
 */
@Route(path = "/activity/customer_infomation")
public class CustomerInfomationActivtity extends BaseActivity {

    /**
     * Tab positions equal pager positions and the INDEX_* constants, so the order of mFragments
     * must match those constants.
     */
    @BindView(R.id.ctl_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fab_button)
    ImageView fabButton;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_name_tel)
    TextView tvNameTel;
    //认证小标
    @BindView(R.id.iv_auth)
    ImageView mIvAuth;
    //认证后跳转参数
    private final int REQUEST_CODE_AUTH = 1;
    private MainPagerAdapter mAdapter;
    //sign:0,跟进记录；1,联系人；2，项目(跟进)；3，订单（销售）
    public static final int INDEX_FOLLOW_RECORD = 0;
    public static final int INDEX_CONTACT_SELECT = 1;
    public static final int INDEX_PROJECT_SELECT = 2;
    public static final int INDEX_ORDER_SELECT = 3;
    /**
     * The tab titles hold counts, not names, and start at "0" until setTitleCount or the other
     * count setters replace them. The length of 4 drives the tab loop and the offscreen page
     * limit.
     */
    private String[] mTitles = {"0", "0", "0", "0"};
    /**
     * This array and mIconUnselectIds are read with the same index as mTitles, so all three must
     * have the same length and order.
     */
    private int[] mIconSelectIds = {R.mipmap.ic_follow_record_selected,R.mipmap.ic_contact_select, R.mipmap.ic_project_select, R.mipmap.ic_order_select};
    private int[] mIconUnselectIds = {R.mipmap.ic_follow_record_normals,R.mipmap.ic_contact_normal, R.mipmap.ic_project_normal, R.mipmap.ic_order_normal};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private FollowListFragment mFollowRecordFragment;
    private CustomerContactFragment mContactFragment;
    private OrderListFragment mOrderFragment;
    private ProjectListFragment mProjectFragment;
    private AlertDialog mAlertDialog;
    /**
     * These start as "" so a missing value prints as empty in the header. A later load without a
     * name or phone keeps the earlier value instead of clearing it.
     */
    private String mContactName="";
    private String mContactTel="";
    /**
     * Read from the intent in initView and passed to every fragment and request. It is null if the
     * extra is absent.
     */
    private String mCustomerCode;
    /**
     * Set by any change event or by a successful authentication. It is read only in onDestroy, to
     * decide whether to broadcast refresh events.
     */
    private boolean isBackRefresh;
    /**
     * Derived from entAuthStatus in onGotCustomer. It decides what tapping tv_more does and
     * whether the badge shows.
     */
    private boolean mIsAuth;

    /**
     * Stays null until the first customer load succeeds. The tv_more handler returns early while
     * it is null.
     */
    private Customer mCustomer;

    @Inject
    CustomerModel mCustomerModel;
    @Inject
    OrderModel mOrderModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.common_detail_layout;
    }

    @Override
    protected CharSequence getTitleName() {
        return "客户信息";
    }


    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }


    @Override
    protected void initView() {
        mTvMore.setText("");
        mCustomerCode = getIntent().getStringExtra("customerCode");
        mFollowRecordFragment = FollowListFragment.newInstance(null, mCustomerCode, FollowListFragment.FOLLOW_TYPE_CUSTOMER);
        mContactFragment = CustomerContactFragment.newInstance();
        // The contact fragment gets its customer code through a setter after creation, while the
        // other fragments receive it in their factory calls.
        mContactFragment.setData(mCustomerCode);
        // Builds one tab entity per title, taking the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Adding in this order puts follow records at 0, contacts at 1, projects at 2 and orders
        // at 3, matching the INDEX_* constants.
        mFragments.add(mFollowRecordFragment);
        mFragments.add(mContactFragment);

        mProjectFragment = (ProjectListFragment)ProjectListFragment.getInstance(Constants.ALL,mCustomerCode);
        mFragments.add(mProjectFragment);
        mOrderFragment = OrderListFragment.getInstance(Constants.ALL,mCustomerCode,null);
        mFragments.add(mOrderFragment);

        mTabLayout.setTabData(mTabEntities);

        //viewpager加载adapter
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        // A limit of 4 with 4 pages keeps every fragment alive, so no tab's list is recreated when
        // the user swipes away and back.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        // Tab taps drive the pager. The create button is hidden on the orders tab because
        // createItem has no orders case.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position == INDEX_ORDER_SELECT){
                    fabButton.setVisibility(View.GONE);
                }else {
                    fabButton.setVisibility(View.VISIBLE);
                }
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swipes drive the tab bar, repeating the same create-button rule so both navigation paths
        // leave it in the same state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if(i == INDEX_ORDER_SELECT){
                    fabButton.setVisibility(View.GONE);
                }else {
                    fabButton.setVisibility(View.VISIBLE);
                }
                mTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> orderOptions = new HashMap<>();
        orderOptions.put("pageNo", 1);
        orderOptions.put("pageSize", 100);
        orderOptions.put("customerCode",mCustomerCode);

        // transformerJsonCallback unwraps the JSON response into the Customer object.
        Observable<Customer> customerObservable = mCustomerModel.getService()
                .getCustomerDetail(mCustomerCode)
                .map(RxUtil.<Customer>transformerJsonCallback());

        // Only the total of the first page of this customer's orders is kept. It becomes the
        // orders tab title.
        Observable<Integer>ordersObservable = mOrderModel.searchOrder(1,null,
                mCustomerCode,null,null).map(new Function<CursorPage<List<Order>>, Integer>() {
            @Override
            public Integer apply(CursorPage<List<Order>> listCursorPage) throws Exception {
                // A null page maps to 0, so the zip still emits and the header still fills in.
                return listCursorPage!=null?listCursorPage.getTotal():Integer.valueOf(0);
            }
        });

        // zip waits for both the customer and the order total, so the header and badge update
        // together. An error from either request ends the stream, and onError shows its message.
        Observable.zip(customerObservable, ordersObservable, new BiFunction<Customer, Integer, Object[]>() {
            @Override
            public Object[] apply(Customer customer, Integer orders) throws Exception {
                // zip must emit a single value, so both results are packed by position: customer
                // at 0 and order total at 1. onSuccessData reads them back in that order.
                return new Object[]{customer, orders};
            }
        })
                .compose(this.<Object[]>bindToLifecycle())
                .compose(RxUtil.<Object[]>applySchedulers())
                .subscribe(new Observer<Object[]>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object[] objects) {
                        onSuccessData(objects);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(CustomerInfomationActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unpacks the zip result by position and tolerates shorter arrays. For example, {customer, 7}
     * fills the header and sets the orders tab title to "7", while {customer} fills only the
     * header.
     */
    private void onSuccessData(Object[] objects) {
        if(objects.length == 0){
            return;
        }

        mCustomer = (Customer) objects[0];
        onGotCustomer(mCustomer);
        if(objects.length == 1){
            return;
        }
        // The instanceof check also skips a null total, which avoids unboxing a null.
        if(objects[1] instanceof Integer ){
            setTitleCount(INDEX_ORDER_SELECT,(int)objects[1]);
        }
    }
    /**
     * A null count leaves the contacts tab title unchanged. A count of 3 shows "3".
     */
    public void setContactCount(Integer count){
        //设置tab侧标
        if(count!=null)
        mTabLayout.getTitleView(INDEX_CONTACT_SELECT).setText(count+"");
    }
    public void setFollowRecordCount(Integer count){
        //设置tab侧标
        if(count!=null)
        mTabLayout.getTitleView(INDEX_FOLLOW_RECORD).setText(count+"");
    }

    /**
     * 可将该方法封装到自定义TabLayout中
     * @param index
     * @param count
     */
    public void setTitleCount(int index,int count){
        // Only the upper bound is checked, so an index of 4 or more is ignored rather than
        // reaching a missing title view.
        if(index < mTitles.length){
            mTabLayout.getTitleView(index).setText(String.valueOf(count));
        }
    }

    /**
     * The company name and the detail button lead to the same customer detail screen.
     */
    @OnClick({R.id.fab_button,R.id.tv_company_name ,R.id.btn_detail, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_button:
                createItem();
                break;
            case R.id.tv_company_name:
                //跳转至客户详情
                navigator.navigateToCustomerDetail(mCustomerCode);
                break;
            case R.id.btn_detail:
                //跳转至客户详情
                navigator.navigateToCustomerDetail(mCustomerCode);
                break;
            // tv_more does nothing until a customer is loaded. An authenticated customer with
            // hasCredit 1 opens credit info, an authenticated customer without credit does
            // nothing, and an unauthenticated one goes through the canAuth server check first.
            case R.id.tv_more:
                //认证或者信用
                if (null == mCustomer) {
                    break;
                }
                if (mIsAuth) {
                    if (1 == mCustomer.getHasCredit()) {
                        //去信用信息
                        intentToCredit();
                    }
                } else {
                    //去认证
                    canAuth();
                }
                break;
        }

    }

    /**
     * Dispatches on the current tab. The orders tab has no case, which matches the create button
     * being hidden there.
     */
    private void createItem() {
        switch (mTabLayout.getCurrentTab()) {
            case INDEX_FOLLOW_RECORD:
                //跳转到创建跟进信息
                navigator.navigateToCusRecCreate(mCustomer);
                break;
            case INDEX_CONTACT_SELECT:
                navigator.navigateToCrmContactCreate(mCustomer);
                break;
            case INDEX_PROJECT_SELECT:
                showProjectOperator();
                break;
        }
    }

    /**
     * 显示工程操作类型
     */
    private void showProjectOperator() {
        // Item position 0 is "new project" and position 1 is "link existing project".
        // mProjectOperatorListener reads these positions.
        new AlertView.Builder()
                .setContext(this)
                .setDestructive("新建工程", "关联已有工程")
                .setCancelText("取消")
                .setOnItemClickListener(mProjectOperatorListener)
                .setStyle(AlertView.Style.ActionSheet)
                .build()
                .show();
        // The create button stays hidden while the sheet is open. The item listener shows it
        // again.
        fabButton.setVisibility(View.GONE);
    }

    /**
     * Restores the create button for any item position, then acts only on 0 (create a project for
     * this customer) or 1 (open search type 24 with the customer code and the stored storeCode,
     * which defaults to "").
     */
    private OnItemClickListener mProjectOperatorListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int i) {
            fabButton.setVisibility(View.VISIBLE);
            if (i == 0) {
                //新建工程
                navigator.navigateToProjectCreate(null, mCustomerCode);
            }
            if (1 == i) {
                //跳转工程搜索界面
                String storeCode = (String) SPUtils.get(CustomerInfomationActivtity.this, "storeCode", "");
                navigator.navigateToSearch(24, mCustomerCode, storeCode);
            }
        }
    };

    /**
     * 监听客户信息修改
     *
     * @param event
     */
    @Subscribe
    public void onSubmitChange(CustUpdateRefreshEvent event) {
        // A successful customer edit reloads both the header and the order total, marks the exit
        // broadcast, and asks order screens to refresh via the order_modify path.
        if (event.success) {
            isBackRefresh = true;
            initData();
            //刷新订单
            RxBus.get().post(new BusEvent("/activity/order_modify", 1));
        }
    }

    /**
     * 监听联系人新建或修改，刷新界面
     *
     * @param event
     */
    @Subscribe
    public void onContactEditChange(ContactEditRefreshEvent event) {
        // A contact change reloads the header too, since the customer carries the main contact's
        // name and phone.
        if (event.success) {
            isBackRefresh = true;
            initData();
        }
    }

    /**
     * 监听工程修改界面，刷新
     *
     * @param event
     */
    @Subscribe
    public void onProjectChange(ProjectRefreshEvent event) {
        // A project change refreshes only the project tab. The header and the other counts are not
        // reloaded.
        if (event.success) {
            isBackRefresh = true;
            mProjectFragment.beginRefresh();
        }

    }

    /**
     * 接收客户删除的result_code
     *
     * @param resultCode
     */
    @Subscribe
    public void onCustomerDeleted(Integer resultCode) {
        // This subscribes to bare Integer events, so any Integer posted on RxBus arrives here.
        // Only the value 10 closes the screen.
        if (resultCode != null && resultCode == 10) {
            isBackRefresh = true;
            finish();
        }
    }

    /**
     * 有修改时，退出后通知客户和工程列表刷新
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two events are posted once on exit, however many changes set the flag.
        if (isBackRefresh) {
            RxBus.get().post(new CustUpdateRefreshEvent(true));
            RxBus.get().post(new ProjectRefreshEvent(true));
        }
    }

    public void setBackRefresh(boolean isRefresh){
        isBackRefresh = isRefresh;
    }

    /**
     * 去认证
     */
    private void intentToAuth() {
        // mCustomer must be non-null here. The only path here, canAuth from tv_more, runs after
        // the null check.
        Intent intent = new Intent(this, CustomerAuthActivity.class);
        intent.putExtra("customerCode", mCustomer.getCustomerCode());
        startActivityForResult(intent, REQUEST_CODE_AUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's auth request with RESULT_OK and non-null data is handled. Any other
        // result is ignored.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK && data != null) {
            boolean isAuth = data.getBooleanExtra("isAuth", false);
            String name = data.getStringExtra("name");
            // On success only the customer detail is reloaded, which updates the badge and the
            // tv_more text. The order total is not refetched.
            if (isAuth) {//认证成功界面
                getCustomerDetail();
                setBackRefresh(true);
                RxBus.get().post(new BusEvent("/activity/order_modify", 1));
            }
        }
    }

    /**
     * 校验该用户是否需要认证
     */
    private void canAuth() {
        // Asks the server whether this customer may start authentication. The answer chooses
        // between the reminder dialog and the auth screen.
        mCustomerModel.getService()
                .customerAuthStauts(mCustomer.getCustomerCode())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(JsonResponse response) {
                        // A null response or null data shows a fixed toast and stops.
                        if (null == response || null == response.getData()) {
                            ToastUtil.show(CustomerInfomationActivtity.this, "response is null");
                        } else if (0 == response.getErrCode() && null != response.getData()) {
                            LinkedTreeMap data = (LinkedTreeMap) response.getData();
                            String result = (String) data.get("custCanAuth");
                            if (TextUtils.isEmpty(result) || "0".equals(result)) {
                                showAlertDialog();
                            } else {
                                //进入认证界面
                                intentToAuth();
                            }
                        } else {
                            // A non-zero errCode shows the server's message.
                            ToastUtil.show(CustomerInfomationActivtity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(CustomerInfomationActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 弹出对话框
     */
    private void showAlertDialog() {
        // The dialog is built once on first use and reused on later taps.
        if (null == mAlertDialog) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("请先完成联系人认证")
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        mAlertDialog.show();
    }

    /**
     * 信用信息
     */
    private void intentToCredit() {
        navigator.navigateToCreditInfo(2,mCustomerCode);
    }

    /**
     * Reloads only the customer, without the order total. It is used after a successful
     * authentication.
     */
    private void getCustomerDetail() {
        mCustomerModel.getService().
                getCustomerDetail(mCustomerCode).
                map(RxUtil.<Customer>transformerJsonCallback()).
                compose(this.<Customer>bindToLifecycle()).
                compose(RxUtil.<Customer>applySchedulers()).
                subscribe(new Observer<Customer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Customer customer) {
                        onGotCustomer(customer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(CustomerInfomationActivtity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A null customer still replaces mCustomer but leaves the header as it was. An empty company
     * name also keeps the previous text.
     */
    private void onGotCustomer(Customer customer) {
        mCustomer = customer;
        if (null != mCustomer) {
            if(!TextUtils.isEmpty(mCustomer.getCustName())) {
                tvCompanyName.setText(mCustomer.getCustName());
            }
            if(!TextUtils.isEmpty(mCustomer.getContactName())) {
                mContactName = mCustomer.getContactName();
            }
            if(!TextUtils.isEmpty(mCustomer.getContactTel())) {
                mContactTel = mCustomer.getContactTel();
            }
            // With contact name N and an empty phone on the first load, this shows "N | ".
            tvNameTel.setText(mContactName+" | "+ mContactTel);
            //客户认证状态：1为已认证
            if (null!=mCustomer.getEntAuthStatus()
                    && 1 == mCustomer.getEntAuthStatus()) {
                mIsAuth = true;
            } else {
                mIsAuth = false;
            }
            //1为已认证
            if (mIsAuth) {
                mIvAuth.setVisibility(View.VISIBLE);
                //已授信（1）时显示信用入口
                if (1 == mCustomer.getHasCredit()) {
                    mTvMore.setText("信用");
                } else {
                    mTvMore.setText("");
                }
            } else {
                mIvAuth.setVisibility(View.GONE);
                // Unauthenticated customers hide the badge and always offer authentication.
                // Tapping then goes through canAuth.
                mTvMore.setText("去认证");
            }

        }
    }
}
