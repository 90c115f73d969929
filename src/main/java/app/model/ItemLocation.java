package app.model;

import io.realm.RealmObject;

/**
 * Where a product is stocked.
 */
public class ItemLocation extends RealmObject {
}
