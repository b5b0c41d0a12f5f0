package com.ixrilio.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：服务端登录给的 token 存在本地
 */
public class LoginUtil {
    private static final String PREFS = "login";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    public static void saveLogin(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().clear().apply();
    }
}
