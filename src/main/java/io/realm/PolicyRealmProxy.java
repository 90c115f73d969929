package io.realm;

import app.model.Policy2;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "Policy" model class ({@link Policy2}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class PolicyRealmProxy extends Policy2 implements RealmObjectProxy {

    public static final class PolicyColumnInfo extends ColumnInfo {

        public PolicyColumnInfo(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    public static Policy2 copyOrUpdate(Realm realm, PolicyColumnInfo columnInfo, Policy2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static Policy2 createDetachedCopy(Policy2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        }
    }
}
