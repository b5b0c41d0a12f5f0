/*
 * Shows one round's half-price goods as a vertical pull-to-refresh list, and borrows
 * HalfFareNewActivity's floating-button views through that activity's static getters. newInstance
 * puts the round into the arguments, inflateView reads it back while inflating the layout,
 * onCreateView binds the views, and initViews sets up the list and marks the fragment prepared.
 * Loading waits until lazyLoad finds the page visible, prepared and still bound. It then has the
 * presenter init and load for the first time, or, when data is already present, only update the
 * floating button. The presenter reaches views only through the GoodsListView getters.
 */
package com.ixrilio.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.ixrilio.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.ixrilio.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.page.PageTracker;

public class HalfFareNewGoodsListFragment extends BaseFragment implements GoodsListView, OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener {

    private HalfFareListPresenter presenter;


    /**
     * lazyLoad treats a null adapter on this list as meaning nothing has been loaded yet.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created in initViews; null before then.
     */
    private LinearLayoutManager layoutManager;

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
     * Starts as an empty bean so getRushRound is non-null before inflateView replaces it with the
     * argument value.
     */
    private RushBuyRoundBean rushRound = new RushBuyRoundBean();
    private int pageIndex = 0;

    /**
     * Static, so all instances share it: 0 after onResume(), 1 after onPause(), whichever instance called
     * last.
     */
    public static int visibleState = 0;

    /**
     * The way the fragment is meant to be created: inflateView reads the round back from these
     * arguments and throws if there are none.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushRound) {
        Bundle args = new Bundle();
        // The key must match the one read back in inflateView.
        args.putSerializable("rushRound", rushRound);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // PageTracker.onPageEnd() is only called once the page has been started.
        if (isPageStarted) {
            PageTracker.onPageEnd();
        }
    }

    /**
     * Always resets the floating button with position 1 first. If the list has no adapter yet it
     * starts a first load; otherwise it updates the button from the top row. For example, when row
     * 12 is the first visible row it calls updateFloatBtn(12), and on an empty list
     * findFirstVisibleItemPosition gives -1.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // All three gates are needed: not visible yet, views not prepared, or views unbound after
        // onDestroyView() skip loading.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            presenter.updateFloatBtn(1);

            if (recyclerGoodsList.getAdapter() == null) {
                // A first load needs a host activity; without one nothing loads, the adapter stays
                // null, and the next lazyLoad tries again.
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(ListLoader.CODE_FIRST_LOAD);
                }
            } else {
                presenter.updateFloatBtn(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));

        // isPrepared is set before lazyLoad so that a page that is already visible when its views
        // become ready loads now, without waiting for another visibility change.
        isPrepared = true;
        lazyLoad();

        // The refresh listener is attached after the first load request. Pull-to-refresh then
        // calls loadData with CODE_REFRESH.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(ListLoader.CODE_REFRESH);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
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
    public RushBuyRoundBean getRushRound() {
        return rushRound;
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The floating-button getters forward to HalfFareNewActivity's statics. They return null
     * before that activity's initView has run and after its onDestroy.
     */
    @Override
    public RelativeLayout getFloatBtn() {
        return HalfFareNewActivity.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return HalfFareNewActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return HalfFareNewActivity.getCurrentNumText();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public TextView getTotalNumText() {
        return HalfFareNewActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields against the root returned by super, which is the rootView set in
        // inflateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);

        // Replaces the empty default bean. getArguments() is non-null only when the fragment was
        // built through newInstance, and the result is null if the key is missing.
        rushRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class simple name and the round; a round of 3, for example,
        // gives "HalfFareNewGoodsListFragment_3". onInvisible ends the page only when the base
        // class has marked it started.
        PageTracker.onPageStart(getClass().getSimpleName() + "_" + rushRound.getRound());
        // Logs the same event name that HalfFareNewActivity.onResume logs.
        AnalyticsUtil.onEvent(getContext(), "\u6bcf\u65e5\u534a\u4ef7");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so lazyLoad's recyclerGoodsList check skips any load
        // once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        visibleState = 1;
    }
}
