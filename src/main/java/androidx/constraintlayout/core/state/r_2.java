package androidx.constraintlayout.core.state;

/** Appends a mark, text and a mark to a query buffer. */
public final class r_2 {
    private r_2() {
    }

    public static void a(StringBuilder sb, char mark, String text, char mark2) {
        sb.append(mark).append(text).append(mark2);
    }
}
