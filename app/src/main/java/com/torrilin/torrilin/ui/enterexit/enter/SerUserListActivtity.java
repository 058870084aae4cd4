/*
 * Shows a store's engineers in a single-choice list. On confirm, it either returns the picked
 * engineer to the caller or submits the assignment to the server. initData reads the launch extras
 * into fields, then calls requestData, whose result fills the adapter. Those extras decide three
 * things: which store is listed, whether a "none" entry is added, and which of four requests
 * uploadData sends. The adapter holds the current selection: row clicks set it, and onViewClicked
 * and uploadData read it. Every request is tied to the activity lifecycle, and a successful
 * submission finishes the activity.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.enter.SerUserListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.OrderRefreshEvent;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/ser_user_list")
public class SerUserListActivtity extends BaseActivity {
    /**
     * Holds both the list data and the single current selection, through setSerUser and
     * getSerUser.
     */
    private SerUserListAdapter mAdapter;
    @Inject
    DevEnterModel mEnterModel;
    @Inject
    DevExitModel mExitModel;
    private LinearLayoutManager mManager;
    /**
     * When true, uploadData sends one of the two transfer requests keyed by mTransferCode.
     * Otherwise it sends an entry or exit assignment.
     */
    private boolean mIsTransfer;
    /**
     * Chooses between the entry and exit request in both branches of uploadData. It also decides
     * which code field receives the devEnterExitCode extra.
     */
    private boolean mIsEnter;
    //请求调拨
    @Inject
    TransferModel mTransferModel;
    private String mTransferCode;
    /**
     * Codes of engineers already chosen elsewhere, checked only in pick-and-return mode. The field
     * is null when the extra is absent, and then no check is made.
     */
    private ArrayList<String> mSelectedUserCodes;
    /**
     * When true, confirm hands the choice back through setResult. When false, confirm calls
     * uploadData.
     */
    private boolean isTouchSelected = false;


    private int position = 0;


    private String mDevEnterCode;
    private String mDevExitCode;
    /**
     * Store whose engineers are listed. When it is null or empty, requestData falls back to the
     * store code saved in SPUtils.
     */
    private String mStoreCode;
    /**
     * Defaults to true when the extra is absent. If it is false, onSuccessData appends a "none"
     * entry so the user can choose no engineer.
     */
    private boolean mIsRequired;


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_choice;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts with null data; the list is filled later by onSuccessData through
        // setNewData.
        mAdapter = new SerUserListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Registered as an item touch listener, but it reacts to clicks on child views inside the
        // rows. The position it receives is the row index.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SerUser serUser = mAdapter.getItem(position);
                // getItem returns null for an out-of-range position, and that case is ignored.
                // Otherwise the tapped user becomes the selection, and all rows are redrawn to
                // show it.
                if (serUser != null) {
                    mAdapter.setSerUser(serUser);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择服务工程师";
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Pick-and-return mode is checked first. The server is contacted only when the screen was
        // not opened to hand a choice back.
        if (isTouchSelected) {
            SerUser serUser = mAdapter.getSerUser();
            // Example: with serUserCodeList ["A1","B2"], choosing code "B2" shows the toast and
            // keeps the screen open. Choosing "C3", or a user with an empty code, returns the
            // user. If nothing is selected, serUser is null, and RESULT_OK is still returned with
            // a null extra.
            if (mSelectedUserCodes != null && serUser != null && !TextUtils.isEmpty(serUser.getUserCode()) && mSelectedUserCodes.contains(serUser.getUserCode())) {
                ToastUtil.show(this, "该工程师已经被选择");
            } else {
                Intent intent = new Intent();
                // The caller reads the engineer back under the key serUser. Passing it as an extra
                // requires SerUser to be Serializable or Parcelable.
                intent.putExtra("serUser", serUser);
                setResult(RESULT_OK, intent);
                finish();

            }
        } else {
//           上传后台
            uploadData();
        }


    }

    /**
     * 获取之前页面传过来的数据
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            mIsTransfer = getIntent().getBooleanExtra("isTransfer", false);
            if (mIsTransfer) {
                //是否进行调拨
                mTransferCode = getIntent().getStringExtra("transferCode");
            }
            //选择调拨时,防止同一个对象多次被叫
            mSelectedUserCodes = getIntent().getStringArrayListExtra("serUserCodeList");
            //是否点击完之后,需要回传前参页面
            isTouchSelected = getIntent().getBooleanExtra("isTouchSelected", false);
            // position defaults to -1 when the launcher sends no position extra, replacing the
            // initial 0.
            position = getIntent().getIntExtra("position", -1);
            mIsEnter = getIntent().getBooleanExtra("isEnter", false);
            mStoreCode = getIntent().getStringExtra("storeCode");
            mIsRequired = getIntent().getBooleanExtra("isRequired", true);


            // One extra key feeds either code field, so only the field matching mIsEnter is set
            // and the other stays null.
            if (mIsEnter) {
                mDevEnterCode = getIntent().getStringExtra("devEnterExitCode");
            } else {
                mDevExitCode = getIntent().getStringExtra("devEnterExitCode");
            }
        }
        // Runs even when there is no intent, in which case the fields keep their defaults.
        requestData();
    }

    //请求所有的工程师的列表
    private void requestData() {
        // Example: mStoreCode "S9" is used even if "S1" is saved. When mStoreCode is null or "",
        // the saved "S1" is used, and an empty string is used if nothing is saved.
        String storeCode = (String) SPUtils.get(this, "storeCode", "");
        String code = TextUtils.isEmpty(mStoreCode) ? storeCode : mStoreCode;
        // bindToLifecycle ties the request to the activity, so results are not delivered after the
        // activity has gone.
        mEnterModel.serStoreUserList(code).compose(this.<List<SerUser>>bindToLifecycle())
                .map(new Function<List<SerUser>, List<SerUser>>() {
                    @Override
                    public List<SerUser> apply(List<SerUser> provinces) throws Exception {
                        return provinces;
                    }
                }).compose(RxUtil.<List<SerUser>>applySchedulers())
                .subscribe(new Observer<List<SerUser>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SerUser> provinces) {
                        // The content state is shown before the adapter receives data. An error
                        // switches the view to the error state, and nothing here retries the
                        // request.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        onSuccessData(provinces);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<SerUser> serUsers) {
        // The "none" entry is added to the end of the list the model returned, so that list must
        // be mutable. Example: three engineers plus mIsRequired false gives four rows, and the
        // last one shows "无" as both name and enterprise.
        if (!mIsRequired) {
            // 不为必选项
            SerUser serUser = new SerUser();
            serUser.setChineseName("无");
            serUser.setEnterpriseName("无");
            serUsers.add(serUser);
        }
        mAdapter.setNewData(serUsers);
    }

    //根据当前的请求类型,封装不同的网络请求
    private void uploadData() {
        // While no row is selected, the confirm tap is silently ignored.
        final SerUser serUser = mAdapter.getSerUser();
        if (serUser == null) {
            return;
        }
        // The request is chosen from two flags. Transfer with entry calls ServiceAddEnter, and
        // transfer with exit calls ServiceAddOut; both use mTransferCode. Without transfer, entry
        // calls enterAssign with mDevEnterCode, and exit calls serDevExitAssign.
        if (mIsTransfer) {
            //如果是调拨
            if (mIsEnter) {
                //如果是调拨入库
                mTransferModel.getService().ServiceAddEnter(mTransferCode, serUser.getUserCode(), serUser.getChineseName())
                        .compose(this.<JsonResponse>bindToLifecycle())
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                // Transfer responses are handled like this: a null response gives
                                // the generic error toast. Otherwise any server message is shown,
                                // and the screen closes only on success. No refresh event is
                                // posted.
                                if (jsonResponse == null) {
                                    ToastUtil.show(SerUserListActivtity.this, getString(R.string.network_response_err));
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                        ToastUtil.show(SerUserListActivtity.this, jsonResponse.getMessage());
                                    }

                                    if (jsonResponse.isSuccess()) {
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request prints the stack trace and toasts the exception
                                // message. The screen stays open, so the user can confirm again.
                                e.printStackTrace();
                                ToastUtil.show(SerUserListActivtity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                //如果是调拨出库
                mTransferModel.getService().ServiceAddOut(mTransferCode, serUser.getUserCode(), serUser.getChineseName()).compose(this.<JsonResponse>bindToLifecycle())
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                // The outgoing transfer uses the same response handling as the
                                // entry transfer above.
                                if (jsonResponse == null) {
                                    ToastUtil.show(SerUserListActivtity.this, getString(R.string.network_response_err));
                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                        ToastUtil.show(SerUserListActivtity.this, jsonResponse.getMessage());
                                    }

                                    if (jsonResponse.isSuccess()) {
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.show(SerUserListActivtity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            if (mIsEnter) {
                //如果设备入库
                mEnterModel.getService().enterAssign(mDevEnterCode, serUser.getUserCode(), serUser.getChineseName())
                        .compose(this.<JsonResponse>bindToLifecycle())
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                // On success, a fixed toast appears, OrderRefreshEvent(true) is
                                // posted on RxBus so subscribers can reload their orders, and the
                                // screen finishes. On failure, the generic error string is shown
                                // instead of the server's message.
                                if (jsonResponse.isSuccess()) {
                                    ToastUtil.show(SerUserListActivtity.this, "提交成功");
                                    RxBus.get().post(new OrderRefreshEvent(true));
                                    finish();
                                } else {
                                    ToastUtil.show(SerUserListActivtity.this, getString(R.string.network_response_err));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.show(SerUserListActivtity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                //如果设备退场
                mExitModel.getService().serDevExitAssign(serUser.getChineseName(), serUser.getUserCode(), mDevExitCode)
                        .compose(this.<JsonResponse>bindToLifecycle())
                        .compose(RxUtil.<JsonResponse>applySchedulers())
                        .subscribe(new Observer<JsonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JsonResponse jsonResponse) {
                                // The exit assignment handles the response the same way as the
                                // entry assignment, including the refresh event on success.
                                if (jsonResponse.isSuccess()) {
                                    ToastUtil.show(SerUserListActivtity.this, "提交成功");
                                    RxBus.get().post(new OrderRefreshEvent(true));
                                    finish();
                                } else {
                                    ToastUtil.show(SerUserListActivtity.this, getString(R.string.network_response_err));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtil.show(SerUserListActivtity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }


        }


    }
}
