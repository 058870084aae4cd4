/*
 * Loads a dictionary list for the "type" extra and lets the user check any number of entries.
 * Confirm posts a "WorkType" CommonMapEvent holding the comma-joined values and labels, then
 * closes. Checked state lives on the DictionaryItem objects themselves, so the click handlers,
 * preselection and back() all read and write the same list the adapter draws. A "ChoosenItems"
 * extra is kept until the network result arrives and then used to pre-check matching values. The
 * toolbar choice control checks every item at once.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonMapEvent;
import com.torrilin.torrilin.entity.element.DictionaryItem;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/project_work_type_list")
public class ProjectWorkTypeListActivtity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_confirm)
    Button mBtConfirm;
    /**
     * Assigned in initInjector; loadData calls it, so injection must happen before initData.
     */
    @Inject
    OrderModel mOrderModel;
    private LinearLayoutManager mManager;

    private ListAdapter mAdapter;
    /**
     * Held as a raw string because matching needs the loaded items, which only exist after the
     * request returns.
     */
    private String mChoosenItems;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_province_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new ListAdapter(null));

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips the item's flag, and a full redraw lets convert show the new
                // checkbox state.
                DictionaryItem item = mAdapter.getItem(position);
                item.setChecked(!item.isChecked());
                mAdapter.notifyDataSetChanged();
            }
        });

        // Both controls are made visible here and handled by onViewClicked.
        mBtConfirm.setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_choice).setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.toolbar_choice, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_choice:
                // Only sets flags to true, so pressing it again never clears a selection.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setChecked(true);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_confirm:
                // The event is posted before finish, so subscribers get the result while this
                // screen is closing.
                back();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds both result strings in list order. For example, if the items with values 1 and 3 are
     * checked with labels A and C, the value is "1,3" and the description is "A,C". If nothing is
     * checked, both strings stay empty and the event is still posted.
     */
    private void back() {
        String choosenItems = "";
        String choosenItemsString = "";
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DictionaryItem item = mAdapter.getData().get(i);
            if (item.isChecked()) {
                choosenItems += "," + item.getValue();
                choosenItemsString += "," + item.getLabel();
            }
        }
        // Drops the leading comma from the first append, turning ",1,3" into "1,3"; an empty
        // string is left as it is.
        if (!TextUtils.isEmpty(choosenItems)) {
            choosenItems = choosenItems.substring(1);
        }
        if (!TextUtils.isEmpty(choosenItemsString)) {
            choosenItemsString = choosenItemsString.substring(1);
        }
        // The values go in the constructor and the labels are attached separately as the
        // description.
        CommonMapEvent event = new CommonMapEvent("WorkType", choosenItems);
        event.setValueDesc(choosenItemsString);
        RxBus.get().post(event);
    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择作业类型";
    }

    @Override
    protected void initData() {
        // Uses the same comma-separated value format that back() produces, so an earlier result
        // can be passed in to preselect items.
        mChoosenItems = getIntent().getStringExtra("ChoosenItems");
        String type = getIntent().getStringExtra("type");
        loadData(type);
    }

    private void loadData(String type) {
        // The list is requested per type. bindToLifecycle ties the subscription to this screen,
        // and errors are only printed, which leaves the list empty.
        mOrderModel.getDictionaryList(type)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<DictionaryItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictionaryItem> resp) {
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void onSuccessData(List<DictionaryItem> resp) {
        // A null or empty response leaves the adapter unchanged and skips preselection.
        if (resp == null || resp.size() == 0) {
            return;
        }
        mAdapter.setNewData(resp);
        if (!TextUtils.isEmpty(mChoosenItems)) {
            // mChoosenItems holds comma-separated dictionary values
            List<String> choosen = Arrays.asList(mChoosenItems.split(","));
            for (int i = 0; i < resp.size(); i++) {
                if (choosen.contains(resp.get(i).getValue())) {
                    // This sets the flag on the same objects the adapter now holds, so the
                    // checkbox reflects it whenever the row is bound.
                    resp.get(i).setChecked(true);
                }
            }
        }
    }

    class ListAdapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {

        public ListAdapter(@Nullable List<DictionaryItem> data) {
            super(R.layout.item_multi_choice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictionaryItem item) {
            if (item != null) {
                // The checkbox is set from the item on every bind, so recycled rows don't keep a
                // stale state.
                helper.setChecked(R.id.checkbox, item.isChecked());
                helper.setText(R.id.tv_item_name, item.getLabel());
                helper.addOnClickListener(R.id.layout_main_item);
            }
        }
    }
}
