/*
 * Runs a form screen that either builds a new order or edits an existing one, then passes the
 * filled order to the next step. initView picks the starting Order from the launching intent: JSON
 * params, a serialized Order, or a blank order seeded from SharedPreferences and bundle extras. It
 * then mirrors that order into the ItemLayout rows. After that, RxBus events from picker screens
 * and activity results from the map, image and auth screens update the rows and the shared
 * location fields. Whenever the customer, contact or enterprise changes, getCustomerContactAuth
 * fetches credit status and setBizPolicy fills the settlement rows; the stored policy is the
 * baseline that onAccountStateChange compares new picks against, turning changed values red and
 * revealing the change-reason box. validate copies every row back into mOrder before
 * intentNextStep moves on with the order and mImageItemList.
 */
package com.torrilin.torrilin.ui.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhihu.matisse.Matisse;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.map.MapSelectActivity;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.PicGridAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.City;
import com.torrilin.torrilin.entity.element.CreditBusinessPolicy;
import com.torrilin.torrilin.entity.element.CreditEntUser;
import com.torrilin.torrilin.entity.element.Enterprise;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderInfo;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.entity.element.Province;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.contact.ContactAuthActivity;
import com.torrilin.torrilin.ui.manager.ScrolGridLayoutManager;
import com.torrilin.torrilin.util.PicClickHandler;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.ZhiHuImageUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * 订单修改页面
 */
@Route(path = "/activity/order_modify")
public class OrderModifyActivity extends BaseActivity {

