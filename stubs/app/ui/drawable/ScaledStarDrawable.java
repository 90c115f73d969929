/*
 * Stand-in for the rating-bar library's clip drawable under a renamed class (not part of the app; the
 * served library keeps its own class package-private): a ClipDrawable that keeps the drawable it clips.
 */
package app.ui.drawable;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

public class ScaledStarDrawable extends ClipDrawable {
    public final Drawable drawable;

    public ScaledStarDrawable(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);
        this.drawable = drawable;
    }
}
