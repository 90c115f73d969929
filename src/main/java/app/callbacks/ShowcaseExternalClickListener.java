/*
 * Click handler for the showcase web screen. Kind 0 opens the page currently shown in the web view
 * in another app through an ACTION_VIEW intent. Any other kind moves the web view forward one page
 * when it can.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.Objects;

public final class ShowcaseExternalClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonShowcaseUrlActivity activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Objects.requireNonNull(activity);
                try {
                    // If no app can handle the URL, startActivity throws. The catch swallows that
                    // and any other exception, so the click simply has no effect.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.webView.getUrl())));
                } catch (Exception e) {
                    // no app can open the current page
                }
                break;
            default:
                // Forward navigation happens only when the history has a next page; otherwise the
                // click is ignored.
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                break;
        }
    }

    public ShowcaseExternalClickListener(CommonShowcaseUrlActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
