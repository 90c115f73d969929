package app.events;

/**
 * Carries the search term the list suggests when a search finds nothing.
 */
public class EventPayload {
    public String query;
}
