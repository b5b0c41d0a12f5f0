/*
 * Persists one category ID as a string in private shared preferences. IndexActivity writes it when
 * it is opened with a cid extra, and "-1" comes back when nothing has been saved yet.
 */
package com.ixrilio.shoppingguide.data.cache;

import android.content.Context;

import com.ixrilio.shoppingguide.ShoppingGuideApp;

/**
 * 首页要显示的分类ID（推送或外部打开时带来），没有时为 "-1"
 */
public class CurrentCidStore {
    private static final String PREFS = "current_cid";
    private static final String KEY_CID = "cid";

    public static String getCid() {
        return ShoppingGuideApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setCid(String cid) {
        ShoppingGuideApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CID, cid).apply();
    }
}
