// Stand-in for the Realm library (not part of the app): a schema property, made by the static
// factories and referred to by handle. {@code a(type, required)} is the R8 name of
// convertFromRealmFieldType.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class Property {
    private static final List<Property> HANDLES = new ArrayList<>();

    public final String name;
    public final int type;
    public final boolean isPrimaryKey;
    public final String linkedClassName;

    private Property(String name, int type, boolean isPrimaryKey, String linkedClassName) {
        this.name = name;
        this.type = type;
        this.isPrimaryKey = isPrimaryKey;
        this.linkedClassName = linkedClassName;
    }

    private static long register(Property property) {
        synchronized (HANDLES) {
            HANDLES.add(property);
            return HANDLES.size() - 1;
        }
    }

    static Property of(long handle) {
        synchronized (HANDLES) {
            return HANDLES.get((int) handle);
        }
    }

    public static long nativeCreatePersistedProperty(String name, String publicName, int type, boolean isPrimaryKey, boolean isIndexed) {
        return register(new Property(name, type, isPrimaryKey, null));
    }

    public static long nativeCreatePersistedLinkProperty(String name, String publicName, int type, String linkedClassName) {
        return register(new Property(name, type, false, linkedClassName));
    }

    /** The property type code: the field type's ordinal, marked nullable unless required. */
    public static int convertFromRealmFieldType(RealmFieldType fieldType, boolean isRequired) {
        return fieldType.ordinal() | (isRequired ? 0 : 64);
    }

    public static int a(RealmFieldType fieldType, boolean isRequired) {
        return convertFromRealmFieldType(fieldType, isRequired);
    }
}
