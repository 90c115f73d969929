/*
 * Stand-in for the social SDK's app-activation event under a renamed class (not part of the app): it accepts
 * the call and reports nothing.
 */
package app.appevents;

import android.content.Context;

public final class AppEventsActivator {
    private AppEventsActivator() {
    }

    public static void activate(Context context) {
    }
}
