/*
 * Shows the stored attributes of one project in rows and offers edit and delete actions. initData
 * takes the Project extra, fetches the full record by project code and fills the rows when the
 * record arrives. Tapping tv_more_operation opens an action sheet whose items depend on role codes
 * saved in preferences. 编辑 opens the create screen on the current project, and 删除 asks for
 * confirmation before calling the delete API. A successful delete posts a ProjectRefreshEvent and
 * closes the screen, and a successful OrderRefreshEvent closes it too.
 */
package com.torrilin.torrilin.ui.project;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.api.ProjectApi;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.common.event.ProjectRefreshEvent;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@Route(path = "/activity/project_detail_more")
public class ProjectDetailMoreActivtity extends BaseActivity {

    @BindView(R.id.tv_more_operation)
    TextView tvMoreOperation;
    @BindView(R.id.project_name)
    ItemLayout projectName;
    @BindView(R.id.work_type)
    ItemLayout workType;
    @BindView(R.id.province)
    ItemLayout provinceLayout;
    @BindView(R.id.city)
    ItemLayout cityLayout;
    @BindView(R.id.tv_desp)
    TextView tvDesp;
    @BindView(R.id.info_source)
    ItemLayout infoSource;
    @BindView(R.id.use_cycle)
    ItemLayout useCycle;
    @BindView(R.id.use_date)
    ItemLayout useDate;
    @BindView(R.id.shear_fork_count)
    ItemLayout shearForkCount;
    @BindView(R.id.straight_arm_count)
    ItemLayout straightArmCount;
    @BindView(R.id.curved_arm_count)
    ItemLayout curvedArmCount;
    @BindView(R.id.project_status)
    ItemLayout projectStatus;
    @BindView(R.id.project_type)
    ItemLayout projectType;
    @BindView(R.id.level_height)
    ItemLayout levelHeight;
    @BindView(R.id.level_num)
    ItemLayout levelNum;
    @BindView(R.id.build_area)
    ItemLayout buildArea;
    @BindView(R.id.build_cycle)
    ItemLayout buildCycle;
    @BindView(R.id.amount)
    ItemLayout amount;
    @BindView(R.id.general_contract)
    ItemLayout generalContract;
    @BindView(R.id.opponent)
    ItemLayout opponent;
    @BindView(R.id.et_business_policy)
    EditText etBusinessPolicy;
    @BindView(R.id.layout_architecture)
    ItemLayout layoutArchitecture;
    @BindView(R.id.layout_project_cooperate_status)
    ItemLayout layoutProjectCooperateStatus;
    @BindView(R.id.layout_store)
    ItemLayout layoutStore;
    @BindView(R.id.layout_project_rate)
    ItemLayout layoutProjectRate;
    @BindView(R.id.layout_key_man)
    ItemLayout layoutKeyMan;
    @BindView(R.id.layout_key_position)
    ItemLayout layoutKeyPosition;
    @BindView(R.id.layout_key_telephone)
    ItemLayout layoutKeyTelephone;

    @Inject
    ProjectModel mProjectModel;
    /**
     * These labels are shown in the sheet and are also what the click listener compares against,
     * so changing the text here changes both.
     */
    private String EDIT = "编辑";
    private String DELETE = "删除";

