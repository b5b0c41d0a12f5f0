package com.ixrilio.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.xckj.stat.sdk.page.PageTracker;

/**
 * 统计工具：页面和事件交给统计服务
 */
public class AnalyticsUtil {

    public static void trackPage(Context context, String page) {
        StatService.onPageStart(context, page);
        PageTracker.onPageStart(page);
    }

    public static void onEvent(Context context, String event) {
        StatService.onEvent(context, event, event);
        PageTracker.onEvent(context, event, event);
    }
}
