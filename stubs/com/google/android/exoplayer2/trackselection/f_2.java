/*
 * Stand-in for the video player library's track-selection parameters under their R8 name (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 * E = disabled track
 * types; b() gives a builder whose d(types) replaces them and a() builds.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.common.collect.t_2;

public class f_2 {
    public final t_2<Integer> E;

    public f_2() {
        this(new t_2.a_2<Integer>().d());
    }

    private f_2(t_2<Integer> disabledTrackTypes) {
        this.E = disabledTrackTypes;
    }

    public a_2 b() {
        return new a_2(E);
    }

    public static class a_2 {
        private t_2<Integer> disabledTrackTypes;

        a_2(t_2<Integer> disabledTrackTypes) {
            this.disabledTrackTypes = disabledTrackTypes;
        }

        public a_2 d(t_2<Integer> types) {
            disabledTrackTypes = types;
            return this;
        }

        public f_2 a() {
            return new f_2(disabledTrackTypes);
        }
    }
}
