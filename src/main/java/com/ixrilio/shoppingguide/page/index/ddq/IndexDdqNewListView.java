package com.ixrilio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * View contract implemented by IndexDdqNewListFragment. It returns its own bound views, and for
 * the float button, coordinator and app bar views it returns those of IndexDdqNewFragment.
 */
public interface IndexDdqNewListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBase();

    RelativeLayout getFloatButton();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
