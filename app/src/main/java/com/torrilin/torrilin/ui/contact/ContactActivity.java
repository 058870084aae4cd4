/*
 * Lists contacts in an indexed, pull-to-refresh RecyclerView and routes taps to dialing, contact
 * detail, creation and search. initView wires the adapter, a SuspensionDecoration and a divider,
 * an IndexBar tied to the same LinearLayoutManager, and the pull handler. initData then loads the
 * list through ContactModel, cleans it, and hands one list to the adapter, index bar and
 * decoration together. A pull, a "refresh" CommonEvent, a successful ContactEditRefreshEvent or an
 * Integer event of 10 each rerun initData. The contactCode extra, if given, marks the matching
 * contact as selected.
 */
package com.torrilin.torrilin.ui.contact;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.ContactAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.common.event.ContactEditRefreshEvent;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;
import com.torrilin.torrilin.util.RXViewUtils;
import com.torrilin.torrilin.util.index.IndexBar.widget.IndexBar;
import com.torrilin.torrilin.util.index.suspension.SuspensionDecoration;
import com.torrilin.torrilin.util.rx.RxUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/contact_list")
public class ContactActivity extends BaseActivity {
  @Inject ContactModel mContactModel;
  /**
   * Code of the contact to highlight, taken from the contactCode extra; stays null when the intent
   * has no such extra.
   */
  private String mContactCode;

  @BindView(R.id.rv) RecyclerView mRecyclerView;
  @BindView(R.id.indexBar) IndexBar mIndexBar;
  @BindView(R.id.tvSideBarHint) TextView tvSideBarHint;
  @BindView(R.id.multistateview) MultiStateView mMultistateview;
  @BindView(R.id.refresh) PtrClassicFrameLayout mRefresh;
  @BindView(R.id.iv_contact_create) ImageView ivContactCreate;
  @BindView(R.id.iv_contact_search) ImageView ivContactSearch;

  private LinearLayoutManager mManager;
  private List<Contact> mDatas = new ArrayList<>();
  private ContactAdapter mAdapter;
  private SuspensionDecoration mDecoration;

  @Override protected int getLayoutResId() {
    return R.layout.activity_contact;
  }

  @Override protected void initInjector() {
    getApiComponent().inject(this);
  }

  @Override protected CharSequence getTitleName() {
    return "联系人";
  }

  @Override protected void initView() {
    if (getIntent() != null) {
      mContactCode = getIntent().getStringExtra("contactCode");
    }
    // The manager is kept in mManager so the same instance can be handed to the IndexBar below.
    mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
    mAdapter = new ContactAdapter(mDatas);
    mRecyclerView.setAdapter(mAdapter);
    // 设置分割线
    mRecyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, null));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    //使用indexBar
    mIndexBar.setmPressedShowTextView(tvSideBarHint)
        .setNeedRealIndex(true)
        .setmLayoutManager(mManager);

    mRefresh.setPtrHandler(new PtrDefaultHandler() {

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
      }

      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when checkContentCanBePulledDown finds the RecyclerView itself,
        // rather than the frame's content view, unable to scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for an out-of-range position; the phone case checks for that, and
        // dials only when the number is non-empty.
        Contact contact = mAdapter.getItem(position);

        switch (view.getId()) {
          case R.id.tv_phone:
            if (contact != null) {
              if (!TextUtils.isEmpty(contact.getContactTel())) {
                navigator.navigateToPhone(ContactActivity.this, contact.getContactTel());
              }
            }
            break;
          case R.id.layout_contact:
            navigator.navigateToContactDetail(contact.getContactCode(), "");
            break;
        }
      }
    });
    //add the contact
    RXViewUtils.click(ivContactCreate, new ViewClickHandlerListener() {
      @Override public void handler() {
        navigator.navigateToContactCreate();
      }
    });
    //search contact
    RXViewUtils.click(ivContactSearch, new ViewClickHandlerListener() {
      @Override public void handler() {
        navigator.navigateToSearch(11);
      }
    });
  }

  @Override protected void initData() {
    // Requests the whole list with two empty arguments. bindToLifecycle ties the stream to the
    // activity lifecycle, so it is disposed when that lifecycle ends.
    mContactModel.getContactList("", "")
        .compose(this.<List<Contact>>bindToLifecycle())
        .map(new Function<List<Contact>, List<Contact>>() {
          @Override public List<Contact> apply(List<Contact> data) throws Exception {
            // Each load builds a fresh list. The adapter, index bar and decoration all receive
            // this same instance.
            List<Contact> mList = new ArrayList<>();
            // A null response yields an empty list, which then empties the adapter, index bar and
            // decoration.
            if (data != null) {
              for (int i = 0; i < data.size(); i++) {
                Contact contact = data.get(i);
                if (contact != null) {
                  // Null entries are dropped, and a null or empty name becomes "#", so every row
                  // keeps a name. Example: data [A(name Li, code c1), null, B(name empty, code
                  // c2)] with mContactCode c2 gives [A, B], with B renamed "#" and marked
                  // selected.
                  if (!TextUtils.isEmpty(contact.getContactName())) {
                    mList.add(contact);
                  } else {
                    contact.setContactName("#");
                    mList.add(contact);
                  }
                  // TextUtils.equals treats two nulls as equal, so with no contactCode extra any
                  // contact whose code is null is also marked selected.
                  if (TextUtils.equals(contact.getContactCode(), mContactCode)) {
                    contact.setSelected(true);
                  }
                }
              }
            }
            return mList;
          }
        })
        .compose(RxUtil.<List<Contact>>applySchedulers())
        .subscribe(new Observer<List<Contact>>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(List<Contact> resp) {
            // Success switches the MultiStateView to content before loading the data. The refresh
            // indicator is stopped in both outcomes so the pull header closes.
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            onSuccessData(resp);
            onStopRefresh();
          }

          @Override public void onError(Throwable e) {
            // An error leaves the adapter's previous list untouched; only the state view changes
            // to error.
            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
            e.printStackTrace();
            onStopRefresh();
          }

          @Override public void onComplete() {

          }
        });
  }

  private void onStopRefresh() {
    mRefresh.refreshComplete();
  }

  private void onSuccessData(List<Contact> resp) {
    Logger.d("=============" + resp);
    mAdapter.setNewData(resp);
    // The index bar is invalidated after taking the new list so its letters are redrawn.
    mIndexBar.setmSourceDatas(resp).invalidate();
    mDecoration.setmDatas(resp);
  }

  /**
   * Reloads only on a CommonEvent whose name is exactly "refresh"; null events and other names are
   * ignored.
   */
  @Subscribe public void onChangeEvent(CommonEvent passEvent) {
    if (passEvent != null && !TextUtils.isEmpty(passEvent.name)) {
      if (TextUtils.equals("refresh", passEvent.name)) {
        initData();
      }
    }
  }

  @Subscribe public void onSubmitChange(ContactEditRefreshEvent event) {
    if (event.success) {
      initData();
    }
  }
  /**
   * Receives Integer events from the bus; only the value 10 triggers a reload, while null and
   * other values are ignored.
   */
  @Subscribe public void onCustomerDeleted(Integer resultCode){
    if(resultCode != null && resultCode == 10){
      initData();
    }
  }
  List<Contact> mList = new ArrayList<>();
}
