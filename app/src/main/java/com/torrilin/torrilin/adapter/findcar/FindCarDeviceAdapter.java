/*
 * Feeds an ExpandableListView with groups of nearby cargo devices: each group header shows its
 * name, a radius summary and an expand arrow, and each child shows one device with identity,
 * distance, model, rental status and offline time. Groups are read straight from the supplied list
 * and children from each group's cargo results, both by index on every call. Row views are
 * recycled through a ButterKnife view holder stored as the view's tag. Tapping a child's
 * navigation text hands the device's address and coordinates to AddressNavUtils.
 */
package com.torrilin.torrilin.adapter.findcar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmeren.map.AddressNavUtils;
import com.solmeren.map.data.FindCarDevice;
import com.torrilin.torrilin.R;

import java.util.List;

public class FindCarDeviceAdapter extends BaseExpandableListAdapter {

    private List<FindCarDevice.CargoListBean> data;
    private LayoutInflater inflater;
    private Context mContext;

    public FindCarDeviceAdapter(Context context, List<FindCarDevice.CargoListBean> data) {
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups; the other getters assume a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FindCarDevice.CargoListBean.CargoResultsBean> cargoResultsBeanList = data.get(groupPosition).getCargoResults();
        // A group whose results are null counts as having no children, so the list never asks for
        // its child views.
        return cargoResultsBeanList == null ? 0 : cargoResultsBeanList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCargoResults().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child positions repeat across groups; the list combines them with the group id to tell
        // children apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // First use inflates the row and stores its holder as the tag; a recycled view reuses that
        // holder, so views are looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.findcar_list_item_parent, parent, false);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string shows the text "null" instead of throwing when the
        // group name is null.
        parentViewHolder.groupnameText.setText("" + data.get(groupPosition).getGroupName());

        // Radius description "5km" with 12 cars and 3 projects gives "5km内 12 / 最近工地在租  3".
        parentViewHolder.radiusTv.setText(data.get(groupPosition).getRadiusDesc() + "内 " + data.get(groupPosition).getTotalByCar() + " / 最近工地在租  " + data.get(groupPosition).getTotalByProject());
        // The arrow's selected state mirrors whether the group is expanded.
        if (isExpanded) {
            parentViewHolder.spreadImg.setSelected(true);
        } else {
            parentViewHolder.spreadImg.setSelected(false);
        }
        // Only the first group hides its top spacer, and only expanded groups show the bottom
        // spacer.
        if (groupPosition == 0) {
            parentViewHolder.topView.setVisibility(View.GONE);
        } else {
            parentViewHolder.topView.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {
            parentViewHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            parentViewHolder.bottomView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.findcar_list_item_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        final FindCarDevice.CargoListBean.CargoResultsBean cargoResultsBean = data.get(groupPosition).getCargoResults().get(childPosition);

        childViewHolder.identityText.setText(cargoResultsBean.getIdentity());
        childViewHolder.distanceTv.setText(cargoResultsBean.getDistanceDesc());
        childViewHolder.modelTv.setText(cargoResultsBean.getBrand() + "  " + cargoResultsBean.getModel());
        childViewHolder.rentstatusTv.setText(cargoResultsBean.getRentStatusDesc());
        // The self identity is cleared both when empty and when it is the literal text "null".
        if (!TextUtils.isEmpty(cargoResultsBean.getSelfIdentity()) && !"null".equals(cargoResultsBean.getSelfIdentity())) {
            childViewHolder.selfidentityTv.setText(cargoResultsBean.getSelfIdentity());
        } else {
            childViewHolder.selfidentityTv.setText("");
        }

        // Offline time shows only when the communicate state is not "0" and a duration exists:
        // state "1" with duration "3h" shows "离线3h".
        if (!"0".equals(cargoResultsBean.getCommunicateState()) && cargoResultsBean.getGpsDurationDesc() != null) {
            childViewHolder.gpsTimeTv.setText("离线" + cargoResultsBean.getGpsDurationDesc());
        } else {
            childViewHolder.gpsTimeTv.setText("");
        }


        // State "0" selects selfidentityTv, the same state that suppresses the offline text above.
        if ("0".equals(cargoResultsBean.getCommunicateState())) {
            childViewHolder.selfidentityTv.setSelected(true);
        } else {
            childViewHolder.selfidentityTv.setSelected(false);
        }
        // A new listener is set on every bind, so a recycled row navigates to the device it
        // currently shows.
        childViewHolder.navigationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导航
                AddressNavUtils.showNavAddress(mContext, cargoResultsBean.getAddress(), Double.valueOf(cargoResultsBean.getCarLatitude()), Double.valueOf(cargoResultsBean.getCarLongitude()));
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child click callback fires for them.
        return true;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated ParentViewHolder binding class,
     * which assigns them directly, so they cannot be private.
     */
    class ParentViewHolder {
        @BindView(R.id.groupname_text)
        TextView groupnameText;
        @BindView(R.id.radius_tv)
        TextView radiusTv;
        @BindView(R.id.spread_img)
        ImageView spreadImg;
        @BindView(R.id.top_view)
        View topView;
        @BindView(R.id.bottom_view)
        View bottomView;

        private ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled the same way by the generated ChildViewHolder binding class, one field per text view
     * in the child row.
     */
    class ChildViewHolder {
        @BindView(R.id.identity_text)
        TextView identityText;
        @BindView(R.id.distance_tv)
        TextView distanceTv;
        @BindView(R.id.selfidentity_tv)
        TextView selfidentityTv;
        @BindView(R.id.model_tv)
        TextView modelTv;
        @BindView(R.id.rentstatus_tv)
        TextView rentstatusTv;
        @BindView(R.id.navigation_tv)
        TextView navigationTv;
        @BindView(R.id.gps_time_tv)
        TextView gpsTimeTv;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
