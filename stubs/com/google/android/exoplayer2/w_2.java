/*
 * Stand-in for the video player library's player under its R8 name (not part of the app): no media is
 * decoded here; it keeps the state the app sets and reads. Y = seek to, S = current position,
 * u = play when ready, l0 = set volume, A = volume.
 */
package com.google.android.exoplayer2;

public class w_2 implements Player {
    public float A = 1.0f;
    private long position;
    private boolean playWhenReady;

    public void Y(long positionMs) {
        position = Math.max(0L, positionMs);
    }

    public long S() {
        return position;
    }

    public void u(boolean play) {
        playWhenReady = play;
    }

    public void l0(float volume) {
        A = Math.max(0.0f, Math.min(1.0f, volume));
    }
}
