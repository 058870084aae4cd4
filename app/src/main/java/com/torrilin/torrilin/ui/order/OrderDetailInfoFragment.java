/*
 * Shows one order's details for reading: the Order given to getInstance is rendered in initData
 * into bound rows, and which rows are visible depends on the order source, the transport flag and
 * the balance type. Two network calls go through injected models. Each is mapped by RxUtil, bound
 * to the fragment lifecycle and run on RxUtil's schedulers. One turns the order's file id into
 * image paths for a three-column photo grid. The other fetches a picture that a reusable dialog
 * shows when the credit level row is tapped. Views are bound in onCreateView and unbound in
 * onDestroyView, so the view fields can only be used between those two calls.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.map.MapSelectActivity;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPictureAdapter;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderInfo;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.Util;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderDetailInfoFragment extends LazyFragment {

    @BindView(R.id.contact_phone_divider)
    View mContactPhoneDivider;
    @BindView(R.id.contact_name)
    ItemLayout mContactNameLayout;
    @BindView(R.id.contact_phone)
    ItemLayout mContactPhoneLayout;
    @BindView(R.id.customer_name)
    ItemLayout mCustomerNameLayout;
    @BindView(R.id.et_client_request)
    TextView mEtClientRequest;
    @BindView(R.id.work_type)
    ItemLayout mWorkTypeLayout;
    @BindView(R.id.province)
    ItemLayout mProvinceLayout;
    @BindView(R.id.city)
    ItemLayout mCityLayout;
    @BindView(R.id.address)
    ItemLayout mAddressLayout;
    @BindView(R.id.send_address)
    ItemLayout mSendAddressLayout;
    @BindView(R.id.kilometre)
    ItemLayout mKilometreLayout;
    @BindView(R.id.item_offer_traffic)
    ItemLayout mItemOfferTraffic;
    @BindView(R.id.logistics_freight)
    ItemLayout mLogisticsLayout;
    @BindView(R.id.iv_approve_status)
    ImageView mIvStatus;
    @BindView(R.id.layout_bond_ratio)
    ItemLayout mBondRatioLayout;
    @BindView(R.id.layout_owe_days)
    ItemLayout mOweDaysLayout;
    @BindView(R.id.estimate_price)
    ItemLayout mEstimatePriceLayout;
    @BindView(R.id.layout_prepay_rent)
    ItemLayout mPrepayRent;
    @BindView(R.id.layout_prepay_bond)
    ItemLayout mPrepayBond;
    @BindView(R.id.layout_prepay_freight)
    ItemLayout mPrepayFreight;
    @BindView(R.id.estimate_date)
    ItemLayout mEstimateDateLayout;
    @BindView(R.id.remarks)
    TextView mRemarksLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewPhoto;
    @BindView(R.id.layout_customer_credit_level)
    ItemLayout mCustomerCreditLevelLayout;
    @BindView(R.id.layout_client_request)
    LinearLayout mLayoutClientRequest;

    /**
     * Set only by getInstance, never through fragment arguments; while it is null, initData binds
     * nothing and the address row gets no click listener.
     */
    Order mOrder;
    @Inject
    UploadModel mUploadModel;
    @Inject
    OrderModel mOrderModel;
    @BindView(R.id.layout_biz_policy_log)
    RemarkLayout mBizPolicyLogLayout;
    @BindView(R.id.layout_balance_type)
    ItemLayout mBalanceTypeLayout;
    @BindView(R.id.ll_prepay_fee)
    LinearLayout mBalanceTypePrepayLayout;
    /**
     * ButterKnife的自解绑对象
     */
    Unbinder unbinder;
    /**
     * Captured in onAttach and used as the context for phone navigation from the contact phone
     * row.
     */
    private Context mContext;
    /**
     * Created on the first showImageDialog call and reused after that, together with
     * mIvDialogImage, so later taps only swap the image.
     */
    private AlertDialog mDialog;
    private ImageView mIvDialogImage;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Fills mUploadModel and mOrderModel through the API component; both network requests in this
     * fragment depend on these two fields.
     */
    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Stores the order directly on the new instance; the caller must pass a non-null order, or
     * initData leaves every row unfilled.
     */
    public static Fragment getInstance(@NonNull Order order) {
        OrderDetailInfoFragment orderDetailInfoFragment = new OrderDetailInfoFragment();
        orderDetailInfoFragment.mOrder = order;
        return orderDetailInfoFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_info;
    }

    /**
     * Order-level rows are bound first, then order info; the address row is made non-selectable so
     * that a tap reaches the click listener that opens the map.
     */
    @Override
    protected void initData() {
        if (mOrder != null) {
            initOrderData(mOrder);
            initOrderInfoData(mOrder.getOrderInfo());
            mAddressLayout.setTextIsSelectable(false);
            mAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lat and lon are read from the order info at tap time; Double.parseDouble
                    // throws NumberFormatException for non-numeric text and NullPointerException
                    // for null, and MapSelectActivity receives them under these extra keys.
                    Intent intent = new Intent(getActivity(), MapSelectActivity.class);
                    intent.putExtra("lat", Double.parseDouble(mOrder.getOrderInfo().getLat()));
                    intent.putExtra("lng",
                            Double.parseDouble(mOrder.getOrderInfo().getLon()));
                    intent.putExtra("address", mOrder.getOrderInfo().getJobAddress());
                    intent.putExtra("isShowDetail", true);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills the contact, creator and status badge rows. For source 1 only, the contact phone row
     * and divider and the client request block are shown, and tapping the phone text dials that
     * number through navigator.
     */
    private void initOrderData(final Order order) {

        if (order != null) {
            mContactNameLayout.setText(order.getContactName() == null ? "" : order.getContactName());
            //source: 1.app 下单,需要客户提供联系人手机号和客户需求
            if (order.getSource() != null && 1 == order.getSource()) {
                mContactPhoneDivider.setVisibility(View.VISIBLE);
                mContactPhoneLayout.setVisibility(View.VISIBLE);
                mContactPhoneLayout.setText(order.getContactPhone());
                mContactPhoneLayout.getTvRight().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigator.navigateToPhone(mContext, order.getContactPhone());
                    }
                });
                mEtClientRequest.setVisibility(View.VISIBLE);
                mLayoutClientRequest.setVisibility(View.VISIBLE);
            } else {
                // For any source other than 1, including null, only the client request views are
                // hidden here; the phone row keeps the visibility the layout gives it.
                mEtClientRequest.setVisibility(View.GONE);
                mLayoutClientRequest.setVisibility(View.GONE);
            }

            mCustomerNameLayout.setText(order.getCreateName() == null ? "" : order.getCreateName());

            // The badge needs both status and approval status to be non-null. Status 10 picks an
            // approval badge, status 90 shows the cancel badge, and any other status leaves the
            // badge's visibility unchanged.
            if (mOrder.getStatus() != null && mOrder.getApprovalStatus() !=null ) {
                if (mOrder.getStatus() == 10) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    switch (mOrder.getApprovalStatus()) {
                        case 2:
                            mIvStatus.setImageResource(R.mipmap.img_checking);//审核中图片
                            break;
                        case 4:
                            mIvStatus.setImageResource(R.mipmap.img_check_refuse);//审核拒绝图片
                            break;
                        case 6:
                            mIvStatus.setImageResource(R.mipmap.img_ych);//审核已通过
                            break;
                        // Approval values other than 2, 4 and 6 fall back to the in-review image;
                        // for example, status 10 with approval 3 shows img_checking.
                        default:
                            mIvStatus.setImageResource(R.mipmap.img_checking);
                            break;
                    }
                } else if (mOrder.getStatus() == 90) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.mipmap.img_cancel);
                }
            }
        }
    }

    /**
     * Binds nothing unless the order info exists and has a non-empty order code. Most text rows
     * follow one rule: a null or empty value calls setTextEmpty, otherwise the value is shown.
     * Numeric values are first turned into strings, with null becoming "".
     */
    private void initOrderInfoData(OrderInfo orderInfo) {

        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderCode())) {
            mEtClientRequest.setText(orderInfo.getCustomerRequire());

            //是否需要调物流 0-不需要 1-需要
            if (!TextUtils.isEmpty(orderInfo.getIsTransport())) {
                // A flag of "0" hides the freight, estimate price and prepaid freight rows. Any
                // other non-empty value shows estimate price and prepaid freight but leaves the
                // freight row's visibility unchanged. An empty or null flag hides all three.
                if ("0".equals(orderInfo.getIsTransport())) {
                    mItemOfferTraffic.setText("不需要");
                    mLogisticsLayout.setVisibility(View.GONE);
                    mEstimatePriceLayout.setVisibility(View.GONE);
                    mPrepayFreight.setVisibility(View.GONE);

                } else {
                    mItemOfferTraffic.setText("需要");
                    mEstimatePriceLayout.setVisibility(View.VISIBLE);
                    mPrepayFreight.setVisibility(View.VISIBLE);

                }
            } else {
                mLogisticsLayout.setVisibility(View.GONE);
                mEstimatePriceLayout.setVisibility(View.GONE);
                mPrepayFreight.setVisibility(View.GONE);
            }

            String tempString = orderInfo.getJobTypeName();
            if (TextUtils.isEmpty(tempString)) {
                mWorkTypeLayout.setTextEmpty();
            } else {
                mWorkTypeLayout.setText(tempString);
            }

            tempString = orderInfo.getProvinceName();
            if (TextUtils.isEmpty(tempString)) {
                mProvinceLayout.setTextEmpty();
            } else {
                mProvinceLayout.setText(tempString);
            }

            tempString = orderInfo.getCityName();
            if (TextUtils.isEmpty(tempString)) {
                mCityLayout.setTextEmpty();
            } else {
                mCityLayout.setText(tempString);
            }

            tempString = orderInfo.getJobAddress();
            if (TextUtils.isEmpty(tempString)) {
                mAddressLayout.setTextEmpty();
            } else {
                mAddressLayout.setText(tempString);
            }

            tempString = orderInfo.getDeparturePlace();
            if (TextUtils.isEmpty(tempString)) {
                mSendAddressLayout.setTextEmpty();
            } else {
                mSendAddressLayout.setText(tempString);
            }

            tempString = orderInfo.getKilometre();
            if (TextUtils.isEmpty(tempString)) {
                mKilometreLayout.setTextEmpty();
            } else {
                mKilometreLayout.setText(tempString);
            }

            // A null freight becomes "" so it takes the setTextEmpty path instead of showing the
            // text null.
            tempString = orderInfo.getLogisticsFreight() == null ? "" : orderInfo.getLogisticsFreight()
                    .toString();
            if (TextUtils.isEmpty(tempString)) {
                mLogisticsLayout.setTextEmpty();
            } else {
                mLogisticsLayout.setText(tempString);
            }

            // An empty credit level shows 未评级. Tapping the row fetches and shows the credit
            // picture dialog whatever the level is.
            mCustomerCreditLevelLayout.setText(TextUtils.isEmpty(orderInfo.getCreditLevel()) ? "未评级" : orderInfo.getCreditLevel());
            mCustomerCreditLevelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   getDialogImageUrl();
                }
            });

            // The style and labels of the three prepay rows are set here, before the balance type
            // branch below decides whether the prepay group is visible at all.
            mPrepayRent.setTypeView(ItemLayout.TYPE_VIEW);
            mPrepayFreight.setTypeView(ItemLayout.TYPE_VIEW);
            mPrepayBond.setTvBottomVisible(View.GONE);

            mPrepayRent.setLeftText("预付租金(元)");
            mPrepayBond.setLeftText("预付保证金(元)");
            mPrepayFreight.setLeftText("预付运费(元)");
            //显示过账策略  当前的结算方式与原始的结算方式是否一致 不一致说明产生过变更,需要在历史变更记录里面增加记录 并变更文字颜色
            if (orderInfo.getOldBalanceType() != null && !Util.isEqualValue(orderInfo.getBalanceType(),orderInfo.getOldBalanceType())  ) {
                // Reached only when an old balance type exists and Util.isEqualValue finds it
                // differs from the current one; the current value turns red and the change log
                // shows the business policy change reason.
                mBalanceTypeLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_red));
                mBizPolicyLogLayout.setVisibility(View.VISIBLE);
                mBizPolicyLogLayout.setText(orderInfo.getBusinessPolicyChangeReason());
            }
            // Always shows the current balance type name, whether or not a change was detected
            // above.
            mBalanceTypeLayout.setText(orderInfo.getBalanceTypeName());


            // Balance type "1" shows the bond ratio and the prepay group and hides owe days. "3"
            // shows owe days only. Any other value, including null, hides all three.
            if ("1".equals(orderInfo.getBalanceType())) {//预付租金
                mOweDaysLayout.setVisibility(View.GONE);
                mBondRatioLayout.setVisibility(View.VISIBLE);
                mBalanceTypePrepayLayout.setVisibility(View.VISIBLE);

                //押金比例
                mBondRatioLayout.setText(orderInfo.getCautionMoneyPercent());
                //总预付租金
                tempString = orderInfo.getPrepayRent() == null ? "" : orderInfo.getPrepayRent().toString();
                // Prepay rent, bond and freight each follow the null-or-empty rule; a null amount
                // becomes "" and shows as empty.
                if (TextUtils.isEmpty(tempString)) {
                    mPrepayRent.setTextEmpty();
                } else {
                    mPrepayRent.setText(tempString);
                }
                //总预付保证金
                tempString = orderInfo.getPrepayBond() == null ? "" : orderInfo.getPrepayBond().toString();
                if (TextUtils.isEmpty(tempString)) {
                    mPrepayBond.setTextEmpty();
                } else {
                    mPrepayBond.setText(tempString);
                }
                //总预付运费
                tempString = orderInfo.getPrepayFreight() == null ? "" : orderInfo.getPrepayFreight().toString();
                if (TextUtils.isEmpty(tempString)) {
                    mPrepayFreight.setTextEmpty();
                } else {
                    mPrepayFreight.setText(tempString);
                }

                // Prepaid freight stays visible only when the transport flag is exactly "1". For
                // example, a flag of "2" shows it in the transport branch above but hides it here.
                // The flag is read through mOrder, the same order that initData passed in.
                if (!TextUtils.equals(mOrder.getOrderInfo().getIsTransport(), "1")) {//1-需要
                    mPrepayFreight.setVisibility(View.GONE);
                }

                //押金比例 与原始押金比例 不同 改变字体颜色
                if (orderInfo.getOldCautionMoneyPercent() !=null  && !Util.isEqualValue(orderInfo.getOldCautionMoneyPercent(),orderInfo.getCautionMoneyPercent())){
                    // Applies the same change rule to the bond ratio. The log text is overwritten
                    // with the same reason, so several detected changes still show one reason.
                    mBondRatioLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_red));
                    mBizPolicyLogLayout.setVisibility(View.VISIBLE);
                    mBizPolicyLogLayout.setText(orderInfo.getBusinessPolicyChangeReason());
                }

            } else if (TextUtils.equals("3", orderInfo.getBalanceType())) {//账期
                // Account period branch: the prepay group and bond ratio are hidden. If an old
                // period exists and differs, the days row turns red and the change log is shown,
                // as for the other fields.
                mOweDaysLayout.setVisibility(View.VISIBLE);
                mBondRatioLayout.setVisibility(View.GONE);
                mBalanceTypePrepayLayout.setVisibility(View.GONE);
                //账期天数
                mOweDaysLayout.setText(orderInfo.getAccountPeriod());

                if (orderInfo.getOldAccountPeriod() !=null  && !Util.isEqualValue(orderInfo.getOldAccountPeriod(),orderInfo.getAccountPeriod())){
                    mOweDaysLayout.setTvRightTextColor(getResources().getColor(R.color.text_color_red));
                    mBizPolicyLogLayout.setVisibility(View.VISIBLE);
                    mBizPolicyLogLayout.setText(orderInfo.getBusinessPolicyChangeReason());
                }

            } else {//无
                // No matching balance type: none of the policy detail rows are shown, and only the
                // balance type name row remains.
                mOweDaysLayout.setVisibility(View.GONE);
                mBondRatioLayout.setVisibility(View.GONE);
                mBalanceTypePrepayLayout.setVisibility(View.GONE);
            }

            // The estimate price follows the null-or-empty rule; its visibility was already
            // decided by the transport flag.
            tempString = orderInfo.getEstimatePrice() == null ? "" : orderInfo.getEstimatePrice()
                    .toString();
            if (TextUtils.isEmpty(tempString)) {
                mEstimatePriceLayout.setTextEmpty();
            } else {
                mEstimatePriceLayout.setText(tempString);
            }

            // Shows an empty date as setTextEmpty and any other date as its text.
            tempString = orderInfo.getEstimateDate();

            mEstimateDateLayout.setText(tempString == null ? "" : tempString);
            if (TextUtils.isEmpty(tempString)) {
                mEstimateDateLayout.setTextEmpty();
            } else {
                mEstimateDateLayout.setText(tempString);
            }

            // Remarks are set only when non-empty, so an empty value leaves whatever text the
            // layout starts with.
            tempString = orderInfo.getRemarks();
            if (!TextUtils.isEmpty(tempString)) {
                mRemarksLayout.setText(tempString);
            }
             // The file id drives the photo grid. A null or empty id skips the request, and the
             // grid keeps the visibility the layout gives it.
             tempString = orderInfo.getFileid();
            getImageUrls(tempString);

        }

    }   @Override
    protected void lazyLoad() {

    }


    /**
     * Requests the image records for the file id. The response is unwrapped by RxUtil's JSON
     * transformer, tied to the fragment lifecycle through bindToLifecycle, and run on RxUtil's
     * schedulers.
     */
    private void getImageUrls(String url) {
        if (!TextUtils.isEmpty(url)) {

            mUploadModel.getService()
                    .getUrl(url)
                    .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                    .compose(this.<List<ImageUrl>>bindToLifecycle())
                    .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ImageUrl> item) {
                            // Each record adds its path in response order. A null or empty list
                            // leaves the grid untouched.
                            if (item != null && item.size() != 0) {
                                List<String> list = new ArrayList<>();
                                for (ImageUrl imgUrl : item) {
                                    list.add(imgUrl.getPath());
                                }
                                initGridView(list);
                            }
                        }

                        // Failures are only printed to the log; the user sees no message and the
                        // grid stays as it was.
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
     * Shows the paths in a three-column grid with 1dp spacing. It returns early on a null or empty
     * list, so the grid is made visible only when there is at least one image.
     */
    private void initGridView(final List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mRecyclerViewPhoto.setVisibility(View.VISIBLE);
        OrderDetailSignPictureAdapter adapter = new OrderDetailSignPictureAdapter(list);
        // The host activity must be an OrderDetailActivity, or this cast throws
        // ClassCastException.
        adapter.setContext((OrderDetailActivity) getActivity());
        mRecyclerViewPhoto.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerViewPhoto.setHasFixedSize(true);
        // Adds a new spacing decoration on every call; each call also replaces the adapter and
        // layout manager.
        mRecyclerViewPhoto.addItemDecoration(
                new GridSpacingItemDecoration(3, DensityUtils.dpToPixel(getContext(), 1.0F), false));
        mRecyclerViewPhoto.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                    int position) {
                // Copies the paths into a new ArrayList and opens the photo viewer at the tapped
                // position within that full list.
                ArrayList<String> urls = new ArrayList<>(list);
                navigator.navigateToPhotoView(position, urls);
            }

        });
    }

    private void callPhone(String phone) {
        navigator.navigateToPhone(mContext, phone);
    }

    /**
     * Binds the ButterKnife fields to the view the base class inflates, and keeps the unbinder so
     * onDestroyView can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields are cleared, so nothing may touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////

    private void getDialogImageUrl() {
        // Fetches the picture URL with the fixed argument "1". The response goes through RxUtil's
        // error-code mapping, and any failure shows its message in a toast.
        mOrderModel.getService()
                .getCreditBusinessPolicyPicUrl("1")
                .map(RxUtil.transformerJsonErrCode())
                .compose(this.<String>bindToLifecycle())
                .compose(RxUtil.<String>applySchedulers())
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
                        ToastUtil.show(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds the dialog once, then loads the picture with Glide. The dialog is shown only when the
     * image is ready, so a failed load shows nothing.
     */
    private void showImageDialog(String picUrl) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(getActivity()).create();
            View contentView = getLayoutInflater().inflate(R.layout.layout_image_dialog, null);
            mIvDialogImage = (ImageView) contentView.findViewById(R.id.iv_dialog);
            mDialog.setView(contentView);
            mDialog.setCancelable(true);
            // The close icon dismisses the shared dialog without clearing it, so the next call
            // reuses the same view and image holder.
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
        }
        Glide.with(getActivity()).load(picUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition) {
                mIvDialogImage.setImageDrawable(resource);
                mDialog.show();
                // The window size is set after show() so it applies to the window that is now
                // showing, letting the dialog wrap the image.
                mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });


    }

    /**
     * Gives callers the contact name row. It is null before onCreateView binds it and after
     * onDestroyView unbinds it.
     */
    public ItemLayout getContactNameLayout(){
        return mContactNameLayout;
    }
}
