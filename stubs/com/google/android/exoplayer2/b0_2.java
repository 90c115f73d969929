/*
 * Stand-in for the video player library's playback parameters under their R8 name (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 */
package com.google.android.exoplayer2;

public final class b0_2 {
}
