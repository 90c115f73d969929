package app.klaviyo;

/** The customer properties sent with a marketing event or identify call (none are set by the app's callers). */
public class CustomerProperties {
}
