/*
 * Stand-in for the logging library under a renamed class (not part of the app): tag(name) gives a logger
 * writing to android.util.Log.
 */
package app.logging;

import android.util.Log;

public final class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void debug(Throwable t) {
        Log.d(tag, String.valueOf(t.getMessage()), t);
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
