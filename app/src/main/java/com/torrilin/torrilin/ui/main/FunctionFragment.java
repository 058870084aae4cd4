/*
 * Builds the home function grid and routes taps on it. initData takes the menu from the hosting
 * activity's intent or from the network, and showMenu filters it against ICONS, sorts it and
 * refills mFunctions, which the adapter built in initView shares. A child click passes the tile
 * title to open(), which switches on the same names that ICONS holds. onResume asks for the
 * message flag again each time the fragment resumes. initInjector has to run before initData or
 * onResume, since both use the injected models.
 */
package com.torrilin.torrilin.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.MainFunctionAdapter;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.entity.element.LoginInfo;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.ui.bill.BillListActivity;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Home tab 0: the function grid. The menu is the one the login answer carried (the "loginInfo"
 * extra of the main screen), or else GET getIndexMenu; entries are shown in their "sort" order and
 * each opens its list screen. Menu names this screen does not know are left out. The title bar's
 * message entry shows a red dot while getIndexNotifyFlag answers true.
 */
public class FunctionFragment extends BaseFragment {

    /**
     * Source of getIndexMenu for the fallback menu load; package-private so the injector can
     * assign it directly.
     */
    @Inject
    LoginModel mLoginModel;
    /**
     * Source of the notify-flag request behind the message dot; also assigned directly by the
     * injector.
     */
    @Inject
    CommonModel mCommonModel;

    /**
     * Menu name -> grid icon; the names are the ones open() knows.
     */
    private static final Map<String, Integer> ICONS = new LinkedHashMap<>();

    static {
        // The keys are also the filter in showMenu, so a name missing here never reaches the grid
        // even if open() handles it. A name added here without a case in open() gives a tile that
        // does nothing when tapped. Insertion order has no effect on the grid, which follows the
        // sort field.
        ICONS.put("订单", R.mipmap.ic_order);
        ICONS.put("客户", R.mipmap.ic_customer_select);
        ICONS.put("工程", R.mipmap.ic_project_select);
        ICONS.put("联系人", R.mipmap.ic_contact_select);
        ICONS.put("产品", R.mipmap.ic_device);
        ICONS.put("进退场", R.mipmap.ic_send_enter_exit);
        ICONS.put("门店", R.mipmap.icon_s);
        ICONS.put("库存", R.mipmap.ic_hint_dev);
        ICONS.put("来款", R.mipmap.ic_charge);
        ICONS.put("账单", R.mipmap.ic_balance);
        ICONS.put("对账单", R.mipmap.ic_list_bill);
        ICONS.put("应收调整", R.mipmap.ic_list_receivable);
        ICONS.put("退款", R.mipmap.ic_list_refund);
        ICONS.put("调拨", R.mipmap.ic_change_dev);
        ICONS.put("报停", R.mipmap.icon_xs);
        ICONS.put("销售报停", R.mipmap.icon_xshs);
        ICONS.put("报修", R.mipmap.icon_js);
        ICONS.put("维修换机", R.mipmap.ic_apply_delay);
        ICONS.put("整备保养", R.mipmap.icon_ys1);
        ICONS.put("索赔", R.mipmap.ic_contract);
        ICONS.put("找车", R.mipmap.icon_lk);
        ICONS.put("消息", R.mipmap.ic_main_follow);
        ICONS.put("线索", R.mipmap.ic_main_business);
        ICONS.put("日志", R.mipmap.ic_follow_record_selected);
        ICONS.put("吊装需求", R.mipmap.ic_add_dev_demand);
        ICONS.put("吊装运输", R.mipmap.ic_order_finish);
        ICONS.put("算价", R.mipmap.ic_order_bill);
        ICONS.put("问题反馈", R.mipmap.ic_to_auth);
        ICONS.put("客户管理", R.mipmap.ic_main_client);
        ICONS.put("项目管理", R.mipmap.ic_main_pro);
        ICONS.put("进场", R.mipmap.ic_device_straight);
        ICONS.put("退场", R.mipmap.ic_device_curved);
        ICONS.put("商品库", R.mipmap.ic_order_name);
    }

