/*
 * Stand-in for the video player library's Player (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks): c_2 is its event listener under its R8 name,
 * I = playback state changed, j0 = playing changed.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_ENDED = 4;

    interface c_2 {
        default void I(boolean playWhenReady, int playbackState) {
        }

        default void j0(boolean isPlaying) {
        }
    }
}
