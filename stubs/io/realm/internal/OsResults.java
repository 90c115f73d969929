// Stand-in for the Realm library (not part of the app): holds the iterator type of query results.
package io.realm.internal;

import java.util.List;
import java.util.NoSuchElementException;

public class OsResults {
    /** Iterates a snapshot of rows. */
    public abstract static class Iterator<T> implements java.util.Iterator<T> {
        private final List<T> rows;
        private int position;

        protected Iterator(List<T> rows) {
            this.rows = rows;
        }

        @Override
        public boolean hasNext() {
            return position < rows.size();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException("Cannot access index " + position + " when size is " + rows.size() + ".");
            }
            return rows.get(position++);
        }
    }
}
