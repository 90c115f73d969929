/*
 * Stand-in for the social SDK's request error (not part of the app): a() is the error message.
 */
package com.facebook;

public class FacebookRequestError {
    private final String message;

    public FacebookRequestError(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
