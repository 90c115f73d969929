package app.text;

import java.text.Collator;
import java.util.Locale;

/**
 * Compares names the way the given language sorts them.
 */
public final class LocaleCollator {
    private LocaleCollator() {
    }

    public static Collator forLocale(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
