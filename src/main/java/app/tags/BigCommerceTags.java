package app.tags;

/** The request tag of this search provider's queued requests. */
public final class BigCommerceTags {
    public static final String TAG = "boost";

    private BigCommerceTags() {
    }
}
