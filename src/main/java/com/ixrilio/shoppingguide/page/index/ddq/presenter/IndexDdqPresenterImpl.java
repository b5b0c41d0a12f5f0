/*
 * Loads the rush-buy rounds and builds one pager page per round, titled with the round's display
 * text. It then selects the running round and binds the indicator to the pager. loadData switches
 * the view's loading, error and empty layouts around the request, and the retry button calls
 * loadData again. Pages come from createPage, which a subclass may override; the pager adapter
 * hands page creation back to it.
 */
package com.ixrilio.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqHeaderView;
import com.ixrilio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.ixrilio.shoppingguide.ui.adapter.ListPagerAdapter;

import java.util.List;

/**
 * 咚咚抢：场次放进指示器，每场一页列表，选中进行中的场次；加载中、出错（重试）、没有场次时的空页
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    protected final IndexDdqHeaderView view;

    public IndexDdqPresenterImpl(IndexDdqHeaderView view) {
        this.view = view;
    }

    /**
     * 一场的列表页
     */
    protected Fragment createPage(RushBuyRoundBean round) {
        // Protected so a subclass can supply a different page for each round; the pager adapter
        // always goes through this method.
        return IndexDdqNewListFragment.newInstance(round);
    }

    @Override
    public void loadData() {
        // Starts from a loading-only state, so a retry clears an earlier error page or empty page.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get().getDdqRounds().enqueue(new ApiCallback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(ApiResponse<List<RushBuyRoundBean>> response) {
                // A null pager means the view has gone by the time the reply arrives, so nothing
                // is touched.
                if (view.getViewPager() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                final List<RushBuyRoundBean> rounds = response.getData();
                if (rounds.isEmpty()) {
                    view.getEmptyLayout().setVisibility(View.VISIBLE);
                    return;
                }
                view.getViewPager().setAdapter(new ListPagerAdapter<RushBuyRoundBean>(view.getPagerManager(), rounds) {
                    @Override
                    protected Fragment createPage(RushBuyRoundBean round) {
                        return IndexDdqPresenterImpl.this.createPage(round);
                    }

                    @Override
                    protected CharSequence getTitle(RushBuyRoundBean round) {
                        return round.getRound_show();
                    }
                });
                // The last round with status 1 wins, and index 0 stays if no round is running;
                // statuses 2, 1, 0 select page 1.
                int running = 0;
                for (int i = 0; i < rounds.size(); i++) {
                    if (rounds.get(i).getStatus() == 1) {
                        running = i;
                    }
                }
                // Jumps without animation, and before the indicator is bound, so the indicator
                // starts on the selected round.
                view.getViewPager().setCurrentItem(running, false);
                view.getIndicatorView().setRounds(rounds, view.getViewPager());
            }

            @Override
            public void onError(String message) {
                // The same check for a vanished view as on success.
                if (view.getViewPager() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
