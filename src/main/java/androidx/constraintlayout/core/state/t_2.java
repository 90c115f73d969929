package androidx.constraintlayout.core.state;

/** Appends text, two marks and text to a query buffer. */
public final class t_2 {
    private t_2() {
    }

    public static void a(StringBuilder sb, String first, char mark, char mark2, String second) {
        sb.append(first).append(mark).append(mark2).append(second);
    }
}
