package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an analytics service (not rebuilt): it only logs what the app reports.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String name) {
        Log.d(TAG, "page start " + name);
    }

    public static void onPageEnd(Context context, String name) {
        Log.d(TAG, "page end " + name);
    }

    public static void onEvent(Context context, String id, String label) {
        Log.d(TAG, "event " + id + " " + label);
    }
}
