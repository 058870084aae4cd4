/*
 * Shows a form to create, view or resubmit a work order for one device. initView reads the order
 * status and role extras and picks one of four modes: submit, resubmit, accept/refuse or detail.
 * When an order number is present, getInfo loads the order and onSuccessData fills the form. It
 * then fetches the attached images and the server-defined action buttons, which become a bottom
 * bar and a top-right popup. New pictures are compressed with Luban and added to imageItemList,
 * the list behind the picture grid. Submitting runs in order: checks, getting a file id, per-image
 * uploads, finalizing the id list, then posting the order fields.
 */
package com.torrilin.torrilin.ui.zbby;

import android.Manifest;
import android.app.ActionBar;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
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
import com.torrilin.torrilin.entity.element.ZBBYDetail;
import com.torrilin.torrilin.entity.element.ZBBYListItem;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.date.DateUtils;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * Opened by this route path. Its mode comes from the intent extras entrance, status, role, item,
 * orderNo and orderStatus.
 */
@Route(path = "/activity/zbby_add")
public class ZBBXAddActivity extends BaseActivity {

    private final static String TAG = ZBBXAddActivity.class.getSimpleName();
    /**
     * Request codes matched in onActivityResult. FACTORY returns the chosen device, CHOOSE the
     * picked images, and the three SERVICE codes the main engineer and the first and second
     * assistant.
     */
    private final int REQUEST_CODE_FACTORY = 1;
    private final int REQUEST_CODE_CHOOSE = 2;
    private final int REQUEST_CODE_SERVICE_NO1 = 3;
    private final int REQUEST_CODE_SERVICE_NO2 = 4;
    private final int REQUEST_CODE_SERVICE_NO3 = 5;
    private final int REQUEST_CODE_CAPTURE = 6;
    /**
     * Screen modes kept in mStatu by initStatus. The device field opens its picker only in SUBMIT;
     * the date and engineer fields open theirs only in SUBMIT or RESUBMIT.
     */
    private static final int STATUS_SUBMIT = 10;
    private static final int STATUS_RESUBMIT = 20;
    private static final int STATUS_ACCEPT_REFUSE = 30;
    private static final int STATUS_DETAIL = 40;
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
    @BindView(R.id.layout_service_engineer)
    ItemLayout mLayoutServiceEngineer;
    @BindView(R.id.layout_service_engineer_1)
    ItemLayout mLayoutServiceEngineer1;
    @BindView(R.id.layout_service_engineer_2)
    ItemLayout mLayoutServiceEngineer2;
    @BindView(R.id.submit_button)
    Button mBtSubmit;
    @BindView(R.id.toolbar_plus)
    ImageView mToolBarPlus;
    @BindView(R.id.toolbar_search)
    ImageView mToolBarSearch;
    @BindView(R.id.toolbar_back)
    ImageView mToolBarBack;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.et_desp)
    EditText mEtDesp;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Inject
    DevEnterModel mDevEnterModel;
    @BindView(R.id.accept_refuse)
    LinearLayout mLayoutAcceptRefuse;
    @BindView(R.id.toolbar_more)
    TextView tvMore;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    /**
     * One of the STATUS_ constants, or 0 when initView's status switch matched no case; with 0 no
     * picker opens.
     */
    private int mStatu;
    @Inject
    UploadModel mUploadModel;
    List<Uri> mSelected;
    /**
     * Device for the order, either returned by the device search or rebuilt from loaded detail.
     * getFiledId stops while it is null or its id is empty, and submit reads its id, model, dept
     * code and dept name.
     */
    private PendingDeviceItem mDevice;
    private String mTitle;
    /**
     * The main engineer is required before submitting; mSerUser1 and mSerUser2 are optional
     * assistants. Each is set from a picker result or from loaded detail, and the codes of the
     * other two are handed to the picker for a slot.
     */
    private SerUser mSerUser;
    private SerUser mSerUser1;
    private SerUser mSerUser2;
    private RightTitlePopup mTopRightMenu;
    private ProgressDialog mProgressDialog;
    private TimePickerView timePicker;
    private PicGridAdapter picGridAdapter;
    /**
     * Server file group id for the attachments. It comes from loaded detail or is fetched in
     * getFiledId, then is reused on later attempts and sent by uploadFile, uploadFinal and submit.
     */
    private String fileId;
    /**
     * The same list instance backs picGridAdapter and is changed by loaded images, new picks and
     * deletions. Entries whose path starts with http are already stored on the server and carry
     * their numeric id in name; all other entries are local files still to upload.
     */
    private ArrayList<ImageItem> imageItemList = new ArrayList<>();
    /**
     * Entrance value from the intent, default 2. It is forwarded to the button query and compared
     * with 3 and 4 in initView.
     */
    private int mEntrance;
    private String orderNo;
    /**
     * When true, onViewClicked drops every click except back.
     */
    private boolean isOnlyShow = false;
    /**
     * Request body filled by submit. Because it is a field, keys put by an earlier attempt remain
     * on the next one.
     */
    private HashMap<String, Object> options = new HashMap<>();
    @Inject
    ZBBYModel mZBBYModel;
    /**
     * Required finish time. The picker writes it as yyyy-MM-dd HH:mm:ss, or it is copied from
     * detail; getFiledId needs it non-empty.
     */
    private String mCompleteTime;
    /**
     * Working list, cleared and refilled with the other two engineer codes before each engineer
     * picker opens.
     */
    private ArrayList<String> mSelectedUserCodes = new ArrayList<>();
    /**
     * Order kind from the intent. The value clearupDevice chooses the titles and the type numbers
     * used in navigation (3 or 4) and in the button query (6 or 7). It is also passed to the model
     * when loading and submitting.
     */
    private String status;

    /**
     * Order status code that initView switches on to choose the mode. It starts empty, so a list
     * item with no status name falls to the default case.
     */
    private String mType = "";
    private ArrayList<String> mRole = new ArrayList<>();
    /**
     * True only after detail for an existing order has loaded; passed to the model's submit call.
     */
    private boolean updateFlag = false;
    /**
     * Must be set before the main engineer picker opens; submit also sends it as the warehouse
     * code.
     */
    private String mWarehouseCode;
    /**
     * Last loaded order detail. Accept, refuse, the check log and submit's orderNo all read it.
     */
    private ZBBYDetail mDetail;
    /**
     * Image ids for uploadFinal. The per-image upload responses fill it, then uploadFinal adds the
     * ids of images already on the server.
     */
    ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Fills the @Inject fields mDevEnterModel, mUploadModel and mZBBYModel from the API
        // component.
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // mTitle stays null until initStatus runs, and remains null when the status matched no
        // mode.
        return mTitle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zbby_add;
    }

    @Override
    protected void initView() {
        mToolBarPlus.setVisibility(View.GONE);
        mToolBarSearch.setVisibility(View.GONE);
        if (getIntent() != null) {
            // The entrance default of 2 applies when the extra is absent.
            mEntrance = getIntent().getIntExtra("entrance", 2);
            status = getIntent().getStringExtra("status");
            // Roles are copied into mRole; only the creator and serviceStaff checks in the status
            // switch use them.
            ArrayList<String> role = getIntent().getStringArrayListExtra("role");
            if (role != null) {
                mRole.addAll(role);
            }
            //列表过来
            ZBBYListItem item = (ZBBYListItem) getIntent().getSerializableExtra("item");
            // A list item supplies both the order number and the status name. Other callers pass
            // them as separate orderNo and orderStatus extras.
            if (item != null) {
                orderNo = item.getOrderNo();
                if (item.getOrderStatus() != null && !TextUtils.isEmpty(item.getOrderStatus().getName())) {
                    mType = item.getOrderStatus().getName();
                }
            }else {
                //其他界面过来
                orderNo = getIntent().getStringExtra("orderNo");
                mType = getIntent().getStringExtra("orderStatus");
            }
        }
        // The adapter must exist before initStatus, because initDetail calls setmType and
        // notifyDataSetChanged on it.
        initPicRecycleView();
        // Status 0 opens a blank new-order form. Status 30 gives accept/refuse mode only to the
        // serviceStaff role, and 10, 20, 40 and 60 show details. Any other value leaves mStatu at
        // 0.
        switch (mType) {
            case "0":
                initStatus(STATUS_SUBMIT);
                break;
            case "20":
                if(mRole.contains("creator") && mEntrance != 3 && mEntrance != 4){
                    initStatus(STATUS_DETAIL);
                } else {
                    initStatus(STATUS_DETAIL);
                }
                break;
            case "30":
                if (mRole.contains("serviceStaff"))
                {
                    initStatus(STATUS_ACCEPT_REFUSE);
                }else {
                    initStatus(STATUS_DETAIL);
                }
                break;
            case "10":
            case "60":
                initStatus(STATUS_DETAIL);
                break;
            case "40":
                initStatus(STATUS_DETAIL);
                break;
            default:
                break;
        }
        // Runs after the mode is set. With no orderNo it does nothing, so a new order starts
        // blank.
        getInfo();
    }

    /**
     * Records the mode and sets the title from status. Both detail modes lock the fields through
     * initDetail. RESUBMIT only changes the title, and its caller unlocks the fields afterwards
     * with initEdit.
     */
    private void initStatus(int statu) {
        mStatu = statu;
        switch (statu) {
            case STATUS_SUBMIT:
                mTitle = TextUtils.equals(status, "clearupDevice")? "新增整备": "新增保养";
                // The submit button is made visible here and in the reassign handler of
                // mOnClickListener.
                mBtSubmit.setVisibility(View.VISIBLE);
                break;
            case STATUS_RESUBMIT:
                mTitle = "重新提交";
                break;
            case STATUS_ACCEPT_REFUSE:
                mTitle = TextUtils.equals(status, "clearupDevice")? "整备详情": "保养详情";
                initDetail();
                break;
            case STATUS_DETAIL:
                mTitle =  TextUtils.equals(status, "clearupDevice")? "整备详情": "保养详情";
                initDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the device, date and engineer rows into view type. It also stops the description from
     * taking focus and sets the picture grid to type 1, so the values shown cannot be edited in
     * place.
     */
    private void initDetail() {
        mLayoutDevNo.initView(ItemLayout.TYPE_VIEW);
        mLayoutDate.initView(ItemLayout.TYPE_VIEW);
        mLayoutServiceEngineer.initView(ItemLayout.TYPE_VIEW);
        mLayoutServiceEngineer1.initView(ItemLayout.TYPE_VIEW);
        mLayoutServiceEngineer2.initView(ItemLayout.TYPE_VIEW);
        mEtDesp.setFocusable(false);
        mEtDesp.setFocusableInTouchMode(false);
        picGridAdapter.setmType("1");
        picGridAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses initDetail for resubmission. The date becomes a time row and the engineers become
     * select rows, with a star on the date and the main engineer. The description turns editable
     * and the grid returns to type 0. The device row keeps its view type.
     */
    private void initEdit() {
        mLayoutDate.initView(ItemLayout.TYPE_TIME);
        mLayoutDate.setLeftStarVisible(View.VISIBLE);
        mLayoutServiceEngineer.initView(ItemLayout.TYPE_SELECT);
        mLayoutServiceEngineer.setLeftStarVisible(View.VISIBLE);
        mLayoutServiceEngineer1.initView(ItemLayout.TYPE_SELECT);
        mLayoutServiceEngineer2.initView(ItemLayout.TYPE_SELECT);

        // The placeholder is written only into empty rows, so values loaded from detail stay.
        // mCompleteTime and the SerUser fields are not changed, so the submit checks still see the
        // loaded values.
        if (TextUtils.isEmpty(mLayoutServiceEngineer.getText())) {
            mLayoutServiceEngineer.setText("请选择");
        }
        if (TextUtils.isEmpty(mLayoutServiceEngineer1.getText())) {
            mLayoutServiceEngineer1.setText("请选择");
        }
        if (TextUtils.isEmpty(mLayoutServiceEngineer2.getText())) {
            mLayoutServiceEngineer2.setText("请选择");
        }
        if (TextUtils.isEmpty(mLayoutDate.getText())) {
            mLayoutDate.setText("请选择");
        }
        mEtDesp.setFocusable(true);
        mEtDesp.setFocusableInTouchMode(true);
        picGridAdapter.setmType("0");
        picGridAdapter.notifyDataSetChanged();
    }

    /**
     * Resolves a file id to its stored images and adds one ImageItem per non-empty path, with the
     * server id in name; uploadFinal later parses that name as an int. An empty id does nothing,
     * and errors are only printed.
     */
    private void getImageUrls(String fileid, String type) {
        if(!TextUtils.isEmpty(fileid)){
            UploadApi networkService = mUploadModel.getService();
            networkService
                    .getUrl(fileid)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull List<ImageUrl> listUrl) {
                            // A null or empty list leaves the grid as it is.
                            if (listUrl != null && listUrl.size() != 0) {
                                for (ImageUrl url : listUrl) {
                                    if (!TextUtils.isEmpty(url.getPath())) {
                                        ImageItem imageItem = new ImageItem();
                                        imageItem.name = url.getId();
                                        imageItem.path = url.getPath();
                                        imageItemList.add(imageItem);
                                    }
                                }
                                // Items are appended to the existing list rather than replacing
                                // it, so pictures already present stay in the grid.
                                picGridAdapter.setNewData(imageItemList);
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
    }

    /**
     * Loads order detail only when an order number exists. The result goes to onSuccessData; a
     * failure shows its message in a toast.
     */
    private void getInfo() {
        if(!TextUtils.isEmpty(orderNo)) {
            mZBBYModel.getInfo(orderNo, status)
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<ZBBYDetail>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ZBBYDetail detail) {
                            onSuccessData(detail);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(ZBBXAddActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Copies loaded detail into the fields that submit and the pickers read. Store and warehouse
     * arrive as name/value pairs, with the code in name and the display text in value. For
     * example, the store name becomes the device's deptCode and the store value its deptName.
     */
    private void onSuccessData(ZBBYDetail orderInfo) {
        if(orderInfo != null) {
            mDetail = orderInfo;
            handlerStatusImage();
            tvMore.setVisibility(View.VISIBLE);
            // Turning the flag on here tells the later submit call that it updates an existing
            // order.
            updateFlag = true;
            mDevice = new PendingDeviceItem();
            mDevice.setDeviceID(orderInfo.getDevNo());
            mDevice.setProductID(orderInfo.getModel());
            if(orderInfo.getStore() != null){
                mDevice.setDeptCode(orderInfo.getStore().getName());
                mDevice.setDeptName(orderInfo.getStore().getValue());
            }
            mLayoutDevNo.setText(orderInfo.getDevNo());
            mLayoutModel.setText(orderInfo.getModel());
            if(orderInfo.getStore() != null) {
                mLayoutStore.setText(orderInfo.getStore().getValue());
            }
            if(orderInfo.getWarehouse() != null) {
                mWarehouseCode = orderInfo.getWarehouse().getName();
                mLayoutWarehouse.setText(orderInfo.getWarehouse().getValue());
            }

            // Copying the time means a resubmit passes the time check without opening the picker
            // again.
            mCompleteTime = orderInfo.getRequiredFinishedTime();
            mLayoutDate.setText(mCompleteTime);
            if(orderInfo.getOp() != null) {
                mLayoutServiceEngineer.setText(orderInfo.getOp().getValue());
                mSerUser = new SerUser();
                mSerUser.setChineseName(orderInfo.getOp().getValue());
                mSerUser.setUserCode(orderInfo.getOp().getName());
            }
            if(orderInfo.getAssistOp1() != null) {
                mLayoutServiceEngineer1.setText(orderInfo.getAssistOp1().getValue());
                mSerUser1 = new SerUser();
                mSerUser1.setChineseName(orderInfo.getAssistOp1().getValue());
                mSerUser1.setUserCode(orderInfo.getAssistOp1().getName());
            }
            if(orderInfo.getAssistOp2() != null) {
                mLayoutServiceEngineer2.setText(orderInfo.getAssistOp2().getValue());
                mSerUser2 = new SerUser();
                mSerUser2.setChineseName(orderInfo.getAssistOp2().getValue());
                mSerUser2.setUserCode(orderInfo.getAssistOp2().getName());
            }
            mEtDesp.setText(orderInfo.getRemarks());
            // The loaded file id is kept so a resubmit reuses the same file group instead of
            // requesting a new one.
            fileId = orderInfo.getFileId();
            if (isOnlyShow) {
                getImageUrls(orderInfo.getFileId()+"","1");
            } else {
                getImageUrls(orderInfo.getFileId()+"", "2");
            }
            // The buttons are fetched only after the form is filled, because their handlers read
            // mDetail.
            getButtons();
        }
    }

    /**
     * Shows at most one status stamp. Status 60 is checked first, then approval status 6, then
     * approval status 4. For status 60 the view is only made visible and keeps the image the
     * layout gives it.
     */
    private void handlerStatusImage() {
        if(mDetail != null) {
            boolean isDeleted = false;
            if (mDetail.getStatus() != null && TextUtils.equals(mDetail.getStatus(), "60")) {
                isDeleted = true;
            }
            boolean isCancel = false;
            if (mDetail.getApprovalstatus() != null && mDetail.getApprovalstatus() == 6) {
                isCancel = true;
            }

            if (mDetail.getApprovalstatus() != null && mDetail.getApprovalstatus() == 2) {
            }

            //拒绝
            boolean isRejected = false;
            if (mDetail.getApprovalstatus() != null && mDetail.getApprovalstatus() == 4) {
                isRejected = true;
            }

            if (isDeleted) {
                mIvStatus.setVisibility(View.VISIBLE);
            }
            else if (isCancel) {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.img_ych);
            }
            else if (isRejected) {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.mipmap.img_check_refuse);
            }
        }
    }

    /**
     * Four-column grid whose column count matches the one given to the spacing decoration. The
     * adapter receives imageItemList itself, so each setNewData(imageItemList) after a change
     * redraws from the shared list.
     */
    private void initPicRecycleView() {
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        recyclerView.setHasFixedSize(true);
        picGridAdapter = new PicGridAdapter(imageItemList);
        recyclerView.setAdapter(picGridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        picGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click handler receives REQUEST_CODE_CHOOSE, so any picks it starts come back
                // through the same onActivityResult branch as pickerImage.
                PicClickHandler.clickHandle(ZBBXAddActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
            }
        });
        picGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_delete) {
                    // The delete button removes by adapter position straight from the shared list,
                    // so the position must match the list index.
                    imageItemList.remove(position);
                    picGridAdapter.setNewData(imageItemList);
                } else {
                    PicClickHandler.clickHandle(ZBBXAddActivity.this, position, imageItemList, navigator, REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    /**
     * The picker opens only when both storage and camera are granted. Otherwise both are requested
     * with code 1, which onRequestPermissionsResult checks.
     */
    public void requestStroge() {
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            pickerImage();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Any single denial returns without opening the picker or telling the user.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            pickerImage();
            return;
        }
    }

    /**
     * Caps the total at nine pictures. With 3 already in the list the picker allows 6 more; with 9
     * or more only a toast shows.
     */
    private void pickerImage() {
        int limitNumber = 9;
        if (imageItemList != null && imageItemList.size() < 9) {
            limitNumber = 9 - imageItemList.size();
            ZhiHuImageUtils.pickImage(this, limitNumber,REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择9张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FACTORY:
                    // The device result also sets mWarehouseCode, which the main engineer picker
                    // requires.
                    mDevice = (PendingDeviceItem) data.getSerializableExtra("device");
                    if (mDevice != null) {
                        mLayoutDevNo.setText(mDevice.getDeviceID());
                        mLayoutModel.setText(mDevice.getProductID());
                        mLayoutStore.setText(mDevice.getDeptName());
                        mWarehouseCode = mDevice.getWarehouseCode();
                        mLayoutWarehouse.setText(mDevice.getWarehouseName());
                    }
                    break;
                case REQUEST_CODE_CHOOSE:
                    // The selected paths go to compression; nothing is added to the grid until
                    // lubanCompress finishes.
                    mSelected = Matisse.obtainResult(data);
                    List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                    lubanCompress(sourceFilePathList);
                    break;
                case REQUEST_CODE_SERVICE_NO1:
                    mSerUser = (SerUser) data.getSerializableExtra("serUser");
                    if (mSerUser != null) {
                        mLayoutServiceEngineer.setText(mSerUser.getChineseName());
                    }
                    break;
                case REQUEST_CODE_SERVICE_NO2:
                    mSerUser1 = (SerUser) data.getSerializableExtra("serUser");
                    if (mSerUser1 != null) {
                        // An assistant returned with an empty code and that particular name means
                        // no assistant. The row shows the choose_notice string, but mSerUser1
                        // stays set; submit leaves it out because its code is empty.
                        if (TextUtils.isEmpty(mSerUser1.getUserCode()) && "无".equals(mSerUser1.getChineseName())) {
                            mLayoutServiceEngineer1.setText(getString(R.string.choose_notice));
                        }else {
                            mLayoutServiceEngineer1.setText(mSerUser1.getChineseName());
                        }
                    }
                    break;
                case REQUEST_CODE_SERVICE_NO3:
                    mSerUser2 = (SerUser) data.getSerializableExtra("serUser");
                    if (mSerUser2 != null) {
                        // Same rule as the first assistant, applied to the second slot and
                        // mSerUser2.
                        if (TextUtils.isEmpty(mSerUser2.getUserCode()) && "无".equals(mSerUser2.getChineseName())) {
                            mLayoutServiceEngineer2.setText(getString(R.string.choose_notice));
                        }else {
                            mLayoutServiceEngineer2.setText(mSerUser2.getChineseName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Drops paths whose files no longer exist and compresses the rest with Luban on the io
     * scheduler. Back on the main thread it adds each result as a local ImageItem. Flowable.just
     * emits the whole list once, and iterator.remove changes the list that was passed in. An empty
     * result and any error both show the same failure toast and add nothing.
     */
    private void lubanCompress(List<String> sourceFilePathList) {
        if (sourceFilePathList != null) {
            final ArrayList<ImageItem> resultImages = new ArrayList<>();
            Flowable.just(sourceFilePathList)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> list) throws Exception {
                            Iterator<String> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String path = iterator.next();
                                if (!new File(path).exists()) {
                                    iterator.remove();
                                }
                            }
                            // Luban's get() compresses synchronously, which is why this map runs
                            // after observeOn(Schedulers.io()).
                            List<File> fileList = Luban.with(ZBBXAddActivity.this).load(list).get();
                            return fileList;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            if (files == null || files.size() == 0) {
                                ToastUtil.show(ZBBXAddActivity.this, "图片压缩失败");
                                return;
                            }
                            for (File file : files) {
                                ImageItem image = new ImageItem();
                                image.path = file.getAbsolutePath();
                                resultImages.add(image);
                            }
                            // New pictures go after the existing ones, so loaded images keep their
                            // grid positions.
                            imageItemList.addAll(resultImages);
                            picGridAdapter.setNewData(imageItemList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show(ZBBXAddActivity.this, "图片压缩失败");
                        }
                    });
        }
    }

    /**
     * One handler for all bound views. In read-only mode it returns early for everything except
     * back; otherwise each branch also checks mStatu or mDetail before acting.
     */
    @OnClick({R.id.submit_button, R.id.layout_date, R.id.toolbar_back, R.id.toolbar_more, R.id.layout_dev_no,
            R.id.layout_service_engineer, R.id.layout_service_engineer_1, R.id.layout_service_engineer_2,
            R.id.btn_accept, R.id.btn_refuse, R.id.layout_store})
    public void onViewClicked(View view) {
        if (isOnlyShow && view.getId() != R.id.toolbar_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_back:
                ZBBXAddActivity.this.finish();
                break;
            case R.id.submit_button:
                getFiledId();
                break;
            case R.id.btn_refuse:
                if (mDetail != null) {
                    // The type is 3 for clearup orders and 4 otherwise, the same pair the delete
                    // navigation uses. The false flag marks refusal and the btn_accept branch
                    // passes true.
                    navigator.navigateToRejectOrAccept("", TextUtils.equals(status, "clearupDevice")? 3 :4 , false  , "", mDetail.getOrderNo(), status);
                }
                break;

            case R.id.btn_accept:
                if (mDetail != null) {
                    navigator.navigateToRejectOrAccept("", TextUtils.equals(status, "clearupDevice")? 3 :4 , true  , "", mDetail.getOrderNo(), status);
                }
                break;

            case R.id.layout_dev_no:
                // The device can be chosen only for a new order; search type 13 and status go to
                // the search screen.
                if (mStatu == STATUS_SUBMIT) {
                    navigator.navigateToSearch(13, status, this, REQUEST_CODE_FACTORY);
                }
                break;
            case R.id.layout_date:
                if (mStatu == STATUS_SUBMIT || mStatu == STATUS_RESUBMIT) {
                    initDate();
                }
                break;
            case R.id.layout_service_engineer:
                // The warehouse check runs before the mode check, so a click with no warehouse
                // shows the toast in any mode.
                if (StringUtils.isEmpty(mWarehouseCode)) {
                    ToastUtil.show(this,"请选择设备");
                    return;
                }
                if (mStatu == STATUS_SUBMIT || mStatu == STATUS_RESUBMIT) {
                    // The codes of the other two slots are handed over. For example, with
                    // assistants A1 and A2 set, the list passed is [A1, A2].
                    mSelectedUserCodes.clear();
                    if (mSerUser1 != null && mSerUser1.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser1.getUserCode());
                    }
                    if (mSerUser2 != null && mSerUser2.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser2.getUserCode());
                    }
                    navigator.navigateToServiceManager("请选择服务工程师", mWarehouseCode,  mSelectedUserCodes , this,  REQUEST_CODE_SERVICE_NO1);
                }
                break;
            case R.id.layout_service_engineer_1:
                if (mStatu == STATUS_SUBMIT || mStatu == STATUS_RESUBMIT) {
                    mSelectedUserCodes.clear();
                    if (mSerUser != null && mSerUser.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser.getUserCode());
                    }
                    if (mSerUser2 != null && mSerUser2.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser2.getUserCode());
                    }
                    navigator.navigateToServiceManager("请选择协作工程师", mWarehouseCode, mSelectedUserCodes , this,  REQUEST_CODE_SERVICE_NO2);
                }
                break;
            case R.id.layout_service_engineer_2:
                if (mStatu == STATUS_SUBMIT || mStatu == STATUS_RESUBMIT) {
                    mSelectedUserCodes.clear();
                    if (mSerUser1 != null && mSerUser1.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser1.getUserCode());
                    }
                    if (mSerUser != null && mSerUser.getUserCode() != null){
                        mSelectedUserCodes.add(mSerUser.getUserCode());
                    }
                    navigator.navigateToServiceManager("请选择协作工程师", mWarehouseCode,  mSelectedUserCodes , this,  REQUEST_CODE_SERVICE_NO3);
                }
                break;
            case R.id.toolbar_more:
                // Until addTopRightMenuItems creates the popup, this text opens the check log
                // directly; once the popup exists it is shown instead.
                if (mTopRightMenu == null) {
                    if (mDetail != null) {
                        navigator.navigateToCheckLogList(mDetail.getOrderNo());
                    }
                }
                else {
                    mTopRightMenu.show(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: device, completion time, service engineer. The submit chain is
     * then: if there are images, reuse fileId or fetch a new one, then uploadFile, then uploadFinal,
     * then submit. With no images it goes straight to submit.
     */
    private void getFiledId() {
        if (mDevice == null || (mDevice != null && TextUtils.isEmpty(mDevice.getDeviceID()))) {
            ToastUtil.show(this, "请先选择出场编号");
            return;
        }
        if (TextUtils.isEmpty(mCompleteTime)) {
            ToastUtil.show(this, "请先选择时间");
            return;
        }
        if (mSerUser == null) {
            ToastUtil.show(this, "请先选择服务工程师");
            return;
        }
        // The dialog is created once and reused on later attempts. Every failure path in the chain
        // calls progressDialogDismiss, and submit's response always dismisses it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("提交中...");
        mProgressDialog.show();
        // With no pictures the upload steps are skipped and no fileId is added unless detail
        // already supplied one.
        if (imageItemList != null &&imageItemList.size() > 0) {
            if (!TextUtils.isEmpty(fileId)) {
                uploadFile(fileId);
            }
            else {
                UploadApi networkService = mUploadModel.getService();
                networkService.getFiledId().compose(bindToLifecycle())
                        .compose(RxUtil.applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonResponse jsonResponse) {
                                if (jsonResponse == null) {
                                    progressDialogDismiss();
                                    return;
                                }
                                if (jsonResponse.isSuccess()) {
                                    // The response data's text becomes fileId. Storing it in the
                                    // field lets a retry skip this request.
                                    fileId = jsonResponse.getData().toString();
                                    uploadFile(fileId);
                                } else {
                                    ToastUtil.show(ZBBXAddActivity.this, jsonResponse.getMessage());
                                    progressDialogDismiss();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                                ToastUtil.show(ZBBXAddActivity.this, e.getMessage());
                                progressDialogDismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
        else {
            submit();
        }
    }

    /**
     * Uploads each local picture in its own request and calls uploadFinal when the count of
     * returned ids equals the count of local pictures. For example, with two http images and three
     * local ones, three uploads run and uploadFinal fires after the third id arrives. With only
     * http images it goes straight to uploadFinal.
     */
    private void uploadFile(final String fileId) {
        if (imageItemList != null &&imageItemList.size() > 0) {
            final  List<ImageItem> uploadImageList = new ArrayList<>();
            for (ImageItem item : imageItemList) {
                // An http prefix marks a picture already stored on the server, so it is not
                // uploaded again.
                if (!item.path.startsWith("http")){
                    uploadImageList.add(item);
                }
            }
            // Ids from an earlier attempt are cleared first, so the count check in onNext and
            // uploadFinal only see this round.
            ids.clear();
            if(uploadImageList.size() == 0){
                uploadFinal();
            }else{
                for(ImageItem item : uploadImageList){
                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(item.path);
                    mUploadModel.uploadFile(fileId,pathList)
                            .compose(bindToLifecycle())
                            .compose(RxUtil.applySchedulers())
                            .subscribe(new Observer<JsonResponse>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull JsonResponse jsonResponse) {
                                    if(jsonResponse != null) {
                                        if(jsonResponse.isSuccess()) {
                                            String idsStr = jsonResponse.getData().toString();
                                            if(!TextUtils.isEmpty(idsStr)) {
                                                // The id text is parsed as a double and truncated,
                                                // so numeric text such as 123.0 becomes 123.
                                                ids.add((int) Double.parseDouble(idsStr));
                                            } else {
                                                ToastUtil.show(ZBBXAddActivity.this, getString(R.string.network_response_err));
                                                progressDialogDismiss();
                                            }
                                            // The count is checked after each successful response.
                                            // The responses can arrive in any order, but
                                            // uploadFinal waits until every local upload has
                                            // returned an id.
                                            if(ids.size()== uploadImageList.size()){
                                                uploadFinal();
                                            }
                                        } else {
                                            ToastUtil.show(ZBBXAddActivity.this, jsonResponse.getMessage());
                                            progressDialogDismiss();
                                        }
                                    }

                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.show(ZBBXAddActivity.this, e.getMessage());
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

    /**
     * Adds the ids of pictures already on the server, parsed from name, after the newly uploaded
     * ids. It then sends fileId with the whole list and moves on to submit on success. For
     * example, uploaded ids [7, 8] plus a stored picture named 5 send [7, 8, 5].
     */
    private void uploadFinal(){

        for (ImageItem imageItem : imageItemList) {
            if(imageItem.path.startsWith("http")){
                ids.add(Integer.valueOf(Integer.parseInt(imageItem.name)));
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("fileId", fileId);
        map.put("ids", ids);

        mUploadModel.uploadFinal(map)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonResponse jsonResponse) {
                        if(jsonResponse == null) {
                            progressDialogDismiss();
                            return;
                        }
                        if(jsonResponse.isSuccess()) {
                            submit();
                        } else {
                            ToastUtil.show(ZBBXAddActivity.this, jsonResponse.getMessage());
                            progressDialogDismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(ZBBXAddActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the order body from the form. It relies on mDevice and mSerUser being non-null, which
     * getFiledId checks before any path reaches here.
     */
    private void submit(){
        options.put("devNo",mDevice.getDeviceID());
        options.put("model",mDevice.getProductID());
        CommonEntity storeEntity = new CommonEntity();
        storeEntity.setName(mDevice.getDeptCode());
        storeEntity.setValue(mDevice.getDeptName());
        // Store and warehouse are sent as name/value pairs, code first and display text second,
        // mirroring how onSuccessData reads them.
        options.put("store",storeEntity);
        CommonEntity warehouseEntity = new CommonEntity();
        warehouseEntity.setName(mWarehouseCode);
        warehouseEntity.setValue(mLayoutWarehouse.getText());
        options.put("warehouse", warehouseEntity);
        options.put("remarks",mEtDesp.getEditableText().toString());
        options.put("requiredFinishedTime",mCompleteTime);
        if(!TextUtils.isEmpty(fileId)) {
            options.put("fileId", fileId);
        }
        CommonEntity serUserEntity = new CommonEntity();
        serUserEntity.setName(mSerUser.getUserCode());
        serUserEntity.setValue(mSerUser.getChineseName());
        options.put("op", serUserEntity);
        // orderNo is added only when a loaded order is being updated; a new order has no detail.
        if(mDetail != null) {
            options.put("orderNo", mDetail.getOrderNo());
        }
        // An assistant with an empty code, including the blank-code entry from the picker, is left
        // out of the body.
        if(mSerUser1 != null && !TextUtils.isEmpty(mSerUser1.getUserCode())) {
            CommonEntity serUser1Entity = new CommonEntity();
            serUser1Entity.setName(mSerUser1.getUserCode());
            serUser1Entity.setValue(mSerUser1.getChineseName());
            options.put("assistOp1", serUser1Entity);
        }
        if(mSerUser2 != null && !TextUtils.isEmpty(mSerUser2.getUserCode())) {
            CommonEntity serUser2Entity = new CommonEntity();
            serUser2Entity.setName(mSerUser2.getUserCode());
            serUser2Entity.setValue(mSerUser2.getChineseName());
            options.put("assistOp2", serUser2Entity);
        }

        mZBBYModel.submit(status, options, updateFlag)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonResponse response) {
                        // The dialog closes before the result is checked, so both outcomes end the
                        // wait.
                        progressDialogDismiss();
                        if (response.isSuccess()){
                            ToastUtil.show(ZBBXAddActivity.this, "提交成功");
                            // Posts the order kind as a CommonEvent and returns RESULT_OK to the
                            // caller before closing.
                            RxBus.get().post(new CommonEvent(status));
                            setResult(RESULT_OK);
                            ZBBXAddActivity.this.finish();
                        } else {
                            ToastUtil.longShow(ZBBXAddActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil.show(ZBBXAddActivity.this, e.getMessage());
                        progressDialogDismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    public void progressDialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds the picker on first use and reuses it afterwards. All six fields from year to second
     * are shown, and the chosen time is written to mCompleteTime and the date row.
     */
    private void initDate() {
        if (timePicker == null) {
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mCompleteTime = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                    mLayoutDate.setText(mCompleteTime);
                }
            }).setType(new boolean[]{true, true, true, true, true, true}).build();
        }
        timePicker.show();
    }

    /**
     * Acts only when the event name equals this screen's status: it posts BusEvent code 21 to the
     * /activity/main route, then closes.
     */
    @Subscribe
    public void onRefreshChange(CommonEvent event) {
        if (!TextUtils.isEmpty(event.name) && TextUtils.equals(status, event.name)) {
            BusManager.post(new BusEvent("/activity/main", 21));
            finish();
        }
    }

    /**
     * Closes on any OrderRefreshEvent.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event) {
        finish();
    }

    /**
     * Asks for the action buttons of this order, passing the entrance, 6 for clearup or 7
     * otherwise, and the order number. An empty list or an error adds no button bar.
     */
    private void getButtons() {
        if(!TextUtils.isEmpty(orderNo)) {
            mDevEnterModel.getService().get(mEntrance,TextUtils.equals(status, "clearupDevice")? 6 : 7, orderNo)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<List<ButtonOperator>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull List<ButtonOperator> bottomButtons) {
                            if (bottomButtons != null && bottomButtons.size() != 0) {
                                addButtons(bottomButtons);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Button codes returned by the server. Clearup and maintenance variants are handled alike in
     * mOnClickListener.
     */
    private final String SER_CLEARUP_ASSIGN_AGREE = "SER_CLEARUP_1001";
    private final String SER_CLEARUP_ASSIGN_REFUSE = "SER_CLEARUP_1002";
    private final String SER_CLEARUP_SUBMIT = "SER_CLEARUP_1003";
    private final String SER_CLEARUP_REASSIGN = "SER_CLEARUP_1004";
    private final String SER_CLEARUP_RESUBMIT = "SER_CLEARUP_1005";
    private final String SER_MAINTENANCE_ASSIGN_AGREE = "SER_MAINTENANCE_1001";
    private final String SER_MAINTENANCE_ASSIGN_REFUSE = "SER_MAINTENANCE_1002";
    private final String SER_MAINTENANCE_SUBMIT = "SER_MAINTENANCE_1003";
    private final String SER_MAINTENANCE_REASSIGN = "SER_MAINTENANCE_1004";
    private final String SER_MAINTENANCE_RESUBMIT = "SER_MAINTENANCE_1005";

    /**
     * Reads the button code from the view tag. Refuse and agree open the same screen as btn_refuse
     * and btn_accept. Reassign hides the pressed button, shows submit, switches to RESUBMIT and
     * unlocks the fields with initEdit.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (SER_CLEARUP_ASSIGN_REFUSE.equals(view.getTag())|| SER_MAINTENANCE_ASSIGN_REFUSE.equals(view.getTag())) {
                if(mDetail != null) {
                    navigator.navigateToRejectOrAccept("", TextUtils.equals(status, "clearupDevice")? 3 :4 , false  , "", mDetail.getOrderNo(), status);
                }
            }
            else if (SER_CLEARUP_ASSIGN_AGREE.equals(view.getTag())|| SER_MAINTENANCE_ASSIGN_AGREE.equals(view.getTag())) {
                if(mDetail != null) {
                    navigator.navigateToRejectOrAccept("", TextUtils.equals(status, "clearupDevice")? 3 :4 , true  , "", mDetail.getOrderNo(), status);
                }
            }
            else if (SER_CLEARUP_REASSIGN.equals(view.getTag())|| SER_MAINTENANCE_REASSIGN.equals(view.getTag())) {
                view.setVisibility(View.GONE);
                mBtSubmit.setVisibility(View.VISIBLE);
                initStatus(STATUS_RESUBMIT);
                initEdit();
            }
        }
    };

    /**
     * Splits the operators: those with position 1 go to the top-right popup and the rest become
     * equal-weight buttons in an inflated bottom bar. Colors alternate by index in the full list,
     * including popup entries. For example, with [top, bottomA], bottomA has index 1 and gets
     * white text on the toolbar color. A list of one gets that same style.
     */
    private void addButtons(List<ButtonOperator> buttonOperators) {
        LayoutInflater mInflater = getLayoutInflater();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bar is added even when every operator goes to the popup.
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.layout_foot_bar_buttons, null);
        mMainLayout.addView(linearLayout,lp);
        LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpButton.weight = 1;
        List<ButtonOperator> topButtons = new ArrayList<>();
        for (int i = 0;i < buttonOperators.size(); i ++) {
            ButtonOperator buttonOperator = buttonOperators.get(i);
            if (TextUtils.equals(buttonOperator.getPosition(), "1")) {
                //顶部右面按钮
                topButtons.add(buttonOperator);
            } else {
                //底部按钮
                Button button = (Button) mInflater.inflate(R.layout.layout_foot_bar_button, null);
                button.setText(buttonOperator.getButtonName());
                if(buttonOperators.size() == 1) {
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                }else if( i%2 == 0){
                    button.setTextColor(Color.BLACK);
                    button.setBackgroundColor(Color.WHITE);
                }else {
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                }
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                // The tag carries the button code that mOnClickListener compares against.
                button.setTag(buttonOperator.getButtonCode());
                button.setOnClickListener(mOnClickListener);
                linearLayout.addView(button, lpButton);
            }
        }
        // 加入右顶部按钮
        addTopRightMenuItems(topButtons);
    }

    /**
     * With no popup entries, or only the log entry, the text shows check_log and no popup is made,
     * so onViewClicked opens the log directly. Otherwise the popup is created once and gets one
     * item per code. Codes not listed reuse the log icon.
     */
    private void addTopRightMenuItems(List<ButtonOperator> topButtons) {
        if (topButtons == null || topButtons.size() == 0 || (topButtons.size() == 1 && TextUtils.equals("SELECT_LOG_1001", topButtons.get(0).getButtonCode()))) {
            tvMore.setText(R.string.check_log);
            return;
        }
        tvMore.setText("更多");

        if (mTopRightMenu == null) {
            initTopRightMenu();
        }
        for (ButtonOperator buttonOperator : topButtons) {
            if (buttonOperator != null ) {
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
                }
                mTopRightMenu.addAction(new ActionItem(this, buttonOperator.getButtonName(), buttonOperator.getButtonCode(), resId));
            }
        }
    }


    /**
     * Creates the popup once and routes its items by action code. The log item opens the check
     * log, AUDIT_1003 asks for confirmation and then calls withdrawAuditInst, and AUDIT_1004 opens
     * delete with type 3 or 4. Items with empty or unknown codes do nothing.
     */
    private void initTopRightMenu() {
        if (mTopRightMenu == null) {
            mTopRightMenu = new RightTitlePopup(this, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    if (!TextUtils.isEmpty(item.getActionCode())) {
                        switch (item.getActionCode()) {
                            case "SELECT_LOG_1001":
                                // 审核记录
                                if(mDetail!=null){
                                    navigator.navigateToCheckLogList(mDetail.getOrderNo());
                                }
                                break;
                            case "AUDIT_1003":
                                // 撤回
                                new AlertDialog.Builder(ZBBXAddActivity.this)
                                        .setMessage("确定撤回此工单？")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("撤回", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        withdrawAuditInst();
                                    }
                                }).show();
                                break;
                            case "AUDIT_1004":
                                // 删除工单跳转
                                navigator. navigateToDeleteOrder(orderNo, TextUtils.equals(status, "clearupDevice")? 3 :4);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the order number as bizNo, with the saved user code and name, default empty, as both
     * submitter and updater. On success it posts mStatu as text, for example 40 in detail mode,
     * then closes; network errors are only printed.
     */
    private void withdrawAuditInst() {
        HashMap<String, Object> optionsReject = new HashMap<>();
        optionsReject.put("bizNo", orderNo);
        String userCode = (String) SPUtils.get(this, "userCode", "");
        String userName = (String) SPUtils.get(this, "userName", "");
        optionsReject.put("submitUserCode", userCode);
        optionsReject.put("submitUserName", userName);
        optionsReject.put("updateUserCode", userCode);
        optionsReject.put("updateUserName", userName);
        mZBBYModel.withdrawAuditInst(optionsReject)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonResponse resp) {
                        if(resp != null && resp.isSuccess()) {
                            RxBus.get().post(new CommonEvent(mStatu + ""));
                            ZBBXAddActivity.this.finish();
                        } else {
                            if (!resp.isSuccess()) {
                                ToastUtil.show(ZBBXAddActivity.this, resp.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Closes only when the event reports success.
     */
    @Subscribe
    public void onInvalided(OrderRefreshEvent event) {
        if (event.success) {
            finish();
        }
    }
}
