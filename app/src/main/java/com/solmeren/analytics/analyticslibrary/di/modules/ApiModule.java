package com.solmeren.analytics.analyticslibrary.di.modules;

import dagger.Module;

// 类似于Spring里面的配置文件。通过方法的方式new或其它方法实现对象的初始化。
// 该模块可以省略，在Component中直接进行Provides，该类作用是防止Component过于庞大和繁琐
@Module(includes = {NetModule.class}) // 包含子模块
public class ApiModule {

}
