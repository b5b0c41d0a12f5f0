package com.ixrilio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * View contract for the header: indicator, pager, empty, loading, error and retry views, and the
 * fragment manager.
 */
public interface IndexDdqHeaderView {
    RecyclerIndicatorView getIndicatorView();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    RelativeLayout getEmptyLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getRetryButton();

    FragmentManager getPagerManager();
}
