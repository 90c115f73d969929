package android.support.v4.media;

/**
 * R8 helper (the app's own code, placed here by R8): finishes a name in a builder with a number and a suffix.
 */
public final class c_2 {
    private c_2() {
    }

    public static String a(StringBuilder sb, int number, String suffix) {
        return sb.append(number).append(suffix).toString();
    }
}
