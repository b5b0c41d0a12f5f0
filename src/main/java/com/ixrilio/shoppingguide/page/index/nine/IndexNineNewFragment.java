/*
 * Shows a page with a top navigation list, a tab strip, a view pager, a loading view and
 * error-reload views, and hands the data work to a NinePresenter. inflateView builds the root
 * layout and takes the swipe, coordinator and app-bar views, the bound fields are then filled from
 * that layout, and initViews adds the tab strip, wires refresh and the float buttons, then marks
 * the fragment prepared and tries the first load. lazyLoad asks the presenter for data only while
 * the page is visible and prepared and the pager has no adapter, and onRefresh asks for a refresh.
 * The getters expose the views to whatever holds this fragment as an IndexNineView, such as the
 * presenter built in initPresenter.
 */
package com.ixrilio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.nine.presenter.NinePresenter;
import com.ixrilio.shoppingguide.page.index.nine.presenter.NinePresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.xckj.stat.sdk.page.PageTracker;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Not bound by ButterKnife: initViews finds it inside the inflated indicator layout, so
     * getTabLayout returns null before that.
     */
    private CustomTabLayout tabLayout;

    /**
     * Set by initPresenter; lazyLoad and onRefresh both dereference it, so it must be set before
     * either of them runs.
     */
    NinePresenter presenter;
    /**
     * The float-button fields are static, so every instance shares them, and the last call to
     * initViews decides which views they hold; onDestroyView() clears them. The swipe,
     * coordinator and app-bar fields are this instance's own.
     */
    public SwipeToLoadLayout swipeLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * Static and written by the app-bar offset listener, so when two instances exist it holds
     * whichever reported last; 0 means the bar is fully expanded and negative values mean it has
     * scrolled up.
     */
    public static int verticalOffset = 0;


    /**
     * These static getters return null before any initViews has run and again after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Ignores event and checks only the key code: KEYCODE_BACK gives false, and any other code
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the key "tag" in the bundle passed to setArguments.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new NinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // isVisibleToUser and isPrepared are base-class flags; while either one is false this
        // returns without loading anything.
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager that already has an adapter is left alone, so showing the page again
                // does not load it a second time.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // page statistics
        PageTracker.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        AnalyticsUtil.trackPage(getContext(), "9块9");
    }

    /**
     * PageTracker.onPageEnd() is called only when isPageStarted is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            PageTracker.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * This needs inflateView to have run first, because it reads rootView, swipeLayout and
     * appBarLayout. Refresh stays off until the listener reports an expanded bar.
     */
    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and then added explicitly, so it gets layout params
        // from indicatorBase and becomes its child exactly once.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // Refresh starts disabled; the offset listener below turns it on only at an offset of 0 or
        // above.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);

        // Unlike the binder's required lookups, findViewById returns null for an id missing from
        // this layout, so these static fields can end up null with no error raised here.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Example: an offset of 0 (fully expanded) enables refresh, and an offset of -40
                // after scrolling up disables it until the bar returns to 0.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });
        // This must be set before lazyLoad, which checks it. A fragment that became visible
        // before its views were ready gets its first load here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Assigns this instance's swipe, coordinator and app-bar fields.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container supplies only layout params and the new view is not
        // added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments managed through it are nested in this fragment.
        return getChildFragmentManager();
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This reaches the binder's unbind, which sets the eight bound fields to null, so their
        // getters return null afterwards.
        ButterKnife.unbind(this);
        // The static views no longer hold the destroyed layout
        relativeFloatBtn = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
    }

    // swipe-to-refresh callback
    @Override
    public void onRefresh() {
        // A pull can start only while the offset listener has refresh enabled, which happens while
        // the app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }


    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
