/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class OrderRefreshEvent {

    public boolean success;

    public OrderRefreshEvent(boolean success) {
        this.success = success;
    }
}
