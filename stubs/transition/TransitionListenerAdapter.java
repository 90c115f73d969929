/*
 * Stand-in for the view-animation library's listener adapter under a renamed class (not part of the app):
 * every callback does nothing until overridden.
 */
package transition;

public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onAnimationStart(Transition animation) {
    }

    @Override
    public void onAnimationEnd(Transition animation) {
    }

    @Override
    public void onAnimationCancel(Transition animation) {
    }
}
