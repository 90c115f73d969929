package app.model;

import io.realm.RealmObject;

/**
 * A showcase of the home screen.
 */
public class ShowcaseItem extends RealmObject {
}
