/*
 * Shared constants: two upload-policy codes, string key names for policy, app, user, session and
 * location values, and the base URL that NetModule gives to Retrofit.
 */
package com.solmeren.analytics.analyticslibrary.constants;

public class Constatns {
    /**
     * 上传策略
     **/
    public static final class POLICY {
        // 1 表示应用启动时上传
        public static final int POLICY_APP_LAUNCHER = 1;

        //立即上传
        public static final int POLICY_IMMEDIATELY = 2;
    }

    public static String POLICYTYPE = "POLICYTYPE";

    public static String APPID = "APPID";

    public static String USER_ID = "USER_ID";

    public static String SESSION_ID = "SESSION_ID";

    public static String ALTITUDE = "ALTITUDE";

    public static String LATITUDE = "LATITUDE";

    public static String LONGITUDE = "LONGITUDE";

    /**
     * 接口地址
     **/
    public static final class URL {
        /**
         * This must keep its trailing slash, since Retrofit rejects a base URL that does not end
         * in one.
         */
        public static final String base_url = "http://203.0.113.10:8010/msc/";
    }
}
