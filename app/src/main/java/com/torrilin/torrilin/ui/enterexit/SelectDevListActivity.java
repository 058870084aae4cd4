/*
 * Lets the user pick several devices matched against an enter demand, an exit demand or a transfer
 * need, and sends the picked codes to the server. initData reads the intent extras, fixes the mode
 * in mRequestCode and the limit in MaxChoice, attaches that mode's adapter and calls loadData,
 * which appends server results to the adapter's backing list. Taps on a row's R.id.layout child
 * toggle the row in the mode's selected list, and the confirm button runs onSubmit, which joins
 * the selected codes and sends them; enter and exit successes post a DevListEvent on RxBus and
 * close the screen, while transfer success just closes it. A scan comes back as an "eventScan" bus
 * event, is checked by validateSelfIdentity, and on success reloads with the scanned code as
 * factory so the result is submitted directly. The click listener and the RxBus search handlers
 * use the adapters, so they depend on initData having built the adapter for the current mode.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kennyc.view.MultiStateView;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.style.dialog.CustomDialogBuilder;
import com.solmeren.widget.toast.ToastUtil;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.enterexit.SelectDevEnterListAdapter;
import com.torrilin.torrilin.adapter.enterexit.SelectDevExitListAdapter;
import com.torrilin.torrilin.adapter.transfer.TransferDevSelectAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.DevListEvent;
import com.torrilin.torrilin.entity.element.DevEnterDemand;
import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExitDemand;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;
import com.torrilin.torrilin.entity.element.TransferDev;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.divider.DividerGridItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 多选匹配设备列表
 */
@Route(path = "/activity/select_dev_list")
public class SelectDevListActivity extends BaseActivity {

    /**
     * The load observers set this to the content state on a result and to the error state on
     * failure; no other state is set anywhere in this class.
     */
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    /**
     * These codes pick which of the three modes the screen runs in (enter, exit or transfer). They
     * are not used as activity result codes.
     */
    private final int REQUEST_CODE_ENTER = 1;
    private final int REQUEST_CODE_EXIT = 2;
    private final int REQUEST_CODE_TRANSFER = 3;
    /**
     * Set once in initData, and only when an intent is present. The click listener, loadData and
     * onSubmit all switch on it, so the default 0 matches none of their cases and they do nothing.
     */
    private int mRequestCode;
    /**
     * Upper bound on how many rows may be selected at once. With MaxChoice 3, a fourth tap on an
     * unselected row is refused.
     */
    private int MaxChoice;

    /**
     * Enter-mode rows. This same list instance is handed to the adapter, so onEnterSuccessData can
     * addAll here and then only needs to notify the adapter.
     */
    private SelectDevEnterListAdapter mEnterAdapter;
    private List<DevEnterMatchInfo> mDevEnterList = new ArrayList<>();
    /**
     * Exit-mode rows, shared with mExitAdapter in the same way as the enter list is shared with
     * its adapter.
     */
    private SelectDevExitListAdapter mExitAdapter;
    private List<DevExitDemand> mDevExitList = new ArrayList<>();
    /**
     * Selections for enter and exit modes. Each is kept in step with the adapter's own selected
     * set through addSelectedData and removeSelectedData, and onSubmit reads only these lists.
     */
    private List<DevEnterMatchInfo> mSelectedDevEnterList = new ArrayList<>();
    private List<DevExitDemand> mSelectedDevExitList = new ArrayList<>();
    /**
     * Either comes from the intent or is built from codes in initData. When non-null it puts the
     * screen in enter mode and supplies the codes used for loading, scan checks, search and
     * submitting.
     */
    private DevEnterDemand mDevEnterDemand;//入库需求
    /**
     * Drives exit mode only when mDevEnterDemand is null, but the scan and search buttons check it
     * in any mode.
     */
    private DevExitDemand mDevExitDemand;//退租需求

    /**
     * Transfer-mode rows, shared with mTransferAdapter so that appended results appear after a
     * notify.
     */
    private List<TransferDev> mTransferDevList = new ArrayList<>();
    private TransferDevSelectAdapter mTransferAdapter;
    /**
     * Passed to the adapter through setSelectedData in initData. The transfer click handler edits
     * only this list, with no separate adapter add or remove call as in enter and exit modes.
     */
    private List<TransferDev> mSelectedTransferDevList = new ArrayList<>();

