// Stand-in for the Realm library (not part of the app): base class of the models. A stored object
// carries its realm and row in its ProxyState.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel, RealmObjectProxy {
    transient ProxyState<?> proxyState;

    public RealmObject() {
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        if (proxyState == null) {
            new ProxyState<>(this).setConstructionFinished();
        }
        return proxyState;
    }

    @Override
    public ProxyState<?> Gb() {
        return realmGet$proxyState();
    }

    @Override
    public void realm$injectObjectContext() {
        realmGet$proxyState();
    }

    @Override
    public void y7() {
        realm$injectObjectContext();
    }

    /** The Realm holding this object, or null while it is not stored. */
    public Realm getRealm() {
        BaseRealm realm = realmGet$proxyState().realm;
        return realm instanceof Realm ? (Realm) realm : null;
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    /** False once a stored object has been deleted; unmanaged objects are always valid. */
    public static boolean isValid(Object object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state == null || state.row == null || state.row.isValid();
        }
        return true;
    }

    public static boolean isFrozen(Object object) {
        return false;
    }

    public static boolean isManaged(Object object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state != null && state.realm != null;
        }
        return false;
    }
}
