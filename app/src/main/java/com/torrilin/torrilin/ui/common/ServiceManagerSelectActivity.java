/*
 * Lets the user pick one service engineer from a list filtered by the "filterCode" extra and
 * returns the pick to the caller. initView reads the title, the filter and the codes already
 * chosen, sets up the list and starts loadData, which fills the adapter from the injected stock
 * model. Tapping an item child marks that user as the adapter's selection. The confirm button then
 * returns it under "serUser" with RESULT_OK, unless nothing is selected or its user code is
 * already in the "selectedData" list.
 */
package com.torrilin.torrilin.ui.common;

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
import com.kennyc.view.MultiStateView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.enter.SerUserListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.SerUser;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.util.ComponentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/user_select_service_manager")
public class ServiceManagerSelectActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private CharSequence mTitle;

    private LinearLayoutManager mLayoutManager;
    private SerUserListAdapter mUserAdapter;
    private String mFilterCode;
    /**
     * User codes chosen earlier by the caller; replaced by an empty list when the extra is absent,
     * so confirm can compare against it directly.
     */
    ArrayList<String> mSelectedData;
    private String mActionCode;

    @Inject
    AccurateStockModel mAccrateStockModel;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_list_select;
    }

    @Override
    protected CharSequence getTitleName() {
        return mTitle;
    }

    @Override
    protected void initInjector() {
        super.initInjector();
        // The stock API component supplies mAccrateStockModel here, before initView calls
        // loadData.
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        mTitle = intent.getCharSequenceExtra("title");
        mFilterCode = intent.getStringExtra("filterCode");
        mSelectedData = intent.getStringArrayListExtra("selectedData");
        if (mSelectedData == null) {
            mSelectedData = new ArrayList<>();
        }
        mActionCode = intent.getStringExtra("action_code");
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        // The adapter starts with no data; loadData fills it later.
        mUserAdapter = new SerUserListAdapter(null);
        mRecyclerView.setAdapter(mUserAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SerUser item = mUserAdapter.getItem(position);
                if (item != null) {
                    // The adapter keeps a single selected user, and the whole list is refreshed so
                    // the previous selection's row redraws too.
                    mUserAdapter.setSerUser(item);
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    private void loadData() {
        ApiCallHelper.call(this, mAccrateStockModel.serWarehouseUserList(mFilterCode), bindToLifecycle(), true, new ApiCallback<List<SerUser>>() {
            @Override
            public void onNetworkSuccess(List<SerUser> serUsers) {
                // On success the content state is shown and the adapter's data is replaced by the
                // response list.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mUserAdapter.setNewData(serUsers);
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        // The id check keeps the handler tied to the confirm button even though only that id is
        // bound.
        if (R.id.tv_confirm == view.getId()) {
            SerUser serUser = mUserAdapter.getSerUser();
            if (serUser == null) {
                ToastUtil.show(this, "请选择服务工程师");
            } else {
                // The duplicate check only applies when the user has a non-empty code; a user
                // without a code is always accepted.
                if (mSelectedData != null
                        && !TextUtils.isEmpty(serUser.getUserCode())
                        && mSelectedData.contains(serUser.getUserCode())) {
                    ToastUtil.show(this, "该工程师已经被选择");
                } else {
                    Intent intent = new Intent();
                    // putExtra only accepts objects through its Parcelable or Serializable
                    // overloads, so SerUser has to remain one of those for the caller to read it
                    // back.
                    intent.putExtra("serUser", serUser);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
}
