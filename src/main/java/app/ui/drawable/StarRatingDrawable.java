/*
 * Builds a three-layer star rating drawable whose layers carry the background, secondaryProgress
 * and progress ids that a rating bar looks up. Each layer is a tinted, repeatable star image; the
 * background layer is used directly, while the other two are wrapped in ScaledStarDrawable.
 * setStarCount pushes one repeat count into all three layers so they draw the same number of
 * stars.
 */
package app.ui.drawable;

import com.belrito.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.belrito.R;

public class StarRatingDrawable extends LayerDrawable {

    private static Drawable[] createLayers(Context context, boolean isFilled) {
        Drawable[] layers = new Drawable[3];

        // When isFilled, the background is the solid star in colorControlHighlight; otherwise it
        // is the outlined star in colorControlNormal.
        layers[0] = createStarDrawable(isFilled ? R.drawable.mrb_star_icon_black_36dp : R.drawable.mrb_star_border_icon_black_36dp, isFilled ? R.attr.colorControlHighlight : R.attr.colorControlNormal, context);

        if (isFilled) {
            Drawable filledDrawable = AppCompatResources.getDrawable(context, R.drawable.mrb_star_icon_black_36dp);
            TintedWrapperDrawable tinted = new TintedWrapperDrawable(filledDrawable);
            tinted.mutate();
            // In filled mode the secondary layer is tinted transparent, so it draws nothing
            // visible.
            tinted.setTint(Color.TRANSPARENT);
            layers[1] = new ScaledStarDrawable(tinted, 3, 1);
        } else {
            layers[1] = new ScaledStarDrawable(createStarDrawable(R.drawable.mrb_star_border_icon_black_36dp, R.attr.colorControlActivated, context), 3, 1);
        }

        layers[2] = new ScaledStarDrawable(createStarDrawable(R.drawable.mrb_star_icon_black_36dp, R.attr.colorControlActivated, context), 3, 1);

        return layers;
    }

    public static Drawable createStarDrawable(int resDrawableId, int resAttrColorId, Context context) {
        int color;
        // The color comes from the context's theme attribute and falls back to 0 when it cannot be
        // resolved; recycle in finally releases the TypedArray even if reading throws.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{resAttrColorId});
        try {
            color = typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
        TintedWrapperDrawable tinted = new TintedWrapperDrawable(AppCompatResources.getDrawable(context, resDrawableId));
        // Mutating before tinting keeps the tint from altering state shared with other drawables
        // loaded from the same resource.
        tinted.mutate();
        tinted.setTint(color);
        return tinted;
    }

    public StarRatingDrawable(Context context, boolean isFilled) {
        super(createLayers(context, isFilled));
        // These ids must follow the layer order from createLayers, because getStarLayer finds
        // layers by id.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    @SuppressLint("NewApi")
    public final TintedWrapperDrawable getStarLayer(int id) {
        Drawable layer = findDrawableByLayerId(id);

        // The background layer is a bare TintedWrapperDrawable, while the progress layers are
        // unwrapped through the ScaledStarDrawable drawable field; any other id throws.
        if (id == android.R.id.background) {
            return (TintedWrapperDrawable)layer;
        } else if (id == android.R.id.progress || id == android.R.id.secondaryProgress) {
            ScaledStarDrawable scaledDrawable = (ScaledStarDrawable)layer;
            return (TintedWrapperDrawable)scaledDrawable.drawable;
        }

        throw new RuntimeException();
    }

    public void setStarCount(int numStars) {
        TintedWrapperDrawable layer = getStarLayer(android.R.id.background);
        // A non-negative repeatCount switches TintedDrawable.draw from tiling to evenly spaced
        // stars.
        layer.repeatCount = numStars;
        layer.invalidateSelf();

        layer = getStarLayer(android.R.id.secondaryProgress);
        layer.repeatCount = numStars;
        layer.invalidateSelf();

        layer = getStarLayer(android.R.id.progress);
        layer.repeatCount = numStars;
        layer.invalidateSelf();
    }
}