    /**
     * Read only in transfer mode. It is both the key for loading candidates and the second
     * argument of the transfer submit.
     */
    private String mDevNeedCode;//设备需求计划明细编号
    /**
     * Used only by validateSelfIdentity, to check a scanned device against the current demand.
     */
    @Inject
    StockModel mStockModel;

    /**
     * Besides building an enter demand when none is passed, a non-null value picks the first of
     * the two header hint texts in inflateHeadView.
     */
    private String devEnterCode;//设备入库编号
    /**
     * Read from the "devQuiteCode" extra and used only to build an exit demand when no demand
     * object is passed.
     */
    private String devExitCode;//设备退租编号

    @Override
    protected CharSequence getTitleName() {
        return "可选择设备列表";
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    /**
     * Enter-mode model: selectEnterMatchDev loads the candidate rows and addEnterMatchDev submits
     * the chosen codes.
     */
    @Inject
    DevEnterModel mDevEnterModel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Exit-mode model: serDeviceMatchingList loads the candidate rows and serDevExitMatcAdd
     * submits the chosen codes.
     */
    @Inject
    DevExitModel mDevExitModel;

    /**
     * Transfer-mode requests go through getService() directly, both for the candidate list and for
     * the submit.
     */
    @Inject
    TransferModel mTransferModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_device;
    }

