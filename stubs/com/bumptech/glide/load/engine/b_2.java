/*
 * Stand-in for the image-loading library's cache strategy under its R8 name (not part of the app):
 * the same values as DiskCacheStrategy.
 */
package com.bumptech.glide.load.engine;

public final class b_2 {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy SOURCE = DiskCacheStrategy.SOURCE;

    private b_2() {
    }
}
