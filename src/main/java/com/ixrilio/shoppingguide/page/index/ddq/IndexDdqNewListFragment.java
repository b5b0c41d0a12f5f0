/*
 * Shows the goods list for one rush-buy round passed in through newInstance, and hands all loading
 * to an IndexDdqNewListPresenterImpl that reads its views back through the IndexDdqNewListView
 * getters. The round arrives as a serializable argument, is read back in inflateView, and decides
 * page tracking in onVisible. Goods load once, the first time the fragment is both visible to the
 * user and has its views ready; later visits only report the first visible position. A touch
 * listener on the swipe layout works with IndexDdqNewFragment's static app bar and offset,
 * expanding the bar on a downward drag before pull-to-refresh is allowed.
 */
package com.ixrilio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.ixrilio.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Acts as the refresh listener of its own swipe layout and as the view the presenter is built with
 * in initPresenter.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    /**
     * IndexDdqNewListFragment$$ViewBinder writes these fields directly, so they must stay
     * non-private, and they hold views only between onCreateView and onDestroyView. The list
     * carries the id swipe_target, which SwipeToLoadLayout looks up as its content view.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Created in initPresenter. onRefresh and lazyLoad dereference it without a null check, so it
     * must be set before either of them can run.
     */
    private IndexDdqNewListPresenter presenter;
    /**
     * Static, so it is shared by every instance: set to 1 in onPause() and 0 in onResume(), and it holds
     * whichever call ran last.
     */
    public static int visibleState = 0;


    /**
     * Starts as an empty bean so it is non-null before inflateView replaces it with the bean
     * stored under "rushBuyRound".
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * Created in initViews. lazyLoad asks it for the first visible row once the list already has
     * an adapter.
     */
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;
    /**
     * Raw screen coordinates from the previous ACTION_MOVE of the same gesture (told apart by its
     * down time), used to get the per-move vertical delta.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    long lastDownTime = 0;

    /**
     * The key must match the one read back in inflateView.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001; the first load in lazyLoad passes 70004.
        presenter.loadGoods(ListLoader.CODE_REFRESH);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void checkRoundShow() {
        super.checkRoundShow();
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both flags are set. initViews sets isPrepared and calls this, so whichever
        // comes last, visibility or view creation, triggers the load.
        if (isVisibleToUser && isPrepared) {
            // The position defaults to 1 and is overwritten below only when the list was already
            // set up. For instance, returning to a list scrolled so that row 12 is first on screen
            // reports 12, while a first visit reports 1.
            presenter.setCurrentPosition(1);
            // A null adapter means the list has never been initialised, so initList runs before
            // the first load. With no activity attached nothing loads on this call, and the
            // adapter stays null, so a later lazyLoad takes this branch again.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadGoods(ListLoader.CODE_FIRST_LOAD);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The list runs vertically and is not reversed, and getLayoutManager hands this same
        // manager to the presenter.
        layoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Must be set before lazyLoad, or that call returns without loading.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // When pulling down while the app bar is collapsed, expand it and suppress the refresh
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates keep the deltas independent of the swipe layout's own
                // position, which can move on screen while the gesture runs.
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // The first move of a new gesture has no earlier point of its own, so it
                        // starts from itself.
                        if (event.getDownTime() != lastDownTime) {
                            lastDownTime = event.getDownTime();
                            lastTouchX = currentX;
                            lastTouchY = currentY;
                        }
                        //在运动过程记录触摸点，进行赋值
                        int offsetX = currentX - lastTouchX;
                        // A positive offsetY means the finger moved down since the last move
                        // event. For example, a previous Y of 500 and a current Y of 512 give 12.
                        // The first move of a gesture always gives 0, because the stored point was
                        // just reset to itself.
                        int offsetY = currentY - lastTouchY;
                        lastTouchX = currentX;
                        lastTouchY = currentY;

                        if (offsetY > 0) {
                            // While IndexDdqNewFragment.verticalOffset is negative, the drag
                            // expands the app bar with animation and turns refresh off, so that
                            // pull only opens the bar. The next downward move that finds the
                            // offset at 0 or above turns refresh back on, and upward moves leave
                            // the setting as it is.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the drag itself, using whatever refresh setting was just applied.
                return false;
            }
        });

    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view and reads every widget through the
        // getters below.
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButton() {
        // The float button, coordinator and app bar views come from IndexDdqNewFragment's static
        // accessors, so every round's list shares them.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, after its onCreateView has
        // finished.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracks the page under a fixed name, but only while the fragment is visible and only for
        // a round whose round_show is set.
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
            AnalyticsUtil.trackPage(getContext(), "咚咚抢");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the empty default with the bean read from the arguments written by newInstance;
        // from here on getRushBuyRound gives the presenter that bean.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls all eight bound fields, after super.onDestroyView
        // returns.
        ButterKnife.unbind(this);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
