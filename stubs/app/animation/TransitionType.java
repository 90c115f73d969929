/*
 * Stand-in for the view-animation library's techniques under another renamed class (not part of the app).
 */
package app.animation;

public enum TransitionType {
    FadeIn
}
