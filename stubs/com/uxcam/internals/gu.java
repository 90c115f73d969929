/*
 * Stand-in for the session-recording SDK's internals under their R8 names (not part of the app): nothing
 * is recorded here, so the calls are accepted and report nothing.
 */
package com.uxcam.internals;

/** The SDK's session; ab_2 is its text callback. */
public class gu {
    public interface ab_2 {
        void a(String text);
    }

    public static void a(gu session, String url, String text) {
    }

    public static void b(Object target, String text) {
    }
}
