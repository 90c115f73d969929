package androidx.core.view;

/** Appends a quoted value, a separator and the next field name to a query buffer. */
public final class c_2 {
    private c_2() {
    }

    public static void a(String value, StringBuilder sb, String separator, String next) {
        r9.g_2.a(sb, value);
        sb.append(separator);
        sb.append(next);
    }
}
