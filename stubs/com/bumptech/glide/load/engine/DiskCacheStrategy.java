/*
 * Stand-in for the image-loading library's cache strategy (not part of the app). With either value set,
 * s.ImageFetcher keeps the decoded bitmap in memory by URL.
 */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL,
    SOURCE
}
