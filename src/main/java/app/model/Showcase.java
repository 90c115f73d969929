package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A showcase of the home screen, as AppInitializer maps it from the backend: its items, the
 * collection groups of a grouped showcase, and its theme colours.
 */
public class Showcase extends RealmObject {
    @PrimaryKey
    public String id;
    public String name;
    public String type;
    public Boolean active;
    public Boolean visible;
    public RealmList<ShowcaseItem> items;
    public RealmList<ProductCollection> groups;
    public String primaryColor;
    public String secondaryColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<ShowcaseItem> getItems() {
        return items;
    }
}
