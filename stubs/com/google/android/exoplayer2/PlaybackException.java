/*
 * Stand-in for the video player library's playback error (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
