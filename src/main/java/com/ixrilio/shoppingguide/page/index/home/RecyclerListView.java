/*
 * Declares the views a recycler-based list screen exposes: the host activity, a RecyclerView with
 * its GridLayoutManager and SwipeToLoadLayout, the title, foot and tab layouts, the title and
 * description texts, and a cut-line view. It overlaps GoodsListView but types the list as a plain
 * RecyclerView.
 */
package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerListView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getTitleLayout();

    LinearLayout getFootLayout();

    TextView getTitleText();

    TextView getDescText();

    LinearLayout getTabLayout();

    View getCutLineView();

    GridLayoutManager getGridLayoutManager();
}
