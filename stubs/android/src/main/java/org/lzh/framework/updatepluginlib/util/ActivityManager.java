// Replacement for UpdatePlugin's ActivityManager: knows the application and the activity in front
// (the last resumed one still alive), for the update dialogs. It finds the Application itself
// (ActivityThread.currentApplication) the first time it is asked and follows the activities from
// then on.
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private Application application;
    private final LinkedList<WeakReference<Activity>> resumed = new LinkedList<>();

    private ActivityManager() {
    }

    public static ActivityManager get() {
        INSTANCE.registerSelf(null);
        return INSTANCE;
    }

    /** Starts following the activities of the application of this context (or the current one). */
    public synchronized void registerSelf(Context context) {
        if (application != null) {
            return;
        }
        Application app = null;
        if (context != null) {
            app = (Application) context.getApplicationContext();
        } else {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // no application yet
            }
        }
        if (app != null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Context getApplicationContext() {
        return application;
    }

    /** The activity in front, or null. */
    public synchronized Activity topActivity() {
        Iterator<WeakReference<Activity>> it = resumed.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = resumed.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        remove(activity);
        resumed.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
