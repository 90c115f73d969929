/*
 * Stand-in for the video player library's Player (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 * c_2 is its event listener under its R8 name
 * (I = playback state changed, j0 = playing changed, E = tracks changed, Z = track selection changed),
 * f_2 a playback position, b_2 a set of commands; L() gives and y(parameters) sets the track-selection
 * parameters.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_ENDED = 4;

    interface c_2 {
        default void I(boolean playWhenReady, int playbackState) {
        }

        default void j0(boolean isPlaying) {
        }

        default void E(Object trackGroups, Object trackSelections) {
        }

        default void Z(com.google.android.exoplayer2.trackselection.f_2 parameters) {
        }
    }

    final class f_2 {
    }

    final class b_2 {
    }

    com.google.android.exoplayer2.trackselection.f_2 L();

    void y(com.google.android.exoplayer2.trackselection.f_2 parameters);
}
