/*
 * Shows a grid of CommonEntity names where tapping a cell makes it the only selected one and
 * reports its position and name to a CheckItemClickListener. Selection lives in mSelectedMap,
 * keyed by position; the constructor seeds it with every entry whose name equals checkStatus, and
 * getView draws a cell selected only when the stored name still equals the name at that position.
 * A click clears the map with reset, then changeStatus stores the tapped entry, calls the listener
 * and redraws.
 */
package com.torrilin.torrilin.repair.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 具体的显示每一个item的样式
 */
public class RepairCheckGridVewAdapter extends BaseAdapter {
    private ArrayList<CommonEntity> mNameList = new ArrayList<>();
    /**
     * Position to name of the selected cells; after any click it holds exactly one entry.
     */
    private HashMap<Integer,String> mSelectedMap = new HashMap<>();
    private LayoutInflater mInflater;
    private Context mContext;
    CheckItemClickListener onItemClickListener;
    /**
     * dianming is kept by reference and must be non-null, because size() is called on it. A null
     * checkStatus selects nothing; if several names equal checkStatus, each starts selected.
     */
    public RepairCheckGridVewAdapter(Context context, ArrayList<CommonEntity> dianming,String checkStatus) {
        mNameList = dianming;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.CENTER;

        int size = mNameList.size();
        for(int i=0;i<size;i++){
            String entityName = mNameList.get(i).getName();
            if(entityName!=null&&entityName.equals(checkStatus)){
                mSelectedMap.put(i,entityName);
            }
        }
    }

    LinearLayout.LayoutParams params;

    @Override
    public int getCount() {
        return mNameList == null ? 0 : mNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Reuses the recycled cell's holder so findViewById runs once per cell view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.repair_change_check_item, null);
            holder.selectImageView = (ImageView) convertView.findViewById(R.id.select_imageview);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.name_textview);
            holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(mNameList.get(position).getName());


        // Comparing with the current name, not just checking the key, leaves a cell unselected if
        // the entry at that position was replaced after selection.
        if(mSelectedMap.get(position)!= null && mSelectedMap.get(position).equals(mNameList.get(position).getName())){
            holder.selectImageView.setVisibility(View.VISIBLE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.blue_00a6ff));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.textview_shape_selected));
        }else {
            holder.selectImageView.setVisibility(View.GONE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.gray_6666));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.textview_shape_repair_check_normal));
        }

        // A new listener is attached on every bind so it captures this call's position, which a
        // recycled view would otherwise get wrong.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps the selection single; changeStatus alone would add to it.
                reset();
                changeStatus(position);
            }
        });

        return convertView;
    }

    /**
     * Calling this directly adds position to the current selection without clearing it. The
     * listener fires before the redraw and gets the entry's name, which may be null.
     */
    public void changeStatus(int position) {
        String entityName = mNameList.get(position).getName();
        mSelectedMap.put(position,entityName);
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(position,entityName);
        }
        notifyDataSetChanged();
    }

    public void reset(){
        mSelectedMap.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView selectImageView;
        TextView nameTextView;
        RelativeLayout layout;
    }

    public void setOnItemClickListener(CheckItemClickListener listener){
        onItemClickListener=listener;
    }
    public interface CheckItemClickListener {
        void onItemClick(int position,String checkStatus);
    }
}
