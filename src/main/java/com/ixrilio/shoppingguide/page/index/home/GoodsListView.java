/*
 * Declares the views and values a goods-list screen hands to its controlling code: the host
 * activity, a BetterRecyclerView with its GridLayoutManager and SwipeToLoadLayout wrapper, the
 * search keyword, the title, search, foot, tab and top layouts with their texts, the order-by
 * widget, a reload button and a cut-line view.
 */
package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getKeyword();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getTitleLayout();

    LinearLayout getSearchLayout();

    TextView getTitleText();

    TextView getDescText();

    LinearLayout getFootLayout();

    LinearLayout getTabLayout();

    LinearLayout getTopLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();
}
