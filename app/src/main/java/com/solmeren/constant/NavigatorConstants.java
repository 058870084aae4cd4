package com.solmeren.constant;

/**
 * @Description:
 * 所有界面路由
 */

public class NavigatorConstants {

    // 工作台
    public static final String ROUTER_MAIN = "/activity/main";

    //登陆界面
    public static final String ROUTER_LOGIN = "/activity/login";

}
