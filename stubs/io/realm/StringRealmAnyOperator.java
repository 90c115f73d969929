// Stand-in for the Realm library (not part of the app): the String form of a RealmAny.
package io.realm;

public class StringRealmAnyOperator {
    final String value;

    public StringRealmAnyOperator(String value) {
        this.value = value;
    }
}
