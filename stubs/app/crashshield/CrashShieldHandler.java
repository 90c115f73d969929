/*
 * Stand-in for the social SDK's crash shield under a renamed class (not part of the app): a class or object
 * whose code threw is remembered, and the shielded code then skips it.
 */
package app.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> CRASHING = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return CRASHING.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        CRASHING.add(o);
    }
}
