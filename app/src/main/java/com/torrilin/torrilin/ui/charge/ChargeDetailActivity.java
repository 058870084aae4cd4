/*
 * Shows the details of one charge, identified by a code passed in the intent, and adds action
 * buttons that a separate service returns. initData reads the intent extras and starts two
 * independent requests. In the first, requestData loads the detail, and onSuccessData fills the
 * fields, fetches image paths through getImageUrls and fills the review and amount sections. In
 * the second, getButtons loads button descriptions and addButtons inflates a bottom bar from them.
 * mChargeCode feeds every request and navigation, and mChargeDetail is what the non-review buttons
 * forward to ChargeAddActivity.
 */
package com.torrilin.torrilin.ui.charge;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.charge.ChargeDetailAmountAdapter;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPictureAdapter;
import com.torrilin.torrilin.api.ChargeApi;
import com.torrilin.torrilin.api.UploadApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.operator.ButtonOperator;
import com.torrilin.torrilin.entity.element.ChargeDetail;
import com.torrilin.torrilin.entity.element.ChargeDetailAmountDetailList;
import com.torrilin.torrilin.entity.element.ChargeDetailCheckDetail;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reachable through the router path shown as well as by class, and the caller supplies the
 * "entrance" and "chargeCode" intent extras that initData reads.
 */
