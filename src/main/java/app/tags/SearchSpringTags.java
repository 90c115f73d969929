package app.tags;

/** The request tag of this search provider's queued requests. */
public final class SearchSpringTags {
    public static final String TAG = "searchspring";

    private SearchSpringTags() {
    }
}
