package com.ixrilio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ixrilio.shoppingguide.model.NormGoodsBean;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.ddq.DdqActivity;
import com.ixrilio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.ixrilio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.ixrilio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.ixrilio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixrilio.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.ixrilio.shoppingguide.page.rank.SnapUpNewActivity;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.FloatButtonHelper;
import com.ixrilio.shoppingguide.ui.list.GoodsListLoader;
import com.ixrilio.shoppingguide.ui.list.ListLoader;

import java.util.List;

import retrofit2.Call;

/**
 * 首页和9块9的一页商品：一个分类（0 为全部）的商品，maxPrice 大于 0 时只要不高于它的；下拉刷新，
 * 滑到底部加载更多。首页精选页（cid 0、不限价）在商品上方显示首页模块，模块项打开咚咚抢、
 * 每日半价、榜单或分类页。
 */
public class IndexHomeGoodsFragment extends BaseFragment implements RecyclerListView, OnRefreshListener {
    private int cid;
    private double maxPrice;
    private GridLayoutManager layoutManager;
    private GoodsListLoader loader;
    private FloatButtonHelper floatButton;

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
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_goods, container, false);
        cid = getArguments().getInt("cid");
        maxPrice = getArguments().getDouble("max_price");
    }

    @Override
    protected void initViews() {
        layoutManager = new GridLayoutManager(getActivity(), 1);
        getRecyclerView().setLayoutManager(layoutManager);
        getSwipeLayout().setOnRefreshListener(this);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        if (loader == null) {
            loader = new GoodsListLoader(getRecyclerView(), rootView.findViewById(R.id.linear_loading),
                    rootView.findViewById(R.id.linear_error_reload), rootView.findViewById(R.id.btn_error_reload),
                    rootView.findViewById(R.id.relative_empty_base), getSwipeLayout()) {
                @Override
                protected Call<ApiResponse<List<NormGoodsBean>>> request(int page) {
                    return ApiClient.get().getGoods(cid, maxPrice, page, PAGE_SIZE);
                }

                @Override
                protected void onTotal(int total) {
                    getDescText().setText(getString(R.string.search_result_total, total));
                }
            };
            Fragment host = getParentFragment();
            boolean nine = host instanceof IndexNineNewFragment;
            LinearLayout numLayout = nine ? IndexNineNewFragment.getFloatBtnNumLayout() : IndexHomeFragment.getLinearFloatNum();
            floatButton = new FloatButtonHelper(getRecyclerView(), layoutManager,
                    nine ? IndexNineNewFragment.getRelativeFloatBtn() : IndexHomeFragment.getRelativeFloatBtn(), numLayout,
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                    nine ? IndexNineNewFragment.getFloatBtnToTopLayout() : IndexHomeFragment.getLinearFloatToTop());
            loader.setFloatButton(floatButton);
            loader.load(ListLoader.CODE_FIRST_LOAD);
            if (cid == 0 && maxPrice == 0) {
                loadModules();
            }
        } else {
            floatButton.setPosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }

    @Override
    public void onRefresh() {
        loader.load(ListLoader.CODE_REFRESH);
    }

    @Override
    public void onRefreshData() {
        if (loader != null) {
            loader.load(ListLoader.CODE_REFRESH);
        }
    }

    private void loadModules() {
        ApiClient.get().getHomeModules().enqueue(new ApiCallback<List<HomePageModulesListBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<HomePageModulesListBean>> response) {
                if (getActivity() == null) {
                    return;
                }
                LinearLayout entries = getTabLayout();
                entries.removeAllViews();
                for (HomePageModulesListBean module : response.getData()) {
                    if (module.getModule_info() != null && module.getModule_info().getTitle_visible() == 1) {
                        getTitleText().setText(module.getModule_info().getTitle());
                    }
                    for (final HomePageModulesDataBean entry : module.getModule_data()) {
                        TextView item = (TextView) LayoutInflater.from(getActivity())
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
                getTitleLayout().setVisibility(View.VISIBLE);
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
                List<Today_Classify> classifies = IndexHomePresenter.todayClassifyList;
                for (int i = 0; i < classifies.size(); i++) {
                    if (String.valueOf(classifies.get(i).getCid()).equals(entry.getJump_value())) {
                        IndexHomeFragment.viewPager.setCurrentItem(i, true);
                    }
                }
                return;
            default:
                return;
        }
        startActivity(new Intent(getActivity(), target).putExtra("intent_title", entry.getTitle()));
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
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
