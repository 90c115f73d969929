// Stand-in for the Realm library (not part of the app): a query argument of any type.
package io.realm;

public class RealmAny {
    final Object value;

    public RealmAny(StringRealmAnyOperator operator) {
        this.value = operator.value;
    }

    public Object asObject() {
        return value;
    }
}
