/*
 * Binds each ChargeDetailAmountDetail into an item_charge_amount row: a name line plus three
 * ItemLayout rows holding the recamount, ncamount and acamount values as text. A null name or
 * amount becomes an empty string, so a reused row never keeps an earlier item's figures.
 */
package com.torrilin.torrilin.adapter.charge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.ChargeDetailAmountDetail;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.List;

public class ChargeDetailAmountAdapter extends BaseQuickAdapter<ChargeDetailAmountDetail, BaseViewHolder> {


    public ChargeDetailAmountAdapter(@Nullable List<ChargeDetailAmountDetail> data) {
        super(R.layout.item_charge_amount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeDetailAmountDetail item) {
        if (item != null) {
            helper.setText(R.id.tv_amount_name, item.getName() == null ? "" : item.getName());
            // The generic getView casts to ItemLayout, so the layout must declare these three ids
            // as ItemLayout or the bind throws ClassCastException.
            ItemLayout layoutBondAmount = helper.getView(R.id.layout_bond_amount);
            ItemLayout layoutBondCheck = helper.getView(R.id.layout_bond_check_amount);
            ItemLayout layoutBondChecked = helper.getView(R.id.layout_bond_checked_amount);

            layoutBondAmount.setText(item.getRecamount() == null ? "" : item.getRecamount().toString());
            layoutBondCheck.setText(item.getNcamount() == null ? "" : item.getNcamount().toString());
            layoutBondChecked.setText(item.getAcamount() == null ? "" : item.getAcamount().toString());
        }

    }

}
