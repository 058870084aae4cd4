/*
 * Shows one bill's details, loaded by the code in the "balanceCode" intent extra. On start it
 * makes two separate requests. The detail request fills the text rows and the device count. It
 * also shows the signature pictures and the share button when the service status is 2, and a
 * status marker when the bill is voided. The approval-info request caches the arrearage amount.
 * Sharing draws a card with that amount and the approval date into a bitmap for WeixinUtils. The
 * top-right menu voids the bill after a confirm dialog, or opens the check log. The devices row
 * opens a read-only device list.
 */
package com.torrilin.torrilin.ui.balance;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPictureAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Balance;
import com.torrilin.torrilin.entity.element.BalanceDev;
import com.torrilin.torrilin.entity.element.FinSettlement;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.util.wx.WeixinUtils;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.view.ActionItem;
import com.torrilin.torrilin.widget.view.RightTitlePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 账单详情
 */

@Route(path = "/activity/balance_detail")
public class BalanceDetailActivity extends BaseActivity {

    /**
     * Used only to turn the bill's file id into image paths for the signature picture grid.
     */
    @Inject
    UploadModel mUploadModel;

    /**
     * Serves the three bill requests made here: detail, settleApproveInfo and cancel.
     */
    @Inject
    BalanceModel mBalanceModel;

    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_project_name)
    ItemLayout layoutProjectName;
    @BindView(R.id.layout_sign_time)
    ItemLayout layoutSignTime;
    @BindView(R.id.layout_devices)
    ItemLayout layoutDevices;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.btn_share_weixin)
    Button mBtnShareWx;

    /**
     * Last detail response; stays null until the detail request succeeds, and while null the void
     * dialog and cancel request do nothing.
     */
    Balance mBalance;
    /**
     * Filled from the detail's device list and passed as the "list" extra; while empty, tapping
     * the devices row opens nothing.
     */
    private ArrayList<BalanceDev> mDevList = new ArrayList<>();
    /**
     * Key for every request here; when empty, the detail request is skipped but settleApproveInfo
     * is still sent with it.
     */
    private String mBalanceCode;

    /**
     * Null until an approval-info response with errCode 0 carries a settlement; shareMicroProgram
     * branches on whether it is set.
     */
    private String mArrearageAmount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blance_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "账单详情";
    }

    @OnClick({R.id.layout_devices, R.id.toolbar_back, R.id.tv_more, R.id.btn_share_weixin})
    public void onViewClicked(View view) {
        // One handler serves four views, chosen by id.
        switch (view.getId()){
            case R.id.layout_devices//账单设备
                    :{
                if (mDevList != null && mDevList.size() != 0){
                    Intent intent = new Intent(this, BalanceDevListActivity.class);
                    intent.putParcelableArrayListExtra("list", mDevList);
                    // Opens the list in read-only mode, so no devices can be selected or confirmed
                    // there.
                    intent.putExtra("isFromDetail", true);
                    startActivity(intent);
                    layoutDevices.setClickable(true);
                }
                break;
            }
            case R.id.btn_share_weixin:{
                shareMicroProgram();
                break;
            }
            case R.id.toolbar_back:{
                finish();
                break;
            }
            case R.id.tv_more:{
                // The first tap builds the menu; every tap shows it anchored to the tapped view's
                // parent.
                if (mTopRightMenu == null){
                    initTopRightMenu();
                }
                mTopRightMenu.show((View)view.getParent());
                break;
            }
            default:
                break;
        }
    }

    /**
     * 分享小程序
     */
    private void shareMicroProgram() {
        // With the amount cached, the card is drawn and shared at once; without it, the tap only
        // fetches the amount again.
        if (mArrearageAmount != null) {
            // Inflated with no parent, so the card is never attached to the screen and exists only
            // to be drawn into the bitmap.
            FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.view_wx_zd, null);
            TextView tvAmount = view.findViewById(R.id.tv_arrearage_amount);
            TextView tvDate =  view.findViewById(R.id.tv_arrearage_date);
            tvAmount.setText(mArrearageAmount);
            tvDate.setText("账单生成日: " + mBalance.getApproveDate());

            Bitmap bitmap = ImageManager.viewToBitmap(view);
            WeixinUtils.shareMicroProgram(this, mBalanceCode, bitmap);
        } else {
            // The callback only stores the amount and shares nothing, so the user has to tap share
            // again once the amount has arrived.
            settleApproveInfo(true);
        }
    }

    @Override
    protected void initData() {
        // Must be read before both requests, since each one sends this code.
        mBalanceCode = getIntent().getStringExtra("balanceCode");
        // The two requests run independently, so they may finish in either order.
        requestData();
        settleApproveInfo(false);
    }

    private void requestData(){
        if (!TextUtils.isEmpty(mBalanceCode)) {
            // Unwraps the JSON callback into a Balance on the way; the result goes to
            // onSuccessData.
            mBalanceModel.getService().detail(mBalanceCode)
                    .map(RxUtil.<Balance>transformerJsonCallback())
                    .compose(RxUtil.<Balance>applySchedulers())
                    .compose(this.<Balance>bindToLifecycle())
                    .subscribe(new Observer<Balance>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Balance value) {
                            onSuccessData(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure only shows a toast, leaving every row blank and the
                            // share button hidden.
                            ToastUtil.show(BalanceDetailActivity.this, "获取详情失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * isShare is only forwarded to ApiCallHelper.call; the callback below handles both cases the
     * same way.
     */
    private void settleApproveInfo(boolean isShare) {
        ApiCallHelper.call(this, mBalanceModel.getService().settleApproveInfo(mBalanceCode), bindToLifecycle(), isShare,
                new ApiCallback<JsonResponse<Balance>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<Balance> response) {
                        // Only errCode 0 updates the amount; other codes and network failures
                        // leave the previous value, which may still be null.
                        if (response.getErrCode() == 0) {
                            Balance balance = response.getData();
                            FinSettlement settlement = balance.getFinSettlementDevPojo();
                            if (settlement != null) {
                                // Kept as a string and put on the share card unchanged.
                                mArrearageAmount = settlement.getArrearageAmount1();
                            }
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable throwable) {

                    }
                });
    }



    /**
     * A null response is ignored and the screen keeps its current content.
     */
    private void onSuccessData(Balance value){
        if(value !=  null){
            mBalance = value;
            //客户名
            layoutCustomerName.setText(value.getCustomerName() == null ? "" : value.getCustomerName());
            //订单编号
            layoutOrderCode.setText(value.getOrderCode() == null ? "" : value.getOrderCode());
            //项目名称
            layoutProjectName.setText(value.getProjectName() == null ? "" : value.getProjectName());
            //签约时间
            layoutSignTime.setText(value.getSignDate() == null ?  "" :
                    DateUtils.strFormatStr(value.getSignDate()));
            //设备列表
            if (value.getSettlementDevList() != null && value.getSettlementDevList().size() >0){
                // The row shows the count with a unit, for example three devices give "3台".
                mDevList.addAll(value.getSettlementDevList());
                layoutDevices.setText(value.getSettlementDevList().size() + "台");
            }else{
                layoutDevices.setText("");
            }

            // The null check comes first because comparing the status to 2 unboxes it; status 2
            // reveals the picture section, loads its images and shows the share button.
            if (value.getServiceStatus() != null
                    && value.getServiceStatus() == 2
                    ){
                layoutImage.setVisibility(View.VISIBLE);
                getImageUrls(value.getFileid());
                mBtnShareWx.setVisibility(View.VISIBLE);
            }

            // Checked after the status, so a voided bill with status 2 still ends up with its
            // share button hidden and the marker shown.
            if (value.getDelFlag() == 1) {
                ivStatus.setVisibility(View.VISIBLE);
                mBtnShareWx.setVisibility(View.GONE);
            }
        }
    }

    private void getImageUrls(String fileid) {
        // An empty file id skips the request, so the picture section can stay visible but empty.
        if (!TextUtils.isEmpty(fileid)) {
            mUploadModel.getService().getUrl(fileid)
                    .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                    .compose(this.<List<ImageUrl>>bindToLifecycle())
                    .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<ImageUrl> value) {
                            // Paths are collected in response order, which becomes the grid and
                            // viewer order; an empty list leaves the grid unset.
                            if (value != null && value.size() != 0) {
                                ArrayList<String> list = new ArrayList<>();
                                for (ImageUrl url : value){
                                    list.add(url.getPath());
                                }
                                initGridView(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged and nothing is shown to the user.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Lays the paths out four per row with 1dp gaps between cells.
     */
    private void initGridView(ArrayList<String> list) {
        if (list != null && list.size() != 0){
            OrderDetailSignPictureAdapter adapter = new OrderDetailSignPictureAdapter(this, list);
            rvImage.setLayoutManager(new GridLayoutManager(this, 4));
            rvImage.setHasFixedSize(true);
            rvImage.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dpToPixel(this, 1), false));
            rvImage.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the photo viewer on the whole path list, starting at the tapped
                    // position.
                    navigator.navigateToPhotoView(position, list);
                }
            });
        }
    }


    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Created on the first tap of the more button and then reused.
     */
    RightTitlePopup mTopRightMenu;

    /**
     * Clicks are matched by comparing the item title with the two string resources, so each
     * action's title must equal its resource text exactly.
     */
    private void initTopRightMenu() {
        if (mTopRightMenu == null) {
            mTopRightMenu = new RightTitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTopRightMenu.addAction(new ActionItem(this, getString(R.string.delete_balance), R.mipmap.ic_contract));
            mTopRightMenu.addAction(new ActionItem(this, getString(R.string.check_log), R.mipmap.ic_check_log));
            mTopRightMenu.setItemOnClickListener(new RightTitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    String itemString = String.valueOf(item.mTitle);
                    if (!TextUtils.isEmpty(itemString)) {
                        if (itemString.equals(getString(R.string.delete_balance))) {
                            deleteBalanceAlert();
                        } else if (itemString.equals(getString(R.string.check_log))) {
                            navigator.navigateToCheckLogList(mBalanceCode);
                        }
                    }
                }
            });
        }
    }

    /**
     * Built on the first void request and shown again on later ones.
     */
    AlertDialog mDeleteDialog;

    private void deleteBalanceAlert() {
        // Nothing happens until the detail has loaded, because both dialog variants depend on its
        // delete flag.
        if (mBalance == null) {
            return;
        }
        if (mDeleteDialog != null) {
            mDeleteDialog.show();
        } else {
            String alertMessage;
            // A bill already voided (delFlag 1) gets a notice dialog with only a dismiss button.
            if (mBalance.getDelFlag() == 1) {
                alertMessage = "此账单已经被作废";
                mDeleteDialog = new AlertDialog.Builder(this)
                        .setMessage(alertMessage)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // Otherwise the user is asked to confirm, and only the positive button sends the
                // cancel request.
                alertMessage = "确定作废此账单？";
                mDeleteDialog = new AlertDialog.Builder(this)
                        .setMessage(alertMessage)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteBalance();
                            }
                        })
                        .show();
            }
        }
    }

    private void deleteBalance() {
        // The cancel request needs a non-empty settlement code; without one nothing is sent.
        if (mBalance != null && !TextUtils.isEmpty(mBalance.getSettlementCode())) {
            HashMap<String, Object> mParams = new HashMap<>();
            mParams.put("settlementCode", mBalance.getSettlementCode());
            // The request body is a map holding just "settlementCode".
            mBalanceModel.cancel(mParams).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                    .subscribe(new Observer<JsonCallback>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonCallback value) {
                            if (value != null && value.getMsg() != null) {
                                // On success, result code 10 tells the caller the bill was voided
                                // before this screen closes.
                                if (value.getMsg().isSuccess()) {
                                    ToastUtil.show(BalanceDetailActivity.this, "作废成功");
                                    setResult(10);
                                    finish();
                                } else if (!TextUtils.isEmpty(value.getMsg().getMessage())) {
                                    ToastUtil.show(BalanceDetailActivity.this, value.getMsg().getMessage());
                                }
                            } else {
                                // A missing response or message is routed to onError, giving the
                                // same toast as a network failure.
                                onError(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BalanceDetailActivity.this, "作废失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
