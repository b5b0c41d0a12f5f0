/*
 * Runs one ranking category's goods list. A GoodsListLoader handles paging, refresh and the error
 * and empty layouts, and a FloatButtonHelper shows current and total positions plus a back-to-top
 * action. init must run before loadData.
 */
package com.ixrilio.shoppingguide.page.rank.presenter;

import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.rank.SnapUpListView;
import com.ixrilio.shoppingguide.ui.list.FloatButtonHelper;
import com.ixrilio.shoppingguide.ui.list.GoodsListLoader;

import java.util.List;

import retrofit2.Call;

/**
 * 榜单列表：分类商品按销量排行，分页加载；悬浮按钮显示位置（当前/总数），点回到顶部
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    private GoodsListLoader loader;
    private FloatButtonHelper floatButton;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadButton(), view.getEmptyLayout(), view.getSwipeLayout()) {
            @Override
            protected Call<ApiResponse<List<NormGoodsBean>>> request(int page) {
                // Each page requests that page of the view's category with PAGE_SIZE items.
                return ApiClient.get().getRankGoods(view.getCategoryId(), page, PAGE_SIZE);
            }
        };
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(),
                view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatToTopLayout());
        // Links the loader to the float button so the displayed total follows the loaded list.
        loader.setFloatButton(floatButton);
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    @Override
    public void updatePosition(int position) {
        // Position updates that arrive before init are ignored.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
