package app.callback;

/**
 * Carries a page load's answer (translated or not) on to the page's callback. CompletionListener
 * is how a screen hears of loaded content.
 */
public class DefaultRealm implements ResultCallback2 {
    public interface CompletionListener {
        void onResponse(boolean success, Object[] args);
    }

    public final DataCallback callback;

    public DefaultRealm(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onResult(success, results);
    }
}
