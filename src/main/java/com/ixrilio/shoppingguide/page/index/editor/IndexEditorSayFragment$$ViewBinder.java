/*
 * ButterKnife binder that copies seven views from the inflated layout into the fragment's
 * package-visible fields and clears them again. bind must run after the root view exists, because
 * it looks every view up by id. unbind is reached through ButterKnife.unbind, which the fragment
 * calls in onDestroyView.
 */
package com.ixrilio.shoppingguide.page.index.editor;

import android.view.View;

import com.dataoke.shoppingguide.app741641.R;

public class IndexEditorSayFragment$$ViewBinder<T extends  IndexEditorSayFragment> implements butterknife.ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, rather than returning null, when the id is missing from the
        // layout. The quoted field text is only used to name the field in that failure message.
        view = finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
        // The cast target comes from the type of the field being assigned. A layout view of a
        // different class fails here instead of later when the field is used.
        target.tvWebTitle = finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        target.progressBarWeb = finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Only these seven fields are cleared. The static webView that the fragment sets itself is
        // left alone, and onDestroy releases it later.
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
