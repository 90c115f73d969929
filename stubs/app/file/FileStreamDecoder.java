/*
 * Stand-in for the image-loading library's cached-file decoder under a renamed class (not part of the app):
 * decodes a cache file through the wrapped stream decoder.
 */
package app.file;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.bitmap.StreamImageDecoder;

public class FileStreamDecoder<T> {
    private final StreamImageDecoder decoder;

    public FileStreamDecoder(StreamImageDecoder decoder) {
        this.decoder = decoder;
    }

    public Bitmap decode(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return decoder.decode(in);
        }
    }
}
