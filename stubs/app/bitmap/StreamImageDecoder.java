/*
 * Stand-in for the image-loading library's stream-to-bitmap decoder under a renamed class (not part of the
 * app): decodes through the downsampler in the given decode mode.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.InputStream;

import app.decode.DecodeMode;
import app.pool.BitmapStore;
import com.bumptech.glide.load.resource.bitmap.a_2;
import s.ImageFetcher;

public class StreamImageDecoder implements ImageFetcher.Decoder {
    private final a_2 sampler;
    private final DecodeMode mode;

    public StreamImageDecoder(a_2 sampler, BitmapStore store, DecodeMode mode) {
        this.sampler = sampler;
        this.mode = mode;
    }

    @Override
    public Bitmap decode(InputStream in) {
        return sampler.decode(in, mode);
    }
}
