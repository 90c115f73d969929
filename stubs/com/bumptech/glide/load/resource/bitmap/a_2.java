/*
 * Stand-in for the image-loading library's downsampler under its R8 name (not part of the app): decodes a
 * stream with BitmapFactory in the bitmap config the decode mode asks for.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import app.decode.DecodeMode;

public class a_2 {
    public Bitmap decode(InputStream in, DecodeMode mode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mode == DecodeMode.PREFER_ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(in, null, options);
    }
}
