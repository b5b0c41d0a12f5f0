/*
 * A lazily loading goods list shown as one page of the SnapUpNewActivity pager, with one fragment
 * per category id. newInstance stores the id in the arguments and inflateView reads it back.
 * ButterKnife binds the views, and initViews sets up the RecyclerView before calling lazyLoad.
 * lazyLoad hands the first load to the presenter only once the fragment is both prepared and
 * visible; on later visits it just reports the scroll position. The presenter reaches the views,
 * the category id and the activity's shared floating controls through the SnapUpListView getters.
 */
package com.ixrilio.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.ixrilio.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixrilio.shoppingguide.ui.list.ListLoader;
import com.ixrilio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.ixrilio.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
     * Stays -1 until inflateView copies the "cid" argument into it.
     */
    private int categoryId = -1;
    // 滑动浏览状态：默认状态/0，可见状态/1
    public static int visibleState = 0;

    private int loadFlag = 0;
    private SnapUpListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * putSerializable boxes the int as an Integer, which Bundle.getInt in inflateView reads back
     * as an int.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are needed: isPrepared means initViews has built the layout manager, and
        // isVisibleToUser means the page is shown, so pager pages that are not on screen do not
        // load.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is reported first; when a list already exists, the else branch replaces
            // it with the real first visible position.
            presenter.updatePosition(1);
            // A null adapter is taken to mean nothing has loaded yet, so the presenter is
            // initialised and asked for the first page; later visits skip the reload.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(ListLoader.CODE_FIRST_LOAD);
                }
            } else {
                // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) here when no item is
                // laid out.
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);//固定大小
        layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));

        // Set only after layoutManager exists, because the else branch of lazyLoad reads it.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off right after the listener is attached, so onRefresh runs
        // only if the layout is enabled again elsewhere.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // lazyLoad dereferences presenter, so this must run before initViews.
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by super; the matching unbind is in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Like the other float getters, this returns the activity's static view, which is null
        // before SnapUpNewActivity.onCreate and after its onDestroy.
        return SnapUpNewActivity.getFloatButtonLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return SnapUpNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return SnapUpNewActivity.getTotalNumText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }

        // Tracked on every onVisible call, whether or not the views are prepared yet.
        AnalyticsUtil.trackPage(getContext(), "榜单");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // getArguments is null for a fragment not built by newInstance, and this line then fails.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh asks the presenter to load again with CODE_REFRESH instead of the
        // first-load code.
        presenter.loadData(ListLoader.CODE_REFRESH);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return SnapUpNewActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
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
    public void onPause() {
        super.onPause();

        // Counterpart of the reset in onResume.
        visibleState = 1;
    }
}
