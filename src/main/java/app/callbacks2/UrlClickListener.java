/*
 * Click handler for a URL fragment's WebView controls, with its behaviour fixed by mode. Mode 0
 * opens the WebView's current URL in another app through an ACTION_VIEW intent. Any other mode
 * moves the WebView forward when it has forward history.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

public final class UrlClickListener implements View.OnClickListener {

    public final int mode;
    public final CommonUrlFragment fragment;


    public UrlClickListener(CommonUrlFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final CommonUrlFragment owner = fragment;

                // Failures, such as a null current URL or no app able to handle it, are caught,
                // and the click then does nothing.
                try {
                    owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(owner.webView.getUrl())));
                } catch (Exception ex) {
                }

                return;

            default:
                final CommonUrlFragment owner1 = fragment;

                if (owner1.webView.canGoForward()) {
                    owner1.webView.goForward();
                }
        }
    }
}
