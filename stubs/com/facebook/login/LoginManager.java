/*
 * Stand-in for the social SDK's login manager (not part of the app): nobody is signed in here. The delegate
 * forwards activity results to its callback manager (b under its R8 name), which claims none.
 */
package com.facebook.login;

import com.facebook.CallbackManager;

public class LoginManager {
    public static class AndroidxActivityResultRegistryOwnerStartActivityDelegate {
        public final CallbackManager b = (requestCode, resultCode, data) -> false;
    }
}
