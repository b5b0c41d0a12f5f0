package com.ixrilio.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.rank.SnapUpListView;
import com.ixrilio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * 榜单列表：分类商品按销量排行，分页加载；悬浮按钮显示位置（当前/总数），点回到顶部
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    static final int PAGE_SIZE = 20;
    private final SnapUpListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private int page;
    private int total;
    private boolean loading;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(last + 1);
                if (!loading && last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    loadPage(page + 1, 0);
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int code) {
        if (code != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        loadPage(1, code);
    }

    private void loadPage(final int pageToLoad, final int code) {
        loading = true;
        ApiClient.get().getRankGoods(view.getCategoryId(), pageToLoad, PAGE_SIZE)
                .enqueue(new ApiCallback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<NormGoodsBean>> response) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        finishLoading(code);
                        page = pageToLoad;
                        total = response.getTotal();
                        if (pageToLoad == 1) {
                            adapter.setData(response.getData());
                            view.getEmptyLayout().setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            adapter.addData(response.getData());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        finishLoading(code);
                        if (pageToLoad == 1) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void finishLoading(int code) {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        if (code == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    @Override
    public void updatePosition(int position) {
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(total));
        int first = view.getLayoutManager().findFirstVisibleItemPosition();
        view.getFloatButtonLayout().setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatButtonLayout().setVisibility(View.GONE);
            }
        });
    }
}
