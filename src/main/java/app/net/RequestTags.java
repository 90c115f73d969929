package app.net;

/** Tags under which requests are queued, so a newer request can cancel the earlier ones. */
public final class RequestTags {
    public static final String SUGGEST = "suggest";

    private RequestTags() {
    }
}
