/*
 * Listens to a transition on the showcase URL screen and acts only when it ends, by hiding the
 * overlay and clearing the activity's transitionRunning flag. Start and cancel do nothing, so a
 * cancelled transition leaves both as they were.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import transition.Transition;

public class ShowcaseUrlListener implements Transition.TransitionListener {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Transition transition) {
    }

    @Override
    public void onAnimationEnd(Transition transition) {
        activity.overlayView.setVisibility(View.GONE);
        activity.transitionRunning = false;
    }

    @Override
    public void onAnimationCancel(Transition transition) {
    }
}
