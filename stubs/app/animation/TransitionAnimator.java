/*
 * Stand-in for the view-animation library's entry point under another renamed class (not part of the
 * app): create(type) gives a builder; start(view) plays it through animation.TransitionAnimator.
 */
package app.animation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import transition.Transition;

public final class TransitionAnimator {
    private TransitionAnimator() {
    }

    public static Builder create(TransitionType type) {
        return new Builder(type);
    }

    public static final class Builder {
        public final List<Transition.TransitionListener> listeners = new ArrayList<>();
        private final TransitionType type;

        Builder(TransitionType type) {
            this.type = type;
        }

        public void start(View view) {
            animation.TransitionAnimator animator =
                    animation.TransitionAnimator.with(animation.TransitionType.valueOf(type.name()));
            animator.listeners.addAll(listeners);
            animator.playOn(view);
        }
    }
}
