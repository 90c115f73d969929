package androidx.fragment.app;

/**
 * Appends three strings and returns the text (the proxies' toString).
 */
public final class b_2 {

    public static String a(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
