/*
 * Orders Setting objects by name using Turkish rules. It lower-cases both names with the Turkish
 * locale, then compares them with a Turkish collator.
 */
package app.callbacks;

import app.model.Setting;
import app.text.LocaleCollator;

import java.util.Comparator;
import java.util.Locale;

public final class SearchFilterComparator implements Comparator {
    /**
     * Shared instance; the comparator keeps no state.
     */
    public static final SearchFilterComparator INSTANCE = new SearchFilterComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        Setting setting1 = (Setting) obj1;
        Setting setting2 = (Setting) obj2;
        // Turkish lower-casing maps "I" to dotless "ı" and "İ" to "i", whereas the root locale
        // would map "I" to "i".
        Locale turkish = Locale.forLanguageTag("tr-TR");
        return LocaleCollator.forLocale("tr", "TR").compare(setting1.getName().toLowerCase(turkish), setting2.getName().toLowerCase(turkish));
    }
}
