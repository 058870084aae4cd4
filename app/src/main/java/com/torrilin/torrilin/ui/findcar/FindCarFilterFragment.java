/*
 * Builds a filter panel from the filter groups passed in its arguments, with one titled grid of
 * options for each group. On confirm it gathers each group's selection into mStateMap, keyed by
 * request parameter names, then asks the hosting FindCarMapActivity to close the drawer and
 * reload. Adapters are kept in mChildFilterAdapterList, keyed by condition name. The list overload
 * of initView rebuilds both the views and that map, so the host can call it again when new groups
 * arrive. mStateMap is read from outside by the activity when it builds its query.
 */
package com.torrilin.torrilin.ui.findcar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmeren.map.data.FindCarDevice;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.findcar.ChildFilterAdapter;
import com.torrilin.torrilin.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCarFilterFragment extends BaseFragment {

    @BindView(R.id.btn_reset)
    Button mBtnReset;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    public static final String FILTER_INFO = "filter_info";
    private Context mContext;
    private List<FindCarDevice.FilterInfoListBean> filterInfoList = new ArrayList<>();
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    @BindView(R.id.layout_filter_opt)
    LinearLayout layoutFilterOpt;
    /**
     * Keyed by condition name. If two groups share a name, both grids are shown but only the later
     * adapter stays here, so only that one is reset or read on confirm.
     */
    private Map<String, ChildFilterAdapter> mChildFilterAdapterList = new HashMap<>();
    /**
     * 保存选中的过滤状态
     */
    public Map<String, Object> mStateMap = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_findcar_filter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The list arrives as a Serializable under FILTER_INFO. Without arguments the field
            // keeps its empty list, and initView then builds no groups.
            filterInfoList = (List<FindCarDevice.FilterInfoListBean>) (getArguments().getSerializable(FILTER_INFO));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // First display and later updates from the activity both go through the list overload, so
        // the panel is built in one place.
        initView(filterInfoList);
    }

    public View addFilterView(String filterTitle, ChildFilterAdapter childFilterAdapter) {
        // Inflated without a parent. The caller is the one that attaches it to filterLl.
        View viewFilter = getLayoutInflater().inflate(R.layout.layout_stock_filter, null);
        TextView filterTitleLabel = viewFilter.findViewById(R.id.tv_filter_label);
        filterTitleLabel.setText(filterTitle);
        RecyclerView dataRv = viewFilter.findViewById(R.id.recycler_filter);
        // Options are laid out three to a row.
        dataRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        dataRv.setAdapter(childFilterAdapter);
        childFilterAdapter.notifyDataSetChanged();
        return viewFilter;

    }

    /**
     * 重置缓存
     */
    @OnClick(R.id.btn_reset)
    public void resetFilter() {
        // Only clears the adapters' selections. mStateMap keeps the last confirmed values until
        // confirm runs again.
        for (String key : mChildFilterAdapterList.keySet()) {
            ChildFilterAdapter filterAdapter = mChildFilterAdapterList.get(key);
            filterAdapter.resetFilter();
        }
    }

    /**
     * 提交清空并重新填充结果
     */
    @OnClick(R.id.btn_confirm)
    public void confirmFilter() {
        // Cleared first so that a group missing since the last confirm drops out. If the host is
        // not FindCarMapActivity, the map stays empty and nothing is reloaded.
        mStateMap.clear();
        if (getActivity() instanceof FindCarMapActivity) {
            FindCarMapActivity activity = (FindCarMapActivity) getActivity();
            // Each adapter's confirmFilter gives the selection as a String, which is stored under
            // the parameter name chosen from the group's title.
            for (String key : mChildFilterAdapterList.keySet()) {
                ChildFilterAdapter filterAdapter = mChildFilterAdapterList.get(key);
                String selectStr = filterAdapter.confirmFilter();
                String value = "";
                // The condition title maps to a query key, for example the group titled "品牌" is
                // sent as "brand".
                if (key.equals("GPS状态")) {
                    value = "communicateState";
                } else if (key.equals("租赁状态")) {
                    value = "rentStatus";
                } else if (key.equals("运行状态")) {
                    value = "runStatus";

                } else if (key.equals("品牌")) {
                    value = "brand";
                } else if (key.equals("平台高度")) {
                    value = "shight";
                }
                mStateMap.put(value, selectStr);
            }

            // closeDrawer reloads straight away and reads mStateMap, so the map must be filled
            // before this call.
            activity.closeDrawer();

        }
    }

    public void initView(List<FindCarDevice.FilterInfoListBean> filterInfoList) {
        int typeCount = filterInfoList.size();
        // Old views and adapters are cleared so that a repeated call replaces the groups instead
        // of appending to them.
        filterLl.removeAllViews();
        mChildFilterAdapterList.clear();
        for (int i = 0; i < typeCount; i++) {
            // Each group gets its own adapter over that group's option list.
            ChildFilterAdapter childFilterAdapter = new ChildFilterAdapter(getActivity(), filterInfoList.get(i).getSearchFilterVOList());
            filterLl.addView(addFilterView(filterInfoList.get(i).getConditionName(), childFilterAdapter));//添加筛选的item
            mChildFilterAdapterList.put(filterInfoList.get(i).getConditionName(), childFilterAdapter);
        }
    }
}
