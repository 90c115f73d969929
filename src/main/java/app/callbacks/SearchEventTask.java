package app.callbacks;

import org.greenrobot.eventbus.EventBus;
import app.events.SearchEvent;

/**
 * Posts a search event to the event bus, or does nothing.
 */
public final class SearchEventTask implements Runnable {

    public final int mode;

    /**
     * Shared instances: mode 0 posts a new SearchEvent on every run, and any other mode, such as
     * RESET_TASK, does nothing.
     */
    public static final SearchEventTask SEARCH_EVENT = new SearchEventTask(0);
    public static final SearchEventTask RESET_TASK = new SearchEventTask(1);

    public SearchEventTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                EventBus.getDefault().post(new SearchEvent());
                break;
            default:
                // No action for this mode.
                break;
        }
    }
}
