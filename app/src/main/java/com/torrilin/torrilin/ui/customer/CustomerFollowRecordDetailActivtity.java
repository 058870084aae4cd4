/*
 * Displays one follow record, read-only. initData reads the follow code from the intent's
 * FollowRecord and the "type" extra, then requests crmFollowDetail with that code. The reply is
 * unwrapped by transformerJsonCallback, passed through applySchedulers and handed to
 * onSuccessData, which fills every row. isEnterByProject is set before the request starts and read
 * when the reply arrives, so the intent must be read first.
 */
package com.torrilin.torrilin.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.FollowRecord;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Read-only view of one follow record. The intent's FollowRecord supplies only the follow code,
 * and every displayed value comes from a fresh crmFollowDetail call.
 */
@Route(path = "/activity/customer_follow_record_detail")
public class CustomerFollowRecordDetailActivtity extends BaseActivity {
    @BindView(R.id.layout_cust_name)
    ShowRelativeLayout layoutCustName;
    @BindView(R.id.layout_contact_name)
    ShowRelativeLayout layoutContactName;
    @BindView(R.id.layout_follow_type)
    ShowRelativeLayout layoutFollowType;
    @BindView(R.id.tv_desp)
    TextView tvDesp;
    @BindView(R.id.layout_project)
    ShowRelativeLayout layoutProject;
    @BindView(R.id.layout_follow_date)
    ShowRelativeLayout layoutFollowDate;
    @BindView(R.id.layout_next_follow_date)
    ShowRelativeLayout layoutNextFollowDate;
    @BindView(R.id.layout_connect_customer_status)
    ItemLayout layoutConnectCustomerStatus;
    @BindView(R.id.layout_follow_person)
    ShowRelativeLayout layoutFollowPerson;
    /**
     * Stays null when the intent carries no FollowRecord, and crmFollowDetail is still called with
     * that null.
     */
    private String mFollowCode;
    /**
     * True only when the "type" extra equals "FollowListFragment". It hides the follow type row.
     */
    private boolean isEnterByProject;
    @Inject
    CustomerModel mCustomerModel;
    @BindView(R.id.layout_status)
    ItemLayout layoutStatus;
    @BindView(R.id.layout_useDate)
    ItemLayout layoutUesDate;
    @BindView(R.id.layout_fork)
    ItemLayout layoutFork;
    @BindView(R.id.layout_straight)
    ItemLayout layoutStraight;
    @BindView(R.id.layout_crooked)
    ItemLayout layoutCrooked;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_follow_record_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "拜访记录详情";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (null != intent) {
            // The intent's record is used only for its follow code. None of its other values reach
            // the screen.
            FollowRecord followRecord = (FollowRecord) intent.getSerializableExtra("followRecord");
            if (null != followRecord) {
                mFollowCode = followRecord.getFollowCode();
            }
            String type = getIntent().getStringExtra("type");
            // For example, type "FollowListFragment" sets the flag to true. A missing or different
            // type leaves it false, so the follow type row is shown.
            if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "FollowListFragment")) {
                isEnterByProject = true;
            }
        }

        // The request starts at the end of initData, after mFollowCode and isEnterByProject are
        // set. map turns the JsonCallback into a FollowRecord before the schedulers are applied,
        // so onNext receives the record itself.
        mCustomerModel.getService().crmFollowDetail(mFollowCode)
                .compose(bindToLifecycle())
                .map(RxUtil.<FollowRecord>transformerJsonCallback())
                .compose(RxUtil.<FollowRecord>applySchedulers())
                .subscribe(new Observer<FollowRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowRecord followRecord) {
                        onSuccessData(followRecord);
                    }

                    // Errors are dropped, and the rows keep whatever the layout shows by default.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fills the rows from the server record. The string rows above the connect row keep their
     * layout text when a value is empty or null. The rows from the connect status onward are
     * always written.
     */
    private void onSuccessData(FollowRecord followRecord) {
        if (!TextUtils.isEmpty(followRecord.getCustName())) {
            layoutCustName.setText(followRecord.getCustName());
        }

        // Follow type "1" is phone and "2" is online. Any other value, including empty, is shown
        // as an in-person visit.
        if (isEnterByProject) {
            // Hidden, not just left blank, so the row takes no space when the screen is opened
            // from the follow list.
            layoutFollowType.setVisibility(View.GONE);
        } else {
            layoutFollowType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(followRecord.getFollowType())) {
                String followType = followRecord.getFollowType();
                if (TextUtils.equals(followType, "1")) {
                    layoutFollowType.setText("电话");
                }else if (TextUtils.equals(followType, "2")) {
                    layoutFollowType.setText("网络");
                } else {
                    layoutFollowType.setText("面访");
                }
            }else {
                layoutFollowType.setText("面访");
            }

        }
        if (!TextUtils.isEmpty(followRecord.getContactName())) {
            layoutContactName.setText(followRecord.getContactName());
        }
        if (!TextUtils.isEmpty(followRecord.getProjectName())) {
            layoutProject.setText(followRecord.getProjectName());
        }
        if (!TextUtils.isEmpty(followRecord.getFollowTime())) {
            layoutFollowDate.setText(followRecord.getFollowTime());
        }
        if (!TextUtils.isEmpty(followRecord.getNextFollowTime())) {
            layoutNextFollowDate.setText(followRecord.getNextFollowTime());
        }

        // The follow person row shows the Chinese name field, not a code.
        if (!TextUtils.isEmpty(followRecord.getChineseName())) {
            layoutFollowPerson.setText(followRecord.getChineseName());
        }
        if (!TextUtils.isEmpty(followRecord.getFollowDetail())) {
            tvDesp.setText(followRecord.getFollowDetail());
        }
        // Only an isConnected of exactly 1 reads "yes". A null or any other number reads "no".
        layoutConnectCustomerStatus.setText(followRecord.getIsConnected() != null && followRecord.getIsConnected() == 1 ? "是" : "否");
        // Missing values are written as "" so the row is cleared rather than left at its layout
        // text. The three counts are shown through toString.
        layoutStatus.setText(followRecord.getCustomerCooperationStateStr() == null ? "" : followRecord.getCustomerCooperationStateStr());
        layoutUesDate.setText(followRecord.getExpectedDate() == null ? "" : followRecord.getExpectedDate());
        // For example, a forkNum of 3 is shown as "3", and a null forkNum is shown as "".
        layoutFork.setText(followRecord.getForkNum() == null ? "" : followRecord.getForkNum().toString());
        layoutStraight.setText(followRecord.getStraightNum() == null ? "" : followRecord.getStraightNum().toString());
        layoutCrooked.setText(followRecord.getCrookedNum() == null ? "" : followRecord.getCrookedNum().toString());

    }
}
