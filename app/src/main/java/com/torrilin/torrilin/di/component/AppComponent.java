/*
 * Application-wide @Singleton Dagger component built from AppModule, exposing its Navigator to
 * components that depend on it.
 */
package com.torrilin.torrilin.di.component;

import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.di.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Navigator navigator();

}
