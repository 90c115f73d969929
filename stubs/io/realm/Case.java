// Stand-in for the Realm library (not part of the app): string comparison mode of a query.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
