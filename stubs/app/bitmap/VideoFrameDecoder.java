/*
 * Stand-in for the image-loading library's video-frame decoder under a renamed class (not part of the app):
 * the first frame of a video file, through MediaMetadataRetriever.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

public class VideoFrameDecoder {
    public Bitmap decode(ParcelFileDescriptor descriptor) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(descriptor.getFileDescriptor());
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
