/*
 * Scroll callback for an observable footer WebView. It only writes a debug log line on each scroll
 * and keeps no reference to the fragment it is given.
 */
package app.callbacks2;

import android.util.Log;

import com.belrito.base.fragment.CommonFooterDetailFragment;
import com.belrito.base.view.ObservableWebView;

public class FooterScrollListener implements ObservableWebView.ScrollCallback {
    public FooterScrollListener(CommonFooterDetailFragment commonFooterDetailFragment) {

    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        Log.d("TESTSCROLLFOOTER", "onScroll: YESS");
    }
}