    /**
     * Handed to the adapter by reference; showMenu clears and refills this same list rather than
     * replacing it.
     */
    private final List<TabEntity> mFunctions = new ArrayList<>();
    private MainFunctionAdapter mAdapter;
    /**
     * Set in initView and null before that, which is why the flag callback checks it.
     */
    private View mMessageDot;

    public static FunctionFragment newInstance() {
        return new FunctionFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_function;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        View root = getView();
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Four columns, so for example 10 tiles lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new MainFunctionAdapter(mFunctions);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data; such taps are ignored.
                TabEntity item = mAdapter.getItem(position);
                if (item != null) {
                    open(item.getTabTitle());
                }
            }
        });
        // Kept in a field so loadNotifyFlag can toggle it later.
        mMessageDot = root.findViewById(R.id.view_message_dot);
        root.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar entry opens messages directly, without going through open().
                FlutterNavigator.navigateToMessage();
            }
        });
    }

    @Override
    protected void initData() {
        // getActivity() is null while the fragment is detached; then there is no intent and the
        // menu comes from the network.
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        LoginInfo loginInfo = intent == null ? null : (LoginInfo) intent.getSerializableExtra("loginInfo");
        // Only a non-empty list counts; a missing extra, a null list or an empty one all fall back
        // to loadMenu.
        if (loginInfo != null && loginInfo.getList() != null && !loginInfo.getList().isEmpty()) {
            showMenu(loginInfo.getList());
        } else {
            loadMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so returning from another screen queries the flag again.
        loadNotifyFlag();
    }

    private void loadMenu() {
        // RxUtil's transformer unwraps the JsonResponse to LoginInfo, bindToLifecycle ties the
        // subscription to this fragment, and applySchedulers sets the threads.
        mLoginModel.getService().getIndexMenu()
                .map(RxUtil.<LoginInfo>transformerJsonResponse())
                .compose(this.<LoginInfo>bindToLifecycle())
                .compose(RxUtil.<LoginInfo>applySchedulers())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // A null list in the answer still reaches showMenu, which then shows an
                        // empty grid.
                        showMenu(loginInfo.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Toasts only while attached; a failure after detaching is just logged.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "菜单加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadNotifyFlag() {
        // Unlike loadMenu, the JsonResponse is kept whole so success and data can be checked here.
        mCommonModel.getService().getMessageNotifyFlag()
                .compose(this.<JsonResponse<Boolean>>bindToLifecycle())
                .compose(RxUtil.<JsonResponse<Boolean>>applySchedulers())
                .subscribe(new Observer<JsonResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse<Boolean> response) {
                        // The dot is visible only for a successful response whose data is
                        // Boolean.TRUE; false, null data or a failed response all hide it.
                        boolean hasNews = response != null && response.isSuccess()
                                && Boolean.TRUE.equals(response.getData());
                        if (mMessageDot != null) {
                            mMessageDot.setVisibility(hasNews ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dot keeps whatever state it had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showMenu(List<LoginInfo.ItemList> menu) {
        // Works on a new list so the caller's list is not reordered. Null entries and names that
        // are not keys of ICONS are dropped; duplicates of a known name are kept and give two
        // tiles.
        List<LoginInfo.ItemList> items = new ArrayList<>();
        if (menu != null) {
            for (LoginInfo.ItemList item : menu) {
                if (item != null && ICONS.containsKey(item.getName())) {
                    items.add(item);
                }
            }
        }
        // Collections.sort is stable, so entries with equal sort values keep their order from the
        // answer.
        Collections.sort(items, new Comparator<LoginInfo.ItemList>() {
            @Override
            public int compare(LoginInfo.ItemList o1, LoginInfo.ItemList o2) {
                // A missing sort counts as Integer.MAX_VALUE and goes last: sort values 3, null, 1
                // end up as 1, 3, null.
                int s1 = o1.getSort() == null ? Integer.MAX_VALUE : o1.getSort();
                int s2 = o2.getSort() == null ? Integer.MAX_VALUE : o2.getSort();
                // Compares rather than returning s1 - s2, which would overflow: MAX_VALUE - (-1)
                // wraps to a negative number and would put a null-sort entry first.
                return s1 < s2 ? -1 : (s1 == s2 ? 0 : 1);
            }
        });
        // The list the adapter holds is cleared before refilling, so tiles from an earlier call
        // never survive a second one.
        mFunctions.clear();
        for (LoginInfo.ItemList item : items) {
            // Unboxing cannot fail here because every name left in items is a key of ICONS. The
            // same icon is passed for both TabEntity icon arguments.
            int icon = ICONS.get(item.getName());
            mFunctions.add(new TabEntity(item.getName(), icon, icon));
        }
        // If showMenu runs before initView, mFunctions is still filled and the adapter takes it
        // when it is created.
        if (mAdapter != null) {
            mAdapter.setNewData(mFunctions);
        }
    }

    /**
     * Opens the list screen of a menu entry.
     */
    private void open(String name) {
        Activity activity = getActivity();
        // Nothing opens while the fragment is detached or for a null title.
        if (activity == null || name == null) {
            return;
        }
        // Case labels must match the ICONS keys exactly; any other name falls to default and does
        // nothing. The targets are reached through navigator methods, ARouter paths,
        // FlutterNavigator, and one plain Intent.
        switch (name) {
            case "订单":
                navigator.navigateToOrderList();
                break;
            case "客户":
                navigator.navigateToCustomerList();
                break;
            case "工程":
                navigator.navigateToProjectList();
                break;
            case "联系人":
                navigator.navigateToContact();
                break;
            case "产品":
                navigator.navigateToProductList();
                break;
            case "进退场":
                navigator.navigateToDevEnterExitList();
                break;
            case "门店":
                navigator.navigateToStoreList();
                break;
            case "库存":
                navigator.navigateToStockList();
                break;
            case "来款":
                navigator.navigateToChargeList();
                break;
            case "账单":
                navigator.navigateToBalanceList();
                break;
            case "对账单":
                // The only entry started with a plain Intent from the hosting activity.
                startActivity(new Intent(activity, BillListActivity.class));
                break;
            case "应收调整":
                navigator.navigateToReceivableList();
                break;
            case "退款":
                navigator.navigateToRefundList();
                break;
            case "调拨":
                navigator.navigateToTransfeList();
                break;
            case "报停":
                navigator.navigatetoBT();
                break;
            case "销售报停":
                navigator.navigatetoSALEBT();
                break;
            case "报修":
                // ARouter resolves this path string to a screen registered under the same @Route
                // path.
                ARouter.getInstance().build("/activity/bx_list").navigation();
                break;
            case "维修换机":
                navigator.navigateToRepairChangeList();
                break;
            case "整备保养":
                navigator.navigateToZBBYList();
                break;
            case "索赔":
                navigator.navigateToClaimList();
                break;
            case "找车":
                ARouter.getInstance().build("/activity/find_car").navigation();
                break;
            case "消息":
                FlutterNavigator.navigateToMessage();
                break;
            case "线索":
                FlutterNavigator.navigateToLead();
                break;
            case "日志":
                FlutterNavigator.navigateToJournal();
                break;
            case "吊装需求":
                FlutterNavigator.navigateToDemandList();
                break;
            case "吊装运输":
                FlutterNavigator.navigateToTransportList();
                break;
            case "算价":
                FlutterNavigator.navigateToCalculationPrice();
                break;
            case "问题反馈":
                // These Flutter routes take the activity; the four below also receive an empty
                // HashMap.
                FlutterNavigator.navigateToJira(activity);
                break;
            case "客户管理":
                FlutterNavigator.navigateToCustomer(activity, new HashMap());
                break;
            case "项目管理":
                FlutterNavigator.navigateToProject(activity, new HashMap());
                break;
            case "进场":
                FlutterNavigator.navigateToEnter(activity, new HashMap());
                break;
            case "退场":
                FlutterNavigator.navigateToExit(activity, new HashMap());
                break;
            case "商品库":
                FlutterNavigator.navigateToProudct();
                break;
            default:
                break;
        }
    }
}
