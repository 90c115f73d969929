package androidx.room;

/**
 * Appends four strings in order (the proxies' toString).
 */
public final class a_2 {

    public static void a(StringBuilder builder, String value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
