/*
 * Drives the favorites screen. init wires the list, a ListLoader for the loading states and the
 * manage-bar listeners, and it must run before loadData. loadData first checks login: when signed
 * out it shows the not-logged-in page and clears the list. Otherwise it delegates to the loader,
 * which fetches the whole favorites list with the stored token and hands it to the adapter.
 * Deleting sends the ticked IDs to the server and removes them locally only after success.
 */
package com.ixrilio.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.favorite.CollectView;
import com.ixrilio.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.ixrilio.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * 我的收藏：未登录显示未登录页（登录按钮打开登录）；登录后显示服务端的收藏，加载中、出错、空页和下拉刷新；
 * 管理时每项可勾选，底部栏可全选、只选失效的（括号里是各自的件数），删除把勾选的从服务端和列表里去掉
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private CollectGoodsAdapter adapter;
    private ListLoader<List<CollectGoodsBean>> loader;
    /**
     * Holds the current manage mode. It changes only through setManaging, which keeps it in step
     * with the adapter.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = view.getCollectAdapter();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The empty-state view is looked up in the swipe layout's parent rather than through
        // CollectView, so the layout must place relative_empty_base there.
        View emptyLayout = ((View) view.getSwipeToLoadLayout().getParent()).findViewById(R.id.relative_empty_base);
        loader = new ListLoader<List<CollectGoodsBean>>(view.getRecyclerGoodsList(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), emptyLayout, view.getSwipeToLoadLayout()) {
            @Override
            protected Call<ApiResponse<List<CollectGoodsBean>>> request(int page) {
                return ApiClient.get().getFavorites(LoginUtil.getToken(view.getHostActivity()));
            }

            @Override
            protected int show(List<CollectGoodsBean> data, boolean append) {
                // append is ignored and the data always replaces the list. The item count returned
                // here is what ListLoader receives.
                adapter.setData(data);
                // Counts are refreshed on every load so the bracketed totals in the manage bar
                // match the new list.
                showCounts();
                return adapter.getItemCount();
            }
        };
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        view.getAllCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the checkbox's current one. The invalid
                // checkbox is cleared because the two bulk choices exclude each other.
                boolean select = !view.getCheckboxCollectAll().isChecked();
                view.getCheckboxCollectAll().setChecked(select);
                view.getInvalidCheckbox().setChecked(false);
                adapter.select(select, false);
            }
        });
        view.getInvalidCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the all handler: it ticks only expired goods and clears the all
                // checkbox.
                boolean select = !view.getInvalidCheckbox().isChecked();
                view.getInvalidCheckbox().setChecked(select);
                view.getCheckboxCollectAll().setChecked(false);
                adapter.select(select, true);
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // Starts outside manage mode, which hides the bars and clears ticks.
        setManaging(false);
    }

    private void setManaging(boolean manage) {
        managing = manage;
        adapter.setManaging(manage);
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        int bar = manage ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(bar);
        view.getInvalidBaseLayout().setVisibility(bar);
        view.getCollectDeleteLayout().setVisibility(bar);
        // Both bulk checkboxes are reset because adapter.setManaging has just cleared the
        // selection.
        view.getCheckboxCollectAll().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
    }

    private void showCounts() {
        // Shows the total and expired counts from the adapter; for example, 5 favorites with 2
        // expired show 5 and 2.
        view.getAllNumText().setText(String.valueOf(adapter.getItemCount()));
        view.getInvalidNumText().setText(String.valueOf(adapter.getInvalidCount()));
    }

    private void deleteSelected() {
        // Takes a copy of the ticked IDs so the success callback removes exactly what was sent,
        // even if ticks change meanwhile.
        final Set<String> ids = adapter.getSelectedIds();
        // When nothing is ticked, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        // IDs are joined with commas in set iteration order; for example, {"12","34"} becomes
        // "12,34" or "34,12".
        ApiClient.get().deleteFavorites(LoginUtil.getToken(view.getHostActivity()), TextUtils.join(",", ids))
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // Local removal happens only on success; when the call fails, the list and
                        // ticks stay as they were.
                        adapter.remove(ids);
                        showCounts();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    @Override
    public void loadData(int code) {
        // A null layout means the view is not ready yet, so loading is skipped.
        if (view.getNotLoginLayout() == null) {
            return;
        }
        boolean loggedIn = LoginUtil.isLoggedIn(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            // Signing out empties the list and leaves manage mode, so no earlier favorites or
            // ticks remain behind the not-logged-in page.
            adapter.setData(new java.util.ArrayList<CollectGoodsBean>());
            setManaging(false);
            return;
        }
        view.getLoadingMessageView().setText(R.string.loading);
        // 70002 maps to the loader's first-load code. Any other code, such as 70001 for refresh,
        // is passed through unchanged, so ListLoader must recognize it.
        loader.load(code == 70002 ? ListLoader.CODE_FIRST_LOAD : code);
    }
}
