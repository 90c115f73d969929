package io.realm;

import app.model.ShopItem;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "Item" model class ({@link ShopItem}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class ItemRealmProxy extends ShopItem implements RealmObjectProxy {

    public static final class ItemColumnInfo extends ColumnInfo {

        public ItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    public static ShopItem copyOrUpdate(Realm realm, ItemColumnInfo columnInfo, ShopItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static ShopItem createDetachedCopy(ShopItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        }
    }
}
