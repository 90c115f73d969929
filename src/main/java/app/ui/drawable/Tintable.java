/*
 * Declares the tint operations a drawable accepts: a single color, a color state list, or a
 * Porter-Duff blend mode.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Tintable {

    void setTint(@ColorInt int tintColor);

    void setTintList(@Nullable ColorStateList tint);

    void setTintMode(@NonNull PorterDuff.Mode tintMode);
}
