/*
 * Binds each signing-person record into a read-only row of an order's enter/exit detail list,
 * hiding the delete control and top divider. The header numbers the person by list position. The
 * name row shows the name alone, or the name plus mobile number, and only in the second case is it
 * made clickable with a child click registered.
 */
package com.torrilin.torrilin.adapter.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.OrderSignPerson;
import com.torrilin.torrilin.widget.item.ItemLayout;

import java.util.List;

public class OrderDetailSignPersonAdapter extends BaseQuickAdapter<OrderSignPerson, BaseViewHolder> {


    public OrderDetailSignPersonAdapter(@Nullable List<OrderSignPerson> data) {
        super(R.layout.item_enter_sign_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSignPerson item) {
        if(item != null) {
            List<OrderSignPerson> mList = getData();
            helper.setVisible(R.id.tv_delete,false);
            helper.setVisible(R.id.top_divider, false); // 详情中没了上分割线
            // The position is 1-based via indexOf, so the third item shows "(3)". Items equal
            // under equals all show the index of the first match.
            int index = mList.indexOf(item) + 1;
            helper.setText(R.id.tv_index, String.format("进退场指定签约人(%d)", index));
            ItemLayout name = (ItemLayout) helper.getView(R.id.layout_name);
            ItemLayout idCard = (ItemLayout) helper.getView(R.id.layout_id);
            name.setTypeView(ItemLayout.TYPE_VIEW);
            idCard.setTypeView(ItemLayout.TYPE_VIEW);
            idCard.setBottomDividerVisible(View.GONE);
            if (TextUtils.isEmpty(item.getMobile())) {
                name.setText(item.getName());
            } else {
                // The name and number are joined with one space, so name A and mobile 123 give "A
                // 123"; a null name would appear as the text "null".
                String namePhone = item.getName() + " " + item.getMobile();
                name.setItemClickable(true);
                name.setText(namePhone);
                // Taps on layout_name reach the adapter's child-click listener, so only rows with
                // a mobile number produce those callbacks.
                helper.addOnClickListener(R.id.layout_name);
            }
            // A null ID card number is shown as an empty string.
            idCard.setText(item.getIdcard() == null ? "" : item.getIdcard());

        }
    }

}
