/*
 * Bridges the Translation model to Realm by handing each copy to a Realm instance: copyOrUpdate
 * stores an object, and createDetachedCopy reads one back as an unmanaged copy.
 */
package io.realm;

import app.model.Translation;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "ShopLocale" model class ({@link Translation}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class ShopLocaleRealmProxy extends Translation implements RealmObjectProxy {

    public static final class ShopLocaleColumnInfo extends ColumnInfo {

        public ShopLocaleColumnInfo(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    /**
     * An update of true goes through copyToRealmOrUpdate and an update of false through
     * copyToRealm; either needs the Realm to be inside a write transaction.
     */
    public static Translation copyOrUpdate(Realm realm, ShopLocaleColumnInfo columnInfo, Translation object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static Translation createDetachedCopy(Translation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The copy depth is what remains of the limit, maxDepth minus currentDepth (0 and 2 give
        // two levels); the default instance is closed in finally whether or not the copy succeeds.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        } finally {
            realm.close();
        }
    }
}
