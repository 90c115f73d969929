package app.page;

import com.belrito.base.fragment.CommonPageFragment;

/**
 * Shows a page's HTML content in the page fragment's web view.
 */
public final class PageContentRunnable implements Runnable {
    public final CommonPageFragment fragment;
    public final String content;

    public PageContentRunnable(CommonPageFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void run() {
        fragment.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
