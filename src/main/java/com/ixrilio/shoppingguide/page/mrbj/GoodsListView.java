/*
 * Contract that a goods-list page implements so its presenter can reach the page's host activity,
 * the round it shows, its list widgets, and its loading, error, empty and floating-button views.
 * HalfFareNewGoodsListFragment implements it with its own bound views, and forwards the
 * floating-button getters to HalfFareNewActivity's static fields.
 */
package com.ixrilio.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {

    Activity getHostActivity();

    RushBuyRoundBean getRushRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    BetterRecyclerView getRecyclerView();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
