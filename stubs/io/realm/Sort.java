// Stand-in for the Realm library (not part of the app): sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
