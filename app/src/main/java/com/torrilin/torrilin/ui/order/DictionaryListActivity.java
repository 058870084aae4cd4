/*
 * Shows a single-choice list of dictionary options and hands the chosen option back to whoever
 * opened it. initData reads the title, selection type, dictionary type and receivable type code
 * from the intent. For some selection types the options are built locally; otherwise they are
 * fetched from OrderModel by dictionary type and appended to mList. Tapping a child view in a row
 * selects that item and returns at once, while the confirm button returns the last selected item.
 * The result goes into setResult when selectType is "20", and otherwise out as a CommonEvent on
 * RxBus carrying label, value and selectType.
 */
package com.torrilin.torrilin.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.DictionaryListAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.DictionaryItem;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 *下拉列表选择
 */
@Route(path = "/activity/dictionary_list")
public class DictionaryListActivity extends BaseActivity {


    @Inject
    OrderModel mOrderModel;
    @Inject
    TransferModel mTransferModel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    private DictionaryListAdapter mAdapter;
    /**
     * Backing list for the adapter; it either holds the locally built options or starts empty and
     * is filled when fetched data arrives.
     */
    private ArrayList<DictionaryItem> mList;
    /**
     * Last chosen option; null until a row is tapped, which the confirm button checks before
     * returning anything.
     */
    private DictionaryItem mItem;
    /**
     * Holds -1 when the intent lacks the extra, which falls to the default branch of
     * getReceivableDetailList.
     */
    private int mReceivableTypeCode;
    private String mTypeDictionary;
    private String mSelectType;
    private String mTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dictionary_list;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return mTitle;
    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DictionaryListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // The listener is attached to the RecyclerView rather than the adapter and fires for child
        // views the adapter registers as clickable, not for taps on the row as a whole.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap while the list is still empty, for example before the fetch
                // returns.
                if (mList == null || mList.size() == 0) return;
                mItem = mList.get(position);
                intentBack();
            }
        });
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra("title");
        mSelectType = getIntent().getStringExtra("selectType");
        mTypeDictionary = getIntent().getStringExtra("type");

        mReceivableTypeCode = getIntent().getIntExtra("receivableTypeCode", -1);

        // A non-null result means the options are fixed locally and no request is made; null means
        // they must be loaded by dictionary type. Example: selectType "32" with receivableTypeCode
        // 3 yields one item with value "2", shown straight away.
        mList = getReceivableDetailList();
        if (null == mList) {
            // A fresh list is needed here because onSuccessData appends into mList rather than
            // replacing it.
            mList = new ArrayList<>();
            loadData();
        } else {
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mAdapter.setNewData(mList);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Unlike a row tap, the confirm button refuses to close until an item has been selected,
        // showing a toast instead.
        if (mItem == null) {
            ToastUtil.show(this, "请选择选项");
            return;
        }

        // Only selectType "20" returns through the activity result, with extras "value" and
        // "name"; every other type posts on RxBus, and the event carries selectType so subscribers
        // can tell which picker answered.
        if (TextUtils.equals(mSelectType, "20")) {
            Intent intent = new Intent();
            intent.putExtra("value", mItem.getValue());
            intent.putExtra("name", mItem.getLabel());
            setResult(Activity.RESULT_OK, intent);
        } else {
            RxBus.get().post(new CommonEvent(mItem.getLabel(), mItem.getValue(), mSelectType));
        }
        finish();
    }

    private void loadData() {

        // bindToLifecycle ties the request to the activity's lifecycle so its callbacks do not
        // outlive the screen.
        mOrderModel.getDictionaryList(mTypeDictionary)
                .compose(bindToLifecycle())
                .compose(RxUtil.applySchedulers())
                .subscribe(new Observer<List<DictionaryItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DictionaryItem> resp) {
                        // The content state is shown even for an empty response, in which case
                        // onSuccessData leaves the adapter untouched.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        onSuccessData(resp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error state is shown and mList stays empty, so no row can
                        // be picked.
                        mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onSuccessData(List<DictionaryItem> list) {
        if (list == null || list.size() == 0) return;
        for (DictionaryItem dictionaryItem : list) {
            mList.add(dictionaryItem);
        }

        // The filter walks the whole of mList after appending and removes through the iterator so
        // the list can change during the loop; for example values "1", "4", "2" leave "1", "2".
        if (TextUtils.equals(mTypeDictionary,"fin_pay_type")){
            //支付方式中去掉值为"4"的选项
            Iterator<DictionaryItem> iterator=mList.iterator();
            while (iterator.hasNext()){
                DictionaryItem dictionaryItem=iterator.next();
                if (TextUtils.equals(dictionaryItem.getValue(),"4")){
                    iterator.remove();
                }
            }
        }

        mAdapter.setNewData(mList);
    }


    /**
     * Same hand-back as the confirm button, used when a row is tapped; finish closes the picker
     * right after the result is set or the event posted.
     */
    private void intentBack() {
        if (TextUtils.equals(mSelectType, "20")) {
            Intent intent = new Intent();
            intent.putExtra("value", mItem.getValue());
            intent.putExtra("name", mItem.getLabel());
            setResult(Activity.RESULT_OK, intent);
        } else {
            RxBus.get().post(new CommonEvent(mItem.getLabel(), mItem.getValue(), mSelectType));
        }
        finish();
    }

    /**
     * Builds fixed options for selectType "34" and "32" and returns null for every other type, and
     * for a receivable type code outside 1 to 4, which tells initData to fetch from OrderModel
     * instead. Codes 1 and 2 give two options, code 3 only the option valued "2", and code 4 three
     * options valued "3" to "5".
     */
    private ArrayList<DictionaryItem> getReceivableDetailList() {
        ArrayList<DictionaryItem> list = new ArrayList<>();

        if (TextUtils.equals(mSelectType, "34")) {
            list.add(new DictionaryItem("不需要", "0"));
            list.add(new DictionaryItem("需要", "1"));
        } else if (TextUtils.equals(mSelectType, "32")) {
            switch (mReceivableTypeCode) {
                case 1:
                case 2:
                    list.add(new DictionaryItem("调增", "1"));
                    list.add(new DictionaryItem("调减", "2"));
                    break;

                case 3:
                    list.add(new DictionaryItem("调减", "2"));
                    break;

                case 4:
                    list.add(new DictionaryItem("租金", "3"));
                    list.add(new DictionaryItem("运费", "4"));
                    list.add(new DictionaryItem("索赔款", "5"));
                    break;
                default:
                    list=null;
                    break;

            }

        }else {
            list=null;
        }

        return list;
    }
}
