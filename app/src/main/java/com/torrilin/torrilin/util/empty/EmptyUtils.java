/*
 * Checks whether an EditText holds any non-whitespace text.
 */
package com.torrilin.torrilin.util.empty;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * @描述: 判空工具类
 * #################################################
 */
public class EmptyUtils {

    /**
     * 检查EditText是否为空
     */
    public static boolean EditTextNotEmpty(EditText et) {

        // Trimming makes input of only spaces count as empty; et must be non-null.
        return !TextUtils.isEmpty(et.getText().toString().trim());
    }
}
