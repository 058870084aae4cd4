/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class ContactEditRefreshEvent {

    public boolean success;

    public ContactEditRefreshEvent(boolean success) {
        this.success = success;
    }
}
