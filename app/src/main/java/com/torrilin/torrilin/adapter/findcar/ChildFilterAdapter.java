/*
 * Shows search filter conditions as toggleable chips in a RecyclerView and turns the chosen ones
 * into a query string. Tapping a chip flips the select flag on the condition object itself and
 * redraws every row, so the selection lives in the supplied list rather than in the adapter.
 * confirmFilter reads those flags to build a pipe-separated list of condition ids, and resetFilter
 * clears them all. The list is kept by reference, so flag changes made here are visible to whoever
 * passed it in.
 */
package com.torrilin.torrilin.adapter.findcar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmeren.map.data.FindCarDevice;
import com.torrilin.torrilin.R;

import java.util.ArrayList;
import java.util.List;

public class ChildFilterAdapter extends RecyclerView.Adapter<ChildFilterAdapter.ViewHolder> {

    /**
     * Each bean's select flag is that row's state: read in onBindViewHolder, written by the row's
     * click and by resetFilter.
     */
    private List<FindCarDevice.FilterInfoListBean.SearchFilterVOListBean> mSearchFilterVOList;

    private Context mContext;
    private LayoutInflater mInflater;
    CheckItemClickListener onItemClickListener;

    public List<FindCarDevice.FilterInfoListBean.SearchFilterVOListBean> getmSearchFilterVOList() {
        return mSearchFilterVOList;
    }

    public ChildFilterAdapter(Context context, List<FindCarDevice.FilterInfoListBean.SearchFilterVOListBean> nameList) {
        this.mSearchFilterVOList = nameList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Same count as getItemCount, with a null list counting as empty.
     */
    public int getCount() {
        return mSearchFilterVOList == null ? 0 : mSearchFilterVOList.size();
    }

    /**
     * No bounds or null check, so position must lie within a non-null list.
     */
    public Object getItem(int position) {
        return mSearchFilterVOList.get(position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied; the chip
        // gets fresh LinearLayout params below.
        View convertView = mInflater.inflate(R.layout.stock_filter_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.selectImageView = (ImageView) convertView.findViewById(R.id.select_imageview);
        holder.nameTextView = (TextView) convertView.findViewById(R.id.name_textview);
        holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
        // Sizes are dp scaled by density and truncated by the int cast: at density 3.0 the chip is
        // 240 px wide with a 45 px left margin and 12 px top and bottom; at 1.5 the left margin is
        // 22 px.
        float density = holder.layout.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp_button = new LinearLayout.LayoutParams((int) (80 * density), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_button.leftMargin = (int) (15 * density);
        lp_button.topMargin = (int) (4 * density);
        lp_button.rightMargin = 0;
        lp_button.bottomMargin = (int) (4 * density);
        holder.layout.setLayoutParams(lp_button);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImageView;
        TextView nameTextView;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.nameTextView.setText(mSearchFilterVOList.get(position).getConditionName());
        // The click uses the position captured at bind time; because each toggle rebinds every
        // row, each row gets its current position again.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = mSearchFilterVOList.get(position).isSelect();
                mSearchFilterVOList.get(position).setSelect(!select);
                // Full refresh rather than notifyItemChanged, so every row is rebound and
                // repainted.
                notifyDataSetChanged();
            }
        });
        // Both branches set visibility, text color and background, so a recycled holder never
        // keeps the other state's look.
        if (mSearchFilterVOList.get(position).isSelect()) {
            holder.selectImageView.setVisibility(View.VISIBLE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.blue_00a6ff));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.stock_filter_selected));
        } else {
            holder.selectImageView.setVisibility(View.GONE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.gray_6666));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.stock_filter_normal));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they only identify a row while the list is unchanged.
        return position;
    }

    @Override
    public int getItemCount() {
        return mSearchFilterVOList == null ? 0 : mSearchFilterVOList.size();
    }

    /**
     * Collects the selected beans in list order, then joins their ids with "|" and no trailing
     * separator: ids 3, 7 and 9 give "3|7|9", a single selection gives "3", and no selection gives
     * an empty string.
     */
    public String confirmFilter() {
        StringBuffer filterSb = new StringBuffer();
        List<FindCarDevice.FilterInfoListBean.SearchFilterVOListBean> selectSearchFilterVOList = new ArrayList<>();
        for (FindCarDevice.FilterInfoListBean.SearchFilterVOListBean searchFilterVOListBean : mSearchFilterVOList) {
            if (searchFilterVOListBean.isSelect()) {
                selectSearchFilterVOList.add(searchFilterVOListBean);
            }
        }
        int size = selectSearchFilterVOList.size();
        if (size > 0) {
            for (int i = 0; i < size - 1; i++) {
                filterSb.append(selectSearchFilterVOList.get(i).getConditionId()).append("|");
            }
            filterSb.append(selectSearchFilterVOList.get(size - 1).getConditionId());
        }
        return filterSb.toString();
    }

    /**
     * Clears every flag on the shared beans and redraws, after which confirmFilter returns an
     * empty string.
     */
    public void resetFilter() {
        for (FindCarDevice.FilterInfoListBean.SearchFilterVOListBean searchFilterVOListBean : mSearchFilterVOList) {
            searchFilterVOListBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CheckItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback shape carrying the row position and that row's condition id.
     */
    public interface CheckItemClickListener {
        void onItemClick(int pos, String conditionId);
    }
}
