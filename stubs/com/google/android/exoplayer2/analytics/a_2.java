/*
 * Stand-in for the video player library's analytics collector under its R8 name (not part of the app; the app reaches into members known
 * only under R8 names, which the served library lacks).
 * Field l holds the
 * last event time for each event flag.
 */
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public class a_2 {
    public final SparseArray<AnalyticsListener.a_2> l = new SparseArray<>();
}
