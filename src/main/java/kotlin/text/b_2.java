package kotlin.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * R8 copy of Kotlin's Charsets (the app's own build, placed here by R8): b is UTF-8.
 */
public final class b_2 {
    public static final Charset b = StandardCharsets.UTF_8;

    private b_2() {
    }
}
