/*
 * Stand-in for the social SDK's settings holder under a renamed class (not part of the app): the
 * application id, whether the SDK was initialised, and the executor its background work runs on.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppIdentity {
    public static final AppIdentity INSTANCE = new AppIdentity();
    public static volatile boolean autoLogEnabled;
    private static volatile String applicationId;
    private static volatile boolean initialized;
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sdk-background");
        t.setDaemon(true);
        return t;
    });

    private AppIdentity() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static String getAppId() {
        return applicationId;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
