/*
 * Shows one statement fetched by the billCode intent extra. On start it requests the detail and
 * fills the customer name, order code and device count rows. It then either hides the image
 * section or fills a three-column grid with the image paths. Tapping an image opens the photo
 * viewer at that position with the whole path list.
 */
package com.torrilin.torrilin.ui.bill;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPictureAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.Bill;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BillDetailActivity extends BaseActivity {
    @Inject
    UploadModel mUploadModel;
    @Inject
    BillModel mBillModel;

    @BindView(R.id.layout_customer_name)
    ItemLayout layoutCustomerName;
    @BindView(R.id.layout_order_code)
    ItemLayout layoutOrderCode;
    @BindView(R.id.layout_devices)
    ItemLayout layoutDevices;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    private String mBillCode;

    private Bill mBill;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "对账单详情";
    }

    @Override
    protected void initData() {
        // A missing or empty code skips the request, so the rows keep whatever the layout defines.
        mBillCode = getIntent().getStringExtra("billCode");

        requestData();
    }

    /**
     * 获取详情
     */
    private void requestData() {
        if (!TextUtils.isEmpty(mBillCode)) {
            // transformerJsonResponse unwraps the response to a Bill. Any failure, including an
            // exception thrown in that map step, ends in onError with a fixed toast.
            mBillModel.getService().detail(mBillCode)
                    .map(RxUtil.transformerJsonResponse())
                    .compose(RxUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<Bill>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Bill item) {
                            onSuccessData(item);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(BillDetailActivity.this, "获取详情失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void onSuccessData(Bill item) {
        if (item != null) {
            mBill = item;
            // A null customer name or order code is shown as empty text.
            layoutCustomerName.setText(item.getCustomerName() == null ? "" : item.getCustomerName());
            layoutOrderCode.setText(item.getOrderCode() == null ? "" : item.getOrderCode());
            // With no count, the devices row keeps its layout text; a count of 5 shows "5台".
            if (item.getDeviceCount() != null) {
                layoutDevices.setText(item.getDeviceCount() + "台");
            }
            // A null or empty path list hides the whole image section; otherwise the paths are
            // copied into an ArrayList for the grid.
            if (item.getFilePath() == null || item.getFilePath().size() == 0) {
                layoutImage.setVisibility(View.GONE);
            } else {
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.addAll(item.getFilePath());
                initGridView(filePaths);
            }
        }
    }

    private void initGridView(ArrayList<String> list) {
        if (list != null && list.size() != 0) {
            OrderDetailSignPictureAdapter adapter = new OrderDetailSignPictureAdapter(this, list);
            // Three columns, with 1dp of spacing converted to pixels for this screen's density.
            rvImage.setLayoutManager(new GridLayoutManager(this, 3));
            rvImage.setHasFixedSize(true);
            rvImage.addItemDecoration(new GridSpacingItemDecoration(3,
                    DensityUtils.dpToPixel(this, 1), false));
            rvImage.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped cell index matches the index in list because the adapter was
                    // built from that same list.
                    navigator.navigateToPhotoView(position, list);
                }
            });
        }
    }
}
