/*
 * Binds BalanceDev items into item_balance_dev rows, which show the device model, factory code and
 * begin and end dates, plus a select icon and an operate button. A row takes one of five looks:
 * detail mode, an editable device whose canEdit is "1", a selected device, an unselected device,
 * or a non-editable device. Only selectable rows (editable, with canEdit other than "1") register
 * the operate button and the end date as child click targets, so only those rows report taps on
 * them to the adapter's child click listener.
 */
package com.torrilin.torrilin.adapter.balance;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.BalanceDev;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.List;

/**
 * 对账设备列表
 *
 */
public class BalanceDevListAdapter extends BaseQuickAdapter<BalanceDev, BaseViewHolder> {
	/**
	 * Context used for the index strings and button labels; it hides the base adapter's field of
	 * the same name.
	 */
	private Context mContext;
	/**
	 * True when the list is shown from a detail screen, which makes every row read-only with no
	 * select controls.
	 */
	private boolean mIsFromDetail;
	
	public BalanceDevListAdapter(@Nullable List<BalanceDev> data, boolean isFromDetail, Context context) {
		super(R.layout.item_balance_dev, data);
		mIsFromDetail = isFromDetail;
		mContext = context;

	}

	@Override
	protected void convert(BaseViewHolder helper, BalanceDev item) {

		if(item != null){
			ItemLayout layoutDevModel = (ItemLayout) helper.getView(R.id.layout_dev_model);
			ItemLayout layoutDevCode = (ItemLayout) helper.getView(R.id.layout_dev_code);
			ItemLayout layoutStartDate = (ItemLayout) helper.getView(R.id.layout_balance_start_date);
			ItemLayout layoutEndDate = (ItemLayout) helper.getView(R.id.layout_balance_end_date);
			TextView tvOperate = helper.getView(R.id.btn_select_dev);
			if(mIsFromDetail){
				tvOperate.setVisibility(View.GONE);
				helper.setVisible(R.id.iv_select_dev, false);
				// The row number is one-based, taken from the item's position in the data, so the
				// first item reads 1.
				helper.setText(R.id.tv_index, String.format(mContext.getString(R.string.dev_detail_index), getData().indexOf(item)+1));
				layoutEndDate.setTypeView(ItemLayout.TYPE_VIEW);
				layoutEndDate.setLeftStarVisible(View.INVISIBLE);
				layoutEndDate.setText((item.getEndDate() == null) ? "" : item.getEndDate());
			}else{
				helper.setText(R.id.tv_index, String.format(mContext.getString(R.string.dev_index), getData().indexOf(item)+1));
				// Every non-detail branch sets the background, text size and end-date mode itself,
				// since a recycled row can still hold another state's values.
				if(item.isEditable()){
					//显示可编辑
					if(TextUtils.equals("1", item.getCanEdit())){
						helper.setImageResource(R.id.iv_select_dev, R.mipmap.ic_hint_dev);
						helper.setBackgroundColor(R.id.layout_main_item, Color.WHITE);
						layoutEndDate.setTypeView(ItemLayout.TYPE_VIEW);
						layoutEndDate.setLeftStarVisible(View.INVISIBLE);
						layoutEndDate.setText((item.getEndDate() == null) ? "" : item.getEndDate());
						tvOperate.setText((item.getMsg() == null) ? "" : item.getMsg());
						tvOperate.setTextSize(12);
					}else{
						tvOperate.setTextSize(14);
						helper.addOnClickListener(R.id.btn_select_dev);
						helper.addOnClickListener(R.id.layout_balance_end_date);
						if(item.isSelected()){
							//已选择
							helper.setBackgroundColor(R.id.layout_main_item, Color.WHITE);
							helper.setImageResource(R.id.iv_select_dev, R.mipmap.ic_remove_dev);
							// Only a selected row turns the end date into a time field with the
							// required star; an unselected row clears its end date.
							layoutEndDate.setTypeView(ItemLayout.TYPE_TIME);
							layoutEndDate.setLeftStarVisible(View.VISIBLE);
							layoutEndDate.setText((item.getEndDate() == null) ? "" : item.getEndDate());
							tvOperate.setText(mContext.getString(R.string.remove_dev));
						}else{
							//未选择
							helper.setImageResource(R.id.iv_select_dev, R.mipmap.ic_select_dev);
							helper.setBackgroundColor(R.id.layout_main_item, getColor());
							layoutEndDate.setTypeView(ItemLayout.TYPE_VIEW);
							layoutEndDate.setLeftStarVisible(View.INVISIBLE);
							layoutEndDate.setText("");
							tvOperate.setText(mContext.getString(R.string.select_dev));
						}
					}
				}else{
					//返回不可编辑
					helper.setImageResource(R.id.iv_select_dev, R.mipmap.ic_hint_dev);
					helper.setBackgroundColor(R.id.layout_main_item, getColor());
					layoutEndDate.setTypeView(ItemLayout.TYPE_VIEW);
					layoutEndDate.setLeftStarVisible(View.INVISIBLE);
					layoutEndDate.setText("");
					tvOperate.setText((item.getMsg() == null) ? "" : item.getMsg());
					tvOperate.setTextSize(12);
				}
			}
			layoutDevCode.setText((item.getDevFactoryCode() == null) ? "" : item.getDevFactoryCode());
			layoutDevModel.setText((item.getDevModelCode() == null) ? "" : item.getDevModelCode());
			layoutStartDate.setText((item.getBeginDate()== null) ? "" : item.getBeginDate());
		}
	}

	private int getColor(){
		return Color.parseColor("#F1F0F0");
	}

}
