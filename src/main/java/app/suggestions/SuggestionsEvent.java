package app.suggestions;

import java.util.List;

/**
 * Carries the search suggestions for the typed query; null clears them.
 */
public class SuggestionsEvent {
    public List<?> results;
}
