/*
 * Reads the HTTP proxy host and port of the saved Wi-Fi configuration whose SSID matches the
 * current connection, and returns them in a map under "proxyHost" and "proxyPort". It walks
 * WifiManager's configured networks and, for each match, reads the proxy by reflection. On API 15
 * to 20 it goes through the configuration's linkProperties field, LinkProperties.getHttpProxy()
 * and ProxyProperties' private mHost and mPort fields. Below API 15 a match adds nothing. No state
 * is kept between calls.
 */
package com.solmeren.znlhflutterdata;

import android.content.Context;
import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpUtils {

    /**
     * 代理信息
     */
    public static Map getProxyInfo(Context context) {

        Map proxyInfo = new HashMap();

        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        // A null list skips the loop, so the caller gets an empty map.
        List<WifiConfiguration> configs = manager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration wifiConfiguration : configs) {


                // WifiInfo.getSSID() wraps UTF-8 names in double quotes, while a configuration may
                // store either form, so both are compared.
                if (wifiConfiguration.SSID.equals("\"" + wifiInfo.getSSID() + "\"") || wifiConfiguration.SSID.equals(wifiInfo.getSSID())) {
                    // API 21 and later read the proxy through WifiConfiguration.getHttpProxy() and
                    // ProxyInfo's private fields.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {

                        try {
                            Method getProxyMethod;
                            Field actualhost;
                            Field actualPort;

                            // A missing method throws NoSuchMethodException, which the catch below
                            // logs, rather than returning null.
                            getProxyMethod = WifiConfiguration.class.getDeclaredMethod("getHttpProxy");

                            if (getProxyMethod != null) {
                                // A null proxy object leaves the map without either key for this
                                // configuration.
                                Object state = getProxyMethod.invoke(wifiConfiguration);

                                if (state != null) {
                                    // Host and port are read before either is stored, so the map
                                    // gets both keys or neither.
                                    actualhost = ProxyInfo.class.getDeclaredField("mHost");
                                    // The field is private, so get would throw
                                    // IllegalAccessException without setAccessible(true).
                                    actualhost.setAccessible(true);
                                    Object actualhostStr = actualhost.get(state);

                                    actualPort = ProxyInfo.class.getDeclaredField("mPort");
                                    actualPort.setAccessible(true);
                                    // Field.get boxes a primitive field, so a numeric port is
                                    // stored as a wrapper object such as Integer.
                                    Object actualPortStr = actualPort.get(state);

                                    // If several configurations match, the last one read
                                    // overwrites the earlier values.
                                    proxyInfo.put("proxyHost", actualhostStr);
                                    proxyInfo.put("proxyPort", actualPortStr);
                                }
                            }

                        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                            // A failure is only logged: keys stored from an earlier matching
                            // configuration stay, and the loop moves on to the next one.
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }


                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        try {
                            // The configuration's proxy is held in linkProperties here, which is
                            // read through its private field.
                            Field linkPropertiesField = WifiConfiguration.class.getDeclaredField("linkProperties");
                            linkPropertiesField.setAccessible(true);
                            Object linkProperties = linkPropertiesField.get(wifiConfiguration);
                            // Both classes are loaded by name because the code reaches them only
                            // through reflection. ClassNotFoundException is caught below.
                            Class<?> linkPropertiesClass = Class.forName("android.net.LinkProperties");
                            Method getProxy = linkPropertiesClass.getMethod("getHttpProxy");

                            Object proxyProperties = getProxy.invoke(linkProperties);
                            // As on newer releases, a null proxy leaves the map unchanged for this
                            // configuration.
                            if (proxyProperties != null) {
                                Class<?> proxyinfo = Class.forName("android.net.ProxyProperties");

                                Field actualhost = proxyinfo.getDeclaredField("mHost");
                                actualhost.setAccessible(true);
                                Object actualhostStr = actualhost.get(proxyProperties);

                                Field actualPort = proxyinfo.getDeclaredField("mPort");
                                actualPort.setAccessible(true);
                                Object actualPortStr = actualPort.get(proxyProperties);

                                // A later matching configuration overwrites these values, just as
                                // in the newer branch.
                                proxyInfo.put("proxyHost", actualhostStr);
                                proxyInfo.put("proxyPort", actualPortStr);

                            }
                        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                            // Each reflection failure is printed and skips only this
                            // configuration. The map keeps whatever it already held.
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }


        // Empty when there are no saved networks, no match, no proxy or a reflection failure.
        return proxyInfo;
    }
}
