package com.ixrilio.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.ixrilio.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏随滚动渐显：滚动 0 时透明，滚过 FADE_DP 后完全显示
 */
public class ScrollTitleUtil {
    static final int FADE_DP = 120;

    public static void changeTitleBar(Context context, int t, int oldt, View titleBar) {
        float alpha = Math.min(1f, Math.max(0f, t / (float) DensityUtil.dp2px(FADE_DP)));
        titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
    }
}
