/*
 * Reacts to scroll changes in the activity's view tree by recomputing the toolbar overlay's alpha
 * from the vertical offset of the detail scroll view.
 */
package app.theme8.listener;

import android.view.ViewTreeObserver;

import com.belrito.theme8.activity.Theme8ProductDetailActivity;

public final class ScrollAlphaListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Theme8ProductDetailActivity activity;

    public ScrollAlphaListener(Theme8ProductDetailActivity activity) {
        this.activity = activity;
    }

    // Fades the toolbar background in with the scroll position, capped at 0.8.
    @Override
    public final void onScrollChanged() {
        Theme8ProductDetailActivity host = this.activity;
        float ratio = (float)host.detailScroll.getScrollY();
        ratio /= 2000.0F;
        float alpha;
        // Alpha grows in a straight line over the first 1600 pixels: for example, scrollY 1000
        // gives 0.5, and any value from 1600 upward gives 0.8.
        if ((double)ratio > 0.8D) {
            alpha = 0.8F;
        } else {
            alpha = ratio;
        }

        host.toolbarAlphaView.setAlpha(alpha);
    }
}
