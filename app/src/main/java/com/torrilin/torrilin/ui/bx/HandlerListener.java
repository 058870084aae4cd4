/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package com.torrilin.torrilin.ui.bx;

public interface HandlerListener {
    void success();
    void failed();
}
