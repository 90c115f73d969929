/*
 * Stand-in for the storefront SDK's default response-cache settings under a renamed class (not
 * part of the app).
 */
package app.cache;

public final class CacheSettings {
    public static final CacheSettings INSTANCE = new CacheSettings();

    private CacheSettings() {
    }
}
