package androidx.constraintlayout.core.state;

/** Starts four fields of a query, in order. */
public final class n_2 {
    private n_2() {
    }

    public static void a(r9.g_2<?> query, String f1, String f2, String f3, String f4) {
        query.b(f1);
        query.b(f2);
        query.b(f3);
        query.b(f4);
    }
}
