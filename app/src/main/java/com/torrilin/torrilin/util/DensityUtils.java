/*
 * Converts dp to whole pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to
 * 28.
 */
package com.torrilin.torrilin.util;

import android.content.Context;

/**
 * dp / px 换算
 */
public class DensityUtils {

    public static int dpToPixel(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
