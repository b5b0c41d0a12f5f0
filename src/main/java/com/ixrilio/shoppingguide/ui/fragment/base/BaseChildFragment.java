/*
 * Base class for the home tab pages, with the same lifecycle hooks as BaseFragment. It stores the
 * activity in a static field on attach and clears it on detach. It also binds ButterKnife to the
 * view that BaseFragment's onCreateView returns.
 */
package com.ixrilio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各标签页的基类：与BaseFragment同一套方法；activity为静态（首页的静态方法要用），
 * onDetach时清空，并在onCreateView里自行绑定ButterKnife。
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * The static field hides BaseFragment's instance field of the same name. super.onAttach fills
     * the instance field, this class fills the static one, and subclass code that says activity
     * reads the static one.
     */
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whichever child fragment attached last sets the shared field.
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 页面离开activity后，静态的activity不再持有它
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs inflateView and returns rootView, so binding happens on the
        // fully inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
