// Stand-in for the Realm library (not part of the app): Realm's unchecked exception.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
