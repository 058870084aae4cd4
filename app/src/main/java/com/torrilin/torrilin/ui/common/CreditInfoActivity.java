/*
 * Shows one contact's credit profile. initView reads the "bizCode" extra and starts loadData,
 * which fetches the credit detail through the injected CustomerModel and hands a successful body
 * to onSuccessData. That method fills the text rows, animates the circular score up from 0, masks
 * the ID number and then calls setStatusColor, which recolors the header, ring, labels and status
 * bar by credit level. Status bar tinting depends on the API level: from Lollipop it sets the
 * window's status bar color directly, and on KitKat it inserts a colored strip at the top of the
 * content view.
 */
package com.torrilin.torrilin.ui.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.bar.CircularSeekBar;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.CreditInfo;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.widget.item.ItemLayout;

import javax.inject.Inject;

/**
 * Describe: 信用信息
 */
@Route(path = "/credit/info")
public class CreditInfoActivity extends BaseActivity {

    @BindView(R.id.tv_credit_level)
    TextView mViewCreditLevel;
    @BindView(R.id.tv_credit_score)
    TextView mViewCreditScore;
    @BindView(R.id.progress_credit)
    CircularSeekBar mProgressCredit;
    @BindView(R.id.view_credit_background)
    View mViewCreditBackground;
    @BindView(R.id.tv_credit_label_left)
    TextView mTvCreditLabelLeft;
    @BindView(R.id.tv_credit_label)
    TextView mTvCreditLabel;
    @BindView(R.id.tv_credit_label_right)
    TextView mTvCreditLabelRight;
    @BindView(R.id.tv_credit_payment_method)
    ItemLayout mTvCreditPaymentMethod;
    @BindView(R.id.tv_credit_account_period)
    ItemLayout mTvCreditAccountPeriod;
    @BindView(R.id.tv_credit_caution_percent)
    ItemLayout mTvCreditCautionPercent;
    @BindView(R.id.tv_credit_enterprise)
    ItemLayout mTvCreditEnterprise;
    @BindView(R.id.tv_credit_business_num)
    ItemLayout mTvCreditBusinessNum;
    @BindView(R.id.tv_credit_legal)
    ItemLayout mTvCreditLegal;
    @BindView(R.id.layout_credit_info)
    LinearLayout mLayoutCreditInfo;
    @BindView(R.id.tv_credit_idcard_num)
    ItemLayout mTvCreditIdcardNum;
    @BindView(R.id.tv_credit_real_name)
    ItemLayout mTvCreditRealName;
    @BindView(R.id.layout_credit_business)
    LinearLayout mLayoutCreditBusiness;
    @BindView(R.id.layout_credit_person)
    LinearLayout mLayoutCreditPerson;
    String mBizType;
    /**
     * Contact code from the "bizCode" extra; loadData refuses to send a request when it is null or
     * empty.
     */
    String mBizCode;
    /**
     * Set by getApiComponent().inject(this) in initInjector; loadData calls it, so injection has
     * to happen before initView starts loading.
     */
    @Inject
    CustomerModel mCustomerModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_info;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return getString(R.string.title_credit_info);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mBizType = intent.getStringExtra("bizType");
        mBizCode = intent.getStringExtra("bizCode");
        // The business block is always hidden and the person block shown, whatever the extras
        // hold; the status bar starts in the A color until setStatusColor picks the one for the
        // loaded level.
        mLayoutCreditBusiness.setVisibility(View.GONE);
        mLayoutCreditPerson.setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.credit_a);
        loadData();
    }

    public void loadData() {
        // A null or empty code only shows a toast, and no request is made.
        if (TextUtils.isEmpty(mBizCode)) {
            ToastUtil.show(this, "联系人编码无效");
            return;
        }
        // bindToLifecycle() ties the request to this activity's lifecycle, so the subscription is
        // released along with the screen.
        ApiCallHelper.call(this,
                mCustomerModel.getCreditDetail(mBizCode),
                bindToLifecycle(), true,
                new ApiCallback<JsonResponse<CreditInfo>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<CreditInfo> creditInfoJsonResponse) {
                        // Only a non-null response with error code 0 updates the screen; any other
                        // result leaves the layout as it was inflated.
                        if (creditInfoJsonResponse != null && creditInfoJsonResponse.getErrCode() == 0) {
                            onSuccessData(creditInfoJsonResponse.getData());
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {
                    }
                });
    }

    private void onSuccessData(CreditInfo data) {
        if (data == null)
            return;

        int creditScore = data.getCreditScore();
        startAnimationProgress(creditScore);
        mViewCreditLevel.setText(data.getCreditLevel());
        mViewCreditScore.setText("信用分数: " + data.getCreditScore());
        // A payment method value of 1 reveals the caution-percent row and 3 reveals the
        // account-period row; other values keep the visibility from the layout. The E case in
        // setStatusColor may hide these rows again, which is why that call comes last.
        if (1 == data.getPaymentMethodValue()) {
            mTvCreditCautionPercent.setVisibility(View.VISIBLE);
        } else if (3 == data.getPaymentMethodValue()) {
            mTvCreditAccountPeriod.setVisibility(View.VISIBLE);
        }
        mTvCreditPaymentMethod.setText(data.getPaymentMethod());
        mTvCreditAccountPeriod.setText(data.getAccountPeriod());
        mTvCreditCautionPercent.setText(data.getCautionMoneyPercent());
        mTvCreditEnterprise.setText(data.getEnterpriseName());
        mTvCreditBusinessNum.setText(data.getBusinessNum());
        mTvCreditLegal.setText(data.getLegalPerson());

        String idCard = data.getIdcardNum();
        // Example: "123456789012345678" matches as 123, then eleven digits, then 5678, giving
        // "123***********5678"; a value the pattern does not match is shown unchanged.
        if (!TextUtils.isEmpty(idCard)){
            try {
                // 18位身份证号只显示前3位和后4位，末位可能是X
                idCard = idCard.replaceAll("(\\d{3})\\d{11}(\\d{3}[\\dXx])", "$1***********$2");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvCreditIdcardNum.setText(idCard);
        mTvCreditRealName.setText(data.getRealName());
        setStatusColor(data);
    }

    private void startAnimationProgress(int creditScore) {
        // Resetting to 0 first makes the ring start empty each time data is shown.
        mProgressCredit.setProgress(0);
        // The animation lasts 10 ms per point and ticks every 10 ms, so the ring grows by about
        // one point per tick; a score of 80 runs for 800 ms.
        final long millisInFuture = creditScore * 10L;
        final int finalProgress = creditScore;
        CountDownTimer timer = new CountDownTimer(millisInFuture, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed time divided by 10 in long division. For example, with a
                // score of 80 and 400 ms left, 400 ms have elapsed and progress is 40. Within the
                // last 30 ms an extra 10 ms is added, so 20 ms left gives 790 and a progress of
                // 79.
                long millisecond = millisInFuture - millisUntilFinished;
                if (millisUntilFinished < 30) {
                    millisecond = millisInFuture - millisUntilFinished + 10;
                }
                float progress = millisecond / 10;
                mProgressCredit.setProgress(progress);
                mProgressCredit.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Snaps the ring to the exact score after the coarser ticks; with a score of 0 the
                // timer has no time to run and goes straight here.
                mProgressCredit.setProgress(finalProgress);
            }
        };
        timer.start();
    }

    /**
     * 设置不同状态样式
     */
    public void setStatusColor(CreditInfo data) {
        // The level is upper-cased, so "b" picks the B colors; any level other than A to E keeps
        // the A defaults set below.
        String creditLevel = StringUtils.toString(data.getCreditLevel());
        int statusBarColor = R.color.credit_a;
        int progressColor = R.color.credit_circle_a;
        switch (creditLevel.toUpperCase()) {
            case "A":
                statusBarColor = R.color.credit_a;
                progressColor = R.color.credit_circle_a;
                break;
            case "B":
                statusBarColor = R.color.credit_b;
                progressColor = R.color.credit_circle_b;
                break;
            case "C":
                statusBarColor = R.color.credit_c;
                progressColor = R.color.credit_circle_c;
                break;
            case "D":
                statusBarColor = R.color.credit_d;
                progressColor = R.color.credit_circle_d;
                break;
            case "E":
                statusBarColor = R.color.credit_e;
                progressColor = R.color.credit_circle_e;
                // For level E, a payment method containing neither 先付 nor 后付 turns the label into
                // 不予合作 and hides all three payment rows, overriding the visibility set in
                // onSuccessData.
                if (!(data.getPaymentMethod().contains("先付") || data.getPaymentMethod().contains("后付"))) {
                    mTvCreditLabel.setText("不予合作");
                    mTvCreditPaymentMethod.setVisibility(View.GONE);
                    mTvCreditAccountPeriod.setVisibility(View.GONE);
                    mTvCreditCautionPercent.setVisibility(View.GONE);
                }
                break;
        }

        // One status color drives the status bar, the header background, both label side bars and
        // the label text; only the ring uses the separate circle color.
        setStatusBarColor(statusBarColor);
        mViewCreditBackground.setBackgroundColor(getResources().getColor(statusBarColor));
        mProgressCredit.setCircleColor(getResources().getColor(progressColor));
        mTvCreditLabelLeft.setBackgroundColor(getResources().getColor(statusBarColor));
        mTvCreditLabel.setTextColor(getResources().getColor(statusBarColor));
        mTvCreditLabelRight.setBackgroundColor(getResources().getColor(statusBarColor));
    }

    public void setStatusBarColor(int statusColor) {
        // From Lollipop the translucent flag is cleared so the window's own status bar color
        // shows; on KitKat a tint view is used instead; below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(statusColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarUpperAPI19(statusColor);
        }
    }

    private void setStatusBarUpperAPI19(int statusColor) {
        // The translucent flag lets content draw under the status bar, where a view of the status
        // bar's height at child index 0 supplies the color.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        //虚拟状态栏高度
        int statusBarHeight = getStatusBarHeight();
        int mStatusBarTintColor = getResources().getColor(statusColor);
        View mTopView = mContentView.getChildAt(0);
        // This method runs from both initView and setStatusColor, so on the second call the first
        // child already has the status bar height and is only recolored.
        if (mTopView != null && mTopView.getLayoutParams() != null && mTopView.getLayoutParams().height == statusBarHeight) {
            //避免重复调用时多次添加TopView
            mTopView.setBackgroundColor(mStatusBarTintColor);
        } else {
            // 添加一个和状态栏大小相同的矩形条
            mTopView = new View(this);
            ViewGroup.LayoutParams lp;
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mTopView.setBackgroundColor(mStatusBarTintColor);
            // 向ContentView中添加"一个和状态栏大小相同的矩形条",并处于各子视图的底层
            mContentView.addView(mTopView, 0, lp);
        }
    }

    /**
     * 获取虚拟状态栏高度
     */
    private int getStatusBarHeight() {
        // Returns 0 when the platform's status_bar_height dimension cannot be found, which would
        // make the tint strip zero-height.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
