/*
 * Supplies the Activity given to the constructor to that activity's graph, as one scoped instance.
 */
package com.torrilin.torrilin.di.module;

import android.app.Activity;

import com.torrilin.torrilin.di.scope.PerActivity;

import dagger.Provides;

/**
 * Provides the activity an ActivityComponent is built for.
 */
@dagger.Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    Activity activity() {
        return this.activity;
    }
}
