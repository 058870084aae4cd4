/*
 * Screen that assigns one customer to one user. initView takes the customer code from a serialized
 * Customer in the intent and sets up the user list, which initData fills once from
 * CustomerModel.crmUserList with an empty argument. Tapping a row toggles that user. Selecting a
 * user first clears every earlier choice, so userInfoList holds at most one user. Confirm sends
 * the selected user's code and the customer code through crmCustomerUpdate; on success it posts
 * the integer 10 on RxBus and closes the screen. Cancel clears the selection and redraws the list.
 */
package com.torrilin.torrilin.ui.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.JsonCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.DistributionAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/customer_distribution")
public class CusDistributionActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    @Inject
    CustomerModel mCustomerModel;

    private DistributionAdapter mAdapter;
    /**
     * Set only when the intent carries a Customer with a non-empty code; otherwise it stays null
     * and is sent as null on submit.
     */
    private String mCustomerCode;
    private String mUserCode;
    
    /**
     * Current selection. The click handler and clear keep it at one entry or none.
     */
    private List<UserInfo> userInfoList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_distribution;

    }

    @Override
    protected CharSequence getTitleName() {
        return "分配";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        if(getIntent()!=null){
            Customer customer = (Customer) getIntent().getSerializableExtra("customer");
            if (customer!=null && !TextUtils.isEmpty(customer.getCustomerCode())) {
                mCustomerCode = customer.getCustomerCode();
            }

        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new DistributionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = mAdapter.getItem(position);
                // The check icon is looked up inside the clicked child view itself.
                ImageView ivSelected = view.findViewById(R.id.iv_choice);
                // Only clicks on the distribution row toggle a selection; other child clicks do
                // nothing.
                if (view.getId() == R.id.layout_distribution) {
                    userInfo.setIsSelected(!userInfo.getIsSelected());
                    if (userInfo.getIsSelected()) {
                        ivSelected.setImageResource(R.mipmap.btn_selected);

                        // For example, with A selected, tapping B clears A's flag, empties the
                        // list and leaves [B]. The full redraw then repaints A's row without its
                        // mark.
                        clear();
                        userInfoList.add(userInfo);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Deselecting changes only this row, so its icon is reset here and no full
                        // redraw is made.
                        ivSelected.setImageResource(R.mipmap.btn_normal);

                        userInfoList.remove(userInfo);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the candidate users once when the screen opens. Failures are logged and switch the
        // view to the error state.
        mCustomerModel.crmUserList("")
                .compose(bindToLifecycle())
                .compose(RxUtil.<List<UserInfo>>applySchedulers())
                .subscribe(new Observer<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserInfo> userInfos) {
                        onSuccessData(userInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<UserInfo> resp){
        // A null or empty user list shows the empty state instead of an empty list.
        if (null != resp && resp.size() > 0) {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(resp);
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                onSubmit();
                break;
            case R.id.tv_cancel:
                // Cancel drops the selection but keeps the screen open.
                clear();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void onSubmit() {
        // Each step is null-checked. If any step is missing, no user code is sent and the server
        // refuses the request; a code from an earlier attempt is never reused.
        mUserCode = null;
        if(userInfoList!=null && !userInfoList.isEmpty() && userInfoList.get(0)!=null && userInfoList.get(0).getUser()!=null){
            mUserCode = userInfoList.get(0).getUser().getUserCode();
        }
        // Either code may be null here and is sent as it is.
        mCustomerModel.crmCustomerUpdate(mUserCode,mCustomerCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.<JsonCallback>applySchedulers())
                .subscribe(new Observer<JsonCallback>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonCallback resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the generic error and keeps the selection, so
                        // confirm can be tapped again.
                        ToastUtil.show(CusDistributionActivtity.this, getString(R.string.network_response_err));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    private void onSuccessData(JsonCallback jsonCallback){
        if(jsonCallback.getMsg().isSuccess()){
            ToastUtil.show(this,"提交成功");
            // A bare Integer 10 is posted, so only RxBus subscribers for that type receive it.
            RxBus.get().post(10);
            finish();
        }else{
            ToastUtil.show(this,getString(R.string.network_response_err));
        }
    }
    /**
     * The flags are reset on the same UserInfo objects the adapter holds, because the selection
     * was taken from mAdapter.getItem; callers redraw the list afterwards.
     */
    private void clear(){
        for (UserInfo userInfo : userInfoList) {
            userInfo.setIsSelected(false);
        }
        userInfoList.clear();
    }
}
