/*
 * Builds the daily half-price screen from the list of rounds. Each round becomes one pager page (a
 * HalfFareNewGoodsListFragment), titled with the round's display text in the tab layout. The
 * loading layout covers the request. The response is dropped if the activity is finishing, and the
 * tab strip is hidden when there are no rounds.
 */
package com.ixrilio.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.mrbj.HalfFareActivityView;
import com.ixrilio.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;
import com.ixrilio.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * 每日半价：场次名放进标签栏，每场一页HalfFareNewGoodsListFragment
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {
    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        ApiClient.get().getHalfFareRounds().enqueue(new ApiCallback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<RushBuyRoundBean>> response) {
                // A response that arrives after the activity started finishing is ignored, so no
                // views or fragments are set up on a closing screen.
                if (view.getBaseActivity().isFinishing()) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                final List<RushBuyRoundBean> rounds = response.getData();
                // With an empty round list the tab area is hidden and the pager gets an adapter
                // with no pages.
                view.getTabBackLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
                view.getViewPager().setAdapter(new ListPagerAdapter<RushBuyRoundBean>(
                        view.getBaseActivity().getSupportFragmentManager(), rounds) {
                    @Override
                    protected Fragment createPage(RushBuyRoundBean round) {
                        return HalfFareNewGoodsListFragment.newInstance(round);
                    }

                    @Override
                    protected CharSequence getTitle(RushBuyRoundBean round) {
                        return round.getRound_show();
                    }
                });
                // Binding happens after the adapter is set, so the tabs read the round titles.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onError(String message) {
                // On failure the loading layout is hidden and the message is only logged; no error
                // or retry view is shown.
                view.getLoadingLayout().setVisibility(View.GONE);
                LogUtil.error("half-fare rounds: " + message);
            }
        });
    }
}
