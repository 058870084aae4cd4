/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.torrilin.torrilin;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.torrilin.torrilin.permission.JPUSH_MESSAGE";
  }
}
