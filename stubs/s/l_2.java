/*
 * Stand-in for the image-loading library's request manager under its R8 name (not part of the app):
 * k(url) starts a request; as imaging.ImageRequestManager it also loads resource ids.
 */
package s;

import android.content.Context;

public class l_2 extends imaging.ImageRequestManager {
    public l_2(Context context) {
        super(context);
    }

    public d_2 k(String url) {
        return new d_2(context, url);
    }
}
