package com.solmeren.analytics.analyticslibrary.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope对生成的类进行了一次回收利用，可以单例类。
 */
@Scope
@Retention(RetentionPolicy.CLASS)
public @interface ActivityScope {
}
