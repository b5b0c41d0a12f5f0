/*
 * Shows one list page for the RushBuyRoundBean passed to newInstance, with loading driven by an
 * IndexDdqNewListPresenterImpl. The view is inflated in inflateView, bound by ButterKnife in
 * onCreateView and set up in initViews, which marks the fragment prepared and tries lazyLoad; the
 * first load starts only once the page is both prepared and visible and has no adapter yet. A
 * swipe calls onRefresh for a refresh load. The IndexDdqNewListView getters give the presenter
 * this fragment's views plus the floating-button, coordinator and app bar views held statically by
 * DdqActivity.
 */
package com.ixrilio.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.recycler.SpaceItemDecoration;

public class DdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {
    /**
     * Shared by all instances. It is set to 0 in onResume and to 1 in onPause, so it reflects whichever
     * instance ran last.
     */
    public static int visibleState = 0;
    /**
     * Created in initPresenter; lazyLoad and onRefresh use it, so it must exist before either
     * runs.
     */
    private IndexDdqNewListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Created in initViews just before isPrepared is set there, so the scroll-position branch of
     * lazyLoad has it once the page is prepared.
     */
    private LinearLayoutManager layoutManager;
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
     * This default is replaced in inflateView by the object newInstance stored under
     * "rushBuyRound".
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;

    int pendingLoadCount = 0;
    int retryCount = 0;

    /**
     * The "rushBuyRound" key must match the lookup in inflateView.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        // Serialized into the arguments, which the framework keeps when it recreates the fragment,
        // so the round is still there in inflateView.
        args.putSerializable("rushBuyRound", rushBuyRound);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void checkRoundShow() {
        super.checkRoundShow();
        if (isVisibleToUser) {
            if (rushBuyRound.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            if (rushBuyRound.getRound_show() != null) {
                // Counted only while the page is visible and its round has a round_show value; the
                // label is the same one DdqActivity.onResume sends.
                AnalyticsUtil.trackPage(getContext(), "\u549a\u549a\u62a2");
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both flags are true. initViews sets isPrepared and then calls this, so
        // the first visible load is not lost.
        if (isVisibleToUser && isPrepared) {
            // Position defaults to 1. On a first load there is no adapter, so it stays 1 and the
            // list is built and fetched; on a later visit it becomes the first visible row
            // instead, e.g. 7 when row 7 is at the top, or -1 when no row is laid out.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity nothing is fetched and no retry is scheduled here; a later
                // lazyLoad with an activity starts over, since the adapter is still null.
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
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // getArguments is null unless the fragment came from newInstance, in which case this
        // throws; the argument must be the serialized RushBuyRoundBean.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields annotated with @Bind stay null until this bind returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));

        // Must be set before lazyLoad, which returns early without it.
        isPrepared = true;
        lazyLoad();
        // Swipe refreshes arrive in onRefresh, which asks for a refresh load instead of the
        // first-load code.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone, so the view getters below return null
        // until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(ListLoader.CODE_REFRESH);
    }

    @Override
    public void initPresenter() {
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

    /**
     * These return views from DdqActivity's static fields. They are null until that activity's
     * initView runs.
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Null, like the getters above, while no DdqActivity has run initView or after the last one
     * was destroyed.
     */
    @Override
    public RelativeLayout getFloatButton() {
        return DdqActivity.getFloatButton();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return DdqActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return DdqActivity.getFloatBtnToTopLayout();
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
        visibleState = 1;
    }
}
