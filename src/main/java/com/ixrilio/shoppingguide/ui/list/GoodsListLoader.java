/*
 * Base loader for plain goods lists. It sets a GoodsListAdapter on the recycler view at
 * construction, and subclasses supply the page request. show either replaces the items or appends
 * a page, then reports how many items the list now holds.
 */
package com.ixrilio.shoppingguide.ui.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * 普通商品列表的分页加载，商品显示在 GoodsListAdapter 里
 */
public abstract class GoodsListLoader extends ListLoader<List<NormGoodsBean>> {
    /**
     * Page size that subclasses pass to their requests, as SearchResultPresenterImpl does.
     */
    public static final int PAGE_SIZE = 20;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public GoodsListLoader(RecyclerView recyclerView, View loadingLayout, View errorLayout, View reloadButton,
                           View emptyLayout, SwipeRefreshLayout swipeLayout) {
        super(recyclerView, loadingLayout, errorLayout, reloadButton, emptyLayout, swipeLayout);
        // The adapter is attached once here, so every later page goes into the same adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int show(List<NormGoodsBean> data, boolean append) {
        // Appending keeps earlier pages; anything else replaces them.
        if (append) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
        // Returns the total after the update, not the page size: appending 20 items to 40 returns
        // 60.
        return adapter.getItemCount();
    }
}
