// Stand-in for the Realm library (not part of the app): one class of the schema; {@code g()} is the
// R8 name of getClassName.
package io.realm;

public class RealmObjectSchema {
    private final String className;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String g() {
        return getClassName();
    }
}
