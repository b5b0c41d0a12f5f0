package com.ixrilio.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.model.RushBuyRoundBean;
import com.ixrilio.shoppingguide.page.ddq.presenter.DdqNewListPresenter;
import com.ixrilio.shoppingguide.page.index.ddq.IDdqListView;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IDdqListPresenter;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * One list page for the round passed to newInstance.
 */
public class DdqListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        com.bigkoo.convenientbanner.listener.a_2, IDdqListView {
    /**
     * Shared by all instances. It is set to 0 in G_ and to 1 in s, so it reflects whichever
     * instance ran last.
     */
    public static int pageState = 0;
    private IDdqListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * This default is replaced in onInflateView by the object newInstance stored under
     * "rushBuyRound".
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;

    int pendingLoadCount = 0;
    int retryCount = 0;

    /**
     * The "rushBuyRound" key must match the lookup in onInflateView.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        DdqListFragment fragment = new DdqListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void G_() {
        super.G_();
        pageState = 0;
    }

    @Override
    protected void checkRoundShow() {
        super.checkRoundShow();
        if (userVisible) {
            if (rushBuyRound.getRound_show() != null) {
            }
        }
    }

    /**
     * The page is tracked only while the fragment is visible and its round has a round_show value.
     */
    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        if (userVisible) {
            if (rushBuyRound.getRound_show() != null) {
                AnalyticsUtil.trackPage(E_(), "\u549a\u549a\u62a2");
            }
        }
    }

    @Override
    protected void loadData() {
        // Runs only when both flags are true. setupViews sets isPrepared and then calls this, so
        // the first visible load is not lost.
        if (isVisible && isPrepared) {
            presenter.updatePosition(1);
            // No adapter means nothing has been loaded yet: initialise and fetch. Otherwise the
            // list is kept and only the position is updated.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity the fetch is skipped. A later call tries again,
                // because the adapter is still null.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadGoodsList(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.o());
            }
        }
    }

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        rushBuyRound = (RushBuyRoundBean) h().getSerializable("rushBuyRound");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupViews() {
        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(j().getApplicationContext(), 10023, 15));

        // Must be set before loadData, which returns early without it.
        isPrepared = true;
        loadData();
        // The refresh listener is attached after the first load request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public void f_() {
        presenter.loadGoodsList(70001);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqNewListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * These return views from DdqActivity's static fields. They are null until that activity's
     * initViews runs.
     */
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * The interface names differ from the views returned: the float button, its number layout and
     * its to-top layout.
     */
    @Override
    public RelativeLayout getTopRelativeLayout() {
        return DdqActivity.getFloatButton();
    }

    @Override
    public LinearLayout getTabLayout() {
        return DdqActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return DdqActivity.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void s() {
        super.s();
        pageState = 1;
    }
}
