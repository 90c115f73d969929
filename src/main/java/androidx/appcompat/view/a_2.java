/*
 * Concatenates two strings, and a null argument appends the text "null".
 */
package androidx.appcompat.view;

/** Joins two strings. */
public final class a_2 {
    private a_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
