/*
 * Bridges the Settings model to Realm by handing each copy to a Realm instance: copyOrUpdate
 * stores an object, and createDetachedCopy reads one back as an unmanaged copy.
 */
package io.realm;

import app.model.Settings;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "DetailTabConfig" model class ({@link Settings}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class SettingsRealmProxy extends Settings implements RealmObjectProxy {

    public static final class SettingsColumnInfo extends ColumnInfo {

        public SettingsColumnInfo(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    /**
     * When update is true the object is upserted through copyToRealmOrUpdate, otherwise it is
     * inserted through copyToRealm; Realm requires an open write transaction for both.
     */
    public static Settings copyOrUpdate(Realm realm, SettingsColumnInfo columnInfo, Settings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static Settings createDetachedCopy(Settings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The depth passed on is maxDepth minus currentDepth, so 1 and 3 copy two levels deep; the
        // finally closes the default instance even when the copy throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        } finally {
            realm.close();
        }
    }
}
