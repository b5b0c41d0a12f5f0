/*
 * Fills and clears the seven bound view fields of HalfFareNewActivity by looking up ids in the
 * given source; ButterKnife.bind(this) in the activity's onCreate picks this binder by its class
 * name.
 */
package com.ixrilio.shoppingguide.page.mrbj;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app741641.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is found by id with findRequiredView, which fails with the quoted field
     * description when the id is absent, and is then cast to the field's declared type. A layout
     * that lacks any of these ids stops binding at that field with an exception.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"), R.id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imgTitle = finder.castView(finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'"), R.id.img_title, "field 'imgTitle'");
        target.linearLeftBack = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    /**
     * Nulls every field that bind set, so reads of these views after unbinding see null.
     */
    @Override
    public void unbind(T target) {
        target.indicatorBase = null;
        target.viewpager = null;
        target.relativeTabBac = null;
        target.tvTitle = null;
        target.imgTitle = null;
        target.linearLeftBack = null;
        target.linearLoading = null;
    }
}
