/*
 * Backs a grid of selectable CommonEntity tiles with a selection map keyed by position. The
 * constructor seeds one false flag per entry. getView draws each tile as selected (check icon,
 * blue text, selected background) or normal, and tapping a tile toggles its flag through
 * changeStatus and redraws the grid. reset clears every flag. getSelectedMap and
 * getSelecteValuedMap join the names or values of the selected entries with commas. The map is
 * filled only in the constructor, so its keys follow the list given there.
 */
package com.torrilin.torrilin.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * @Description: 跟进类型gridview的适配类
 */
public class CommonEntityGridVewAdapter extends BaseAdapter {
    private ArrayList<CommonEntity> mNameList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Keys run from 0 to size-1 of the constructor's list, each mapped to whether that tile is
     * selected.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    LinearLayout.LayoutParams params;

    public CommonEntityGridVewAdapter(Context context, ArrayList<CommonEntity> nameList) {
        mNameList = nameList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // With a null list the map stays empty, getCount returns 0 and no tile is drawn.
        if (nameList != null) {
            for (int i = 0; i < nameList.size(); i++) {
                selectedMap.put(i, false);
            }
        }
    }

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
        ViewHolder holder;
        // Views are looked up once per inflated row and reused from the tag when the grid recycles
        // convertView.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.select_product_item, null);
            holder.selectImageView = (ImageView) convertView.findViewById(R.id.select_imageview);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.name_textview);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameTextView.setText(mNameList.get(position).getName());
        // Both branches set the icon, color and background, since a recycled view may still show
        // the other state.
        if (selectedMap.get(position)){
            holder.selectImageView.setVisibility(View.VISIBLE);
            holder.nameTextView.setTextColor(mContext.getResources().getColor(R.color.blue_00a6ff));
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.textview_shape_selected));
        }else {
            holder.selectImageView.setVisibility(View.GONE);
            holder.nameTextView.setTextColor(Color.BLACK);
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.textview_shape_normal));
        }

        // A fresh listener per bind captures the current final position, so a recycled view
        // toggles the entry it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(position);
            }
        });

        return convertView;
    }

    public void changeStatus(int position){
        // Flips the flag and redraws the whole grid. For example, false at position 2 becomes
        // true, and that tile shows as selected.
        selectedMap.put(position,!selectedMap.get(position));
        notifyDataSetChanged();
    }

    public void reset(){
        // Indexes 0 to size-1, matching the keys seeded in the constructor.
        for (int i=0;i<selectedMap.size();i++){
            if (selectedMap.get(i)){
                selectedMap.put(i,false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedMap(){
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<selectedMap.size();i++){
            if (selectedMap.get(i)){
                sb.append(mNameList.get(i).getName()).append(",");
            }
        }
        // Removes the trailing comma. For example, selected "A" and "C" build "A,C," and return
        // "A,C". With nothing selected the builder stays empty, lastIndexOf returns -1, and "" is
        // returned.
        if (sb.lastIndexOf(",") > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String getSelecteValuedMap(){
        StringBuilder sb = new StringBuilder();
        for (int i=0;i<selectedMap.size();i++){
            if (selectedMap.get(i)){
                sb.append(mNameList.get(i).getValue()).append(",");
            }
        }
        // Uses the same join and trailing-comma trim as getSelectedMap, taking each selected
        // entry's value instead of its name.
        if (sb.lastIndexOf(",") > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    class ViewHolder {
        TextView nameTextView;
        ImageView selectImageView;
        RelativeLayout layout;
    }
}
