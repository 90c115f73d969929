/*
 * WebView client for a footer detail fragment. On every page start and page finish, it posts a
 * task built from this client to the fragment's activity UI thread, then does the default
 * handling.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.fragment.CommonFooterDetailFragment;

public class FooterWebViewClient extends WebViewClient {


    public final CommonFooterDetailFragment fragment;

    public FooterWebViewClient(CommonFooterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A null activity means the fragment is detached, so the UI task is skipped but the super
        // call still runs.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new androidx.core.widget.b_2(this));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new androidx.appcompat.widget.a_2(this));
        }

        super.onPageStarted(view, url, favicon);
    }

}
