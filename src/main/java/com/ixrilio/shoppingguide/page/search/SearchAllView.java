/*
 * Defines what the whole-network search page gives its presenter: the host activity, the input box
 * with its clear button, the keyword display and the right-side search icon that
 * SearchAllPresenterImpl binds.
 */
package com.ixrilio.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilio.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页
 */
public interface SearchAllView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvLayout();

    TextView getSearchKeywordText();

    LinearLayout getRightSearchIcon();
}
