package com.ixrilio.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp与px换算
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
