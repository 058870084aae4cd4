/*
 * Shows one text field for a repair record's handling result and sends that text to the server.
 * When the view is created, loadData fetches the stored result for repairCode through BXModel and
 * fills the field, and the loadDetail flag decides whether editing is allowed. submit checks the
 * text and posts it either as a new record or as an update, depending on isAdd, then reports the
 * server's verdict to handlerListener. setRepairCode and the detail flag take effect only if they
 * are set before onViewCreated. setHandlerListener is needed before a submit.
 */
package com.torrilin.torrilin.ui.bx.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseFragment;
import com.torrilin.torrilin.entity.element.BXPhoneResult;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.ui.bx.HandlerListener;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

public class PhoneCompleteFragment extends BaseFragment {
    @Inject
    BXModel mBXModel;
    @BindView(R.id.et_error_info)
    EditText etErrorInfo;
    @BindView(R.id.error_info_star)
    TextView errorInfoStar;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Starts true and becomes false only through resubmit, after which every submit uses the
     * update call.
     */
    private boolean isAdd = true;
    private HandlerListener handlerListener;
    private String repairCode;
    /**
     * Read only in onViewCreated, where true disables the field and hides the star.
     */
    private boolean loadDetail = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_phone_complete;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    public static PhoneCompleteFragment getInstance() {
        PhoneCompleteFragment fragment = new PhoneCompleteFragment();
        return fragment;
    }

    @Override
    protected void initView() {

    }

    /**
     * Only valid once onCreateView has bound etErrorInfo; before that the field is null.
     */
    public void changeToDetail() {
        etErrorInfo.setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        // The fetch is asynchronous, so the enable state below is set first and the text arrives
        // later in onSuccessData.
        loadData();
        if (loadDetail) {
            etErrorInfo.setEnabled(false);
            // INVISIBLE keeps the star's space, so the row does not shift in detail mode.
            errorInfoStar.setVisibility(View.INVISIBLE);
        } else {
            etErrorInfo.setEnabled(true);
        }
    }

    private void loadData() {
        // bindToLifecycle ties the request to the fragment's lifecycle; onError is empty, so a
        // failed fetch just leaves the field as it was.
        mBXModel.phoneCompleteDetail(repairCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.<BXPhoneResult>applySchedulers())
                .subscribe(new Observer<BXPhoneResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BXPhoneResult bxPhoneResult) {
                        onSuccessData(bxPhoneResult);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
        // Runs after super so the bound views stay available during the base teardown, and nulls
        // etErrorInfo and errorInfoStar.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view from the base class is bound here, before onViewCreated uses etErrorInfo.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void resubmit() {
        isAdd = false;
        submit();
    }

    public void submit() {
        // TextUtils.isEmpty checks only the length, so text of two spaces passes this check and is
        // sent.
        if (TextUtils.isEmpty(etErrorInfo.getEditableText().toString())) {
            ToastUtil.show(getActivity(), "处理结果不能为空");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("repairCode", repairCode);
            // This fragment always sends repairType 4, whichever call is chosen below.
            params.put("repairType", 4);
            params.put("dealResult", etErrorInfo.getEditableText().toString());

            Observable<JsonResponse> observable;
            if (isAdd) {
                observable = mBXModel.phoneComplete(params);
            } else {
                observable = mBXModel.phoneCompleteUpdate(params);
            }
            observable.compose(RxUtil.<JsonResponse>applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JsonResponse jsonResponse) {
                            // errCode 0 calls success(). A nonzero code with a message calls
                            // failed() and shows that message. A nonzero code with an empty
                            // message calls neither.
                            if (jsonResponse != null) {
                                if (jsonResponse.getErrCode() == 0) {
                                    handlerListener.success();
                                } else if (!TextUtils.isEmpty(jsonResponse.getMessage())) {
                                    handlerListener.failed();
                                    ToastUtil.show(getActivity(), jsonResponse.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors only show a toast; handlerListener is not told.
                            ToastUtil.show(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    public void setHandlerListener(HandlerListener handlerListener) {
        this.handlerListener = handlerListener;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    /**
     * Sets the flag only; it is applied at the next onViewCreated.
     */
    public void loadDetail() {
        loadDetail = true;
    }

    /**
     * Besides storing the flag, this enables the field at once if the view is already bound; the
     * null check covers calls made before onCreateView.
     */
    public void loadDetail(boolean flag) {
        loadDetail = flag;
        if(etErrorInfo!=null){
            etErrorInfo.setEnabled(true);
        }
    }

    /**
     * 请求成功处理数据
     */
    private void onSuccessData(BXPhoneResult bxPhoneResult) {
        // Called once for each onNext of the detail fetch, replacing whatever text the field held.
        etErrorInfo.setText(bxPhoneResult.getDealResult());
    }
}
