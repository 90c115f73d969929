/*
 * Click handler for the showcase web screen. Kind 0 acts like the back key, and any other kind
 * moves the web view back one page when it has history.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

public final class ShowcaseBackClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonShowcaseUrlActivity activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // On the first page there is no history, so the click does nothing.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                break;
        }
    }

    public ShowcaseBackClickListener(CommonShowcaseUrlActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
