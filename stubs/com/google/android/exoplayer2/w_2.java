/*
 * Stand-in for the video player library's player under its R8 name (not part of the app): no media is
 * decoded here; it keeps the state the app sets and reads. Y = seek to, S = current position,
 * u = play when ready, l0 = set volume, A = volume, L/y = track-selection parameters, release = stop.
 */
package com.google.android.exoplayer2;

public class w_2 implements Player {
    public float A = 1.0f;
    private long position;
    private boolean playWhenReady;
    private com.google.android.exoplayer2.trackselection.f_2 parameters = new com.google.android.exoplayer2.trackselection.f_2();

    public void Y(long positionMs) {
        position = Math.max(0L, positionMs);
    }

    public long S() {
        return position;
    }

    public void u(boolean play) {
        playWhenReady = play;
    }

    public void release() {
        playWhenReady = false;
    }

    public void l0(float volume) {
        A = Math.max(0.0f, Math.min(1.0f, volume));
    }

    @Override
    public com.google.android.exoplayer2.trackselection.f_2 L() {
        return parameters;
    }

    @Override
    public void y(com.google.android.exoplayer2.trackselection.f_2 parameters) {
        this.parameters = parameters;
    }
}
