/*
 * Runs the home screen. reload fetches the home categories, keeps them in the static
 * todayClassifyList and builds one goods page per category, then binds the tab bar to the pager.
 * loadFloat reads the app config for the search hint and the floating image. setupFloat makes the
 * image open its link and the close button hide it. bindPopGrid and search work from the current
 * state, so bindPopGrid shows nothing until reload has succeeded.
 */
package com.ixrilio.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.AppConfig;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeFragment;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeGoodsFragment;
import com.ixrilio.shoppingguide.page.index.home.IndexHomeView;
import com.ixrilio.shoppingguide.page.search.SearchActivity;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：分类（第一页精选）每个一页，分类名放进标签栏和弹出的分类格子；搜索框提示词；悬浮图
 */
public class IndexHomePresenter {
    /**
     * 最近一次加载的首页分类，下标即页码
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Set by loadFloat; until then, a tap on the floating image does nothing.
     */
    private String floatLink;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 出错页的重新加载按钮
     */
    public void init() {
        // The retry button sits inside the error layout and calls reload.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * 加载分类，每个分类一页
     */
    public void reload() {
        // Hidden before the request, so a retry clears the previous error.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get().getHomeClassifies().enqueue(new ApiCallback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // If either view is null the screen has gone, so the list and the pager stay
                // untouched.
                if (view.getTabLayout() == null || view.getHostActivity() == null) {
                    return;
                }
                // Replaced before the adapter is built, so page i and todayClassifyList index i
                // refer to the same category; the goods presenter's category jump relies on this.
                todayClassifyList = response.getData();
                view.getViewPager().setAdapter(new ListPagerAdapter<Today_Classify>(
                        view.getHostFragment().getChildFragmentManager(), todayClassifyList) {
                    @Override
                    protected Fragment createPage(Today_Classify classify) {
                        // Every page gets maxPrice 0, so the page whose cid is 0 is the one that
                        // loads the home modules.
                        return IndexHomeGoodsFragment.newInstance(classify.getCid(), 0);
                    }

                    @Override
                    protected CharSequence getTitle(Today_Classify classify) {
                        return classify.getName();
                    }
                });
                // Bound after the adapter is set, so the tabs take their titles from it.
                view.getTabLayout().setViewPager(view.getViewPager());
                IndexHomeFragment.showTodayPop();
            }

            @Override
            public void onError(String message) {
                if (view.getHostActivity() != null) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 配置里的提示词和悬浮图
     */
    public void loadFloat() {
        ApiClient.get().getConfig().enqueue(new ApiCallback<AppConfig>() {
            @Override
            public void onSuccess(ApiResponse<AppConfig> response) {
                if (view.getSearchDescView() == null) {
                    return;
                }
                AppConfig config = response.getData();
                view.getSearchDescView().setText(config.getHint_word());
                floatLink = config.getFloat_link();
                // Without an image, the floating view keeps the visibility it had.
                if (config.getFloat_image() != null) {
                    Glide.with(view.getHostActivity()).load(config.getFloat_image()).into(view.getFloatImageView());
                    view.getDragFloatView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 点悬浮图打开它的链接，点关闭隐藏悬浮图
     */
    public void setupFloat() {
        view.getFloatImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is null until loadFloat succeeds; it is opened with a plain view
                // intent.
                if (floatLink != null) {
                    view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(floatLink)));
                }
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹出的分类格子：每个分类一格
     */
    public void bindPopGrid() {
        List<String> names = new ArrayList<>();
        // Built from the list as it is at call time; before reload succeeds, the list is empty.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridTodayDeploy().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_classify, names));
    }

    /**
     * 打开搜索页
     */
    public void search() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
