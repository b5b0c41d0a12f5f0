/*
 * Binds the header views and the tab host of SnapUpNewActivity, and clears them again. Each id
 * must exist in the source view, or findRequiredView fails with an error naming the quoted field;
 * castView casts the found view to the field's type. The static views the activity finds in
 * onCreate are not handled here, and unbind nulls only these four instance fields.
 */
package com.ixrilio.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.dataoke.shoppingguide.app741641.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.linear_snap_up_back =
                finder.castView(finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'"),
                R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
        target.tv_snap_up_new_title =
                finder.castView(finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'"),
                R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
        target.img_snap_up_new_title =
                finder.castView(finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'"),
                R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab,
                "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        target.linear_snap_up_back = null;
        target.tv_snap_up_new_title = null;
        target.img_snap_up_new_title = null;
        target.tab = null;
    }
}
