// Stand-in for the Realm library (not part of the app): a list field of a model; the copy a stored
// object holds is managed.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    BaseRealm realm;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** A managed list of the given realm (the stand-in keeps its items in the list itself). */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.realm = realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return true;
    }
}
