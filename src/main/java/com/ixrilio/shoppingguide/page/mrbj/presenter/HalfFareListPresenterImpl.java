/*
 * Runs one half-price round's goods list. A GoodsListLoader handles paging, refresh and the error
 * and empty layouts, and a FloatButtonHelper shows the scroll position. init must run before
 * loadData, since loadData uses the loader that init creates.
 */
package com.ixrilio.shoppingguide.page.mrbj.presenter;

import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.mrbj.GoodsListView;
import com.ixrilio.shoppingguide.ui.list.FloatButtonHelper;
import com.ixrilio.shoppingguide.ui.list.GoodsListLoader;

import java.util.List;

import retrofit2.Call;

/**
 * 每日半价一场的商品：分页加载、下拉刷新、出错和空页、悬浮按钮
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {
    private final GoodsListView view;
    private GoodsListLoader loader;
    private FloatButtonHelper floatButton;

    public HalfFareListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Each page request asks for that page of the view's current round, with PAGE_SIZE items.
        loader = new GoodsListLoader(view.getRecyclerView(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadButton(), view.getEmptyBaseLayout(), view.getSwipeToLoadLayout()) {
            @Override
            protected Call<ApiResponse<List<NormGoodsBean>>> request(int page) {
                return ApiClient.get().getHalfFareGoods(view.getRushRound().getRound(), page, PAGE_SIZE);
            }
        };
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtn(),
                view.getFloatBtnNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout());
        // Links the loader to the float button so loaded lists can update it.
        loader.setFloatButton(floatButton);
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    @Override
    public void updateFloatBtn(int position) {
        // Position updates that arrive before init are ignored.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
