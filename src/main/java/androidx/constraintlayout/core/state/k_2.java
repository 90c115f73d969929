package androidx.constraintlayout.core.state;

/** Appends text, a mark, text and a mark to a query buffer. */
public final class k_2 {
    private k_2() {
    }

    public static void a(StringBuilder sb, String first, char mark, String second, char mark2) {
        sb.append(first).append(mark).append(second).append(mark2);
    }
}
