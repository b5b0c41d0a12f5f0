/*
 * Declares the views and host activity that the editor-say fragment exposes.
 * IndexEditorSayFragment implements it and hands itself to the presenter, which reaches the UI
 * only through these getters.
 */
package com.ixrilio.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorSayView {
    LinearLayout getErrorLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * In the implementing fragment this returns a static field, so it is null before the layout is
     * inflated and after onDestroy.
     */
    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getReloadButton();
}