    /**
     * Used for the credit-status lookup, the freight recalculation and the credit-policy picture
     * URL.
     */
    @Inject
    OrderModel mOrderModel;
    /**
     * Used to list the order's stored pictures and to delete one on the server.
     */
    @Inject
    UploadModel mUploadModel;
    /**
     * Each ItemLayout row keeps the display text in its text and the matching code in its tag;
     * validate reads the two separately, so updating only one leaves them out of step.
     */
    @BindView(R.id.item_customer_name)
    ItemLayout mItemCustomerName;
    @BindView(R.id.item_contact_name)
    ItemLayout mItemContactName;
    @BindView(R.id.item_enterprise_name)
    ItemLayout mItemEnterpriseName;
    @BindView(R.id.item_store)
    ItemLayout mItemStore;
    /**
     * Made visible only in OMS_ORDER_1004 mode; initView hides it in every other case.
     */
    @BindView(R.id.item_contact_phone)
    RelativeLayout mItemContactPhone;
    @BindView(R.id.item_project_name)
    ItemLayout mItemProjectName;
    @BindView(R.id.item_job_type)
    ItemLayout mItemJobType;
    @BindView(R.id.item_job_address)
    ItemLayout mItemJobAddress;
    @BindView(R.id.item_send_address)
    ItemLayout mItemSendAddress;
    @BindView(R.id.item_kilo_metre)
    ItemLayout mItemKiloMetre;
    @BindView(R.id.item_transport)
    ItemLayout mItemTransport;
    @BindView(R.id.item_logistics_freight)
    ItemLayout mItemLogisticsFreight;
    /**
     * validate compares its value with mFreightAuto to decide whether the freight was changed by
     * hand.
     */
    @BindView(R.id.item_estimate_price)//客户承担总运费
            ItemLayout mItemEstimatePrice;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.layout_customer_credit_level)
    ItemLayout mItemCustomerCreditLevel;
    @BindView(R.id.layout_prepay_bond)
    ItemLayout mItemPrepayBond;
    @BindView(R.id.layout_prepay_freight)
    ItemLayout mItemPrepayFreight;
    @BindView(R.id.layout_prepay_rent)
    ItemLayout mItemPrepayRent;
    @BindView(R.id.layout_balance_type)
    ItemLayout mItemBalanceType;
    @BindView(R.id.layout_bond_ratio)
    ItemLayout mItemBondRatio;
    @BindView(R.id.layout_owe_days)
    ItemLayout mItemOweDays;
    /**
     * Shown only while transport is "1"; validate reads the freight values only while this block
     * is visible.
     */
    @BindView(R.id.layout_freight)
    View mFreightLayout;
    /**
     * Hidden by setBalanceTypeView and by matching picks, revealed by setRightTextColor when a
     * settlement value differs from its baseline; while visible, validate requires a reason.
     */
    @BindView(R.id.layout_biz_policy_log)
    RemarkLayout layoutBizPolicyLog;
    /**
     * Shown only for balance type "1"; it holds the prepay rent, bond and freight rows.
     */
    @BindView(R.id.ll_prepay_fee)
    LinearLayout llPrepayFee;


    /**
     * Request code for the map screen; onActivityResult reads adCode, lat, lon, provinceCode,
     * cityCode and address from its result.
     */
    private static final int REQUEST_CODE_MAP = 1;
    /**
     * Region codes for the job address. They are filled by echoOrder, the map result or a picked
     * project, and validate copies them into OrderInfo.
     */
    String area;
    String city;
    String province;
    /**
     * Job-site coordinates where zero means unset: validate rejects a zero in either one, and
     * onViewTouched only passes them to the map screen when both are non-zero.
     */
    double lat, lon;
    /**
     * Enterprise whose code is sent with the credit lookup and, at the end of validate, written
     * into mOrder; event type 1 blanks its fields instead of nulling it.
     */
    private Enterprise enterprise;
    private final int REQUEST_CODE_AUTH = 3;
    private final int REQUEST_CODE_CHOOSE = 2;
    /**
     * mAuthType and mCustomerContactCode are set just before the auth prompt is shown, and
     * mPositiveClick reads them when the user confirms.
     */
    private int mAuthType;
    private String mCustomerContactCode;
    private TimePickerView pvTime;
    private Order mOrder;
    private PicGridAdapter mPicGridAdapter;
    /**
     * Pictures shown in the grid and handed to the next screen. An item with a name came from the
     * server, where the name is its file id. An item without one is a local file picked on this
     * screen.
     */
    private ArrayList<ImageItem> mImageItemList = new ArrayList<>();
    /**
     * Read from the intent once the source branches in initView are done. Null means creation,
     * OMS_ORDER_1004 switches on the editing rules used throughout, and OMS_ORDER_1001 changes
     * which values serve as the settlement baseline.
     */
    private String mActionCode;
    private List<Uri> mUriSelected;
    /**
     * Freight value last filled automatically, either from the echoed order or from calPrise;
     * validate compares the entered freight with it. Null means there is no baseline.
     */
    private Double mFreightAuto;
    /**
     * True while a credit lookup is running; onViewTouched drops taps during that time. The
     * lookup's onNext and onError both reset it.
     */
    private boolean mIsFetchingAuthStatus = false;
    /**
     * Stays true until the first credit response arrives, so the customer field is locked only on
     * that first verified result.
     */
    private boolean mIsFetchingAuthStatusFirst = true;
    /**
     * Picture dialog built by showImageDialog on first use and reused afterwards together with
     * mIvDialogImage.
     */
    private AlertDialog mDialog;
    private ImageView mIvDialogImage;
    /**
     * Confirm handler for the auth prompt. Both auth types open the same ContactAuthActivity with
     * the stored customer code and wait for its result under REQUEST_CODE_AUTH. A blank code only
     * shows a toast.
     */
    private DialogInterface.OnClickListener mPositiveClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Dismissed first, so the prompt closes whether or not a screen is launched.
            dialogInterface.dismiss();
            switch (mAuthType) {
                case 1:
                    // 客户认证
                    if (!TextUtils.isEmpty(mCustomerContactCode)) {
                        Intent intent = new Intent(OrderModifyActivity.this, ContactAuthActivity.class);
                        intent.putExtra("customerCode",mCustomerContactCode );
                        startActivityForResult(intent, REQUEST_CODE_AUTH);
                    } else {
                        ToastUtil.show(OrderModifyActivity.this, "客户编码为空");
                    }
                    break;
                case 2:
                    // 联系人认证
                    if (!TextUtils.isEmpty(mCustomerContactCode)) {
                        Intent intent = new Intent(OrderModifyActivity.this, ContactAuthActivity.class);
                        intent.putExtra("customerCode",mCustomerContactCode );
                        startActivityForResult(intent, REQUEST_CODE_AUTH);
                    } else {
                        ToastUtil.show(OrderModifyActivity.this, "客户编码为空");
                    }
                    break;

            }
        }
    };
    /**
     * Policy last applied by setBizPolicy, whether it came from the enterprise or the user;
     * onAccountStateChange uses its values as the baseline for marking changed settlement picks.
     */
    private CreditBusinessPolicy mEntCreditBusinessPolicy;

    @Override
    protected CharSequence getTitleName() {
        // Any non-null action code is treated as modification, and null as creation.
        return mActionCode == null ? "创建订单" : "订单修改";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_modify;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        // Fills mOrderModel and mUploadModel, which every network call below depends on.
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Chooses the starting order from one of three sources, then configures input types and
     * pickers, mirrors OrderInfo settlement values, applies OMS_ORDER_1004 rules, and sets up the
     * image grid. Every branch leaves mOrder with a non-null OrderInfo, which setBalanceTypeView
     * and validate dereference without checking.
     */
    @Override
    protected void initView() {
        super.initView();

        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        Serializable order = intent.getSerializableExtra("order");

        // createSource may arrive as any type, so it is turned into a string. A missing bundle or
        // key becomes an empty string that matches neither "4" nor "3".
        String createSource = bundle != null && bundle.get("createSource") != null ? bundle.get("createSource").toString() : "";
        if("4".equals(createSource)){
            String params = bundle.getString("params");
            Gson gson=new Gson();
            // Gson returns null for a null or empty params string, so the instanceof test below
            // also catches a missing payload and falls back to a blank order.
            Object tClass=gson.fromJson(params,Order.class);
            Log.i("tag","params======="+params);
            if (tClass instanceof Order){
                mOrder= (Order) tClass;
                // Transport is set to needed in both sub-branches, with the row text, the tag and
                // the OrderInfo flag kept in step, because validate checks the tag and the flag
                // separately.
                mItemTransport.setText("需要");
                mItemTransport.setTag("1");
                // A parsed order may lack OrderInfo; one is created before the transport flag is
                // written to it.
                if (mOrder.getOrderInfo() == null) mOrder.setOrderInfo(new OrderInfo());
                mOrder.getOrderInfo().setIsTransport("1");
                mFreightLayout.setVisibility(View.VISIBLE);
                echoOrder();
            }else{
                mOrder=new Order();
                OrderInfo orderInfo=new OrderInfo();
                mOrder.setOrderInfo(orderInfo);
                mItemTransport.setText("需要");
                mItemTransport.setTag("1");
                mOrder.getOrderInfo().setIsTransport("1");
                mFreightLayout.setVisibility(View.VISIBLE);
            }

            // For this source the customer row stays locked whichever sub-branch ran.
            mItemCustomerName.setEnabled(false);

            // The credit lookup runs only when the order already names a customer code.
            if(!TextUtils.isEmpty(mOrder.getCustomerCode())) getCustomerContactAuth();
        }else if (order instanceof Order) {
            // A serialized Order is shown as it is; echoOrder also restores the coordinates and
            // the freight baseline.
            mOrder = (Order) order;
            echoOrder();//回显订单

            if(!TextUtils.isEmpty(mOrder.getCustomerCode())) getCustomerContactAuth();

        } else {
            mOrder = new Order();
            // Blank order: the store defaults to the one saved in SharedPreferences, with the name
            // as text and the code as tag.
            String storeCode = (String) SPUtils.get(this, "storeCode", "");
            String storeCodeCN = (String) SPUtils.get(this, "storeName", "");
            mItemStore.setText(storeCodeCN);
            mItemStore.setTag(storeCode);

            OrderInfo orderInfo = new OrderInfo();
            mOrder.setOrderInfo(orderInfo);

            mFreightLayout.setVisibility(View.VISIBLE);
            mItemTransport.setText("需要");
            mItemTransport.setTag("1");
            mOrder.getOrderInfo().setIsTransport("1");

            if (bundle != null) {
                mItemProjectName.setText(bundle.get("projectName") != null ? bundle.get("projectName").toString() : "");
                mItemProjectName.setTag(bundle.get("projectCode") != null ? bundle.get("projectCode").toString() : "");
                // Coordinates may come as any type and are parsed from their string form. A
                // missing key leaves 0, which validate treats as unset.
                lat = bundle.get("lat") != null ? Double.parseDouble(bundle.get("lat").toString()) : 0;
                lon = bundle.get("lon") != null ? Double.parseDouble(bundle.get("lon").toString()) : 0;
                mItemJobAddress.setText(bundle.get("address") != null ? bundle.get("address").toString() : "");
                mItemCustomerName.setText(bundle.get("customerName") != null ? bundle.get("customerName").toString() : "");
                mItemCustomerName.setTag(bundle.get("customerCode") != null ? bundle.get("customerCode").toString() : "");

                // The lookup starts only when the bundle carries a non-empty customer code.
                if(!TextUtils.isEmpty(bundle.get("customerCode") != null ? bundle.get("customerCode").toString() : ""))
                    getCustomerContactAuth();

                // For source "3", the prefilled customer and project rows are locked only when
                // their codes are present, so an empty extra leaves the row editable.
                if ("3".equals(createSource)) {
                    //客户编码不为空时客户不可编辑
                    if (!TextUtils.isEmpty(bundle.get("customerCode") != null ? bundle.get("customerCode").toString() : ""))
                        mItemCustomerName.setEnabled(false);
                    //工程名称编码不为空时工程不可编辑
                    if (!TextUtils.isEmpty(bundle.get("projectCode") != null ? bundle.get("projectCode").toString() : ""))
                        mItemProjectName.setEnabled(false);
                }
            }
        }
        // Set after the source branches, so code running inside them synchronously sees this field
        // as null.
        mActionCode = intent.getStringExtra("actionCode");
        // Numeric rows accept decimals; validate later parses the prepay rows with
        // Double.parseDouble.
        mItemKiloMetre.setInputTypeDecimal();

        //设置输入框控制为小数：
        mItemEstimatePrice.setInputTypeDecimal();
        mItemLogisticsFreight.setInputTypeDecimal();
        mItemPrepayFreight.setInputTypeDecimal();

        mItemPrepayBond.setInputTypeDecimal();
        mItemPrepayRent.setInputTypeDecimal();

        // Neither touch handler on this screen opens a store picker, so the store row hides its
        // arrow.
        mItemStore.getIvArrow().setVisibility(View.INVISIBLE);

        // Tapping the credit level fetches the policy picture URL and shows it through
        // showImageDialog.
        mItemCustomerCreditLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogImageUrl();
            }
        });

        // The settlement rows become pickers marked as required; which of them is visible is
        // decided by setBalanceTypeView.
        mItemBalanceType.setTypeView(ItemLayout.TYPE_SELECT);
        mItemBalanceType.setLeftStarVisible(View.VISIBLE);
        mItemBondRatio.setTypeView(ItemLayout.TYPE_SELECT);
        mItemBondRatio.setLeftStarVisible(View.VISIBLE);

        mItemOweDays.setTypeView(ItemLayout.TYPE_SELECT);
        mItemOweDays.setLeftStarVisible(View.VISIBLE);

        mItemPrepayRent.setLeftText("预付租金(元)");
        mItemPrepayBond.setLeftText("预付保证金(元)");
        mItemPrepayFreight.setLeftText("预付运费(元)");

        // 节流， 监听文字改变
        RxTextView.textChanges(mItemPrepayRent.getEtRight())
                .throttleLast(1, TimeUnit.SECONDS)
                .compose(this.<CharSequence>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {

                    }
                });

        // Mirrors the settlement and prepay values from OrderInfo into the rows, writing an empty
        // string wherever a value is null.
        OrderInfo orderInfo = mOrder.getOrderInfo();
        if (orderInfo == null) {
            setBalanceTypeView(null);
        } else {
            // setBalanceTypeView resets all three settlement colors to gray, so the red marking
            // below has to run after it.
            setBalanceTypeView(orderInfo.getBalanceType());
            mItemCustomerCreditLevel.setText(orderInfo.getCreditLevel() == null ? "" : orderInfo.getCreditLevel());
            mItemCustomerCreditLevel.setTag(orderInfo.getCreditScore() == null ? "" : orderInfo.getCreditScore());
            mItemBondRatio.setText(orderInfo.getCautionMoneyPercent() == null ? "" : orderInfo.getCautionMoneyPercent());
            mItemBondRatio.setTag(orderInfo.getCautionMoneyValue() == null ? "" : orderInfo.getCautionMoneyValue());
            mItemOweDays.setText(orderInfo.getAccountPeriod() == null ? "" : orderInfo.getAccountPeriod());
            // The owe-days tag receives the same period value as its text here, while setBizPolicy
            // and picker events store a separate value code in the tag.
            mItemOweDays.setTag(orderInfo.getAccountPeriod() == null ? "" : orderInfo.getAccountPeriod());

            mItemPrepayRent.setText(orderInfo.getPrepayRent() == null ? "" : String.valueOf(orderInfo.getPrepayRent()));
            mItemPrepayBond.setText(orderInfo.getPrepayBond() == null ? "" : String.valueOf(orderInfo.getPrepayBond()));
            mItemPrepayFreight.setText(orderInfo.getPrepayFreight() == null ? "" : String.valueOf(orderInfo.getPrepayFreight()));
            layoutBizPolicyLog.setText(orderInfo.getBusinessPolicyChangeReason());

            // 设置已改变的字段字体颜色为红色
            setRightTextColor(orderInfo.getOldBalanceType(), orderInfo.getBalanceType(), mItemBalanceType);
            // Only the field that belongs to the current balance type is compared with its old
            // value: balance type "1" compares the bond ratio, and any other type compares the owe
            // days.
            if (orderInfo.getBalanceType() != null) {
                if ("1".equals(orderInfo.getBalanceType())) {
                    setRightTextColor(orderInfo.getOldCautionMoneyPercent(), orderInfo.getCautionMoneyPercent(), mItemBondRatio);
                } else {
                    setRightTextColor(orderInfo.getOldAccountPeriod(), orderInfo.getAccountPeriod(), mItemOweDays);
                }
            }
        }

        // OMS_ORDER_1004 mode: the customer name becomes free text, contact and store become
        // view-only, send address and distance are locked, and the phone row appears.
        if ("OMS_ORDER_1004".equals(mActionCode)) {
            // Keeps the name as loaded before the user can retype it.
            mOrder.setOldCustomerName(mOrder.getCustomerName());
            mItemCustomerName.setTypeView(ItemLayout.TYPE_INPUT);
            mItemCustomerName.setLeftStarVisible(View.VISIBLE);
            mItemContactName.setTypeView(ItemLayout.TYPE_VIEW);
            mItemStore.setTypeView(ItemLayout.TYPE_VIEW);
            mItemSendAddress.setNotEdit();
            mItemKiloMetre.setNotEdit();
            mItemContactPhone.setVisibility(View.VISIBLE);
            mItemJobAddress.setTypeView(ItemLayout.TYPE_SELECT);
            mItemCustomerName.setText(mOrder.getCustomerName());
            mItemCustomerName.setTag(mOrder.getCustomerCode());
            mItemContactName.setText(mOrder.getContactName());
            mItemContactName.setTag(mOrder.getContactCode());
            // 获取客户信用情况
            getCustomerContactAuth();

            // 监听客户编辑控件
            mItemCustomerName.setOnEditFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Leaving the customer field reruns the credit lookup, although the request
                    // itself still sends the customer row's tag, not the typed text.
                    if (!b) { // 失去焦点时
                        getCustomerContactAuth();
                    }
                }
            });
        } else {
            // Outside OMS_ORDER_1004 mode the phone row is always hidden.
            mItemContactPhone.setVisibility(View.GONE);
        }

        // The adapter must exist before getImageUrls adds server items and notifies it.
        setImageView();
        getImageUrls();
    }

    /**
     * 设置图片显示
     */
    private void setImageView() {
        // Four columns.
        ScrolGridLayoutManager layoutManager = new ScrolGridLayoutManager(this, 4);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The spacing decoration uses the same four-column count as the layout manager, with 12 as
        // spacing and edges included.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 12, true));
        mRecyclerView.setHasFixedSize(true);
        mPicGridAdapter = new PicGridAdapter(mImageItemList);
        mRecyclerView.setAdapter(mPicGridAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPicGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Plain taps go to PicClickHandler with the full list and the literal 2, which
                // equals REQUEST_CODE_CHOOSE.
                PicClickHandler.clickHandle(OrderModifyActivity.this, position, mImageItemList, navigator, 2);
            }
        });
        mPicGridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//图片删除
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ImageItem imageItem = mPicGridAdapter.getItem(position);
                // Only the delete button deletes; a tap on any other child view is handled like a
                // plain item tap.
                if (view.getId() == R.id.bt_delete) {
                    // An empty name marks a picture added on this screen, so only the list entry
                    // goes; a named picture asks before deleting it on the server as well.
                    if (TextUtils.isEmpty(imageItem.name)) {
                        // 如果是新加进来的图片
                        deleteLocalFile(position);
                    } else {
                        // 是以前已经存储在服务器的图片
                        deleteServerFile(imageItem.name, position);
                    }
                } else {
                    PicClickHandler.clickHandle(OrderModifyActivity.this, position, mImageItemList, navigator, 2);
                }
            }
        });
    }

    /**
     * 删除服务器上的图片
     *
     * @param name 图片 id
     */
    private void deleteServerFile(final String name, final int position) {
        // The server file is deleted only after the user confirms, and the list entry only after
        // the server reports success. The position is captured when the dialog opens and is used
        // unchanged later.
        new AlertDialog.Builder(this)
                .setMessage("确定同时删除后台图片？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUploadModel.deleteFile(name)
                                .compose(bindToLifecycle())
                                .compose(RxUtil.applySchedulers())
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // A failed response shows its message only when its data
                                        // is a String; any other failure stays silent and the
                                        // picture remains in the list.
                                        if (o instanceof JsonResponse) {
                                            JsonResponse jsonResponse = (JsonResponse) o;
                                            if (jsonResponse.isSuccess()) {
                                                // 删除无问题，则同时更新本地
                                                deleteLocalFile(position);
                                            } else {
                                                Object data = jsonResponse.getData();
                                                if (data instanceof String) {
                                                    ToastUtil.show(OrderModifyActivity.this, StringUtils.toString(jsonResponse.getMessage()));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Network or parsing errors show their message, and the
                                        // picture stays.
                                        ToastUtil.show(OrderModifyActivity.this, e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }).show();
    }

    /**
     * 只删除本地
     *
     * @param position 索引
     */
    private void deleteLocalFile(int position) {
        // The position must still point at the same item; the grid is then refreshed from the same
        // list.
        mImageItemList.remove(position);
        mPicGridAdapter.setNewData(mImageItemList);
    }

    /**
     * 回显
     */
    private void echoOrder() {

        //第一部分
        mItemCustomerName.setText(mOrder.getCustomerName());
        // Copies mOrder into the rows: customer, contact, enterprise and store first, then
        // project, location, transport, settlement and remarks from OrderInfo. A new Enterprise
        // built from the order's code and name ensures validate writes the same values back when
        // nothing is picked.
        mItemCustomerName.setTag(mOrder.getCustomerCode());
        mItemContactName.setText(mOrder.getContactName());
        mItemContactName.setTag(mOrder.getContactCode());
        mItemEnterpriseName.setText(mOrder.getEnterpriseName());
        mItemEnterpriseName.setTag(mOrder.getEnterpriseCode());
        enterprise = new Enterprise();
        enterprise.setEnterpriseCode(mOrder.getEnterpriseCode());
        enterprise.setEnterpriseName(mOrder.getEnterpriseName());
        // An order without a store code falls back to the store saved in SharedPreferences.
        if (!TextUtils.isEmpty(mOrder.getStoreCode())) {
            mItemStore.setText(mOrder.getStoreName());
            mItemStore.setTag(mOrder.getStoreCode());
        } else {
            String storeCode = (String) SPUtils.get(this, "storeCode", "");
            String storeCodeCN = (String) SPUtils.get(this, "storeName", "");
            mItemStore.setText(storeCodeCN);
            mItemStore.setTag(storeCode);
        }
        // The phone text is the number that a tap on this view later hands to navigator.
        mTvContactPhone.setText(mOrder.getContactPhone());
        //第二部分
        OrderInfo orderInfo = mOrder.getOrderInfo();
        if (orderInfo != null) {
            mItemProjectName.setText(orderInfo.getProjectName());
            mItemProjectName.setTag(orderInfo.getProjectCode());
            mItemJobType.setText(orderInfo.getJobTypeName());
            mItemJobType.setTag(orderInfo.getJobType());
            // Region codes are kept in fields, not rows, so validate can write them back unchanged
            // when no new address is picked.
            area = orderInfo.getArea();
            province = orderInfo.getProvince();
            city = orderInfo.getCity();

            // Coordinates are parsed only when present, so a missing value keeps whatever lat or
            // lon held before.
            if(!TextUtils.isEmpty(orderInfo.getLat())){
                lat = Double.parseDouble(orderInfo.getLat());
            }
            if(!TextUtils.isEmpty(orderInfo.getLon())){
                lon = Double.parseDouble(orderInfo.getLon());
            }
            mItemJobAddress.setText(orderInfo.getJobAddress());
            mItemSendAddress.setText(orderInfo.getDeparturePlace());
            mItemKiloMetre.setText(orderInfo.getKilometre());
            // Anything other than "1" counts as no transport and hides the freight block, while
            // the tag still receives the raw value.
            if (!TextUtils.equals(orderInfo.getIsTransport(), "1")) {
                mFreightLayout.setVisibility(View.GONE);
                mItemTransport.setText("不需要");
            } else {
                mItemTransport.setText("需要");
                mFreightLayout.setVisibility(View.VISIBLE);
                mItemPrepayFreight.setVisibility(View.VISIBLE);
                mItemEstimatePrice.setText(orderInfo.getEstimatePrice());
                // The echoed freight becomes the baseline that validate checks for a manual
                // change; for example, echoed "200" gives 200.0, and a null estimate leaves no
                // baseline.
                mFreightAuto = orderInfo.getEstimatePrice() == null ? null : Double.valueOf(orderInfo.getEstimatePrice());
                mItemLogisticsFreight.setText(orderInfo.getLogisticsFreight() == null ? "" : String.valueOf(orderInfo.getLogisticsFreight()));
            }
            mItemTransport.setTag(orderInfo.getIsTransport());
            mItemBalanceType.setText(orderInfo.getBalanceTypeName());
            mItemBalanceType.setTag(orderInfo.getBalanceType());
            // Balance type "1" shows the prepay block. Inside it, prepay freight is hidden when
            // transport is not "1".
            if ("1".equals(orderInfo.getBalanceType())) {
                llPrepayFee.setVisibility(View.VISIBLE);
                if (!TextUtils.equals(mOrder.getOrderInfo().getIsTransport(), "1"))
                    mItemPrepayFreight.setVisibility(View.GONE);
                mItemPrepayRent.setText(StringUtils.toString(orderInfo.getPrepayRent()));
                mItemPrepayBond.setText(StringUtils.toString(orderInfo.getPrepayBond()));
                mItemPrepayFreight.setText(StringUtils.toString(orderInfo.getPrepayFreight()));
            } else {
                llPrepayFee.setVisibility(View.GONE);
            }
            mEtRemark.setText(orderInfo.getRemarks());
        } else {
            // Ensures an OrderInfo exists for later code.
            mOrder.setOrderInfo(new OrderInfo());
        }
    }

    /**
     * The next button runs validate, which writes the form into mOrder, stamps the order with the
     * saved user code and name, and navigates with the images and action code. A tap on the phone
     * text passes its number to navigator.navigateToPhone.
     */
    @OnClick({R.id.next_step_button, R.id.tv_contact_phone})
    public void intentNextStep(View view) {
        if (R.id.next_step_button == view.getId()) {
            if (!validate())
                return;
            // User identity comes from SharedPreferences, with empty strings when nothing is
            // saved.
            String userCode = (String) SPUtils.get(mContext, "userCode", "");
            String userName = (String) SPUtils.get(mContext, "userName", "");
            mOrder.setUserCode(userCode);
            mOrder.setCreateName(userName);
            navigator.navigateToModifyOrderDevice(this, mOrder, mImageItemList, mActionCode);
        }

        if (R.id.tv_contact_phone == view.getId()) {
            TextView tvPhone = (TextView) view;
            navigator.navigateToPhone(mContext, StringUtils.toString(tvPhone.getText()));
        }
    }

    /**
     * Picker taps fire on ACTION_UP only, and every touch is consumed. In OMS_ORDER_1004 mode, all
     * of these taps are dropped, so customer and contact cannot be re-picked. The city and area
     * ids have no case and only consume the touch.
     */
    @OnTouch({R.id.item_customer_name, R.id.item_contact_name, R.id.item_job_provice,
            R.id.item_job_city, R.id.item_job_area})
    public boolean onViewCanTouched(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if ("OMS_ORDER_1004".equals(mActionCode)) {
                return true;
            }
            // Read before the switch so the contact picker can be scoped to the chosen customer.
            String customerCode = StringUtils.toString(mItemCustomerName.getTag());
            switch (view.getId()) {
                case R.id.item_customer_name:// 客户
                    navigator.navigateToSearch(9);
                    break;
                case R.id.item_contact_name:// 联系人
                    // The contact screen is opened for a customer code, so a customer has to be
                    // picked first.
                    if (!TextUtils.isEmpty(customerCode)) {
                        navigator.navigateToAddContact(customerCode);
                    } else {
                        ToastUtil.show(this, "请先选择客户");
                    }
                    break;
                case R.id.item_job_provice:// 省
                    navigator.navigateToProvinceList();
                    break;
            }
        }
        return true;
    }

    /**
     * RxBus delivery of a picked enterprise. The lookup is rerun because its request includes the
     * enterprise code.
     */
    @Subscribe
    public void selectEnterprise(Enterprise ent) {
        if(ent!=null){
            enterprise=ent;
            mItemEnterpriseName.setText(ent.getEnterpriseName());
            mItemEnterpriseName.setTag(ent.getEnterpriseCode());

            getCustomerContactAuth();
        }
    }

    /**
     * Opens the list or map picker for each row on ACTION_UP and consumes every touch. Focus on
     * the customer field is cleared first. While a credit lookup is in flight the tap is dropped,
     * so a picker does not open against a customer whose status is still loading.
     */
    @OnTouch({R.id.item_project_name, R.id.item_job_type, R.id.layout_balance_type, R.id.item_job_address,
            R.id.layout_bond_ratio, R.id.layout_owe_days, R.id.item_transport, R.id.item_enterprise_name})
    public boolean onViewTouched(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mItemCustomerName.clearFocus();
            if (mIsFetchingAuthStatus)
                return true;
            String customerCode = StringUtils.toString(mItemCustomerName.getTag());

            switch (view.getId()) {
                case R.id.item_enterprise_name:// 企业名称
                    // The enterprise search is scoped to the chosen customer, which has to be
                    // picked first.
                    if (!TextUtils.isEmpty(customerCode)) {
                        navigator.navigateToRelatedEnterpriseSearch(56, customerCode);
                    } else {
                        ToastUtil.show(this, "请先选择客户");
                    }
                    break;
                case R.id.item_job_type:// 作业类型
                    navigator.navigateToDictList("vip_project_work_type", "作业类型", "4");
                    break;
                case R.id.item_project_name:// 工程名称
                    // The project search needs both the customer code and the saved store code.
                    if (!TextUtils.isEmpty(customerCode)) {
                        String storeCode = (String) SPUtils.get(this, "storeCode", "");
                        navigator.navigateToSearch(25, customerCode,storeCode);
                    } else {
                        ToastUtil.show(this, "请先选择客户");
                    }
                    break;
                case R.id.item_job_address:// 交车地点
                    OrderInfo orderInfo = mOrder.getOrderInfo();
                    Intent intent = new Intent(this, MapSelectActivity.class);
                    // Only a full coordinate pair is passed to the map as a start point, under the
                    // keys lat and lng; otherwise the map opens without one.
                    if ((lon != 0 && lat != 0)) {
                        intent.putExtra("lat", lat);
                        intent.putExtra("lng", lon);
                        startActivityForResult(intent, REQUEST_CODE_MAP);
                    } else {
                        startActivityForResult(intent, REQUEST_CODE_MAP);
                    }
                    break;
                case R.id.item_transport:// 提供运输
                    // The transport list is opened with no dictionary key, only the code 34 that
                    // onAccountStateChange handles.
                    navigator.navigateToDictList(null, "提供运输","34" );
                    break;
                case R.id.layout_balance_type:// 结算方式
                    // The list codes 7, 30 and 25 used here match the cases that
                    // onAccountStateChange handles for balance type, owe days and bond ratio.
                    navigator.navigateToDictList("vip_project_payment_way", "结算方式", "7");
                    break;
                case R.id.layout_owe_days:// 账期
                    navigator.navigateToDictList("vip_account_period", "账期", "30");
                    break;
                case R.id.layout_bond_ratio:// 保证金比例
                    navigator.navigateToDictList("vip_caution_money_percent", "保证金比例", "25");
                    break;
            }
        }
        return true;
    }

    /**
     * 检查输入合法性
     */
    private boolean validate() {
        // Checks rows in a fixed order and stops at the first failure with a toast. The local
        // orderInfo is normally the same object as mOrder.getOrderInfo(), so fields written before
        // a failure stay on the order even when false is returned.
        String customerName = mItemCustomerName.getText();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.show(this, "客户不能为空");
            return false;
        } else {
            mOrder.setCustomerName(customerName);
            mOrder.setCustomerCode(StringUtils.toString(mItemCustomerName.getTag()));
        }
        // The contact is optional and is copied as it is, even when empty.
        String contactName = mItemContactName.getText();
        mOrder.setContactName(contactName);
        mOrder.setContactCode(StringUtils.toString(mItemContactName.getTag()));
        OrderInfo orderInfo = mOrder.getOrderInfo();
        // A fresh OrderInfo here would only reach mOrder at the final setOrderInfo call.
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }

        String projectName = mItemProjectName.getText();
        if (TextUtils.isEmpty(projectName)) {
            ToastUtil.show(this, "工程不能为空");
            return false;
        } else {
            orderInfo.setProjectName(projectName);
            orderInfo.setProjectCode(StringUtils.toString(mItemProjectName.getTag()));
        }

        String jobType = mItemJobType.getText();
        if (TextUtils.isEmpty(jobType)) {
            ToastUtil.show(this, "作业类型不能为空");
            return false;
        } else {
            orderInfo.setJobTypeName(jobType);
            orderInfo.setJobType(StringUtils.toString(mItemJobType.getTag()));
        }
        String jobAddress = mItemJobAddress.getText();
        if (TextUtils.isEmpty(jobAddress)) {
            ToastUtil.show(this, "交车地点不能为空");
            return false;
        } else {
            // An address without coordinates is rejected. For example, text prefilled from the
            // bundle with lat still 0 forces the user to pick the address again.
            if (lat == 0) {
                ToastUtil.show(this, "没有经纬度，请重新选择地址");
                return false;
            }
            if (lon == 0) {
                ToastUtil.show(this, "没有经纬度，请重新选择地址");
                return false;
            }
            orderInfo.setJobAddress(jobAddress);
            orderInfo.setLat(String.valueOf(lat));
            orderInfo.setLon(String.valueOf(lon));
            orderInfo.setProvince(province);
            orderInfo.setCity(city);
            orderInfo.setArea(area);
        }
        // Distance may be empty only in OMS_ORDER_1004 mode; whatever text is present is stored
        // either way.
        String kiloMetre = mItemKiloMetre.getText();
        if (TextUtils.isEmpty(kiloMetre) &&
                !"OMS_ORDER_1004".equals(mActionCode)) {
            ToastUtil.show(this, "公里数不能为空");
            return false;
        } else {
            orderInfo.setKilometre(kiloMetre);
        }

        // Transport needs both the row tag and the OrderInfo flag. initView, echoOrder and event
        // 34 set them together.
        if (mItemTransport.getTag() == null || TextUtils.isEmpty(mOrder.getOrderInfo().getIsTransport())) {
            ToastUtil.show(this, "请选择提供运输");
            return false;
        }

        // Freight counts only when transport is "1" and the freight block is shown. Otherwise both
        // the estimate and the logistics freight are cleared.
        if (TextUtils.equals(mOrder.getOrderInfo().getIsTransport(), "1") && mFreightLayout.getVisibility() == View.VISIBLE) {
            String estimatePrice = mItemEstimatePrice.getText();
            if (TextUtils.isEmpty(estimatePrice) &&
                    !"OMS_ORDER_1004".equals(mActionCode)) {
                ToastUtil.show(this, "客户承担总运费不能为空");

                return false;
            }
            if (!TextUtils.isEmpty(estimatePrice)) {
                // Example: baseline 120.0 with entry "150" sets the update flag to 1, while entry
                // "120" leaves the flag as it was. Nothing in this method resets it to 0.
                double freightNow = Double.valueOf(estimatePrice);
                if (mFreightAuto != null && (freightNow > mFreightAuto || freightNow < mFreightAuto)) {
                    mOrder.setEstimatePriceUpdateFlag(1);
                }
            }
            orderInfo.setEstimatePrice(estimatePrice);
        } else {
            orderInfo.setEstimatePrice(null);
            orderInfo.setLogisticsFreight(null);
        }

        //门店
        String storeName = mItemStore.getText();
        // An empty store passes only in OMS_ORDER_1004 mode, and the tag is copied in either case.
        if (TextUtils.isEmpty(storeName) &&
                !"OMS_ORDER_1004".equals(mActionCode)) {
            ToastUtil.show(this, "门店不能为空");
            return false;
        } else {
            mOrder.setStoreCode(StringUtils.toString(mItemStore.getTag()));
        }

        // The balance type is read from the tag, which setBalanceTypeView sets to "1" or "3"; the
        // text is only the label.
        String balanceType = StringUtils.toString(mItemBalanceType.getTag());
        if (TextUtils.isEmpty(balanceType)) {
            ToastUtil.show(this, "结算类型不能为空");
            return false;
        } else {
            // Type "1" requires bond ratio, prepay rent, prepay bond and, when transport is on and
            // the row is visible, prepay freight, and it clears the account period. Any other type
            // requires owe days and clears all three prepay values.
            if ("1".equals(balanceType)) {
                String bondRatio = mItemBondRatio.getText();
                if (TextUtils.isEmpty(bondRatio)) {
                    ToastUtil.show(this, "保证金比例不能为空");
                    return false;
                } else {
                    orderInfo.setCautionMoneyPercent(bondRatio);
                    // The ratio value comes from the tag and the label from the text; both come
                    // from the same picker event or policy.
                    orderInfo.setCautionMoneyValue(StringUtils.toDouble(mItemBondRatio.getTag()));
                }

                String prepayRent = mItemPrepayRent.getText();
                if (TextUtils.isEmpty(prepayRent)) {
                    ToastUtil.show(this, "预付租金不能为空");
                    return false;
                } else {
                    // The text has decimal input type, but parseDouble still throws on text such
                    // as a lone ".".
                    orderInfo.setPrepayRent(Double.parseDouble(prepayRent));
                }

                String prepayBond = mItemPrepayBond.getText();
                if (TextUtils.isEmpty(prepayBond)) {
                    ToastUtil.show(this, "预付保证金不能为空");
                    return false;
                } else {
                    orderInfo.setPrepayBond(Double.parseDouble(prepayBond));
                }

                if (TextUtils.equals(mOrder.getOrderInfo().getIsTransport(), "1") && mItemPrepayFreight.getVisibility() == View.VISIBLE) {
                    String prepayFreight = mItemPrepayFreight.getText();
                    if (TextUtils.isEmpty(prepayFreight)) {
                        ToastUtil.show(this, "预付运费不能为空");
                        return false;
                    } else {
                        orderInfo.setPrepayFreight(Double.parseDouble(prepayFreight));
                    }
                } else
                    orderInfo.setPrepayFreight(null);

                orderInfo.setAccountPeriod(null);

            } else {
                // The owe days come from the tag, which holds the picked value code.
                String oweDays = StringUtils.toString(mItemOweDays.getTag());
                if (TextUtils.isEmpty(oweDays)) {
                    ToastUtil.show(this, "账期不能为空");
                    return false;
                } else {
                    orderInfo.setAccountPeriod(oweDays);
                }
                orderInfo.setPrepayRent(null);
                orderInfo.setPrepayBond(null);
                orderInfo.setPrepayFreight(null);
            }

            // 满足所有验证情况、设置自动计算的值
            orderInfo.setBalanceType(balanceType);
            orderInfo.setBalanceTypeName(mItemBalanceType.getText());
            orderInfo.setCreditLevel(mItemCustomerCreditLevel.getText());
            orderInfo.setCreditScore(StringUtils.toString(mItemCustomerCreditLevel.getTag()));

            // 商务政策变更理由必填
            if (layoutBizPolicyLog.getVisibility() == View.VISIBLE) {
                String bizPolicyChangeReason = layoutBizPolicyLog.getText();
                if (TextUtils.isEmpty(bizPolicyChangeReason)) {
                    ToastUtil.show(this, "商务政策变更理由不能为空");
                    return false;
                } else {
                    orderInfo.setBusinessPolicyChangeReason(layoutBizPolicyLog.getText());
                }
            }
        }

        orderInfo.setRemarks(StringUtils.toString(mEtRemark.getText()));

        mOrder.setOrderInfo(orderInfo);


        // The enterprise chosen on screen overrides the order's own. After event type 1, that
        // means empty strings.
        if(enterprise!=null){
            mOrder.setEnterpriseCode(enterprise.getEnterpriseCode());
            mOrder.setEnterpriseName(enterprise.getEnterpriseName());
        }


        return true;
    }

    /**
     * Requests camera and both storage permissions when either the camera or the write permission
     * is missing; otherwise opens the picker directly. The request code 1 here is a permission
     * code and is separate from REQUEST_CODE_MAP.
     */
    public void requestStroge() {
        if (ContextCompat.checkSelfPermission(OrderModifyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(OrderModifyActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            pickerImage();
        }
    }

    /**
     * 弹出拍照对话框
     */
    private void pickerImage() {
        // Up to nine pictures in total. With 3 already in the list, the picker allows 6 more; at
        // 9, only a toast appears.
        final int TAKE_MAX = 9;
        if (mImageItemList != null && mImageItemList.size() < TAKE_MAX) {
            int leftNum = TAKE_MAX - mImageItemList.size();
            ZhiHuImageUtils.pickImage(this, leftNum, REQUEST_CODE_CHOOSE);
        } else {
            ToastUtil.show(this, "最多只可选择" + TAKE_MAX + "张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Collected on the main thread and appended in one step after compression.
                final ArrayList<ImageItem> resultImages = new ArrayList<>();
                // 包含所有选择的图片
                List<String> sourceFilePathList = Matisse.obtainPathResult(data);
                if (sourceFilePathList != null && sourceFilePathList.size() >= 1) {
                    // Compression runs on the io scheduler. Missing paths are dropped, Luban
                    // compresses the rest synchronously, and the files are appended on the main
                    // thread.
                    Flowable.just(sourceFilePathList)
                            .observeOn(Schedulers.io())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(@NonNull List<String> list) throws Exception {
                                    // Iterator.remove lets missing files be dropped while the list
                                    // is being walked.
                                    for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
                                        String item = iterator.next();
                                        if (!new File(item).exists()) {
                                            iterator.remove();
                                        }
                                    }
                                    List<File> fileList = Luban.with(OrderModifyActivity.this).load(list).get();
                                    return fileList;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<File>>() {
                                @Override
                                public void accept(List<File> it) throws Exception {
                                    // An empty result is reported as a compression failure even
                                    // when nothing threw, for example when every path was missing.
                                    if (it != null && it.size() != 0) {
                                        for (File item : it) {
                                            ImageItem image = new ImageItem();

                                            image.path = item.getAbsolutePath();
                                            resultImages.add(image);
                                        }
                                        mImageItemList.addAll(resultImages);
                                        mPicGridAdapter.setNewData(mImageItemList);
                                    } else {
                                        ToastUtil.show(OrderModifyActivity.this, "图片压缩失败");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtil.show(OrderModifyActivity.this, "图片压缩失败");
                                }
                            });
                }
            } else if (requestCode == REQUEST_CODE_MAP) {
                // The map result replaces the region codes, coordinates and address. In
                // OMS_ORDER_1004 mode, the freight is recalculated for the new point.
                area = data.getStringExtra("adCode");
                lat = data.getDoubleExtra("lat", 0);
                lon = data.getDoubleExtra("lon", 0);
                province = data.getStringExtra("provinceCode");
                city = data.getStringExtra("cityCode");
                String address = data.getStringExtra("address");
                mItemJobAddress.setText(address);
                if ("OMS_ORDER_1004".equals(mActionCode)) {
                    calPrise(address);
                }
            } else if (requestCode == REQUEST_CODE_AUTH) {
                if (data != null) {
                    // A confirmed auth only shows the verified icon; the credit policy is not
                    // refetched here.
                    boolean isAuth = data.getBooleanExtra("isAuth", false);
                    String name = data.getStringExtra("name");
                    if (isAuth) {
                        mItemCustomerName.setIvRightVisible(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Applies a picked value to the row selected by event.type, codes that match those passed when
     * opening each picker. For settlement picks, the value is compared with the baseline to color
     * the row and toggle the reason box.
     */
    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        // Baseline settlement values: the last applied policy first, otherwise for OMS_ORDER_1001
        // the order's old values, otherwise null, which makes any pick count as changed.
        String anchorBalanceType = null, anchorBondRatio = null, anchorOweDays = null;

        if (mEntCreditBusinessPolicy != null) {
            anchorBalanceType = mEntCreditBusinessPolicy.getPaymentMethodValue();
            anchorBondRatio = mEntCreditBusinessPolicy.getCautionMoneyPercentValue();
            anchorOweDays = mEntCreditBusinessPolicy.getAccountPeriodValue();
        } else if (TextUtils.equals(mActionCode, "OMS_ORDER_1001")) {
            if (mOrder != null && mOrder.getOrderInfo() != null) {
                anchorBalanceType = mOrder.getOrderInfo().getOldBalanceType();
                anchorBondRatio = mOrder.getOrderInfo().getOldCautionMoneyPercentValue() == null ? null : String.valueOf(mOrder.getOrderInfo().getOldCautionMoneyPercentValue());
                anchorOweDays = mOrder.getOrderInfo().getOldAccountPeriodValue() == null ? null : String.valueOf(mOrder.getOrderInfo().getOldAccountPeriodValue());
            }
        }

        // Events without a name or a type are ignored, and the type must be an integer string for
        // parseInt.
        if (event == null || TextUtils.isEmpty(event.name) || TextUtils.isEmpty(event.type))
            return;
        switch (Integer.parseInt(event.type)) {
            case 1:
                // A new customer invalidates the policy, contact, project, enterprise and address
                // before the credit lookup reruns.
                setBizPolicy(null);
                mItemCustomerName.setText(event.name);
                mItemCustomerName.setTag(event.code);
                mItemContactName.setText("");
                mItemContactName.setTag(null);
                mItemProjectName.setText("");
                mItemProjectName.setTag(null);

                mItemEnterpriseName.setText("");
                mItemEnterpriseName.setTag(null);
                // The enterprise object is kept but blanked, so validate writes empty strings and
                // the lookup sends an empty code.
                if(enterprise!=null){
                    enterprise.setEnterpriseName("");
                    enterprise.setEnterpriseCode("");
                }else{
                    enterprise=new Enterprise();
                }
                mItemJobAddress.setText("");
                getCustomerContactAuth();// 获取客户信用情况

                break;
            case 2:
                mItemContactName.setText(event.name);
                mItemContactName.setTag(event.code);
                // A new contact reruns the lookup, which can also start it when the customer text
                // is empty.
                getCustomerContactAuth();
                break;
            case 4:
                mItemJobType.setText(event.name);
                mItemJobType.setTag(event.code);
                break;
            case 7:
                // setBalanceTypeView resets the colors first, then setRightTextColor turns the row
                // red if it differs from the baseline; a match hides the reason box. Bond ratio
                // and owe days are cleared because they belong to the previous type.
                setBalanceTypeView(event.code);
                setRightTextColor(anchorBalanceType, event.code, mItemBalanceType);

                if (Util.isEqualValue(anchorBalanceType, event.code)) {
                    layoutBizPolicyLog.setVisibility(View.GONE);
                }
                mItemOweDays.setText("");
                mItemOweDays.setTag(null);
                mItemBondRatio.setText("");
                mItemBondRatio.setTag(null);
                break;
            case 8:
                mItemStore.setText(event.name);
                mItemStore.setTag(event.code);
                break;
            case 25:
                mItemBondRatio.setText(event.name);
                mItemBondRatio.setTag(event.code);
                // A new ratio recomputes the prepay bond from the current prepay rent.
                autoCalculatePrepayBond();
                // If the balance type itself differs from the baseline, the ratio row is marked by
                // that difference. Otherwise the ratio code is normalized, for example "30"
                // becomes "30.0", compared with the baseline ratio, and a match hides the reason
                // box.
                if (!Util.isEqualValue(anchorBalanceType, StringUtils.toString(mItemBalanceType.getTag()))) {
                    setRightTextColor(anchorBalanceType, StringUtils.toString(mItemBalanceType.getTag()), mItemBondRatio);
                } else {
                    setRightTextColor(anchorBondRatio, String.valueOf(Double.valueOf(event.code)), mItemBondRatio);
                    if (Util.isEqualValue(anchorBondRatio, String.valueOf(Double.valueOf(event.code)))) {
                        layoutBizPolicyLog.setVisibility(View.GONE);
                    }

                }
                break;
            case 30:
                mItemOweDays.setText(event.name);
                mItemOweDays.setTag(event.code);
                // Same rule as the ratio, but the owe-days code is compared as it stands, without
                // numeric normalization.
                if (!Util.isEqualValue(anchorBalanceType, StringUtils.toString(mItemBalanceType.getTag()))) {
                    setRightTextColor(anchorBalanceType, StringUtils.toString(mItemBalanceType.getTag()), mItemOweDays);
                } else {
                    setRightTextColor(anchorOweDays, event.code, mItemOweDays);
                    if (Util.isEqualValue(anchorOweDays, event.code)) {
                        layoutBizPolicyLog.setVisibility(View.GONE);
                    }
                }
                break;
            case 34:
                mItemTransport.setText(event.name);
                mItemTransport.setTag(event.code);
                // Stored on OrderInfo too, because validate and setBalanceTypeView read the flag
                // from there.
                mOrder.getOrderInfo().setIsTransport(event.code);
                if (TextUtils.equals(event.code, "1")) {
                    mFreightLayout.setVisibility(View.VISIBLE);
                    mItemPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    mFreightLayout.setVisibility(View.GONE);
                    mItemPrepayFreight.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Subscribe
    public void onProvinceSelected(Province province) {

    }

    @Subscribe
    public void onFreightPrice(PoiItem poiItem) {

    }

    /**
     * Asks the server for distance and freight at the current coordinates. On success, it fills
     * the distance, the estimate, the freight baseline and the address title. On failure, it shows
     * the response message or, if that is empty, the nested message.
     */
    private void calPrise(final String title) {
        mOrderModel.calcFreightPrice(mOrder, String.valueOf(lon), String.valueOf(lat))
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if (jsonCallback != null) {
                            if (jsonCallback.isSuccess()) {
                                Object data = jsonCallback.getData();
                                if (data instanceof Map) {
                                    // The map's values are read through StringUtils.toString, so a
                                    // missing key still gives a string.
                                    Map<String, String> map = (Map<String, String>) data;
                                    String totalMileage = StringUtils.toString(map.get("totalMileage"));
                                    String estFreightPrice = StringUtils.toString(map.get("estFreightPrice"));
                                    mItemKiloMetre.setText(totalMileage);
                                    mItemEstimatePrice.setText(estFreightPrice);
                                    // Becomes the baseline that validate compares the entered
                                    // freight against.
                                    mFreightAuto = Double.valueOf(estFreightPrice);
                                    mItemJobAddress.setText(title);
                                }
                            } else {
                                String msg = jsonCallback.getMessage();
                                BaseJsonCallback bsc = jsonCallback.getMsg();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = bsc.getMessage();
                                }
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtil.show(OrderModifyActivity.this, msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(OrderModifyActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe
    public void onCitySelected(City city) {

    }

    @Subscribe
    public void onProjectSelected(Project project) {
        if (project != null) {
            mItemProjectName.setText(project.getProjectName());
            mItemProjectName.setTag(project.getProjectCode());
            mItemJobAddress.setText(project.getAddress());
            province = project.getProvince().toString();
            city = project.getCity().toString();
            area = project.getArea().toString();
            lat = Double.parseDouble(project.getLatitude());
            lon = Double.parseDouble(project.getLongitude());
        }
    }


    @Subscribe
    public void onRefreshChange(OrderRefreshEvent orderRefreshEvent) {
        // A successful refresh event closes this screen.
        if (orderRefreshEvent.success) {
            finish();
        }
    }


    private void getImageUrls() {
        // Returns early when there is no file id to look up.
        if (mOrder == null || mOrder.getOrderInfo() == null || TextUtils.isEmpty(mOrder.getOrderInfo().getFileid())) {
            return;
        }
        String fileId = mOrder.getOrderInfo().getFileid();
        // Loads the pictures already stored under the order's file id and appends them with their
        // id as the name, so a later delete knows to ask the server.
        mUploadModel.getService()
                .getUrl(fileId)
                .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<ImageUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ImageUrl> it) {
                        if (it == null || it.size() == 0)
                            return;
                        for (ImageUrl item : it) {
                            ImageItem imgItem = new ImageItem();
                            imgItem.path = item.getPath();
                            imgItem.name = item.getId();
                            mImageItemList.add(imgItem);
                        }
                        // The list is changed in place, so a plain notify refreshes the grid.
                        mPicGridAdapter.notifyDataSetChanged();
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

    /**
     * 获取信用认证情况并监听信用认证状态
     */
    private void getCustomerContactAuth() { // 获取客户联系人信用状态
        // Skipped when both the customer text and the contact tag are empty. The request sends the
        // customer tag and the enterprise code, or an empty string, and every response goes
        // through onGotCustomerContactAuth.
        String customerName = mItemCustomerName.getText();
        String contactCode  = (String) mItemContactName.getTag();
        if (TextUtils.isEmpty(customerName) && TextUtils.isEmpty(contactCode)) // 如果没有填写客户
            return;
        // Raised before the request so onViewTouched drops taps until a result or error arrives.
        mIsFetchingAuthStatus = true;
        mOrderModel.getService()
                .getCustContactVerifyMsg(mItemCustomerName.getTag().toString(),enterprise!=null?enterprise.getEnterpriseCode():"")
                .map(RxUtil.<CreditEntUser>transformerJsonErrCode())
                .compose(OrderModifyActivity.this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<CreditEntUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CreditEntUser creditEntUser) {
                        onGotCustomerContactAuth(creditEntUser);
                        mIsFetchingAuthStatus = false;
                        mIsFetchingAuthStatusFirst = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(OrderModifyActivity.this, e.getMessage());
                        mIsFetchingAuthStatus = false;
                        mIsFetchingAuthStatusFirst = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 获取信用认证情况
    private void onGotCustomerContactAuth(CreditEntUser creditEntUser) {
        // Picks the policy to apply. A verified user always gets the verified icon. In
        // OMS_ORDER_1004 mode, a verified user gets the user policy; otherwise the auth prompt
        // appears and no policy is applied. Other non-null codes except OMS_ORDER_1001 change
        // nothing more. For a null code or OMS_ORDER_1001, an authenticated enterprise wins, then
        // a verified user, and otherwise the prompt is shown.
        CreditBusinessPolicy entCreditBusinessPolicy  = creditEntUser.getEntCreditBusinessPolicy();
        CreditBusinessPolicy userCreditBusinessPolicy = creditEntUser.getUserCreditBusinessPolicy();

        if (TextUtils.equals(creditEntUser.getUserAuthStatus(), "1")) { // 客户名称显示实名制图标
            mItemCustomerName.setIvRightVisible(View.VISIBLE);
            mItemCustomerName.setTypeView(ItemLayout.TYPE_SELECT);
        } else {
            mItemCustomerName.setIvRightVisible(View.GONE);
        }

        if (mActionCode != null && !TextUtils.equals(mActionCode, "OMS_ORDER_1001")) {
            if (TextUtils.equals(mActionCode, "OMS_ORDER_1004")) { // 订单修改
                if (TextUtils.equals(creditEntUser.getUserAuthStatus(), "1")) { // 客户已认证
                    // Locks typing only on the first response, so later lookups in the same
                    // session leave the field as it is.
                    if (mIsFetchingAuthStatusFirst) {
                        mItemCustomerName.getEtRight().setEnabled(false);
                    }
                    setBizPolicy(userCreditBusinessPolicy);
                } else { // 客户未认证
                    mAuthType  = 1;
                    // Saved for mPositiveClick before the prompt opens.
                    mCustomerContactCode = mItemCustomerName.getTag().toString();
                    showAlertDialog("客户信用情况尚未核实，请先完成客户实名认证！", "去认证", mPositiveClick);
                    setBizPolicy(null);
                }
            }
        } else if (TextUtils.equals(creditEntUser.getEntAuthStatus(), "1")) { // 企业已认证
            setBizPolicy(entCreditBusinessPolicy);
        } else if (TextUtils.equals(creditEntUser.getUserAuthStatus(), "1")) { // 联系人已认证
            setBizPolicy(userCreditBusinessPolicy);
        } else if (TextUtils.equals(creditEntUser.getUserAuthStatus(), "1")) {
            setBizPolicy(userCreditBusinessPolicy);
        } else { // 客户未认证
            mAuthType  = 1;
            mCustomerContactCode = mItemCustomerName.getTag().toString();
            showAlertDialog("客户信用情况尚未核实，请先完成客户实名认证！", "去认证", mPositiveClick);
            setBizPolicy(null);
        }
    }

    /**
     * Generic two-button prompt whose cancel button only dismisses it.
     */
    private void showAlertDialog(String message, String positiveText, DialogInterface.OnClickListener onPositiveClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositiveClickListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows a picture in a reusable dialog that closes from its close icon or by cancelling.
     */
    private void showImageDialog(String picUrl) {

        if (mDialog == null) { // 显示保证金、账期比例图片
            mDialog = new AlertDialog.Builder(this).create();
            View view = getLayoutInflater().inflate(R.layout.layout_image_dialog, null);
            mIvDialogImage = (ImageView) view.findViewById(R.id.iv_dialog);
            mDialog.setView(view);
            mDialog.setCancelable(true);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
        }

        // The dialog appears only after the picture has loaded, so a failed load shows nothing.
        Glide.with(this).load(picUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mIvDialogImage.setImageDrawable(resource);
                mDialog.show();
                // Set after show() so the window size applies.
                mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * Fetches the policy picture URL with argument "1" and opens it in showImageDialog; errors
     * show a toast.
     */
    private void getDialogImageUrl(){
        mOrderModel.getService()
                .getCreditBusinessPolicyPicUrl("1")
                .map(RxUtil.<String>transformerJsonErrCode())
                .compose(OrderModifyActivity.this.bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        showImageDialog(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(OrderModifyActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores the policy as the new baseline and fills the credit, owe-days, ratio and balance-type
     * rows from it. Text takes the label fields and tags take the value fields. A null policy
     * shows unrated and hides the settlement sections.
     */
    private void setBizPolicy(CreditBusinessPolicy bizPolicy) {
        mEntCreditBusinessPolicy = bizPolicy;

        if (bizPolicy == null) {
            mItemCustomerCreditLevel.setText("未评级");
            mItemCustomerCreditLevel.setTag(null);
            mItemOweDays.setText("");
            mItemOweDays.setTag(null);
            mItemBondRatio.setText("");
            mItemBondRatio.setTag(null);
            setBalanceTypeView(null);
        } else {
            mItemCustomerCreditLevel.setText(bizPolicy.getCreditLevel());
            mItemCustomerCreditLevel.setTag(bizPolicy.getCreditScore());
            mItemOweDays.setText(bizPolicy.getAccountPeriod());
            mItemOweDays.setTag(bizPolicy.getAccountPeriodValue());
            mItemBondRatio.setText(bizPolicy.getCautionMoneyPercent());
            mItemBondRatio.setTag(bizPolicy.getCautionMoneyPercentValue());
            setBalanceTypeView(bizPolicy.getPaymentMethodValue());

            // Credit level "E" triggers a warning dialog with an empty positive label.
            if (TextUtils.equals(bizPolicy.getCreditLevel(), "E")) {
                showAlertDialog("企业风险非常高，请慎重！", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Sets which settlement rows are visible for a balance type and writes its label and tag. Null
     * hides everything and clears the row. "1" shows bond ratio and prepay; "3" shows owe days.
     * Any other value leaves visibility and text untouched. All three rows are always reset to
     * gray, so callers mark red afterwards.
     */
    private void setBalanceTypeView(@Nullable String balanceType) {
        if (balanceType == null) {
            mItemOweDays.setVisibility(View.GONE);
            mItemBondRatio.setVisibility(View.GONE);
            llPrepayFee.setVisibility(View.GONE);
            layoutBizPolicyLog.setVisibility(View.GONE);
            mItemBalanceType.setText("");
            mItemBalanceType.setTag(null);
        } else if ("1".equals(balanceType)) {
            mItemOweDays.setVisibility(View.GONE);
            mItemBondRatio.setVisibility(View.VISIBLE);
            llPrepayFee.setVisibility(View.VISIBLE);
            // Reads OrderInfo without a null check and relies on initView leaving one in place.
            if (!TextUtils.equals(mOrder.getOrderInfo().getIsTransport(), "1"))
                mItemPrepayFreight.setVisibility(View.GONE);
            mItemBalanceType.setText(getString(R.string.pre_pay));
            mItemBalanceType.setTag(balanceType);
        } else if ("3".equals(balanceType)) {
            mItemOweDays.setVisibility(View.VISIBLE);
            mItemBondRatio.setVisibility(View.GONE);
            llPrepayFee.setVisibility(View.GONE);
            mItemBalanceType.setText(getString(R.string.post_pay));
            mItemBalanceType.setTag(balanceType);
        }

        mItemBalanceType.setTvRightTextColor(getResources().getColor(R.color.text_color_deep_gray));
        mItemOweDays.setTvRightTextColor(getResources().getColor(R.color.text_color_deep_gray));
        mItemBondRatio.setTvRightTextColor(getResources().getColor(R.color.text_color_deep_gray));
    }

    /**
     * Fills the prepay bond only when the ratio tag converts to a number and prepay rent is not
     * empty; the result is passed through as a double string.
     */
    private void autoCalculatePrepayBond() {
        Double bondRatio = StringUtils.toDouble(mItemBondRatio.getTag()); // 保证金比例
        if (bondRatio != null) {
            String prepayRentString = mItemPrepayRent.getText();
            if (!TextUtils.isEmpty(prepayRentString)) {
                double prepayRent   = Double.valueOf(prepayRentString);  // 预付租金
                double prepayBond   = Util.calculatePrepayBond(prepayRent, bondRatio);
                mItemPrepayBond.setText(String.valueOf(prepayBond));
            }
        }
    }

    /**
     * Marks a row red and reveals the reason box when old and new values differ. With no rating,
     * which setBizPolicy(null) shows as "未评级", differences stay gray and the box is not revealed.
     * Equal values are always gray.
     */
    private void setRightTextColor(String oldData, String newData, ItemLayout itemLayout) {
        if (!Util.isEqualValue(oldData, newData)) {
            if (!"未评级".equals(mItemCustomerCreditLevel.getText())) {
                itemLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_red));
                layoutBizPolicyLog.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_deep_gray));
            }
        } else {
            itemLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_deep_gray));
        }

    }

    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        if ("/activity/order_modify".equals(event.tag))
            finish();
    }
}
