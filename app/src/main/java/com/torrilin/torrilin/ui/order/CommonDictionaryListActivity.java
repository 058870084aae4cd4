/*
 * Shows a single-choice list of name/value pairs loaded from one of five backends and returns the
 * tapped entry to the caller. initData reads the apiType, title, filterCode and optional params
 * extras. loadData then uses apiType to pick a request in observableType and subscribes to it off
 * the main thread. onSuccessData turns each backend object into a DictionaryItem, drops entries
 * excluded by filterCode and fills the adapter from mList. A tap on a row's child view calls
 * intentBack, which returns the label and value as a CommonEntity under the data extra with
 * RESULT_OK, then finishes.
 */
package com.torrilin.torrilin.ui.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.DictionaryListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.entity.element.CommonMap;
import com.torrilin.torrilin.entity.element.DictionaryItem;
import com.torrilin.torrilin.entity.element.Store;
import com.torrilin.torrilin.entity.element.TransferDev;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.stock.api.AccurateStockModel;
import com.torrilin.torrilin.stock.data.Warehouse;
import com.torrilin.torrilin.util.ComponentManager;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Callers start this screen for a result and read the chosen entry from the data extra.
 */
@Route(path = "/activity/common_dictionary_list")
public class CommonDictionaryListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;
    @BindView(R.id.tv_confirm)
    Button mBtConfirm;

    @Inject
    OrderModel mOrderModel;
    @Inject
    RefundModel mRefundModel;
    @Inject
    TransferModel mTransferModel;
    @Inject
    AccurateStockModel mAccurateStockModel;
    private DictionaryItem mItem;
    private HashMap<String,Object> mParamsMap;
    /**
     * This value selects the backend in observableType and the conversion in onSuccessData, so
     * both switches must stay in step; for example, type 3 fetches models and reads shighName and
     * shigh.
     */
    private int mType;
    private String mTitle;
    /**
     * filterCode is used differently per type. Type 1 skips the store whose code equals it, type 4
     * treats it as a comma-separated list of names to remove, and type 5 passes it as the store
     * whose warehouses are loaded.
     */
    private String mFilterCode;
    private DictionaryListAdapter mAdapter;
    /**
     * mList accumulates the converted items and is the list handed to the adapter after each
     * successful load.
     */
    private ArrayList<DictionaryItem> mList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dictionary_list;
    }

    @Override
    protected void initInjector() {
        ComponentManager.getStockApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return mTitle;
    }

    @Override
    protected void initView() {
        // The confirm button is hidden because tapping a row already returns the choice.
        mBtConfirm.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DictionaryListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Only clicks on a row's child views count here, and the row is looked up by its adapter
        // position.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                intentBack(mAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initData() {
        // apiType defaults to 0, which observableType turns into an error, so a missing extra
        // leads to the error state.
        mType = getIntent().getIntExtra("apiType", 0);
        mTitle = getIntent().getStringExtra("title");
        mFilterCode=getIntent().getStringExtra("filterCode");
        // params is optional; without it mParamsMap stays null and is passed as null to the type
        // 2, 3 and 4 requests.
        CommonMap commonMap= (CommonMap) getIntent().getSerializableExtra("params");
        if (commonMap!=null){
            mParamsMap=commonMap.getMap();
        }
        mList=new ArrayList<>();
        loadData();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
    }

    private void loadData() {
        // Wrapping mType in just and flatMap moves the request choice into the stream, so an
        // unknown type fails through onError like a network failure does.
        Observable.just(mType).flatMap(new Function<Integer, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Integer type) throws Exception {
                return observableType(type);
            }
        }).compose(bindToLifecycle()).compose(RxUtil.applySchedulers())
                .subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object resp) {
                // The content state is set before the type check, so a response that is not a List
                // leaves an empty content view instead of an error.
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (resp instanceof List) {
                    List data= (List) resp;
                    onSuccessData(data);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure, including an unknown apiType, switches to the error view and adds
                // nothing to mList.
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns a raw Observable for each type. Types 1 to 3 unwrap with transformerJsonResponse
     * while types 4 and 5 use transformerJsonErrCode, so the element types that reach
     * onSuccessData differ per case.
     */
    private ObservableSource<?> observableType(int type) {
        Observable observable;
        switch (type) {
            case 1:
                //门店
                observable = mTransferModel.getService().serStoreList().map(RxUtil.transformerJsonResponse());
                break;
            case 2:
                //物资 品类
                observable = mTransferModel.getService().serCategory(mParamsMap).map(RxUtil.transformerJsonResponse());
                break;
            case 3:
                //型号
                observable = mTransferModel.getService().serSigh(mParamsMap).map(RxUtil.transformerJsonResponse());
                break;
            case 4:
                //转账
                observable = mRefundModel.getService().orderCustNameList(mParamsMap).map(RxUtil.transformerJsonErrCode())
                        .map(new Function<List<Map<String, String>>, List<Map<String, String>>>() {
                            @Override
                            public List<Map<String, String>> apply(List<Map<String, String>> maps) throws Exception {
                                //移除掉被选中的条目
                                if (maps==null||maps.size()==0){
                                }else {
                                    if (!TextUtils.isEmpty(mFilterCode)){
                                        List<String> selected = Arrays.asList(mFilterCode.split(","));
                                        Iterator<Map<String,String>> iterator=maps.iterator();
                                        while (iterator.hasNext()){
                                            Map<String, String> next = iterator.next();
                                            // This is an exact match against each comma-separated
                                            // name in the filter text. For example, the filter
                                            // "AB,CD" removes the names "AB" and "CD", but not "B".
                                            if (selected.contains(next.get("payReqCustName"))){
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                                return maps;
                            }
                        });
                break;
                //精准库存
            case 5:
               // In this case filterCode is the store code whose warehouses are listed, not a
               // filter.
               observable= mAccurateStockModel.getWarehouseByStore(mFilterCode).map(RxUtil.transformerJsonErrCode());
               break;
            default:
                // Any type other than 1 to 5 ends in this error, so loadData's onError shows the
                // error state.
                observable = Observable.error(new Exception("error"));
                break;
        }

        return observable;
    }

    private void onSuccessData(List<Object> list){
        // An empty result shows a toast and leaves the adapter untouched.
        if (list==null||list.size()==0){
            ToastUtil.show(this, "暂无数据");
        }else{
            switch (mType){
                case 1:
                    for (Object object : list) {
                        // Each case casts to the element type its request returns for that
                        // apiType, so this switch and the one in observableType must change
                        // together.
                        Store store= (Store) object;
                        DictionaryItem item=new DictionaryItem(store.getDeptName(),store.getDeptCode(),false);
                        // A store whose code equals filterCode is skipped; for example, filterCode
                        // D01 hides the store whose deptCode is D01 and keeps all the others.
                        if (!TextUtils.isEmpty(mFilterCode)){
                            if (mFilterCode.equals(item.getValue())) continue;
                        }
                        mList.add(item);
                    }
                    break;
                case 2:
                    for (Object object : list) {
                        TransferDev transferDev= (TransferDev) object;
                        DictionaryItem item=new DictionaryItem(transferDev.getCotegoryName(),transferDev.getCotegoryCode(),false);
                        mList.add(item);
                    }
                    break;
                case 3:
                    for (Object object : list) {
                        TransferDev transferDev= (TransferDev) object;
                        // A null shigh becomes an empty value instead of the text "null".
                        DictionaryItem item=new DictionaryItem(transferDev.getShighName(),transferDev.getShigh()==null?"":transferDev.getShigh().toString(),false);
                        mList.add(item);
                    }
                    break;
                case 4:
                    for (Object object : list) {
                        Map<String,String> map= (Map<String, String>) object;
                        // The value returned for a transfer row is its totalPayreqAmount text, not
                        // a code.
                        DictionaryItem item=new DictionaryItem(map.get("payReqCustName"),map.get("totalPayreqAmount"),false);
                        mList.add(item);
                    }
                    break;

                case 5:
                    for (Object obj : list) {
                            // Unlike the other cases, this one skips elements that are not a
                            // Warehouse instead of casting them.
                            if (obj instanceof Warehouse){
                                Warehouse warehouse= (Warehouse) obj;
                                DictionaryItem item=new DictionaryItem(warehouse.getWarehouseName(),warehouse.getWarehouseCode(),false);
                                mList.add(item);
                            }
                    }
                    break;
                default:
                    break;
            }
            // mList only grows, so the adapter receives every item converted so far.
            mAdapter.setNewData(mList);
        }
    }

    private void intentBack(DictionaryItem item) {
        // A null item shows a toast and keeps the screen open without setting a result.
        if (item == null) {
            ToastUtil.show(this, "请选择选项");
        } else {
            Intent intent = new Intent();
            CommonEntity commonEntity = new CommonEntity();
            commonEntity.setName(item.getLabel());
            commonEntity.setValue(item.getValue());
            intent.putExtra("data", commonEntity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
