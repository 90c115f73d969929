/*
 * Stand-in for the social SDK's fetched app settings under a renamed class (not part of the app):
 * whether app events are on for this app.
 */
package app.tasks;

public class FeatureConfig {
    public boolean eventsEnabled;
}
