/*
 * Drives one maintenance or clear-up work order screen, choosing clear-up wording and codes when
 * the status extra is "clearupDevice" and maintenance ones otherwise. initView reads the launch
 * extras and picks a page status, then getInfo loads the order; onSuccessData fills the fields,
 * check item rows, part rows and both picture grids, and finally asks getButtons which actions the
 * server allows. Part rows in mLayoutAddPartContainer and the maps in mPartList must stay aligned
 * index for index, and check item rows carry their container index as a tag. Submitting runs in a
 * fixed chain: getFiledId validates and obtains a file id, uploadFile sends local result pictures,
 * uploadFinal registers all picture ids, and submit posts the form. Successful withdraw or submit
 * posts RxBus events, and the subscribers here close the screen on them.
 */
package com.torrilin.torrilin.ui.zbby;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.api.UploadApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.entity.element.PendingDeviceItem;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.entity.element.ZBBYGDDetail;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.entity.element.ZBBYPart;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Flowable;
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
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * 工单
 */
@Route(path = "/activity/zbby_gd")
public class ZBBXGDActivity extends BaseActivity {
    private static final String TAG = ZBBXGDActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult switches on. CHOOSE feeds the detail picture grid,
     * CHOOSE_GD the result picture grid, PART_DEVIDE the part picker for the row at selectIndex,
     * and CHECK_ITEM the optional check item picker.
     */
    private final int REQUEST_CODE_FACTORY = 1;
    private final int REQUEST_CODE_CHOOSE = 2;
    private final int REQUEST_CODE_CHOOSE_GD = 3;
    private final int REQUEST_CODE_PART_DEVIDE = 4;
    private final int REQUEST_CODE_CHECK_ITEM = 7;
    private static final String DETAIL_PIC = "detail_pic_set";
    private static final String DEAL_PIC = "deal_pic_set";
    @BindView(R.id.toolbar_plus)
    ImageView mToolBarPlus;
    @BindView(R.id.toolbar_more)
    TextView tvMore;
    @BindView(R.id.toolbar_search)
    ImageView mToolBarSearch;
    @BindView(R.id.layout_biz_no)
    ItemLayout mLayoutBizNo;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.layout_dev_no)
    ItemLayout mLayoutDevNo;
    @BindView(R.id.layout_model)
    ItemLayout mLayoutModel;
    @BindView(R.id.layout_store)
    ItemLayout mLayoutStore;
    @BindView(R.id.layout_warehouse)
    ItemLayout mLayoutWarehouse;
    @BindView(R.id.layout_date)
    ItemLayout mLayoutDate;
    @BindView(R.id.layout_ac_gs)
    ItemLayout mLayoutAcGs;//实际工时
    @BindView(R.id.layout_device_hours)
    ItemLayout mLayoutDeviceHours;//设备小时数
    @BindView(R.id.layout_service_engineer)
    ItemLayout mLayoutServiceEngineer;
    @BindView(R.id.layout_service_engineer_1)
    ItemLayout mLayoutServiceEngineer1;
    @BindView(R.id.layout_service_engineer_2)
    ItemLayout mLayoutServiceEngineer2;
    @BindView(R.id.et_desp)
    EditText mEtDesp;
    @BindView(R.id.et_gd_desp)
    EditText mEtGdDesp;
    @BindView(R.id.accept_refuse)
    LinearLayout mLayoutAcceptRefuse;
    @BindView(R.id.btn_reject)
    Button mBtnReject;
    /**
     * Loads the order detail, sends the processed order and withdraws an approval instance.
     */
    @Inject
    ZBBYModel mZBBYModel;
    /**
     * Requests file ids, uploads pictures one at a time, registers the final id list and resolves
     * stored file ids into picture URLs.
     */
    @Inject
    UploadModel mUploadModel;
    /**
     * Its service answers which action buttons the current user may see for this order.
     */
    @Inject
    DevEnterModel mDevEnterModel;
    /**
     * Holds one inflated check_item_layout row per check item. Each row's ItemLayout is tagged
     * with its index in this container, and the shared click listener reads that tag to find the
     * row again.
     */
    @BindView(R.id.layout_add_item_container)
    LinearLayout mLayoutAddItemContainer;
    /**
     * Its children match mPartList by index, so every insert or removal here has to be made to
     * mPartList at the same index.
     */
    @BindView(R.id.layout_add_part_container)
    LinearLayout mLayoutAddPartContainer;
    @BindView(R.id.button_add_item)
    TextView mButtonAddItem;
    @BindView(R.id.button_add_part)
    TextView mButtonAddPart;
    @BindView(R.id.check_item_textview)
    TextView mCheckItemTextView;
    @BindView(R.id.pic_title_textview)
    TextView mPicTitleTextview;
    @BindView(R.id.gd_pic_title_textview)
    ItemLayout mGDPicTitleTextview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.gd_recycler_view)
    RecyclerView gdRecyclerView;
    private PicGridAdapter picGridAdapter;
    private PicGridAdapter gdPicGridAdapter;
    private TimePickerView timePicker;
    /**
     * "clearupDevice" selects the clear-up titles, labels and request numbers; any other value
     * selects the maintenance variants. It is also sent to the server calls and compared with
     * CommonEvent names.
     */
    private String mStatus;
    /**
     * The two picture lists are the same instances the two adapters were built with, which is why
     * every change is followed by setNewData on the same list.
     */
    private ArrayList<ImageItem> imageItemList = new ArrayList<>();
    private ArrayList<ImageItem> gdImageItemList = new ArrayList<>();
    private String[] mStringArray;
    private AlertView mAlertView;
    private RightTitlePopup mTopRightMenu;
    private PendingDeviceItem mDevice;
    private String mCompleteTime;
    private String orderNo;
    private String mTitle;
    private String mInstanceNo;
    /**
     * One of the STATUS_ constants. initDetail sets it and showEdit moves it to STATUS_RESUBMIT;
     * it decides whether new rows are built read-only and whether submit sends the resubmission
     * flag.
     */
    private int mPageStatus;
    private ZBBYGDDetail mGDDetail;
    /**
     * While true, onViewClicked drops clicks on the add, check item and picture title views and
     * lets only the action buttons through.
     */
    private boolean isOnlyShow = false;
    /**
     * Request body for submit; it is reused, so each submission overwrites the same keys.
     */
    private HashMap<String, Object> options = new HashMap<>();
    private LayoutInflater mInflater;
    /**
     * Starts as an empty string so the comparisons with "40" stay false when neither the list item
     * nor the extras supply a status.
     */
    private String mOrderStatus = "";
    private String mApprovalStatus;
    private String mBizNo;
    private SerUser mSerUser;
    private SerUser mSerUser1;
    private SerUser mSerUser2;
    /**
     * Comes from the "entrance" extra with 2 as default; it is passed to getButtons and decides
     * which RxBus events are posted after withdraw and submit.
     */
    private int mEntrance;
    private ArrayList<String> mRole = new ArrayList<>();

    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.withdraw_resubmit)
    LinearLayout mWithdrawResubmit;
    @BindView(R.id.submit_button)
    Button mBtSubmit;
    @BindView(R.id.button_withdraw)
    Button mButtonWithdraw;


    @Override
    protected void initInjector() {
        // Fills the three @Inject model fields from the activity's api component.
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // Stays null until initDetail has run inside initView.
        return mTitle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zbby_gd;
    }

    @Override
    protected void initView() {
        mInflater = getLayoutInflater();
        mToolBarPlus.setVisibility(View.GONE);
        mToolBarSearch.setVisibility(View.GONE);
        // The actual work hours field accepts decimal input from the start; showEdit sets this
        // again after switching the field back to input mode.
        mLayoutAcGs.setInputTypeDecimal();
        if (getIntent() != null) {
            // Extras carry the order kind, the user's roles, an optional business number, the
            // approval instance number and the entrance.
            mStatus = getIntent().getStringExtra("status");
            ArrayList<String> role = getIntent().getStringArrayListExtra("role");
            mBizNo = getIntent().getStringExtra("bizNo");
            mInstanceNo = getIntent().getStringExtra("instNo");
            mEntrance = getIntent().getIntExtra("entrance", 2);
            if (role != null) mRole.addAll(role);
            // A serialized list item, when present, supplies the order number and both statuses;
            // otherwise both statuses come from plain extras.
            ZBBYListItem item = (ZBBYListItem) getIntent().getSerializableExtra("item");
            if (item != null) {
                orderNo = item.getOrderNo();
                if (item.getOrderStatus() != null && !TextUtils.isEmpty(item.getOrderStatus().getName()))
                    mOrderStatus = item.getOrderStatus().getName();
                if (item.getApprovalStatus() != null && !TextUtils.isEmpty(item.getApprovalStatus().getName()))
                    mApprovalStatus = item.getApprovalStatus().getName();
            } else {
                mOrderStatus = getIntent().getStringExtra("orderStatus");
                mApprovalStatus = getIntent().getStringExtra("approvalStatus");
                // Without a list item and without an approval status extra, the approval status
                // counts as "1", which the submit check below needs.
                if (mApprovalStatus == null) mApprovalStatus = "1";
            }
        }
        // Both grids have to exist before initDetail, because showDetail changes the result grid's
        // adapter.
        initPicRecycleView();
        initGPicRecycleView();
        // A non-empty bizNo extra replaces the order number taken from the list item.
        if (!TextUtils.isEmpty(mBizNo)) orderNo = mBizNo;
        // The editable submit page opens only when the order status is "40", the roles include
        // "serviceStaff" and the approval status is "1". For example order "40" with approval "2"
        // opens the read-only detail page instead.
        if (TextUtils.equals("40", mOrderStatus) && mRole.contains("serviceStaff") && TextUtils.equals(mApprovalStatus, "1"))
            initDetail(STATUS_SUBMIT);
        else initDetail(STATUS_DETAIL);
        // The detail picture grid always gets type "1", the same value showDetail gives the result
        // grid, while showEdit gives it "0".
        picGridAdapter.setmType("1");
        picGridAdapter.notifyDataSetChanged();

        // Called after orderNo has its final value, since the detail request is keyed on it.
        getInfo();
        if (TextUtils.equals(mStatus, "clearupDevice"))
            mCheckItemTextView.setText("整备项目");
        else mCheckItemTextView.setText("保养项目");
        mButtonAddItem.setText("+添加更多项目");
    }

    private void initDetail(int status) {
        // Only the submit, resubmit and withdraw statuses leave the page editable; the
        // accept/refuse, detail and reject statuses also call showDetail and so set isOnlyShow.
        mPageStatus = status;
        switch (status) {
            case STATUS_SUBMIT:
                mTitle = TextUtils.equals(mStatus, "clearupDevice") ? "整备处理" : "保养处理";
                break;
            case STATUS_RESUBMIT:
                mTitle = "重新提交";
                break;
            case STATUS_ACCEPT_REFUSE:
                mTitle = TextUtils.equals(mStatus, "clearupDevice") ? "整备工单详情" : "保养工单详情";
                showDetail();
                break;
            case STATUS_DETAIL:
                mTitle = TextUtils.equals(mStatus, "clearupDevice") ? "整备工单详情" : "保养工单详情";
                showDetail();
                break;
            case STATUS_REJECT:
                mTitle = TextUtils.equals(mStatus, "clearupDevice") ? "整备工单详情" : "保养工单详情";
                showDetail();
                break;
            case STATUS_WITHDRAW:
                mTitle = "重新提交";
                break;
            default:
                break;
        }
    }


    private void showDetail() {
        // Sets the flag onViewClicked checks, switches the result grid to type "1" and locks every
        // input on the page.
        isOnlyShow = true;
        gdPicGridAdapter.setmType("1");
        gdPicGridAdapter.notifyDataSetChanged();
        mLayoutAcGs.setTypeView(ItemLayout.TYPE_VIEW);
        mLayoutDeviceHours.setTypeView(ItemLayout.TYPE_VIEW);
        // Clearing focusability and the key listener keeps the description text visible but not
        // editable.
        mEtDesp.setFocusable(false);
        mEtDesp.setFocusableInTouchMode(false);
        mEtDesp.setKeyListener(null);
        mEtGdDesp.setEnabled(false);
        mButtonAddItem.setVisibility(View.GONE);
        mButtonAddPart.setVisibility(View.GONE);

    }

    private void showEdit() {
        isOnlyShow = false;
        // Reached from the withdraw button. Moving to STATUS_RESUBMIT makes submit send the
        // resubmission flag and makes later added rows editable.
        mPageStatus = STATUS_RESUBMIT;
        // The withdraw button is replaced by the withdraw/resubmit bar.
        mButtonWithdraw.setVisibility(View.GONE);
        mWithdrawResubmit.setVisibility(View.VISIBLE);
        gdPicGridAdapter.setmType("0");
        gdPicGridAdapter.notifyDataSetChanged();
        mLayoutAcGs.setTypeView(ItemLayout.TYPE_INPUT);
        mLayoutAcGs.setInputTypeDecimal();
        mLayoutDeviceHours.setTypeView(ItemLayout.TYPE_INPUT);
        mEtGdDesp.setEnabled(true);
        mButtonAddItem.setVisibility(View.VISIBLE);
        mButtonAddPart.setVisibility(View.VISIBLE);

        // 配件
        if (mLayoutAddPartContainer != null && mLayoutAddPartContainer.getChildCount() > 0) {
            for (int i = 0; i < mLayoutAddPartContainer.getChildCount(); i++) {
                final View partView = mLayoutAddPartContainer.getChildAt(i);
                TextView tvDelete = (TextView) partView.findViewById(R.id.tv_delete);
                ItemLayout layoutName = (ItemLayout) partView.findViewById(R.id.layout_name);
                ItemLayout numEditLayout = (ItemLayout) partView.findViewById(R.id.layout_number);
                numEditLayout.setLeftStarVisible(View.VISIBLE);
                layoutName.setLeftStarVisible(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                numEditLayout.setTypeView(ItemLayout.TYPE_INPUT);
                layoutName.setTypeView(ItemLayout.TYPE_SELECT);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's index is looked up at click time because earlier deletions
                        // shift positions; the view and its map are removed at the same index and
                        // reloadData renumbers the rest.
                        int deleteIndex = mLayoutAddPartContainer.indexOfChild(partView);
                        mLayoutAddPartContainer.removeViewAt(deleteIndex);
                        mPartList.remove(deleteIndex);
                        reloadData();
                    }
                });
                layoutName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so that onActivityResult knows which row receives the picked
                        // part.
                        selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                        navigator.navigateToSearch(12, mStatus, ZBBXGDActivity.this, REQUEST_CODE_PART_DEVIDE);
                    }
                });
                // Each typed number is written into this row's map in mPartList under "num".
                numEditLayout.addTextChangedListener(new MyTextWatcher("num", partView));
            }
        }
        //添加项目
        if (mLayoutAddItemContainer != null && mLayoutAddItemContainer.getChildCount() > 0) {
            for (int i = 0; i < mLayoutAddItemContainer.getChildCount(); i++) {
                ItemLayout itemLayout = (ItemLayout) mLayoutAddItemContainer.getChildAt(i).findViewById(R.id.item);
                itemLayout.setTypeView(ItemLayout.TYPE_SELECT);
                itemLayout.setLeftStarVisible(View.VISIBLE);
                itemLayout.setOnClickListener(listener);
            }
        }
        //维修/保养后图片上传
        mGDPicTitleTextview.setLeftStarVisible(View.VISIBLE);
        // The status stamp set by handlerStatusImage is hidden once the order is being edited
        // again.
        mIvStatus.setVisibility(View.GONE);
    }

    private void handlerStatusImage() {
        // Checks run in order and the first match wins. Status "60" only makes the image visible
        // with whatever drawable it already has; approval 6 and approval 4 each set their own
        // drawable. No branch hides the image.
        if (mGDDetail != null) {
            boolean isDeleted = mGDDetail.getStatus() != null && TextUtils.equals(mGDDetail.getStatus(), "60");
            boolean isWithdrawn = mGDDetail.getApprovalstatus() != null && mGDDetail.getApprovalstatus() == 6;
            boolean isApproving = mGDDetail.getApprovalstatus() != null && mGDDetail.getApprovalstatus() == 2;
            boolean isReject = mGDDetail.getApprovalstatus() != null && mGDDetail.getApprovalstatus() == 4;
            if (isDeleted) {
                mIvStatus.setVisibility(View.VISIBLE);
            } else if (isWithdrawn) {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.img_ych);
            } else if (isReject) {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.img_check_refuse);
            }
        }
    }

    private void getImageUrls(String fileid, String type, String picType, final boolean isGDPicFlag) {
        // An empty file id makes no request, so the grid keeps whatever it already holds.
        if (!TextUtils.isEmpty(fileid)) {
            UploadApi api = mUploadModel.getService();
            api.getUrl(fileid)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(this.<List<ImageUrl>>bindToLifecycle())
                    .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ImageUrl> listUrl) {
                            if (listUrl != null && listUrl.size() != 0) {
                                for (ImageUrl url : listUrl) {
                                    if (!TextUtils.isEmpty(url.getPath())) {
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.name = url.getId();
                                        imageItem.path = url.getPath();
                                        if (!isGDPicFlag) imageItemList.add(imageItem);
                                        else gdImageItemList.add(imageItem);
                                    }
                                }
                                if (!isGDPicFlag) picGridAdapter.setNewData(imageItemList);
                                else gdPicGridAdapter.setNewData(gdImageItemList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only printed; the grid simply stays empty.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void getInfo() {
        if (!TextUtils.isEmpty(orderNo)) {
            // Runs only with a non-empty order number; the result goes to onSuccessData and an
            // error shows its message as a toast.
            mZBBYModel.getGDInfo(orderNo, mStatus).compose(this.<ZBBYGDDetail>bindToLifecycle())
                    .compose(RxUtil.<ZBBYGDDetail>applySchedulers())
                    .subscribe(new Observer<ZBBYGDDetail>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ZBBYGDDetail detail) {
                            onSuccessData(detail);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(ZBBXGDActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void onSuccessData(ZBBYGDDetail orderInfo) {
        if (orderInfo != null) {
            // Kept for the check item listener, the add item button, the button handlers and
            // addItem's fallback to the default check items.
            mGDDetail = orderInfo;
            handlerStatusImage();
            tvMore.setVisibility(View.VISIBLE);
            // The store's name goes into the department code and its value into the department
            // name.
            mDevice = new PendingDeviceItem();
            mDevice.setDeviceID(orderInfo.getDetail().getDevNo());
            mDevice.setProductID(orderInfo.getDetail().getModel());
            if (orderInfo.getDetail().getStore() != null) {
                mDevice.setDeptCode(orderInfo.getDetail().getStore().getName());
                mDevice.setDeptName(orderInfo.getDetail().getStore().getValue());
            }
            if (TextUtils.equals(mStatus, "clearupDevice"))
                mLayoutBizNo.setLeftText("整备单号");
            else mLayoutBizNo.setLeftText("保养单号");
            mLayoutBizNo.setText(orderInfo.getOrderNo());
            mLayoutDevNo.setText(orderInfo.getDetail().getDevNo());
            mLayoutModel.setText(orderInfo.getDetail().getModel());
            if (orderInfo.getDetail().getStore() != null)
                mLayoutStore.setText(orderInfo.getDetail().getStore().getValue());
            if (orderInfo.getDetail().getWarehouse() != null)
                mLayoutWarehouse.setText(StringUtils.toString(orderInfo.getDetail().getWarehouse().getValue()));
            mCompleteTime = orderInfo.getDetail().getRequiredFinishedTime();
            mLayoutDate.setText(mCompleteTime);
            // For the engineer and both assistants, the entity's value is shown and used as the
            // Chinese name while its name is used as the user code.
            if (orderInfo.getDetail().getOp() != null) {
                mLayoutServiceEngineer.setText(orderInfo.getDetail().getOp().getValue());
                mSerUser = new SerUser();
                mSerUser.setChineseName(orderInfo.getDetail().getOp().getValue());
                mSerUser.setUserCode(orderInfo.getDetail().getOp().getName());
            }
            if (orderInfo.getDetail().getAssistOp1() != null) {
                mLayoutServiceEngineer1.setText(orderInfo.getDetail().getAssistOp1().getValue());
                mSerUser1 = new SerUser();
                mSerUser1.setChineseName(orderInfo.getDetail().getAssistOp1().getValue());
                mSerUser1.setUserCode(orderInfo.getDetail().getAssistOp1().getName());
            }
            if (orderInfo.getDetail().getAssistOp2() != null) {
                mLayoutServiceEngineer2.setText(orderInfo.getDetail().getAssistOp2().getValue());
                mSerUser2 = new SerUser();
                mSerUser2.setChineseName(orderInfo.getDetail().getAssistOp2().getValue());
                mSerUser2.setUserCode(orderInfo.getDetail().getAssistOp2().getName());
            }
            mEtDesp.setText(orderInfo.getDetail().getRemarks());
            mEtGdDesp.setText(orderInfo.getResult());
            // Storing the order's file id lets getFiledId skip requesting a new one, so new result
            // pictures go into the same file group.
            fileId = orderInfo.getFileId();
            if (orderInfo.getActualWorkHours() != null)
                mLayoutAcGs.setText(String.format(Locale.US, "%.2f", orderInfo.getActualWorkHours()));
            if (orderInfo.getDevHours() != null)
                mLayoutDeviceHours.setText(String.format(Locale.US, "%.2f", orderInfo.getDevHours()));
            // Pictures of the order detail always go to the first grid; the order's own file id
            // feeds the result grid below.
            getImageUrls(orderInfo.getDetail().getFileId(), "1", DETAIL_PIC, false);
            if (isOnlyShow)
                getImageUrls(orderInfo.getFileId(), "1", DETAIL_PIC, true);
            else getImageUrls(orderInfo.getFileId(), "0", DEAL_PIC, true);

            if (isOnlyShow) mGDPicTitleTextview.setLeftStarVisible(View.GONE);
            // Selected check items are shown when any exist; an empty or null list makes addItem
            // fall back to the default check items.
            addItem(orderInfo.getSelectCheckItems());
            addPartItem(orderInfo.getParts());

            // The picture titles are hidden when there is nothing to show: the detail title
            // without a detail file id, the result title only in read-only mode without an order
            // file id.
            if (TextUtils.isEmpty(orderInfo.getDetail().getFileId())) mPicTitleTextview.setVisibility(View.GONE);
            if (isOnlyShow && TextUtils.isEmpty(orderInfo.getFileId())) mGDPicTitleTextview.setVisibility(View.GONE);
            // Runs after mGDDetail is set, so the buttons it reveals have the detail they need.
            getButtons();
        }
    }

    private void addPartItem(List<ZBBYGDDetail.Parts> parts) {
        // Each part becomes a map with the number as text under "num" and the part entity under
        // "part", the same keys the row editors, validation and submit use.
        if (parts != null && parts.size() != 0) {
            for (int i = 0; i < parts.size(); i++) {
                ZBBYGDDetail.Parts detailParts = parts.get(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("num", "" + detailParts.getNum());
                map.put("part", detailParts.getPart());
                addPartView(i, map);
            }
        }
    }

    private void addItem(List<CommonEntity> items) {

        // Rows are appended; each row's tag is the container's child count before adding it, which
        // equals its index. With three rows present the next row is tagged 3.
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                CommonEntity info = items.get(i);
                View view = mInflater.inflate(R.layout.check_item_layout, null);
                ItemLayout layout = (ItemLayout) view.findViewById(R.id.item);
                // Rows stay read-only on the accept/refuse, detail and reject pages; on other
                // pages a tap opens the option sheet through the shared listener.
                if (mPageStatus == STATUS_ACCEPT_REFUSE || mPageStatus== STATUS_DETAIL || mPageStatus== STATUS_REJECT) {
                    layout.initView(ItemLayout.TYPE_VIEW);
                } else {
                    layout.setOnClickListener(listener);

                }
                layout.setLeftText(info.getName());
                // An entry with a value shows it. Rows added from the item picker have a name but
                // no value, so they show the placeholder.
                layout.setText(TextUtils.isEmpty(info.getValue()) ? "请选择" : info.getValue());
                layout.setTag(mLayoutAddItemContainer.getChildCount());
                mLayoutAddItemContainer.addView(view, mLayoutAddItemContainer.getChildCount());
            }
        } else {
            // Fallback when no selected items were given: every default check item gets a row with
            // the placeholder and no chosen value.
            for (int i = 0; i < mGDDetail.getCheckItems().getDefaultCheckItems().size(); i++) {
                ZBBYGDDetail.CheckItem.CheckInfo info = mGDDetail.getCheckItems().getDefaultCheckItems().get(i);
                View view = mInflater.inflate(R.layout.check_item_layout, null);
                ItemLayout layout = (ItemLayout) view.findViewById(R.id.item);
                if (mPageStatus == STATUS_ACCEPT_REFUSE || mPageStatus== STATUS_DETAIL || mPageStatus== STATUS_REJECT) {
                    layout.initView(ItemLayout.TYPE_VIEW);
                } else {
                    layout.setOnClickListener(listener);

                }
                layout.setLeftText(info.getName());
                layout.setText("请选择");
                layout.setTag(mLayoutAddItemContainer.getChildCount());
                mLayoutAddItemContainer.addView(view, mLayoutAddItemContainer.getChildCount());
            }
        }


    }

    /**
     * Body for the withdraw request, reused between calls.
     */
    private HashMap<String, Object> optionsReject = new HashMap<>();

    private void withdrawAuditInst() {
        optionsReject.put("bizNo", orderNo);
        // The stored user code and name, with "" when absent, fill both the submit and the update
        // user fields.
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        optionsReject.put("submitUserCode", userCode);
        optionsReject.put("submitUserName", userName);
        optionsReject.put("updateUserCode", userCode);
        optionsReject.put("updateUserName", userName);
        mZBBYModel.withdrawAuditInst(optionsReject).compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers()).subscribe(new Observer<JsonResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonResponse resp) {
                // On success the CommonEvent with this order kind is posted, plus an
                // OrderRefreshEvent when opened from entrance 1, and the screen closes; a failed
                // response shows its message.
                if (resp != null && resp.isSuccess()) {
                    RxBus.get().post(new CommonEvent(mStatus));
                    if (mEntrance == 1) RxBus.get().post(new OrderRefreshEvent(true));
                    finish();
                } else if (!resp.isSuccess()) {
                    ToastUtil.show(ZBBXGDActivity.this, resp.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in addItem gives the row's index. Its left text is matched first against
            // the default check items, then the optional ones, and the first match's values fill
            // the option sheet. A name matching neither opens nothing.
            int position = Integer.parseInt(v.getTag().toString());
            ItemLayout layout = (ItemLayout) mLayoutAddItemContainer.getChildAt(position).findViewById(R.id.item);
            for (ZBBYGDDetail.CheckItem.CheckInfo info : mGDDetail.getCheckItems().getDefaultCheckItems()) {
                if (info.getName().equals(layout.getLeftText())) {
                    // For a matched item with values "A" and "B", mStringArray holds both and the
                    // sheet shows two entries.
                    mStringArray = new String[info.getValue().size()];
                    info.getValue().toArray(mStringArray);
                    initAlertView(mStringArray,position);
                    return;
                }
            }
            for (ZBBYGDDetail.CheckItem.CheckInfo info : mGDDetail.getCheckItems().getOptinalCheckItems()) {
                if (info.getName().equals(layout.getLeftText())) {
                    mStringArray = new String[info.getValue().size()];
                    info.getValue().toArray(mStringArray);
                    initAlertView(mStringArray,position);
                    return;
                }
            }
        }
    };

    private void initAlertView(final String[] array, final int position) {
        // A null or empty array shows no sheet.
        if (array != null && array.length != 0) {
            mAlertView = new AlertView.Builder()
                    .setContext(this)
                    .setDestructive(array)
                    .setCancelText("取消")
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int i) {
                            // Only an index inside the array writes a value; the row is found
                            // again by the captured position when the entry is tapped.
                            if (i >= 0 && i < array.length) {
                                ItemLayout layout = (ItemLayout) mLayoutAddItemContainer.getChildAt(position).findViewById(R.id.item);
                                String value = array[i];
                                layout.setText(value);
                            }
                        }
                    })
                    .setStyle(AlertView.Style.ActionSheet)
                    .build();
            mAlertView.show();
        }
    }

    /**
     * Page statuses kept in mPageStatus; they are only compared within this class.
     */
    private final static int STATUS_SUBMIT = 10;
    private final static int STATUS_RESUBMIT = 20;
    private final static int STATUS_ACCEPT_REFUSE = 30;
    private final static int STATUS_DETAIL = 40;
    private final static int STATUS_REJECT = 50;
    private final static int STATUS_WITHDRAW = 60;
    /**
     * Every optional check item added through the picker, collected over all picks. The add item
     * button uses it to hide already added items and passes it to the picker.
     */
    ArrayList<CommonEntity> allAddCheckItem = new ArrayList<>();

    /**
     * A 4-column grid with spacing 12. A delete edits imageItemList directly and hands the same
     * list back to the adapter. REQUEST_CODE_CHOOSE is passed to PicClickHandler for this grid,
     * and REQUEST_CODE_CHOOSE_GD for the result grid.
     */
    private void initPicRecycleView() {
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        recyclerView.setHasFixedSize(true);
        picGridAdapter = new PicGridAdapter(imageItemList);
        recyclerView.setAdapter(picGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicClickHandler.clickHandle(ZBBXGDActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
            }
        });
        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_delete) {
                    // The item is removed from the shared list and the same list is handed back to
                    // refresh the grid.
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(ZBBXGDActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    private void initGPicRecycleView() {
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        gdRecyclerView.setLayoutManager(layoutManager);
        gdRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        gdRecyclerView.setHasFixedSize(true);
        gdPicGridAdapter = new PicGridAdapter(gdImageItemList);
        gdRecyclerView.setAdapter(gdPicGridAdapter);
        gdRecyclerView.setItemAnimator(new DefaultItemAnimator());
        gdPicGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicClickHandler.clickHandle(ZBBXGDActivity.this, position, gdImageItemList, navigator, REQUEST_CODE_CHOOSE_GD);
            }
        });
        gdPicGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_delete) {
                    // Same handling as the detail grid, but on the result pictures and with the
                    // result request code.
                    gdImageItemList.remove(position);
                    gdPicGridAdapter.setNewData(gdImageItemList);
                } else {
                    PicClickHandler.clickHandle(ZBBXGDActivity.this, position, gdImageItemList, navigator, REQUEST_CODE_CHOOSE_GD);
                }
            }
        });
    }

    /**
     * With both camera and storage granted the result picture picker opens at once; otherwise
     * permission request 1 is raised and onRequestPermissionsResult continues.
     */
    public void requestStroge() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck1 == PackageManager.PERMISSION_GRANTED) {
            pickerGDImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1 any denied permission ends here; for example results granted and denied
        // stop before the picker. Every other request code, and request 1 with all granted, opens
        // the result picture picker.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) return;
            }
        }
        pickerGDImage();
    }

    private void pickerImage() {
        // At most 9 pictures per grid: with 4 present the picker allows 5 more, and with 9 present
        // only a toast appears.
        int limitNumber = 9;
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = limitNumber - imageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }
    }

    private void pickerGDImage() {
        int limitNumber = 9;
        if (gdImageItemList != null && gdImageItemList.size() < 9) {
            limitNumber = limitNumber - gdImageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber, REQUEST_CODE_CHOOSE_GD);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }
    }

    List<Uri> mSelected;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case runs only for RESULT_OK, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FACTORY:
                    break;
                case REQUEST_CODE_CHOOSE:
                    final ArrayList<ImageItem> resultImages = new ArrayList<>();
                    // No selected paths ends the handling without a message.
                    List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                    if (sourceFilePathList == null || sourceFilePathList.size() < 1) {
                        return;
                    }
                    // The list is cleaned of paths whose file no longer exists, removing them in
                    // place, and the rest are compressed by Luban on the io scheduler. For 3 picks
                    // with one missing file, 2 compressed files come back and are appended on the
                    // main thread.
                    Flowable.just(sourceFilePathList)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(@NonNull List<String> list) throws Exception {
                                    Iterator<String> iterator = list.iterator();

                                    while (iterator.hasNext()) {
                                        String path = iterator.next();
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            iterator.remove();
                                        }
                                    }
                                    List<File> files = Luban.with(ZBBXGDActivity.this).load(list).get();
                                    return files;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            // No files after compression, like an error in the chain, only shows
                            // the compression failure toast.
                            if (files == null || files.size() == 0) {
                                ToastUtil.show(ZBBXGDActivity.this, "图片压缩失败");
                            } else {
                                for (File file : files) {
                                    ImageItem image = new ImageItem();
                                    image.path = file.getAbsolutePath();
                                    resultImages.add(image);
                                }
                                imageItemList.addAll(resultImages);
                                picGridAdapter.setNewData(imageItemList);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(ZBBXGDActivity.this, "图片压缩失败");
                        }
                    });
                    break;
                case REQUEST_CODE_CHOOSE_GD:
                    final ArrayList<ImageItem> resultImagesGD = new ArrayList<>();
                    List<String> sourceFilePathListGD = Matisse.obtainPathResult(data);
                    if (sourceFilePathListGD == null || sourceFilePathListGD.size() < 1) {
                        return;
                    }
                    // Same cleaning and compression, appending to the result picture list instead.
                    Flowable.just(sourceFilePathListGD)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(@NonNull List<String> list) throws Exception {
                                    Iterator<String> iterator = list.iterator();

                                    while (iterator.hasNext()) {
                                        String path = iterator.next();
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            iterator.remove();
                                        }
                                    }
                                    List<File> files = Luban.with(ZBBXGDActivity.this).load(list).get();
                                    return files;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            if (files == null || files.size() == 0) {
                                ToastUtil.show(ZBBXGDActivity.this, "图片压缩失败");
                            } else {
                                for (File file : files) {
                                    ImageItem image = new ImageItem();
                                    image.path = file.getAbsolutePath();
                                    resultImagesGD.add(image);
                                }
                                gdImageItemList.addAll(resultImagesGD);
                                gdPicGridAdapter.setNewData(gdImageItemList);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(ZBBXGDActivity.this, "图片压缩失败");
                        }
                    });
                    break;
                case REQUEST_CODE_PART_DEVIDE:
                    // The picked part goes into the row remembered in selectIndex.
                    ZBBYPart part = (ZBBYPart) data.getSerializableExtra("part");
                    if (part != null) {
                        setData(part);
                    }
                    break;
                case REQUEST_CODE_CHECK_ITEM:
                    // The picker returns the chosen names joined by commas; "A,B" becomes two new
                    // rows with the placeholder and both names are recorded in allAddCheckItem.
                    String itemsStr = data.getStringExtra("checkItem");
                    if (itemsStr != null && itemsStr.length() > 0) {
                        String[] items = itemsStr.split(",");
                        ArrayList<CommonEntity> addCheckItem = new ArrayList<>();
                        for (String item : items) {
                            CommonEntity commonEntity = new CommonEntity();
                            commonEntity.setName(item);
                            addCheckItem.add(commonEntity);
                            allAddCheckItem.add(commonEntity);
                        }
                        addItem(addCheckItem);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.submit_button, R.id.check_item_textview, R.id.btn_refuse,
            R.id.btn_accept, R.id.btn_resubmit, R.id.button_add_item, R.id.button_add_part, R.id.pic_title_textview,
            R.id.btn_reject, R.id.button_withdraw, R.id.toolbar_more})
    public void onViewClicked(View view) {
        // Editable pages accept every bound click; read-only pages accept only back, submit,
        // accept, refuse, resubmit, reject, withdraw and the more button. The check item and
        // picture titles have no case below, so they do nothing either way.
        if (!isOnlyShow || (view.getId() == R.id.toolbar_back
                || view.getId() == R.id.submit_button || view.getId() == R.id.btn_refuse
                || view.getId() == R.id.btn_accept || view.getId() == R.id.btn_resubmit
                || view.getId() == R.id.btn_reject || view.getId() == R.id.button_withdraw
                || view.getId() == R.id.toolbar_more)) {
            switch (view.getId()) {
                case R.id.toolbar_back:
                    finish();
                    break;
                case R.id.submit_button:
                    getFiledId();
                    break;
                case R.id.btn_refuse:
                    // For order status "40" with approval "2" the refuse screen opens with a null
                    // business number, 0 and the order number; otherwise it needs the loaded
                    // detail and passes 4 for maintenance or 3 for clear-up.
                    if (TextUtils.equals(mOrderStatus, "40") && TextUtils.equals(mApprovalStatus, "2")) {
                        navigator.navigateToRejectOrAccept(null, 0, false, mInstanceNo, orderNo, true);
                    } else {
                        if (mGDDetail != null)
                            navigator.navigateToRejectOrAccept(mBizNo, !TextUtils.equals(mStatus, "clearupDevice") ? 4 : 3, false, mInstanceNo, mGDDetail.getOrderNo(), mStatus);
                    }
                    break;
                case R.id.btn_accept:
                    // Mirrors the refuse branch with the accept flag set.
                    if (TextUtils.equals(mOrderStatus, "40") && TextUtils.equals(mApprovalStatus, "2")) {
                        navigator.navigateToRejectOrAccept(null, 0, true, mInstanceNo, orderNo, true);
                    } else {
                        if (mGDDetail != null)
                            navigator.navigateToRejectOrAccept(mBizNo, !TextUtils.equals(mStatus, "clearupDevice") ? 4 : 3, true, mInstanceNo, mGDDetail.getOrderNo(), mStatus);
                    }
                    break;
                case R.id.btn_resubmit:
                    getFiledId();
                    break;
                case R.id.button_add_item:
                    if (mGDDetail == null) break;
                    // 过滤已添加的项
                    ArrayList<ZBBYGDDetail.CheckItem.CheckInfo> removeList = new ArrayList<>();
                    // Already added items are removed from a copy of mGDDetail's optional list, so
                    // the row click listener still finds their options. The picker is only opened
                    // while at least one option is left.
                    ArrayList<ZBBYGDDetail.CheckItem.CheckInfo> optionalList = new ArrayList<>(mGDDetail.getCheckItems().getOptinalCheckItems());
                    // Names are compared, so an optional item already added under the same name is
                    // left out of the picker.
                    for (ZBBYGDDetail.CheckItem.CheckInfo info : optionalList) {
                        for (CommonEntity entity : allAddCheckItem) {
                            if (info.getName().equals(entity.getName())) {
                                removeList.add(info);
                            }
                        }
                    }
                    optionalList.removeAll(removeList);

                    if (optionalList.size() == 0) {
                        ToastUtil.show(this, "无可添加选项");
                        return;
                    }
                    navigator.navigateToCheckItemList(this, REQUEST_CODE_CHECK_ITEM, optionalList, allAddCheckItem);
                    break;
                case R.id.button_add_part:
                    // Appends an empty part row; its map starts without "part" and "num" until the
                    // user fills them.
                    addPartView(0, null);
                    break;
                case R.id.button_withdraw:
                    // Only switches the page into edit mode; sending again happens through the
                    // resubmit button.
                    showEdit();
                    break;
                case R.id.btn_reject:
                    // 撤回
                    withdrawAuditInst();
                    break;
                case R.id.toolbar_more:
                    // The popup exists only when addTopRightMenuItems found more than the log
                    // action; otherwise the button opens the check log list directly.
                    if (mTopRightMenu != null) {
                        mTopRightMenu.show(view);
                    } else {
                        if (mGDDetail != null) navigator.navigateToCheckLogList(mGDDetail.getOrderNo());
                    }
                    break;
            }
        }
    }

    private void addPartView(int position, HashMap<String, Object> hashMap) {
        // Rows are inflated without a parent, so the row layout's own root parameters are not
        // applied until it is added below.
        final View partView = mInflater.inflate(R.layout.part_item_view, null);
        TextView tvDelete = (TextView) partView.findViewById(R.id.tv_delete);
        ItemLayout layoutName = (ItemLayout) partView.findViewById(R.id.layout_name);
        ItemLayout numEditLayout = (ItemLayout) partView.findViewById(R.id.layout_number);
        // Read-only pages hide the delete button and show name and number as plain views; other
        // pages wire delete, part picking and number editing.
        if (mPageStatus == STATUS_ACCEPT_REFUSE || mPageStatus== STATUS_DETAIL || mPageStatus== STATUS_REJECT) {
            tvDelete.setVisibility(View.GONE);
            layoutName.initView(ItemLayout.TYPE_VIEW);
            numEditLayout.initView(ItemLayout.TYPE_VIEW);
        } else {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int deleteIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    mLayoutAddPartContainer.removeViewAt(deleteIndex);
                    mPartList.remove(deleteIndex);
                    reloadData();
                }
            });
            layoutName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIndex = mLayoutAddPartContainer.indexOfChild(partView);
                    navigator.navigateToSearch(12, mStatus, ZBBXGDActivity.this, REQUEST_CODE_PART_DEVIDE);
                }
            });
            numEditLayout.addTextChangedListener(new MyTextWatcher("num", partView));
        }

        // The map is added before the view, and reloadData runs only after both exist, because it
        // walks mPartList and reads the child at each index.
        if (hashMap == null) {
            mPartList.add(new HashMap<String, Object>());
        } else {
            mPartList.add(hashMap);
        }
        mLayoutAddPartContainer.addView(partView);
        reloadData();
    }

    /**
     * Server file group for the result pictures, taken from the order detail or requested by
     * getFiledId, then used by the uploads, uploadFinal and submit.
     */
    private String fileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    private void reloadData() {
        // Every row is rewritten from its map: the title gets its 1-based number, the name field
        // the part's value and the number field the stored text. After deleting the second of
        // three rows the remaining titles read 1 and 2.
        for (int i = 0; i < mPartList.size(); i++) {
            HashMap<String, Object> map = mPartList.get(i);
            String num = (String) map.get("num");
            CommonEntity commonEntity = (CommonEntity) map.get("part");
            View view = mLayoutAddPartContainer.getChildAt(i);
            ((TextView) view.findViewById(R.id.tv_add_device_title)).setText(getString(R.string.part_item_title, String.valueOf(i + 1)));
            ((ItemLayout) view.findViewById(R.id.layout_name)).setText(commonEntity == null ? "" : commonEntity.getValue());
            ((ItemLayout) view.findViewById(R.id.layout_number)).setText(num == null ? "" : num);
        }
    }

    class MyTextWatcher implements TextWatcher {

        private String key = "";
        private View partView;

        public MyTextWatcher(String key, View partView) {
            this.key = key;
            this.partView = partView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The row's index is looked up on every edit so that deletions above it are followed.
            // Writing the number back in reloadData fires this again and stores the same text.
            int index = mLayoutAddPartContainer.indexOfChild(partView);
            if (mPartList.size() > index) {
                mPartList.get(index).put(key, s.toString());
            }
        }
    }

    /**
     * One map per part row: "part" holds a CommonEntity with the part id as name and the part name
     * as value, "num" holds the typed number as text. The whole list is sent as "parts".
     */
    private ArrayList<HashMap<String, Object>> mPartList = new ArrayList<>();

    /**
     * Index of the part row whose name was tapped last.
     */
    private int selectIndex;

    /**
     * Server ids of the result pictures collected for uploadFinal. uploadFile clears the list
     * before each submission.
     */
    ArrayList<Integer> ids = new ArrayList<>();

    private void setData(ZBBYPart part) {
        // The part id is stored as the entity name, which is what getFiledId checks, and the
        // display name as its value.
        CommonEntity commonEntity = new CommonEntity();
        commonEntity.setName(part.getId());
        commonEntity.setValue(part.getName());
        mPartList.get(selectIndex).put("part", commonEntity);
        reloadData();
    }

    private String emptyCheckItem() {
        // 验证
        for (int i = 0; i < mLayoutAddItemContainer.getChildCount(); i++) {
            ItemLayout layout = (ItemLayout) mLayoutAddItemContainer.getChildAt(i).findViewById(R.id.item);
            if (TextUtils.isEmpty(layout.getText()) || layout.getText().equals("请选择")) {
                return layout.getLeftText();
            }
        }
        return null;
    }

    private void getFiledId() {
        // Checks run in this order and stop at the first failure: actual hours, device hours,
        // check items, every part row's part and number, then at least one result picture. A part
        // row with an empty number fails even when its part is set.
        if (TextUtils.isEmpty(mLayoutAcGs.getText())) {
            ToastUtil.show(this, "请填写实际工时");
            return;
        }
        if (TextUtils.isEmpty(mLayoutDeviceHours.getText())) {
            ToastUtil.show(this, "请填写设备小时数");
            return;
        }
        if (!TextUtils.isEmpty(emptyCheckItem())) {
            ToastUtil.show(this, "请先选择" + emptyCheckItem() + "选项");
            return;
        }
        for (HashMap<String, Object> map : mPartList) {
            CommonEntity part = (CommonEntity) map.get("part");
            if (part == null || map.get("num") == null || TextUtils.isEmpty(map.get("num").toString()) || TextUtils.isEmpty(part.getName())) {
                ToastUtil.show(this, "配件名称或数量必须填");
                return;
            }
        }
        if (gdImageItemList == null || gdImageItemList.size() < 1) {
            ToastUtil.show(this, "附件不能为空");
            return;
        }
        if (gdImageItemList != null && gdImageItemList.size() > 0) {
            // The dialog is created once and reused; every later step dismisses it on failure and
            // submit dismisses it on its answer.
            if (mProgressDialog == null) mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage("提交中...");
            mProgressDialog.show();
            // A known file id goes straight to the uploads; otherwise a new id is requested and
            // its data text is kept in fileId before uploading.
            if (!TextUtils.isEmpty(fileId)) {
                uploadFile(fileId);
            } else {
                mUploadModel.getService().getFiledId().compose(ZBBXGDActivity.this.<JsonResponse>bindToLifecycle())
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                if (jsonResponse == null) {
                                    progressDialogDismiss();
                                } else {
                                    if (jsonResponse.isSuccess()) {
                                        fileId = jsonResponse.getData().toString();
                                        uploadFile(fileId);
                                    } else {
                                        ToastUtil.show(ZBBXGDActivity.this, jsonResponse.getMessage());
                                        progressDialogDismiss();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.show(ZBBXGDActivity.this, e.getMessage());
                                progressDialogDismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            submit();
        }
    }

    /**
     * Only pictures whose path does not start with "http" are uploaded, one request per picture.
     * Paths starting with "http" were already loaded from the server. Every successful upload adds
     * its returned id to ids. uploadFinal runs only when the number of ids reaches the number of
     * local pictures. A refused upload or one without an id ends the submission with a message.
     */
    private void uploadFile(String fileId) {
        if (gdImageItemList != null && gdImageItemList.size() > 0) {
            final List<ImageItem> uploadImageList = new ArrayList<>();
            for (ImageItem item : gdImageItemList) {
                if (!item.path.startsWith("http")) uploadImageList.add(item);
            }
            // Cleared before each round so a repeated submission does not count ids from an
            // earlier try.
            ids.clear();
            if (uploadImageList.size() == 0) {
                uploadFinal();
            } else {
                // Each picture is sent in its own request and the answers can come back in any
                // order; the count check fires uploadFinal after the last id arrives.
                for (ImageItem item : uploadImageList) {
                    final ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(item.path);
                    mUploadModel.uploadFile(fileId, pathList).compose(
                            ZBBXGDActivity.this.<JsonResponse>bindToLifecycle())
                            .compose(RxUtil.<JsonResponse>applySchedulers())
                            .subscribe(new Observer<JsonResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(JsonResponse jsonResponse) {
                                    if (jsonResponse != null && jsonResponse.isSuccess()) {
                                        String idsStr = jsonResponse.getData().toString();
                                        if (!TextUtils.isEmpty(idsStr))
                                            ids.add((int) Double.parseDouble(idsStr));
                                        else {
                                            ToastUtil.show(ZBBXGDActivity.this, getString(R.string.network_response_err));
                                            progressDialogDismiss();
                                        }
                                        if (ids.size() == uploadImageList.size()) {
                                            uploadFinal();
                                        }
                                    } else {
                                        ToastUtil.show(ZBBXGDActivity.this, jsonResponse == null ? getString(R.string.network_response_err) : jsonResponse.getMessage());
                                        progressDialogDismiss();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.show(ZBBXGDActivity.this, e.getMessage());
                                    progressDialogDismiss();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        }
    }

    private ProgressDialog mProgressDialog;

    private void uploadFinal() {
        // Pictures already on the server add their stored id after the uploaded ones: uploaded ids
        // 7 and 8 plus a server picture named "5" give 7, 8, 5.
        for (ImageItem imageItem : gdImageItemList) {
            if (imageItem.path.startsWith("http")) {
                ids.add(Integer.valueOf(imageItem.name));
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("ids", ids);
        mUploadModel.uploadFinal(map).compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (jsonResponse == null) {
                            progressDialogDismiss();
                        } else {
                            // A successful registration continues with submit, which dismisses the
                            // progress dialog; any other answer dismisses it here.
                            if (jsonResponse.isSuccess()) {
                                submit();
                            } else {
                                ToastUtil.show(ZBBXGDActivity.this, jsonResponse.getMessage());
                                progressDialogDismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(ZBBXGDActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private List<Map<String, String>> mZBProjectList = new ArrayList<>();

    private List<Map<String, String>> initCheckItemData() {
        // Rebuilt from the rows on every call, one name/value pair per check item row in display
        // order.
        mZBProjectList.clear();
        for (int i = 0; i < mLayoutAddItemContainer.getChildCount(); i++) {
            Map<String, String> map = new HashMap<>();
            ItemLayout layout = (ItemLayout) mLayoutAddItemContainer.getChildAt(i).findViewById(R.id.item);
            map.put("name", layout.getLeftText());
            map.put("value", layout.getText());
            mZBProjectList.add(map);
        }
        return mZBProjectList;
    }

    private void submit() {
        options.put("actualWorkHours", mLayoutAcGs.getText());
        options.put("devHours", mLayoutDeviceHours.getText());
        // The file id is sent only when one is known; the other keys are written each time.
        if (!TextUtils.isEmpty(fileId)) options.put("fileId", fileId);
        options.put("orderNo", orderNo);
        options.put("parts", mPartList);
        options.put("result", mEtGdDesp.getEditableText().toString());
        options.put("selectCheckItems", initCheckItemData());
        // The resubmission flag is true on the resubmit and withdraw pages and false otherwise.
        mZBBYModel.dealSubmit(mStatus, options, mPageStatus == STATUS_RESUBMIT || mPageStatus == STATUS_WITHDRAW)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        // The dialog closes on any answer. On success a CommonEvent is posted
                        // unless the entrance is 1, an OrderRefreshEvent is always posted and the
                        // screen closes.
                        progressDialogDismiss();
                        if (response.isSuccess()) {
                            ToastUtil.show(ZBBXGDActivity.this, "提交成功");
                            if (mEntrance != 1) RxBus.get().post(new CommonEvent(mStatus));
                            RxBus.get().post(new OrderRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtil.show(ZBBXGDActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ZBBXGDActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void progressDialogDismiss() {
        // Does nothing when the dialog was never created or is no longer showing, so every failure
        // path can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Subscribe
    public void onRefreshChange(CommonEvent event) {
        // When delivered, closes the screen for an event carrying the same order kind, which
        // withdraw and submit post.
        if (!TextUtils.isEmpty(event.name) && TextUtils.equals(mStatus, event.name)) {
            finish();
        }
    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        // Closes on any OrderRefreshEvent, whatever its flag; onInvalided receives the same event
        // type and closes only on success.
        finish();
    }


    private void getButtons() {
        // Asks for the allowed buttons with the entrance, 6 for clear-up or 7 for maintenance, and
        // the order number.
        mDevEnterModel.getService().get(mEntrance, TextUtils.equals(mStatus, "clearupDevice") ? 6 : 7, orderNo)
                .map(RxUtil.transformerJsonResponse())
                .compose(this.<List<ButtonOperator>>bindToLifecycle())
                .compose(RxUtil.<List<ButtonOperator>>applySchedulers())
                .subscribe(new Observer<List<ButtonOperator>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ButtonOperator> buttonOperators) {
                        // An empty answer leaves every action button hidden and the more button's
                        // default text.
                        if (buttonOperators == null || buttonOperators.size() == 0) return;
                        List<ButtonOperator> topButtons = new ArrayList<>();
                        for (int i = 0; i < buttonOperators.size(); i++) {
                            ButtonOperator buttonOperator = buttonOperators.get(i);
                            // Operators with position "1" go to the top right menu; the others
                            // show bottom controls by code. The reassign codes show nothing.
                            if (TextUtils.equals(buttonOperator.getPosition(), "1")) {
                                topButtons.add(buttonOperator);
                            } else {
                                if (TextUtils.equals(buttonOperator.getButtonCode(), "AUDIT_1001")
                                        || TextUtils.equals(buttonOperator.getButtonCode(), "AUDIT_1002")) {
                                    mLayoutAcceptRefuse.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals(buttonOperator.getButtonCode(), SER_CLEARUP_ASSIGN_AGREE)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_CLEARUP_ASSIGN_REFUSE)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_MAINTENANCE_ASSIGN_AGREE)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_MAINTENANCE_ASSIGN_REFUSE)) {
                                    mLayoutAcceptRefuse.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals(buttonOperator.getButtonCode(), SER_CLEARUP_SUBMIT)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_MAINTENANCE_SUBMIT)) {
                                    mBtSubmit.setVisibility(View.VISIBLE);
                                } else if (TextUtils.equals(buttonOperator.getButtonCode(), SER_CLEARUP_REASSIGN)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_MAINTENANCE_REASSIGN)) {
                                } else if (TextUtils.equals(buttonOperator.getButtonCode(), SER_CLEARUP_RESUBMIT)
                                        || TextUtils.equals(buttonOperator.getButtonCode(), SER_MAINTENANCE_RESUBMIT)) {
                                    mButtonWithdraw.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        addTopRightMenuItems(topButtons);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addTopRightMenuItems(List<ButtonOperator> topButtons) {
        // With no top buttons, or only the log button, the more button reads as check log and no
        // popup is built.
        if (topButtons == null || topButtons.size() == 0
                || (topButtons.size() == 1 && TextUtils.equals("SELECT_LOG_1001", topButtons.get(0).getButtonCode()))) {
            tvMore.setText(R.string.check_log);
        } else {
            tvMore.setText("更多");
            if (mTopRightMenu == null) {
                initTopRightMenu();
            }
            // Each top button becomes a popup action carrying its code; unknown codes get the log
            // icon.
            for (ButtonOperator buttonOperator : topButtons) {
                if (buttonOperator != null) {
                    int resId;
                    switch (buttonOperator.getButtonCode()) {
                        case "SELECT_LOG_1001":
                            resId = R.mipmap.ic_check_log;
                            break;
                        case "AUDIT_1003":
                            resId = R.mipmap.icon_ch;
                            break;
                        case "AUDIT_1004":
                            resId = R.mipmap.ic_order_name;
                            break;
                        default:
                            resId = R.mipmap.ic_check_log;
                            break;
                    }
                    mTopRightMenu.addAction(new ActionItem(this, buttonOperator.getButtonName(), buttonOperator.getButtonCode(), resId));
                }
            }
        }
    }

    private void initTopRightMenu() {
        if (mTopRightMenu == null) {
            mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    if (!TextUtils.isEmpty(item.getActionCode())) {
                        // Log opens the check log list, AUDIT_1003 asks for confirmation and then
                        // withdraws, AUDIT_1004 opens the delete screen with 3 for clear-up or 4
                        // for maintenance.
                        switch (item.getActionCode()) {
                            case "SELECT_LOG_1001":
                                if (mGDDetail != null) navigator.navigateToCheckLogList(mGDDetail.getOrderNo());
                                break;
                            case "AUDIT_1003":
                                // 撤回
                                new AlertDialog.Builder(ZBBXGDActivity.this).setMessage("确定撤回此工单？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                withdrawAuditInst();
                                            }
                                        }).show();
                                break;
                            case "AUDIT_1004":
                                navigator.navigateToDeleteOrder(orderNo, TextUtils.equals(mStatus, "clearupDevice") ? 3 : 4);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Subscribe
    public void onInvalided(OrderRefreshEvent event) {
        // Closes only when the event reports success.
        if (event.success) {
            finish();
        }
    }

    // 整备的 ServiceCode
    private final String SER_CLEARUP_ASSIGN_AGREE = "SER_CLEARUP_1001";
    private final String SER_CLEARUP_ASSIGN_REFUSE = "SER_CLEARUP_1002";
    private final String SER_CLEARUP_SUBMIT = "SER_CLEARUP_1003";
    private final String SER_CLEARUP_REASSIGN = "SER_CLEARUP_1004";
    private final String SER_CLEARUP_RESUBMIT = "SER_CLEARUP_1005";

    // 保养的 ServiceCode
    private final String SER_MAINTENANCE_ASSIGN_AGREE = "SER_MAINTENANCE_1001";
    /**
     * Maintenance operator codes with the same roles as the clear-up ones above.
     */
    private final String SER_MAINTENANCE_ASSIGN_REFUSE = "SER_MAINTENANCE_1002";
    private final String SER_MAINTENANCE_SUBMIT = "SER_MAINTENANCE_1003";
    private final String SER_MAINTENANCE_REASSIGN = "SER_MAINTENANCE_1004";
    private final String SER_MAINTENANCE_RESUBMIT = "SER_MAINTENANCE_1005";

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's tag. The audit accept and refuse codes pass the
            // business number only; the assign codes need the loaded detail and pass 3 for
            // clear-up or 4 for maintenance in both branches; submit, reassign and resubmit codes
            // all start getFiledId.
            if ("AUDIT_1002".equals(v.getTag())) {
                navigator.navigateToRejectOrAccept(null, 0, false, mInstanceNo, mBizNo);
            } else if ("AUDIT_1001".equals(v.getTag())) {
                navigator.navigateToRejectOrAccept(null, 0, true, mInstanceNo, mBizNo);
            } else if ("AUDIT_1003".equals(v.getTag())) {
                withdrawAuditInst();
            } else if (SER_CLEARUP_ASSIGN_AGREE.equals(v.getTag())
                    || SER_MAINTENANCE_ASSIGN_AGREE.equals(v.getTag())) {
                if (mGDDetail != null)
                    navigator.navigateToRejectOrAccept(mBizNo, TextUtils.equals(mStatus, "clearupDevice") ? 3 : 4, true, mInstanceNo, mGDDetail.getOrderNo(), mStatus);
            } else if (SER_CLEARUP_ASSIGN_REFUSE.equals(v.getTag())
                    || SER_MAINTENANCE_ASSIGN_REFUSE.equals(v.getTag())) {
                if (mGDDetail != null)
                    navigator.navigateToRejectOrAccept(mBizNo, !TextUtils.equals(mStatus, "clearupDevice") ? 4 : 3, false, mInstanceNo, mGDDetail.getOrderNo(), mStatus);
            } else if (SER_CLEARUP_SUBMIT.equals(v.getTag())
                    || SER_MAINTENANCE_SUBMIT.equals(v.getTag())) {
                getFiledId();
            } else if (SER_CLEARUP_REASSIGN.equals(v.getTag())
                    || SER_MAINTENANCE_REASSIGN.equals(v.getTag())) {
                getFiledId();
            } else if (SER_CLEARUP_RESUBMIT.equals(v.getTag())
                    || SER_MAINTENANCE_RESUBMIT.equals(v.getTag())) {
                getFiledId();
            }
        }
    };
}
