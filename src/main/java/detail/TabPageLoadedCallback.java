/*
 * Joins the tab page loads. Each answer, whatever its success flag, decrements a shared counter on
 * the UI thread. The answer that brings the counter to zero marks the tabs as loaded and reports
 * completion only if the other pages were already flagged as done.
 */
package detail;

import com.belrito.base.activity.BaseProductDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback.DataCallback;
import kotlin.jvm.internal.Ref;
import pageservices.PageServicesOnComplete;

/**
 * Counts the tab pages down as each load answers; after the last one the tabs are built when the
 * other pages are done too.
 */
public final class TabPageLoadedCallback implements DataCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.ObjectRef<AtomicInteger> remaining;
    public final Ref.BooleanRef tabsLoaded;
    public final Ref.BooleanRef pagesLoaded;
    public final PageServicesOnComplete onComplete;

    public TabPageLoadedCallback(BaseProductDetailActivity activity, Ref.ObjectRef<AtomicInteger> remaining,
                                 Ref.BooleanRef tabsLoaded, Ref.BooleanRef pagesLoaded, PageServicesOnComplete onComplete) {
        this.activity = activity;
        this.remaining = remaining;
        this.tabsLoaded = tabsLoaded;
        this.pagesLoaded = pagesLoaded;
        this.onComplete = onComplete;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        activity.runOnUiThread(() -> {
            // Every answer except the last returns here. For example, with a counter of 3, the
            // first two answers leave 2 and 1 and return, and the third reaches 0 and goes on.
            if (remaining.element.decrementAndGet() > 0) {
                return;
            }
            tabsLoaded.element = true;
            if (pagesLoaded.element) {
                onComplete.onComplete(true);
            }
        });
    }
}
