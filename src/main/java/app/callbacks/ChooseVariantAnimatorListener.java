/*
 * Locks the variant screen's action button while an animation runs. When the animation ends it
 * hides the overlay, unlocks the button and leaves the screen through onBackPressed.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belrito.base.activity.ChooseVariantActivity;

public class ChooseVariantAnimatorListener extends AnimatorListenerAdapter {
    public final ChooseVariantActivity activity;

    public ChooseVariantAnimatorListener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.overlayView.setVisibility(8);
        activity.actionButton.setEnabled(true);
        activity.onBackPressed();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The button stays disabled from start to end of the animation; onAnimationEnd turns it
        // back on.
        activity.actionButton.setEnabled(false);
    }
}
