package app.tags;

/** The request tag of this search provider's queued requests. */
public final class SearchServerTags {
    public static final String TAG = "searchanise";

    private SearchServerTags() {
    }
}
