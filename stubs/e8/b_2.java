/*
 * Stand-in for the barcode scanner library's internals under their R8 names (not part of the app): b_2 is one
 * decoded scan; a is the decoded result (a text, b raw bytes, d format, e metadata), b the camera frame it came
 * from (a its image data with b its bytes, c() its height and d() its width; b its image format, c its
 * rotation in degrees).
 */
package e8;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

public class b_2 {
    public Result a;
    public Frame b;

    public static class Result {
        public String a;
        public byte[] b;
        public BarcodeFormat d;
        public Map<ResultMetadataType, Object> e;
    }

    public static class Frame {
        public Image a;
        public int b;
        public int c;
    }

    public static class Image {
        public byte[] b;
        public int width;
        public int height;

        public int c() {
            return height;
        }

        public int d() {
            return width;
        }
    }
}
