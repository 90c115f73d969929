package events;

import com.belrito.base.model.Media;

/**
 * Asks the product page to play a video full screen from a playback position.
 */
public class VideoFullscreenEvent {
    public final Media media;
    public final long position;

    public VideoFullscreenEvent(Media media, long position) {
        this.media = media;
        this.position = position;
    }
}
