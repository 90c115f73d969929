/*
 * Stand-in for the image-loading library's load provider under a renamed class (not part of the app): the
 * decoders a bitmap request uses (the stand-in keeps no disk cache, so only sourceDecoder is read).
 */
package app.provider;

import app.file.FileStreamDecoder;
import app.support.CombinedImageDecoder;

public class ChildProvider {
    public FileStreamDecoder cacheDecoder;
    public CombinedImageDecoder sourceDecoder;
}
