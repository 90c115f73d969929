/*
 * Declares get/set pairs for string language, id and description, plus a boolean published flag.
 */
package io.realm;

public interface LanguageProxyInterface {

    String getLanguage();
    void setLanguage(String language);
    String getId();
    void setId(String id);
    boolean getPublished();
    void setPublished(boolean bt);
    void setDescription(String description);
    String getDescription();
}
