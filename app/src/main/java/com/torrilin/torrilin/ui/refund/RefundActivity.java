/*
 * Drives one screen that creates a new refund or shows and edits an existing one; views are bound
 * with ButterKnife and the screen is reached through an ARouter path. initData picks the mode from
 * the refund-code extra. Without one, it builds an ADD-mode Refund from intent extras and fetches
 * the receivable figures; with one, it starts in DETAIL mode, loads the refund from the server and
 * builds permission-driven buttons. The refund reason type (1 to 5) decides which sections are
 * shown and which charge rows are checked, and each charge row keeps its chosen Charge as its view
 * tag. On confirm, new payment photos are uploaded first; then validate copies the form into
 * mRefund and postDetailData sends it.
 */
package com.torrilin.torrilin.ui.refund;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.PageStatus;
import com.torrilin.torrilin.entity.element.Charge;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.CommonMap;
import com.torrilin.torrilin.entity.element.Refund;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.ui.main.UndoListener;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.ui.order.ImageGridItemFragment;
import com.torrilin.torrilin.util.AlertUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.RemarkLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Callers pass order, customer, store and manager codes and names as extras. They add a refundCode
 * to open an existing refund, and may add instanceNo and an int entrance.
 */
@Route(path = "/activity/refund/refund")
public class RefundActivity extends BaseTitleActivity {

