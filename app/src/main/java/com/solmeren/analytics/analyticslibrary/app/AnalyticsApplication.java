/*
 * Tracks whether the app is in the foreground and how long each activity stays resumed, through
 * lifecycle callbacks registered in onCreate. A count of started activities marks when the app
 * enters and leaves the foreground, and each entry starts a new ZNAnalytics session. Each pause
 * reports how long the activity was resumed.
 */
package com.solmeren.analytics.analyticslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solmeren.analytics.analyticslibrary.ZNAnalytics;
import com.solmeren.analytics.analyticslibrary.tracker.AnalyticsManager;

import java.util.HashMap;

public class AnalyticsApplication extends Application {
    private Long startTime;
    private Long endTime;
    /**
     * Number of activities started but not yet stopped; it moves from 0 to 1 when the app comes to
     * the foreground.
     */
    private int activityAccount = 0;
    private boolean isForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityAccount == 0) {
                isForeground = true;
                // Needs ZNAnalytics.init to have run earlier, since getInstance returns null
                // before that.
                ZNAnalytics.getInstance().initSessionId();
            }
            activityAccount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            startTime = System.currentTimeMillis();

        }

        @Override
        public void onActivityPaused(Activity activity) {
            endTime = System.currentTimeMillis();
            HashMap<String, String> attrs = new HashMap<String, String>();
            attrs.put("className",activity.getClass().getSimpleName());
            attrs.put("classTitle","");
            attrs.put("eventId","0001");
            // Milliseconds from the last resume to this pause; an activity resumed at 10000 and
            // paused at 13500 gives "3500".
            attrs.put("stayTimer", String.valueOf(endTime - startTime));
            try {
                AnalyticsManager.reporEvent(activity,attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAccount--;
            // Dropping back to zero means no activity is left started, so the app counts as being
            // in the background.
            if (activityAccount == 0) {
                isForeground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public boolean isForeground() {
        return isForeground;
    }
}
