package com.ixrilio.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.rank.SnapUpListFragment;
import com.ixrilio.shoppingguide.page.rank.SnapUpNewView;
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
                if (view.getBaseActivity().isFinishing()) {
                    return;
                }
                final List<Today_Classify> categories = response.getData();
                view.getViewPager().setAdapter(
                        new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return SnapUpListFragment.newInstance(categories.get(position).getCid());
                            }

                            @Override
                            public int getCount() {
                                return categories.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return categories.get(position).getName();
                            }
                        });
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onError(String message) {
                LogUtil.error("rank categories: " + message);
            }
        });
    }
}
