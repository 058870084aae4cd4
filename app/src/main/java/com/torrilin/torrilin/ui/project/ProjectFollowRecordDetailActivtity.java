/*
 * Shows the details of one follow-up visit record. It reads a serialized FollowRecord and a "type"
 * string from the launching intent. It then requests the full record by its follow code through
 * the injected CustomerModel service and fills three item rows and a description field from the
 * reply. initData depends on mCustomerModel already being injected, and the reply reaches the
 * views through onSuccessData.
 */
package com.torrilin.torrilin.ui.project;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.FollowRecord;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 项目拜访记录详情
 */
@Route(path = "/activity/project_follow_record_detail")
public class ProjectFollowRecordDetailActivtity extends BaseActivity {
    @Inject
    CustomerModel mCustomerModel;

    /**
     * ButterKnife binds these views from the layout. onSuccessData writes into them after the
     * detail request succeeds.
     */
    @BindView(R.id.follow_date)
    ItemLayout layoutFollowDate;
    @BindView(R.id.next_visit_date)
    ItemLayout layoutNextVisitDate;
    @BindView(R.id.project_follow_stage)
    ItemLayout layoutProjectFollowStage;
    @BindView(R.id.et_follow_desp)
    EditText etFollowDesp;

    /**
     * This stays null when the intent has no "followRecord" extra. The detail request is then sent
     * with a null code.
     */
    private String mFollowCode;
    /**
     * Set to true only when the launcher passes type "FollowListFragment". It is false otherwise.
     */
    private boolean isEnterByProject;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_follow_record_detail;
    }

    @Override
    protected CharSequence getTitleName() {
        return "拜访记录详情";
    }

    @Override
    protected void initInjector() {
        // This fills mCustomerModel, which initData needs to build the detail request.
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            FollowRecord followRecord = (FollowRecord) getIntent().getSerializableExtra("followRecord");
            if (followRecord != null) {
                // Only the code is taken from the passed record. Every displayed value comes from
                // the server reply, not from this extra.
                mFollowCode = followRecord.getFollowCode();
            }
            String type = getIntent().getStringExtra("type");
            // The match is exact and case-sensitive. Any other value, including a null or missing
            // extra, leaves isEnterByProject false.
            if(!TextUtils.isEmpty(type) && TextUtils.equals(type, "FollowListFragment")) {
                isEnterByProject = true;
            }
        }
        // bindToLifecycle ties the request to this activity's lifecycle. The reply is then mapped
        // by RxUtil.transformerJsonCallback into a FollowRecord before the schedulers are applied,
        // so onNext receives the parsed record.
        mCustomerModel.getService().crmFollowDetail(mFollowCode).compose(bindToLifecycle()).map(RxUtil.transformerJsonCallback()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<FollowRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowRecord followRecord) {
                        onSuccessData(followRecord);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure anywhere in the chain, including mapping, only shows a toast.
                        // The views keep whatever the layout set.
                        ToastUtil.show(ProjectFollowRecordDetailActivtity.this, "拜访记录详情加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null record leaves the screen unchanged. The description is set only when non-empty, so an
     * empty value keeps the EditText's existing content.
     */
    private void onSuccessData(FollowRecord followRecord) {
        if(followRecord != null) {
            layoutFollowDate.setText(followRecord.getFollowTime());
            layoutProjectFollowStage.setText(followRecord.getProjectFollowStageCNS());
            layoutNextVisitDate.setText(followRecord.getNextFollowTime());
            if(!TextUtils.isEmpty(followRecord.getFollowDetail())) {
                etFollowDesp.setText(followRecord.getFollowDetail());
            }
        }
    }
}
