/*
 * Network settings: connect and read timeouts as plain numbers (30 and 300, in whatever unit the
 * code applying them uses), body-level logging, and release and debug host addresses. The update
 * URL is built once, at class load, from the release host.
 */
package com.solmeren.http.constants;

import com.solmeren.http.interceptor.HttpLoggingInterceptor;

/**
 * @Description:
 * 网络请求参数
 */

public class HttpConstant {

    public static final int    HTTP_CONNECT_TIMEOUT = 30;           //超时时间
    public static final int    HTTP_READ_TIMEOUT = 300;              //超时时间



    public static final HttpLoggingInterceptor.Level LEVEL = HttpLoggingInterceptor.Level.BODY;//Log显示级别

    /**
     * 更新地址
     */
    public static final String APP_UPDATE_URL = new StringBuilder()
            .append(HostUrl.RELEASE_HTTP_URL).append("/api-sso/api/v1/version/get?type=1").toString();

    public static class HostUrl{
        final static String HOST_URL = "";
        public  final static String RELEASE_HTTP_URL = "http://api.zuul.company.example";//正式环境
        public  static String DEBUG_HTTP_URL = "http://api.zuul.dev.company.example";//测试环境
    }

    /**
     * ROOT_URL is not final, so unlike RELEASE_HTTP_URL it can be reassigned at run time.
     */
    public static class Host{
        public static String ROOT_URL = "http://api.zuul.company.example";//正式环境
    }
}
