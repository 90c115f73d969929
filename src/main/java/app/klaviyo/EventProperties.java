package app.klaviyo;

/** The properties sent with a marketing event (none are set by the app's callers). */
public class EventProperties {
}
