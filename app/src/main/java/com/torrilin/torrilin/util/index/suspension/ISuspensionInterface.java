/*
 * Implemented by items to report whether a suspension header shows, and its tag.
 */
package com.torrilin.torrilin.util.index.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();
    String getSuspensionTag();
}
