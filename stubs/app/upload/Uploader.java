/*
 * Stand-in for the event-logging library's uploader under a renamed class (not part of the app):
 * the stores it records sent and dropped events in.
 */
package app.upload;

import persistence.EventStore;

public class Uploader {
    public EventStore eventStore;
    public EventStore metricsStore;
}
