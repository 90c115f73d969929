/*
 * Stand-in for the push SDK's wakeful-intent helper under a renamed class (not part of the app): no
 * wake lock is taken for an intent here, so completing one releases nothing.
 */
package tasks;

import android.content.Intent;

public final class IntentCompletion {
    private IntentCompletion() {
    }

    public static void complete(Intent intent) {
    }
}
