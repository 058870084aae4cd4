/*
 * Lets a user upload stamped contract images for an order, or view an uploaded set and act on it
 * as an approval. initView picks the mode from the intent: with no bizNo it shows an editable
 * image grid and a submit button; with a bizNo it fetches the record, fills the info rows and a
 * read-only grid, and may set up approval buttons. Submitting uploads the images through the grid
 * fragment first, then sends the order code with the returned paths. On success it posts
 * OrderRefreshEvent(true) and finishes. One lazily created progress dialog covers both the upload
 * and the request.
 */
package com.torrilin.torrilin.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.ContractFill;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.ui.main.ButtonClickHandler;
import com.torrilin.torrilin.ui.main.ButtonPermissionManager;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 *  补传盖章合同
 */
@Route(path = "/activity/order/fill_contract")
public class FillContractActivity extends BaseTitleActivity {

    @BindView(R.id.ll_fill_contract_info)
    LinearLayout llFIllContractInfo;
    @BindView(R.id.layout_creator)
    ItemLayout layoutCreator;
    @BindView(R.id.layout_customer)
    ItemLayout layoutCustomer;
    @BindView(R.id.layout_contract_code)
    ItemLayout layoutContractCode;
    @BindView(R.id.rl_image_fragment)
    RelativeLayout rlImageFragment;
    @BindView(R.id.button_submit)
    Button btnSubmit;
    @BindView(R.id.bottom_button_layout)
    LinearLayout llBottom;

    @Inject
    OrderModel mOrderModel;

    @Inject
    CommonModel mCommonModel;

    /**
     * Null or empty selects edit mode; otherwise it is the key for the detail fetch and every
     * approval action.
     */
    private String mBizNo;
    /**
     * Set only in edit mode; detail mode reads the order code from the fetched record instead.
     */
    private String mOrderCode;
    /**
     * Stays -1 when the intent has no "entrance" extra, which hides the approval buttons.
     */
    private int mEntrance;
    private String mInstNo;
    private ProgressDialog mProgressDialog;

    /**
     * Null until the detail fetch succeeds, so the contract-code row does nothing before then.
     */
    private ContractFill mContractFill;
    private boolean mIsEdit;

