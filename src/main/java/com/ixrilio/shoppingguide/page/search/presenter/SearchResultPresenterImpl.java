/*
 * Loads and shows the goods that match one keyword. init sets the title, gives the recycler view
 * its layout manager and builds a GoodsListLoader whose request asks ApiClient for a page of
 * search results. It then wires sort changes, pull-to-refresh and the back-to-top row to reload or
 * scroll. init must run before loadData, because the loader is created there.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.home.GoodsListView;
import com.ixrilio.shoppingguide.ui.list.GoodsListLoader;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.List;

import retrofit2.Call;

/**
 * 搜索结果：关键词的商品，可按默认、销量、价格、最新排序，分页、下拉刷新，出错可重新加载，没有结果显示空页。
 * couponOnly 为 true（平台搜索）时只要有券的商品。
 */
public class SearchResultPresenterImpl implements SearchResultPresenter {
    private final GoodsListView view;
    /**
     * Fixed at construction. The request turns it into 1 for coupon-only results or 0 for all
     * goods.
     */
    private final boolean couponOnly;
    /**
     * Null until init runs, so calling loadData first would fail.
     */
    private GoodsListLoader loader;

    public SearchResultPresenterImpl(GoodsListView view, boolean couponOnly) {
        this.view = view;
        this.couponOnly = couponOnly;
    }

    @Override
    public void init() {
        view.getTitleText().setText(view.getKeyword());
        // The layout manager must be set before the loader attaches its adapter to the same
        // recycler view.
        view.getRecyclerView().setLayoutManager(view.getGridLayoutManager());
        // The loading, error, empty and reload views are passed to the loader, which switches
        // between them and the list.
        loader = new GoodsListLoader(view.getRecyclerView(), view.getHostActivity().findViewById(R.id.linear_loading),
                view.getHostActivity().findViewById(R.id.linear_error_reload), view.getReloadButton(),
                view.getHostActivity().findViewById(R.id.relative_empty_base), view.getSwipeLayout()) {
            @Override
            protected Call<ApiResponse<List<NormGoodsBean>>> request(int page) {
                // The keyword and current sort are read again for every page, so after a sort
                // change the next pages use the new order.
                return ApiClient.get().searchGoods(view.getKeyword(), couponOnly ? 1 : 0,
                        view.getOrderByView().getSort(), page, PAGE_SIZE);
            }

            @Override
            protected void onTotal(int total) {
                // The total count from the response is formatted into the description line under
                // the title.
                view.getDescText().setText(view.getHostActivity().getString(R.string.search_result_total, total));
            }
        };
        loader.setFootLayout(view.getFootLayout());
        // A new sort reloads from the first page instead of appending, so the list is never made
        // of pages with mixed orders.
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int sort) {
                loadData(ListLoader.CODE_FIRST_LOAD);
            }
        });
        view.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads with the refresh code, so the loader treats it as a refresh
                // rather than a first load.
                loadData(ListLoader.CODE_REFRESH);
            }
        });
        view.getTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top row jumps straight to the first item without animation.
                view.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }
}
