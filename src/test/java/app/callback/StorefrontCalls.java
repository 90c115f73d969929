package app.callback;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicReference;
import standin.StandInServer;

/** Test support: the stand-in server the app's storefront client is pointed at (storefront.url), and a wait. */
public final class StorefrontCalls {
    private static StandInServer server;

    private StorefrontCalls() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("storefront.url", server.baseUrl());
        }
    }

    /** Runs the main looper until the app has answered into box. */
    static <T> T await(AtomicReference<T> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", box.get());
        return box.get();
    }
}
