/*
 * Stand-in for the event-logging library's logger under a renamed class (not part of the app):
 * formats the message and writes it to the Android log.
 */
package logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void verbose(String tag, String format, Object arg) {
        Log.v(tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
