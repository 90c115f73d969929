package app.callbacks;

import app.model.Category2;
import app.text.LocaleCollator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator for case-insensitive collection name ordering.
 */
public final class TurkishNameComparator implements Comparator<Category2> {

    public static final TurkishNameComparator INSTANCE = new TurkishNameComparator();

    @Override
    public int compare(Category2 o1, Category2 o2) {
        // Lowercases with the Turkish locale, then compares with a Turkish collator; a null name
        // throws.
        Locale turkish = Locale.forLanguageTag("tr-TR");
        return LocaleCollator.forLocale("tr", "TR").compare(o1.getName().toLowerCase(turkish), o2.getName().toLowerCase(turkish));
    }
}
