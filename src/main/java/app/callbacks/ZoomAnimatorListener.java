/*
 * Drives the photo viewer's zoom from a running animation by applying each frame's animated value
 * to the activity's photoView.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.belrito.base.activity.Theme2ShowPhotoActivity;

import java.util.Objects;

public final class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Theme2ShowPhotoActivity activity;

    public ZoomAnimatorListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Theme2ShowPhotoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The animator must produce Float values, as one created by ValueAnimator.ofFloat does;
        // any other type makes this cast throw.
        float fValue = (float) valueAnimator.getAnimatedValue();
        activity.photoView.setZoom(fValue);
    }
}
