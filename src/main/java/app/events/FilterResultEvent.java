package app.events;

import java.util.ArrayList;

/**
 * Carries the results of a filter search; filterKey names the filter that asked for them.
 */
public class FilterResultEvent {
    public ArrayList<?> results;
    public String filterKey;
}
