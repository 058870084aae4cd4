/*
 * Carries one success flag, set at construction and publicly mutable.
 */
package com.torrilin.torrilin.common.event;

public class ProjectRefreshEvent {

    public boolean success;

    public ProjectRefreshEvent(boolean success) {
        this.success = success;
    }
}
