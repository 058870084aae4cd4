/*
 * Lets the user pick one of three fixed project statuses, returns the choice by posting a
 * CommonMapEvent on the RxBus, and then closes. initView creates the adapter and the click
 * handling, initData fills the adapter with the labels, and ListAdapter registers the clickable
 * row area that the item-child listener reacts to.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonMapEvent;

import java.util.Arrays;
import java.util.List;

@Route(path = "/activity/project_status_list")
public class ProjectStatusListActivtity extends BaseActivity {

    private ListAdapter mAdapter;
    private LinearLayoutManager mManager;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResId() {
        // Reuses the province list layout; only its recycler_view is bound here.
        return R.layout.activity_province_list;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new ListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item = mAdapter.getItem(position);
                if (item != null) {
                    // The status code is the 1-based row index. Tapping the second row posts "2"
                    // with that row's label under the key ProjectStatus, so the order of the
                    // labels in initData decides the codes.
                    RxBus.get().post(new CommonMapEvent("ProjectStatus", String.valueOf(position + 1), item));
                    finish();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择工程状态";
    }

    @Override
    protected void initData() {
        String[] array = new String[]{"待合作", "合作中", "已合作"};
        List<String> list = Arrays.asList(array);
        // Relies on mAdapter having already been created in initView.
        mAdapter.setNewData(list);
    }

    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter(@Nullable List<String> data) {
            super(R.layout.item_common, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (item != null) {
                helper.setText(R.id.tv_item_name, item);
                // The OnItemChildClickListener in initView listens for child clicks on
                // layout_main_item, so without this registration no tap reaches it.
                helper.addOnClickListener(R.id.layout_main_item);
            }
        }
    }
}
