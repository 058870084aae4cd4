package com.solmeren.http.cache.persistentcookie.cookie;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * @Description:
 * Stores new cookies in memory
 * 内存存储cookie
 */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();

}
