/*
 * Stand-in for the video player library's decoder counters under a renamed class (not part of the app).
 */
package app.decoder;

public final class DecoderStats {
}
