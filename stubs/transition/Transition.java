/*
 * Stand-in for the view-animation library's animator under a renamed class (not part of the app): one
 * running animation; TransitionListener hears its start, end and cancel.
 */
package transition;

import android.animation.Animator;

public class Transition {
    public final Animator animator;

    public Transition(Animator animator) {
        this.animator = animator;
    }

    public interface TransitionListener {
        void onAnimationStart(Transition animation);

        void onAnimationEnd(Transition animation);

        void onAnimationCancel(Transition animation);
    }
}
