/*
 * Provides the common Activity setup. onCreate sets the layout and binds ButterKnife, stores the
 * launch intent, and then runs initPresenter, initView, initListener and initData in that fixed
 * order. Subclasses override the hooks and may rely on views and the intent being ready in all of
 * them. It is also the click listener for subclasses that register this.
 */
package com.ixrilio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定控件，再依次初始化Presenter、控件、监听和数据
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any hook runs, so subclasses can read extras from initPresenter
     * onward.
     */
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        // The presenter is created before initView so the view setup can call it at once.
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void initPresenter() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
