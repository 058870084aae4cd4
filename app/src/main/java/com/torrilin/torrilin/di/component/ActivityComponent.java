/*
 * Dagger component scoped to one activity, combining ActivityModule with AppComponent's exposed
 * bindings and providing the Activity.
 */
package com.torrilin.torrilin.di.component;

import android.app.Activity;

import com.torrilin.torrilin.di.module.ActivityModule;
import com.torrilin.torrilin.di.scope.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

    Activity activity();

}
