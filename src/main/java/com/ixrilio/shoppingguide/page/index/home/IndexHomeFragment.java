/*
 * Home page fragment that inflates its layout, stores many of its views in static fields, and
 * hands data loading, tab setup, the floating ad and search to a static IndexHomePresenter.
 * initViews needs three things in place before it runs: the static views from inflateView, the
 * @Bind fields bound in onCreateView, and the presenter from initPresenter. The "today pop" grid
 * is opened and closed only through toggleTodayPop, and popState records which one happened last.
 * Picking a grid item, the pick button or showTodayPop moves the ViewPager to a page.
 * onDestroyView and onDestroy null the static references so they stop holding the old layout and
 * page.
 */
package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.data.cache.CurrentCidStore;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.ixrilio.shoppingguide.page.index.aindex.IndexActivity;
import com.ixrilio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.ui.widget.DragFloatView;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.MyGridView;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.DensityUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.page.PageTracker;

import java.util.List;

/**
 * Home screen with a tabbed ViewPager of classify pages and a drop-down grid ("today pop") for
 * jumping to a page. Many views and the presenter are static, so the static entry points and other
 * classes can reach them without an instance. They always refer to the most recently inflated
 * layout, and are cleared when it is destroyed.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Assigned in inflateView and stays null until the first inflation.
     */
    public static HackyViewPager viewPager;
    /**
     * Set true only when showTodayPop finds both the popup layout and a pending request from
     * IndexActivity. Cleared again in onDestroyView().
     */
    public static boolean todayPopShown = false;
    private static LinearLayout linearFloatToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeploy;
    /**
     * toggleTodayPop calls reset on this before reloading it, so it must already be loaded. The
     * deploy button's click loads it before the first toggle.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation popDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 means the grid is closed and 1 means it is open. The deploy button reads it to decide
     * whether a tap opens or closes the grid.
     */
    private static int popState;
    private static LinearLayout linearTitleToday;
    /**
     * Shared by every static method here, replaced each time initPresenter runs and cleared in
     * onDestroy.
     */
    private static IndexHomePresenter presenter;
    private static TextView tvFloatNumCurrent;
    private static TextView tvFloatNumTotal;
    private static LinearLayout linearFloatNum;
    /**
     * Comes from the strip layout that initViews inflates into the tab frame, so it is null until
     * initViews has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    private IndexHomeFragment.VisibilityListener visibilityListener;

    /**
     * Notified when this fragment becomes visible or invisible.
     */
    public static interface VisibilityListener {

        public void onVisibilityChanged(boolean isVisible);
    }

    /**
     * These static getters return the views cached by inflateView. They return null before the
     * first inflation and after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatNum() {
        return linearFloatNum;
    }

    public static TextView getTvFloatNumCurrent() {
        return tvFloatNumCurrent;
    }

    public static TextView getTvFloatNumTotal() {
        return tvFloatNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    /**
     * Dereferences presenter directly, so initPresenter must have run first.
     */
    public static void reloadData() {
        presenter.reload();
    }

    /**
     * Does work only when the layout exists and IndexActivity has a pending request. It closes the
     * grid, picks a page and clears the request, so a second call does nothing until the flag is
     * set again.
     */
    public static void showTodayPop() {
        todayPopShown = layoutTodayPop != null && IndexActivity.todayPopPending;

        if (todayPopShown) {
            toggleTodayPop(false);

            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            // Select the page whose classify id matches the stored cid
            int currentPage = 0;
            // The cid is compared as a string, and the loop never breaks, so the last match wins.
            // For example, cids 3, 7, 7 with a stored "7" give page 2. With no match, or an empty
            // list, page 0 is used.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CurrentCidStore.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if ((todayClassifyList.get(i).getCid() + "").equals(cid)) {
                        currentPage = i;
                    }
                }
            }

            LogUtil.log("push-currentPage-->" + currentPage);

            // The request is cleared before the pager moves, so a repeat call cannot navigate
            // twice.
            IndexActivity.todayPopPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the grid first so the chosen page is not hidden behind the open pop, then scrolls the
     * pager there with animation.
     */
    private void selectPage(int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns true when the event is consumed. Back closes the grid if it is showing. Back with
     * the grid closed returns false, so the caller can carry on with its own back handling. Any
     * other key returns true. layoutTodayPop is dereferenced, so the layout must be inflated.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The presenter fills the grid again on every open, and the item listener is replaced each
     * time.
     */
    private void setupPopGrid() {
        presenter.bindPopGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the pager index, so the grid items must be
                // in the same order as the pages.
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Logs the tap, closes the grid if it is open, then leaves the search itself to the presenter.
     */
    private void openSearch() {
        PageTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.search();
    }

    /**
     * Logs the tap, closes the grid, and starts BrowseGoodsActivity from the host activity.
     */
    private void openFootprint() {
        PageTracker.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Puts pageDesc into the arguments bundle under the key "tag" before returning the new
     * fragment.
     */
    public static IndexHomeFragment newInstance(final String pageDesc) {
        Bundle args = new Bundle();
        args.putString("tag", pageDesc);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves the grid between open and closed with paired animations: the arrow turns 0 to 180
     * degrees on opening and 180 to 360 on closing. The state changes in popState and in the
     * floating button's visibility happen here and not in the callers.
     */
    private static void toggleTodayPop(final boolean visible) {
        // Opening always runs, even if the grid is already open: it shows the layout and label,
        // hides the floating button and sets popState to 1.
        if (visible) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Closing does nothing unless the layout is showing, so search, footprint and page
            // selection can call it whether or not the grid is open.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so the closing
                // grid stays visible while it slides out. The label is hidden as soon as that
                // animation starts.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 at once, while the layout stays visible until the dismiss
                // animation ends.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Replaces the shared presenter with a new one bound to this instance. It must run before
        // initViews, reloadData or setupPopGrid use it.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Starts page tracking under the class's simple name joined with the home label, then notifies
     * the listener if one is set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.onPageStart(getClass().getSimpleName() + "_" + "首页");
        AnalyticsUtil.trackPage(getContext(), "首页");

        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        // onPageEnd is called only when the base class still reports the page as visible to the
        // user, which pairs it with the onPageStart call in onVisible.
        if (isVisibleToUser) {
            PageTracker.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Binding after that lets the generated binder fill the
        // @Bind fields from the finished layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {
        // The tab strip is inflated into the tab frame with attachToRoot false, added by hand, and
        // then found by its id.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout
                                .layout_indicator_custom_tab_new
                        , tab, false));
        tabLayout = (CustomTabLayout) tab
                .findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // A negative offset of 28dp shifts where the strip scrolls to when a tab is selected.
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));

        // The presenter first sets up, then loads the pages, then loads and places the floating
        // ad. Every one of these steps relies on the views set up above being in place.
        presenter.init();

        presenter.reload();

        presenter.loadFloat();
        presenter.setupFloat();

        linearTitleSearchBac.setOnClickListener(this);

        linearTitleFoot.setOnClickListener(this);

        // popState is reset so that the first tap on the deploy button opens the grid.
        popState = 0;

        // Tapping either the close area or the pop background only closes the grid.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rotation is loaded again on every tap, so toggleTodayPop always finds an
                // animation to reset.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // With the grid closed, the tap rebinds the grid and opens it. With it open, the
                // tap closes it and makes the pager unfocusable.
                if (popState == 0) {
                    setupPopGrid();
                    toggleTodayPop(true);
                } else {
                    if (popState == 1) {
                        toggleTodayPop(false);
                        viewPager.setFocusable(false);
                    }
                }
            }
        });
        // setOnPageChangeListener holds a single listener, so any listener set earlier through
        // this method is replaced. Only scroll-state changes are handled.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The pick label uses one colour while the pager is idle and another while it is
                // dragging or settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        // Scrolls the tab strip back to its start and opens page 0, closing the grid on the way.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores rootView and caches the static views. This must run before initViews and before
        // any static method that uses them.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleToday = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }


    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the stored cid to "-1" and clears todayPopShown and the static view fields, so
        // they no longer hold the destroyed layout.
        CurrentCidStore.setCid("-1");
        todayPopShown = false;
        viewPager = null;
        linearFloatToTop = null;
        relativeFloatBtn = null;
        viewCutLine = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        gridTodayDeploy = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        linearTitleToday = null;
        tvFloatNumCurrent = null;
        tvFloatNumTotal = null;
        linearFloatNum = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static presenter no longer holds this page.
        presenter = null;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Views that are not listed here are ignored. Only the search background and the footprint
        // layout are registered with this listener in initViews.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }
    }
}
