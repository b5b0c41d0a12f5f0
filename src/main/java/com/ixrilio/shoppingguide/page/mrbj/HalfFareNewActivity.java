/*
 * Hosts the daily half-price screen: a custom tab strip over a view pager, a title bar with a back
 * button, a loading view and a floating button that its list fragments share. onCreate binds the
 * annotated fields. initView takes the title from the intent, inflates the tab strip, finds the
 * floating-button views and then calls the presenter created in initPresenter. The
 * HalfFareActivityView getters give that presenter the tab strip, the pager, the loading view and
 * the tab background. The floating-button views sit in static fields so
 * HalfFareNewGoodsListFragment can read them, and onDestroy clears those fields.
 */
package com.ixrilio.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.ixrilio.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;

/**
 * 每日半价 New
 *
 */
public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {

    /**
     * initView replaces this with the intent extra "intent_title"; getStringExtra returns null
     * when that extra is absent.
     */
    private String title = "Title";

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by annotation, because it lives in the tab layout inflated into indicatorBase;
     * initView looks it up there.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Static so fragments can reach these views through the static getters without holding the
     * activity. They point at the views from the latest initView and are null before it and after
     * onDestroy.
     */
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout toTopLayout;
    private HalfFareActivityPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // The tab layout is inflated with attachToRoot false so it takes indicatorBase's layout
        // params, and is then added by hand. The findViewById on the next line can only succeed
        // after this addView.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0f, 20.0f);
        tabLayout.setScrollOffset(35);

        //初始化浮动按钮
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);

        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        floatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);

        linearLeftBack.setOnClickListener(this);

        // The presenter is called last, after every view it may read through the getters has been
        // assigned. initPresenter must already have created it, or this call throws a
        // NullPointerException.
        presenter.init();

    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    //页面统计
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onEvent(getApplicationContext(), "\u6bcf\u65e5\u534a\u4ef7");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing the statics drops the references to this activity's views. From then on the
        // fragment's floating-button getters return null.
        super.onDestroy();
        floatBtn = null;
        floatBtnNumLayout = null;
        currentNumText = null;
        totalNumText = null;
        toTopLayout = null;
    }

    @Override
    public void onClick(View view) {
        // In initView only the back layout registers this listener; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this); //绑定ButterKnife
    }

    //App返回
    public void goBack() {
        finish();
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }
}
