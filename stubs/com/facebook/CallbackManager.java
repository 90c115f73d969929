/*
 * Stand-in for the social SDK's callback manager (not part of the app): no login runs here, so no activity
 * result is its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
