/*
 * Stand-in for the library's callback registry under a renamed class (not part of the app): an Entry holds
 * the action to run.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public final class Callbacks {
    public static final class Entry {
        public final Function0<?> action;

        public Entry(Function0<?> action) {
            this.action = action;
        }
    }

    private Callbacks() {
    }
}
