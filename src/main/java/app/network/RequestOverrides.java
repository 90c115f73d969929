package app.network;

/**
 * The app-wide request overrides: one instance, whose header store every backend request reads.
 */
public final class RequestOverrides {
    private static final RequestOverrides INSTANCE = new RequestOverrides();

    public final HeaderOverrides overrides = new HeaderOverrides();

    private RequestOverrides() {
    }

    public static RequestOverrides getInstance() {
        return INSTANCE;
    }
}
