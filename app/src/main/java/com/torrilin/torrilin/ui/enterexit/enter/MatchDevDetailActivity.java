/*
 * Shows one inspection record for a device, for either entry or exit, depending on which
 * serializable extra the launching intent carries. initView reads the exit extra first and falls
 * back to the entry extra only when the exit extra is absent. In the exit case it relabels the
 * time rows and shows the location field. initData then fetches the full record by its match code
 * through the enter model or the exit service. It fills the text rows and builds one row per check
 * item. Finally it resolves the record's file id to image paths, shown in a four-column grid whose
 * cells open a photo viewer.
 */
package com.torrilin.torrilin.ui.enterexit.enter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.order.OrderDetailSignPictureAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.CheckInfo;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.entity.element.ImageUrl;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.util.DensityUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.GridSpacingItemDecoration;
import com.torrilin.torrilin.widget.item.RemarkLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/match_dev_detail")
public class MatchDevDetailActivity extends BaseActivity {
    /**
     * Fetches the entry record, already unwrapped to DevEnterMatchInfo.
     */
    @Inject
    DevEnterModel mDevEnterModel;
    /**
     * Gives access to the exit service whose raw response this activity unwraps itself.
     */
    @Inject
    DevExitModel mDevExitModel;
    /**
     * Resolves a record's file id to its image URLs.
     */
    @Inject
    UploadModel mUploadModel;
    @BindView(R.id.factory_code)
    ShowRelativeLayout mFactoryCodeLayout;
    @BindView(R.id.category)
    ShowRelativeLayout mCategoryLayout;
    @BindView(R.id.dev_time)
    ShowRelativeLayout mDevTimeLayout;
    @BindView(R.id.dev_rent_time)
    ShowRelativeLayout mDevRentTimeLayout;
    @BindView(R.id.dev_location)
    TextView mDevLocationLayout;
    @BindView(R.id.dev_hours)
    ShowRelativeLayout mDevHoursLayout;
    @BindView(R.id.remark)
    RemarkLayout tvRemark;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Set in initView and used by initCheckItem, so initView must run before check rows are built.
     */
    private LayoutInflater mInflater;
    @BindView(R.id.checkitem_container_layout)
    LinearLayout mCheckItemContainerLayout;
    private List<CheckInfo> mCheckList;

