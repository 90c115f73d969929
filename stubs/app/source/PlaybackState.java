/*
 * Stand-in for the video player library's playback info under a renamed class (not part of the app):
 * trackGroups are the current tracks.
 */
package app.source;

public final class PlaybackState {
    public Object trackGroups;
}
