/*
 * Hosts a paged screen: the view pager, its indicator, a back control and the loading and error
 * layouts are bound by ButterKnife and handed to a DdqPresenter through the IndexDdqHeaderView
 * getters. initPresenter creates the presenter, and initView then looks up the floating-button and
 * app-bar views into static fields, starts tracking the app bar offset and calls
 * presenter.loadData. Because initView uses presenter, initPresenter must run before it. onDestroy
 * clears the static views, and each resume reports the page to analytics.
 */
package com.ixrilio.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.ddq.presenter.DdqPresenter;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqHeaderView;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;

/**
 * Some views are kept in static fields so that DdqListFragment can reach them through the static
 * getters below. They are only filled once initView has run, and cleared in onDestroy.
 */
public class DdqActivity extends BaseActivity implements IndexDdqHeaderView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These are assigned in initView and are null before it runs and after onDestroy. Each new
     * DdqActivity overwrites them.
     */
    private static RelativeLayout floatButton;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest app bar verticalOffset: 0 when fully expanded and negative as it collapses, e.g. -120
     * after 120 pixels of collapse. It keeps its value across activities, since onDestroy leaves
     * it alone.
     */
    public static int scrollOffset = 0;
    private String title = "Title";
    private IndexDdqPresenter presenter;

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * These getters give the presenter built in initPresenter, which holds this activity as its
     * view, access to the bound layouts.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Looked up by hand rather than bound, since they go into the static fields; a missing id
        // yields null, and a null appBarLayout makes the listener call below throw.
        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        // Keep the app bar's latest offset in a static field for the list pages
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Clicks on the back layout arrive in onClick below.
        linear_left_back.setOnClickListener(this);
        // Needs the presenter created in initPresenter; if initView ran first this would throw
        // NullPointerException.
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views no longer hold the destroyed activity's layout
        floatButton = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        currentNumText = null;
        totalNumText = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the same page label as DdqListFragment.onVisible, so each return to this screen is
        // counted again.
        AnalyticsUtil.trackPage(getApplicationContext(), "\u549a\u549a\u62a2");
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound above and every id looked up in initView.
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenter(this);
    }

    /**
     * Used by the back click; finishing leads to onDestroy, which clears the static views.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeTabBac;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getPagerManager() {
        // Pages are managed by this activity's support fragment manager, so their lifecycle
        // follows the activity's.
        return getSupportFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

}
