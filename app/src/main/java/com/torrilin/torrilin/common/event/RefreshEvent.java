/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class RefreshEvent {

    public boolean success;

    public RefreshEvent(boolean success) {
        this.success = success;
    }
}
