package pageservices;

import com.belrito.base.activity.BaseProductDetailActivity;

import kotlin.jvm.internal.Ref;

/**
 * Marks the page loads done on the main thread; the tabs are built when the tab pages are done too.
 */
public final class PagesLoadedCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.BooleanRef pagesLoaded;
    public final Ref.BooleanRef tabsLoaded;
    public final PageServicesOnComplete onComplete;

    public PagesLoadedCallback(BaseProductDetailActivity activity, Ref.BooleanRef pagesLoaded, Ref.BooleanRef tabsLoaded,
                               PageServicesOnComplete onComplete) {
        this.activity = activity;
        this.pagesLoaded = pagesLoaded;
        this.tabsLoaded = tabsLoaded;
        this.onComplete = onComplete;
    }

    /** A failed load still counts as done: the tabs are then built from what is stored. */
    public void onComplete(boolean success) {
        activity.runOnUiThread(() -> {
            pagesLoaded.element = true;
            if (tabsLoaded.element) {
                onComplete.onComplete(true);
            }
        });
    }
}
