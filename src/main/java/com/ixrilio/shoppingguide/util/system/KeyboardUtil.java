/*
 * Shows or hides the soft keyboard for one view through the InputMethodManager of that view's
 * context.
 */
package com.ixrilio.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

    /**
     * state 为 0 时收起软键盘，否则弹出
     */
    public static void setSoftInputState(View view, int state) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (state == 0) {
            // Hiding goes by the view's window token, so the view must be attached; every nonzero
            // state shows instead.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // showSoftInput only acts on a focused view, so focus is requested first.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
