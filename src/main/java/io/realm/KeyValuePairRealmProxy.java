package io.realm;

import app.model.KeyValuePair;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "CategoryShort" model class ({@link KeyValuePair}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class KeyValuePairRealmProxy extends KeyValuePair implements RealmObjectProxy {

    public static final class KeyValuePairColumnInfo extends ColumnInfo {

        public KeyValuePairColumnInfo(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    public static KeyValuePair copyOrUpdate(Realm realm, KeyValuePairColumnInfo columnInfo, KeyValuePair object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static KeyValuePair createDetachedCopy(KeyValuePair realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        }
    }
}
