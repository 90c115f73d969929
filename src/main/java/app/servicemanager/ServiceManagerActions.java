package app.servicemanager;

import app.checkout.BooleanCallback;

/**
 * What follows the configuration refresh after a login that the start screen asked for: the
 * caller opens the home screen itself, so nothing more is done here.
 */
public final class ServiceManagerActions {
    public static final BooleanCallback onLogin = success -> {
    };

    private ServiceManagerActions() {
    }
}
