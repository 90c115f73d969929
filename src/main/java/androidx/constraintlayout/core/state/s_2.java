package androidx.constraintlayout.core.state;

/** Appends a mark, text, a mark and text to a query buffer. */
public final class s_2 {
    private s_2() {
    }

    public static void a(StringBuilder sb, char mark, String first, char mark2, String second) {
        sb.append(mark).append(first).append(mark2).append(second);
    }
}
