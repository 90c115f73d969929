/*
 * Stand-in for the social SDK's login client (not part of the app): Request is one login attempt.
 */
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
