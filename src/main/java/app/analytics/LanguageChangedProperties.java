package app.analytics;

/**
 * The properties sent with a "Language Changed" marketing event: the language before and after.
 */
public class LanguageChangedProperties {
    public final String previousLanguage;
    public final String newLanguage;

    public LanguageChangedProperties(String previousLanguage, String newLanguage) {
        this.previousLanguage = previousLanguage;
        this.newLanguage = newLanguage;
    }
}
