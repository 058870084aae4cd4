/*
 * Lets the user pick an information source from a fixed list and returns it through RxBus as a
 * CommonMapEvent, then closes. initData fills the inner adapter with the labels in a set order.
 * The click listener turns the tapped position into a one-based code and posts it together with
 * the label under the "InfoSource" key. Receivers depend on that order, because a label's code is
 * simply its place in the array.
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

@Route(path = "/activity/info_source_list")
public class InfoSourceListActivtity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Reuses the province list layout, which must keep the recycler_view id for the binding.
     */
    private LinearLayoutManager mManager;
    private ListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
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
                    // The code is the one-based position, so the first label sends "1" and the
                    // ninth sends "9".
                    RxBus.get().post(new CommonMapEvent("InfoSource", String.valueOf(position + 1), item));
                    finish();
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleName() {
        return "请选择信息来源";
    }

    @Override
    protected void initData() {
        // Reordering or inserting labels changes the codes that existing receivers get for them.
        String[] array = {"客户推荐", "市场跑动", "58同城", "车体广告", "瑞达恒", "百度", "宣传册", "广告", "官网"};
        List<String> list = Arrays.asList(array);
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
                helper.addOnClickListener(R.id.layout_main_item);
            }
        }
    }
}
