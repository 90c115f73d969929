package app.callback;

/**
 * Ends one startup request once its data is saved: the key leaves the initializer's pending
 * requests and the start chain goes on.
 */
public final class ResultCallback2Adapter implements ResultCallback2, ArrayResultCallback {
    public final AppInitializer initializer;
    public final String key;
    public final int kind;

    public ResultCallback2Adapter(AppInitializer initializer, String key, int kind) {
        this.initializer = initializer;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        initializer.pendingRequests.remove(key);
        initializer.runOnMainThread();
    }
}
