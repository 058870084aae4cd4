/*
 * Shows one device enter order (type 1) or exit order (type 2), fetched by its code, and drives
 * the actions a user can take on it. initView picks the adapter for the type and attaches the
 * header. loadData then fetches the order, and onSuccessData fills the header, filters the demand
 * rows, decides whether the date-mismatch reason footer shows, adds the picture and transport
 * footers and asks the server which buttons to show. Nearly every method branches on type and
 * reads only the matching half of each paired field (mDevEnter/mDevExit, the two adapters, the two
 * match-info fields). Submitting runs check, getFiledId, uploadFile, uploadFinal and submitInfo in
 * that order, sharing imageItemList, fileId and ids between the steps.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.lzy.imagepicker.bean.ImageItem;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.MapSelectActivity;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.adapter.enterexit.enter.DevEnterDeviceDemandAdapter;
import com.torrilin.torrilin.adapter.enterexit.exit.DevExitDeviceDemandAdapter;
import com.torrilin.torrilin.api.device.DeviceDetailListener;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.DevListEvent;
import com.torrilin.torrilin.common.event.EnterDetailSubmitEvent;
import com.torrilin.torrilin.common.event.ExitDetailSubmitEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.DevEnter;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.entity.element.DevEnterExit;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExit;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.entity.element.SignPerson;
import com.torrilin.torrilin.entity.element.TransportDemand;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.TitleLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * Reached through the router path. It reads the intent extras instNo, code, type and entrance in
 * initView, so those extras decide which order is loaded and which half of the paired fields is
 * used.
 */
