/*
 * Stand-in for the social SDK's token login method (not part of the app): no token is fetched here.
 */
package com.facebook.login;

public class GetTokenLoginMethodHandler {
}
