/*
 * Shows the signing details of one order: the signing persons in a list, a payment account, the
 * contract status with an optional deadline, an approval badge, and image grids for contract
 * attachments, business licence and stamped contract. The order is handed in through getInstance.
 * After the view is created, and again on every resume, lazyLoad requests the sign record for the
 * order code, and onSuccessData fills the views and mOrderSign. When the record's sign source is
 * 1, the contract attachment comes from a second request for a PDF link instead of from the
 * record's file paths. Both requests are composed with bindToLifecycle and RxUtil.applySchedulers
 * before their callbacks touch views.
 */
package com.torrilin.torrilin.ui.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPersonAdapter;
import com.torrilin.torrilin.api.UploadApi;
import com.torrilin.torrilin.base.LazyFragment;
import com.torrilin.torrilin.common.FilePath;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.entity.element.Order;
import com.torrilin.torrilin.entity.element.OrderSign;
import com.torrilin.torrilin.entity.element.OrderSignPerson;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.date.DateUtils;
import com.torrilin.torrilin.util.image.ImageManager;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.LinearSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * initInjector, getLayoutResId and lazyLoad override hooks declared higher in the LazyFragment
 * hierarchy.
 */
public class OrderDetailSignFragment extends LazyFragment {

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.contract_status)
    ItemLayout mContractStatus;
    @BindView(R.id.iv_contract_status)
    ImageView mIvStatus;
    @BindView(R.id.customer_account)
    ShowRelativeLayout mCustomerAccountLayout;
    @BindView(R.id.rl_image_fill_contract)
    RelativeLayout rlImageFillContract;

    /**
     * Filled by initInjector. Both models must be set before loadData or getPdfHttpUrl run.
     */
    @Inject
    UploadModel mUploadModel;
    @Inject
    OrderModel mOrderModel;

    /**
     * The last sign record that had a sign code, read through getOrderSign. It is null until such
     * a record arrives.
     */
    OrderSign mOrderSign;
    OrderDetailSignPersonAdapter mAdapter;
    /**
     * Starts empty and is the list the adapter is built with. Later records replace the adapter
     * data through setNewData.
     */
    List<OrderSignPerson> mPersonList = new ArrayList<>();
    /**
     * Set only by getInstance. While it is null, lazyLoad makes no request.
     */
    Order mOrder;
    /**
     * The link returned by the PDF request. The grid entry actually shown is this link with ".pdf"
     * appended.
     */
    private String pdfHttpUrl;

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Stores the order directly on the field rather than in the fragment's arguments.
     */
    public static Fragment getInstance(Order order) {
        OrderDetailSignFragment fragment = new OrderDetailSignFragment();
        fragment.mOrder = order;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail_sign;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), DensityUtils.dpToPixel(getContext(), 5.0f), 1));
        mAdapter = new OrderDetailSignPersonAdapter(mPersonList);
        mRecyclerView.setAdapter(mAdapter);
        // Only a click on a row's layout_name child is handled, and it passes the person's mobile
        // to navigator.navigateToPhone. Rows with no person or an empty mobile are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderSignPerson orderSignPerson = mAdapter.getItem(position);
                if (orderSignPerson == null || TextUtils.isEmpty(orderSignPerson.getMobile())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_name:
                        navigator.navigateToPhone(getActivity(), orderSignPerson.getMobile());
                        break;
                }
            }
        });
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (mOrder != null)
            loadData(mOrder.getOrderCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    private void loadData(@NonNull String orderCode) {
        // The result is dropped once the fragment's lifecycle ends, because of bindToLifecycle.
        // The callbacks below write to views directly.
        mOrderModel.getOrderSign(orderCode)
                .compose(bindToLifecycle())
                .compose(RxUtil.<OrderSign>applySchedulers())
                .subscribe(new Observer<OrderSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderSign item) {
                        onSuccessData(item);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error is only printed. The state view is set to empty, the same state
                        // used when a response has no sign code.
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onSuccessData(OrderSign item) {
        // A record without a sign code is handled like a null record and shows the empty state.
        if (item != null && item.getOrderSignCode() != null) {
            mOrderSign = item;
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mScrollView.setVisibility(View.VISIBLE);
            List<OrderSignPerson> personList = item.getPersonList();
            // An empty or missing person list leaves the adapter's current rows in place instead
            // of clearing them.
            if (personList != null && personList.size() > 0) {
                mAdapter.setNewData(personList);
            }
            if (item.getPaymentAccount() != null)
                mCustomerAccountLayout.setText(item.getPaymentAccount());
            //合同信息
            mContractStatus.setText(item.getContractStatusName());
            // With a deadline, the status text is replaced by a spannable made of the status name,
            // a space, 限期 and the deadline formatted as MM月dd日. For a status name "S" the content
            // starts "S 限期" followed by the formatted day. The span runs from the first space to
            // the end, so that tail is drawn at 0.8 of the normal size.
            if (!TextUtils.isEmpty(item.getDeadline())) {
                String content = item.getContractStatusName() + " 限期" + DateUtils.formatDate(DateUtils.parseDate(item.getDeadline()).getTime(), "MM月dd日");
                SpannableString spannableString = new SpannableString(content);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                spannableString.setSpan(sizeSpan, content.indexOf(" "), content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mContractStatus.setText(spannableString);
            }
            // Status 0 gets the status_stop colour. The null check prevents unboxing a null
            // Integer.
            if (item.getContractStatus() != null && item.getContractStatus() == 0) {
                mContractStatus.setTvRightTextColor(getResources().getColor(R.color.status_stop));
            }
            // 审核状态显示
            if (mOrder.getStatus() != null && mOrder.getStatus() == 20) {
                if (mOrder.getApprovalStatus() != null) {
                    mIvStatus.setVisibility(View.VISIBLE);
                    // Any code other than 4 or 6 shows the same image as 2.
                    switch (mOrder.getApprovalStatus()) {
                        case 2://审批中
                            mIvStatus.setImageResource(R.mipmap.img_checking);
                            break;
                        case 4://已拒绝
                            mIvStatus.setImageResource(R.mipmap.img_check_refuse);
                            break;
                        case 6://已通过
                            mIvStatus.setImageResource(R.mipmap.img_ych);
                            break;
                        default://默认审核中
                            mIvStatus.setImageResource(R.mipmap.img_checking);
                            break;
                    }
                }
            }

            //合同附件
            List<String> list;
            // Sign source 1 fetches the contract attachment link from the server. Any other
            // source, including null, builds the list from the record's absolute file paths.
            if (item.getSignSource() != null && item.getSignSource() == 1) {
                getPdfHttpUrl(item.getOrderCode());
            } else {
                if (item.getFilePathList() != null && item.getFilePathList().size() > 0) {
                    list = new ArrayList<>();
                    for (FilePath filePath : item.getFilePathList()) {
                        list.add(filePath.getAbsolutePath());
                    }
                    addImageFragment(list, R.id.rl_image_contract, "合同附件");
                }
            }
            //营业执照
            if (item.getLicenseFilePathList() != null && item.getLicenseFilePathList().size() > 0) {
                list = new ArrayList<>();
                for (FilePath filePath : item.getLicenseFilePathList()) {
                    list.add(filePath.getAbsolutePath());
                }
                addImageFragment(list, R.id.rl_image_business_licence, "营业执照");
            }
            //盖章合同照片
            addImageFragment(item.getRepairFiles(), R.id.rl_image_fill_contract, "盖章合同");
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    private void addImageFragment(List<String> imageFileList, int layoutId, String fileTitle) {
        // Null or empty input adds no grid, so a section without files stays as the layout defines
        // it.
        if (imageFileList == null || imageFileList.size() == 0)
            return;
        // ImageManager commits an ImageGridFragment into the container with the given id, and the
        // title is then set on the returned fragment.
        ImageGridFragment imageGridFragment = ImageManager.getInstance()
                .commitImageFragment(this, layoutId, false, 3, imageFileList, null);
        imageGridFragment.setTitle(fileTitle, false);
    }

    private void getPdfHttpUrl(String orderId) {
        // An empty order code makes no request.
        if (!TextUtils.isEmpty(orderId)) {
            UploadApi uploadApi = mUploadModel.getService();
            uploadApi.getPdfHttpUrl(orderId)
                    .compose(this.<JsonResponse>bindToLifecycle())
                    .compose(RxUtil.<JsonResponse>applySchedulers())
                    .subscribe(new Observer<JsonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JsonResponse response) {
                            // A non-zero error code shows the server message. Otherwise the data
                            // is read as a Gson LinkedTreeMap, the form Gson uses for an untyped
                            // JSON object. Its "url" entry gets ".pdf" appended and is shown as
                            // the contract attachment.
                            if (response != null && response.getErrCode() != 0) {
                                ToastUtil.show(getContext(), response.getMessage());
                            } else {
                                List<String> list = new ArrayList<>();
                                Object data = response.getData();
                                LinkedTreeMap treeMap = (LinkedTreeMap) data;
                                if (treeMap != null) {
                                    pdfHttpUrl = treeMap.get("url").toString();
                                    list.add(pdfHttpUrl + ".pdf");
                                    addImageFragment(list, R.id.rl_image_contract, "合同附件");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failure shows a fixed toast and leaves the state view unchanged.
                            ToastUtil.show(getContext(), "合同附件加载失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Turns a file id into image URLs. transformerJsonResponse maps the response to its list, and
     * each entry's path fills the contract attachment grid. An empty result or an error adds
     * nothing.
     */
    private void getImageUrls(String fileid) {
        if (!TextUtils.isEmpty(fileid)) {
            UploadApi uploadApi = mUploadModel.getService();
            uploadApi.getUrl(fileid)
                    .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                    .compose(this.<List<ImageUrl>>bindToLifecycle())
                    .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                    .subscribe(new Observer<List<ImageUrl>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<ImageUrl> item) {
                            if (item == null || item.size() == 0)
                                return;
                            List<String> list = new ArrayList<>();
                            for (ImageUrl imageUrl : item) {
                                list.add(imageUrl.getPath());
                            }
                            addImageFragment(list, R.id.rl_image_contract, "合同附件");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bus releases the fragment once it
        // is destroyed.
        RxBus.get().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public int getOrderSignPersonListSize() {
        // Returns -1 when the adapter has no data list, otherwise the list's size. mAdapter exists
        // only after onViewCreated, so callers must wait until then.
        return mAdapter.getData() == null ? -1 : mAdapter.getData().size();
    }

    /**
     * Null until a record with a sign code has loaded.
     */
    public OrderSign getOrderSign() {
        return mOrderSign;
    }
}
