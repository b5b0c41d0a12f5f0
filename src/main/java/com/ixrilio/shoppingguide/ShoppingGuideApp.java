/*
 * Keeps the running Application in a static field so code without a Context, such as the
 * preference stores and the network client, can still reach one; getContext returns null until
 * onCreate has run.
 */
package com.ixrilio.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * 应用：保存应用上下文，供网络客户端读取设置
 */
public class ShoppingGuideApp extends Application {
    private static ShoppingGuideApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
