/*
 * Stand-in for the session-recording SDK's internals under their R8 names (not part of the app): nothing
 * is recorded here, so the calls are accepted and report nothing.
 */
package com.uxcam.internals;

/** The SDK's event sender. */
public class fs {
    public static void a(fs sender, ft event) {
    }
}
