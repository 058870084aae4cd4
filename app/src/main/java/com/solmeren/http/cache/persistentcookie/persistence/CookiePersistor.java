/*
 * Contract for storing cookies outside memory: load every stored cookie, save or remove a given
 * collection, or clear everything.
 */
package com.solmeren.http.cache.persistentcookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * @Description:
 * cookie的持久化
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();

}
