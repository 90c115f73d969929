/*
 * Stand-in for the social SDK's session check under a renamed class (not part of the app): no request is
 * sent here; like the SDK's task it ends the check, so a later flush can be scheduled.
 */
package app.social;

public class SessionTask implements Runnable {
    public SessionTask(String appId, int kind) {
    }

    @Override
    public void run() {
        AppEventsTracker.flushing = false;
    }
}
