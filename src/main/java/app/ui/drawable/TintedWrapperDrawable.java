/*
 * Holds the drawable that TintedDrawable paints and its repeat count, where the default of -1
 * selects tiling across the width.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class TintedWrapperDrawable extends TintedDrawable {

    public Drawable drawable;
    public int      repeatCount = -1;

    public TintedWrapperDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        drawable = drawable.mutate();
        return this;
    }
}
