/*
 * Stand-in for the session-recording SDK's internals under their R8 names (not part of the app): nothing
 * is recorded here, so the calls are accepted and report nothing.
 */
package com.uxcam.internals;

/** An event the SDK sends. */
public class ft {
}
