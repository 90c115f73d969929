/*
 * Stand-in for the storefront SDK's client settings under a renamed class (not part of the app):
 * the HTTP client and the response cache a client is built with.
 */
package app.graphql;

import java.io.File;

import app.cache.CacheSettings;
import http.HttpClient;

public class QueryClient {
    public static class Config {
        public HttpClient httpClient;
        public File cacheDir;
        public CacheSettings cacheSettings;

        public void httpCache(File cacheDir, CacheSettings settings) {
            this.cacheDir = cacheDir;
            this.cacheSettings = settings;
        }
    }
}
