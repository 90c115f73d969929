/*
 * Stand-in for the view-animation library's composer under a renamed class (not part of the app):
 * with(type) gives an animation of duration ms; playOn(view) runs it on the view's alpha and vertical
 * offset and tells the listeners.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import transition.Transition;

public final class TransitionAnimator {
    public int duration = 1000;
    public final List<Transition.TransitionListener> listeners = new ArrayList<>();
    private final TransitionType type;

    private TransitionAnimator(TransitionType type) {
        this.type = type;
    }

    public static TransitionAnimator with(TransitionType type) {
        return new TransitionAnimator(type);
    }

    public void playOn(View view) {
        if (view == null) {
            return;
        }
        // The slide distance here is the view's own height, or the screen height when the view has
        // no height yet; the library's slide animators measure their distance from the parent's
        // layout instead.
        float height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        AnimatorSet set = new AnimatorSet();
        switch (type) {
            case FadeIn:
                set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
                break;
            case FadeOut:
                set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
                break;
            case SlideInUp:
                set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
                break;
            default:
                set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height),
                        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
                break;
        }
        set.setDuration(duration);
        Transition transition = new Transition(set);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Transition.TransitionListener l : new ArrayList<>(listeners)) {
                    l.onAnimationStart(transition);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Transition.TransitionListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(transition);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (Transition.TransitionListener l : new ArrayList<>(listeners)) {
                    l.onAnimationCancel(transition);
                }
            }
        });
        set.start();
    }
}
