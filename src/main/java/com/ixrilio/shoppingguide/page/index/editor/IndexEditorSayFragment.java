package com.ixrilio.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.page.index.editor.presenter.EditorSayPresenter;
import com.ixrilio.shoppingguide.page.index.editor.presenter.EditorSayPresenterImpl;
import com.ixrilio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixrilio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.page.PageTracker;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment
        implements View.OnClickListener,
        OnRefreshListener,
        EditorSayView {

    /**
     * Static, so all instances share it. Each call to initPresenter replaces it for every
     * instance, and onDestroy lets go of it.
     */
    private static EditorSayPresenter presenter;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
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
    /**
     * Static and set in inflateView. onVisible and onInvisible act on the view of the most
     * recently created instance. It is null until inflateView runs and again after onDestroy,
     * which is why both check for null.
     */
    static AdvancedWebView webView;

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name passed here must equal the one passed to onPageEnd, or the start and end
        // are not paired.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        PageTracker.onPageStart(getClass().getSimpleName() + "_小编说");
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // getActivity() returns null once the fragment is detached. Any exception is logged here
        // so a pause never crashes.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            PageTracker.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        // Registered here so that a swipe calls onRefresh, which then goes to
        // presenter.refreshData().
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The cache is requested before fresh data, so cached content can appear while the load
        // runs.
        presenter.loadCache();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so its check already sees the view as prepared.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field. After this, the getters that EditorSayView needs return null,
        // except getWebView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page is done: its web view is destroyed and the static fields let go of it and of
        // the presenter, so neither keeps the destroyed page and its activity in memory.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        presenter = null;
    }
}
