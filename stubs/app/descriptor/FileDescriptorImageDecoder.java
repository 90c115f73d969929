/*
 * Stand-in for the image-loading library's file-descriptor decoder under a renamed class (not part of the
 * app): local video files, through the video-frame decoder.
 */
package app.descriptor;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import app.bitmap.VideoFrameDecoder;
import app.decode.DecodeMode;
import app.pool.BitmapStore;

public class FileDescriptorImageDecoder {
    private final VideoFrameDecoder frames;

    public FileDescriptorImageDecoder(VideoFrameDecoder frames, BitmapStore store, DecodeMode mode) {
        this.frames = frames;
    }

    public Bitmap decode(ParcelFileDescriptor descriptor) {
        return frames.decode(descriptor);
    }
}