    /**
     * A vertical list with dividers; the mode-specific adapter is attached later, in initData.
     */
    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
    }

    /**
     * Everything here hangs on the intent; without one, no mode, adapter, limit or click listener
     * is set up.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Both demand extras are read as serialized objects, and either may be absent.
            mDevEnterDemand = (DevEnterDemand) getIntent().getSerializableExtra("devEnterDemand");
            mDevExitDemand = (DevExitDemand) getIntent().getSerializableExtra("devExitDemand");
            devEnterCode = getIntent().getStringExtra("devEnterCode");
            String devEnterDemandCode = getIntent().getStringExtra("devEnterDemandCode");
            // A single limit extra, used for whichever demand is built from codes below.
            String maxNum = getIntent().getStringExtra("maxNum");
            devExitCode = getIntent().getStringExtra("devQuiteCode");
            String devExitDemandCode = getIntent().getStringExtra("devQuiteDemandCode");
            //未传入需求单时根据编号创建
            if (mDevEnterDemand == null && null != devEnterCode) {
                mDevEnterDemand = new DevEnterDemand();
                mDevEnterDemand.setDevEnterCode(devEnterCode);
                mDevEnterDemand.setDevEnterDemandCode(devEnterDemandCode);
                // maxNum must be a numeric string whenever a code is passed without a demand
                // object. Otherwise Integer.parseInt throws and the screen fails to start.
                mDevEnterDemand.setUnSelectNum(Integer.parseInt(maxNum));
            }
            // Same build-from-codes step for an exit demand. If both codes are passed, both
            // demands are built and both take their limit from the same maxNum.
            if (mDevExitDemand == null && null != devExitCode) {
                mDevExitDemand = new DevExitDemand();
                mDevExitDemand.setDevExitCode(devExitCode);
                mDevExitDemand.setDevExitDemandCode(devExitDemandCode);
                mDevExitDemand.setUnSelectNum(Integer.parseInt(maxNum));
            }

            // An enter demand takes precedence. When both demands are present, the screen runs in
            // enter mode and the exit demand is only consulted by scan and search.
            if (mDevEnterDemand != null) {
                // Example: a passed enter demand whose getUnSelectNum is 3 gives enter mode and
                // lets at most three rows be chosen at once.
                mRequestCode = REQUEST_CODE_ENTER;
                MaxChoice = mDevEnterDemand.getUnSelectNum();
            } else if (mDevExitDemand != null) {
                mRequestCode = REQUEST_CODE_EXIT;
                MaxChoice = mDevExitDemand.getUnSelectNum();
            } else {
                // Neither demand is present, so the screen runs in transfer mode.
                mRequestCode = REQUEST_CODE_TRANSFER;
                mDevNeedCode = getIntent().getStringExtra("devNeedCode");
                // In transfer mode the limit comes from an int extra. It defaults to 0 when
                // absent.
                MaxChoice = getIntent().getIntExtra("unSelectNum",0);
            }
            LayoutInflater.from(this).inflate(R.layout.activity_multi_choice_dev_list_header, mRecyclerView, false);
            // Enter and exit lists get the hint header from inflateHeadView; the transfer list
            // gets none.
            switch (mRequestCode) {
                case REQUEST_CODE_ENTER:
                    // The adapter is built over the shared row list, so later loads only append
                    // and notify.
                    mEnterAdapter = new SelectDevEnterListAdapter(mDevEnterList);
                    mRecyclerView.setAdapter(mEnterAdapter);
                    mEnterAdapter.addHeaderView(inflateHeadView());
                    // Candidates are keyed by the demand code, not the enter code. A null factory
                    // means a plain listing for manual picking.
                    loadData(mDevEnterDemand.getDevEnterDemandCode(),null);
                    break;
                case REQUEST_CODE_EXIT:
                    mExitAdapter = new SelectDevExitListAdapter(mDevExitList);
                    mRecyclerView.setAdapter(mExitAdapter);
                    mExitAdapter.addHeaderView(inflateHeadView());
                    // Exit candidates are keyed by the exit demand code, again with a null
                    // factory.
                    loadData(mDevExitDemand.getDevExitDemandCode(), null);
                    break;
                case REQUEST_CODE_TRANSFER:
                    mTransferAdapter = new TransferDevSelectAdapter(mTransferDevList);
                    // The selection list is handed over before any rows exist; transfer taps later
                    // change it directly.
                    mTransferAdapter.setSelectedData(mSelectedTransferDevList);
                    mRecyclerView.setAdapter(mTransferAdapter);
                    loadData(mDevNeedCode, null);
                    break;
            }
            // Only child views with id R.id.layout toggle selection. The adapter's selected set
            // and the local list are updated together, so the row icon and the submitted list stay
            // in step.
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (mRequestCode) {
                        case REQUEST_CODE_ENTER:
                            // A null item is ignored, so a tap that resolves to no row changes
                            // nothing.
                            DevEnterMatchInfo devEnterMatchInfo = mEnterAdapter.getItem(position);
                            if (null != devEnterMatchInfo) {
                                // The check icon is looked up inside the tapped child view, so it
                                // must sit under R.id.layout for the toggle to show.
                                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_choice);
                                switch (view.getId()) {
                                    case R.id.layout://多选
                                        // contains and remove use the item's equals, so re-tapping
                                        // a row toggles it off only when the adapter returns an
                                        // equal object.
                                        if (!mSelectedDevEnterList.contains(devEnterMatchInfo)) {
                                            // Strictly less than: with MaxChoice 2 and two already
                                            // chosen, the third add is rejected.
                                            if (mSelectedDevEnterList.size() < MaxChoice) {
                                                ivSelected.setImageResource(R.mipmap.btn_selected);
                                                mSelectedDevEnterList.add(devEnterMatchInfo);
                                                mEnterAdapter.addSelectedData(devEnterMatchInfo);
                                            } else {
                                                // The limit toast appears only in enter mode; the
                                                // selection is left as it was.
                                                ToastUtil.show(SelectDevListActivity.this, "选择设备不能超出最大可选数量");
                                            }
                                        } else {
                                            // Deselecting clears the icon and drops the item from
                                            // both the local list and the adapter's selected set.
                                            ivSelected.setImageResource(R.mipmap.btn_normal);
                                            mSelectedDevEnterList.remove(devEnterMatchInfo);
                                            mEnterAdapter.removeSelectedData(devEnterMatchInfo);
                                        }
                                        break;
                                }
                            }

                            break;
                        case REQUEST_CODE_EXIT:
                            // Exit rows are DevExitDemand objects; selection uses the same
                            // equals-based toggle as enter mode.
                            DevExitDemand devExitDemand = mExitAdapter.getItem(position);
                            if (null != devExitDemand) {
                                ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_choice);
                                switch (view.getId()) {
                                    case R.id.layout:
                                        //多选
                                        if (!mSelectedDevExitList.contains(devExitDemand)) {
                                            // Unlike enter mode, reaching the limit here leaves
                                            // the tap with no effect and shows no message.
                                            if (mSelectedDevExitList.size() < MaxChoice) {
                                                ivSelect.setImageResource(R.mipmap.btn_selected);
                                                mSelectedDevExitList.add(devExitDemand);
                                                mExitAdapter.addSelectedData(devExitDemand);
                                            }
                                        } else {
                                            ivSelect.setImageResource(R.mipmap.btn_normal);
                                            mSelectedDevExitList.remove(devExitDemand);
                                            mExitAdapter.removeSelectedData(devExitDemand);
                                        }
                                        break;
                                }
                            }

                            break;
                        case REQUEST_CODE_TRANSFER:
                            TransferDev transferDev = mTransferAdapter.getItem(position);
                            // The null check and the id check are combined, so a tap on any other
                            // child id in a transfer row is ignored.
                            if (null != transferDev && view.getId() == R.id.layout) {
                                ImageView ivChoice = (ImageView) view.findViewById(R.id.iv_choice);
                                // 多选, at most the unselected number of the device need
                                if (!mSelectedTransferDevList.contains(transferDev)) {
                                    if (mSelectedTransferDevList.size() < MaxChoice) {
                                        ivChoice.setImageResource(R.mipmap.btn_selected);
                                        mSelectedTransferDevList.add(transferDev);
                                    }
                                } else {
                                    ivChoice.setImageResource(R.mipmap.btn_normal);
                                    mSelectedTransferDevList.remove(transferDev);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_confirm, R.id.toolbar_back, R.id.iv_scan, R.id.iv_search})
    public void onViewClicked(View view) {
        // Confirm submits the selection, back closes without submitting, and scan and search open
        // other screens.
        switch (view.getId()) {
            case R.id.tv_confirm:
                onSubmit();
                break;
            case R.id.toolbar_back:
                // Leaving by back sends nothing and posts no event.
                finish();
                break;
            case R.id.iv_scan:
                // 0 is sent for transfer mode. If both demands are set, exit's 3 overwrites
                // enter's 2.
                int enterType = 0;
                if (null != mDevEnterDemand) {
                    enterType = 2;
                }
                if (null != mDevExitDemand) {
                    enterType = 3;
                }
                // The scan screen gets the same type values that validateSelfIdentity later sends:
                // 2 for enter and 3 for exit.
                navigator.navigateToQRScan(enterType);
                break;
            case R.id.iv_search:
                // Search is only opened for enter or exit demands. In transfer mode this button
                // does nothing. When both demands are set, two search pages are opened.
                if (null != mDevEnterDemand) {
                    // Enter and exit searches differ in the numeric first argument and the key
                    // name; each is keyed by its own demand code.
                    navigator.navigateToSearchByKey(37, "enterDemandCode", mDevEnterDemand.getDevEnterDemandCode());
                }
                if (null != mDevExitDemand) {
                    navigator.navigateToSearchByKey(38, "exitDemandCode", mDevExitDemand.getDevExitDemandCode());
                }
                break;
        }
    }

    /**
     * With a null factory the full candidate list is fetched and appended for manual picking. A
     * non-null factory, as passed after a successful scan, is sent along with the demand code, and
     * the returned list goes straight to onSubmit. Example: a scan yields devCode D1, so
     * loadData(demandCode, "D1") replaces the selection with the returned rows and submits them.
     */
    private void loadData(String devDemandCode, String factory) {
        // An empty or null demand code loads nothing and leaves the view state unchanged.
        if (!TextUtils.isEmpty(devDemandCode)) {
            switch (mRequestCode) {
                case REQUEST_CODE_ENTER:
                    // Enter candidates come from the model as a plain list, so only a null check
                    // is needed before the observer.
                    mDevEnterModel.selectEnterMatchDev(devDemandCode, factory)
                            .map(new Function<List<DevEnterMatchInfo>, List<DevEnterMatchInfo>>() {
                                @Override
                                public List<DevEnterMatchInfo> apply(List<DevEnterMatchInfo> devEnterMatchInfos) throws Exception {
                                    // RxJava 2 does not allow a map function to return null, so a
                                    // null body becomes an empty list before it reaches onNext.
                                    if (devEnterMatchInfos == null) {
                                        devEnterMatchInfos = new ArrayList<DevEnterMatchInfo>();
                                    }
                                    return devEnterMatchInfos;
                                }
                            })
                            .compose(this.<List<DevEnterMatchInfo>>bindToLifecycle()).compose(RxUtil.<List<DevEnterMatchInfo>>applySchedulers())

                            .subscribe(new Observer<List<DevEnterMatchInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<DevEnterMatchInfo> devEnterMatchInfos) {
                                    // The content state is shown even when the list is empty.
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                                    // 如果扫二维码选中设备，则直接提交
                                    if (factory != null) {
                                        // The scan path replaces the whole selection with the
                                        // server's list, bypassing MaxChoice. If that list is
                                        // empty, onSubmit only shows its pick-a-device toast.
                                        mSelectedDevEnterList.clear();
                                        mSelectedDevEnterList.addAll(devEnterMatchInfos);

                                        onSubmit();
                                    } else {
                                        onEnterSuccessData(devEnterMatchInfos);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                    // A failed load leaves any rows already listed in place; only
                                    // the view state and the stack trace change.
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
                case REQUEST_CODE_EXIT:
                    // Exit candidates use the same null-to-empty mapping and the same
                    // plain-or-scan split as enter mode.
                    mDevExitModel.serDeviceMatchingList(devDemandCode, factory)
                            .map(new Function<List<DevExitDemand>, List<DevExitDemand>>() {
                                @Override
                                public List<DevExitDemand> apply(List<DevExitDemand> devEnterMatchInfos) throws Exception {
                                    if (devEnterMatchInfos == null) {
                                        devEnterMatchInfos = new ArrayList<DevExitDemand>();
                                    }
                                    return devEnterMatchInfos;
                                }
                            })
                            .compose(this.<List<DevExitDemand>>bindToLifecycle()).compose(RxUtil.<List<DevExitDemand>>applySchedulers())

                            .subscribe(new Observer<List<DevExitDemand>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<DevExitDemand> devEnterMatchInfos) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                                    // 如果扫二维码选中设备，则直接提交
                                    if (factory != null) {
                                        // As in enter mode, the scan result becomes the whole exit
                                        // selection before submitting.
                                        mSelectedDevExitList.clear();
                                        mSelectedDevExitList.addAll(devEnterMatchInfos);
                                        onSubmit();
                                    } else {
                                        onExitSuccessData(devEnterMatchInfos);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
                case REQUEST_CODE_TRANSFER:
                    // Transfer goes through the raw service, so transformerJsonResponse unwraps
                    // the response into the device list before the observer sees it. The factory
                    // argument plays no part here.
                    mTransferModel.getService().serDevAllotDeviceList(devDemandCode)
                            .map(RxUtil.<List<TransferDev>>transformerJsonResponse())

                            .compose(this.<List<TransferDev>>bindToLifecycle()).compose(RxUtil.<List<TransferDev>>applySchedulers())

                            .subscribe(new Observer<List<TransferDev>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<TransferDev> devEnterMatchInfos) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    // Transfer results are always appended for manual picking;
                                    // there is no direct-submit branch.
                                    onTransferSuccessData(devEnterMatchInfos);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
            }

        }
    }

    /**
     * Results are appended, not replacing earlier rows. An empty or null list leaves the adapter
     * untouched.
     */
    private void onEnterSuccessData(List<DevEnterMatchInfo> devEnterMatchInfos) {
        if (devEnterMatchInfos != null && devEnterMatchInfos.size() != 0) {
            // In this class the plain load with a null factory for a mode is only started from
            // initData, so this append normally runs once per screen.
            mDevEnterList.addAll(devEnterMatchInfos);
            mEnterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same append-and-notify as enter mode, for exit rows.
     */
    private void onExitSuccessData(List<DevExitDemand> devExitMatchInfos) {
        if (devExitMatchInfos != null && devExitMatchInfos.size() != 0) {
            mDevExitList.addAll(devExitMatchInfos);
            mExitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same append-and-notify for transfer rows.
     */
    private void onTransferSuccessData(List<TransferDev> list) {
        if (list != null && list.size() != 0) {
            mTransferDevList.addAll(list);
            mTransferAdapter.notifyDataSetChanged();
        }
    }

    private void onSubmit() {
        // Codes are joined with a leading comma and then trimmed. For A and B, ",A,B" becomes
        // "A,B".
        String devCode = "";

        switch (mRequestCode) {
            case REQUEST_CODE_ENTER:
                // With nothing selected no request is sent; the user only gets a toast.
                if (mSelectedDevEnterList == null || mSelectedDevEnterList.size() == 0) {
                    ToastUtil.show(this, "请选择设备");
                    return;
                }
                // The joined order follows the list order, which for tapped rows is the order they
                // were picked.
                for (DevEnterMatchInfo info : mSelectedDevEnterList) {
                    devCode = devCode + "," + info.getDevCode();
                }
                if (!TextUtils.isEmpty(devCode)) {
                    devCode = devCode.substring(1);
                    // The request uses the demand's stored codes, so mDevEnterDemand must be
                    // non-null whenever the mode is enter.
                    mDevEnterModel.addEnterMatchDev(mDevEnterDemand.getDevEnterCode(),
                            mDevEnterDemand.getDevEnterDemandCode(), devCode)
                            .compose(RxUtil.<List<DevEnterMatchInfo>>applySchedulers())
                            .compose(this.<List<DevEnterMatchInfo>>bindToLifecycle())
                            .subscribe(new Observer<List<DevEnterMatchInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<DevEnterMatchInfo> list) {
                                    // The server's returned list decides whether the screen
                                    // closes; see onEnterSubmitted.
                                    onEnterSubmitted(list);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed submit only shows the error text. The selection is
                                    // kept, so the user can retry.
                                    ToastUtil.show(SelectDevListActivity.this, e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                break;
            case REQUEST_CODE_EXIT:
                if (mSelectedDevExitList == null || mSelectedDevExitList.size() == 0) {
                    ToastUtil.show(this, "请选择设备");
                    return;
                }
                for (DevExitDemand info : mSelectedDevExitList) {
                    devCode = devCode + "," + info.getDevCode();
                }
                if (!TextUtils.isEmpty(devCode)) {
                    devCode = devCode.substring(1);
                    // The exit submit sends a map carrying the exit code, the exit demand code and
                    // the joined device codes.
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("devExitCode", mDevExitDemand.getDevExitCode());
                    paramsMap.put("devExitDemandCode", mDevExitDemand.getDevExitDemandCode());
                    paramsMap.put("devCode", devCode);
                    mDevExitModel.serDevExitMatcAdd(paramsMap)
                            .compose(RxUtil.<List<DevExitMatchInfo>>applySchedulers())
                            .compose(this.<List<DevExitMatchInfo>>bindToLifecycle())
                            .subscribe(new Observer<List<DevExitMatchInfo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(List<DevExitMatchInfo> list) {
                                    // As in enter mode, the screen closes only when the returned
                                    // list is non-empty.
                                    onExitSubmitted(list);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show(SelectDevListActivity.this, e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                break;
            case REQUEST_CODE_TRANSFER:
                if (mSelectedTransferDevList == null || mSelectedTransferDevList.size() == 0) {
                    ToastUtil.show(this, "请选择设备");
                    return;
                }

                for (TransferDev info : mSelectedTransferDevList) {
                    // Transfer submissions join getCotegoryCode values rather than device codes.
                    devCode = devCode + "," + info.getCotegoryCode();
                }

                if (!TextUtils.isEmpty(devCode)) {
                    devCode = devCode.substring(1);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("allotDetailCode", mDevNeedCode);
                    params.put("devCode", devCode);
                    // The service takes the joined codes first and the need code second.
                    mTransferModel.getService().serDevAllotMatcAdd(devCode, mDevNeedCode)
                            .compose(RxUtil.<JsonResponse>applySchedulers())
                            .compose(this.<JsonResponse>bindToLifecycle())
                            .subscribe(new Observer<JsonResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(JsonResponse res) {
                                    // A null response is reported as a network error and the
                                    // screen stays open.
                                    if (res == null) {
                                        ToastUtil.show(SelectDevListActivity.this, getString(R.string.network_response_err));
                                        return;
                                    }
                                    // Any server message is shown, whether or not the call
                                    // succeeded. The screen closes only on success.
                                    if (!TextUtils.isEmpty(res.getMessage())) {
                                        ToastUtil.show(SelectDevListActivity.this, res.getMessage());
                                    }
                                    if (res.isSuccess()) {
                                        // Transfer success only closes the screen; unlike enter
                                        // and exit, no DevListEvent is posted.
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A thrown error shows its message, and the selection is kept
                                    // for another try.
                                    ToastUtil.show(SelectDevListActivity.this, e.getMessage());

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }

                break;
        }
    }

    /**
     * Posted over RxBus, for example from the search page. The whole selection is replaced by this
     * single item, regardless of MaxChoice.
     */
    @Subscribe
    public void onSearchEnterEvent(DevEnterMatchInfo item) {
        // The local list is then set as the adapter's selected data and the whole list is redrawn,
        // so the icons follow the new single selection.
        mSelectedDevEnterList.clear();
        mSelectedDevEnterList.add(item);
        mEnterAdapter.setSelectedData(mSelectedDevEnterList);
        mEnterAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onSearchExitEvent(DevExitDemand item) {
        // Exit counterpart of onSearchEnterEvent: the whole selection becomes this one item, with
        // no MaxChoice check.
        mSelectedDevExitList.clear();
        mSelectedDevExitList.add(item);
        mExitAdapter.setSelectedData(mSelectedDevExitList);
        mExitAdapter.notifyDataSetChanged();
    }

    /**
     * 入库匹配提交成功后 发送设备列表事件并关闭页面
     */
    private void onEnterSubmitted(List<DevEnterMatchInfo> list) {
        // An empty or null result keeps the screen open without posting an event.
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the enter list is set on this event; the exit list is set only by onExitSubmitted.
        DevListEvent event = new DevListEvent();
        event.setmDevEnterList(list);
        // Listeners receive the server's returned list, not the local selection.
        RxBus.get().post(event);
        // The screen closes only after the event has been posted.
        finish();
    }

    /**
     * 退租匹配提交成功后 发送设备列表事件并关闭页面
     */
    private void onExitSubmitted(List<DevExitMatchInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Exit counterpart: only the exit list is set on the event before it is posted and the
        // screen closes.
        DevListEvent event = new DevListEvent();
        event.setmDevExitList(list);
        RxBus.get().post(event);
        finish();
    }

    @Override
    public void onBusSubscribe(BusEvent event) {
        // The base class handles the event first; only then is the scan tag checked.
        super.onBusSubscribe(event);
        // Only bus events tagged "eventScan" are handled. Their data is turned into a string and
        // checked against the current demand.
        if ("eventScan".equals(event.tag)) {
            String result = StringUtils.toString(event.data);
            // The scanned text goes to the server check; nothing is selected until that check
            // succeeds.
            validateSelfIdentity(result);
        }
    }

    /**
     * 验证是否本机设备 场景
     *
     * @param result
     */
    private void validateSelfIdentity(String result) {
        // type stays -1 and buzCode stays null in transfer mode, where neither demand exists.
        String buzCode = null;
        int type = -1;
        if (mDevEnterDemand != null) {
            type = 2;
            buzCode = mDevEnterDemand.getDevEnterDemandCode();
        } else if (mDevExitDemand != null) {
            type = 3;
            buzCode = mDevExitDemand.getDevExitDemandCode();
        }
        // Sends the mode type, the scanned text and the demand code for a server check. On success
        // the returned devCode is loaded and submitted through loadData; a business failure shows
        // a dialog with the server message; a network failure shows a rescan alert.
        mStockModel.validateSelfIdentity(type, result, buzCode).compose(bindToLifecycle()).compose(RxUtil.<JsonResponse<Map<String, String>>>applySchedulers()).
                subscribe(new Observer<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> mapJsonResponse) {
                        // A null response is dropped silently: no dialog appears and nothing is
                        // reloaded.
                        if (mapJsonResponse != null) {
                            Map<String, String> kv = mapJsonResponse.getData();
                            // identity defaults to "" rather than null. A successful check
                            // therefore always calls loadData with a non-null factory, which takes
                            // the direct-submit path.
                            String identity = "";
                            if (kv != null) {
                                // devCode is taken only when it is present and non-empty;
                                // otherwise identity stays "".
                                if (!TextUtils.isEmpty(kv.get("devCode"))) {
                                    identity = kv.get("devCode");
                                }
                            }
                            if (mapJsonResponse.isSuccess()) {
                                // When both demands are set, the enter code is used here, as
                                // validateSelfIdentity above prefers enter in the same
                                // case.
                                String demandCode = null;
                                if (mDevEnterDemand != null) {
                                    demandCode = mDevEnterDemand.getDevEnterDemandCode();
                                } else if (mDevExitDemand != null) {
                                    demandCode = mDevExitDemand.getDevExitDemandCode();
                                }
                                // In transfer mode demandCode stays null, so loadData returns at
                                // once and nothing is loaded or submitted.
                                loadData(demandCode, identity);
                            } else {
                                // This error code gets a plain alert. Every other failure offers a
                                // button to open the scanned device.
                                if (30002 == mapJsonResponse.getErrCode()) {
                                    showAlert("识别失败", mapJsonResponse.getMessage());
                                } else {
                                    // identity is passed on so the dialog's second button can open
                                    // that device's page.
                                    showPrompt("不符合要求", mapJsonResponse.getMessage(), identity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network failure asks for a rescan. No state is changed.
                        showAlert("匹配失败", "网络请求失败，请重新扫码！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a two-button dialog: the close button dismisses it, the other dismisses it and opens
     * the device page for the given identity.
     */
    private void showPrompt(String title, String message, final String
                                    identity) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        // The dialog is created before the buttons are set so the click listeners can capture it
        // and dismiss it.
        final AlertDialog dialog = builder.create();
        builder.setNegative("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setPositive("前往查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before navigating, so it is not left open behind the device
                // page.
                dialog.dismiss();
                // identity may be "" when the server returned no devCode.
                navigator.navigateToDeviceInfo(null, identity);
            }
        });
        dialog.show();
    }

    /**
     * Single-button variant of showPrompt, used for the 30002 error code and for network failures.
     */
    private void showAlert(String title, String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.initView(R.layout.dialog_device_scan_exception);
        builder.setContent(title, message);
        final AlertDialog dialog = builder.create();
        builder.setNegative("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the close button is shown, since there is no device to navigate to.
        builder.setPositiveVisiable(false);
        dialog.show();
    }

    /**
     * 头部view
     */
    private View inflateHeadView() {
        // Inflated with the list as parent but not attached; the caller adds it to the adapter as
        // a header. Each call builds a new view, one per adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_dev_hint, mRecyclerView, false);

        LinearLayout llMain = view.findViewById(R.id.ll_main);
        TextView mTvHint = view.findViewById(R.id.tv_select_dev_hint);
        //提示文字
        String title;
        // The wording follows whether a devEnterCode extra was passed, not the current mode. An
        // enter demand passed as an object without that extra gets the second text.
        if (devEnterCode != null) {
            title = "设备如不在此列表中，请前往库存查询设备状态是否为待租";
        } else {
            title = "设备如不在此列表中，请前往库存查询设备是否在此订单在租";
        }
        // A SpannableString lets one range be styled while the rest of the hint stays plain.
        SpannableString spannableString = new SpannableString(title);
        //给指定的文字下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Both hint texts share the same first sixteen characters. Indices 11 to 15 (end
        // exclusive) cover the four characters 前往库存 in either text.
        spannableString.setSpan(underlineSpan, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //给指定文字设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().
                getColor(R.color.colorPrimary));
        // The same range gets the primary colour as well as the underline, so the link words stand
        // out in both texts.
        spannableString.setSpan(foregroundColorSpan, 11, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvHint.setText(spannableString);
        // The whole header row opens the stock list, not just the underlined words.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the stock list from this screen, where the user can check why a device
                    // is missing here.
                    navigator.navigateToStockList(SelectDevListActivity.this);
            }
        });
        return view;
    }

}
