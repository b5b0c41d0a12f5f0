package com.ixrilio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.ixrilio.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.page.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHeaderView {

    /**
     * These views are static, so all instances share one set, and each call to inflateView
     * overwrites them with the newest layout's views. onDestroyView clears them.
     */
    private static TextView tvFloatBtnNumCurrent;//悬浮按钮中的当前位置
    private static TextView tvFloatBtnNumTotal;//悬浮按钮中的总数量
    private static RelativeLayout relativeFloatBtn; // 悬浮按钮
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    /**
     * Holds the most recent AppBarLayout offset from the listener in initViews. It stays 0
     * until the first callback arrives.
     */
    public static int verticalOffset = 0;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private IndexDdqPresenter presenter; // Presenter

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Returns true for every key except KEYCODE_BACK, and false for the back key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator; // recycler 指示器

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; //加载中的loading布局

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;//错误图标提示

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;// 错误提示文字

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;// 错误重新加载按钮

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * 生成fragment
     * @param tag tag
     * @return 返回生成的fragment
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        // The tag is stored under the "tag" key of the argument bundle.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * 可见且视图已创建时加载数据
     */
    @Override
    protected void lazyLoad() {
        // Data loads only when the fragment is both visible and has a view. initViews calls
        // this right after the view exists, so a fragment that is already visible loads at that
        // point.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            // A non-null adapter means the pages are already built, so repeat calls do not reload.
            if (viewpager.getAdapter() == null && viewpager != null) {
                presenter.loadData();
            }
        } catch (Exception e) {
            // Failures are only logged, and the page is left as it was.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * 页面统计开始
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        // The PageTracker name combines the class name and the label, e.g.
        // "IndexDdqNewFragment_咚咚抢".
        PageTracker.onPageStart(getClass().getSimpleName()+"_咚咚抢");
        AnalyticsUtil.trackPage(getContext(),"咚咚抢");
    }

    /**
     * 页面统计结束
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The tracker end calls are sent only while isPageStarted is true.
        if(!isPageStarted){
            return;
        }
        StatService.onPageEnd(getActivity(), "咚咚抢");
        PageTracker.onPageEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * 监听事件
     */
    @Override
    protected void initViews() {
        // This needs appBarLayout, which inflateView assigns, so it has to run after inflateView.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsets) {
                verticalOffset = verticalOffsets;
            }
        });
        // The flag must be set before lazyLoad, because its guard returns early while the flag is
        // false.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 基础view
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views without @Bind are looked up by hand, and the results go into the static fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields, and the static views too, so they no longer hold the
        // destroyed layout.
        ButterKnife.unbind(this);
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        // The presenter's empty layout is the relative_tab_bac view.
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPagerManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
