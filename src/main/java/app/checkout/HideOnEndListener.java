/*
 * Animator listener that makes a Lottie view GONE once its animation ends, so the finished
 * animation stops taking up space. Starting the animation changes nothing.
 */
package app.checkout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class HideOnEndListener extends AnimatorListenerAdapter {

    public final LottieAnimationView view;

    public HideOnEndListener(LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
