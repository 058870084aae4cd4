/*
 * Shows the contacts of the customer whose code arrives in the launching intent's "customerCode"
 * extra and lets the user pick one. initData calls loadData, which fetches the list through the
 * injected ContactModel. The map step normalises the list into the shared mList, and the result
 * goes to the adapter after RxUtil.applySchedulers. Tapping a child view of a row posts a
 * CommonEvent on RxBus with the contact's name, its code and the tag "2", then closes the screen.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ContactAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/contact_contact")
public class ContactContactActivtity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_search)
    ImageView mTitleSearch;
    @BindView(R.id.multistateview)
    MultiStateView mMultistateview;

    private ContactAdapter mAdapter;
    private LinearLayoutManager mManager;
    @Inject
    ContactModel mContactModel;

    /**
     * Shared by every load: the map step clears this same list, refills it and returns it, so each
     * load replaces earlier results instead of appending to them.
     */
    List<Contact> mList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_customer;
    }

    @Override
    protected CharSequence getTitleName() {
        return "选择联系人";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTitleSearch.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter starts with no rows; they arrive through setNewData once loadData succeeds.
        mAdapter = new ContactAdapter(null, -1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // Reacts to taps on child views inside rows rather than on whole rows, and receives the
        // adapter position of the tapped row.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Contact object = mAdapter.getItem(position);
                Logger.d("==============" + object);
                // A null item or one with an empty customer name is ignored, so nothing is posted
                // and the screen stays open.
                if (object == null || TextUtils.isEmpty(object.getCustName())) {
                    return;
                }
                // The tag "2" differs from the "1" that ContactCustomerActivtity posts for a
                // chosen customer, so a shared CommonEvent subscriber can see which picker sent
                // the event.
                RxBus.get().post(new CommonEvent(object.getContactName(), object.getContactCode(), "2"));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        String code = (String) SPUtils.get(mContext, "userCode", "");
        // The first argument is an empty string and the second is the intent's "customerCode"
        // extra, which getStringExtra returns as null when the caller did not supply it.
        mContactModel.getContactList("", getIntent().getStringExtra("customerCode")).map(new Function<List<Contact>, List<Contact>>() {
            @Override public List<Contact> apply(@io.reactivex.annotations.NonNull
                    List<Contact> value) throws Exception {
                // Clearing first means a repeated load never leaves rows from the previous
                // response in the list.
                mList.clear();
                // A null list yields an empty result, and null items are dropped. A contact with
                // an empty name is kept but renamed "#", so every kept row has a non-empty name:
                // [A, null, (name "")] becomes [A, "#"].
                if (value != null) {
                    for (int i = 0; i < value.size(); i++) {
                        Contact item = value.get(i);
                        if (item != null) {
                            if (!TextUtils.isEmpty(item.getContactName())) {
                                mList.add(item);
                            } else {
                                item.setContactName("#");
                                mList.add(item);
                            }
                        }
                    }
                }
                // Returns the shared mList instance itself, so the adapter is handed the same
                // object this step fills.
                return mList;
            }
        })
         .compose(RxUtil.<List<Contact>>applySchedulers())
         .subscribe(new Observer<List<Contact>>() {
             @Override public void onSubscribe(Disposable d) {

             }

             @Override public void onNext(@io.reactivex.annotations.NonNull List<Contact> resp) {
                 // Switches to the content state even when the list is empty, unlike
                 // ContactCustomerActivtity, which switches to the empty state for an empty list.
                 mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                 onSuccessData(resp);
                 onStopRefresh();
             }

             @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                 // On failure the error state is shown and the adapter keeps whatever rows it
                 // already had.
                 mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                 e.printStackTrace();
                 onStopRefresh();
             }

             @Override public void onComplete() {

             }
         });
    }

    private void onStopRefresh() {

    }

    private void onSuccessData(List<Contact> resp) {
        mAdapter.setNewData(resp);
    }
}