@Route(path = "/activity/enter_exit_detail")
public class DevEnterExitDetailActivity extends BaseActivity {
    private final String SOURCE_TYPE_XCX = "1";
    /**
     * Request code handed to the image picker and matched in onActivityResult. It must stay
     * different from 1, which finishes the screen, and from 9, which receives an edited match
     * entry, or results would be routed to the wrong branch.
     */
    private final int REQUEST_CODE_CHOOSE = 2;
    /**
     * User code from shared preferences. showRevoke compares it with the order's creator and
     * service staff; it is empty when nothing is stored.
     */
    String loginUserCode;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @Inject
    DevEnterModel mEnterModel;
    @Inject
    DevExitModel mExitModel;
    @Inject
    UploadModel mUploadModel;
    RightTitlePopup mTopRightMenu;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.accept_refuse)
    View mAcceptRefuseLayout;
    @BindView(R.id.tv_more)
    TextView moreTv;
    @BindView(R.id.bt_update)
    Button mBtUpdate;
    @BindView(R.id.bt_assign)
    Button mBtAssign;
    @BindView(R.id.bt_accept)
    Button mBtAccept;
    @BindView(R.id.bt_reject)
    Button mBtReject;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    private ItemLayout mCode;
    private ItemLayout mOrderCode;
    private ItemLayout mCustomName;
    private ItemLayout mEnterpriseName;
    private ItemLayout mContactInfo;
    private ItemLayout mProjectAddr;
    private ItemLayout mPlanQuitDate;
    private ItemLayout mProjectName;
    private ItemLayout mCustomManager;
    private ItemLayout mServiceEngineer;
    private ItemLayout mStoreName;
    private TextView mRemark;
    private LinearLayout mSignPersonLayout;
    private ItemLayout layoutBalanceType;
    private ItemLayout layoutBondRatio;
    private ItemLayout layoutOweDays;
    private ItemLayout layoutPrepayRent;
    private ItemLayout layoutPrepayBond;
    private ItemLayout layoutPrepayFreight;
    private ItemLayout layoutCustomerFreight;
    private ItemLayout layoutWareHouse;
    private LinearLayout llBalanceType;
    private LinearLayout llPrepayFee;
    private RecyclerView mDemandRecyclerView;
    private LinearLayout mFooterView;
    private RelativeLayout mPicTtitleLayout;
    private TextView mTvStar;
    private RecyclerView mPicRecyclerView;
    private ImageView mIvStatus;
    /**
     * Set only when the enter load returns a non-null order, and only for type 1. It stays null
     * before the load finishes and for exit orders, so handlers that dereference it assume the
     * load has completed.
     */
    private DevEnter mDevEnter;
    /**
     * Exit counterpart of mDevEnter, set only for type 2 after a non-null load result.
     */
    private DevExit mDevExit;
    /**
     * 1 for enter and 2 for exit, read from the intent with default 0. With 0 neither adapter is
     * created, and no branch below that tests for 1 or 2 runs.
     */
    private int type;
    /**
     * Entrance value from the intent, default 2. It is passed unchanged as the first argument of
     * the button query in getButtons.
     */
    private int mEntrance;
    /**
     * Row of the clicked match entry inside its demand, saved on a match_device click and read
     * back when request code 9 returns.
     */
    private int mSubPos;
    /**
     * Demand row that owns the clicked match entry, saved together with mSubPos.
     */
    private int mParentPos;
    /**
     * Server file-group id for this order's pictures. getImageUrls fills it from the loaded order
     * and getFiledId fills it from a fresh server call. Once set, uploads reuse it instead of
     * creating a new group.
     */
    private String fileId;
    /**
     * Workflow instance id from the intent extra instNo. When it is non-empty,
     * checkBottomButtonsVisible skips the status-based buttons. The reject and accept paths pass
     * it along for approval-stage actions.
     */
    private String mInstanceId;
    private Integer approvalStatus;
    private String code;
    private DevEnterMatchInfo mDevEnterMatchInfo;
    private DevExitMatchInfo mDevExitMatchInfo;
    String userRole;
    /**
     * Becomes true once addFooter has built the picture grid. checkBottomButtonsVisible fetches
     * image URLs only when it is true, because getImageUrls writes into that grid.
     */
    private boolean isViewLoaded;
    /**
     * Edit mode, switched on only by changeToUpdateStatus. While true, match clicks open the edit
     * screen instead of the detail screen, and the reason footer stays editable with the required
     * marker.
     */
    private boolean isEditStatus;

    List<Uri> mSelected;

    /**
     * Picture list shared with PicGridAdapter. Entries whose path starts with "http" came from the
     * server and carry their numeric id in name; all other entries are local compressed files that
     * still need uploading.
     */
    private ArrayList<ImageItem> imageItemList = new ArrayList<>();

    private DevExitDeviceDemandAdapter mExitDemandAdapter;
    private DevEnterDeviceDemandAdapter mEnterDemandAdapter;

    @Inject
    ZBBYModel mZBBYModel;

    private PicGridAdapter picGridAdapter;
    private ProgressDialog mProgressDialog;
    private View reasonView;
    private EditText etReason;
    private TextView tvRequire;
    private TextView tvTip;
    private boolean isPicShow;

    /**
     * Set to 100 after the transport-demand screen is opened, so that onStart reloads the order
     * and the new demand appears. Nothing resets it, so each later onStart also reloads.
     */
    int refreshTransport = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * The title depends on type. Any value other than 1 or 2 gives an empty title.
     */
    @Override
    protected CharSequence getTitleName() {
        String title = "";
        if (type == 1) {
            title = getString(R.string.dev_enter_detail_title);
        } else if (type == 2) {
            title = getString(R.string.dev_exit_detail_title);
        }
        return title;
    }

    @Override
    protected void initView() {
        // Both values default to an empty string when nothing is stored. userRole is tested with
        // contains in showDelete and checkBottomButtonsVisible.
        loginUserCode = (String) SPUtils.get(this, "userCode", "");
        userRole = (String) SPUtils.get(this, "userRole", "");
        if (getIntent() != null) {
            mInstanceId = getIntent().getStringExtra("instNo");
            code = getIntent().getStringExtra("code");
            type = getIntent().getIntExtra("type", 0);
            // When the intent carries no entrance, the default 2 is used.
            mEntrance = getIntent().getIntExtra("entrance", 2);
        }
        // The more-label stays blank until a load succeeds. onSuccessData and addTopRightMenuItems
        // then give it text.
        moreTv.setText("");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Only the adapter for the current type is created, and it starts with no data. The other
        // adapter field stays null, which is why later code always branches on type before
        // touching one.
        if (type == 1) {
            mEnterDemandAdapter = new DevEnterDeviceDemandAdapter(null);
            mRecyclerView.setAdapter(mEnterDemandAdapter);
        } else if (type == 2) {
            mExitDemandAdapter = new DevExitDeviceDemandAdapter(null);
            mRecyclerView.setAdapter(mExitDemandAdapter);
        }

        // Handles the select-device button on a demand row. mPosition is saved so that
        // onDeviceChange knows which demand receives the devices picked on the next screen. The
        // order code is stamped onto the demand before it is passed on.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_select_device) {
                    mPosition = position;
                    if (type == 1) {
                        DevEnterDemand item = mEnterDemandAdapter.getItem(position);
                        if (mDevEnter != null) {
                            item.setDevEnterCode(mDevEnter.getDevEnterCode());
                        }
                        if (view.getId() == R.id.bt_select_device) {
                            navigator.navigateToSelectEnterDevList(item);
                        }
                    } else if (type == 2) {
                        DevExitDemand item = mExitDemandAdapter.getItem(position);
                        if (mDevExit != null) {
                            item.setDevExitCode(mDevExit.getDevExitCode());
                        }

                        if (view.getId() == R.id.bt_select_device) {
                            navigator.navigateToSelectExitDevList(item);
                        }
                    }
                }
            }
        });

        // Must run after the adapter exists, because addHeader attaches the header view to the
        // adapter of the current type.
        addHeader();
        if (type == 1) {
            // The adapter reports clicks from inner match rows with an action string. "delete"
            // removes the match on the server. "match_device" saves the two positions and the
            // entry, then opens either the edit screen (in edit mode) or the read-only detail
            // screen.
            mEnterDemandAdapter.setDeviceDetailClickListener(new DeviceDetailListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int subpos, int parentPos, String type) {
                    if (TextUtils.equals("delete", type)) {
                        deleteDevice(adapter, subpos);
                    } else if (TextUtils.equals("match_device", type)) {

                        DevEnterMatchInfo devEnterMatchInfo = (DevEnterMatchInfo) adapter.getItem(subpos);
                        mSubPos = subpos;
                        mParentPos = parentPos;
                        mDevEnterMatchInfo = devEnterMatchInfo;
                        if (isEditStatus) {
                            // Passing this activity lets the edit screen report back. The result
                            // arrives in onActivityResult under request code 9 and is written at
                            // mParentPos/mSubPos.
                            navigator.navigateToEnterMatchEdit(DevEnterExitDetailActivity.this, devEnterMatchInfo, true);
                        } else {
                            navigator.navigateToMatchDevDetail(mDevEnterMatchInfo);
                        }

                    }
                    Logger.d("==================" + subpos);
                }
            });

        } else if (type == 2) {
            mExitDemandAdapter.setDeviceDetailClickListener(new DeviceDetailListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int subpos, int parentPos, String type) {
                    if (TextUtils.equals("delete", type)) {
                        deleteDevice(adapter, subpos);
                    } else if (TextUtils.equals("match_device", type)) {
                        DevExitMatchInfo devExitMatchInfo = (DevExitMatchInfo) adapter.getItem(subpos);
                        mSubPos = subpos;
                        mParentPos = parentPos;
                        mDevExitMatchInfo = devExitMatchInfo;
                        if (isEditStatus) {
                            navigator.navigateToEnterMatchEdit(DevEnterExitDetailActivity.this, mDevExitMatchInfo, false);
                        } else {
                            navigator.navigateToMatchDevDetail(mDevExitMatchInfo);
                        }

                    }
                }
            });

        }
    }


    /**
     * Builds the date-mismatch reason footer, hidden at first. loadData clears every footer before
     * calling this, so repeated loads do not stack copies. The tip set here is the edit-form
     * wording; initEnterReasonStatus and initExitReasonStatus switch to read-only wording when not
     * in edit mode.
     */
    private void addReasonView() {
        reasonView = LayoutInflater.from(this).inflate(R.layout.reason_view, mRecyclerView, false);
        etReason = (EditText) reasonView.findViewById(R.id.et_reason);
        tvRequire = (TextView) reasonView.findViewById(R.id.tv_require);
        tvTip = (TextView) reasonView.findViewById(R.id.tv_tip);
        if (type == 1) {
            mEnterDemandAdapter.addFooterView(reasonView);
            tvTip.setText("起租日期与要求进场日期不一致，请输入原因！");
        } else if (type == 2) {
            mExitDemandAdapter.addFooterView(reasonView);
            tvTip.setText("退租日期与要求退场日期不一致，请输入原因！");
        }
        reasonView.setVisibility(View.GONE);
    }

    @Deprecated
    private boolean showLogOrMore() {
        return !TextUtils.isEmpty(mInstanceId) || !(showDelete() || showRevoke());
    }

    /**
     * True only for a user whose role contains one of the two manager role names, and only while
     * the order status is 10, 20, 30 or 40. For example, a matching role with status 50 gives
     * false, and any role with a null status gives false. It dereferences the loaded order, so it
     * must not run before loading.
     */
    private boolean showDelete() {
        boolean result = false;
        if (userRole != null) {
            if (type == 1) {
                Integer status = mDevEnter.getStatus();
                if (status != null && (userRole.contains("门店总经理") || userRole.contains("区域总经理"))) {
                    if ((status == 10) || (status == 20) || (status == 30) || (status == 40)) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            } else if (type == 2) {
                Integer status = mDevExit.getStatus();
                if (status != null && (userRole.contains("门店总经理") || userRole.contains("区域总经理"))) {
                    if ((status == 10) || (status == 20) || (status == 30) || (status == 40)) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True in two cases. The first is status 10 with approval status 2 when the current user
     * created the order. The second is status 40 with approval status 2 when the current user is
     * the service staff. For example, status 40 and approval 2 where only the creator matches the
     * user gives false.
     */
    private boolean showRevoke() {
        boolean result = false;

        if (type == 1) {
            Integer status = mDevEnter.getStatus();
            if (status != null) {
                if (status == 10 && mDevEnter.getApprovalStatus() == 2 && mDevEnter.getCreateBy() != null && mDevEnter.getCreateBy().equals(loginUserCode)) {
                    result = true;
                } else if (status == 40 && mDevEnter.getApprovalStatus() == 2 && mDevEnter.getServiceStaff() != null && mDevEnter.getServiceStaff().equals(loginUserCode)) {
                    result = true;
                }
            }

        } else if (type == 2) {
            Integer status = mDevExit.getStatus();
            if (status != null) {
                if (status == 10 && mDevExit.getApprovalStatus() == 2 && mDevExit.getCreateBy() != null && mDevExit.getCreateBy().equals(loginUserCode)) {
                    result = true;
                } else if (status == 40 && mDevExit.getApprovalStatus() == 2 && mDevExit.getServiceStaff() != null && mDevExit.getServiceStaff().equals(loginUserCode)) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Deletes one matched device on the server first, and changes the local lists only after a
     * successful response. The adapter argument is the inner match-row adapter, and subpos indexes
     * into its data.
     */
    private void deleteDevice(BaseQuickAdapter adapter, int subpos) {
        //删除已匹配的设备
        if (type == 1) {
            DevEnterMatchInfo info = (DevEnterMatchInfo) adapter.getItem(subpos);
            // A failed request only shows the error message; the row stays in the list.
            mEnterModel.delMatch(info.getDevEnterMatchCode()).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse resp) {
                            if (resp != null && resp.isSuccess()) {
                                if (mDevEnter != null) {
                                    List<DevEnterDemand> data = mDevEnter.getSerDevEnterDemandList();
                                    // Looks for a demand whose match list contains the clicked
                                    // entry. The first hit removes index subpos from the adapter's
                                    // data and stops the loop, so at most one row is removed per
                                    // delete.
                                    for (int i = 0; i < data.size(); i++) {
                                        DevEnterMatchInfo info = (DevEnterMatchInfo) adapter.getItem(subpos);
                                        if (data.get(i).getMatchList().contains(info)) {
                                            adapter.getData().remove(subpos);
                                            mEnterDemandAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                                // Rechecks the dates with flag false after the removal. If the
                                // deleted entry was the only one whose rent date differed from the
                                // plan date, the reason footer hides and its text is cleared.
                                initEnterReasonStatus(mEnterDemandAdapter.getData(), false, mPlanQuitDate.getText());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (type == 2) {
            DevExitMatchInfo devExitMatchInfo = (DevExitMatchInfo) adapter.getItem(subpos);
            // For exit orders the delete call needs both the order code and the match code, and
            // both are taken from the match entry itself rather than from mDevExit.
            String devExitCode = devExitMatchInfo.getDevExitCode();
            String devExitMatchCode = devExitMatchInfo.getDevExitMatchCode();
            mExitModel.serDevExitMatcDelete(devExitCode, devExitMatchCode).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse resp) {
                            if (resp != null && resp.isSuccess()) {
                                if (mDevExit != null) {
                                    List<DevExitDemand> data = mDevExit.getSerDevExitDemand();
                                    for (int i = 0; i < data.size(); i++) {
                                        DevExitMatchInfo info = (DevExitMatchInfo) adapter.getItem(subpos);
                                        if (data.get(i).getMatchList().contains(info)) {
                                            adapter.getData().remove(subpos);
                                            mExitDemandAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }

                                }
                                // Same date recheck as the enter branch, using exit rent dates.
                                initExitReasonStatus(mExitDemandAdapter.getData(), false, mPlanQuitDate.getText());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Inflates the basic-info header and keeps references to its fields for initDevEnterExit. The
     * fee and warehouse rows are set to view-only type. The balance section and warehouse row are
     * visible for enter orders and gone for exit orders.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_enter_exit_detail_basic, mRecyclerView, false);
        mIvStatus = (ImageView) headerView.findViewById(R.id.iv_status);
        mCode = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_code);
        mOrderCode = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_order_code);
        mCustomName = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_custom_name);
        mEnterpriseName = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_enterprise_name);
        mContactInfo = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_contact_info);
        mProjectAddr = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_project_address);
        mPlanQuitDate = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_plan_quit_date);
        mProjectName = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_project_name);
        mCustomManager = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_custom_manager);
        mServiceEngineer = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_service_engineer);
        mStoreName = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_store_name);
        mRemark = (TextView) headerView.findViewById(R.id.enter_exit_detail_remark);
        mSignPersonLayout = (LinearLayout) headerView.findViewById(R.id.sign_person_layout);

        //入场单需要显示的信息
        llBalanceType = (LinearLayout) headerView.findViewById(R.id.ll_balance_type);
        llPrepayFee = (LinearLayout) headerView.findViewById(R.id.ll_prepay_fee);
        layoutBalanceType = (ItemLayout) headerView.findViewById(R.id.layout_balance_type);
        layoutBondRatio = (ItemLayout) headerView.findViewById(R.id.layout_bond_ratio);
        layoutOweDays = (ItemLayout) headerView.findViewById(R.id.layout_owe_days);
        layoutPrepayRent = (ItemLayout) headerView.findViewById(R.id.layout_prepay_rent);
        layoutPrepayBond = (ItemLayout) headerView.findViewById(R.id.layout_prepay_bond);
        layoutPrepayFreight = (ItemLayout) headerView.findViewById(R.id.layout_prepay_freight);
        layoutCustomerFreight = (ItemLayout) headerView.findViewById(R.id.layout_freight);
        layoutWareHouse = (ItemLayout) headerView.findViewById(R.id.enter_exit_detail_warehouse);
        layoutPrepayRent.setTypeView(ItemLayout.TYPE_VIEW);
        layoutPrepayFreight.setTypeView(ItemLayout.TYPE_VIEW);
        layoutCustomerFreight.setTypeView(ItemLayout.TYPE_VIEW);
        layoutWareHouse.setTypeView(ItemLayout.TYPE_VIEW);
        //预缴保证金分割线隐藏
        layoutPrepayBond.setTvBottomVisible(View.GONE);
        layoutPrepayBond.setTypeView(ItemLayout.TYPE_VIEW);

        if (type == 1) {
            mEnterDemandAdapter.addHeaderView(headerView);
            llBalanceType.setVisibility(View.VISIBLE);
            layoutWareHouse.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mExitDemandAdapter.addHeaderView(headerView);
            llBalanceType.setVisibility(View.GONE);
            layoutWareHouse.setVisibility(View.GONE);
        }
        //联系方式
        mContactInfo.setTextIsSelectable(false);
        // Tapping the contact row dials the order's contact phone, and does nothing when the phone
        // is empty. It reads the loaded order, so a tap before loading finishes would find it
        // null.
        mContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    if (!TextUtils.isEmpty(mDevEnter.getContactPhone()))
                        navigator.navigateToPhone(DevEnterExitDetailActivity.this, mDevEnter.getContactPhone());
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(mDevExit.getContactPhone()))
                        navigator.navigateToPhone(DevEnterExitDetailActivity.this, mDevExit.getContactPhone());

                }
            }
        });

        mProjectAddr.setTextIsSelectable(false);
        // Opens the map screen in detail mode with the job address and its coordinates. Every type
        // other than 1 falls to the else branch and reads mDevExit.
        mProjectAddr.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(DevEnterExitDetailActivity.this, MapSelectActivity.class);
                                                if (type == 1){
                                                    intent.putExtra("lat",mDevEnter.getJobAddressLatitude());
                                                    intent.putExtra("lng",mDevEnter.getJobAddressLongitude());
                                                    intent.putExtra("address",mDevEnter.getJobAddress());
                                                }else {
                                                    intent.putExtra("lat",mDevExit.getJobAddressLatitude());
                                                    intent.putExtra("lng",mDevExit.getJobAddressLongitude());
                                                    intent.putExtra("address",mDevExit.getJobAddress());
                                                }
                                                intent.putExtra("isShowDetail", true);
                                                startActivity(intent);
                                            }
                                        }
        );
    }

    /**
     * Copies the loaded order into the header rows. The instanceof checks guard the type-specific
     * part, while the shared rows below use only DevEnterExit getters and are filled for both
     * types.
     */
    private void initDevEnterExit(DevEnterExit item) {
        if (type == 1 && item instanceof DevEnter) {
            DevEnter enter = (DevEnter) item;
            mCode.setText(enter.getDevEnterCode());
            layoutWareHouse.setText(enter.getWarehouseName());
            // Balance type "1" selects the prepay layout: bond ratio and prepay fees are shown and
            // owe days are hidden. Any other value, including null or empty, selects the post-pay
            // layout with the account period. For example, balance type "2" shows post_pay and the
            // account period only. Null numbers are shown as empty text.
            if (!TextUtils.isEmpty(enter.getBalanceType()) && "1".equals(enter.getBalanceType())) {
                layoutBalanceType.setText(getString(R.string.pre_pay));
                layoutBondRatio.setVisibility(View.VISIBLE);
                llPrepayFee.setVisibility(View.VISIBLE);
                layoutOweDays.setVisibility(View.GONE);
                layoutBondRatio.setText(enter.getCautionMoneyPercent() == null ? "" : String.valueOf(enter.getCautionMoneyPercent()));
                layoutPrepayRent.setText(enter.getPrepayRent() == null ? "" : String.valueOf(enter.getPrepayRent()));
                layoutPrepayBond.setText(enter.getPrepayBond() == null ? "" : String.valueOf(enter.getPrepayBond()));
                layoutPrepayFreight.setText(enter.getPrepayFreight() == null ? "" : String.valueOf(enter.getPrepayFreight()));
            } else {
                layoutBalanceType.setText(getString(R.string.post_pay));
                layoutBondRatio.setVisibility(View.GONE);
                llPrepayFee.setVisibility(View.GONE);
                layoutOweDays.setVisibility(View.VISIBLE);
                layoutOweDays.setText(enter.getAccountPeriod() == null ? "" : String.valueOf(enter.getAccountPeriod()));
            }
            layoutCustomerFreight.setText(enter.getAddTransFee() == null ? "" : String.valueOf(enter.getAddTransFee()));
            // Enter orders take their remark from getRemarks, while the exit branch below uses
            // getRemark.
            mRemark.setText(item.getRemarks());
        } else if (type == 2 && item instanceof DevExit) {
            DevExit exit = (DevExit) item;
            mCode.setText(exit.getDevExitCode());
            mRemark.setText(item.getRemark());
        }

        mOrderCode.setText(item.getOrderCode());
        mCustomName.setText(item.getCustName());
        mEnterpriseName.setText(item.getEnterpriseName());
        mContactInfo.setText(item.getContactPhone());
        mProjectAddr.setText(item.getJobAddress());
        mPlanQuitDate.setText(item.getPlanQuitDate());
        mProjectName.setText(item.getProjectName());
        mCustomManager.setText(item.getCustomerManager());
        mServiceEngineer.setText(item.getStaff());
        // The store row is hidden rather than left blank when the order has no store name.
        if (TextUtils.isEmpty(item.getStoreName()))
            mStoreName.setVisibility(View.GONE);
        else {
            mStoreName.setVisibility(View.VISIBLE);
            mStoreName.setText(item.getStoreName());
        }

        // Rebuilds the signer rows from scratch on every load. Null signers and signers without a
        // name are skipped, but the label number still uses the list index plus one. A list of [A,
        // null, B] is labelled 1 and 3.
        mSignPersonLayout.removeAllViews();
        for (int i = 0; i < item.getSignPersonList().size(); i++) {
            if (mSignPersonLayout != null) {
                final SignPerson signPerson = item.getSignPersonList().get(i);
                if (signPerson != null && !TextUtils.isEmpty(signPerson.getName())) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_enter_sign_person, mRecyclerView, false);
                    ((TextView) view.findViewById(R.id.tv_index)).setText(getResources().getString(R.string.sign_person, i + 1));
                    view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                    ItemLayout layoutName = (ItemLayout) view.findViewById(R.id.layout_name);
                    ItemLayout layoutIdCard = (ItemLayout) view.findViewById(R.id.layout_id);
                    layoutName.setTypeView(ItemLayout.TYPE_VIEW);
                    layoutIdCard.setTypeView(ItemLayout.TYPE_VIEW);
                    layoutIdCard.setBottomDividerVisible(View.GONE);
                    if (TextUtils.isEmpty(signPerson.getMobile()))
                        layoutName.setText(signPerson.getName());
                    else {
                        // The colour span starts at the first occurrence of the mobile number and
                        // runs to the end. For name "Wang" and mobile "12345", the text "Wang
                        // 12345" gives index 5, so characters 5 to 10 are coloured. Only rows that
                        // have a mobile become clickable for dialling.
                        String namePhone = signPerson.getName() + " " + signPerson.getMobile();
                        int blankIndex = namePhone.indexOf(signPerson.getMobile());
                        SpannableString spannableString = new SpannableString(namePhone);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.toolbar_color));
                        spannableString.setSpan(colorSpan, blankIndex, namePhone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        layoutName.setText(spannableString);

                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(signPerson.getMobile())) {
                                    navigator.navigateToPhone(DevEnterExitDetailActivity.this, signPerson.getMobile());
                                }
                            }
                        };
                        layoutName.setItemClickable(true);
                        layoutName.setOnClickListener(clickListener);
                    }

                    // A null id-card number is shown as empty text.
                    layoutIdCard.setText(signPerson.getIdcard() == null ? "" : signPerson.getIdcard());
                    mSignPersonLayout.addView(view);
                }
            }
        }

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Reloads only after the transport-demand screen has been opened from the menu; otherwise
     * returning to this screen keeps the current data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (refreshTransport == 100) {
            loadData();
        }
    }

    /**
     * Footers are cleared and the reason footer is re-added before each fetch, so a reload starts
     * from a known footer set. The picture and transport footers are added again later by
     * checkBottomButtonsVisible.
     */
    private void loadData() {
        if (type == 1) {
            mEnterDemandAdapter.removeAllFooterView();
        } else if (type == 2) {
            mExitDemandAdapter.removeAllFooterView();
        }
        addReasonView();
        if (type == 1) {
            // The header labels depend on type, so they are set here rather than in addHeader.
            mCode.setLeftText(getString(R.string.detail_enter_code));
            mPlanQuitDate.setLeftText(getString(R.string.detail_enter_date));
            mEnterModel.getDevEnterByCode(code).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<DevEnter>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DevEnter enter) {

                            Logger.d("=========" + enter);
                            // A null order shows the empty state and leaves mDevEnter unchanged. A
                            // network error also shows the empty state, after printing the stack
                            // trace.
                            if (enter == null) {
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                mDevEnter = enter;

                                onSuccessData(enter);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else if (type == 2) {
            mCode.setLeftText(getString(R.string.detail_exit_code));
            mPlanQuitDate.setLeftText(getString(R.string.detail_exit_date));
            mExitModel.getDevExitByCode(code).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<DevExit>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DevExit exit) {

                            if (exit == null) {
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                // mDevExit is assigned before onSuccessData runs, because every
                                // later step reads the field rather than the argument.
                                mDevExit = exit;
                                mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                onSuccessData(exit);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }

    /**
     * Fills the screen in a fixed order. The header comes first, then the demand rows, then the
     * reason footer check before the saved reason is written into it. Bottom buttons and footers
     * follow, then the status stamp. The server buttons are fetched last, so their labels override
     * the defaults set here.
     */
    private void onSuccessData(DevEnterExit item) {
        initDevEnterExit(item);
        if (type == 1) {
            mEnterDemandAdapter.setDevEnter(mDevEnter, mInstanceId);
            List<DevEnterDemand> list = mDevEnter.getSerDevEnterDemandList();
            Iterator<DevEnterDemand> iterator = list.iterator();
            while (iterator.hasNext()) {
                DevEnterDemand devEnterDemand = iterator.next();
                // Drops demands that have no positive quantity or lack either name. The iterator
                // removes from the order's own list, so check later walks the same filtered list.
                if (devEnterDemand.getNum() == null || devEnterDemand.getNum() <= 0 || TextUtils.isEmpty(devEnterDemand.getShighName()) || TextUtils.isEmpty(devEnterDemand.getCategoryName())) {
                    iterator.remove();
                }
            }
            // The plan date goes to the adapter along with the rows.
            mEnterDemandAdapter.setNewData(list, mPlanQuitDate.getText());
        } else if (type == 2) {
            mExitDemandAdapter.setDevExit(mDevExit, mInstanceId);
            List<DevExitDemand> list = mDevExit.getSerDevExitDemand();
            Iterator<DevExitDemand> iterator = list.iterator();
            while (iterator.hasNext()) {
                DevExitDemand devExitDemand = iterator.next();
                if (devExitDemand.getNum() == null || devExitDemand.getNum() <= 0 || TextUtils.isEmpty(devExitDemand.getShighName()) || TextUtils.isEmpty(devExitDemand.getCategoryName())) {
                    iterator.remove();
                }
            }
            mExitDemandAdapter.setNewData(list, mPlanQuitDate.getText());
        }

        if (type == 1) {
            initEnterReasonStatus(mEnterDemandAdapter.getData(), false, item.getPlanQuitDate());
        } else {
            initExitReasonStatus(mExitDemandAdapter.getData(), false, item.getPlanQuitDate());
        }

        // Runs after the reason check. The check clears the text when no date differs, and this
        // line then writes the stored reason back. While the footer is hidden, submitInfo ignores
        // the text.
        etReason.setText(item.getReason());

        checkBottomButtonsVisible(item);
        moreTv.setText("更多");
        addDeleteImage();
        if (type == 1) {
            approvalStatus = mDevEnter.getApprovalStatus();
        } else if (type == 2) {
            approvalStatus = mDevExit.getApprovalStatus();
        }
        // When the approval status is anything other than 2, the accept and reject buttons get
        // their default labels. Any server button received in getButtons can still replace them.
        if (2 != approvalStatus) {
            mBtReject.setText("驳回");
            mBtAccept.setText("接受");
        }
        getButtons();

    }

    /**
     * Shows the reason footer when any matched device's exit rent date differs from the plan date
     * in its first ten characters. For example, two values that agree in those ten characters but
     * differ later count as equal. Both strings must have at least ten characters, or substring
     * throws. With flag true the scan stops at the first mismatch; with flag false it runs to the
     * end with the same visible result. With no mismatch, the text is cleared and the footer
     * hidden.
     */
    private void initExitReasonStatus(List<DevExitDemand> list, boolean flag, String planTime) {
        boolean isShowFlag = false;
        for (DevExitDemand devExitDemand : list) {
            for (DevExitMatchInfo devExitMatchInfo : devExitDemand.getMatchList()) {
                if (devExitMatchInfo.getExitRentDate() != null && planTime != null) {
                    if (!devExitMatchInfo.getExitRentDate().substring(0, 10).equals(planTime.substring(0, 10))) {
                        isShowFlag = true;
                        reasonView.setVisibility(View.VISIBLE);
                        // Outside edit mode the footer is read-only: the required marker is
                        // hidden, the tip uses the read-only wording and the input is disabled.
                        if (!isEditStatus) {
                            tvRequire.setVisibility(View.GONE);
                            tvTip.setText("退租时间与退场时间不一致的原因");
                            etReason.setEnabled(false);
                        }
                        if (flag) {
                            return;
                        }
                    }
                }
            }
        }
        if (!isShowFlag) {
            etReason.setText("");
            reasonView.setVisibility(View.GONE);
        }
    }

    /**
     * Enter-order twin of initExitReasonStatus, comparing each match's rent date with the plan
     * date by their first ten characters.
     */
    private void initEnterReasonStatus(List<DevEnterDemand> list, boolean flag, String planTime) {
        boolean isShowFlag = false;
        for (DevEnterDemand devEnterDemand : list) {
            for (DevEnterMatchInfo devEnterMatchInfo : devEnterDemand.getMatchList()) {
                if (devEnterMatchInfo.getRentDate() != null && planTime != null) {
                    if (!devEnterMatchInfo.getRentDate().substring(0, 10).equals(planTime.substring(0, 10))) {
                        isShowFlag = true;
                        reasonView.setVisibility(View.VISIBLE);
                        if (!isEditStatus) {
                            tvRequire.setVisibility(View.GONE);
                            tvTip.setText("进场时间与起租时间不一致的原因");
                            etReason.setEnabled(false);
                        }
                        if (flag) {
                            return;
                        }
                    }
                }
            }
        }
        if (!isShowFlag) {
            reasonView.setVisibility(View.GONE);
            etReason.setText("");
        }
    }


    /**
     * Builds the picture footer as a four-column grid with spacing 12 over the shared
     * imageItemList. When isPicEdit is false, the adapter is put in type "1" and the required star
     * ends up INVISIBLE, so the star keeps its space. The flag is set last so getImageUrls knows
     * the grid exists.
     */
    private void addFooter(boolean isPicEdit) {
        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pic_grid_view, mRecyclerView, false);
        mPicRecyclerView = (RecyclerView) mFooterView.findViewById(R.id.pic_recycler_view);
        mPicTtitleLayout = (RelativeLayout) mFooterView.findViewById(R.id.pic_title_layout);

        mTvStar = (TextView)mFooterView.findViewById(R.id.tv_star);
        if(isPicEdit) {

            mTvStar.setVisibility(View.VISIBLE);
        } else {
            mTvStar.setVisibility(View.GONE);

        }

        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mPicRecyclerView.setLayoutManager(layoutManager);
        mPicRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        mPicRecyclerView.setHasFixedSize(true);
        picGridAdapter = new PicGridAdapter(imageItemList);
        if(!isPicEdit) {
            mTvStar.setVisibility(View.INVISIBLE);
            picGridAdapter.setmType("1");
        }
        mPicRecyclerView.setAdapter(picGridAdapter);
        mPicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A tap on a picture is passed to PicClickHandler with the full list, so it can act on
        // that position.
        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicClickHandler.clickHandle(DevEnterExitDetailActivity.this, position, imageItemList, navigator, 2);
            }
        });
        //为点击事件设置监听
        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The delete button removes the picture at its position from the shared list and
                // rebinds the grid. Nothing is sent to the server until the next submit.
                if(view.getId() == R.id.bt_delete){
                    //删除图片
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(DevEnterExitDetailActivity.this, position, imageItemList, navigator, 2);
                }
            }
        });
        // The footer goes onto the adapter of the current type, after any reason footer added
        // earlier in the same load.
        if (type == 1) {
            mEnterDemandAdapter.addFooterView(mFooterView);
        } else if (type == 2) {
            mExitDemandAdapter.addFooterView(mFooterView);
        }
        isViewLoaded = true;

    }

    //物流需求单列表
    private void addTransportView(List<TransportDemand> transportDemandList) {
            // Lists transport demands under a title row. Each row shows the demand code, its
            // status text coloured by getTransportStatusColor, and opens that demand's detail on
            // tap. When the picture footer exists, the list goes inside it; otherwise it becomes
            // its own adapter footer.
            LinearLayout transportOrderListView = new LinearLayout(this);
            transportOrderListView.setOrientation(LinearLayout.VERTICAL);

            transportOrderListView.removeAllViews();
            TitleLayout transportTitleView = new TitleLayout(this);
            transportTitleView.setText("物流需求单号");
            transportOrderListView.addView(transportTitleView);

            for (final TransportDemand transportDemand : transportDemandList) {
                if (transportOrderListView != null) {
                    ItemLayout itemLayout = new ItemLayout(this);
                    itemLayout.setLeftText(transportDemand.getDemandCode());
                    itemLayout.setText(transportDemand.getDemandStatusDesc());
                    itemLayout.setTypeView(ItemLayout.TYPE_SELECT);
                    itemLayout.setBottomDividerVisible(View.VISIBLE);
                    itemLayout.setTvRightTextColor(getTransportStatusColor(transportDemand.getDemandStatus()));
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FlutterNavigator.navigateToDemandDetail(DevEnterExitDetailActivity.this,transportDemand.getDemandCode());
                        }
                    };
                    itemLayout.setItemClickable(true);
                    itemLayout.setOnClickListener(clickListener);

                    transportOrderListView.addView(itemLayout);
                }
            }
            if (mFooterView != null) {
                mFooterView.addView(transportOrderListView);
            } else if (type == 1) {
                mEnterDemandAdapter.addFooterView(transportOrderListView);
            } else if (type == 2) {
                mExitDemandAdapter.addFooterView(transportOrderListView);
            }
        }

    /**
     * Maps the status codes "40", "45", "50" and "60" to fixed colours. Any other value, including
     * null, falls through to a colour with zero alpha, so the status text is not visible. The
     * literal-first equals calls make a null status safe here.
     */
    public int getTransportStatusColor(String demandStatus) {
        return "40".equals(demandStatus) ? Color.parseColor("#FFFE3F3B") :
                "45".equals(demandStatus) ? Color.parseColor("#FFFF8100") :
                        "50".equals(demandStatus) ? Color.parseColor("#FF3EC68B") :
                                "60".equals(demandStatus) ? Color.parseColor("#FF999999") :Color.parseColor("#00FFFFFF") ;
    }

    /**
     * Asks for camera and storage permissions together, with request code 1, when either is
     * missing. When both are granted it opens the picker directly.
     */
    public void requestStroge() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
        } else {
            pickerImage();
        }
    }

    /**
     * For request code 1, any denied permission ends the handler without opening the picker.
     * Results with any other request code go straight on to pickerImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
        pickerImage();
    }

    /**
     * Caps the picture list at nine in total. With four pictures already listed, the picker allows
     * five more; at nine or more only a toast is shown.
     */
    private void pickerImage() {
        int limitNumber = 9;
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = limitNumber - imageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }
    }


    /**
     * Only RESULT_OK results are handled. Request code 1 closes the screen, REQUEST_CODE_CHOOSE
     * adds compressed pictures and 9 stores an edited match entry.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                final ArrayList<ImageItem> resultImages = new ArrayList<>();
                List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                // No selected paths means nothing to add, so the method returns before any
                // background work starts.
                if (sourceFilePathList == null || sourceFilePathList.size() < 1) {
                    return;
                }
                // The file checks and compression run on an io thread, and the results are handled
                // on the main thread. Paths whose files no longer exist are removed before
                // compression, so Luban is given only existing files.
                Flowable.just(sourceFilePathList).observeOn(Schedulers.io()).map(
                        new Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@NonNull List<String> list) throws Exception {
                                Iterator<String> it = list.iterator();
                                while (it.hasNext()) {
                                    String filePath = it.next();
                                    File file = new File(filePath);
                                    if (!file.exists()) {
                                        it.remove();
                                    }
                                }
                                List<File> fileList = Luban.with(DevEnterExitDetailActivity.this).load(list).get();
                                return fileList;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {

                        // An empty or null result and a thrown error both end in the same
                        // compression-failed toast, and the list stays unchanged.
                        if (files == null || files.size() == 0) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, "图片压缩失败");
                        } else {
                            for (File file : files) {
                                ImageItem image = new ImageItem();
                                image.path = file.getAbsolutePath();
                                resultImages.add(image);
                            }
                            // Adds the compressed files as local items, whose non-http paths mark
                            // them for upload. No nine-picture check happens here; only
                            // pickerImage enforces the cap.
                            imageItemList.addAll(resultImages);
                            picGridAdapter.setNewData(imageItemList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtil.show(DevEnterExitDetailActivity.this, "图片压缩失败");
                    }
                });
            } else if (requestCode == 9) {
                if (type == 1) {
                    mDevEnterMatchInfo = (DevEnterMatchInfo) data.getSerializableExtra("devInfo");
                    // mParentPos and mSubPos were saved by the match_device click before the edit
                    // screen opened. The returned entry replaces exactly that item, so neither
                    // value may change while the edit screen is open.
                    mEnterDemandAdapter.getData().get(mParentPos).getMatchList().set(mSubPos, mDevEnterMatchInfo);
                    // Marks the returned entry as checked. check treats a null or zero match flag
                    // as unchecked and blocks submission on it.
                    mDevEnterMatchInfo.setMatchFlg(1);
                    mEnterDemandAdapter.notifyDataSetChanged();
                    // The footer is hidden first, then the dates are rechecked with flag true. It
                    // shows again only if some match still differs from the plan date.
                    reasonView.setVisibility(View.GONE);
                    initEnterReasonStatus(mEnterDemandAdapter.getData(), true, mPlanQuitDate.getText());
                } else if (type == 2) {
                    mDevExitMatchInfo = (DevExitMatchInfo) data.getSerializableExtra("devInfo");
                    // Same replacement as the enter branch: the returned exit match entry is
                    // written into the demand at mParentPos, at index mSubPos.
                    mExitDemandAdapter.getData().get(mParentPos).getMatchList().set(mSubPos, mDevExitMatchInfo);
                    mDevExitMatchInfo.setMatchFlg(1);
                    mExitDemandAdapter.notifyDataSetChanged();
                    reasonView.setVisibility(View.GONE);
                    initExitReasonStatus(mExitDemandAdapter.getData(), true, mPlanQuitDate.getText());
                }
            }
        }

    }

    /**
     * Demand row of the last select-device click. onDeviceChange appends the chosen devices to the
     * demand at this index.
     */
    private int mPosition;

    /**
     * Button codes the server can send in its ButtonOperator lists. addButtons maps each
     * enter/exit pair to the same bottom button, and onViewClicked compares a button's tag with
     * some of them.
     */
    private final String SER_ENTER_RESUBMIT = "SER_ENTER_1001";//重新提交
    private final String SER_ENTER_ASSIGN = "SER_ENTER_1002";//指派服务人员
    private final String SER_ENTER_ASSIGN_AGREE = "SER_ENTER_1003";//接受指派
    private final String SER_ENTER_ASSIGN_REFUSE = "SER_ENTER_1004";//拒绝指派
    private final String SER_ENTER_DEAL_CONFIRM = "SER_ENTER_1005"; //处理单提交
    private final String SER_ENTER_DEAL_CONFIRM_RESUBMIT = "SER_ENTER_1006"; //处理单重新提交
    private final String SER_ENTER_MODIFY = "SER_ENTER_1007"; //修改
    private final String SER_ENTER_TO_VOID = "SER_ENTER_1008";//作废
    private final String SER_EXIT_RESUBMIT = "SER_EXIT_1001";
    private final String SER_EXIT_ASSIGN = "SER_EXIT_1002";
    private final String SER_EXIT_ASSIGN_AGREE = "SER_EXIT_1003";
    private final String SER_EXIT_ASSIGN_REFUSE = "SER_EXIT_1004";
    private final String SER_EXIT_DEAL_CONFIRM = "SER_EXIT_1005";
    private final String SER_EXIT_DEAL_CONFIRM_RESUBMIT = "SER_EXIT_1006";
    private final String SER_EXIT_MODIFY = "SER_EXIT_1007";
    private final String SER_EXIT_TO_VOID = "SER_EXIT_1008";//作废

    /**
     * Code of the top-menu action that opens the transport-demand form after a server check.
     */
    private final String SER_TRANSPORT_DEMAND = "TRANSPORT_DEMAND_1001";//新增物流需求



    @OnClick({R.id.bt_update, R.id.bt_assign, R.id.bt_accept, R.id.bt_reject, R.id.bt_submit, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With status 10 the order is reopened in the send form and this screen closes. The
            // form gets source "1" when the button's tag is a modify code and the order's own
            // source otherwise. Every other status switches this screen into edit mode in place.
            case R.id.bt_update:
                //重新提交/修改
                if (type == 1) {
                    if (mDevEnter != null) {
                        Integer status = mDevEnter.getStatus();
                        if (status != null && status == 10) {
                            if (TextUtils.equals(String.valueOf(view.getTag()), SER_ENTER_MODIFY)) {
                                navigator.navigateToSendEnter(mDevEnter, "1", mDevEnter.getStoreCode(), mDevEnter.getStoreName());
                            } else {
                                navigator.navigateToSendEnter(mDevEnter, mDevEnter.getSource(), mDevEnter.getStoreCode(), mDevEnter.getStoreName());
                            }
                            finish();
                        } else {
                            changeToUpdateStatus();
                        }
                    }
                } else if (type == 2) {
                    if (mDevExit != null) {
                        Integer status = mDevExit.getStatus();
                        if (status != null && status == 10) {
                            if (TextUtils.equals(String.valueOf(view.getTag()), SER_EXIT_MODIFY)) {
                                navigator.navigateToSendExit(mDevExit, mDevExit.getOrderCode(), "1", mDevExit.getStoreCode(), mDevExit.getStoreName());
                            } else {
                                navigator.navigateToSendExit(mDevExit, mDevExit.getOrderCode(), mDevExit.getSource(), mDevExit.getStoreCode(), mDevExit.getStoreName());
                            }
                            finish();
                        } else {
                            changeToUpdateStatus();
                        }
                    }
                }
                break;
            // Opens the staff list for assignment. For an exit order without its own warehouse
            // code, the first demand's warehouse code is used; if that is empty too, a toast is
            // shown instead.
            case R.id.bt_assign:
                //指派 跳转到人员列表
                if (type == 1) {
                    navigator.navigateToSerUserList(true, mDevEnter.getDevEnterCode(), mDevEnter.getWarehouseCode());
                } else if (type == 2) {
                    String warehouseCode = mDevExit.getWarehouseCode();
                    if (TextUtils.isEmpty(warehouseCode) && mDevExit.getSerDevExitDemand() != null && mDevExit.getSerDevExitDemand().size() > 0) {
                        warehouseCode = mDevExit.getSerDevExitDemand().get(0).getWarehouseCode();
                    }
                    if (!TextUtils.isEmpty(warehouseCode)) {
                        navigator.navigateToSerUserList(false, mDevExit.getDevExitCode(), warehouseCode);
                    } else {
                        ToastUtil.show(mContext, "warehouseCode 为空");
                    }
                }
                break;
            // When the button carries the AUDIT_1002 tag and approval status is 2, the reject
            // screen gets the workflow instance and an extra true flag. Otherwise the plain
            // three-argument form is used.
            case R.id.bt_reject:
                //驳回 跳转到驳回页
                if (type == 1) {
                    if ("AUDIT_1002".equals(mBtReject.getTag()) && 2 == mDevEnter.getApprovalStatus()) {
                        navigator.navigateToRejectOrAccept(mDevEnter.getDevEnterCode(), type, false, mInstanceId, true);
                    } else if (mDevEnter != null) {
                        navigator.navigateToRejectOrAccept(mDevEnter.getDevEnterCode(), type, false);
                    }
                } else if (type == 2) {
                    if ("AUDIT_1002".equals(mBtReject.getTag()) && 2 == mDevExit.getApprovalStatus()) {
                        navigator.navigateToRejectOrAccept(mDevExit.getDevExitCode(), type, false, mInstanceId, true);
                    } else if (mDevExit != null) {
                        navigator.navigateToRejectOrAccept(mDevExit.getDevExitCode(), type, false);
                    }
                }
                break;
            // Same split as reject: the AUDIT_1001 tag with approval status 2 takes the workflow
            // form, and everything else the plain form.
            case R.id.bt_accept:
                //接受 跳转到接收页
                if (type == 1) {
                    if (mDevEnter != null) {
                        if ("AUDIT_1001".equals(mBtAccept.getTag()) && 2 == mDevEnter.getApprovalStatus()) {
                            navigator.navigateToRejectOrAccept(mDevEnter.getDevEnterCode(), type, true, mInstanceId, true);
                        } else {
                            navigator.navigateToRejectOrAccept(mDevEnter.getDevEnterCode(), type, true);
                        }
                    }
                } else if (type == 2) {
                    if (mDevExit != null) {
                        if ("AUDIT_1001".equals(mBtAccept.getTag()) && 2 == mDevExit.getApprovalStatus()) {
                            navigator.navigateToRejectOrAccept(mDevExit.getDevExitCode(), type, true, mInstanceId, true);
                        } else {
                            navigator.navigateToRejectOrAccept(mDevExit.getDevExitCode(), type, true);
                        }
                    }
                }
                break;
            case R.id.bt_submit:
                //提交
                check();
                break;
            // With no menu built, because the server sent no top buttons or only the log button,
            // tapping opens the check-log list directly. Otherwise the popup is anchored to the
            // parent of the label.
            case R.id.tv_more:
                if (mTopRightMenu == null) {
                    if (type == 1) {
                        if (mDevEnter != null && !TextUtils.isEmpty(mDevEnter.getDevEnterCode())) {
                            navigator.navigateToCheckLogList(mDevEnter.getDevEnterCode());
                        }
                    } else if (type == 2) {
                        if (mDevExit != null && !TextUtils.isEmpty(mDevExit.getDevExitCode())) {
                            navigator.navigateToCheckLogList(mDevExit.getDevExitCode());
                        }
                    }
                } else {
                    mTopRightMenu.show((View) view.getParent());
                }
                break;
        }

    }

    /**
     * Switches the screen into edit mode. It needs mTvStar and picGridAdapter from addFooter, so
     * it relies on the picture footer having been built for this order's status. Type "0" makes
     * the picture grid editable. The reason input becomes required and enabled, but the footer
     * itself shows only if a date mismatch is found.
     */
    private void changeToUpdateStatus() {
        isEditStatus = true;
        if (type == 1) {
            mEnterDemandAdapter.setEditStatus(isEditStatus);
            mEnterDemandAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            mExitDemandAdapter.setEditStatus(isEditStatus);
            mExitDemandAdapter.notifyDataSetChanged();
        }
        mTvStar.setVisibility(View.VISIBLE);



        picGridAdapter.setmType("0");
        picGridAdapter.notifyDataSetChanged();
        mBtUpdate.setVisibility(View.GONE);
        mBtSubmit.setText("重新提交");
        mBtSubmit.setVisibility(View.VISIBLE);
        tvRequire.setVisibility(View.VISIBLE);
        if (type == 1) {
            tvTip.setText("起租日期与要求进场日期不一致，请输入原因！");
        } else if (type == 2) {
            tvTip.setText("退租日期与要求退场日期不一致，请输入原因！");
        }
        etReason.setEnabled(true);
    }

    /**
     * 更多
     *
     * @param topButtons
     */
    private void addTopRightMenuItems(List<ButtonOperator> topButtons) {
        // An empty list, or a list holding only the log button, sets the check-log label and
        // builds no menu. onViewClicked then goes straight to the log list. Otherwise the menu is
        // built once, emptied, and refilled from the given buttons.
        if (topButtons == null || topButtons.size() == 0 || (topButtons.size() == 1 && TextUtils.equals("SELECT_LOG_1001", topButtons.get(0).getButtonCode()))) {
            moreTv.setText(R.string.check_log);
            return;
        }
        moreTv.setText("更多");
        if (mTopRightMenu == null) {
            initTopRightMenu();
        }
        mTopRightMenu.cleanAction();

        for (ButtonOperator buttonOperator : topButtons) {
            if (buttonOperator != null) {
                int resId;
                // AUDIT_1004 gets its own icon; every other code, including the log code, uses the
                // log icon.
                switch (buttonOperator.getButtonCode()) {
                    case "SELECT_LOG_1001":

                        resId = R.mipmap.ic_check_log;
                        break;
                    case "AUDIT_1004":
                        resId = R.mipmap.icon_ch;
                        break;
                    default:
                        resId = R.mipmap.ic_check_log;
                }
                mTopRightMenu.addAction(new ActionItem(this, buttonOperator.getButtonName(), buttonOperator.getButtonCode(), resId));
            }
        }
    }

    /**
     * Builds the top-right popup once and routes its actions by code. The transport action asks
     * the server first and opens the form only on success. AUDIT_1004 opens the delete screen
     * unless the status is 60, AUDIT_1003 asks for confirmation before withdrawing, and
     * SELECT_LOG_1001 opens the log list.
     */
    private void initTopRightMenu() {
        if (mTopRightMenu == null) {
            mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    String itemString = String.valueOf(item.getActionCode());
                    if (!TextUtils.isEmpty(itemString)) {

                        if (TextUtils.equals(itemString, SER_TRANSPORT_DEMAND)) {
                            String code = null;
                            String warehouseCode = null;
                            if (type == 1) {
                                code = mDevEnter.getDevEnterCode();
                                warehouseCode = mDevEnter.getWarehouseCode();
                            } else if (type == 2) {
                                code = mDevExit.getDevExitCode();
                                warehouseCode = mDevExit.getWarehouseCode();
                            }
                            // The order and warehouse codes are copied into final locals so the
                            // network callback can use the values read when the menu was tapped.
                            final String fcode = code;
                            final String fwarehouseCode = warehouseCode;
                            ApiCallHelper.call(DevEnterExitDetailActivity.this, mEnterModel.getService().queryDemandChecker(type,code),
                                    bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
                                        @Override
                                        public void onNetworkSuccess(JsonResponse booleanJsonResponse) {
                                            if(booleanJsonResponse.isSuccess()) {
                                                FlutterNavigator.navigateToTransportAdd(DevEnterExitDetailActivity.this, fcode, fwarehouseCode, StringUtils.toString(type));
                                                // Flags onStart to reload, so a transport demand
                                                // created on the opened screen shows up when the
                                                // user returns.
                                                refreshTransport = 100;
                                            }
                                        }

                                        @Override
                                        public void onNetworkFailed(Throwable throwable) {

                                        }
                                    });
                        }

                        if (TextUtils.equals(itemString, "AUDIT_1004")) {
                            if (type == 1) {

                                if (mDevEnter != null && !TextUtils.isEmpty(mDevEnter.getDevEnterCode())
                                        && (mDevEnter.getStatus() == null
                                        || mDevEnter.getStatus().intValue() != 60)) {
                                    navigator.navigateToDeleteOrder(mDevEnter.getDevEnterCode(), type);
                                }

                            } else if (type == 2) {
                                if (mDevExit != null && !TextUtils.isEmpty(mDevExit.getDevExitCode())
                                        && (mDevExit.getStatus() == null
                                        || mDevExit.getStatus().intValue() != 60)) {
                                    navigator.navigateToDeleteOrder(mDevExit.getDevExitCode(), type);
                                }
                            }

                        } else if (itemString.equals("AUDIT_1003")) {
                            new AlertDialog.Builder(DevEnterExitDetailActivity.this).setMessage("确定撤回此订单？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String orderNo = "";
                                    if (type == 1) {
                                        orderNo = mDevEnter.getDevEnterCode();
                                    } else if (type == 2) {
                                        orderNo = mDevExit.getDevExitCode();
                                    }
                                    withDraw(orderNo);
                                }
                            }).show();
                        } else if (TextUtils.equals(itemString, "SELECT_LOG_1001")) {
                            if (type == 1) {
                                if (mDevEnter != null && !TextUtils.isEmpty(mDevEnter.getDevEnterCode())) {
                                    navigator.navigateToCheckLogList(mDevEnter.getDevEnterCode());
                                }
                            } else if (type == 2) {
                                if (mDevExit != null && !TextUtils.isEmpty(mDevExit.getDevExitCode())) {
                                    navigator.navigateToCheckLogList(mDevExit.getDevExitCode());
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 撤回
     *
     * @param orderNo
     */
    private void withDraw(String orderNo) {
        // The withdraw request names the order by bizNo, and the stored user code and name serve
        // as both submitting and updating user. On success a type-specific refresh event is posted
        // before this screen closes; on failure the server's message is shown.
        HashMap<String, Object> optionsReject = new HashMap<>();
        optionsReject.put("bizNo", orderNo);
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        optionsReject.put("submitUserCode", userCode);
        optionsReject.put("submitUserName", userName);
        optionsReject.put("updateUserCode", userCode);
        optionsReject.put("updateUserName", userName);

        mZBBYModel.withdrawAuditInst(optionsReject).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {
                        if (jsonCallback != null && jsonCallback.isSuccess()) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, "撤回成功");
                            if (type == 1) {
                                RxBus.get().post(new EnterDetailSubmitEvent(true));
                            } else if (type == 2) {
                                RxBus.get().post(new ExitDetailSubmitEvent(true));
                            }
                            DevEnterExitDetailActivity.this.finish();

                        } else if (!jsonCallback.isSuccess()) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, jsonCallback.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submission step after check. It needs at least one picture and shows the progress dialog. A
     * known fileId, from loaded pictures or an earlier call, is reused; otherwise the server hands
     * out a new id, which is kept in fileId before uploading.
     */
    private void getFiledId() {
        if (imageItemList != null && imageItemList.size() > 0) {

            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage("提交中...");
            mProgressDialog.show();

            if (!TextUtils.isEmpty(fileId)) {
                uploadFile(fileId);
            } else {
                mUploadModel.getService().getFiledId().compose(bindToLifecycle())
                        .compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {
                        if (jsonCallback == null) {
                            progressDialogDismiss();
                        } else if (jsonCallback.isSuccess()) {
                            // The response data is turned into text and used as the file-group id,
                            // for the upload and for the final submit.
                            fileId = jsonCallback.getData().toString();
                            uploadFile(fileId);
                        } else {
                            ToastUtil.show(DevEnterExitDetailActivity.this, jsonCallback.getMessage() == null ? getString(R.string.network_response_err) : jsonCallback.getMessage());
                            progressDialogDismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } else {
            ToastUtil.show(this, "请选择附件");
        }
    }

    /**
     * Attachment ids collected for uploadFinal. uploadFile clears it on each run, and uploadFinal
     * appends the ids of server pictures after the new uploads.
     */
    ArrayList<Integer> ids = new ArrayList<>();

    /**
     * Uploads each local picture in its own request. With no local pictures it goes straight to
     * uploadFinal. Each success adds the returned id; when the count equals the number of uploads,
     * for example after the third success of three, it moves on to uploadFinal.
     */
    private void uploadFile(final String fileId) {
        if (imageItemList != null && imageItemList.size() > 0) {
            ids.clear();

            List<ImageItem> uploadImageList = new ArrayList<>();
            for (ImageItem item : imageItemList) {
                if (!item.path.startsWith("http")) {
                    uploadImageList.add(item);
                }
            }
            if (uploadImageList.size() == 0) {
                uploadFinal();
                return;
            }
            for (final ImageItem item : uploadImageList) {
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(item.path);
                mUploadModel.uploadFile(fileId, pathList).compose(bindToLifecycle())
                        .compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {
                        if (jsonCallback == null || !jsonCallback.isSuccess()) {
                            ToastUtil.show(DevEnterExitDetailActivity.this, jsonCallback == null || jsonCallback.getMessage() == null ? getString(R.string.network_response_err) : jsonCallback.getMessage());
                            progressDialogDismiss();
                            return;
                        }
                        String idsStr = jsonCallback.getData().toString();
                        if (!TextUtils.isEmpty(idsStr)) {
                            // The id is parsed as a double and then cut to an int, so a reply such
                            // as "12.0" becomes 12.
                            ids.add((int) Double.parseDouble(idsStr));
                        }
                        if (ids.size() == uploadImageList.size()) {
                            uploadFinal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Adds the ids of pictures already on the server, taken from each item's name, which must hold
     * an integer string. It then confirms the file group with every id and submits the order on
     * success; a null response just closes the dialog.
     */
    private void uploadFinal() {
        for (ImageItem imageItem : imageItemList) {
            if (imageItem.path.startsWith("http")){
                ids.add(Integer.valueOf(imageItem.name));
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("ids", ids);
        mUploadModel.uploadFinal(map).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonCallback) {

                        if (jsonCallback == null) {
                            progressDialogDismiss();
                        } else if (jsonCallback.isSuccess()) {
                            submitInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the processing result for the current type. While the reason footer is visible, the
     * mode is "1" with the typed reason; otherwise the mode is "2" with an empty reason. On
     * success a refresh event is posted and the screen closes. The dialog is dismissed in every
     * outcome.
     */
    public void submitInfo() {
        Observable.just(type).
                flatMap(new Function<Integer, ObservableSource<JsonResponse>>() {
                    @Override
                    public ObservableSource<JsonResponse> apply(Integer type) throws Exception {
                        Observable<JsonResponse> observable = null;
                        if (type == 1) {
                            String devEnterCode = null;
                            if (mDevEnter != null) {
                                devEnterCode = mDevEnter.getDevEnterCode();
                            }
                            if (reasonView.getVisibility() == View.VISIBLE) {
                                observable = mEnterModel.enterDeal(devEnterCode, fileId, "1", etReason.getEditableText().toString());
                            } else {
                                observable = mEnterModel.enterDeal(devEnterCode, fileId, "2", "");
                            }
                        } else {
                            String devExitCode = null;
                            if (mDevExit != null) {
                                devExitCode = mDevExit.getDevExitCode();
                            }
                            if (reasonView.getVisibility() == View.VISIBLE) {
                                observable = mExitModel.exitDeal(devExitCode, fileId, "1", etReason.getEditableText().toString());
                            } else {
                                observable = mExitModel.exitDeal(devExitCode, fileId, "2", "");
                            }
                        }

                        return observable;
                    }
                }).compose(RxUtil.applySchedulers()).subscribe(new Observer<JsonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonResponse resp) {

                if (resp != null) {
                    if (resp.isSuccess()) {
                        RxBus.get().post(new OrderRefreshEvent(true));
                        ToastUtil.show(DevEnterExitDetailActivity.this, "提交成功");
                        DevEnterExitDetailActivity.this.finish();
                    } else {
                        String message = resp.getMessage() == null ? getString(R.string.network_response_err) : resp.getMessage();
                        ToastUtil.show(DevEnterExitDetailActivity.this, message);
                    }
                } else {
                    ToastUtil.show(DevEnterExitDetailActivity.this, getString(R.string.network_response_err));
                }
                progressDialogDismiss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(DevEnterExitDetailActivity.this, e.getMessage());
                progressDialogDismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Validates before submitting: at least one picture, then a reason when the footer is visible.
     * Next come the demand checks on a background chain, and only a passing chain starts the
     * upload steps. Each failure closes the progress dialog and shows its own toast.
     */
    private void check() {
        if (imageItemList.size() <= 0) {
            ToastUtil.show(this, "请上传附件");
            Logger.d("========请上传附件=");
        } else if (reasonView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etReason.getEditableText().toString())) {
            ToastUtil.show(this, "请原填写原因");
        } else {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage("正在提交...");
            mProgressDialog.show();
            Observable.just(type).flatMap(new Function<Integer, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Integer type) throws Exception {
                    boolean isNotMatchDev = false;
                    boolean isSelectedDev = false;
                    // Walks every demand. A null demand fails at once with "isNull". A demand with
                    // matches counts as selected, and the first match with a null or zero flag
                    // stops the walk. For example, demand A with two flagged matches and demand B
                    // with none still passes, because at least one demand is selected and nothing
                    // is unchecked.
                    if (type == 1) {
                        if (mDevEnter != null && mDevEnter.getSerDevEnterDemandList() != null) {
                            List<DevEnterDemand> devEnterDemands = mDevEnter.getSerDevEnterDemandList();
                            for (final DevEnterDemand devEnterDemand : devEnterDemands) {
                                if (devEnterDemand == null) {
                                    return Observable.error(new Exception("isNull"));
                                } else {
                                    if (devEnterDemand.getMatchList() != null && devEnterDemand.getMatchList().size() > 0) {
                                        isSelectedDev = true;
                                        List<DevEnterMatchInfo> matchInfoList = devEnterDemand.getMatchList();
                                        for (final DevEnterMatchInfo devEnterMatchInfo : matchInfoList) {
                                            if (devEnterMatchInfo.getMatchFlg() == null || devEnterMatchInfo.getMatchFlg() == 0) {
                                                isNotMatchDev = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isNotMatchDev) {
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (type == 2) {
                        if (mDevExit != null && mDevExit.getSerDevExitDemand() != null) {
                            List<DevExitDemand> demandList = mDevExit.getSerDevExitDemand();
                            for (final DevExitDemand devExitDemand : demandList) {
                                if (devExitDemand == null) {
                                    return Observable.error(new Exception("isNull"));
                                } else {
                                    if (devExitDemand.getMatchList() != null && devExitDemand.getMatchList().size() > 0) {
                                        isSelectedDev = true;
                                        List<DevExitMatchInfo> exitMatchInfoList = devExitDemand.getMatchList();
                                        for (final DevExitMatchInfo devExitMatchInfo : exitMatchInfoList) {
                                            if (devExitMatchInfo.getMatchFlg() == null || devExitMatchInfo.getMatchFlg() == 0) {
                                                isNotMatchDev = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (isNotMatchDev) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Missing selection is reported before unchecked matches, so a list with no
                    // matches at all gives the select-device message.
                    if (!isSelectedDev) {
                        return Observable.error(new Exception("isNotSelectDev"));
                    } else if (isNotMatchDev) {
                        return Observable.error(new Exception("isNotMatchDev"));
                    } else {
                        return Observable.just(true);
                    }
                }
            }).compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    // check already rejects an empty picture list, so from here the upload path
                    // through getFiledId is the one that runs.
                    if (imageItemList != null && imageItemList.size() > 0) {
                        getFiledId();
                    } else {
                        submitInfo();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (TextUtils.equals("isNotSelectDev", e.getMessage())) {
                        ToastUtil.show(DevEnterExitDetailActivity.this, "有需求未选择设备，请先选择设备");
                    } else if (TextUtils.equals("isNotMatchDev", e.getMessage())) {
                        ToastUtil.show(DevEnterExitDetailActivity.this, "有设备未验机，请先验机");
                    } else if (TextUtils.equals("isNull", e.getMessage())) {
                        ToastUtil.show(DevEnterExitDetailActivity.this, "设备需求数据为空");
                    }
                    progressDialogDismiss();
                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * Closes the progress dialog only when it exists and is showing, so every step can call it
     * safely.
     */
    public void progressDialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 1 shows the assign button, 2 shows the accept/reject pair and 3 shows submit; any other
     * value changes nothing. Buttons are only made visible here, never hidden.
     */
    private void setBottomButtonsVisible(int status) {
        switch (status) {
            case 1:
                mBtAssign.setVisibility(View.VISIBLE);
                break;
            case 2:
                mAcceptRefuseLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                mBtSubmit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A null status counts as 0. The picture footer is added for every status except 10, 20 and
     * 30, and transport demands are listed when present. When the intent gave a workflow instance,
     * only the pictures are fetched. Otherwise status 20 offers assign to a user whose role
     * contains the captain string, and status 30 offers accept/reject to the assigned user.
     */
    private void checkBottomButtonsVisible(DevEnterExit item) {
        Integer status = item.getStatus() == null ? 0 : item.getStatus();

        Integer devStatus = null;
        String assignCode = null;
        Integer approvalStatus = null;

        if (type == 1) {
            devStatus = mDevEnter.getStatus();
            assignCode = mDevEnter.getServiceStaff();
            approvalStatus = mDevEnter.getApprovalStatus();
        } else if (type == 2) {
            devStatus = mDevExit.getStatus();
            assignCode = mDevExit.getServiceStaff();
            approvalStatus = mDevExit.getApprovalStatus();
        }

        // Read again from preferences instead of using loginUserCode; both come from the same key.
        String userCode = (String) SPUtils.get(this, "userCode", "");
        boolean isImageEdit = false;

        //状态10/20/30时不显示图片区
        switch (status) {
            // Statuses 10, 20 and 30 get no picture footer, so isViewLoaded stays false and no
            // pictures are requested. A missing status counts as 0 here.
            case 10:
            case 20:
            case 30:
                break;
            default:
                addFooter(false);
        }
        //物流需求
        if (type == 1) {
            if (mDevEnter != null && mDevEnter.getTransportDemands() != null && mDevEnter.getTransportDemands().size() > 0) {
                addTransportView(mDevEnter.getTransportDemands());
            }
        } else if (type == 2) {
            if (mDevExit != null && mDevExit.getTransportDemands() != null && mDevExit.getTransportDemands().size() > 0) {
                addTransportView(mDevExit.getTransportDemands());
            }
        }

        if (type == 1) {
            approvalStatus = mDevEnter.getApprovalStatus().intValue();
        } else {
            approvalStatus = mDevExit.getApprovalStatus().intValue();
        }
        // In the workflow case, pictures are fetched in read-only mode and no status-based buttons
        // are shown.
        if (!TextUtils.isEmpty(mInstanceId)) {    //instanceId 工作流id

            if (isViewLoaded)
                getImageUrls(item.getFileid(), false);

        } else {
            switch (status) {
                case 20://指派人员
                    if (userRole != null && userRole.contains(getResources().getString(R.string.ser_captain))) {
                        setBottomButtonsVisible(1);
                    }
                    break;
                case 30:   //服务人员是否接受指派
                    // With status 30 or 40 but a null status or assignee, the method returns early
                    // and the pictures are not fetched.
                    if (devStatus != null && assignCode != null) {
                        if (!TextUtils.isEmpty(assignCode) && assignCode.equals(userCode)) {
                            setBottomButtonsVisible(2);
                        }
                        break;
                    }
                    return;
                case 40:
                    if (devStatus != null && assignCode != null) {
                        if (!TextUtils.isEmpty(assignCode) && assignCode.equals(userCode)) {
                        }
                        break;
                    }
                    return;
            }

            // isImageEdit is never set to true in this method, so the pictures always load
            // read-only from here.
            if (isViewLoaded)
                getImageUrls(item.getFileid(), isImageEdit);

        }
    }

    @Subscribe
    public void onCommonChange(CommonEvent event) {
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (type == 1) {
            } else if (type == 2) {
            }
        }
    }

    /**
     * Appends the devices picked on the select screen to the match list of the demand at
     * mPosition. The enter list is checked first, and the adapter of that type must exist for the
     * append to work.
     */
    @Subscribe
    public void onDeviceChange(DevListEvent event) {
        if (event != null) {
            int position = event.getmPosition();
            if (event.getmDevEnterList() != null && event.getmDevEnterList().size() > 0) {
                DevEnterDemand devEnterDemand = mEnterDemandAdapter.getItem(mPosition);
                List<DevEnterMatchInfo> matchList = devEnterDemand.getMatchList();
                matchList.addAll(event.getmDevEnterList());
                devEnterDemand.setMatchList(matchList);
                mEnterDemandAdapter.notifyDataSetChanged();
            } else if (event.getmDevExitList() != null && event.getmDevExitList().size() > 0) {
                DevExitDemand devExitDemand = mExitDemandAdapter.getItem(mPosition);
                List<DevExitMatchInfo> matchInfoList = devExitDemand.getMatchList();
                matchInfoList.addAll(event.getmDevExitList());
                devExitDemand.setMatchList(matchInfoList);
                mExitDemandAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Closes this screen whenever a successful refresh event arrives, including the one submitInfo
     * posts.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        if (event.success) {
            finish();
        }
    }

    /**
     * An empty file id means no pictures to load; unless editing, the grid is set read-only.
     * Otherwise the id becomes fileId and the URL list is fetched. The fetched items replace every
     * earlier server picture while local pictures stay. A failed request hides the picture title.
     */
    private void getImageUrls(String fileid, boolean isImageEdit) {

        if (TextUtils.isEmpty(fileid)) {
            if(!isImageEdit) {
                mTvStar.setVisibility(View.INVISIBLE);
                picGridAdapter.setmType("1");
            }
        } else {
            fileId = fileid;
            mUploadModel.getService().getUrl(fileid).map(RxUtil.transformerJsonResponse())
                    .compose(bindToLifecycle()).compose(RxUtil.applySchedulers()).subscribe(new Observer<List<ImageUrl>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<ImageUrl> listUrl) {
                    // A null or empty list, or a first entry that is null or has no path, leaves
                    // the current pictures unchanged.
                    if ((listUrl == null || listUrl.size() == 0) || (listUrl == null || listUrl.get(0) == null)
                            || ((listUrl == null || listUrl.get(0) != null) && TextUtils.isEmpty(listUrl.get(0).getPath()))) {

                        return;
                    }

                    // Removes only earlier server pictures, so loading again does not duplicate
                    // them and any local pictures stay queued.
                    Iterator<ImageItem> oldItems = imageItemList.iterator();
                    while (oldItems.hasNext()) {
                        if (oldItems.next().path.startsWith("http")) {
                            oldItems.remove();
                        }
                    }
                    for (ImageUrl url : listUrl) {
                        if (!TextUtils.isEmpty(url.getPath())) {
                            ImageItem imageItem = new ImageItem();
                            // The server id is stored in name; uploadFinal later reads it back as
                            // an integer.
                            imageItem.name = url.getId();
                            imageItem.path = url.getPath();
                            imageItemList.add(imageItem);
                        }
                    }
                    // At least the first URL's entry was just added, so the list is non-empty and
                    // get(0) is in range.
                    if (imageItemList.size() >= 0 && (!TextUtils.isEmpty(imageItemList.get(0).path))) {
                        mFooterView.setVisibility(View.VISIBLE);
                        if(!isImageEdit) {
                            mTvStar.setVisibility(View.INVISIBLE);
                            picGridAdapter.setmType("1");
                        }
                        picGridAdapter.setNewData(imageItemList);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mPicTtitleLayout.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Picks the status stamp on the header. Status 60 wins first, then approval status 6, then 2,
     * then 4. For example, status 60 with approval status 2 shows the layout's own image, because
     * that branch sets no resource. When none apply, the stamp's visibility is left unchanged.
     */
    private void addDeleteImage() {
        boolean isDeleted = false;
        boolean isRevoked = false;
        boolean isChecking = false;
        boolean isRejected = false;

        if (type == 1) {
            //判断是否是删除状态
            if (mDevEnter.getStatus() != null && mDevEnter.getStatus().intValue() == 60) {
                isDeleted = true;
            } else {
                isDeleted = false;
            }
            //判断是否是已撤回状态
            if (mDevEnter.getApprovalStatus() != null && mDevEnter.getApprovalStatus().intValue() == 6) {
                isRevoked = true;
            } else {
                isRevoked = false;
            }
            //判断是否是审核中
            if (mDevEnter.getApprovalStatus() != null && mDevEnter.getApprovalStatus().intValue() == 2) {
                isChecking = true;
            } else {
                isChecking = false;
            }
            //判断是否是已被驳回状态
            if (mDevEnter.getApprovalStatus() != null && mDevEnter.getApprovalStatus().intValue() == 4) {
                isRejected = true;
            } else {
                isRejected = false;
            }
        } else if (type == 2) {
            //判断是否是删除状态
            if (mDevExit.getStatus() != null && mDevExit.getStatus().intValue() == 60) {
                isDeleted = true;
            } else {
                isDeleted = false;
            }
            //判断是否是已撤回状态
            if (mDevExit.getApprovalStatus() != null && mDevExit.getApprovalStatus().intValue() == 6) {
                isRevoked = true;
            } else {
                isRevoked = false;
            }
            //判断是否是审核中
            if (mDevExit.getApprovalStatus() != null && mDevExit.getApprovalStatus().intValue() == 2) {
                isChecking = true;
            } else {
                isChecking = false;
            }
            //判断是否是已被驳回状态
            if (mDevExit.getApprovalStatus() != null && mDevExit.getApprovalStatus().intValue() == 4) {
                isRejected = true;
            } else {
                isRejected = false;
            }
        }

        if (isDeleted) {
            mIvStatus.setVisibility(View.VISIBLE);
        } else if (isRevoked) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.mipmap.img_ych);
        } else if (isChecking) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.mipmap.img_checking);
        } else if (isRejected) {
            mIvStatus.setVisibility(View.VISIBLE);
            mIvStatus.setImageResource(R.mipmap.img_check_refuse);
        }
    }

    /**
     * Asks the server which buttons fit this order, using the entrance, 4 for enter or 5 for exit,
     * and the order code. An empty list or an error leaves the buttons set during loading.
     */
    private void getButtons() {
        mEnterModel.getService().get(mEntrance, type == 1 ? 4 : 5, code)
                .map(RxUtil.transformerJsonResponse()).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<ButtonOperator>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ButtonOperator> bottomButtons) {
                        if (bottomButtons == null || bottomButtons.size() == 0) {
                            return;
                        }
                        addButtons(bottomButtons);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Buttons with position "1" go to the top-right menu and all others to the bottom bar. Each
     * known code shows its button, tags it with the code and takes the server's label.
     * onViewClicked reads the tag later. When two codes target the same button, the later one in
     * the list sets its tag and label. Unknown codes are ignored.
     */
    private void addButtons(List<ButtonOperator> buttonOperators) {

        List<ButtonOperator> topButtons = new ArrayList<>();

        for (ButtonOperator buttonOperator : buttonOperators) {
            if (TextUtils.equals(buttonOperator.getPosition(), "1")) {
                topButtons.add(buttonOperator);
                continue;
            }
            if ("AUDIT_1001".equals(buttonOperator.getButtonCode())) {
                mAcceptRefuseLayout.setVisibility(View.VISIBLE);
                mBtAccept.setTag(buttonOperator.getButtonCode());
                mBtAccept.setText(buttonOperator.getButtonName());
            }
            if ("AUDIT_1002".equals(buttonOperator.getButtonCode())) {
                mAcceptRefuseLayout.setVisibility(View.VISIBLE);
                mBtReject.setTag(buttonOperator.getButtonCode());
                mBtReject.setText(buttonOperator.getButtonName());
            }

            if (SER_ENTER_RESUBMIT.equals(buttonOperator.getButtonCode()) || SER_EXIT_RESUBMIT.equals(buttonOperator.getButtonCode())) {
                mBtUpdate.setVisibility(View.VISIBLE);
                mBtUpdate.setTag(buttonOperator.getButtonCode());
                mBtUpdate.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_ASSIGN.equals(buttonOperator.getButtonCode()) || SER_EXIT_ASSIGN.equals(buttonOperator.getButtonCode())) {
                mBtAssign.setVisibility(View.VISIBLE);
                mBtAssign.setTag(buttonOperator.getButtonCode());
                mBtAssign.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_ASSIGN_AGREE.equals(buttonOperator.getButtonCode()) || SER_EXIT_ASSIGN_AGREE.equals(buttonOperator.getButtonCode())) {
                mAcceptRefuseLayout.setVisibility(View.VISIBLE);
                mBtAccept.setTag(buttonOperator.getButtonCode());
                mBtAccept.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_ASSIGN_REFUSE.equals(buttonOperator.getButtonCode()) || SER_EXIT_ASSIGN_REFUSE.equals(buttonOperator.getButtonCode())) {
                mAcceptRefuseLayout.setVisibility(View.VISIBLE);
                mBtReject.setTag(buttonOperator.getButtonCode());
                mBtReject.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_DEAL_CONFIRM.equals(buttonOperator.getButtonCode()) || SER_EXIT_DEAL_CONFIRM.equals(buttonOperator.getButtonCode())) {
                // A processing-confirm code switches the screen into edit mode before the submit
                // button takes the server's tag and label.
                changeToUpdateStatus();
                mBtSubmit.setVisibility(View.VISIBLE);
                mBtSubmit.setTag(buttonOperator.getButtonCode());
                mBtSubmit.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_DEAL_CONFIRM_RESUBMIT.equals(buttonOperator.getButtonCode()) || SER_EXIT_DEAL_CONFIRM_RESUBMIT.equals(buttonOperator.getButtonCode())) {
                mBtUpdate.setVisibility(View.VISIBLE);
                mBtUpdate.setTag(buttonOperator.getButtonCode());
                mBtUpdate.setText(buttonOperator.getButtonName());
            }
            if (SER_ENTER_MODIFY.equals(buttonOperator.getButtonCode()) || SER_EXIT_MODIFY.equals(buttonOperator.getButtonCode())) {
                mBtUpdate.setVisibility(View.VISIBLE);
                mBtUpdate.setTag(buttonOperator.getButtonCode());
                mBtUpdate.setText(buttonOperator.getButtonName());
            }
        }

        // Called even when no top buttons arrived, so the label falls back to check log.
        addTopRightMenuItems(topButtons);

    }

}
