// Stand-in for the Realm library (not part of the app): the properties of one model class in the
// schema, referred to by handle ({@code a}/nativePtr). R8 names: a(ptr, ...) = nativeAddProperties;
// Builder: b = addPersistedProperty, a = addPersistedLinkProperty, d = build; b_2 = Builder.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    private static final List<OsObjectSchemaInfo> HANDLES = new ArrayList<>();

    public final long nativePtr;
    public final long a;
    private final String className;
    final List<Property> properties = new ArrayList<>();

    /**
     * The stub ignores publicClassName and embedded, and its handle is only the index of this
     * object in a static list that is never cleared, where Realm allocates a native schema object.
     */
    public OsObjectSchemaInfo(String publicClassName, String className, boolean embedded, Object unused) {
        this.className = className;
        synchronized (HANDLES) {
            this.nativePtr = this.a = HANDLES.size();
            HANDLES.add(this);
        }
    }

    public String getClassName() {
        return className;
    }

    public static void nativeAddProperties(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        OsObjectSchemaInfo info;
        synchronized (HANDLES) {
            info = HANDLES.get((int) nativePtr);
        }
        for (long handle : persistedProperties) {
            info.properties.add(Property.of(handle));
        }
        for (long handle : computedProperties) {
            info.properties.add(Property.of(handle));
        }
    }

    public static void a(long nativePtr, long[] persistedProperties, long[] computedProperties) {
        nativeAddProperties(nativePtr, persistedProperties, computedProperties);
    }

    /** The column key of a property: its position in the class. */
    public long getColumnKey(String propertyName) {
        // The key here is the property's position, with persisted properties before computed ones,
        // unlike Realm, where column keys are opaque values assigned by its storage engine.
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(propertyName)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Property '" + propertyName + "' not found in class '" + className + "'.");
    }

    public static class Builder {
        private final String publicClassName;
        private final String className;
        private final boolean embedded;
        private final long[] persisted;
        private final long[] computed;
        private int persistedCount;

        public Builder(String publicClassName, String className, boolean embedded, int persistedCount, int computedCount) {
            this.publicClassName = publicClassName;
            this.className = className;
            this.embedded = embedded;
            this.persisted = new long[persistedCount];
            this.computed = new long[computedCount];
        }

        public Builder addPersistedProperty(String publicName, String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // isIndexed is handed to Property.nativeCreatePersistedProperty, which ignores it in
            // this stub, whereas Realm builds a search index for an indexed property.
            persisted[persistedCount++] = Property.nativeCreatePersistedProperty(name, publicName, Property.convertFromRealmFieldType(type, isRequired), isPrimaryKey, isIndexed);
            return this;
        }

        public Builder b(String publicName, String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return addPersistedProperty(publicName, name, type, isPrimaryKey, isIndexed, isRequired);
        }

        public Builder addPersistedLinkProperty(String publicName, String name, RealmFieldType type, String linkedClassName) {
            persisted[persistedCount++] = Property.nativeCreatePersistedLinkProperty(name, publicName, Property.convertFromRealmFieldType(type, false), linkedClassName);
            return this;
        }

        public Builder a(String publicName, String name, RealmFieldType type, String linkedClassName) {
            return addPersistedLinkProperty(publicName, name, type, linkedClassName);
        }

        public OsObjectSchemaInfo build() {
            OsObjectSchemaInfo info = new OsObjectSchemaInfo(publicClassName, className, embedded, null);
            nativeAddProperties(info.nativePtr, persisted, computed);
            return info;
        }

        public OsObjectSchemaInfo d() {
            return build();
        }
    }

    /** R8 name of {@link Builder}. */
    public static class b_2 extends Builder {
        public b_2(String publicClassName, String className, boolean embedded, int persistedCount, int computedCount) {
            super(publicClassName, className, embedded, persistedCount, computedCount);
        }
    }
}
