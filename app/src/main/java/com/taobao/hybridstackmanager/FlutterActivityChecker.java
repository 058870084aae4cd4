/*
 * Contract that a host screen implements to track Flutter routes and pop itself.
 */
package com.taobao.hybridstackmanager;

public interface FlutterActivityChecker {
    public boolean isActive();
    public void setCurFlutterRouteName(String routeName);
    public void openUrl(String routeName);
    public void popCurActivity();
}
