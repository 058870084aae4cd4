/*
 * Gives an EditText focus and asks the input method to show the soft keyboard for it.
 */
package com.torrilin.torrilin.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtil {

    /**
     * Focuses the field and shows the soft keyboard for it.
     */
    public static void openKeyboard(EditText editText, Context context) {
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