    /**
     * Created by addImageFragment: always in edit mode, but in detail mode only when the record
     * has file paths, otherwise it stays null.
     */
    private ImageGridFragment imageGridFragment;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_contract;
    }

    @Override
    protected CharSequence getTitleName() {
        // Reads mIsEdit, which initView sets from the bizNo extra.
        return mIsEdit ? "补传盖章合同" : "补传盖章合同详情";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null){
            mBizNo = intent.getStringExtra("bizNo");
            mInstNo = intent.getStringExtra("instNo");
            // -1 is the default when the extra is missing; initButtonPermission checks for it.
            mEntrance = intent.getIntExtra("entrance",-1);
            // TextUtils.isEmpty treats both a missing (null) and an empty bizNo as edit mode.
            mIsEdit = TextUtils.isEmpty(mBizNo); //通过bizNo判断  ：  没有bizno 则为补传合同 （编辑状态） 、 有bizno 则为详情（合同补签的审核状态，详情状态）

            // The image area is shown in both modes; only its contents and editability differ.
            rlImageFragment.setVisibility(View.VISIBLE);

            if (mIsEdit){

                mOrderCode = intent.getStringExtra("orderCode");

                btnSubmit.setVisibility(View.VISIBLE);

                // Null paths start the grid with no existing images.
                addImageFragment(null);

            }else { //是详情

                // The info rows are made visible only in detail mode and filled once the fetch
                // returns.
                llFIllContractInfo.setVisibility(View.VISIBLE);

                //获取补传合同信息
                getFillContractDetail();

                //初始化通用审批的右上角菜单按钮、底部按钮
                initButtonPermission();

            }

        }

    }

    @OnClick(R.id.button_submit)
    void OnViewClick(View view){
        if (view == null) return;
        switch (view.getId()){
            case R.id.button_submit:

                // Shown before the upload so one dialog covers the upload and the submit request;
                // updateData or onError dismisses it.
                showProgressDialog();

                imageGridFragment.uploadImages(new ImageGridFragment.ImagesUploading() {
                    @Override
                    public void onComplete(List<String> relativePaths) {

                        // Paths go straight to updateData, which handles an empty list and closes
                        // the dialog.
                        updateData(relativePaths);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload error closes the dialog, shows the error message, and nothing
                        // is sent.
                        dismissProgressDialog();
                        ToastUtil.show(FillContractActivity.this, e.getMessage());
                    }
                });

                break;
        }
    }

    @OnClick(R.id.layout_contract_code)
    void onViewClick(View view){
        if (view == null) return;
        switch (view.getId()){
            case R.id.layout_contract_code:
                // Both a loaded record and a non-empty order code are required, so early taps or a
                // failed fetch do nothing.
                if (mContractFill != null && !TextUtils.isEmpty(mContractFill.getOrderCode())){
                    //跳转到订单详情
                    navigator.navigateToOrderDetail(mContractFill.getOrderCode(),null,2,2);
                }

                break;
        }
    }

    /**
     * 添加图片
     */
    private void addImageFragment(List<String> absolutePaths) {

        // mIsEdit goes to both the fragment and its title; absolutePaths is null in edit mode and
        // the record's file list in detail mode.
        imageGridFragment = ImageManager.getInstance().commitImageFragment(this, R.id.rl_image_fragment, mIsEdit,
                4, absolutePaths, null);
        imageGridFragment.setTitle("盖章合同", mIsEdit);
    }

    /**
     * 初始化通用审批的右上角菜单按钮、底部按钮
     */
    private void initButtonPermission() {
        // initView only calls this with a bizNo set, so in practice the entrance extra decides;
        // with -1 the toolbar button and bottom bar stay untouched.
        if (mEntrance != -1 && !TextUtils.isEmpty(mBizNo)) {

            baseToolbar.getToolbarMore().setVisibility(View.VISIBLE);
            // The toolbar "more" view is made visible first, then handed with llBottom to
            // ButtonPermissionManager; the handler routes log, accept and reject choices to the
            // navigator.
            ButtonPermissionManager.initButtonOperator(this, mBizNo, String.valueOf(mEntrance), "19",
                    mCommonModel, baseToolbar.getToolbarMore(), llBottom, new ButtonClickHandler() {
                        @Override
                        public void selectLog() {
                            navigator.navigateToCheckLogList(mBizNo);
                        }

                        @Override
                        public void approvalAccept() {
                            // Accept and reject pass the same arguments except the third boolean,
                            // true here and false below.
                            navigator.navigateToRejectOrAccept(mBizNo, 3, true, mInstNo, true);
                        }

                        @Override
                        public void approvalReject() {
                            navigator.navigateToRejectOrAccept(mBizNo, 3, false, mInstNo, true);
                        }
                    });
        }
    }


    /**
     * 获取补传合同信息
     */
    private void getFillContractDetail(){
        if (!TextUtils.isEmpty(mBizNo)){
            // The raw response is mapped through RxUtil's error-code transformer before reaching
            // onNetworkSuccess; bindToLifecycle() ties the call to this activity.
            ApiCallHelper.call(mOrderModel.getService().fillContractDetail(mBizNo)
                            .map(RxUtil.<ContractFill>transformerJsonErrCode()),
                    bindToLifecycle(), new ApiCallback<ContractFill>() {
                        @Override
                        public void onNetworkSuccess(ContractFill contractFill) {
                            onGotFillContractDetail(contractFill);
                        }

                        @Override
                        public void onNetworkFailed(Throwable throwable) {
                            // On failure only a toast appears; the rows stay empty and
                            // mContractFill stays null.
                            ToastUtil.show(FillContractActivity.this,throwable.getMessage());
                        }
                    });
        }
    }

    private void onGotFillContractDetail(ContractFill contractFill){
        // A null body leaves the screen unchanged.
        if (contractFill == null) return;

        // Kept so the contract-code row can open the order detail.
        mContractFill = contractFill;

        layoutCreator.setText(mContractFill.getApplicantName());
        layoutCustomer.setText(mContractFill.getCustomerName());
        layoutContractCode.setText(mContractFill.getOrderCode());

        // An empty or missing file list means no grid fragment is added at all.
        if (contractFill.getFilePathList() != null && contractFill.getFilePathList().size() != 0){
            //显示已经补传的合同
            addImageFragment(contractFill.getFilePathList());
        }

    }


    private void updateData(List<String> imagePaths) {
        // An upload that returns no paths sends nothing: the user is asked to pick images and the
        // dialog is closed.
        if (imagePaths == null || imagePaths.size() == 0){
            ToastUtil.show(FillContractActivity.this,"请选择图片");
            dismissProgressDialog();
            return;
        }
        // The request body has exactly two keys: the intent's order code and the uploaded relative
        // paths.
        Map<String,Object> map = new HashMap<>();
        map.put("orderCode",mOrderCode);
        map.put("filePathList",imagePaths);

        ApiCallHelper.call(mOrderModel.fillContract(map), bindToLifecycle(), new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {

                // Dismissed before checking the error code so both outcomes close the dialog.
                dismissProgressDialog();

                // Only errCode 0 counts as success; any other code shows the server message and
                // keeps the screen open for another try.
                if (jsonResponse.getErrCode() == 0){
                    ToastUtil.show(FillContractActivity.this,"提交成功");
                    // Other screens listening for the event can refresh; this activity's own
                    // onRefreshChange would also finish on it.
                    RxBus.get().post(new OrderRefreshEvent(true));
                    finish();
                }else {
                    ToastUtil.show(FillContractActivity.this, jsonResponse.getMessage());
                }

            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

                dismissProgressDialog();

                ToastUtil.show(FillContractActivity.this,throwable.getMessage());

            }
        });

    }

    @Subscribe
    public void onRefreshChange(OrderRefreshEvent event){
        // Any success event finishes this screen, including ones posted elsewhere while it is
        // open.
        if (event.success){
            finish();
        }
    }


    private void showProgressDialog(){
        // Created once and reused for later submits.
        if (mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请求中...");
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog(){
        // The isShowing check makes a second dismiss, from either callback path, harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
