/*
 * Every lifecycle callback publishes its FragmentEvent to one subject, and RxLifecycle streams use
 * it to end themselves. On the way up the event is sent after super; on the way down (PAUSE
 * through DETACH) it is sent before super. onCreate sends CREATE, fetches navigator from the app
 * component, then calls initInjector. The view is inflated from getLayoutResId and bound with
 * ButterKnife, and only then do initView and initData run, in that order. The binding is undone in
 * onDestroyView.
 */
package com.torrilin.torrilin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.torrilin.torrilin.ZnlApplicationLike;
import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.di.component.ApiComponent;
import com.torrilin.torrilin.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base fragment: inflates getLayoutResId, binds ButterKnife, publishes each lifecycle step for
 * RxLifecycle, injects in onCreate (initInjector) and runs initView and initData once the view
 * exists.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle knows
     * the current stage even when subscribing late.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected Context mContext;

    protected Unbinder mUnBinder;

    public Navigator navigator;

    protected abstract int getLayoutResId();

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // navigator is set before initInjector, so subclass injection code can already use it. The
        // application's component must be built before any fragment is created.
        navigator = getAppComponent().navigator();
        initInjector();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The binding is kept so onDestroyView can release the views.
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Both hooks run after binding, so the bound views already exist; initView always runs
        // before initData.
        initView();
        initData();
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        // Sending PAUSE before super ends the streams bound to it before the fragment's own pause
        // work runs.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // The field is nulled after unbinding, because a second unbind on the same binding would
        // throw.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    protected void initInjector() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected AppComponent getAppComponent() {
        // This relies on the application singleton having been initialised.
        return ZnlApplicationLike.getInstanceLike().getAppComponent();
    }

    protected ApiComponent getApiComponent() {
        return ZnlApplicationLike.getInstanceLike().getApiComponent();
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() stops callers from casting back to the subject and sending events.
        return lifecycleSubject.hide();
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream completes when the given event is next published.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event is paired with the current one: subscribing after RESUME ends at PAUSE,
        // and subscribing after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
