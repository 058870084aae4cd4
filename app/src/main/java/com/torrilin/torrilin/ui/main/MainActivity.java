package com.torrilin.torrilin.ui.main;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.taobao.hybridstackmanager.XURLRouter;
import com.taobao.hybridstackmanager.XURLRouterHandler;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.utils.SPUtils;
import com.solmeren.camera.ZNLHCameraActivity;
import com.solmeren.http.constants.HttpConstant;
import com.solmeren.widget.toast.ToastUtil;
import com.solmeren.znlhflutterspeech.ZnlhFlutterSpeechPlugin;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.adapter.tab.MainPagerAdapter;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.common.event.AccountStateChangeEvent;
import com.torrilin.torrilin.common.event.CommonEvent;
import com.torrilin.torrilin.entity.TabEntity;
import com.torrilin.torrilin.entity.element.SysRoleDTO;
import com.torrilin.torrilin.entity.element.UserInfo;
import com.torrilin.torrilin.flutter.FlutterNavigator;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.ui.common.CommonFragment;
import com.torrilin.torrilin.ui.common.CreditInfoActivity;
import com.torrilin.torrilin.ui.enterexit.SelectDevListActivity;
import com.torrilin.torrilin.ui.enterexit.SendEnterActivtity;
import com.torrilin.torrilin.ui.enterexit.exit.SendExitActivtity;
import com.torrilin.torrilin.ui.order.CheckLogActivtity;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderModifyActivity;
import com.torrilin.torrilin.ui.product.ProductDetailActivity;
import com.torrilin.torrilin.ui.web.ElectronTagWebActivity;
import com.torrilin.torrilin.util.AssetUtils;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;
import com.torrilin.torrilin.widget.update.AllDialogShowStrategy;
import com.torrilin.torrilin.widget.update.MyDownloadWorker;
import com.torrilin.torrilin.widget.update.MyFileChecker;
import com.torrilin.torrilin.widget.update.MyUpdateChecker;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

import io.flutter.facade.FlutterFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

import retrofit2.HttpException;

import rx.functions.Action1;

/**
 * Registered under the route path "/activity/main"; onBusSubscribe filters bus events by the same
 * string, so the two must change together.
 */
@Route(path = "/activity/main")
public class MainActivity extends BaseActivity implements XURLRouterHandler {

    /**
     * Bus event code that, together with the tag "/activity/main", asks the backlog tab to refresh
     * if it is the tab currently shown.
     */
    public static final int REFRESH_BACKLOG = 21;
    /**
     * Request code checked in onActivityResult; a RESULT_OK under it opens the camera screen.
     */
    private static final int REQUEST_CODE_GRANT_PERMISSIONS = 2001;

    @BindView(R.id.ctl_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    MainViewPager mViewPager;

    /**
     * Read on every tap of the floating button: true opens the quick-create menu, false only shows
     * a not-yet-available toast. Updated through setBottomOperator.
     */
    boolean isQuickCreate = true;
    boolean isDataBoard = true;

    /**
     * Full-size frame with a gray background, built in initView.
     */
    FrameLayout mDecorView;
    /**
     * The window's android.R.id.content frame, looked up in initView.
     */
    FrameLayout mContentParent;

    /**
     * The three tab arrays are parallel: index i gives the title, selected icon and unselected
     * icon of tab i, and tab i shows fragment i of mFragmentList.
     */
    private String[] mTitles;
    private int[] mIconUnselectIds;
    private int[] mIconSelectIds;
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> mFragmentList;

    /**
     * Set through the API component in initInjector; initData uses its service to fetch the user
     * profile.
     */
    @Inject
    LoginModel mLoginModel;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
        getApiComponent().inject(this);
    }

    @Override
    protected CharSequence getTitleName() {
        return getResources().getString(R.string.app_name);
    }

    /**
     * Points the shared router at this activity both as app context and as native route handler,
     * so its URL lookups are answered by openUrlWithQueryAndParams.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XURLRouter.sharedInstance().setAppContext(this);
        XURLRouter.sharedInstance().setNativeRouterHandler(this);
    }

    /**
     * Builds the tab data and pages, wires tab clicks to the pager, then starts the update check,
     * creates the floating menu and copies the "style.data" asset.
     */
    @Override
    protected void initView() {
        mDecorView = new FrameLayout(this);
        mDecorView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mDecorView.setBackgroundColor(getResources().getColor(R.color.gray_3636));

        mContentParent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);