    /**
     * True only when no exit extra was found; decides which fetch initDetailView starts.
     */
    private boolean mIsEnter = false;
    private DevEnterMatchInfo mEnterMatchInfo;
    private DevExitMatchInfo mExitMatchInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_match_detail;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return "验机详情";
    }

    @Override
    protected void initView() {
        mInflater = getLayoutInflater();
        // An exit record wins when both extras are present, because the entry extra is read only
        // when this is null.
        mExitMatchInfo = (DevExitMatchInfo) getIntent().getSerializableExtra("DevExitMatchInfo");
        if(mExitMatchInfo != null){
            mDevTimeLayout.setLeftText("设备退场时间");
            mDevRentTimeLayout.setLeftText("设备退租时间");
            mDevLocationLayout.setVisibility(View.VISIBLE);
            mIsEnter = false;
        }else {
            mEnterMatchInfo = (DevEnterMatchInfo) getIntent().getSerializableExtra("DevEnterMatchInfo");
            mIsEnter = true;
        }

    }

    @Override
    protected void initData() {
        // When neither extra was present, initDetailView does nothing, because both branches check
        // their record for null.
        if (getIntent() != null) {
            initDetailView();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化图片布局
     */
    private void initGridView(final List<String> mImagePathsList) {
        OrderDetailSignPictureAdapter adapter = new OrderDetailSignPictureAdapter(mImagePathsList);
        adapter.setContext(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dpToPixel(this, 1), false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                navigator.navigateToPhotoView(position, new ArrayList<>(mImagePathsList));
            }
        });
    }

    /**
     * Shows the device code and model from the intent's record right away, then fetches the full
     * record by its match code.
     */
    private void initDetailView() {
        if(mIsEnter){
            if(mEnterMatchInfo!=null){
                mFactoryCodeLayout.setText(mEnterMatchInfo.getDevCode());
                mCategoryLayout.setText(mEnterMatchInfo.getModel());
                initEnterMatchDev(mEnterMatchInfo.getDevEnterMatchCode());
            }
        }else {
            if(mExitMatchInfo!=null){
                mFactoryCodeLayout.setText(mExitMatchInfo.getDevCode());
                mCategoryLayout.setText(mExitMatchInfo.getModel());
                mDevLocationLayout.setVisibility(View.VISIBLE);
                initExitMatchDev(mExitMatchInfo.getDevExitMatchCode());
            }
        }
    }
    /**
     * The model call already yields DevEnterMatchInfo, while the exit fetch below maps the raw
     * service response with transformerJsonResponse itself.
     */
    private void initEnterMatchDev(String enterMatchCode){
        mDevEnterModel.initEnterMatchDev(enterMatchCode)
                .compose(this.<DevEnterMatchInfo>bindToLifecycle())
                .compose(RxUtil.<DevEnterMatchInfo>applySchedulers())
                .subscribe(new Observer<DevEnterMatchInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DevEnterMatchInfo jsonResponse) {
                        onSuccessInitEnterMatchDev(jsonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(MatchDevDetailActivity.this, "获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initExitMatchDev(String exitMatchCode){
        // Unwraps the service response with transformerJsonResponse before the lifecycle binding
        // and scheduler setup.
        mDevExitModel.getService().initSerDevExitMatc(exitMatchCode)
                .map(RxUtil.<DevExitMatchInfo>transformerJsonResponse())
                .compose(this.<DevExitMatchInfo>bindToLifecycle())
                .compose(RxUtil.<DevExitMatchInfo>applySchedulers())
                .subscribe(new Observer<DevExitMatchInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DevExitMatchInfo jsonResponse) {
                        onSuccessInitExitMatchDev(jsonResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(MatchDevDetailActivity.this, "获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Replaces the intent's record with the fetched one and writes each text row, turning null
     * into an empty string. For example, a null hours value leaves that row empty, and any other
     * value shows as its toString(). It then builds the check rows and looks up the images. A null
     * response only shows the failure toast.
     */
    private void onSuccessInitEnterMatchDev(DevEnterMatchInfo matchInfo){
        if(matchInfo!=null){
            mEnterMatchInfo = matchInfo;
            String arriveDate = matchInfo.getArriveDate();
            mDevTimeLayout.setText(arriveDate == null ? "" : arriveDate);
            mDevRentTimeLayout.setText(matchInfo.getRentDate() == null ? "" : matchInfo.getRentDate());
            String s = matchInfo.getHours() == null ? "" : matchInfo.getHours().toString();
            mDevHoursLayout.setText(s == null ? "" : s);
            String remarks = matchInfo.getRemarks();
            tvRemark.setText(remarks == null ? "" : remarks);
            mCheckList = matchInfo.getCheckList();
            initCheckItem(mCheckList);
            getImageUrls(matchInfo.getFileid());
        }else{
            ToastUtil.show(this, "获取失败");
        }
    }
    /**
     * Works like the entry handler, but reads the exit and exit-rent dates and also fills the
     * location text.
     */
    private void onSuccessInitExitMatchDev(DevExitMatchInfo matchInfo) {
        if(matchInfo!=null){
            mExitMatchInfo = matchInfo;
            String exitDate = matchInfo.getExitDate();
            mDevTimeLayout.setText(exitDate == null ? "" : exitDate);
            String exitRentDate = matchInfo.getExitRentDate();
            mDevRentTimeLayout.setText(exitRentDate == null ? "" : exitRentDate);
            String s = matchInfo.getHours() == null ? "" : matchInfo.getHours().toString();
            mDevHoursLayout.setText(s == null ? "" : s);
            String positionDev = matchInfo.getPositionDev();
            mDevLocationLayout.setText(positionDev == null ? "" : positionDev);
            String remarks = matchInfo.getRemarks();
            tvRemark.setText(remarks == null ? "" : remarks);
            mCheckList = matchInfo.getCheckList();
            initCheckItem(mCheckList);
            getImageUrls(matchInfo.getFileid());
        }else {
            ToastUtil.show(this, "获取失败");
        }
    }

    /**
     * Inflates one check_item_show row per entry, labelled with the check name and showing its
     * value or an empty string. Each row is tagged with its index and inserted at that index, so
     * rows keep list order.
     */
    private void initCheckItem(List<CheckInfo> checkList){
        for (int i = 0; i < checkList.size(); i++) {
            CheckInfo info = checkList.get(i);
            View view = mInflater.inflate(R.layout.check_item_show, null);
            ShowRelativeLayout layout = (ShowRelativeLayout) view.findViewById(R.id.item);
            layout.setLeftText(info.getName());
            layout.setText(TextUtils.isEmpty(info.getValue()) ? "" : info.getValue());
            layout.setTag(i);
            mCheckItemContainerLayout.addView(view, i);

        }
    }

    /**
     * A null or empty file id skips the lookup and leaves the grid unset.
     */
    private void getImageUrls(String fileid) {
        if (TextUtils.isEmpty(fileid)) {
            return;
        }
        mUploadModel.getService().getUrl(fileid)
                .map(RxUtil.<List<ImageUrl>>transformerJsonResponse())
                .compose(this.<List<ImageUrl>>bindToLifecycle())
                .compose(RxUtil.<List<ImageUrl>>applySchedulers())
                .subscribe(new Observer<List<ImageUrl>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ImageUrl> item) {
                        // An empty or null URL list also leaves the grid unset; otherwise the
                        // paths are collected in list order.
                        if (item == null || item.size() == 0) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        for (ImageUrl url : item) {
                            list.add(url.getPath());
                        }
                        initGridView(list);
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
