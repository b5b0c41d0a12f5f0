/*
 * Shows a server-configured page in the view's WebView. loadCache installs the progress handler,
 * the error handler and the reload button, then opens the address saved in SharedPreferences, if
 * there is one. loadData and refreshData fetch the config, save its address and open it. The
 * WebView clients are set only in loadCache, so it should run before the others. Both outcomes of
 * the fetch stop the pull-to-refresh spinner.
 */
package com.ixrilio.shoppingguide.page.index.editor.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrilio.shoppingguide.model.AppConfig;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.index.editor.EditorSayView;

/**
 * 小编说：服务端配置的页面地址在网页里打开，进度条跟随加载；上次的地址先行打开；
 * 取地址或加载页面失败时显示出错页，重新加载按钮再取
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {
    /**
     * Preferences file and key that hold the last address loadData received.
     */
    private static final String PREFS = "editor_say";
    private static final String KEY_URL = "url";
    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    private SharedPreferences prefs() {
        return view.getHostActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void loadCache() {
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // The bar may be gone once the view is torn down, so progress is shown only while
                // the bar exists.
                if (view.getProgressBar() != null) {
                    view.getProgressBar().setProgress(progress);
                    // The bar is hidden once progress reaches 100 and visible for any lower value.
                    view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself shows the error layout; failed images or
                // scripts inside the page do not.
                if (request.isForMainFrame() && view.getErrorLayout() != null) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // With no saved address nothing loads here, and the page waits for loadData.
        String cached = prefs().getString(KEY_URL, null);
        if (cached != null) {
            view.getWebView().loadUrl(cached);
        }
    }

    @Override
    public void loadData() {
        // Hidden first, so a reload after a failure starts without the error page.
        view.getErrorLayout().setVisibility(View.GONE);
        ApiClient.get().getConfig().enqueue(new ApiCallback<AppConfig>() {
            @Override
            public void onSuccess(ApiResponse<AppConfig> response) {
                finishRefresh();
                // A null error layout is taken to mean the view has gone, so the address is
                // neither saved nor loaded.
                if (view.getErrorLayout() == null) {
                    return;
                }
                String url = response.getData().getEditor_url();
                // Saved before loading, so the next loadCache opens the same page.
                prefs().edit().putString(KEY_URL, url).apply();
                view.getWebView().loadUrl(url);
            }

            @Override
            public void onError(String message) {
                finishRefresh();
                if (view.getErrorLayout() != null) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called on both success and error, so a pull-to-refresh never stays spinning.
     */
    private void finishRefresh() {
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    @Override
    public void refreshData() {
        loadData();
    }
}
