// Stand-in for the Realm library (not part of the app): the one default in-memory Realm.
package io.realm;

import java.util.IdentityHashMap;

public class Realm extends BaseRealm {
    private static Realm defaultInstance;

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Opens the app's store at its start: the in-memory store begins empty, as a fresh install's file does. */
    public static synchronized void init(android.content.Context context) {
        defaultInstance = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm(new RealmConfiguration("default.realm"));
        }
        return defaultInstance;
    }

    /** Stores a copy of object; a stored object with the same primary key is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        return copy(object, false, new IdentityHashMap<>());
    }

    /** Stores a copy of object, overwriting a stored object with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        return copy(object, true, new IdentityHashMap<>());
    }

    /** Unmanaged copies of stored objects and of all that they link to. */
    public <E extends RealmModel> java.util.List<E> copyFromRealm(Iterable<E> objects) {
        java.util.List<E> copies = new java.util.ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object, Integer.MAX_VALUE));
        }
        return copies;
    }

    /** An unmanaged copy of a stored object and of what it links to, down to maxDepth levels. */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        return detachedCopy(object, 0, maxDepth, new IdentityHashMap<>());
    }
}
