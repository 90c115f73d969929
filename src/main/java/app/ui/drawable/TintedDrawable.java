/*
 * Base drawable that keeps tint, alpha and color-filter state and paints a wrapped drawable
 * repeated across its bounds. Tint calls rebuild a Porter-Duff filter from the tint list and the
 * current state, and draw applies either the explicit color filter or that tint filter to the
 * inner drawable before painting. draw casts this to TintedWrapperDrawable and reads its drawable
 * and repeatCount, so an instance must be of that type to draw.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TintedDrawable extends Drawable implements Tintable {

    public class TintedConstantState extends ConstantState {
        @NonNull
        @Override
        public Drawable newDrawable() {
            // newDrawable returns this same instance rather than a copy, so drawables created from
            // the constant state share tint and alpha.
            return TintedDrawable.this;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    public ColorStateList              tintList;
    public PorterDuff.Mode             tintMode      = PorterDuff.Mode.SRC_IN;
    public TintedConstantState         constantState = new TintedConstantState();
    public PorterDuffColorFilter       tintFilter;
    public int                         alpha = 255;
    public ColorFilter                 colorFilter;

    /**
     * Returns true when no tint list or mode is set only if an existing filter was cleared;
     * otherwise it builds a new filter from the color for the current state, or 0 if none matches,
     * and returns true.
     */
    public final boolean updateTintFilter() {
        if (tintList == null || tintMode == null) {
            boolean changed = tintFilter != null;
            tintFilter = null;
            return changed;
        }

        int color = tintList.getColorForState(getState(), 0);
        tintFilter = new PorterDuffColorFilter(color, tintMode);

        return true;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds draw nothing, which also keeps width / scale from dividing by a zero scale.
        if(bounds.width() == 0 || bounds.height() == 0) return;

        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);

        int width   = bounds.width();
        int height  = bounds.height();
        TintedWrapperDrawable drawable = (TintedWrapperDrawable)this;
        drawable.drawable.setAlpha(alpha);
        // An explicit color filter wins over the tint filter; when neither is set the inner
        // drawable keeps whatever filter it already had.
        if(colorFilter != null) {
            drawable.drawable.setColorFilter(colorFilter);
        }
        else if(tintFilter != null) {
            drawable.drawable.setColorFilter(tintFilter);
        }

        // The canvas is scaled so the inner drawable's intrinsic height fills the bounds height:
        // for 120x24 bounds and a 36x36 star, scale is 0.667 and scaledWidth is 180.
        float scale = height / (float) drawable.drawable.getIntrinsicHeight();
        canvas.scale(scale, scale);
        height = drawable.drawable.getIntrinsicHeight();
        float scaledWidth = width / scale;

        // A negative repeat count tiles the drawable across the width, otherwise the copies are spaced evenly
        if(drawable.repeatCount < 0) {
            int unitWidth   = drawable.drawable.getIntrinsicWidth();
            int left        = 0;
            // Tiles continue while the left edge is inside scaledWidth, so the last one may
            // overflow; 180 units with 36-wide tiles gives 5.
            for(; left < scaledWidth; left += unitWidth) {
                drawable.drawable.setBounds(left, 0, unitWidth + left, height);
                drawable.drawable.draw(canvas);
            }
        }
        else {
            // Each copy is centered in its slot: with scaledWidth 180 and 5 stars, slots are 36
            // wide, centers fall at 18, 54, 90, 126 and 162, and the first star spans 0 to 36; a
            // count of 0 draws nothing.
            float unitWidth = scaledWidth / (float)drawable.repeatCount;
            for(int i = 0; i < drawable.repeatCount; i++) {
                int intWidth    = drawable.drawable.getIntrinsicWidth();
                float left      = i + 0.5f;
                left            = (unitWidth * left);
                float halfWidth = intWidth / 2.0f;
                int   intLeft   = Math.round(left - halfWidth);
                int   intRight  = Math.round(left + halfWidth);
                drawable.drawable.setBounds(intLeft, 0, intRight, height);
                drawable.drawable.draw(canvas);
            }
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return updateTintFilter();
    }

    @Override
    public void setAlpha(int alpha) {
        if(this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        tintList = tint;

        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;

        if (updateTintFilter()) {
            invalidateSelf();
        }
    }
}