    Project mProject;
    /**
     * Items of the most recently shown sheet. The click listener maps a position back to a label
     * through this array, so the array is rebuilt in onViewClicked before each sheet is shown.
     */
    String[] mDestructs;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_project_detail_more;
    }

    @Override
    protected CharSequence getTitleName() {
        return "工程详情";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Precondition: the intent carries a Project under "project". Until the fetch finishes,
        // mProject is this passed-in copy.
        mProject = (Project) getIntent().getSerializableExtra("project");
        // Fields fill in only when the server answers. On error the form stays blank and a toast
        // tells the user.
        mProjectModel.getProjectDetailed(mProject.getProjectCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Project>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Project project) {
                        // The full record replaces the list's partial one, so 编辑 opens on it.
                        mProject = project;
                        initView(project);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectDetailMoreActivtity.this,"加载失败");
                    }
                    @Override
                    public void onComplete() {}
                });

    }

    /**
     * Copies each field into its row. Nullable numbers are checked first so that a missing value
     * shows an empty row rather than the text "null"; for example, a null level count gives "" and
     * 12 gives "12".
     */
    private void initView(Project project) {
        projectName.setText(project.getProjectName());
        workType.setText(project.getWorkTypeCN());
        infoSource.setText(project.getInfoSourcesCN());
        provinceLayout.setText(project.getProvinceCN());
        cityLayout.setText(project.getCityCN());
        tvDesp.setText(project.getAddress());
        useCycle.setText(project.getUseCycle());
        useDate.setText(project.getUseDate());
        shearForkCount.setText( project.getShearForkCount() == null ? "" : String.valueOf(project.getShearForkCount()));
        straightArmCount.setText( project.getStraightArmCount() == null ? "": String.valueOf(project.getStraightArmCount()));
        curvedArmCount.setText(project.getCurvedArmCount() == null ? "" : String.valueOf(project.getCurvedArmCount()));
        projectStatus.setText(project.getProjectStatusCN());
        projectType.setText(project.getProjectTypeCN());
        levelHeight.setText(project.getLevelHeight() == null ? "" : String.valueOf(project.getLevelHeight()));
        levelNum.setText(project.getLevelNum() == null ? "" : String.valueOf(project.getLevelNum()));
        buildArea.setText(project.getBuildAreaPrec() == null ? "" : String.valueOf(project.getBuildAreaPrec()));
        buildCycle.setText(project.getBuildCycle() + "");
        amount.setText(project.getAmount() == null ? "" : String.valueOf(project.getAmount()));
        generalContract.setText(project.getGeneralContract());
        opponent.setText(project.getOpponent());
        etBusinessPolicy.setText(project.getBusinessPolicy());
        layoutArchitecture.setText(project.getContractStructureCNS());
        layoutProjectCooperateStatus.setText(project.getStateEngineeringCNS());
        layoutProjectRate.setText(project.getConstructionStageCNS());
        layoutKeyMan.setText(project.getKeyPerson());
        layoutKeyPosition.setText(project.getJob());
        layoutKeyTelephone.setText(project.getPhone());
        layoutStore.setText(project.getDeptName());
    }

    @OnClick(R.id.tv_more_operation)
    public void onViewClicked() {
        // Role codes are read as a single saved string and matched by substring. If either listed
        // role is present, 删除 is added after 编辑; otherwise the sheet offers only 编辑.
        String userCodes = (String)SPUtils.get(this, "userRoleCode", "");
        if (userCodes.contains("ROLE180300040") || userCodes.contains("ROLE180300039")){
            mDestructs = new String[]{EDIT,DELETE};
        }else {
            mDestructs = new String[]{EDIT};
        }
        new AlertView.Builder()
                .setContext(this)
                .setDestructive(mDestructs)
                .setCancelText("取消")
                .setOnItemClickListener(itemClickListener)
                .setStyle(AlertView.Style.ActionSheet)
                .build()
                .show();
    }




    /**
     * The same position can mean different actions depending on which array the sheet was built
     * from. The bounds check skips any position outside mDestructs.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int i) {
            if ( i >= 0 && i < mDestructs.length) {
                String item = mDestructs[i];
                if (EDIT.equals(item)) {
                    // Opens the project create screen with mProject, which is the fetched full
                    // record once the request in initData has succeeded.
                    navigator.navigateToProjectCreate(mProject,null);
                }
                if (DELETE.equals(item)){
                    // Deletion needs a second confirmation. Only 确认 reaches requestDelete; 取消 just
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("请确认是否删除此工程！")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                }
                            })
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    requestDelete();
                                }
                            });
                    builder.create().show();

                }

            }
        }
    };

    /**
     * Calls the delete endpoint through the model's ProjectApi service, using the project code.
     * Success is decided by getMsg().isSuccess() on the reply, so a reply reporting failure and a
     * request error both show 删除失败. On success it posts a ProjectRefreshEvent so that listening
     * screens reload, then closes this screen.
     */
    private void requestDelete(){
        ProjectApi service = mProjectModel.getService();
        service.projectDelete(mProject.getProjectCode())
                .compose(RxUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback jsonCallback) {
                        if (jsonCallback.getMsg().isSuccess()){
                            ToastUtil.show(ProjectDetailMoreActivtity.this,"删除成功");
                            RxBus.get().post(new ProjectRefreshEvent(true));
                            finish();
                        }else{
                            ToastUtil.show(ProjectDetailMoreActivtity.this,"删除失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ProjectDetailMoreActivtity.this,"删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * A successful order change closes this screen, as ProjectDetailActivtity does for the same
     * event.
     */
    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event){
        if (event.success){
            finish();
        }
    }

}
