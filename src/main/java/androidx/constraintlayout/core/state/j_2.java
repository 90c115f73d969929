package androidx.constraintlayout.core.state;

/** Appends text, a separator and text to a query buffer. */
public final class j_2 {
    private j_2() {
    }

    public static void a(StringBuilder sb, String first, char separator, String second) {
        sb.append(first).append(separator).append(second);
    }
}
