package io.realm;

/**
 * Builds the exception the proxies throw when a primary key is set on a stored object.
 */
public final class RealmExceptions {

    public static RuntimeException createException(BaseRealm realm, String message) {
        return new io.realm.exceptions.RealmException(message);
    }
}
