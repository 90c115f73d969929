package app.callbacks;

import android.webkit.WebResourceRequest;

/**
 * Tells whether a web view request's URL holds a given path or address.
 */
public final class RequestPathMatcher {
    private RequestPathMatcher() {
    }

    public static boolean matches(WebResourceRequest request, String path) {
        return request.getUrl().toString().contains(path);
    }
}
