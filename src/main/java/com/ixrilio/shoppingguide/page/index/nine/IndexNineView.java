/*
 * The views and host objects that NinePresenterImpl drives: it fills the navigation row, tab
 * layout and pager from the loaded categories, switches the loading and error layouts, wires the
 * reload button and ends the swipe refresh.
 */
package com.ixrilio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9页面
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
