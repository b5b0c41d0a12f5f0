/*
 * Stores a single string, the most recently recognized clipboard search word, in private shared
 * preferences. Each save overwrites the previous value, and reading before any save returns an
 * empty string.
 */
package com.ixrilio.shoppingguide.cache.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrilio.shoppingguide.ShoppingGuideApp;

/**
 * 最近一次识别过的剪贴板搜索词
 */
public class SearchKeywordCache {
    private static final String PREFS = "search_keyword";
    private static final String KEY_LATEST = "latest_keyword";

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLatestKeyword() {
        return prefs().getString(KEY_LATEST, "");
    }

    public static void saveLatestKeyword(String keyword) {
        prefs().edit().putString(KEY_LATEST, keyword).apply();
    }
}
