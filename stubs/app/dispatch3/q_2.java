/*
 * Stand-in for the app-components library's internals under their R8 names (not part of the app; R8 placed
 * them in this package): a lazily filled set; a holds the providers until b, the set of their values, exists.
 */
package app.dispatch3;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class q_2 {
    public final Set<j6.a_2> a = ConcurrentHashMap.newKeySet();
    public volatile Set<Object> b;
}
