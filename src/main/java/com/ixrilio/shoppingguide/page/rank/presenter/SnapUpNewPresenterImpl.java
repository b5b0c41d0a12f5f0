/*
 * Builds the ranking screen from the category list. Each category becomes one SnapUpListFragment
 * page, titled with its name in the tab layout. Responses that arrive while the activity is
 * finishing are dropped, and a failed request is only logged.
 */
package com.ixrilio.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;

import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.rank.SnapUpListFragment;
import com.ixrilio.shoppingguide.page.rank.SnapUpNewView;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;
import com.ixrilio.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * 榜单页：分类名放进自定义TabLayout，每个分类一页SnapUpListFragment
 */
public class SnapUpNewPresenterImpl implements SnapUpNewPresenter {
    private final SnapUpNewView view;

    public SnapUpNewPresenterImpl(SnapUpNewView view) {
        this.view = view;
    }

    @Override
    public void init() {
        ApiClient.get().getRankCategories().enqueue(new ApiCallback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                // A response that arrives after the activity started finishing is ignored, so no
                // fragments are set up on a closing screen.
                if (view.getBaseActivity().isFinishing()) {
                    return;
                }
                // Pages use the activity's support fragment manager and follow the server's
                // category order.
                view.getViewPager().setAdapter(new ListPagerAdapter<Today_Classify>(
                        view.getBaseActivity().getSupportFragmentManager(), response.getData()) {
                    @Override
                    protected Fragment createPage(Today_Classify category) {
                        return SnapUpListFragment.newInstance(category.getCid());
                    }

                    @Override
                    protected CharSequence getTitle(Today_Classify category) {
                        return category.getName();
                    }
                });
                // Binding happens after the adapter is set, so the tabs read the category names.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onError(String message) {
                // On failure the pager stays without an adapter and nothing is shown to the user.
                LogUtil.error("rank categories: " + message);
            }
        });
    }
}
