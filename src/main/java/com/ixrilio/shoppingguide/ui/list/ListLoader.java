package com.ixrilio.shoppingguide.ui.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiResponse;

import retrofit2.Call;

/**
 * 列表页的加载：首次加载显示加载中，出错显示错误页（重新加载按钮再加载），没有内容显示空页，
 * 下拉刷新（70001）结束刷新圈，滑到底部加载下一页（加载时显示底部的加载更多），悬浮按钮显示总数。
 */
public abstract class ListLoader<T> {
    public static final int CODE_REFRESH = 70001;
    public static final int CODE_FIRST_LOAD = 70004;

    private final RecyclerView recyclerView;
    private final View loadingLayout;
    private final View errorLayout;
    private final View emptyLayout;
    private final SwipeRefreshLayout swipeLayout;
    private FloatButtonHelper floatButton;
    private View footLayout;
    private int page;
    private int total;
    private int shown;
    private boolean loading;

    public ListLoader(RecyclerView recyclerView, View loadingLayout, View errorLayout, View reloadButton,
                      View emptyLayout, SwipeRefreshLayout swipeLayout) {
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.emptyLayout = emptyLayout;
        this.swipeLayout = swipeLayout;
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(CODE_FIRST_LOAD);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (!loading && shown > 0 && shown < total && last >= view.getAdapter().getItemCount() - 1) {
                    loadPage(page + 1, 0);
                }
            }
        });
    }

    public void setFloatButton(FloatButtonHelper floatButton) {
        this.floatButton = floatButton;
    }

    public void setFootLayout(View footLayout) {
        this.footLayout = footLayout;
    }

    /**
     * 请求第 page 页（从 1 起）
     */
    protected abstract Call<ApiResponse<T>> request(int page);

    /**
     * 显示一页内容（append 为 false 时替换原有内容），返回现在共显示的条数
     */
    protected abstract int show(T data, boolean append);

    /**
     * 加载成功后得到总条数
     */
    protected void onTotal(int total) {
    }

    /**
     * 加载第一页
     */
    public void load(int code) {
        if (code != CODE_REFRESH) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadPage(1, code);
    }

    private void loadPage(final int pageToLoad, final int code) {
        loading = true;
        if (footLayout != null && pageToLoad > 1) {
            footLayout.setVisibility(View.VISIBLE);
        }
        request(pageToLoad).enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(ApiResponse<T> response) {
                finish(code);
                page = pageToLoad;
                total = response.getTotal();
                shown = show(response.getData(), pageToLoad > 1);
                if (pageToLoad == 1) {
                    emptyLayout.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
                }
                if (floatButton != null) {
                    floatButton.setTotal(total);
                }
                onTotal(total);
            }

            @Override
            public void onError(String message) {
                finish(code);
                if (pageToLoad == 1) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void finish(int code) {
        loading = false;
        loadingLayout.setVisibility(View.GONE);
        if (footLayout != null) {
            footLayout.setVisibility(View.GONE);
        }
        if (code == CODE_REFRESH) {
            swipeLayout.setRefreshing(false);
        }
    }
}