@Route(path = "/activity/charge_detail")
public class ChargeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.layout_charge_code)
    ItemLayout layoutChargeCode;
    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_project_name)
    ItemLayout layoutProjectName;
    @BindView(R.id.layout_sign_time)
    ItemLayout layoutSignTime;
    @BindView(R.id.layout_charge_date)
    ItemLayout layoutChargeDate;
    @BindView(R.id.layout_report_fund)
    ItemLayout layoutReportFund;
    @BindView(R.id.layout_charge_type)
    ItemLayout layoutChargeType;
    @BindView(R.id.layout_bond)
    ItemLayout layoutBond;
    @BindView(R.id.tv_apply_remark)
    TextView tvApplyRemark;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.layout_check_detail)
    LinearLayout layoutCheckDetail;
    @BindView(R.id.layout_check_status)
    ItemLayout layoutCheckStatus;
    @BindView(R.id.layout_check_amount)
    ItemLayout layoutCheckAmount;
    @BindView(R.id.layout_check_receive_amount)
    ItemLayout layoutCheckReceiveAmount;
    @BindView(R.id.tv_check_remark)
    TextView tvCheckRemark;
    @BindView(R.id.rv_amount_detail)
    RecyclerView rvAmountDetail;

    @BindView(R.id.layout_main)
    LinearLayout mMainLayout;

    //回款申请编号
    private String mChargeCode;
    /**
     * Null until the detail request delivers a non-null body, and mOnClickListener forwards
     * whatever this holds when it opens the add screen.
     */
    private ChargeDetail mChargeDetail;
    /**
     * Read from the "entrance" extra and passed as the first argument of the button query.
     */
    private int mEntrance;

    /**
     * These fields are filled by ChargeDetailActivity_MembersInjector's static setters, so they
     * must stay non-private.
     */
    @Inject
    UploadModel mUploadModel;
    @Inject
    ChargeModel mChargeModel;

    @Inject
    DevEnterModel mDevEnterModel;

    private final String BottomButtonTag = "FIN_REQUISITION_1001";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    protected void initInjector() {
        // initData calls all three models, so injection has to be done before initData runs.
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "来款详情";
    }

    /**
     * Both views are wired to this method by ChargeDetailActivity_ViewBinding, which debounces the
     * clicks.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_more://审核日志
                // The current charge code is passed as is, including null when the extra was
                // missing.
                navigator.navigateToCheckLogList(mChargeCode);
                break;
        }
    }

    @Override
    protected void initView() {
        tvMore.setText(R.string.common_log);
    }

    @Override
    protected void initData() {
        // Defaults to 2 when the caller sets no "entrance" extra.
        mEntrance = getIntent().getIntExtra("entrance", 2);
        mChargeCode = getIntent().getStringExtra("chargeCode");
        // Both requests start here and neither waits for the other, so the button bar may appear
        // before or after the detail fields are filled.
        requestData();
        getButtons();
    }

    private void requestData() {
        // With an empty or null code no detail is requested and the fields stay blank, while
        // getButtons below still runs with that code.
        if (!TextUtils.isEmpty(mChargeCode)) {
            ChargeApi chargeApi = mChargeModel.getService();
            // The raw response is mapped to a ChargeDetail, bindToLifecycle ties delivery to this
            // activity's lifecycle, and applySchedulers sets the threads. A failure only shows the
            // error message as a toast.
            chargeApi.detail(mChargeCode)
                    .map(RxUtil.<ChargeDetail>transformerJsonCallback())
                    .compose(this.<ChargeDetail>bindToLifecycle())
                    .compose(RxUtil.<ChargeDetail>applySchedulers())
                    .subscribe(new Observer<ChargeDetail>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ChargeDetail chargeDetail) {
                            onSuccessData(chargeDetail);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(ChargeDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * A null detail leaves the screen untouched. Each text row gets an empty string when its
     * source is null, so a missing value blanks the row instead of showing "null". Times go
     * through DateUtils.strFormatStr and amounts through toString.
     */
    private void onSuccessData(ChargeDetail chargeDetail) {
        if (chargeDetail != null) {
            mChargeDetail = chargeDetail;

            layoutChargeCode.setText(chargeDetail.getReqNo() == null ? "" : chargeDetail.getReqNo());
            layoutCustomerName.setText(chargeDetail.getCustomerName() == null ? "" : chargeDetail.getCustomerName());
            layoutOrderCode.setText(chargeDetail.getOrderNo() == null ? "" : chargeDetail.getOrderNo());
            layoutProjectName.setText(chargeDetail.getProjectName() == null ? "" : chargeDetail.getProjectName());
            layoutSignTime.setText(chargeDetail.getStime() == null ? "" : DateUtils.strFormatStr(chargeDetail.getStime()));
            layoutChargeDate.setText(chargeDetail.getRtime() == null ? "" : DateUtils.strFormatStr(chargeDetail.getRtime()));
            layoutReportFund.setText(chargeDetail.getEamount() == null ? "" : chargeDetail.getEamount().toString());
            layoutChargeType.setText(chargeDetail.getRmode() == null ? "" : chargeDetail.getRmode());
            // The bond row always shows the fixed prior_guaranty string, whatever the detail
            // contains.
            layoutBond.setText(getString(R.string.prior_guaranty));
            tvApplyRemark.setText(chargeDetail.getArecord() == null ? "" : chargeDetail.getArecord());
            // The images load in their own request, so the fields above appear without waiting for
            // it.
            getImageUrls(chargeDetail.getFileid());

            initCheckView(chargeDetail.getCheckdetail());
            initAmountView(chargeDetail.getAmountdetail());
        }
    }

    /**
     * The review block is made visible only when a check detail exists; otherwise it keeps the
     * visibility set in the layout.
     */
    private void initCheckView(ChargeDetailCheckDetail checkDetail) {
        if (checkDetail != null) {
            layoutCheckDetail.setVisibility(View.VISIBLE);

            layoutCheckStatus.setText(checkDetail.getCresult() == null ? "" : checkDetail.getCresult());
            layoutCheckAmount.setText(checkDetail.getCamount() == null ? "" : checkDetail.getCamount().toString());
            layoutCheckReceiveAmount.setText(checkDetail.getCarramount() == null ? "" : checkDetail.getCarramount().toString());
            tvCheckRemark.setText(checkDetail.getCremark() == null ? "" : checkDetail.getCremark());
        }
    }

    private void initAmountView(ChargeDetailAmountDetailList amountDetailList) {
        // The list is hidden when the list object, its items or its item count is missing. For
        // example, an item list of size 0 hides the view instead of showing an empty list.
        if (amountDetailList != null && amountDetailList.getItems() != null && amountDetailList.getItems().size() != 0) {
            rvAmountDetail.setLayoutManager(new LinearLayoutManager(this));
            rvAmountDetail.setHasFixedSize(true);

            ChargeDetailAmountAdapter adapter = new ChargeDetailAmountAdapter(amountDetailList.getItems());
            rvAmountDetail.setAdapter(adapter);
        } else {
            rvAmountDetail.setVisibility(View.GONE);
        }
    }

    /**
     * 查询图片的地址
     */
    private void getImageUrls(String fileId) {
        // An empty file id skips the request, and the image grid then stays without an adapter.
        if (!TextUtils.isEmpty(fileId)) {
            UploadApi uploadApi = mUploadModel.getService();
            uploadApi.getUrl(fileId)
                    .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                    .compose(this.<List<ImageUrl>>bindToLifecycle())
                    .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ImageUrl> item) {
                            // Only the path of each ImageUrl is kept; a null or empty result
                            // builds no grid.
                            if (item != null && item.size() != 0) {
                                ArrayList<String> list = new ArrayList<String>();
                                for (ImageUrl imageUrl : item) {
                                    list.add(imageUrl.getPath());
                                }
                                initGridView(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure is only printed and the user sees no message, so the
                            // grid stays empty.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 动态加载图片
     * @param list 图片列表
     */
    private void initGridView(final ArrayList<String> list) {
        // The grid has 4 columns with 1 dp of spacing converted to pixels. A tap opens the photo
        // viewer at the tapped position over the full path list.
        if (list != null && list.size() != 0) {
            OrderDetailSignPictureAdapter adapter = new OrderDetailSignPictureAdapter(this, list);
            rvImage.setLayoutManager(new GridLayoutManager(this, 4));
            rvImage.setHasFixedSize(true);
            rvImage.addItemDecoration(new GridSpacingItemDecoration(4,
                    DensityUtils.dpToPixel(this, 1.0F), false));
            rvImage.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    navigator.navigateToPhotoView(position, list);
                }
            });
        }
    }


    private void getButtons() {
        // The query takes the entrance value, the constant 9 and the charge code. Errors are
        // swallowed and a null or empty list adds nothing, so in those cases no bottom bar
        // appears.
        mDevEnterModel.getService().get(mEntrance, 9, mChargeCode)
                .map(RxUtil.<List<ButtonOperator>>transformerJsonResponse())
                .compose(this.<List<ButtonOperator>>bindToLifecycle())
                .compose(RxUtil.<List<ButtonOperator>>applySchedulers())
                .subscribe(new Observer<List<ButtonOperator>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ButtonOperator> bottomButtons) {
                        if (bottomButtons != null && bottomButtons.size() != 0) {
                            addButtons(bottomButtons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //修改按钮点击事件
    private void addButtons(List<ButtonOperator> buttonOperators) {
        // Each call inflates a new footer bar and appends it to mMainLayout.
        LayoutInflater mInflater = this.getLayoutInflater();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.layout_foot_bar_buttons, null);

        mMainLayout.addView(linearLayout, lp);

        // Width WRAP_CONTENT with weight 1 gives every button an equal share of the space left
        // after the buttons' own widths.
        LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lpButton.weight = 1;

        for (int i = 0; i < buttonOperators.size(); i++) {
            ButtonOperator buttonOperator = buttonOperators.get(i);
            // Operators whose position is "1" get no button here. A null position differs from
            // "1", so such an operator does get a button.
            if (!TextUtils.equals(buttonOperator.getPosition(), "1")) {
                Button button = (Button) mInflater.inflate(R.layout.layout_foot_bar_button, null);
                button.setText(buttonOperator.getButtonName());
                // Fully opaque white text (alpha 0xff) on the toolbar color.
                button.setTextColor(0xffffffff);
                button.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                // The code is stored as the tag; the shared listener acts on it.
                button.setTag(buttonOperator.getButtonCode());
                button.setOnClickListener(mOnClickListener);
                linearLayout.addView(button, lpButton);
            }
        }
    }

    /**
     * AUDIT_1001 (agree) and AUDIT_1002 (reject) open the approval page for this charge. Any other
     * code opens the add screen with the current detail and finishes this one, so going back from
     * the add screen skips this detail screen.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ("AUDIT_1002".equals(view.getTag())) {//拒绝
                // Rejection and agreement differ only in the boolean argument, false here and true
                // below, and both pass mChargeCode as the charge to act on.
                navigator.navigateToRejectOrAccept(null, 0, false, null, mChargeCode, true);
                return;
            } else if ("AUDIT_1001".equals(view.getTag())) {//同意
                navigator.navigateToRejectOrAccept(null, 0, true, null, mChargeCode, true);
                return;
            }
            // A null or unknown tag matches neither check above and reaches this path.
            Intent intent = new Intent(ChargeDetailActivity.this, ChargeAddActivity.class);
            intent.putExtra("chargeDetail", mChargeDetail);
            ChargeDetailActivity.this.startActivity(intent);
            ChargeDetailActivity.this.finish();
        }
    };
}
