/*
 * Stores an option group as a Realm object keyed by key, whose accessors use other names. getId
 * and setId reach key, getDescription reaches title, getLanguage reaches subtitle and getPublished
 * reaches the required flag.
 */
package app.model;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

public class OptionGroup extends RealmObject {
    /**
     * This is the Realm primary key, so each key value can be stored only once.
     */
    @PrimaryKey
    public String key;
    public String title;
    public boolean required;
    public String subtitle;
    public OptionGroup() {
        super();
    }

    public String getLanguage() {
        return this.subtitle;
    }

    public void setLanguage(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getId() {
        return this.key;
    }

    public void setId(String key) {
        this.key = key;
    }

    public boolean getPublished() {
        return this.required;
    }

    public void setPublished(boolean required) {
        this.required = required;
    }

    public void setDescription(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.title;
    }
}
