/*
 * Resolves a url, together with query and params maps, to a Class.
 */
package com.taobao.hybridstackmanager;

import java.util.HashMap;

public interface XURLRouterHandler {

     Class openUrlWithQueryAndParams(String url,HashMap query,HashMap params);
}
