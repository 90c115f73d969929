/*
 * Stand-in for the social SDK's logged app event under a renamed class (not part of the app).
 */
package app.appevents;

public class AppEvent {
    public final String eventName;

    public AppEvent(String eventName) {
        this.eventName = eventName;
    }
}
