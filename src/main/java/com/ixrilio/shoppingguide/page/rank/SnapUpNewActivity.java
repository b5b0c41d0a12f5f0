/*
 * The ranking screen: a header, a custom tab strip and a pager of list pages. onCreate stores the
 * pager and the floating number, back-to-top and button views in static fields, so that
 * SnapUpListFragment can reach them through static getters; onDestroy clears them. initView
 * inflates the tab strip and sets the title before starting the presenter, which was created in
 * initPresenter. The presenter reaches the pager and tabs through getViewPager and getTabLayout.
 */
package com.ixrilio.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.rank.presenter.SnapUpNewPresenter;
import com.ixrilio.shoppingguide.page.rank.presenter.SnapUpNewPresenterImpl;
import com.ixrilio.shoppingguide.ui.activity.base.BaseActivity;
import com.ixrilio.shoppingguide.ui.widget.HackyViewPager;
import com.ixrilio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixrilio.shoppingguide.util.AnalyticsUtil;

/**
 * 功能：商品榜单
 *
 */

public class SnapUpNewActivity extends BaseActivity implements SnapUpNewView {

    /**
     * 返回键
     */
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    /**
     * 页面顶部文字显示
     */
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    /**
     * 页面顶部的图标
     */
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;

    /**
     * 主要的自定义条目
     */
    private CustomTabLayout tabLayout;

    /**
     * Empty host frame; initView inflates the tab indicator layout into it at runtime.
     */
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Static and set in onCreate, so every caller gets the pager of the most recently created
     * activity; cleared in onDestroy.
     */
    public static HackyViewPager viewPager;

    /**
     * Static so list fragments can reach these views through the static getters. They keep the
     * latest activity's views until it is destroyed.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButtonLayout;

    private SnapUpNewPresenter presenter;

    /**
     * Placeholder until initView replaces it with the "intent_title" extra.
     */
    private String title = "Title";

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * These getters are static so fragments can call them without a reference to the activity;
     * each returns null before onCreate or after onDestroy.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The tab layout is inflated into tab and then looked up inside it. If
        // custom_smart_text_tab is missing from that layout, setTabTextSize fails on null.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15f, 15f);

        // intent comes from BaseActivity; a missing extra yields null, which setText shows as
        // empty text.
        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);

        // Runs only after tabLayout is assigned, so getTabLayout does not return null while the
        // presenter initialises.
        presenter.init();

        // The activity handles this click itself in onClick, where only this id is matched.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void closePage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and is ignored.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                //返回键

                closePage();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups follow super.onCreate, and findViewById returns null for any id not in the
        // current content view.
        viewPager = (HackyViewPager)findViewById(R.id.viewpager);

        currentNumText = (TextView)findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView)findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout)findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout)findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout)findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the static getters and getViewPager return null, so fragments that read them
        // must allow for null.
        viewPager = null;
        currentNumText = null;
        totalNumText = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatButtonLayout = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment tracks the same page name when it becomes visible, while the activity
        // records it on every resume.
        AnalyticsUtil.trackPage(getApplicationContext(), "榜单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenterImpl(this);
    }
}
