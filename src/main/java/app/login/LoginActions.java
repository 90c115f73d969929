package app.login;

import app.callback.ResultCallback2;

/**
 * What follows the configuration refresh after a login from a screen that asked for it: the login
 * screen has already routed on, so the answer only ends the refresh.
 */
public final class LoginActions {
    public static final ResultCallback2 afterLogin = (success, results) -> {
    };

    private LoginActions() {
    }
}