        //功能、待办事项、()、看板、个人中心
        mTitles = new String[]{getString(R.string.main_tab_function), getString(R.string.main_tab_wait_deal), "",
                getString(R.string.main_tab_build), getString(R.string.main_tab_user)};
        // Slot 2 has an empty title and the same icon in both states; it is the middle of the five
        // tabs, matching the bottom-centred floating button.
        mIconSelectIds = new int[]{R.mipmap.ic_main_function_select, R.mipmap.ic_main_wait_deal_select,
                R.mipmap.quick_build_unselect, R.mipmap.ic_main_build_select, R.mipmap.ic_main_user_select};
        mIconUnselectIds = new int[]{R.mipmap.ic_main_function_normal, R.mipmap.ic_main_wait_deal_normal,
                R.mipmap.quick_build_unselect, R.mipmap.ic_main_build_unselect, R.mipmap.ic_main_user_normal};
        mTabEntities = new ArrayList<>();
        // Assumes all three arrays have the same length; a shorter icon array would throw here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Fragment order must match the tab order: index 1 is the backlog (badge in setBudget,
        // refresh in onBusSubscribe) and index 3 the dashboard, which onActivityResult and
        // onTabSelect reach by position.
        mFragmentList = new ArrayList<>();
        FunctionFragment functionFragment = FunctionFragment.newInstance();
        mFragmentList.add(functionFragment);
        mFragmentList.add(BacklogFragment.newInstance());
        mFragmentList.add(CommonFragment.newInstance());
        mFragmentList.add(FlutterFragment.newInstance("hrd://board_main"));
        mFragmentList.add(UserFragment.newInstance());
        mTabLayout.setTabData(mTabEntities);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the page count (5) keeps every page alive off screen, so fragment
        // state, including the Flutter view, survives tab switches.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting index 2 does not move the pager. Selecting tab 3 first sends
                // "refreshDashboard" through the speech plugin's event sink, but only when a sink
                // is attached.
                if (position != 2){
                    if (position==3&&ZnlhFlutterSpeechPlugin.mEventSink!=null){
                        ZnlhFlutterSpeechPlugin.mEventSink.success("refreshDashboard");
                    }
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        checkUpdate();

        initFloatActionBtn();
        AssetUtils.copyAssets(this, "style.data");


    }

