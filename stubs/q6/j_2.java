/*
 * Stand-in for the push-messaging SDK's internals under their R8 names (not part of the app; the SDK is not
 * served here): j_2 handles a message intent; no push service is reachable, so nothing is handled.
 */
package q6;

import android.content.Intent;

public class j_2 {
    public void a(Intent intent) {
    }
}
