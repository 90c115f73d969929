/*
 * Stand-in for the video player library's track selections under a renamed class (not part of the app).
 */
package app.selection;

public final class TrackSelections {
}
