/*
 * Declares what the home page hands to IndexHomePresenter: the host activity and fragment, the
 * ViewPager with its tab strip, the pop-up grid, the search hint text, the floating ad views, the
 * cut-line indicator, and the error-reload and float-close layouts. IndexHomeFragment implements
 * it and passes itself to the presenter's constructor.
 */
package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilio.shoppingguide.ui.widget.DragFloatView;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.MyGridView;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    MyGridView getGridTodayDeploy();

    TextView getSearchDescView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

}
