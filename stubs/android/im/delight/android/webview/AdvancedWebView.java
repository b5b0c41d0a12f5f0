package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the advanced web-view library (no registry serves it): the platform WebView.
 */
public class AdvancedWebView extends WebView {

    /**
     * None of the library's extras, such as setListener, exist here.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
