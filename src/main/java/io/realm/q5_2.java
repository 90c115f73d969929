package io.realm;

import app.model.Attribute;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "RealmMap" model class ({@link Attribute}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class q5_2 extends Attribute implements RealmObjectProxy {

    public static final class a_2 extends ColumnInfo {

        public a_2(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    public static Attribute De(Realm realm, a_2 columnInfo, Attribute object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static Attribute Ee(Attribute realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        }
    }
}
