/*
 * A WebView that passes each change of its scroll position to an optional ScrollCallback held in
 * the public field scrollCallback.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that reports its scrolling to a ScrollCallback.
 */
public class ObservableWebView extends WebView {

    public interface ScrollCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public ScrollCallback scrollCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own handling runs before the callback; while scrollCallback is null the
        // scroll goes to the WebView alone.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
