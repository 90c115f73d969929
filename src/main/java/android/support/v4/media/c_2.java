package android.support.v4.media;

/** Appends a number and a text to a builder and returns the whole text. */
public final class c_2 {
    private c_2() {
    }

    public static String a(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }
}
