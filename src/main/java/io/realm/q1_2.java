package io.realm;

/**
 * Appends four values in order (the proxies' toString).
 */
public final class q1_2 {

    public static void a(StringBuilder builder, Object value, String first, String second, String third) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
