/*
 * Shows a fixed list of three project-type labels. When a row is tapped, it posts a CommonMapEvent
 * on RxBus and closes the screen. The event carries the key "ProjectType", the row's one-based
 * position as a string, and the label. initView must run before initData, because initData fills
 * the mAdapter that initView creates.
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

@Route(path = "/activity/project_type_list")
public class ProjectTypeListActivtity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mManager;

    private ListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        // Shares its layout with the other list screens in this package; the layout only needs to
        // supply the recycler_view bound above.
        return R.layout.activity_province_list;
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only once initData calls setNewData.
        mRecyclerView.setAdapter(mAdapter = new ListAdapter(null));

        // This listener fires only for child views registered with addOnClickListener in convert,
        // which here is each row's layout_main_item.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String item = mAdapter.getItem(position);
                if (item != null) {
                    // The value is derived from list position, not from the label. Tapping the
                    // third row posts "3" with the third label, so reordering the array changes
                    // which number each label maps to.
                    RxBus.get().post(new CommonMapEvent("ProjectType", String.valueOf(position + 1), item));
                    finish();
                }
            }
        });

    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择工程类别";
    }

    @Override
    protected void initData() {
        // Arrays.asList gives a fixed-size list, so the adapter cannot add or remove rows from it.
        String[] array = {"类别1", "类别2", "类别3"};
        List<String> list = Arrays.asList(array);
        mAdapter.setNewData(list);
    }

    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListAdapter(@Nullable List<String> data) {
            super(R.layout.item_common, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A row is only labelled and made clickable when its item is non-null.
            if (item != null) {
                helper.setText(R.id.tv_item_name, item);
                helper.addOnClickListener(R.id.layout_main_item);
            }
        }
    }
}
