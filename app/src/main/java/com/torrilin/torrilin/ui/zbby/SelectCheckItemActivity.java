/*
 * Lets the user tick check items from the list passed in the "items" extra, then returns the
 * ticked names to the caller. initView wraps each CheckInfo name in a new CommonEntity and shows
 * them through CommonItemAdapter. A child click on a row flips that entity's checked flag. Tapping
 * confirm walks the adapter data in order, joins the names of checked entries with commas, and
 * returns them under "checkItem" with RESULT_OK before finishing. The adapter is built on
 * commonEntityArrayList, so the toggle and the confirm loop read and change the same objects.
 */
package com.torrilin.torrilin.ui.zbby;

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
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CommonItemAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.ZBBYGDDetail;

import java.util.ArrayList;

/**
 * <p>Description  选择检查项页面</p>
 */
@Route(path = "/activity/select_check_item")
public class SelectCheckItemActivity extends BaseActivity {

    /**
     * Must be present in the intent: initView iterates it with no null check.
     */
    private ArrayList<ZBBYGDDetail.CheckItem.CheckInfo> checkItems;
    private ArrayList<CommonEntity> allAddCheckItem;
    private CommonItemAdapter mAdapter;
    private LinearLayoutManager mManager;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private boolean isTouchSelected = false;
    private int position = 0;

    /**
     * Backing list of the adapter, holding one entity per check item in the same order. Row index
     * i therefore matches checkItems index i.
     */
    private ArrayList<CommonEntity> commonEntityArrayList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.select_check_item;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        // An unchecked cast: the "items" extra must be an ArrayList of CheckInfo, or it fails at
        // runtime.
        checkItems = (ArrayList<ZBBYGDDetail.CheckItem.CheckInfo>) getIntent().getSerializableExtra("items");
        allAddCheckItem = (ArrayList<CommonEntity>) getIntent().getSerializableExtra("allAddCheckItem");
        for (ZBBYGDDetail.CheckItem.CheckInfo checkInfo : checkItems) {
            CommonEntity commonEntity = new CommonEntity();
            // Only the name is copied into the entity shown in the list.
            commonEntity.setName(checkInfo.getName());
            commonEntityArrayList.add(commonEntity);
        }
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The data is local and needs no loading, so the content state is set at once. An empty
        // list also shows the content state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mAdapter = new CommonItemAdapter(commonEntityArrayList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener( new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommonEntity commonEntity = mAdapter.getItem(position);
                commonEntity.setChecked(!commonEntity.isChecked());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择检查项";
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Each checked row adds a leading comma. For example, ticking rows 1 and 3 named A
                // and C gives ",1,3" and ",A,C", and substring(1) turns these into "1,3" and
                // "A,C". With nothing ticked, both stay empty and the substring calls are skipped.
                String choosenItems = "";
                String choosenItemsString = "";
                for (int i = 0; i < mAdapter.getData().size(); i ++) {
                    CommonEntity commonEntity = mAdapter.getData().get(i);
                    if (commonEntity.isChecked()) {
                        choosenItems += "," + String.valueOf(i + 1);
                        choosenItemsString += "," + commonEntity.getName();
                    }
                }
                if (!TextUtils.isEmpty(choosenItems)) {
                    choosenItems = choosenItems.substring(1);
                }
                if (!TextUtils.isEmpty(choosenItemsString)) {
                    choosenItemsString = choosenItemsString.substring(1);
                }
                intent = new Intent();
                // The caller gets the joined names under "checkItem" with RESULT_OK, even when
                // that string is empty.
                intent.putExtra("checkItem", choosenItemsString);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
