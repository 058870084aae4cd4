/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class ExitDetailSubmitEvent {

    public boolean success;

    public ExitDetailSubmitEvent(boolean success) {
        this.success = success;
    }
}
