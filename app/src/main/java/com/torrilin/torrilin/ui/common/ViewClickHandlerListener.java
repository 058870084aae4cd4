/*
 * Callback contract with a single no-argument handler method, used to react to a view click.
 */
package com.torrilin.torrilin.ui.common;

public interface ViewClickHandlerListener {

    void handler();
}
