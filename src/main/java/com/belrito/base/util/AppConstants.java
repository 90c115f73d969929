package com.belrito.base.util;

/**
 * Constants shared by the app's screens.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /** What a search or a link is about. */
    public enum ContentType {
        PRODUCT
    }
}
