/*
 * Stand-in for the image-loading library's source decoder under a renamed class (not part of the app):
 * streams go to the stream decoder, file descriptors to the descriptor decoder.
 */
package app.support;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import app.bitmap.StreamImageDecoder;
import app.descriptor.FileDescriptorImageDecoder;
import s.ImageFetcher;

public class CombinedImageDecoder implements ImageFetcher.Decoder {
    private final StreamImageDecoder streams;
    private final FileDescriptorImageDecoder descriptors;

    public CombinedImageDecoder(StreamImageDecoder streams, FileDescriptorImageDecoder descriptors) {
        this.streams = streams;
        this.descriptors = descriptors;
    }

    @Override
    public Bitmap decode(InputStream in) {
        return streams.decode(in);
    }

    public Bitmap decode(ParcelFileDescriptor descriptor) {
        return descriptors.decode(descriptor);
    }
}
