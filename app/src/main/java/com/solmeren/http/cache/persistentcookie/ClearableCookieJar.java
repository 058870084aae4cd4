package com.solmeren.http.cache.persistentcookie;

import okhttp3.CookieJar;

/**
 * @Description:
 * Can be implemented so that cookies can be removed
 * 清除cookie,cookie的落地数据
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the cookies from the jar
     */
    void clear();

    /**
     * Clear all the session cookies from the jar
     */
    void clearSession();

}
