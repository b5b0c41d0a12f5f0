/*
 * Binds the eight view fields of a SnapUpListFragment from its inflated view, and clears them
 * again later. bind looks up each id under source with findRequiredView, which fails with an error
 * naming the quoted field if the id is missing. castView then converts the found view to the
 * field's declared type. unbind sets the same eight fields back to null, so the fragment must not
 * touch them between unbind and the next bind.
 */
package com.ixrilio.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dataoke.shoppingguide.app741641.R;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // The id and the description are passed twice because findRequiredView uses them when the
        // view is missing and castView uses them when its type does not match the field.
        target.recyclerGoodsList =
                finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                        R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder =
                finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder =
                finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload =
                finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload =
                finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading =
                finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");
        target.relativeEmptyBase =
                finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"),
                R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
