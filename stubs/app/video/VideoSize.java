/*
 * Stand-in for the video player library's video size under a renamed class (not part of the app).
 */
package app.video;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
