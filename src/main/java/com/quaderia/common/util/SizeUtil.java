package com.quaderia.common.util;

import android.util.TypedValue;

/**
 * Size conversions with the display metrics of the application context.
 */
public class SizeUtil {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Utils.getContext().getResources().getDisplayMetrics());
    }
}
