/*
 * Stand-in for the social SDK's "customer signed out" step of its customer sync under a renamed class (not part
 * of the app): it accepts the sync's result and does nothing.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionClearedAction implements Function1<Object, Unit> {
    public static final SessionClearedAction INSTANCE = new SessionClearedAction();

    private SessionClearedAction() {
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
