/*
 * One page of goods in the home pager or the 9.9 pager. newInstance stores the category id and the
 * price cap in the arguments. initPresenter reads them back and marks the page as 9.9 when its
 * parent fragment is an IndexNineNewFragment. Loading waits until the page is both visible and has
 * its views. The first time, it initialises the presenter and loads; later visits only update the
 * float button position. The getters look up views in rootView for the presenter.
 */
package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.home.presenter.IndexHomeGoodsPresenter;
import com.ixrilio.shoppingguide.page.index.home.presenter.IndexHomeGoodsPresenterImpl;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.ListLoader;

/**
 * 首页和9块9的一页商品：一个分类（0 为全部）的商品，maxPrice 大于 0 时只要不高于它的；下拉刷新，
 * 滑到底部加载更多。首页精选页（cid 0、不限价）在商品上方显示首页模块。
 */
public class IndexHomeGoodsFragment extends BaseFragment implements RecyclerListView, OnRefreshListener {
    /**
     * The presenter uses this to position the float button.
     */
    private GridLayoutManager layoutManager;
    private IndexHomeGoodsPresenter presenter;
    /**
     * Set after the first load, so later visits and outside refresh requests know that init has
     * run.
     */
    private boolean loaded;

    public static IndexHomeGoodsFragment newInstance(int cid, double maxPrice) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putDouble("max_price", maxPrice);
        IndexHomeGoodsFragment fragment = new IndexHomeGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomeGoodsPresenterImpl(this, getArguments().getInt("cid"),
                getArguments().getDouble("max_price"), getParentFragment() instanceof IndexNineNewFragment);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_goods, container, false);
    }

    @Override
    protected void initViews() {
        // One column, so the grid lays rows out like a plain list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        getRecyclerView().setLayoutManager(layoutManager);
        getSwipeLayout().setOnRefreshListener(this);
        // Marked ready before lazyLoad, so a page that is already visible loads at once; otherwise
        // lazyLoad returns and waits for a visibility change.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        if (!loaded) {
            // init must come before loadData, because the loader that does the loading is created
            // in init.
            presenter.init();
            presenter.loadData(ListLoader.CODE_FIRST_LOAD);
            loaded = true;
        } else {
            // Adds 1 to turn the last visible index into a count; index 9 shows position 10.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }

    /**
     * Called by the swipe layout on pull-down; it reloads the first page.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(ListLoader.CODE_REFRESH);
    }

    @Override
    public void onRefreshData() {
        // A refresh asked for from outside is ignored until the first load, so a page that has not
        // been seen is not loaded early.
        if (loaded) {
            presenter.loadData(ListLoader.CODE_REFRESH);
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looked up on each call rather than cached, so it works only after inflateView has set
        // rootView.
        return (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public RelativeLayout getTitleLayout() {
        return (RelativeLayout) rootView.findViewById(R.id.relative_home_modules);
    }

    @Override
    public LinearLayout getFootLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_home_goods_foot);
    }

    @Override
    public TextView getTitleText() {
        return (TextView) rootView.findViewById(R.id.tv_home_modules_title);
    }

    @Override
    public TextView getDescText() {
        return (TextView) rootView.findViewById(R.id.tv_home_goods_total);
    }

    /**
     * 首页模块各项所在的一行
     */
    @Override
    public LinearLayout getTabLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_home_modules);
    }

    @Override
    public View getCutLineView() {
        return rootView.findViewById(R.id.view_home_goods_cut_line);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }
}
