// Stand-in for the Realm library (not part of the app): the rows a query found, in order. The
// stand-in keeps a snapshot of the stored objects. {@code j.a(shouldThrow, default)} is the R8 form
// of first().
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.List;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    final BaseRealm realm;
    final List<E> rows;
    public final CollectionOperator j = new CollectionOperator();

    OrderedRealmCollectionImpl(BaseRealm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isValid() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public final class CollectionOperator {
        public E a(boolean shouldThrow, E defaultValue) {
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            if (shouldThrow) {
                throw new IndexOutOfBoundsException("No results were found.");
            }
            return defaultValue;
        }
    }

    /** Iterates the rows. */
    public class RealmCollectionIterator extends OsResults.Iterator<E> {
        public RealmCollectionIterator() {
            super(rows);
        }
    }
}
