/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class EnterDetailSubmitEvent {

    public boolean success;

    public EnterDetailSubmitEvent(boolean success) {
        this.success = success;
    }
}
