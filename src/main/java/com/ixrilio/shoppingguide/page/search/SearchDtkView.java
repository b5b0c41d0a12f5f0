/*
 * Defines the views the platform search page hands to SearchDtkPresenterImpl. These are the input
 * and search icon, three tag sections (hot words, categories, history), the clear-history button
 * and the suggestion list under the input.
 */
package com.ixrilio.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilio.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 平台搜索页：热门词、分类、搜索历史和联想词
 */
public interface SearchDtkView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvLayout();

    TextView getSearchKeywordText();

    LinearLayout getRightSearchIcon();

    /**
     * Each of the three sections comes as a container layout, which is shown or hidden as a whole,
     * plus the TagFlowLayout inside it that holds the clickable tags.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * The relative-word layout is the suggestion panel. Its visibility follows the suggestion
     * list's content, while the ListView below holds the words themselves.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();
}