    /**
     * Wraps the original-payer and later-payer sections; setViewVisible shows it only for reason
     * types 4 and 5.
     */
    @BindView(R.id.ll_old_new)
    LinearLayout llOldNew;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_refund_reason)
    ItemLayout layoutRefundReason;
    @BindView(R.id.layout_refund_receive)
    ItemLayout layoutRefundReceive;
    @BindView(R.id.layout_refund_charge)
    ItemLayout layoutRefundCharge;
    @BindView(R.id.layout_refund_sum)
    ItemLayout layoutRefundSum;
    @BindView(R.id.layout_refund_bond)
    ItemLayout layoutRefundBond;
    @BindView(R.id.bottom_button_layout)
    LinearLayout bottomButtonLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Each child is a row inflated by addChargeView whose tag holds the chosen Charge; a row with
     * a null tag counts as unselected and blocks confirm and validate.
     */
    @BindView(R.id.ll_refund_charge_list)
    LinearLayout llRefundChargeList;
    /**
     * Rows for the original payer's charges, used only for reason types 4 and 5; the tags are read
     * the same way as in llRefundChargeList.
     */
    @BindView(R.id.ll_old_charge_list)
    LinearLayout llOldChargeList;
    /**
     * Rows for the later payer's charges, paired with llOldChargeList for reason types 4 and 5.
     */
    @BindView(R.id.ll_new_charge_list)
    LinearLayout llNewChargeList;
    @BindView(R.id.ll_bottom_button_layout)
    LinearLayout llBottomButtonLayout;
    @BindView(R.id.button_edit)
    Button buttonEdit;
    @BindView(R.id.button_assign)
    Button buttonAssign;
    @BindView(R.id.button_reject)
    Button buttonReject;
    @BindView(R.id.button_accept)
    Button buttonAccept;
    @BindView(R.id.button_resubmit)
    Button buttonResubmit;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.button_approval_accept)
    Button buttonApprovalAccept;
    @BindView(R.id.button_approval_reject)
    Button buttonApprovalReject;
    /**
     * Status badge that initIvStatus fills from the loaded refund's status and approval status.
     */
    @BindView(R.id.iv_approve_status)
    ImageView ivStatus;

    /**
     * Stays null until initData runs; onViewClicked and validate do nothing while it is null or
     * DETAIL, and several helpers read it to decide whether rows are editable.
     */
    private PageStatus mPageStatus;
    /**
     * In ADD mode, initData creates this object; in DETAIL mode, onGotDetailData replaces it with
     * the server copy. validate writes the form values into it before postDetailData sends it.
     */
    private Refund mRefund;
    /**
     * These fields start from intent extras and are overwritten from the loaded Refund in
     * onGotDetailData; the order code also goes into every charge and customer search.
     */
    private String mOrderCode;
    private String mCustomerCode;
    private String mCustomerName;
    private String mStoreCode;
    private String mStoreName;
    private String mManagerCode;
    private String mManagerName;
    private String mRefundCode;
    private String mInstanceNo;
    /**
     * Read with a default of 2 when the extra is missing, and passed as a string to
     * ButtonPermissionManager.
     */
    private int mEntrance;


    /**
     * onActivityResult uses these request codes to tell which picker returned: the two customer
     * pickers fill the payer sections, and the three charge pickers fill a row in the matching
     * list.
     */
    private final int REQUEST_CODE_CUSTOMER_OLD = 2;
    private final int REQUEST_CODE_CUSTOMER_NEW = 3;
    private final int REQUEST_CODE_CHARGE = 4;
    private final int REQUEST_CODE_CHARGE_OLD = 5;
    private final int REQUEST_CODE_CHARGE_NEW = 6;

    /**
     * Filled by getApiComponent().inject in initInjector; all three must be injected before any
     * request method below runs.
     */
    @Inject
    CommonModel mCommonModel;
    @Inject
    RefundModel mRefundModel;
    @Inject
    UploadModel mUploadModel;

    /**
     * The default is BANK; the radio listener updates it, and in DETAIL mode changeFinancialStatus
     * parses it from the refund's type string.
     */
    @RefundType
    private int mRefundType = BANK;
    /**
     * validate writes these values to the refund as the strings "1", "2" and "3", and
     * changeFinancialStatus parses them back with Integer.parseInt, so the numbers and strings
     * must stay in step.
     */
    public static final int WECHAT = 1;
    public static final int ALIPAY = 2;
    public static final int BANK = 3;
    public static final int NONE = 4;

    /**
     * Only a lint check on int parameters and fields with source retention; at runtime mRefundType
     * can still hold any int parsed from the server.
     */
    @IntDef(value = {
            NONE, WECHAT, ALIPAY, BANK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefundType {
    }

    /**
     * Shared by all three lists: a tap on any row's charge-code field overwrites it, and
     * setChargeToView uses it when the picker result comes back.
     */
    private int mChosenChargeIndex;
    /**
     * Holds only fragments built for charges that already have an image, so that edit() can make
     * them editable again.
     */
    private List<ImageGridItemFragment> mPicFragmentList = new ArrayList<>();
    /**
     * The whole refund-method row, hidden only when the type is NONE.
     */
    @BindView(R.id.refund_type_rl)
    RelativeLayout refundTypeRl;
    @BindView(R.id.rg_charge_refund)
    RadioGroup rgChargeRefund;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_bank)
    RadioButton rbBank;
    @BindView(R.id.layout_payee)
    ItemLayout layoutPayee;
    @BindView(R.id.layout_alipay)
    ItemLayout layoutAlipay;
    @BindView(R.id.layout_account)
    ItemLayout layoutAccount;
    @BindView(R.id.layout_bank)
    ItemLayout layoutBank;
    @BindView(R.id.btn_refund_add_charge)
    TextView btnRefundAddCharge;
    @BindView(R.id.layout_old_customer_name)
    ItemLayout layoutOldCustomerName;
    @BindView(R.id.btn_old_add_charge)
    TextView btnOldAddCharge;
    @BindView(R.id.layout_old_charge)
    ItemLayout layoutOldCharge;
    @BindView(R.id.layout_new_customer_name)
    ItemLayout layoutNewCustomerName;
    @BindView(R.id.btn_new_add_charge)
    TextView btnNewAddCharge;
    @BindView(R.id.layout_new_charge)
    ItemLayout layoutNewCharge;
    @BindView(R.id.layout_remark)
    RemarkLayout layoutRemark;
    @BindView(R.id.layout_refund_code)
    ItemLayout layoutRefundCode;
    /**
     * Label showing the method name in EDIT and DETAIL modes; ADD mode leaves it hidden.
     */
    @BindView(R.id.pay_type)
    TextView payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * A null mPageStatus is not ADD, so the title falls back to the detail text until initData has
     * set the mode.
     */
    @Override
    protected CharSequence getTitleName() {
        return mPageStatus == PageStatus.ADD ? "新建退款" : "退款详情";
    }

    /**
     * Empty because ButterKnife binds the views and initData does all setup.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Missing string extras come back as null; the later TextUtils.isEmpty check treats a null
        // refund code the same as an empty one.
        mOrderCode = getIntent().getStringExtra("orderCode");
        mCustomerCode = getIntent().getStringExtra("customerCode");
        mCustomerName = getIntent().getStringExtra("customerName");
        mStoreCode = getIntent().getStringExtra("storeCode");
        mStoreName = getIntent().getStringExtra("storeName");
        mManagerCode = getIntent().getStringExtra("managerCode");
        mManagerName = getIntent().getStringExtra("managerName");
        mRefundCode = getIntent().getStringExtra("refundCode");
        mInstanceNo = getIntent().getStringExtra("instanceNo");
        mEntrance = getIntent().getIntExtra("entrance", 2);
        // A null or empty refund code means a new refund; any other value loads that refund for
        // viewing.
        if (TextUtils.isEmpty(mRefundCode)) {
            mPageStatus = PageStatus.ADD;
            mRefund = new Refund();
            // The three lists start empty rather than null, so validate can clear them and add to
            // them without extra null checks.
            mRefund.setRefundPayreqList(new ArrayList<>());
            mRefund.setOriginalPayreqList(new ArrayList<>());
            mRefund.setAfterPayreqList(new ArrayList<>());
            mRefund.setOrderCode(mOrderCode);
            mRefund.setCustCode(mCustomerCode);
            mRefund.setCustName(mCustomerName);
            mRefund.setStoreCode(mStoreCode);
            mRefund.setStoreName(mStoreName);
            mRefund.setCustManagerCode(mManagerCode);
            mRefund.setCustManagerName(mManagerName);

            layoutOrderCode.setText(mOrderCode);
            layoutCustomerName.setText(mCustomerName);
            // The name is shown and the customer code is stored as the tag of the same field.
            layoutCustomerName.setTag(mCustomerCode);

            // Each list starts with one empty row so there is a slot to pick into; confirm fails
            // until every row, visible or not, has a Charge tag.
            addChargeView(llRefundChargeList);
            addChargeView(llOldChargeList);
            addChargeView(llNewChargeList);
            // Runs asynchronously; until it returns, the refund has no receivable, total-charge or
            // bond amounts, so validate skips those caps.
            getReceivableByOrderCode();

            changeFinancialStatus(mPageStatus);
            // This is set before refundTypeChangeListener is registered below, so checking the
            // bank button here does not trigger the listener's clearing of the account fields.
            mRefundType = BANK;
            rbBank.setChecked(true);
        } else {
            // Switches fields and rows to view mode before the data arrives; getDetailData fills
            // them later, and rows added then are built read-only because the mode is already
            // DETAIL.
            changePageStatus(PageStatus.DETAIL);
            tvConfirm.setVisibility(View.GONE);
            // changePageStatus(DETAIL) has just hidden the toolbar's more button; this shows it
            // again so initButtonPermission can put actions there.
            baseToolbar.setMoreVisible(View.VISIBLE);
            getDetailData(mRefundCode);

            initButtonPermission();
        }
        // 退款方式点击事件
        refundTypeChangeListener();
    }

    /**
     * Any change of the checked button clears all four account fields and reapplies their
     * visibility. In EDIT mode, changeFinancialStatus does not refill them, so switching method
     * starts the account fields empty; in DETAIL mode it refills them from mRefund.
     */
    private void refundTypeChangeListener() {
        rgChargeRefund.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wechat:
                        mRefundType = WECHAT;
                        break;
                    case R.id.rb_alipay:
                        mRefundType = ALIPAY;
                        break;
                    case R.id.rb_bank:
                        mRefundType = BANK;
                        break;
                    default:
                        break;
                }
                layoutPayee.setText("");
                layoutAlipay.setText("");
                layoutAccount.setText("");
                layoutBank.setText("");
                changeFinancialStatus(mPageStatus);
            }
        });
    }

    /**
     * 退款到 支付宝、微信、银行 账户状态
     */
    private void changeFinancialStatus(PageStatus pageStatus) {
        // ADD mode makes all four fields inputs and shows them by mRefundType. EDIT mode makes
        // them starred inputs with the radio group visible. DETAIL mode makes them read-only,
        // reads the type and values from mRefund, and shows the label instead of the radio group.
        switch (pageStatus) {
            case ADD:
                layoutPayee.initView(ItemLayout.TYPE_INPUT);
                layoutAlipay.initView(ItemLayout.TYPE_INPUT);
                layoutAccount.initView(ItemLayout.TYPE_INPUT);
                layoutBank.initView(ItemLayout.TYPE_INPUT);
                switch (mRefundType) {
                    case WECHAT:
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.GONE);
                        layoutBank.setVisibility(View.GONE);
                        break;
                    case ALIPAY:
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.VISIBLE);
                        layoutAccount.setVisibility(View.GONE);
                        layoutBank.setVisibility(View.GONE);
                        break;
                    case BANK:
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.VISIBLE);
                        layoutBank.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case EDIT:
            case DETAIL:
                rgChargeRefund.setVisibility(View.GONE);
                payType.setVisibility(View.VISIBLE);
                if (pageStatus == PageStatus.EDIT) {
                    layoutPayee.initView(ItemLayout.TYPE_INPUT);
                    layoutAlipay.initView(ItemLayout.TYPE_INPUT);
                    layoutAccount.initView(ItemLayout.TYPE_INPUT);
                    layoutBank.initView(ItemLayout.TYPE_INPUT);
                    layoutPayee.setLeftStarVisible(View.VISIBLE);
                    layoutAlipay.setLeftStarVisible(View.VISIBLE);
                    layoutAccount.setLeftStarVisible(View.VISIBLE);
                    layoutBank.setLeftStarVisible(View.VISIBLE);
                    rgChargeRefund.setVisibility(View.VISIBLE);
                    payType.setVisibility(View.GONE);
                } else {
                    layoutPayee.initView(ItemLayout.TYPE_VIEW);
                    layoutAlipay.initView(ItemLayout.TYPE_VIEW);
                    layoutAccount.initView(ItemLayout.TYPE_VIEW);
                    layoutBank.initView(ItemLayout.TYPE_VIEW);
                    rgChargeRefund.setVisibility(View.GONE);
                    payType.setVisibility(View.VISIBLE);
                    // Integer.parseInt throws NumberFormatException on a non-numeric type string;
                    // a null type keeps the current mRefundType.
                    if (mRefund.getRefundType() != null) {
                        mRefundType = Integer.parseInt(mRefund.getRefundType());
                    }
                    if (mRefund.getPayee() != null) {
                        layoutPayee.setText(mRefund.getPayee());
                    }
                    // The refund has one receivable-account field, shown under the Alipay field or
                    // the bank account field depending on the type.
                    if (mRefund.getReceivableAccount() != null) {
                        if (mRefundType == ALIPAY) {
                            layoutAlipay.setText(mRefund.getReceivableAccount());
                        } else {
                            layoutAccount.setText(mRefund.getReceivableAccount());
                        }
                    }
                    if (mRefund.getOpenBank() != null) {
                        layoutBank.setText(mRefund.getOpenBank());
                    }

                }

                // In EDIT mode the type is not re-read, so this uses the value parsed when DETAIL
                // mode last ran or the last radio choice.
                switch (mRefundType) {
                    case WECHAT:
                        payType.setText("微信");
                        // Checking a button fires the listener from initData if the checked state
                        // changes. The listener clears the account fields and calls this method
                        // again with mPageStatus; in DETAIL mode that call sets the fields again
                        // from mRefund, and the second setChecked changes nothing.
                        rbWechat.setChecked(true);
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.GONE);
                        layoutBank.setVisibility(View.GONE);
                        break;
                    case ALIPAY:
                        payType.setText("支付宝");
                        rbAlipay.setChecked(true);
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.VISIBLE);
                        layoutAccount.setVisibility(View.GONE);
                        layoutBank.setVisibility(View.GONE);
                        break;
                    case BANK:
                        payType.setText("银行转账");
                        rbBank.setChecked(true);
                        layoutPayee.setVisibility(View.VISIBLE);
                        layoutAlipay.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.VISIBLE);
                        layoutBank.setVisibility(View.VISIBLE);
                        break;
                    // NONE can only come from a parsed server value, since the radio group offers
                    // only the other three; it hides the method row and all account fields.
                    case NONE:
                        refundTypeRl.setVisibility(View.GONE);
                        layoutPayee.setVisibility(View.GONE);
                        layoutAlipay.setVisibility(View.GONE);
                        layoutAccount.setVisibility(View.GONE);
                        layoutBank.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;

        }

    }

    @OnClick({R.id.tv_confirm, R.id.layout_refund_reason, R.id.btn_refund_add_charge,
            R.id.layout_old_customer_name, R.id.btn_old_add_charge, R.id.layout_new_customer_name,
            R.id.btn_new_add_charge})
    public void onViewClicked(View view) {
        // Shared handler for the confirm button, the reason field, the three add-row buttons and
        // the two payer fields; in DETAIL mode, or before initData, every tap is ignored.
        if (mPageStatus == null || mPageStatus == PageStatus.DETAIL) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                ArrayList<String> mAbsolutePaths = new ArrayList<>();
                List<Charge> mChargeList = new ArrayList<>();
                // An empty reason type becomes 0, which matches no case, so confirm goes straight
                // to validate, and validate reports the missing reason. A non-numeric type makes
                // Integer.valueOf throw.
                int reasonType = TextUtils.isEmpty(mRefund.getRefundReasonType())
                        ? 0 : Integer.valueOf(mRefund.getRefundReasonType());
                switch (reasonType) {
                    case 1:
                    case 2:
                    case 3:
                        // Every row must have a Charge, and the toast gives its 1-based position.
                        // Charges with source 1 and no payment image URL need a local photo; they
                        // and their paths are collected in two parallel lists. For example, rows A
                        // (source 1, path p1), B (source 0) and C (source 1, path p3) give paths
                        // [p1, p3] and charges [A, C].
                        for (int i = 0; i < llRefundChargeList.getChildCount(); i++) {
                            View chargeView = llRefundChargeList.getChildAt(i);
                            if (chargeView.getTag() == null) {
                                ToastUtil.show(this, String.format("请选择第%d条来款", i + 1));
                                return;
                            }
                            Charge charge = (Charge) chargeView.getTag();
                            if (charge.getSource() == 1 && TextUtils.isEmpty(charge.getPaymentImgUrl())) {
                                mChargeList.add(charge);
                                if (TextUtils.isEmpty(charge.getAbsolutePath())) {
                                    ToastUtil.show(this, "有付款来款单尚未关联照片");
                                    return;
                                }
                                mAbsolutePaths.add(charge.getAbsolutePath());
                            }
                        }
                        break;
                    // Reasons 4 and 5 check both payer lists in turn, original first, and append
                    // to the same two parallel lists, so upload results keep that order.
                    case 4:
                    case 5:
                        for (int i = 0; i < llOldChargeList.getChildCount(); i++) {
                            View chargeView = llOldChargeList.getChildAt(i);
                            if (chargeView.getTag() == null) {
                                ToastUtil.show(this, String.format("请选择原付款用户第%d条来款", i + 1));
                                return;
                            }
                            Charge charge = (Charge) chargeView.getTag();
                            if (charge.getSource() == 1 && TextUtils.isEmpty(charge.getPaymentImgUrl())) {
                                mChargeList.add(charge);
                                if (TextUtils.isEmpty(charge.getAbsolutePath())) {
                                    ToastUtil.show(this, "有付款来款单尚未关联照片");
                                    return;
                                }
                                mAbsolutePaths.add(charge.getAbsolutePath());
                            }
                        }
                        for (int i = 0; i < llNewChargeList.getChildCount(); i++) {
                            View chargeView = llNewChargeList.getChildAt(i);
                            if (chargeView.getTag() == null) {
                                ToastUtil.show(this, String.format("请选择后续付款用户第%d条来款", i + 1));
                                return;
                            }
                            Charge charge = (Charge) chargeView.getTag();
                            if (charge.getSource() == 1 && TextUtils.isEmpty(charge.getPaymentImgUrl())) {
                                mChargeList.add(charge);
                                if (TextUtils.isEmpty(charge.getAbsolutePath())) {
                                    ToastUtil.show(this, "有付款来款单尚未关联照片");
                                    return;
                                }
                                mAbsolutePaths.add(charge.getAbsolutePath());
                            }
                        }
                        break;

                }

                // With no photos to upload, the refund is validated and posted at once; otherwise
                // uploadImages posts only after every upload has returned a path.
                if (mAbsolutePaths == null || mAbsolutePaths.size() < 1) {
                    if (validate()) {
                        postDetailData(mRefund);
                    }
                } else {
                    uploadImages(mAbsolutePaths, mChargeList);
                }
                break;
            case R.id.layout_refund_reason:
                // Reason selection is blocked in EDIT mode. onAccountStateChange handles
                // CommonEvent type 33, the same value passed here as the last argument.
                if (mPageStatus != PageStatus.EDIT)
                    navigator.navigateToDictList(
                            "fms_refund_reason_type",
                            "退款理由",
                            "33");
                break;
            case R.id.btn_refund_add_charge:
                addChargeView(llRefundChargeList);
                break;
            case R.id.layout_old_customer_name:
                // Picks the original payer from a list scoped to this order; the name already
                // chosen as the later payer is passed as filterCode.
                Intent intent1 = new Intent(this, CommonDictionaryListActivity.class);
                intent1.putExtra("title", "选择用户");
                intent1.putExtra("apiType", 4);
                HashMap<String, Object> oldParamMap = new HashMap<>();
                oldParamMap.put("orderCode", mOrderCode);
                CommonMap oldCommonMap = new CommonMap(oldParamMap);
                intent1.putExtra("params", oldCommonMap);
                String newCustomerName = layoutNewCustomerName.getText();
                if (!TextUtils.isEmpty(newCustomerName)) {
                    intent1.putExtra("filterCode", newCustomerName);
                }
                startActivityForResult(intent1, REQUEST_CODE_CUSTOMER_OLD);
                break;
            case R.id.btn_old_add_charge:
                addChargeView(llOldChargeList);
                break;
            case R.id.layout_new_customer_name:
                // Mirrors the original-payer picker, passing the original payer's name as
                // filterCode and returning under REQUEST_CODE_CUSTOMER_NEW.
                Intent intent2 = new Intent(this, CommonDictionaryListActivity.class);
                intent2.putExtra("title", "选择用户");
                intent2.putExtra("apiType", 4);
                HashMap<String, Object> newParamMap = new HashMap<>();
                newParamMap.put("orderCode", mOrderCode);
                CommonMap newCommonMap = new CommonMap(newParamMap);
                intent2.putExtra("params", newCommonMap);
                String oldCustomerName = layoutOldCustomerName.getText();
                if (!TextUtils.isEmpty(oldCustomerName)) {
                    intent2.putExtra("filterCode", oldCustomerName);
                }
                startActivityForResult(intent2, REQUEST_CODE_CUSTOMER_NEW);
                break;
            case R.id.btn_new_add_charge:
                addChargeView(llNewChargeList);
                break;
        }
    }

    /**
     * 上传退款单的图片，来款关联的图片
     */
    public void uploadImages(ArrayList<String> mAbsolutePaths, final List<Charge> chargeList) {
        if (mAbsolutePaths == null || mAbsolutePaths.size() < 1) {
            ToastUtil.show(this, "图片不能为空");
            return;
        }
        // Relative paths are collected in the order responses arrive, which onComplete depends on
        // to match them to charges by position.
        final List<String> mRelativePaths = new ArrayList<>();
        // filter, concatMap, compose, subscribe
        Observable.fromArray(mAbsolutePaths.toArray(new String[mAbsolutePaths.size()])).
                filter(new Predicate<String>() {
                    @Override
                    public boolean test(String value) throws Exception {
                        return value != null && !value.startsWith("http");
                    }
                }).concatMap(new Function<String, ObservableSource<JsonResponse>>() {
            @Override
            public ObservableSource<JsonResponse> apply(String path) throws Exception {
                // 上传图片
                return mUploadModel.uploadFile(path, "");
            }
        }).compose(this.<JsonResponse>bindToLifecycle())
                .compose(RxUtil.<JsonResponse>applySchedulers())
                .subscribe(new Observer<JsonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        // A response counts only when errCode is 0 and data is present; its "path"
                        // value is read from the Gson map. Anything else shows the server message
                        // and adds no path.
                        if (resp.getErrCode() == 0 && resp.getData() != null) {
                            String pathStr = (String) ((LinkedTreeMap) resp.getData()).get("path");
                            mRelativePaths.add(pathStr);
                        } else {
                            ToastUtil.show(RefundActivity.this, resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(RefundActivity.this, "图片上传失败");
                    }

                    @Override
                    public void onComplete() {
                        // 带上相对路径再次提交数据
                        int size = chargeList.size();
                        if (mRelativePaths.size() < size) {
                            return;
                        }
                        for (int i = 0; i < size; i++) {
                            chargeList.get(i).setPayreqImgId(mRelativePaths.get(i));
                            List<String> filePath = new ArrayList<>();
                            filePath.add(mRelativePaths.get(i));
                            chargeList.get(i).setFilePath(filePath);
                        }
                        if (validate()) {
                            postDetailData(mRefund);
                        }
                    }
                });
    }

    @Subscribe
    public void onAudited (OrderRefreshEvent event){
        if(event == null) return;
        this.finish();
    }

    @Subscribe
    public void onAccountStateChange(CommonEvent event) {
        if (event == null || TextUtils.isEmpty(event.type) || TextUtils.isEmpty(event.code)) {
            return;
        }

        switch (Integer.valueOf(event.type)) {
            case 33:
                // For type 33 the reason name and code go into mRefund, the remark field is shown,
                // and the code picks the visible sections; a non-numeric code makes
                // Integer.valueOf throw.
                layoutRemark.setVisibility(View.VISIBLE);
                layoutRefundReason.setText(event.name);
                mRefund.setRefundReasonName(event.name);
                mRefund.setRefundReasonType(event.code);
                int refundReasonType = Integer.valueOf(event.code);
                setViewVisible(refundReasonType);
                break;
        }
    }

    private void setViewVisible(int refundReasonType) {
        // Reasons 1 and 2 show the receivable, charge and sum fields with the single charge list;
        // reason 3 adds the bond field. Reasons 4 and 5 show the payer sections and hide the
        // single list. Any other value changes nothing. The add-row button stays hidden in DETAIL
        // mode.
        switch (refundReasonType) {
            case 1:
                llOldNew.setVisibility(View.GONE);
                layoutRefundReceive.setVisibility(View.VISIBLE);
                layoutRefundCharge.setVisibility(View.VISIBLE);
                layoutRefundBond.setVisibility(View.GONE);
                layoutRefundSum.setVisibility(View.VISIBLE);
                llRefundChargeList.setVisibility(View.VISIBLE);
                if (mPageStatus != PageStatus.DETAIL) {
                    btnRefundAddCharge.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                llOldNew.setVisibility(View.GONE);
                layoutRefundReceive.setVisibility(View.VISIBLE);
                layoutRefundCharge.setVisibility(View.VISIBLE);
                layoutRefundBond.setVisibility(View.GONE);
                layoutRefundSum.setVisibility(View.VISIBLE);
                llRefundChargeList.setVisibility(View.VISIBLE);
                if (mPageStatus != PageStatus.DETAIL) {
                    btnRefundAddCharge.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                llOldNew.setVisibility(View.GONE);
                layoutRefundReceive.setVisibility(View.VISIBLE);
                layoutRefundCharge.setVisibility(View.VISIBLE);
                layoutRefundBond.setVisibility(View.VISIBLE);
                layoutRefundSum.setVisibility(View.VISIBLE);
                llRefundChargeList.setVisibility(View.VISIBLE);
                if (mPageStatus != PageStatus.DETAIL) {
                    btnRefundAddCharge.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
            case 5:
                llOldNew.setVisibility(View.VISIBLE);
                layoutRefundReceive.setVisibility(View.GONE);
                layoutRefundCharge.setVisibility(View.GONE);
                layoutRefundBond.setVisibility(View.GONE);
                layoutRefundSum.setVisibility(View.VISIBLE);
                llRefundChargeList.setVisibility(View.GONE);
                btnRefundAddCharge.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. The customer pickers put the chosen name and its value
        // into the payer's name and accumulated-charge fields; the charge pickers hand the Charge
        // to setChargeToView for the matching list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CUSTOMER_OLD:
                    CommonEntity commonEntity = (CommonEntity) data.getSerializableExtra("data");
                    layoutOldCustomerName.setText(commonEntity.getName());
                    layoutOldCharge.setText(commonEntity.getValue());
                    break;
                case REQUEST_CODE_CUSTOMER_NEW:
                    CommonEntity commonEntity1 = (CommonEntity) data.getSerializableExtra("data");
                    layoutNewCustomerName.setText(commonEntity1.getName());
                    layoutNewCharge.setText(commonEntity1.getValue());
                    break;
                case REQUEST_CODE_CHARGE:
                    Charge charge = (Charge) data.getSerializableExtra("charge");
                    setChargeToView(charge, llRefundChargeList);
                    break;
                case REQUEST_CODE_CHARGE_OLD:
                    Charge chargeOld = (Charge) data.getSerializableExtra("charge");
                    setChargeToView(chargeOld, llOldChargeList);
                    break;
                case REQUEST_CODE_CHARGE_NEW:
                    Charge chargeNew = (Charge) data.getSerializableExtra("charge");
                    setChargeToView(chargeNew, llNewChargeList);
                    break;
            }
        }
    }

    private void setChargeToView(Charge charge, LinearLayout linearLayout) {
        // Fills the row at mChosenChargeIndex; if that row has since been deleted and the index is
        // out of range, the result is dropped. The row tag is what confirm and validate read, and
        // initPicFragment adds or hides the photo area for the same Charge object.
        if (mChosenChargeIndex < linearLayout.getChildCount()) {
            View chargeView = linearLayout.getChildAt(mChosenChargeIndex);
            chargeView.setTag(charge);
            ((ItemLayout) chargeView.findViewById(R.id.layout_charge_code)).setText(charge.getPayreqCode());
            ((ItemLayout) chargeView.findViewById(R.id.layout_charge_sum)).setText(charge.getVerifiedAmount());
            initPicFragment(charge, chargeView, mChosenChargeIndex, linearLayout);
        }
    }

    private void setChargeViewEdit(int index, LinearLayout linearLayout) {
        // Makes the row's charge-code field a select field; changePageStatus calls this for every
        // row in ADD and EDIT modes.
        if (index < linearLayout.getChildCount()) {
            View chargeView = linearLayout.getChildAt(index);
            ItemLayout layout = (ItemLayout) chargeView.findViewById(R.id.layout_charge_code);
            layout.setTypeView(ItemLayout.TYPE_SELECT);
        }
    }

    /**
     * 提交数据
     */
    private void postDetailData(Refund refund) {
        // The same addOrUpdate call serves new and edited refunds; a network failure does nothing
        // here, so the form stays filled.
        ApiCallHelper.call(this, mRefundModel.addOrUpdate(refund),
                this.<JsonResponse>bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse jsonResponse) {
                        onPostDetailData(jsonResponse);
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                    }
                });
    }

    private void onPostDetailData(JsonResponse jsonResponse) {
        // Only errCode 0 closes the screen; any other code shows the server message and leaves the
        // form open for another try.
        if (jsonResponse == null)
            ToastUtil.show(this, "json is null");
        else if (jsonResponse.getErrCode() == 0) {
            ToastUtil.show(this, "提交成功");
            finish();
        } else {
            ToastUtil.show(this, jsonResponse.getMessage());
        }
    }

    private void getDetailData(String code) {
        // With an empty code, no request is made and the screen keeps its empty DETAIL layout.
        if (TextUtils.isEmpty(code)) return;
        ApiCallHelper.call(this, mRefundModel.getService().detail(code)
                .map(RxUtil.<Refund>transformerJsonErrCode()), this.<Refund>bindToLifecycle(), true, new ApiCallback<Refund>() {
            @Override
            public void onNetworkSuccess(Refund refund) {
                onGotDetailData(refund);
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
            }
        });
    }

    private void onGotDetailData(Refund refund) {
        // Replaces the working Refund and every mirrored field, so later actions such as undo,
        // delete and the searches use the server's codes.
        mRefund = refund;
        mOrderCode = mRefund.getOrderCode();
        mCustomerCode = mRefund.getCustCode();
        mCustomerName = mRefund.getCustName();
        mRefundCode = mRefund.getRefundCode();
        mStoreName = mRefund.getStoreName();
        mStoreCode = mRefund.getStoreCode();
        mManagerName = mRefund.getCustManagerName();
        mManagerCode = mRefund.getCustManagerCode();
        layoutRefundCode.setText(mRefund.getRefundCode());
        layoutCustomerName.setText(mRefund.getCustName());
        layoutCustomerName.setTag(mRefund.getCustCode());
        layoutOrderCode.setText(mRefund.getOrderCode());
        layoutRefundReason.setText(mRefund.getRefundReasonName());
        layoutRefundReason.setTag(mRefund.getRefundReasonType());
        // Without a reason type, only the header fields are filled. With one, each amount is
        // dereferenced with toString, so a missing amount throws NullPointerException.
        if (!TextUtils.isEmpty(mRefund.getRefundReasonType())) {
            setViewVisible(Integer.valueOf(mRefund.getRefundReasonType()));
            layoutRefundReceive.setText(mRefund.getReceivableBalance().toString());
            layoutRefundCharge.setText(mRefund.getTotalPayreqAmount().toString());
            layoutRefundSum.setText(mRefund.getRefundAmount().toString());
            layoutRefundBond.setText(mRefund.getBondAmount().toString());
            layoutOldCustomerName.setText(mRefund.getOriginalPaymentName());
            layoutOldCharge.setText(mRefund.getOriginalTotalPayreqAmount().toString());
            layoutNewCustomerName.setText(mRefund.getAfterPaymentName());
            layoutNewCharge.setText(mRefund.getAfterTotalPayreqAmount().toString());

            if (mRefund.getRefundPayreqList() != null) {
                // Each server charge gets a new row, which addChargeView appends at the end, so
                // indexOfChild is its last index. The charge is removed from mRefund's list after
                // being tagged, so the row tags hold the charges until validate rebuilds the lists
                // from them.
                for (Iterator<Charge> chargeIterator = mRefund.getRefundPayreqList().iterator(); chargeIterator.hasNext(); ) {
                    Charge charge = chargeIterator.next();
                    View chargeView = addChargeView(llRefundChargeList);
                    initPicFragment(charge, chargeView,
                            llRefundChargeList.indexOfChild(chargeView), llRefundChargeList);
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_code)).setText(charge.getPayreqCode());
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_sum)).setText(charge.getVerifiedAmount());
                    chargeView.setTag(charge);
                    chargeIterator.remove();
                }
            }
            if (mRefund.getOriginalPayreqList() != null) {
                for (Iterator<Charge> chargeIterator = mRefund.getOriginalPayreqList().iterator(); chargeIterator.hasNext(); ) {
                    Charge charge = chargeIterator.next();
                    View chargeView = addChargeView(llOldChargeList);
                    initPicFragment(charge, chargeView,
                            llOldChargeList.indexOfChild(chargeView), llOldChargeList);
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_code)).setText(charge.getPayreqCode());
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_sum)).setText(charge.getVerifiedAmount());
                    chargeView.setTag(charge);
                    chargeIterator.remove();
                }
            }
            if (mRefund.getAfterPayreqList() != null) {
                for (Iterator<Charge> chargeIterator = mRefund.getAfterPayreqList().iterator(); chargeIterator.hasNext(); ) {
                    Charge charge = chargeIterator.next();
                    View chargeView = addChargeView(llNewChargeList);
                    initPicFragment(charge, chargeView,
                            llNewChargeList.indexOfChild(chargeView), llNewChargeList);
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_code)).setText(charge.getPayreqCode());
                    ((ItemLayout) chargeView.findViewById(R.id.layout_charge_sum)).setText(charge.getVerifiedAmount());
                    chargeView.setTag(charge);
                    chargeIterator.remove();
                }
            }
            if (mRefund.getRefundRemark() != null) {
                layoutRemark.setText(mRefund.getRefundRemark());
            }

            // The badge and the account fields are set only on this branch, so a refund without a
            // reason type shows neither.
            initIvStatus();

            changeFinancialStatus(PageStatus.DETAIL);
        }
    }

    /**
     * 该来款关联了图片，就在来款下端界面显示图片fragment，否则隐藏
     */
    private void initPicFragment(Charge charge, View chargeView, int chosenChargeIndex, LinearLayout linearLayout) {
        // Every row is inflated from the same layout, so each photo container gets a generated id
        // stored under tag_first. FragmentTransaction.replace locates its container by id, and
        // with shared ids the fragment would land in the wrong row. Later calls for the same row
        // reuse the stored id.
        int id = 0;
        FrameLayout payImageUpload = null;
        if (chargeView.getTag(R.id.tag_first) != null) {
            id = (Integer) chargeView.getTag(R.id.tag_first);
            payImageUpload = (FrameLayout) chargeView.findViewById(id);
        } else if (id == 0) {
            payImageUpload = (FrameLayout) chargeView.findViewById(R.id.pay_image_upload);
            id = View.generateViewId();
            payImageUpload.setId(id);
            chargeView.setTag(R.id.tag_first, id);
        }

        // Only charges with source 1 show a photo area; any other source hides the container.
        if (1 == charge.getSource()) { // 处理图片
            payImageUpload.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ImageGridItemFragment mFragment;

            // 获得 paymentImgUrl(图片路径)
            if (charge.getFilePathList() != null && charge.getFilePathList().get(0) != null) {
                charge.setPaymentImgUrl(charge.getFilePathList().get(0).getAbsolutePath());
            }
            String paymentImg = charge.getPaymentImgUrl();
            // Without an image, the fragment is an editable picker limited to one photo and is not
            // added to mPicFragmentList. With images, it shows every file path, is editable unless
            // in DETAIL mode, is capped at the current count, and copies the relative paths into
            // the charge's file-path list.
            if (TextUtils.isEmpty(paymentImg)) {
                mFragment = ImageGridItemFragment.getInstance(true, 4, null, null);
                mFragment.setTitle("请上传付款图片", true);
                mFragment.setmMaxSize(1); // 1张图片
            } else {
                List<String> absolutePaths = new ArrayList<>();
                List<String> filePath = new ArrayList<>();
                for (int i = 0, length = charge.getFilePathList().size(); i < length; i++) {
                    absolutePaths.add(charge.getFilePathList().get(i).getAbsolutePath());
                    filePath.add(charge.getFilePathList().get(i).getRelativePath());
                }
                charge.setFilePath(filePath);
                mFragment = ImageGridItemFragment.getInstance(mPageStatus != PageStatus.DETAIL, 4, absolutePaths, null);
                mFragment.setTitle("付款图片", true);
                mFragment.setmMaxSize(absolutePaths.size()); // 图片数量size
                mPicFragmentList.add(mFragment);
            }
            // The fragment gets the same Charge object that is tagged on the row, and
            // onViewClicked later reads getAbsolutePath from that object.
            mFragment.setmCharge(charge);
            // replace swaps out any fragment already in this row's container, so picking another
            // charge for the same row replaces its photo area.
            transaction.replace(id, mFragment);
            transaction.commit();
        } else {
            payImageUpload.setVisibility(View.GONE);
        }
    }

    /**
     * 验证
     */
    private boolean validate() {
        // Checks run in a fixed order and stop at the first failure with a toast. Values are
        // written into mRefund as they pass, so a failure partway leaves the earlier fields
        // already updated.
        if (mPageStatus == null || mPageStatus == PageStatus.DETAIL) {
            return false;
        }
        if (TextUtils.isEmpty(layoutPayee.getText())) {
            ToastUtil.show(this, "收款人不能为空");
            return false;
        } else {
            mRefund.setPayee(layoutPayee.getText());
        }
        // WeChat needs only the payee, so no account is written for it. A NONE type matches no
        // case, and the refund type is left unchanged.
        switch (mRefundType) {
            case WECHAT:
                mRefund.setRefundType("1");
                mRefund.setRefundTypeName("微信");
                break;
            case ALIPAY:
                mRefund.setRefundType("2");
                mRefund.setRefundTypeName("支付宝");
                if (TextUtils.isEmpty(layoutAlipay.getText())) {
                    ToastUtil.show(this, "支付宝账号不能为空");
                    return false;
                } else {
                    mRefund.setReceivableAccount(layoutAlipay.getText());
                }
                break;
            case BANK:
                mRefund.setRefundType("3");
                mRefund.setRefundTypeName("银行转账");
                if (TextUtils.isEmpty(layoutAccount.getText())) {
                    ToastUtil.show(this, "收款账户不能为空");
                    return false;
                } else {
                    mRefund.setReceivableAccount(layoutAccount.getText());
                }
                if (TextUtils.isEmpty(layoutBank.getText())) {
                    ToastUtil.show(this, "开户行不能为空");
                    return false;
                } else {
                    mRefund.setOpenBank(layoutBank.getText());
                }
                break;
        }

        // Both the shown reason text and the stored reason code must be present.
        if (TextUtils.isEmpty(layoutRefundReason.getText())||TextUtils.isEmpty(mRefund.getRefundReasonType())) {
            ToastUtil.show(this, "请选择退款理由");
            return false;
        }
        if (TextUtils.isEmpty(layoutRefundSum.getText())) {
            ToastUtil.show(this, "退款金额不能为空");
            return false;
        }
        // Parsed through Double; text that is no number, such as a lone ".", is refused.
        // BigDecimal.valueOf(double) goes through Double.toString, so "100.10" becomes 100.1.
        BigDecimal refundAmount;
        try {
            refundAmount = BigDecimal.valueOf(Double.valueOf(layoutRefundSum.getText()));
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "退款金额不能为空");
            return false;
        }

        // For reasons 1 and 2 the cap is the total-charge amount when one is known. With a total
        // of 500.00, an input of 600 compares as greater and is rejected, while 500 compares as
        // equal and passes.
        int reasonType = Integer.valueOf(mRefund.getRefundReasonType());
        switch (reasonType) {
            case 1:
            case 2:
                if (mRefund.getTotalPayreqAmount() != null && refundAmount.compareTo(mRefund.getTotalPayreqAmount()) > 0) {
                    ToastUtil.show(this, "退款金额必须小于累计来款金额");
                    return false;
                }
                mRefund.setRefundAmount(refundAmount);
                if (mRefund.getRefundPayreqList() != null) {
                    mRefund.getRefundPayreqList().clear();
                }
                // The refund charge list is rebuilt from the row tags in row order, and every row
                // must be filled.
                for (int i = 0; i < llRefundChargeList.getChildCount(); i++) {
                    View chargeView = llRefundChargeList.getChildAt(i);
                    if (chargeView.getTag() == null) {
                        ToastUtil.show(this, String.format("请选择第%d条来款", i + 1));
                        return false;
                    }
                    mRefund.getRefundPayreqList().add((Charge) chargeView.getTag());
                }
                clearNoNeedData();
                break;
            case 3:
                // The cap is the absolute bond value, so a bond of -300 allows refunds up to 300;
                // a missing bond amount skips the check.
                if (mRefund.getBondAmount() != null && refundAmount.compareTo(mRefund.getBondAmount().abs()) > 0) {
                    ToastUtil.show(this, "退款金额必须小于保证金余额");
                    return false;
                }
                mRefund.setRefundAmount(refundAmount);
                if (mRefund.getRefundPayreqList() != null) {
                    mRefund.getRefundPayreqList().clear();
                }
                for (int i = 0; i < llRefundChargeList.getChildCount(); i++) {
                    View chargeView = llRefundChargeList.getChildAt(i);
                    if (chargeView.getTag() == null) {
                        ToastUtil.show(this, String.format("请选择第%d条来款", i + 1));
                        return false;
                    }
                    mRefund.getRefundPayreqList().add((Charge) chargeView.getTag());
                }
                clearNoNeedData();
                break;
            // Reasons 4 and 5 need both payer names and amounts, parsed through Double like the
            // refund amount. The refund may not exceed the original total, and the original total
            // may not exceed the later total. For example, an original of 200 and a later total of
            // 150 are rejected. The original and later lists are then rebuilt from the rows, and
            // the single refund list is emptied.
            case 4:
            case 5:
                if (TextUtils.isEmpty(layoutOldCustomerName.getText())) {
                    ToastUtil.show(this, "请选择原付款用户");
                    return false;
                } else {
                    mRefund.setOriginalPaymentName(layoutOldCustomerName.getText());
                }
                if (TextUtils.isEmpty(layoutOldCharge.getText())) {
                    ToastUtil.show(this, "原付款信息累计来款金额不能为空");
                    return false;
                } else {
                    mRefund.setOriginalTotalPayreqAmount(BigDecimal.valueOf(Double.valueOf(layoutOldCharge.getText())));
                }
                if (TextUtils.isEmpty(layoutNewCustomerName.getText())) {
                    ToastUtil.show(this, "请选择后续付款用户");
                    return false;
                } else {
                    mRefund.setAfterPaymentName(layoutNewCustomerName.getText());
                }
                if (TextUtils.isEmpty(layoutNewCharge.getText())) {
                    ToastUtil.show(this, "后续付款信息累计来款金额不能为空");
                    return false;
                } else {
                    mRefund.setAfterTotalPayreqAmount(BigDecimal.valueOf(Double.valueOf(layoutNewCharge.getText())));
                }
                if (mRefund.getOriginalTotalPayreqAmount() != null) {
                    if (refundAmount.compareTo(mRefund.getOriginalTotalPayreqAmount()) > 0) {
                        ToastUtil.show(this, "退款金额必须小于原付款信息累计来款金额");
                        return false;
                    }
                    if (mRefund.getAfterTotalPayreqAmount() != null && mRefund.getOriginalTotalPayreqAmount().compareTo(mRefund.getAfterTotalPayreqAmount()) > 0) {
                        ToastUtil.show(this, "原付款信息累计来款金额必须小于后续付款信息累计来款金额");
                        return false;
                    }
                }
                mRefund.setRefundAmount(refundAmount);
                if (mRefund.getOriginalPayreqList() != null) {
                    mRefund.getOriginalPayreqList().clear();
                }
                for (int i = 0; i < llOldChargeList.getChildCount(); i++) {
                    View chargeView = llOldChargeList.getChildAt(i);
                    if (chargeView.getTag() == null) {
                        ToastUtil.show(this, String.format("请选择原付款用户第%d条来款", i + 1));
                        return false;
                    }
                    mRefund.getOriginalPayreqList().add((Charge) chargeView.getTag());
                }
                if (mRefund.getAfterPayreqList() != null) {
                    mRefund.getAfterPayreqList().clear();
                }
                for (int i = 0; i < llNewChargeList.getChildCount(); i++) {
                    View chargeView = llNewChargeList.getChildAt(i);
                    if (chargeView.getTag() == null) {
                        ToastUtil.show(this, String.format("请选择后续付款用户第%d条来款", i + 1));
                        return false;
                    }
                    mRefund.getAfterPayreqList().add((Charge) chargeView.getTag());
                }
                if (mRefund.getRefundPayreqList() != null) {
                    mRefund.getRefundPayreqList().clear();
                }
                break;
        }
        // The remark is copied on every successful pass, even when it is empty.
        mRefund.setRefundRemark(layoutRemark.getText());
        return true;
    }

    /**
     * Used for reasons 1 to 3, so that payer-section values left over from switching reasons are
     * not sent.
     */
    private void clearNoNeedData() {
        mRefund.setOriginalPaymentName(null);
        mRefund.setOriginalTotalPayreqAmount(null);
        mRefund.setAfterPaymentName(null);
        mRefund.setAfterTotalPayreqAmount(null);
        if (mRefund.getOriginalPayreqList() != null) {
            mRefund.getOriginalPayreqList().clear();
        }
        if (mRefund.getAfterPayreqList() != null) {
            mRefund.getAfterPayreqList().clear();
        }
    }

    private void changePageStatus(PageStatus pageStatus) {
        // The mode is stored first because reloadChargeView and any later addChargeView read
        // mPageStatus to decide whether rows are editable.
        if (pageStatus == null) {
            return;
        }
        this.mPageStatus = pageStatus;

        reloadChargeView(llRefundChargeList);
        reloadChargeView(llOldChargeList);
        reloadChargeView(llNewChargeList);

        // DETAIL mode makes every field read-only, hides all add-row buttons and returns. ADD and
        // EDIT modes continue to the editable setup below, which only EDIT changes the title for.
        switch (pageStatus) {
            case ADD:
                break;
            case EDIT:
                setTitle("退款编辑");
                break;
            case DETAIL:
                baseToolbar.setMoreVisible(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                layoutRefundCode.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.VISIBLE);
                btnRefundAddCharge.setVisibility(View.GONE);
                btnOldAddCharge.setVisibility(View.GONE);
                btnNewAddCharge.setVisibility(View.GONE);
                layoutRefundReason.setTypeView(ItemLayout.TYPE_VIEW);
                layoutRefundSum.setTypeView(ItemLayout.TYPE_VIEW);
                layoutOldCustomerName.setTypeView(ItemLayout.TYPE_VIEW);
                layoutNewCustomerName.setTypeView(ItemLayout.TYPE_VIEW);
                layoutRemark.setType(RemarkLayout.TYPE_VIEW);
                return;
            default:
                return;
        }
        // ADD 与 EDIT 共用的可编辑状态
        layoutRefundCode.setVisibility(View.GONE);
        baseToolbar.setMoreVisible(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        layoutRefundCode.setVisibility(View.VISIBLE);
        layoutRemark.setVisibility(View.VISIBLE);
        // The add-row buttons follow the stored reason type; with no reason type, neither set is
        // shown.
        if (mRefund.getRefundReasonType() != null) {
            switch (Integer.valueOf(mRefund.getRefundReasonType())) {
                case 1:
                case 2:
                case 3:
                    btnRefundAddCharge.setVisibility(View.VISIBLE);
                    break;
                case 4:
                case 5:
                    btnOldAddCharge.setVisibility(View.VISIBLE);
                    btnNewAddCharge.setVisibility(View.VISIBLE);
                    break;
            }
        }
        layoutRefundSum.setTypeView(ItemLayout.TYPE_INPUT);
        layoutRefundSum.setLeftStarVisible(View.VISIBLE);
        layoutOldCustomerName.setTypeView(ItemLayout.TYPE_SELECT);
        layoutNewCustomerName.setTypeView(ItemLayout.TYPE_SELECT);
        layoutRemark.setType(RemarkLayout.TYPE_EDIT);
        // Every existing row's charge-code field becomes a select field, so loaded rows can be
        // picked again in EDIT mode.
        for (int i = 0; i < llRefundChargeList.getChildCount(); i++) {
            setChargeViewEdit(i, llRefundChargeList);
        }
        for (int i = 0; i < llOldChargeList.getChildCount(); i++) {
            setChargeViewEdit(i, llOldChargeList);
        }
        for (int i = 0; i < llNewChargeList.getChildCount(); i++) {
            setChargeViewEdit(i, llNewChargeList);
        }
    }

    /**
     * 每点一次 增加 来款 ，列表中增加 一个 item_refund_charge
     */
    private View addChargeView(final LinearLayout linearLayout) {
        // Inflated with no parent and added to the list at the end, after both listeners are
        // attached.
        final View chargeView = getLayoutInflater().inflate(R.layout.item_refund_charge, null);
        TextView tvDelete = chargeView.findViewById(R.id.tv_delete);
        TextView tvIndex = chargeView.findViewById(R.id.tv_index);
        ItemLayout layoutChargeCode = chargeView.findViewById(R.id.layout_charge_code);
        // Rows built in DETAIL mode have no delete action and a read-only charge-code field.
        if (mPageStatus == PageStatus.DETAIL) {
            tvDelete.setVisibility(View.GONE);
            layoutChargeCode.setTypeView(ItemLayout.TYPE_VIEW);
        }

        // Numbered as if already added, so the first row in an empty list is 1.
        tvIndex.setText(getChargeViewIndex(linearLayout.getChildCount() + 1));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting renumbers the remaining rows, and the delete action disappears once
                // only one row is left.
                linearLayout.removeView(chargeView);
                reloadChargeView(linearLayout);
            }
        });
        layoutChargeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's current position is recorded, so a later deletion of rows above
                // it still fills the right row. The chosen codes from the same list are joined
                // with a trailing comma, for example "A1,B2,", and passed as filterCode. The payer
                // lists also require the payer name first.
                if (mPageStatus != PageStatus.DETAIL) {
                    // get click view's position
                    mChosenChargeIndex = linearLayout.indexOfChild(chargeView);
                    switch (linearLayout.getId()) {
                        case R.id.ll_refund_charge_list:
                            Map<String, String> refundMap = new HashMap<String, String>();
                            refundMap.put("orderCode", mOrderCode);
                            String filterCode = "";
                            for (int j = 0; j < llRefundChargeList.getChildCount(); j++) {
                                View itemView = llRefundChargeList.getChildAt(j);
                                if (itemView.getTag() != null) {
                                    Charge charge = (Charge) itemView.getTag();
                                    filterCode += charge.getPayreqCode();
                                    filterCode += ",";
                                }
                            }
                            if (!TextUtils.isEmpty(filterCode)) {
                                refundMap.put("filterCode", filterCode);
                            }
                            navigator.navigateToSearchByKey(RefundActivity.this,REQUEST_CODE_CHARGE,
                                    52,refundMap);
                            break;
                        case R.id.ll_old_charge_list:
                            String oldCustomerName = layoutOldCustomerName.getText();
                            if (TextUtils.isEmpty(oldCustomerName)) {
                                ToastUtil.show(RefundActivity.this, "请先选择付款用户");
                                return;
                            }
                            Map<String, String> oldMap = new HashMap<String, String>();
                            oldMap.put("orderCode", mOrderCode);
                            oldMap.put("customerName", oldCustomerName);
                            String oldFilterCode = "";
                            for (int j = 0; j < llOldChargeList.getChildCount(); j++) {
                                View itemView = llOldChargeList.getChildAt(j);
                                if (itemView.getTag() != null) {
                                    Charge charge = (Charge) itemView.getTag();
                                    oldFilterCode += charge.getPayreqCode();
                                    oldFilterCode += ",";
                                }
                            }
                            if (!TextUtils.isEmpty(oldFilterCode)) {
                                oldMap.put("filterCode", oldFilterCode);
                            }
                            navigator.navigateToSearchByKey(RefundActivity.this,REQUEST_CODE_CHARGE_OLD,
                                    52,oldMap);
                            break;
                        case R.id.ll_new_charge_list:
                            String newCustomerName = layoutNewCustomerName.getText();
                            if (TextUtils.isEmpty(newCustomerName)) {
                                ToastUtil.show(RefundActivity.this, "请先选择付款用户");
                                return;
                            }
                            Map<String, String> newMap = new HashMap<String, String>();
                            newMap.put("orderCode", mOrderCode);
                            newMap.put("customerName", newCustomerName);
                            String newFilterCode = "";
                            for (int j = 0; j < llNewChargeList.getChildCount(); j++) {
                                View itemView = llNewChargeList.getChildAt(j);
                                if (itemView.getTag() != null) {
                                    Charge charge = (Charge) itemView.getTag();
                                    newFilterCode += charge.getPayreqCode();
                                    newFilterCode += ",";
                                }
                            }
                            if (!TextUtils.isEmpty(newFilterCode)) {
                                newMap.put("filterCode", newFilterCode);
                            }
                            navigator.navigateToSearchByKey(RefundActivity.this,REQUEST_CODE_CHARGE_NEW,
                                    52,newMap);
                            break;
                    }
                }
            }
        });
        // reloadChargeView runs after adding, so the delete actions appear as soon as the list has
        // two rows.
        linearLayout.addView(chargeView);
        reloadChargeView(linearLayout);

        return chargeView;
    }

    /**
     * 重新加载 来款
     */
    private void reloadChargeView(LinearLayout linearLayout) {
        // Rows are numbered from 1, and delete is offered only when there is more than one row and
        // the mode is not DETAIL, so each list keeps at least one row.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            ((TextView) view.findViewById(R.id.tv_index)).setText(getChargeViewIndex(i + 1));

            if (linearLayout.getChildCount() > 1 && mPageStatus != PageStatus.DETAIL) {
                ((TextView) view.findViewById(R.id.tv_delete)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.tv_delete)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 用于显示 id 1,2,3...
     */
    private String getChargeViewIndex(int index) {
        // For example, index 3 gives the label ending in "(3)".
        return String.format(String.format("来款明细(%d)", index));
    }

    /**
     * 用户最初刚开始获得进入ADD界面, 拿订单数据
     */
    private void getReceivableByOrderCode() {
        // Runs only in ADD mode from initData. The three figures are shown as strings and also
        // stored in mRefund as BigDecimal through Double, for example "1200.50" becomes 1200.5.
        // validate uses these values as caps.
        ApiCallHelper.call(this, mRefundModel.getService().getReceivable(mOrderCode)
                .map(RxUtil.<Map<String, String>>transformerJsonErrCode()), this.<Map<String, String>>bindToLifecycle(), false, new ApiCallback<Map<String, String>>() {
            @Override
            public void onNetworkSuccess(Map<String, String> map) {
                layoutRefundReceive.setText(map.get("receivableBalance"));// 应收余额
                layoutRefundCharge.setText(map.get("totalPayreqAmount")); // 累计来款
                layoutRefundBond.setText(map.get("bondAmount"));        // 保证金余额

                // An empty value shows "-" and leaves the matching amount in mRefund null, which
                // makes validate skip that cap.
                String tempString = map.get("receivableBalance") ;
                if(!TextUtils.isEmpty(tempString)) {
                    layoutRefundReceive.setText(tempString);
                    mRefund.setReceivableBalance(BigDecimal.valueOf(Double.valueOf(tempString)));
                }else {
                    layoutRefundReceive.setText("-");
                }

                tempString = map.get("totalPayreqAmount");
                if(!TextUtils.isEmpty(tempString)) {
                    layoutRefundCharge.setText(tempString);
                    mRefund.setTotalPayreqAmount(BigDecimal.valueOf(Double.valueOf(tempString)));
                }else {
                    layoutRefundCharge.setText( "-");
                }

                tempString = map.get("bondAmount");
                if(!TextUtils.isEmpty(tempString)) {
                    layoutRefundBond.setText(tempString);
                    mRefund.setBondAmount(BigDecimal.valueOf(Double.valueOf(tempString)));
                }else {
                    layoutRefundBond.setText("-");
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {
                // On failure all three show "-" and none is stored, so no caps apply when
                // validating.
                layoutRefundReceive.setText("-");
                layoutRefundCharge.setText("-");
                layoutRefundBond.setText("-");
            }
        });
    }

    private void initButtonPermission() {
        // ButtonPermissionManager fills the toolbar menu and the bottom layout for this refund and
        // entrance; each handler below runs one of those actions.
        ButtonPermissionManager.initButtonOperator(RefundActivity.this, mRefundCode, String.valueOf(mEntrance),
                "17", mCommonModel, baseToolbar.getToolbarMore(), bottomButtonLayout,
                new ButtonClickHandler() {
                    @Override
                    public void undo() {
                        // A confirmation dialog runs the undo through mCommonModel; only success
                        // closes the screen.
                        AlertUtils.undo("是否撤回该单子?", RefundActivity.this, new UndoListener() {
                            @Override
                            public void undoSuccess() {
                                ToastUtil.show(RefundActivity.this, "撤回成功");
                                finish();
                            }

                            @Override
                            public void undoFailed() {
                                ToastUtil.show(RefundActivity.this, "撤回失败");
                            }
                        }, mCommonModel, mRefundCode);
                    }

                    @Override
                    public void delete() {
                        navigator.navigateToDeleteOrder(mRefundCode,
                                53);
                    }

                    @Override
                    public void selectLog() {
                        navigator.navigateToCheckLogList(mRefundCode);
                    }

                    @Override
                    public void edit() {
                        // The mode must be EDIT before changeFinancialStatus(EDIT) and before the
                        // fragments switch, so later taps and validate are no longer ignored.
                        mPageStatus = PageStatus.EDIT;
                        changePageStatus(PageStatus.EDIT);
                        changeFinancialStatus(PageStatus.EDIT);
                        // Only fragments built for existing images are in this list; empty-photo
                        // pickers were created editable already.
                        for (Iterator<ImageGridItemFragment> picIterator = mPicFragmentList.iterator(); picIterator.hasNext(); ) {
                            ImageGridItemFragment fragment = picIterator.next();
                            fragment.setmIsEdit(true);
                        }
                    }

                    @Override
                    public void approvalAccept() {
                        navigator.navigateToRejectOrAccept(mRefundCode,
                                53, true, mInstanceNo, true);
                    }

                    @Override
                    public void approvalReject() {
                        navigator.navigateToRejectOrAccept(mRefundCode,
                                53, false, mInstanceNo, true);
                    }
                });
    }

    private void initIvStatus() {
        // Status 60 takes priority over the approval status. Approval statuses 2, 4 and 6 each set
        // their own image, and any other value leaves the badge as it was.
        if (mRefund.getStatus() != null && mRefund.getStatus() == 60) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.img_cancel);
        } else if (mRefund.getApproveStatus() != null) {
            switch (mRefund.getApproveStatus()) {
                case 2:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.img_checking);
                    break;
                case 4:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.img_check_refuse);
                    break;
                case 6:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.img_check_cancel);
                    break;
            }
        }
    }


}
