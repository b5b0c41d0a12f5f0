/*
 * Shows a collected-goods list page, driving it through a presenter that reads and changes the
 * views this fragment hands out through CollectView getters. inflateView creates the layout and
 * adapter, onCreateView binds the view fields, and initViews uses those fields to wire
 * pull-to-refresh, set the title, initialize the presenter and request data. Becoming visible and
 * pulling down both request further loads. The first visible pass also opens the login screen once
 * if no login is found. onDestroyView releases the bound fields, so the presenter must not reach
 * the views after that.
 */
package com.ixrilio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.favorite.CollectView;
import com.ixrilio.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.ixrilio.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.ixrilio.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.ixrilio.shoppingguide.page.personal.login.UserLoginActivity;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.ixrilio.shoppingguide.util.common.LoginUtil;

/**
 * 使用butterKnife和下拉刷新上拉加载模块的fragment实例。
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {

    /**
     * Shown in the header once initViews runs, and sent to analytics on each visible pass.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs. initViews, onVisible and onRefresh all call through it, so
     * none of them may run earlier.
     */
    private CollectPresenter presenter;
    /**
     * Created in inflateView and exposed to the presenter only through getCollectAdapter.
     */
    protected CollectGoodsAdapter adapter;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as a TextView, so any TextView subclass at this id binds to it.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Latches after the first check, whatever its outcome, so the login screen opens at most once
     * per fragment instance. A new instance starts at false and checks again.
     */
    private boolean loginChecked = false;

    /**
     * Both branches set loginChecked. If the user comes back from the login screen still logged
     * out, later visible passes do not open it again.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * The argument is stored in the arguments Bundle under "tag", and the Bundle is handed to setArguments.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each getter returns its bound field as it stands, so it gives null before bind and after
     * unbind. The presenter built in initPresenter is given this fragment and can reach these
     * views through the getters.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public CollectGoodsAdapter getCollectAdapter() {
        return adapter;
    }

    /**
     * Only logs here; loading is driven from onVisible and initViews instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {}
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    /**
     * Passes this fragment as the view. A second call replaces the presenter, and the old one
     * stays tied to the same views.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    /**
     * isPrepared stays false until initViews. Visibility changes before the views are set up
     * therefore skip the load, the login check and the page report.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            // Runs on every change to visible while isPrepared, not just the first one. The load
            // starts before checkLogin; when the user is not logged in it sends no request and
            // shows the not-logged-in view instead.
            presenter.loadData(70001);

            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            // Reports whatever title holds at this moment. That is "Title" until initViews
            // replaces it.
            AnalyticsUtil.trackPage(getContext(), title);
        }
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    /**
     * Only logs, and only after the views are prepared. No load is cancelled here.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * The base class supplies the view. This override adds the field binding on top of it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this bind runs on the view from super.onCreateView. Every getter
        // below depends on it.
        ButterKnife.bind(IndexCollectFragment.this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Must be set before lazyLoad below, which acts only when both isPrepared and
        // isVisibleToUser are true.
        isPrepared = true;
        // Registers this fragment, so a pull gesture on the swipe layout calls onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        // From here on, onVisible reports this fixed title instead of the initial placeholder.
        tvGoodsListTitle.setText(title);
        // init runs before the first loadData, so the presenter is set up before any request.
        presenter.init();
        // This startup load passes 70002, while onVisible and onRefresh pass 70001. The number
        // goes to the presenter unchanged.
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself; attaching it
        // here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        // A new adapter replaces any earlier one each time the view is inflated.
        adapter = new CollectGoodsAdapter();
    }


    @Override
    public void onDestroyView() {
        // The base teardown runs first and the fields are cleared afterwards. Any presenter
        // callback after this point sees null views.
        super.onDestroyView();
        ButterKnife.unbind(IndexCollectFragment.this);
    }

    @Override
    public void onRefresh() {
        // Uses the same load code as onVisible, so a pull-down and a return to the page request
        // the same data.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        // Only logs; nothing is stopped or saved on pause.
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }
}