    /**
     * Builds the bottom-centred floating button and its fan menu of five sub-buttons spread
     * between 210 and 330 degrees; each sub-button is tagged with its index so one listener can
     * route its click.
     */
    private void initFloatActionBtn() {
        final ImageView icon = new ImageView(this);
        icon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_add_unselect));
        //红色
        final FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                                                          .setContentView(icon)
                                                          .setBackgroundDrawable(null)
                                                          .setPosition(FloatingActionButton.POSITION_BOTTOM_CENTER)
                                                          .build();
        int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);//圆形按钮
        int actionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);//底部距离
        int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);//内容图片大小
        int redActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);//button中图片距离
        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);//圆弧的距离

        int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);//分支按钮大小
        int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);//分支按钮内容大小

        int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.action_button_size);
        int actionButtonMargin1 = getResources().getDimensionPixelSize(R.dimen.action_button_margin);

        // Every setting made on this one builder applies to each of the five build calls below.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        itemBuilder.setBackgroundDrawable(null);

        // The main button is sized by action_button_size and shifted below the bottom edge by a
        // negative margin equal to action_button_margin.
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(actionButtonSize, actionButtonSize);
        blueContentParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        blueContentParams.bottomMargin = -actionButtonMargin1;
        actionButton.setLayoutParams(blueContentParams);

        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize,
                blueSubActionButtonSize);
        itemBuilder.setLayoutParams(blueParams);


        final SubActionButton[] subBtnArr = new SubActionButton[5];
        ImageView itemIcon1 = new ImageView(this);
        itemIcon1.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_pro));
        subBtnArr[0] = itemBuilder.setContentView(itemIcon1).build();

        ImageView itemIcon2 = new ImageView(this);
        itemIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_client));
        subBtnArr[1] = itemBuilder.setContentView(itemIcon2).build();

        ImageView itemIcon3 = new ImageView(this);
        itemIcon3.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_camera));
        subBtnArr[2] = itemBuilder.setContentView(itemIcon3).build();

        ImageView itemIcon4 = new ImageView(this);
        itemIcon4.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_business));
        subBtnArr[3] = itemBuilder.setContentView(itemIcon4).build();

        ImageView itemIcon5 = new ImageView(this);
        itemIcon5.setImageDrawable(getResources().getDrawable(R.mipmap.ic_main_follow));
        subBtnArr[4] = itemBuilder.setContentView(itemIcon5).build();

        // Each sub-view is added with the width and height from its own layout params, which come
        // from the params set on itemBuilder.
        final FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this).addSubActionView(subBtnArr[0], subBtnArr[0].getLayoutParams().width
                ,subBtnArr[0].getLayoutParams().height)
                .addSubActionView(subBtnArr[1], subBtnArr[1].getLayoutParams().width,subBtnArr[1].getLayoutParams().height)
                .addSubActionView(subBtnArr[2],subBtnArr[2].getLayoutParams().width , subBtnArr[2].getLayoutParams().height)
                .addSubActionView(subBtnArr[3], subBtnArr[3].getLayoutParams().width, subBtnArr[3].getLayoutParams().height)
                .addSubActionView(subBtnArr[4], subBtnArr[4].getLayoutParams().width,subBtnArr[4].getLayoutParams().height)
                .setRadius(redActionMenuRadius)
                .setStartAngle(210)
                .setEndAngle(330)
                .attachTo(actionButton)
                .build();

        // With quick create on, a tap opens or closes the menu with animation.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isQuickCreate) {
                    actionMenu.toggle(true);
                } else {
                    ToastUtil.show(MainActivity.this,"功能尚未开放，敬请期待！");
                }
            }
        });

        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            // On open, the plus icon turns from 0 to 45 degrees and a translucent black overlay
            // covers the screen; any touch on the overlay closes the menu and is consumed, so it
            // does not reach the views below.
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                icon.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(icon, pvhR);
                animation.start();

                // The overlay is inserted at child index 1 of the content frame, and onMenuClosed
                // removes the child at index 1, so nothing else may be added at that position
                // while the menu is open.
                FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
                View backgroundView = new View(MainActivity.this);
                //设置遮罩层颜色
                backgroundView.setBackgroundColor(0xAA000000);
                backgroundView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        actionMenu.toggle(true);
                        return true;
                    }
                });
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(backgroundView, 1, backgroundParams);
            }

            // Reverses the open step: the icon turns from 45 back to 0 degrees and the overlay at
            // child index 1 is removed.
            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                icon.setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(icon, pvhR);
                animation.start();
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).removeViewAt(1);
            }
        });

        // Tags map to actions: 0 project add, 1 customer add, 2 camera after a permission check, 3
        // lead add, 4 follow-up add. The menu closes after any choice.
        for (int i=0;i<5;i++){
            subBtnArr[i].setTag(i);
            subBtnArr[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = StringUtils.toInt(view.getTag());
                    switch (index){
                        case 0:
                            FlutterNavigator.navigateToProjectAdd();
                            break;
                        case 1:
                            FlutterNavigator.navigateToCustomerAdd();
                            break;
                        case 2:
                            checkPermIntentCamera();
                            break;
                        case 3:
                            FlutterNavigator.navigateToLeadAdd();
                            break;
                        case 4:
                            FlutterNavigator.navigateToFollowupAdd();
                            break;
                    }
                    actionMenu.close(true);

                }
            });
        }
    }

    /**
     * Opens the camera at once when read storage, write storage and camera are all granted;
     * otherwise asks for all three and opens it only if the combined result is true, so any denial
     * leaves the user on this screen.
     */
    private void checkPermIntentCamera() {
        RxPermissions permissions = new RxPermissions(this);

        if (permissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")&&
                permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")&&
                permissions.isGranted("android.permission.CAMERA")) {
            intentCamera();
        } else {
            permissions.request("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                intentCamera();
                            }
                        }
                    });
        }
    }

    /**
     * Starts the camera screen with the extra "queryCreate" set to true.
     */
    private void intentCamera() {
        Intent intent = new Intent(MainActivity.this, ZNLHCameraActivity.class);
        intent.putExtra("queryCreate", true);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dashboard's Flutter plugins start screens from this activity; their results go back to them.
        mFragmentList.get(3).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GRANT_PERMISSIONS && resultCode == Activity.RESULT_OK) {
            intentCamera();
        }
    }

    /**
     * Called once from initView; the parser in createNewConfig turns the server reply into the
     * Update that the checker, dialog strategy and file checker act on.
     */
    private void checkUpdate() {
        UpdateBuilder.create(createNewConfig())
                .setUpdateChecker(new MyUpdateChecker())
                .setUpdateStrategy(new AllDialogShowStrategy())
                .setFileChecker(new MyFileChecker())
                .check();
    }

    /**
     * Checked on every resume: when the stored flag is true, the user is sent to the
     * reset-password screen and this activity finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean needResetPwd = (boolean) SPUtils.get(this, "", false);
        if (needResetPwd) {
            navigator.navigateToResetPwd(true);
            finish();
        }
    }

    /**
     * Shows a count badge on tab 1 for positive values and hides it for zero or less; for example
     * 3 shows a badge reading 3, 0 removes it.
     */
    public void setBudget(int budget) {
        if (budget > 0) {
            mTabLayout.showMsg(1, budget);
        } else {
            mTabLayout.hideMsg(1);
        }
    }

    /**
     * Fetches the user profile; the stream ends with this activity's lifecycle, its threads are
     * set by RxUtil, results go to onSuccessData, and errors are only printed.
     */
    @Override
    protected void initData() {
        mLoginModel.getService().getUserInfo()
                .map(RxUtil.<UserInfo>transformerJsonCallback())
                .compose(this.<UserInfo>bindToLifecycle())
                .compose(RxUtil.<UserInfo>applySchedulers())
                .subscribe(new Observer<UserInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final UserInfo userInfo) {
                        onSuccessData(userInfo);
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

    /**
     * Sets the push alias to the user code whenever a user is present, then, only when that code
     * is non-empty, persists user, store, role and department fields and passes the code to
     * analytics.
     */
    private void onSuccessData(final UserInfo userInfo) {
        if (userInfo != null && userInfo.getUser() != null) {
            JPushInterface.setAlias(getApplicationContext(), 1, userInfo.getUser().getUserCode());
        }
        if (userInfo != null) {
            if (userInfo.getUser() != null && !TextUtils.isEmpty(userInfo.getUser().getUserCode())) {
                //保存用户信息
                SPUtils.put(this, "userCode", userInfo.getUser().getUserCode());
                SPUtils.put(this, "userName", userInfo.getUser().getChineseName());
                SPUtils.put(this, "try_depart", userInfo.isTryDepart());
                SPUtils.put(this, "jobNo", userInfo.getUser().getJobNo());
                // Only the first store is kept; a null or empty list writes empty strings so
                // values from an earlier user do not remain.
                if (userInfo.getStoreList() != null && userInfo.getStoreList().size() > 0) {
                    SPUtils.put(this, "storeCode", userInfo.getStoreList().get(0).getDeptCode());
                    SPUtils.put(this, "storeName", userInfo.getStoreList().get(0).getDeptName());
                } else {
                    SPUtils.put(this, "storeCode", "");
                    SPUtils.put(this, "storeName", "");
                }
                // Names and role numbers are each joined with a leading comma that substring(1)
                // drops, e.g. roles A and B become "A,B". A null or empty list leaves earlier
                // userRole values in place.
                if (userInfo.getSysRoleDTOList() != null && userInfo.getSysRoleDTOList().size() > 0) {
                    String roles = "";
                    StringBuffer roleCodes = new StringBuffer();
                    for (SysRoleDTO item : userInfo.getSysRoleDTOList()) {
                        roles += "," + item.getName();
                        roleCodes.append(",");
                        roleCodes.append(item.getRoleNo());
                    }
                    roles = roles.substring(1);
                    SPUtils.put(this, "userRole", roles);
                    SPUtils.put(this, "userRoleCode", roleCodes.toString().substring(1));
                }
                // The department name is written only when a department is present; otherwise the
                // stored value stays as it was.
                if (userInfo.getDepartment() != null) {
                    SPUtils.put(this, "departname", userInfo.getDepartment().getDeptName());
                }
                // Analytics errors are caught and printed so they do not escape this callback.
                try {
                    //znalyzer-UserId
                    ZNAnalytics.getInstance().setUserId(userInfo.getUser().getUserCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * State 2 finishes the screen at once. Otherwise only an HTTP error with code 10001 together
     * with state 1 opens the login screen and finishes; every other state or error is ignored.
     */
    @Subscribe
    public void onAccountStateChange(AccountStateChangeEvent event) {
        if (event.state == 2) {
            finish();
        } else if (event.throwable != null) {
            Throwable e = event.throwable;
            if (e instanceof HttpException && 10001 == ((HttpException) e).code()) {
                if (event.state == 1) {
                    navigator.navigateToLogin();
                    finish();
                }
            }
        }
    }

    /**
     * Handles only events tagged "/activity/main". REFRESH_BACKLOG refreshes the backlog only when
     * it is the current tab, so a refresh sent while another tab shows is dropped.
     */
    @Override
    public void onBusSubscribe(BusEvent event) {
        super.onBusSubscribe(event);
        if ("/activity/main".equals(event.tag)) {
            switch (event.what) {
                case REFRESH_BACKLOG:
                    try {
                        // Only tab 1 holds a BacklogFragment. The catch covers a current tab index
                        // outside the fragment list.
                        if (mFragmentList.get(mTabLayout.getCurrentTab()) instanceof BacklogFragment) {
                            BacklogFragment fragment = (BacklogFragment) mFragmentList.get(mTabLayout.getCurrentTab());
                            fragment.beginRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Time in milliseconds of the back press that last showed the exit toast; 0 means none yet, so
     * the first press always shows it.
     */
    private long lastClickBackTime = 0;
    /**
     * Created on the first back press and reused afterwards.
     */
    private ToastUtil.MyToast toast;

    /**
     * Press back twice to exit: a press more than 1000 ms after the recorded one only shows the
     * toast and is consumed, while a press within 1000 ms goes to the default handling. Presses at
     * 5000 and 5600 ms exit; at 5000 and 6200 ms both just show the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long nowClickBackTime = new Date().getTime();
            if (nowClickBackTime - lastClickBackTime > 1000) {
                lastClickBackTime = nowClickBackTime;
                if (toast == null) {
                    toast = ToastUtil.init(this);
                }
                toast.show("再按一次退出应用");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches both the tab bar and the pager to tab 1 only when the event has a non-empty name
     * and code "1"; all other events are ignored.
     */
    @Subscribe
    public void onChangeEvent(CommonEvent event) {
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (TextUtils.equals("1", event.code)) {
                mTabLayout.setCurrentTab(1);
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Points the update library at APP_UPDATE_URL, with MyDownloadWorker doing the download.
     */
    private UpdateConfig createNewConfig() {
        return UpdateConfig.createConfig()
                .setUrl(HttpConstant.APP_UPDATE_URL)
                .setDownloadWorker(MyDownloadWorker.class)
                .setUpdateParser(new UpdateParser() {
                    // Expects a JSON object holding a "data" object; getJSONObject throws if it is
                    // missing, while a missing url or version becomes an empty string. Only
                    // forceUpdate equal to 1 forces the update (missing counts as 0), and ignoring
                    // is always turned off.
                    @Override
                    public Update parse(String httpResponse) throws Exception {
                        JSONObject object = new JSONObject(httpResponse);
                        Update update = new Update();
                        JSONObject data = object.getJSONObject("data");
                        update.setUpdateUrl(data.optString("url"));
                        update.setVersionName(data.optString("version"));
                        update.setUpdateContent("有新版本更新啦");
                        update.setForced(data.optInt("forceUpdate") == 1);
                        update.setIgnore(false);
                        return update;
                    }
                });
    }

    @Override
    public Class openUrlWithQueryAndParams(String url, HashMap query, HashMap params) {
        if ("hrd://product_detail".equals(url)) {
            return ProductDetailActivity.class;
        } else if ("hrd://order_create".equals(url)) {
            return OrderModifyActivity.class;
        }else if ("hrd://order_detail".equals(url)) {
            return OrderDetailActivity.class;

        }  else if ("hrd://credit_detail".equals(url)) {
            return CreditInfoActivity.class;

        }else if ("hrd://enterEdit".equals(url)){
            return SendEnterActivtity.class;

        }else if ("hrd://serviceNote".equals(url)){
            return CheckLogActivtity.class;

        }else if ("hrd://selectDemand".equals(url)){
            return SelectDevListActivity.class;

        }else if ("hrd://webcontract".equals(url)){
            return ElectronTagWebActivity.class;

        }else if ("hrd://quiteEdit".equals(url)){
            return SendExitActivtity.class;

        }
        return null;
    }

    /**
     * isQuickCreate is checked on each tap of the floating button, so a new value takes effect on
     * the next tap.
     */
    public void setBottomOperator(boolean isQuickCreate,boolean isDataBoard){
        this.isQuickCreate=isQuickCreate;
        this.isDataBoard=isDataBoard;
    }

}
