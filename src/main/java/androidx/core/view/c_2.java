package androidx.core.view;

/**
 * R8 helper (the app's own code, placed here by R8): writes a quoted value into a query buffer, then a separator
 * and the next field's name.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a(Object value, StringBuilder sb, String separator, String next) {
        r9.g_2.a(sb, value.toString());
        sb.append(separator).append(next);
    }
}
