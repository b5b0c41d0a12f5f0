/*
 * Reads the first clipboard item through the application context, trimmed, and gives null when
 * there is no text.
 */
package com.ixrilio.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixrilio.shoppingguide.ShoppingGuideApp;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    /**
     * 剪贴板里的文字，没有时为 null
     */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) ShoppingGuideApp.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // getText is null for items that carry only a URI or an intent, so those also count as no
        // text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // After trimming, clipboard text made only of spaces comes back as an empty string, not
        // null.
        return clip.getItemAt(0).getText().toString().trim();
    }
}
