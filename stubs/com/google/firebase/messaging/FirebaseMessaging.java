/*
 * Stand-in for the push-messaging SDK's entry point (not part of the app; the SDK is not served here): no
 * push service is reachable, so a() (the blocking token fetch under its R8 name) gives no token.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public String a() {
        return null;
    }
}
