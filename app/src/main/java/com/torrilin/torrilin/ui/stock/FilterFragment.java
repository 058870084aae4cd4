/*
 * A filter panel that reads four CommonEntity lists from its arguments, shows each in its own
 * ZnGridView through a CommonEntityGridVewAdapter, and reports selections to the hosting
 * StockActivity. onCreateView runs initData before initView, because the adapters are built from
 * the lists that initData fills. The confirm button passes the four adapters' selections to
 * closedDrawer, and the reset button calls reset on all four adapters.
 */
package com.torrilin.torrilin.ui.stock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.CommonEntityGridVewAdapter;
import com.torrilin.torrilin.entity.ProductItem;
import com.torrilin.torrilin.entity.element.CommonEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment {


    private List<ProductItem> mDatas = new ArrayList<>();
    /**
     * initView also assigns these annotated fields itself with findViewById, so they hold views
     * after onCreateView whether or not any binder runs.
     */
    @BindView(R.id.gridview_device_type)
    ZnGridView pDeviceTypeGridview;
    @BindView(R.id.gridview_height)
    ZnGridView pHeightGridview;
    @BindView(R.id.gridview_brand)
    ZnGridView pBrandGridview;
    @BindView(R.id.gridview_store)
    ZnGridView pStoreGridview;
    Button mBtConfirm;
    Button mBtReset;
    private ArrayList<CommonEntity> deviceTypeList = null;
    private ArrayList<CommonEntity> sHighList = null;
    private ArrayList<CommonEntity> brandList = null;
    private ArrayList<CommonEntity> storeList = null;
    private CommonEntityGridVewAdapter storeGridVewAdapter;
    private CommonEntityGridVewAdapter brandGridVewAdapter;
    private CommonEntityGridVewAdapter heightGridVewAdapter;
    private CommonEntityGridVewAdapter deviceTypeGridVewAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means no parent layout params are applied to the root view.
        // The fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_patrol_filter, null);
        initData();
        initView(view);
        initEvent();
        return view;
    }

    /**
     * Arguments must be set, or getArguments returns null and this throws. A missing key leaves
     * its list null, and that null is handed to the adapter unchanged; a key holding another type
     * makes the unchecked cast fail with ClassCastException.
     */
    private void initData() {
        deviceTypeList = (ArrayList<CommonEntity>) getArguments().getSerializable("deviceTypeList");
        sHighList = (ArrayList<CommonEntity>) getArguments().getSerializable("sHighList");
        brandList = (ArrayList<CommonEntity>) getArguments().getSerializable("brandList");
        storeList = (ArrayList<CommonEntity>) getArguments().getSerializable("storeList");
    }

    private void initEvent() {
    }


    private void initView(View view) {
        pDeviceTypeGridview = (ZnGridView) view.findViewById(R.id.gridview_device_type);
        pHeightGridview = (ZnGridView) view.findViewById(R.id.gridview_height);
        pBrandGridview = (ZnGridView) view.findViewById(R.id.gridview_brand);
        pStoreGridview = (ZnGridView) view.findViewById(R.id.gridview_store);
        mBtConfirm = (Button) view.findViewById(R.id.btn_confirm);
        mBtReset = (Button) view.findViewById(R.id.btn_reset);
        // Each adapter wraps the list read in initData, so the order in onCreateView must stay
        // data first, then views.
        deviceTypeGridVewAdapter = new CommonEntityGridVewAdapter(getContext(), deviceTypeList);
        heightGridVewAdapter = new CommonEntityGridVewAdapter(getContext(), sHighList);
        brandGridVewAdapter = new CommonEntityGridVewAdapter(getContext(), brandList);
        storeGridVewAdapter = new CommonEntityGridVewAdapter(getContext(), storeList);
        pDeviceTypeGridview.setAdapter(deviceTypeGridVewAdapter);
        pHeightGridview.setAdapter(heightGridVewAdapter);
        pBrandGridview.setAdapter(brandGridVewAdapter);
        pStoreGridview.setAdapter(storeGridVewAdapter);
        // The host must be a StockActivity, or the cast throws ClassCastException. The device type
        // adapter is read through getSelecteValuedMap, while the other three use getSelectedMap.
        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((StockActivity)getActivity()).closedDrawer(
                        deviceTypeGridVewAdapter.getSelecteValuedMap(),
                        heightGridVewAdapter.getSelectedMap(),
                        brandGridVewAdapter.getSelectedMap(),
                        storeGridVewAdapter.getSelectedMap());
            }
        });
        // Reset only clears each adapter's selection and does not call closedDrawer, so the
        // activity learns nothing until confirm is pressed.
        mBtReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceTypeGridVewAdapter.reset();
                heightGridVewAdapter.reset();
                brandGridVewAdapter.reset();
                storeGridVewAdapter.reset();
            }
        });

    }

    private void showNext() {

    }


}
