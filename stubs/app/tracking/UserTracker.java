/*
 * Stand-in for the marketing analytics SDK's user registry under a renamed class (not part of the
 * app): accepts the signed-in customer's id and reports nothing.
 */
package app.tracking;

public final class UserTracker {
    private UserTracker() {
    }

    public static void setUserId(String userId) {
    }
}
