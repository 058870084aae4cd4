/*
 * Runs the app's real startup as a Tinker application-like object that ZnlApplication delegates
 * to. onBaseContextAttached installs MultiDex, and onCreate then initializes push, routing, the
 * Dagger components, logging, the image picker, analytics, Flutter and the iFlytek speech SDK in
 * sequence. Static fields expose the application and this object to the rest of the app once the
 * constructor and onCreate have run. Lifecycle callbacks count started activities to track whether
 * the app is in the foreground, and begin a new analytics session whenever it comes back from the
 * background. The stock Dagger subcomponent is built from the API component, so that component
 * must exist first.
 */
package com.torrilin.torrilin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.solmeren.analysis.AnalysisClient;
import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.solmeren.analytics.analyticslibrary.constants.Constatns;
import com.torrilin.torrilin.di.component.ApiComponent;
import com.torrilin.torrilin.di.component.AppComponent;
import com.torrilin.torrilin.di.component.DaggerApiComponent;
import com.torrilin.torrilin.di.component.DaggerAppComponent;
import com.torrilin.torrilin.di.module.AppModule;
import com.torrilin.torrilin.stock.StockApiComponent;
import com.torrilin.torrilin.stock.StockApiModule;

import io.flutter.view.FlutterMain;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ZnlApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "TinkerAppLike";
    public static ZnlApplication instance;
    public static ZnlApplicationLike instanceLike;
    private AppComponent appComponent;
    private ApiComponent apiComponent;
    private StockApiComponent stockApiComponent;

    public ZnlApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        // The cast requires the host application to be a ZnlApplication, which names this class as
        // its delegate. instance is set here, before onCreate, so getAppInstance and getContext
        // work from then on.
        instance = (ZnlApplication) application;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex has to be installed during base-context attachment, before onCreate, so classes
        // in secondary dex files can load for the init calls that follow.
        MultiDex.install(base);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        instanceLike = this;
        //过滤全局网络请求URL
        RetrofitUrlManager.getInstance().setRun(false);
        RetrofitUrlManager.getInstance().putDomain("torrilin", "http://api.example");
        JPushInterface.init(instance);
        initArouter();
        // Both methods build their own AppModule. The API component has to be built here because
        // getStockApiComponent dereferences apiComponent.
        initializeInjector();
        initializeInjectorApi();
        initLogger();
        initImageLoader();
        AnalysisClient.init(instance);
        initTinker();
        FlutterMain.startInitialization(getContext());
        instance.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        ZNAnalytics.init(instance, "商户APP", Constatns.POLICY.POLICY_IMMEDIATELY);

        // The speech SDK app id is read from a string resource and passed in "appid=<id>" form.
        SpeechUtility.createUtility(instance, "appid=" + instance.getString(R.string.app_id));
    }


    /**
     * Number of activities between onActivityStarted and onActivityStopped. Zero means no activity
     * is visible.
     */
    private int activityAccount = 0;
    private boolean isForeground = false;

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0-to-1 transition marks foreground and starts a new analytics session. For
            // example, when A opens B, B starts (count 2) before A stops (count 1), so no new
            // session begins.
            if (activityAccount == 0) {
                isForeground = true;
                ZNAnalytics.getInstance().initSessionId();
            }
            activityAccount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The app drops to background only when the last started activity stops.
            activityAccount--;
            if (activityAccount == 0) {
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * tinker 热更新初始化，目前为空
     */
    private void initTinker() {
    }

    /*
    Picasso框架初始化部分参数
    * */
    private void initImageLoader() {

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // Up to 9 images per pick, cropped with an 800x800 rectangular focus box and written out
        // at 1000x1000.
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    private void initArouter() {
        ARouter.init(instance);
    }

    public static ZnlApplication getAppInstance() {
        return instance;
    }

    public static ZnlApplicationLike getInstanceLike() {
        return instanceLike;
    }

    public Context getContext() {
        return instance.getApplicationContext();
    }

    private void initializeInjector() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(instance))
                .build();
    }

    private void initializeInjectorApi() {
        apiComponent = DaggerApiComponent.builder()
                .appModule(new AppModule(instance))
                .build();
        //======================库存======================================
        if (stockApiComponent == null) {
            stockApiComponent = apiComponent.stockApiComponet(new StockApiModule());
        }
        //=================================================================
    }

    //库存
    public StockApiComponent getStockApiComponent() {
        if (stockApiComponent == null) {
            stockApiComponent = apiComponent.stockApiComponet(new StockApiModule());
        }
        return stockApiComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public ApiComponent getApiComponent() {
        return apiComponent;
    }
    public boolean isForeground() {
        return isForeground;
    }
}
