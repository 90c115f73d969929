package analytics;

import com.belrito.base.util.Analytics;

/**
 * Category tracking for the list screens: the viewed category becomes the one analytics events
 * are logged under.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void trackCategory(String categoryId, String categoryName) {
        Analytics.getInstance().setCategoryId(categoryId);
        Analytics.getInstance().setCategoryName(categoryName);
    }
}
