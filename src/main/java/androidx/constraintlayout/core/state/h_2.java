package androidx.constraintlayout.core.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * R8 lambda (the app's own code, placed here by R8): the action after a customer sync started with the auth token;
 * it has nothing more to do.
 */
public final class h_2 implements Function1<Object, Unit> {
    public static final h_2 n = new h_2();

    private h_2() {
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
