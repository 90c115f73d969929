package app.dispatch2;

import app.suggestions.SuggestionsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * Posts the suggestions a search provider returned as a SuggestionsEvent. A failed request, or a
 * reply without values, posts null results, which clears the shown suggestions.
 */
public final class SuggestionDispatchTask implements Runnable {
    public final boolean success;
    public final Object[] results;

    public SuggestionDispatchTask(boolean success, Object[] results) {
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        SuggestionsEvent event = new SuggestionsEvent();
        if (success && results != null && results.length > 0) {
            event.results = results[0] instanceof List ? (List<?>) results[0] : Arrays.asList(results);
        } else {
            event.results = null;
        }
        EventBus.getDefault().post(event);
    }
}
