/*
 * Drives one page of home or 9.9 goods. init builds a GoodsListLoader that fetches pages for the
 * category id and the price cap. It finds the loading, error and empty layouts next to the swipe
 * layout, and attaches the float button of the home fragment or the 9.9 fragment, as nine says.
 * loadData passes the code to the loader. On the featured page it also loads the home modules,
 * whose entries open the rush-buy, half-price or rank screens, or switch the home pager to a
 * category. init must run before loadData and updatePosition.
 */
package com.ixrilio.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.ddq.DdqActivity;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixrilio.shoppingguide.page.index.home.RecyclerListView;
import com.ixrilio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.ixrilio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixrilio.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.ixrilio.shoppingguide.page.rank.SnapUpNewActivity;
import com.ixrilio.shoppingguide.ui.list.FloatButtonHelper;
import com.ixrilio.shoppingguide.ui.list.GoodsListLoader;
import com.ixrilio.shoppingguide.ui.list.ListLoader;

import java.util.List;

import retrofit2.Call;

/**
 * 首页和9块9的一页商品：一个分类（0 为全部）的商品，maxPrice 大于 0 时只要不高于它的；分页加载，
 * 悬浮按钮用所在页（首页或9块9）的。首页精选页（cid 0、不限价）在商品上方显示首页模块，模块项打开咚咚抢、
 * 每日半价、榜单或分类页。
 */
public class IndexHomeGoodsPresenterImpl implements IndexHomeGoodsPresenter {
    private final RecyclerListView view;
    private final int cid;
    private final double maxPrice;
    /**
     * True when the page sits inside the 9.9 fragment; it decides whose float button is used.
     */
    private final boolean nine;
    private GoodsListLoader loader;
    private FloatButtonHelper floatButton;

    public IndexHomeGoodsPresenterImpl(RecyclerListView view, int cid, double maxPrice, boolean nine) {
        this.view = view;
        this.cid = cid;
        this.maxPrice = maxPrice;
        this.nine = nine;
    }

    @Override
    public void init() {
        // The state layouts are siblings of the swipe layout, so they are found through its
        // parent.
        View page = (View) view.getSwipeLayout().getParent();
        loader = new GoodsListLoader(view.getRecyclerView(), page.findViewById(R.id.linear_loading),
                page.findViewById(R.id.linear_error_reload), page.findViewById(R.id.btn_error_reload),
                page.findViewById(R.id.relative_empty_base), view.getSwipeLayout()) {
            @Override
            protected Call<ApiResponse<List<NormGoodsBean>>> request(int page) {
                // Each request sends cid and maxPrice as given, with the page number the loader
                // supplies and the loader's PAGE_SIZE.
                return ApiClient.get().getGoods(cid, maxPrice, page, PAGE_SIZE);
            }

            @Override
            protected void onTotal(int total) {
                // The total count is written into the description text through a format string.
                view.getDescText().setText(view.getHostActivity().getString(R.string.search_result_total, total));
            }
        };
        // Both hosts expose their float button views through static getters. The home fragment
        // gives its counters directly, while the 9.9 counters are looked up inside its number
        // area.
        LinearLayout numLayout = nine ? IndexNineNewFragment.getFloatBtnNumLayout() : IndexHomeFragment.getLinearFloatNum();
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getGridLayoutManager(),
                nine ? IndexNineNewFragment.getRelativeFloatBtn() : IndexHomeFragment.getRelativeFloatBtn(), numLayout,
                nine ? (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current) : IndexHomeFragment.getTvFloatNumCurrent(),
                nine ? (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total) : IndexHomeFragment.getTvFloatNumTotal(),
                nine ? IndexNineNewFragment.getFloatBtnToTopLayout() : IndexHomeFragment.getLinearFloatToTop());
        loader.setFloatButton(floatButton);
        loader.setFootLayout(view.getFootLayout());
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
        // Modules load only on the featured page, where cid and maxPrice are both 0, and not on
        // pull-to-refresh, so a refresh keeps the entries already built.
        if (code != ListLoader.CODE_REFRESH && cid == 0 && maxPrice == 0) {
            loadModules();
        }
    }

    @Override
    public void updatePosition(int position) {
        floatButton.setPosition(position);
    }

    private void loadModules() {
        ApiClient.get().getHomeModules().enqueue(new ApiCallback<List<HomePageModulesListBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<HomePageModulesListBean>> response) {
                // A null activity means the page has gone, so nothing is built.
                if (view.getHostActivity() == null) {
                    return;
                }
                LinearLayout entries = view.getTabLayout();
                // Cleared first, so repeated loads do not duplicate the entries.
                entries.removeAllViews();
                for (HomePageModulesListBean module : response.getData()) {
                    // Each module with a visible title overwrites the text, so the title shown is
                    // the last such module's.
                    if (module.getModule_info() != null && module.getModule_info().getTitle_visible() == 1) {
                        view.getTitleText().setText(module.getModule_info().getTitle());
                    }
                    // entry is final so that each click listener keeps its own entry.
                    for (final HomePageModulesDataBean entry : module.getModule_data()) {
                        TextView item = (TextView) LayoutInflater.from(view.getHostActivity())
                                .inflate(R.layout.item_home_module_entry, entries, false);
                        item.setText(entry.getTitle());
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openEntry(entry);
                            }
                        });
                        entries.addView(item);
                    }
                }
                // Shown only after a successful load; on error the area keeps whatever visibility
                // it had.
                view.getTitleLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void openEntry(HomePageModulesDataBean entry) {
        Class<?> target;
        switch (entry.getJump_type()) {
            case HomePageModulesDataBean.JUMP_DDQ:
                target = DdqActivity.class;
                break;
            case HomePageModulesDataBean.JUMP_HALF_FARE:
                target = HalfFareNewActivity.class;
                break;
            case HomePageModulesDataBean.JUMP_RANK:
                target = SnapUpNewActivity.class;
                break;
            case HomePageModulesDataBean.JUMP_CLASSIFY:
                // The list index equals the home pager page, so a match selects that page:
                // jump_value "5" with category ids 0, 3, 5 moves the pager to page 2.
                List<Today_Classify> classifies = IndexHomePresenter.todayClassifyList;
                for (int i = 0; i < classifies.size(); i++) {
                    if (String.valueOf(classifies.get(i).getCid()).equals(entry.getJump_value())) {
                        IndexHomeFragment.viewPager.setCurrentItem(i, true);
                    }
                }
                // Returns without starting an activity; if nothing matches, the pager stays where
                // it was.
                return;
            default:
                // Unknown jump types do nothing.
                return;
        }
        // The entry's title is passed under intent_title to the screen being opened.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), target)
                .putExtra("intent_title", entry.getTitle()));
    }
}
