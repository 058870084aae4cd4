/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class CustUpdateRefreshEvent {

    public boolean success;

    public CustUpdateRefreshEvent(boolean success) {
        this.success = success;
    }
}
