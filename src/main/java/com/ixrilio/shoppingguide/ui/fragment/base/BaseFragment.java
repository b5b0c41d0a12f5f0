/*
 * Base class for list and search fragments. onAttach stores the activity and onCreate calls
 * initPresenter. onCreateView returns the rootView that inflateView must set, and onViewCreated
 * then calls initViews. setUserVisibleHint sets the visibility flags around the onVisible,
 * lazyLoad and onInvisible hooks, so subclasses can delay loading until the page is shown.
 */
package com.ixrilio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类（列表页、搜索页）：onAttach记下activity，onCreate建Presenter，onCreateView由
 * inflateView设置rootView，控件绑定后执行initViews；可见时onVisible再lazyLoad，不可见时onInvisible。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * inflateView must assign this, because onCreateView returns it as the fragment's view.
     */
    protected View rootView;
    protected Activity activity;
    /**
     * Becomes true before the visibility hooks run and false only after onInvisible, so
     * onInvisible still sees true.
     */
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    /**
     * Set before lazyLoad, so lazyLoad can tell that the page has started.
     */
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view is created, so initViews can use it.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Order on show: mark visible, checkRoundShow, onVisible, mark started, then lazyLoad.
        // lazyLoad runs every time the page becomes visible, not just once.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            checkRoundShow();
            onVisible();
            isPageStarted = true;
            lazyLoad();
        } else {
            // onInvisible still sees whether the page was visible until now
            onInvisible();
            this.isVisibleToUser = false;
            isPageStarted = false;
        }
    }

    /**
     * Called from onCreate, before the view exists.
     */
    public abstract void initPresenter();

    /**
     * Must set rootView; returning nothing else is expected.
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void checkRoundShow() {
    }

    public void onRefreshData() {
    }
}
