/*
 * Builds the 9.9 page from the category list: one fixed "all" page (cid 0) followed by one page
 * per category, each showing goods capped at MAX_PRICE. The same names list feeds the pager titles
 * and the horizontal navigation row, so a row position and a pager index always refer to the same
 * page. Loading and error layouts are switched around the request, and refresh only reloads the
 * page the user is looking at.
 */
package com.ixrilio.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeGoodsFragment;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineView;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 9块9：全部和各分类，每个一页，只要不高于 9.9 元的商品；导航行和标签栏都可切换页面
 */
public class NinePresenterImpl implements NinePresenter {
    /**
     * Price cap handed to every page fragment, so every page, including the "all" page, lists only
     * goods up to this price.
     */
    static final double MAX_PRICE = 9.9;
    private final IndexNineView view;

    public NinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int code) {
        // Only code 70002 shows the loading layout; any other code reloads without it.
        if (code == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The reload button calls back into loadData with 70002, so a retry shows the loading
        // layout again.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        ApiClient.get().getClassifies().enqueue(new ApiCallback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // A null tab layout means the view is no longer available, so the response is
                // dropped without touching any view.
                if (view.getTabLayout() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                // names and cids are parallel lists. Example: categories Food(3) and Toys(7) give
                // names [all, Food, Toys] and cids [0, 3, 7].
                final List<String> names = new ArrayList<>();
                final List<Integer> cids = new ArrayList<>();
                names.add(view.getHostActivity().getString(R.string.nine_all));
                cids.add(0);
                for (Today_Classify classify : response.getData()) {
                    names.add(classify.getName());
                    cids.add(classify.getCid());
                }
                view.getViewPager().setAdapter(new ListPagerAdapter<Integer>(view.getHostFragmentManager(), cids) {
                    @Override
                    protected Fragment createPage(Integer cid) {
                        return IndexHomeGoodsFragment.newInstance(cid, MAX_PRICE);
                    }

                    @Override
                    protected CharSequence getTitle(Integer cid) {
                        // indexOf returns the first match, so a repeated cid takes the first name.
                        // In the example, indexOf(7) is 2, which gives the title Toys.
                        return names.get(cids.indexOf(cid));
                    }
                });
                // The tab layout is bound only after the adapter is set, so it reads the page
                // titles from the new adapter.
                view.getTabLayout().setViewPager(view.getViewPager());
                showNavigation(names);
            }

            @Override
            public void onError(String message) {
                if (view.getTabLayout() == null) {
                    return;
                }
                // On failure only the error layout stays visible; its button, wired above, retries
                // the load.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the horizontal navigation row from the same names list that the pager uses.
     */
    private void showNavigation(final List<String> names) {
        RecyclerView navigation = view.getNavigationRecycler();
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_nine_navigation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(names.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position doubles as the pager index because both come from the
                        // same list order.
                        view.getViewPager().setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
    }

    @Override
    public void refresh() {
        // Walks every fragment the host manager holds. The null check covers a manager with no
        // fragments yet.
        List<Fragment> pages = view.getHostFragmentManager().getFragments();
        for (int i = 0; pages != null && i < pages.size(); i++) {
            // Only a visible BaseFragment refreshes; off-screen pages that the pager keeps are
            // left as they are.
            if (pages.get(i) instanceof BaseFragment && pages.get(i).getUserVisibleHint()) {
                ((BaseFragment) pages.get(i)).onRefreshData();
            }
        }
        // The spinner is stopped right after the refresh starts, without waiting for the new data.
        view.getSwipeLayout().setRefreshing(false);
    }
}
