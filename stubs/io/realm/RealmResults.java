// Stand-in for the Realm library (not part of the app): what RealmQuery.findAll returns.
package io.realm;

import java.util.List;

public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    RealmResults(BaseRealm realm, List<E> rows) {
        super(realm, rows);
    }
}
