/*
 * Base for app screens that sets up the layout, view binding, event-bus registration and an
 * optional custom toolbar in onCreate. It then calls subclass hooks in a fixed order:
 * initInjector, initView, initData, initializeToolbar, parseIntent. Each lifecycle callback also
 * pushes an ActivityEvent into a BehaviorSubject, which backs the RxLifecycle provider methods so
 * Rx streams can be ended at a chosen event. The toolbar widgets are optional, and every toolbar
 * helper checks for null, so layouts without them still work. onDestroy undoes the bus
 * registrations made in onCreate and releases a disposable if a subclass set one.
 */
package com.torrilin.torrilin.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.solmeren.analysis.AnalysisClient;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusListener;
import com.solmeren.base.bus.BusManager;
import com.solmeren.http.ApiCallHelper;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ZnlApplicationLike;
import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.di.component.ApiComponent;
import com.torrilin.torrilin.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent>, BusListener {

    /**
     * Keeps the latest lifecycle event and replays it to new subscribers, which bindToLifecycle
     * relies on to decide when a stream should end.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Subclasses may assign a subscription here; onDestroy disposes it if it is set and still
     * active.
     */
    protected Disposable baseRxBusDisposable;

    protected Context mContext;

    protected Unbinder mUnBinder;

    public Navigator navigator;

    @Nullable
    @BindView(R.id.toolbar_back)
    public ImageView toolbarBack;

    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar toolbarView;

    @Nullable
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitleView;

    @Nullable
    @BindView(R.id.toolbar_home)
    public ImageView toolbarHome;

    /**
     * Return a layout resource id, or 0 to have onCreate use the view from getLayoutView instead.
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//防止横竖屏切换
        super.onCreate(savedInstanceState);
        // Creation events are emitted after super, so the activity is set up when subscribers
        // react; teardown events below are emitted before super, so bound streams end first.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        mContext = this;
        if (getLayoutResId() == 0) {
            setContentView(getLayoutView());
        } else {
            setContentView(getLayoutResId());
        }

        // Binding has to follow setContentView, since ButterKnife looks the views up in the
        // content just set.
        mUnBinder = ButterKnife.bind(this);
        RxBus.get().register(this);
        BusManager.get().register(this);
        // Injection runs before the view and data hooks, so subclasses can use injected fields
        // there.
        initInjector();
        initView();
        initData();
        initializeToolbar();
        // parseIntent assigns navigator; a subclass override needs to call super or the toolbar
        // home button will have no navigator.
        parseIntent();
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Reapplied on each resume so the keyboard stays hidden when the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Paired with agentPause in onPause, and both are keyed by the activity's class name
        // relative to the app package.
        AnalysisClient.agentResume(this,  getLocalClassName(), true);
    }


    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        AnalysisClient.agentPause(this,  getLocalClassName(), true);
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        ApiCallHelper.dismissProgress();

    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        RxBus.get().unregister(this);
        BusManager.get().unregister(this);
        // The null check covers subclasses that never assign the field.
        if (baseRxBusDisposable != null && !baseRxBusDisposable.isDisposed()) baseRxBusDisposable.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle saved) {
        super.onSaveInstanceState(saved);

    }

    /**
     * Default back handling. When a toolbar is bound, initializeToolbar runs later and replaces
     * this listener with one that calls onBackEvent.
     */
    protected void initView() {
        if (toolbarBack != null) {
            toolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void initInjector() {
    }

    /**
     * Used only when getLayoutResId returns 0; the base version returns null, so such subclasses
     * must override it to supply content.
     */
    protected View getLayoutView() {
       return null;
    }

    protected void initData() {

    }

    protected void parseIntent() {
        this.navigator = getAppComponent().navigator();
    }

    protected AppComponent getAppComponent() {
        return ZnlApplicationLike.getInstanceLike().getAppComponent();
    }


    protected ApiComponent getApiComponent() {
        return ZnlApplicationLike.getInstanceLike().getApiComponent();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Child activities are skipped. Otherwise the title from getTitleName, which is the
        // activity label by default, is pushed through onTitleChanged so the custom title view
        // shows it once views are bound.
        if (!isChild()) {
            onTitleChanged(getTitleName(), getTitleColor());
        }
    }

    protected CharSequence getTitleName() {
        return getTitle();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Mirrors every framework title change, including setTitle(CharSequence), into the custom
        // title view when the layout has one.
        super.onTitleChanged(title, color);
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(title);
        }
    }

    /**
     * Initialize the toolbar for this activity
     * so that it has all the back buttons
     */
    protected void initializeToolbar() {
        // Does nothing unless the layout has R.id.toolbar; the title, back and home views are each
        // wired only if they are present too.
        if (toolbarView != null) {
            Logger.d("Activity - initializeToolbar");
            setSupportActionBar(toolbarView);
            if (toolbarTitleView != null) {
                // Hides the action bar's built-in title so it does not show alongside the custom
                // title view.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            if(toolbarBack != null) {
                toolbarBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackEvent();
                    }
                });
            }

            if (toolbarHome != null) {
                toolbarHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Relies on navigator, which parseIntent sets after this method but before
                        // any click can arrive.
                        navigator.navigateToMain(null);
                    }
                });
            }
            startSupportActionMode(new ActionModeCallback());
        }
    }

    /**
     * Will be executed after the user have clicked on the back button
     * of the toolbar and can be use to do some extra tasks
     * or refresh your data
     */
    protected void onBackEvent() {
        finish();
    }

    /**
     * Subscribing to the Channel
     */
    @Override
    public void onBusSubscribe(BusEvent event) {
        //subclass should override this method to subscribe busevent.
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        // hide() returns a view of the subject that callers cannot cast back to push events.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Ends the stream at the next emission of the given event; for example,
        // bindUntilEvent(ActivityEvent.STOP) terminates it at the first onStop.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Picks the end event from the last event seen: a stream bound during onResume ends at
        // PAUSE, and one bound in onCreate ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // A true result from onHomeClick consumes the home item, and false falls through
                // to the superclass. The default returns true, so home is consumed with no action
                // unless a subclass overrides it.
                if (onHomeClick()) {
                    result = true;
                    break;
                }
                // not handled: fall through to the default handling
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected boolean onHomeClick() {
        return true;
    }

    /**
     * 设置页面TOOLBAR首页按钮显示隐藏
     * @param visibility
     */
    public void setToolbarHomeVisible(int visibility) {
        // No-op when the layout has no home view.
        if (toolbarHome != null) {
            toolbarHome.setVisibility(visibility);
        }
    }

    /**
     * 设置页面toolbar后退按钮显示隐藏
     * @param visibility
     */
    public void setToolbarBackVisible(int visibility){
        if(toolbarBack != null){
            toolbarBack.setVisibility(visibility);
        }
    }

    /**
     * Overloads, rather than overrides, Activity.setTitle(CharSequence). A String argument
     * resolves here and changes only the custom title view; null or empty text is skipped and the
     * previous title stays.
     */
    public void setTitle(String title) {
        if (toolbarTitleView != null && !TextUtils.isEmpty(title)) {
            toolbarTitleView.setText(title);
        }
    }
}
