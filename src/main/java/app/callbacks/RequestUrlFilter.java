package app.callbacks;

import android.webkit.WebResourceRequest;

import java.util.List;

/**
 * Tells whether a web view request goes to one of the URLs a screen has already handled.
 */
public final class RequestUrlFilter {
    private RequestUrlFilter() {
    }

    public static boolean contains(WebResourceRequest request, List<String> urls) {
        return urls != null && urls.contains(request.getUrl().toString());
    }
}
