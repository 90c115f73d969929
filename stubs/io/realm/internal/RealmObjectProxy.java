// Stand-in for the Realm library (not part of the app): a model object that has a ProxyState.
// R8 names: Gb = realmGet$proxyState, y7 = realm$injectObjectContext (each calls the other, so an
// implementation of either name serves both). CacheData fields: a = minDepth, b = object.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    default ProxyState<?> realmGet$proxyState() {
        return Gb();
    }

    default ProxyState<?> Gb() {
        return realmGet$proxyState();
    }

    default void realm$injectObjectContext() {
        y7();
    }

    default void y7() {
        realm$injectObjectContext();
    }

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public int a;
        public final E object;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.minDepth = this.a = minDepth;
            this.object = this.b = object;
        }
    }
}
