/*
 * Stand-in for the video player library's analytics listener (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 * Its callbacks under their R8
 * names; a_2 is the time of an event.
 */
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class a_2 {
    }

    default void S() {
    }

    default void y() {
    }

    default void f0() {
    }

    default void J() {
    }

    default void n0() {
    }

    default void r() {
    }

    default void i() {
    }

    default void o0() {
    }

    default void I() {
    }

    default void P() {
    }

    default void H() {
    }

    default void K() {
    }
}
