package app.callback;

/**
 * Hands the stored recommended products on to the screen's callback.
 */
public final class RecommendationsCallback implements ResultCallback2 {
    public final ResultCallback2 callback;

    public RecommendationsCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        callback.onResult(success, results);
    }
}
