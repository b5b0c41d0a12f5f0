package com.xckj.stat.sdk.page;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a page-statistics service (not rebuilt): it only logs the pages the app reports.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";
    private static String currentPage;

    public static void onPageStart(String name) {
        currentPage = name;
        Log.d(TAG, "page start " + name);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end " + currentPage);
        currentPage = null;
    }

    public static void onEvent(Context context, String id, String label) {
        Log.d(TAG, "event " + id + " " + label);
    }
}
