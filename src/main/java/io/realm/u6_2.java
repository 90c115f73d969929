package io.realm;

import app.model.MediaFile;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for the "Upload" model class ({@link MediaFile}). The store keeps the model objects
 * themselves, so copying in and out goes through the Realm.
 */
public class u6_2 extends MediaFile implements RealmObjectProxy {

    public static final class a_2 extends ColumnInfo {

        public a_2(OsSchemaInfo schemaInfo) {
            super(0, true);
        }
    }

    public static MediaFile De(Realm realm, a_2 columnInfo, MediaFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static MediaFile Ee(MediaFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realmObject, maxDepth - currentDepth);
        } finally {
            realm.close();
        }
    }
}
