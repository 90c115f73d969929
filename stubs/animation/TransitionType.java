/*
 * Stand-in for the view-animation library's techniques under a renamed class (not part of the app).
 */
package animation;

public enum TransitionType {
    FadeIn,
    FadeOut,
    SlideInUp,
    SlideOutDown
}
