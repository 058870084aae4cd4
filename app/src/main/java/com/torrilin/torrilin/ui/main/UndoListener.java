/*
 * Callbacks reporting whether an undo attempt succeeded or failed.
 */
package com.torrilin.torrilin.ui.main;

public interface UndoListener {
    void undoSuccess();
    void undoFailed();
}
