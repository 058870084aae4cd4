/*
 * Single-choice list of filter chips built from CommonEntity names. mSelectedMap maps positions to
 * selected names; a tap, or setSelected(int), clears it through reset, then changeStatus records
 * the new position, notifies the CheckItemClickListener and redraws. onBindViewHolder shows a row
 * as selected only when the stored name equals the row's current name. The constructor's
 * setSelected(String) marks every position whose name matches, without clearing earlier entries.
 */
package com.torrilin.torrilin.stock.ui.adapter;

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

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.HashMap;
import java.util.List;

public class StockFilterAdapter extends RecyclerView.Adapter<StockFilterAdapter.ViewHolder> {
    private List<CommonEntity> mNameList; // 显示的列表值
    /**
     * After a tap it holds one entry, but setSelected(String) can add several when names repeat.
     */
    private HashMap<Integer,String> mSelectedMap =new HashMap<>(); // 选中的map, key 是position, value是已选择的值
    CheckItemClickListener onItemClickListener; // 点击事件
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * nameList is kept by reference, not copied; a null or unmatched initSelected leaves nothing
     * selected.
     */
    public StockFilterAdapter(Context context, List<CommonEntity> nameList, String initSelected){
        this.mNameList=nameList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        setSelected(initSelected); // 默认选项，在mNameList里
    }

    // 选中的item
    public void setSelected(String initSelected) {
        // 判空
        if (mNameList!=null){
            int length = mNameList.size();
            for (int i=0; i < length;i++){
                String item = mNameList.get(i).getName();
                if (item!=null && item.equals(initSelected)){
                    mSelectedMap.put(i,item); //初始默认选中状态
                }
            }
        }
    }

    // 选中item
    public void setSelected(int position){
        // Unlike the string overload, this clears old selections first; a negative position only
        // clears them.
        reset();
        changeStatus(position);
    }

    public int getCount() {
        return mNameList==null? 0:mNameList.size();
    }

    public Object getItem(int position) {
        return mNameList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are dropped and the params
        // set below decide the size.
        View convertView = mInflater.inflate(R.layout.stock_filter_item, null);
        ViewHolder viewHolder =  new ViewHolder(convertView);
        viewHolder.selectImageView =  (ImageView) convertView.findViewById(R.id.select_imageview);
        viewHolder.nameTextView =  (TextView) convertView.findViewById(R.id.name_textview);
        viewHolder.layout =  (RelativeLayout) convertView.findViewById(R.id.layout);

        // Converts dp to pixels: at density 3 the chip is 240px wide with a 45px left margin and
        // 12px top and bottom margins.
        final float scale = viewHolder.layout.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(80*scale),ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int)(15*scale);
        lp.topMargin = (int)(4*scale);
        lp.rightMargin = (int)(0*scale);
        lp.bottomMargin = (int)(4*scale);
        viewHolder.layout.setLayoutParams(lp);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(mNameList.get(position).getName());
        // Checking the name as well as the position means a stored entry whose row name has
        // changed shows as unselected.
        if(mSelectedMap.get(position)!=null && mSelectedMap.get(position).equals(mNameList.get(position).getName())){
            holder.selectImageView.setVisibility(View.VISIBLE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.blue_00a6ff));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.stock_filter_selected));
        }else{
            holder.selectImageView.setVisibility(View.GONE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.gray_6666));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.stock_filter_normal));
        }

        // The click does the same as setSelected(int): clear, then select this position and notify
        // the listener.
        final int pos = position;
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                changeStatus(pos);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mNameList==null? 0:mNameList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView selectImageView;
        TextView nameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 设置选中项的状态，每次只能选中一项
    public void changeStatus(int itemPos){
        // Negative positions are ignored, and positions past the list end throw from List.get.
        if(itemPos >= 0) {
            String keyStr = mNameList.get(itemPos).getName();

            mSelectedMap.put(itemPos,keyStr);

            // The listener hears of the choice before the redraw, with the position and its name.
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(itemPos,keyStr);
            }

            notifyDataSetChanged();
        }
    }

    // 重置所有次级菜单选项
    public void reset() {
        // Redraws every row; on the click path changeStatus redraws again right after.
        mSelectedMap.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CheckItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface CheckItemClickListener{
        void onItemClick(int position, String keyStr);
    }

}
