// Stand-in for Flutter's FlutterPluginRegistry (v1 embedding): the registry of one Flutter view.
// It hands out one Registrar per plugin key and keeps the listeners plugins add, so the host
// activity can pass its activity results and the view's destruction on to them.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike Flutter's FlutterPluginRegistry, which also passes on permission results, new intents and
 * user-leave hints and lets plugins publish values, this stub keeps only activity-result and
 * view-destroy listeners.
 */
public class FlutterPluginRegistry implements PluginRegistry, PluginRegistry.ActivityResultListener,
        PluginRegistry.ViewDestroyListener {

    private final Activity mActivity;
    private final Context mAppContext;
    private final FlutterView mView;
    private final Set<String> mPluginKeys = new HashSet<>();
    private final List<ActivityResultListener> mActivityResultListeners = new ArrayList<>();
    private final List<ViewDestroyListener> mViewDestroyListeners = new ArrayList<>();

    /**
     * Flutter's own registry takes the native view and a context and gets its activity and view
     * later through attach; this stub takes the view here and finds the activity at once by
     * unwrapping the context.
     */
    public FlutterPluginRegistry(Context context, FlutterView view) {
        mActivity = findActivity(context);
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mView = view;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (!mPluginKeys.add(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        return new RegistrarImpl();
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return mPluginKeys.contains(pluginKey);
    }

    /** Passes an activity result to the plugins' listeners until one of them handles it. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : new ArrayList<>(mActivityResultListeners)) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /** Tells every view-destroy listener; true when one of them keeps the native view. */
    @Override
    public boolean onViewDestroy(FlutterNativeView view) {
        boolean handled = false;
        for (ViewDestroyListener listener : new ArrayList<>(mViewDestroyListeners)) {
            if (listener.onViewDestroy(view)) {
                handled = true;
            }
        }
        return handled;
    }

    private class RegistrarImpl implements Registrar {
        @Override
        public Activity activity() {
            return mActivity;
        }

        @Override
        public Context context() {
            return mAppContext;
        }

        @Override
        public Context activeContext() {
            return mActivity != null ? mActivity : mAppContext;
        }

        @Override
        public BinaryMessenger messenger() {
            return mView;
        }

        @Override
        public FlutterView view() {
            return mView;
        }

        @Override
        public Registrar addActivityResultListener(ActivityResultListener listener) {
            mActivityResultListeners.add(listener);
            return this;
        }

        @Override
        public Registrar addViewDestroyListener(ViewDestroyListener listener) {
            mViewDestroyListeners.add(listener);
            return this;
        }
    }
}
