/*
 * Lists the devices of one order for a receivable adjustment and hands the ticked ones back to the
 * calling screen. initData reads the intent extras and picks one of two modes. In DETAIL or EDIT
 * it only shows the passed chosen list, with checkboxes and the confirm button hidden. In any
 * other status it fetches the order's devices from the server and pre-ticks those already in the
 * chosen list. The toolbar switches between a title and a search box whose text changes trigger a
 * refetch, and confirm returns the ticked rows under "chosenDevList" with RESULT_OK before
 * closing. initData uses mAdapter, so initView has to run before it.
 */
package com.torrilin.torrilin.ui.receivable;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseTitleActivity;
import com.torrilin.torrilin.entity.PageStatus;
import com.torrilin.torrilin.entity.element.DeviceItem;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.widget.toolbar.BaseToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/activity/receivable/receivable_dev_list")
public class ReceivableDevListActivity extends BaseTitleActivity {
    @Inject
    ReceivableModel mReceivableModel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String mOrderCode;
    private String mReceivableTypeCode;
    /**
     * Stays null until initData runs; every null check on it treats that state as "do nothing".
     */
    private PageStatus mPageStatus;
    /**
     * The caller's earlier selection, which may be null when the extra is absent. In DETAIL/EDIT
     * it is the list displayed; otherwise it is the reference used to decide which fetched rows
     * start ticked.
     */
    private List<DeviceItem> mChosenDevList;
    private BaseQuickAdapter<DeviceItem, BaseViewHolder> mAdapter;
    /**
     * Toast text shown when a fetch returns no devices.
     */
    private String mEmptyDataHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_choice_common;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        // For example, DETAIL with three chosen devices gives "已选3台设备". EDIT, any other status, a
        // null status or a null chosen list all give the generic title.
        return mPageStatus == PageStatus.DETAIL && mChosenDevList != null
                ? String.format("已选%d台设备", mChosenDevList.size()) : "可选择设备列表";
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; rows arrive through setNewData from initData or
        // onGotData.
        mAdapter = new BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_receivable_dev, null) {
            @Override
            protected void convert(final BaseViewHolder helper, DeviceItem item) {
                helper.setText(R.id.tv_code, "出厂编号：" + item.getDeviceId());
                helper.setText(R.id.tv_model, "品牌型号：" + item.getBrandName());
                helper.setText(R.id.tv_enter_code, "进场单号：" + item.getDevEnterCode());
                CheckBox checkBox = helper.getView(R.id.checkbox);
                // This listener is attached before setChecked further down, so that programmatic
                // check fires the listener for the row now bound and only writes the item's own
                // state back to it.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Read-only modes ignore toggles, although their checkboxes are hidden
                        // anyway.
                        if (mPageStatus == PageStatus.DETAIL || mPageStatus == PageStatus.EDIT) {
                            return;
                        }

                        // The position is read when the click happens rather than captured at bind
                        // time, because the holder may since have been rebound to another row.
                        // BaseQuickAdapter.getItem returns null for out-of-range positions such as
                        // -1, which the check below absorbs.
                        int position = helper.getAdapterPosition();
                        DeviceItem deviceItem = mAdapter.getItem(position);
                        if (deviceItem == null) {
                            return;
                        }

                        // Matching is by device id, not by object identity, because fetched items
                        // are new objects. Every chosen entry with that id follows the checkbox,
                        // so a later refetch keeps the tick.
                        if (mChosenDevList != null) {
                            for (DeviceItem chosen : mChosenDevList) {
                                if (TextUtils.equals(chosen.getDeviceId(), deviceItem.getDeviceId())) {
                                    chosen.setChecked(isChecked);
                                }
                            }
                        }
                        deviceItem.setChecked(isChecked);
                    }
                });
                // In read-only modes setChecked is skipped, so the item's checked flag is neither
                // shown nor changed.
                if (mPageStatus == PageStatus.DETAIL || mPageStatus == PageStatus.EDIT) {
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(item.isChecked());
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        baseToolbar.setRightText("取消");
        baseToolbar.setOnToolbarListener(new BaseToolbar.OnToolbarListener() {
            @Override
            public void onToolbarClick(String type) {
                switch (type) {
                    case "choice_click":
                        // Select-all ticks only the rows currently loaded and leaves
                        // mChosenDevList untouched. A later refetch therefore restores ticks only
                        // from the chosen list.
                        List<DeviceItem> list = mAdapter.getData();
                        for (DeviceItem item : list) {
                            item.setChecked(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "search_click":
                        // Clears the rows and swaps the title for the edit box. Nothing is fetched
                        // until the search text changes.
                        mAdapter.setNewData(null);
                        baseToolbar.setSearchVisible(View.INVISIBLE);
                        baseToolbar.setTitleVisible(View.INVISIBLE);
                        baseToolbar.setEditVisible(View.VISIBLE);
                        baseToolbar.setMoreVisible(View.VISIBLE);
                        break;
                    case "more_click":
                        // The first tap with text in the box clears it. That change passes through
                        // the text stream below and refetches the full list once the throttle
                        // window ends. A tap on an empty box fetches immediately and returns to
                        // title mode.
                        if (!TextUtils.isEmpty(baseToolbar.getToolbarEdit().getText().toString())) {
                            baseToolbar.getToolbarEdit().setText("");
                        } else {
                            getData();
                            baseToolbar.setSearchVisible(View.VISIBLE);
                            baseToolbar.setTitleVisible(View.VISIBLE);
                            baseToolbar.setEditVisible(View.INVISIBLE);
                            baseToolbar.setMoreVisible(View.INVISIBLE);
                        }
                        break;
                }
            }
        });
        // throttleLast emits the latest text at the end of each 2-second window, so typing "a"
        // then "ab" within one window causes one request for "ab". Because throttleLast emits off
        // the main thread, observeOn switches back before getData touches views. bindToLifecycle
        // ends the stream with the activity.
        RxTextView.textChanges(baseToolbar.getToolbarEdit())
                .throttleLast(2, TimeUnit.SECONDS)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // Changes are dropped while the edit box is not visible, so in title mode
                        // the stream causes no fetch.
                        return baseToolbar.getToolbarEdit().getVisibility() == View.VISIBLE;
                    }
                })
                .compose(this.<CharSequence>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        getData();
                    }
                });
    }

    @Override
    protected void initData() {
        mOrderCode = getIntent().getStringExtra("orderCode");
        mChosenDevList = getIntent().getParcelableArrayListExtra("chosenDevList");
        mReceivableTypeCode = getIntent().getStringExtra("receivableTypeCode");
        // A missing pageStatus extra falls back to DETAIL's value, which opens the screen
        // read-only.
        mPageStatus = PageStatus.valueOf(getIntent().getIntExtra("pageStatus", PageStatus.DETAIL.value()));
        mEmptyDataHint = getIntent().getStringExtra("hint");

        if (mPageStatus == PageStatus.DETAIL || mPageStatus == PageStatus.EDIT) {
            // The passed list is shown as is; a null list shows no rows.
            mAdapter.setNewData(mChosenDevList);
            tvConfirm.setVisibility(View.GONE);
        } else {
            baseToolbar.setSearchVisible(View.VISIBLE);
            getData();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        // Confirm does nothing before initData has set a status or in the read-only modes.
        if (mPageStatus == null || mPageStatus == PageStatus.DETAIL || mPageStatus == PageStatus.EDIT) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_confirm: // 提交
                ArrayList<DeviceItem> list = new ArrayList<>();
                // Only rows in the current adapter data are collected. For example, after a search
                // that hides a previously ticked device, that device is not returned.
                for (DeviceItem item : mAdapter.getData()) {
                    if (item.isChecked()) {
                        list.add(item);
                    }
                }

                // putParcelableArrayListExtra takes an ArrayList, which is why the result is built
                // as one rather than as a List.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("chosenDevList", list));
                finish();
                break;
            default:
        }
    }

    /**
     * Returns true when bean's device id appears in mChosenDevList. A null bean, or a null or
     * empty chosen list, gives false.
     */
    private boolean isChecked(DeviceItem bean) {
        if (bean == null || mChosenDevList == null || mChosenDevList.size() == 0) {
            return false;
        }

        for (DeviceItem deviceItem : mChosenDevList) {
            if (TextUtils.equals(deviceItem.getDeviceId(), bean.getDeviceId())) {
                return true;
            }
        }

        return false;
    }

    private void getData() {
        // Only DETAIL returns early here; every other status, EDIT included, reaches the request.
        if (mPageStatus == PageStatus.DETAIL) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", mOrderCode);
        params.put("adjTypeCode", mReceivableTypeCode);
        // searchKey is sent only while the search box is visible and non-empty; otherwise the
        // request asks for the whole device list of the order.
        if (baseToolbar.getToolbarEdit().getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(baseToolbar.getToolbarEdit().getEditableText().toString())) {
                params.put("searchKey", baseToolbar.getToolbarEdit().getText().toString());
            }
        }

        ApiCallHelper.call(mReceivableModel.getService().orderDeviceList(params), bindToLifecycle(),
                new ApiCallback<JsonResponse<List<DeviceItem>>>() {
                    @Override
                    public void onNetworkSuccess(JsonResponse<List<DeviceItem>> listJsonResponse) {
                        // An errCode of 0 counts as success. A null response or any other code
                        // shows a generic toast and leaves the current rows in place.
                        if (listJsonResponse != null && listJsonResponse.getErrCode() == 0) {
                            onGotData(listJsonResponse.getData());
                        } else {
                            ToastUtil.show(ReceivableDevListActivity.this, "网络异常");
                        }
                    }

                    @Override
                    public void onNetworkFailed(Throwable e) {
                        // On a network failure the exception message is shown and the rows are
                        // left unchanged.
                        ToastUtil.show(ReceivableDevListActivity.this, e.getMessage());
                    }
                });
    }

    private void onGotData(List<DeviceItem> list) {
        // The rows are replaced before the empty check, so an empty or null result clears the old
        // rows and then shows the hint.
        mAdapter.setNewData(list);

        if (list == null || list.size() == 0) {
            ToastUtil.show(this, mEmptyDataHint);
            return;
        }

        // 获取数据后遍历，设置勾选状态
        for (DeviceItem item : list) {
            // Ticks on freshly fetched items are always recomputed from mChosenDevList; for
            // example, a device in the chosen list comes back ticked after every search.
            item.setChecked(isChecked(item));
        }

        // Redraws after the flags are set so the bound rows show the recomputed ticks.
        mAdapter.notifyDataSetChanged();
    }
}
