// Stand-in for the Realm library (not part of the app): the tables of a Realm, one per model class.
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    final BaseRealm realm;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    /** {@code g} is the R8 name of columnIndices, {@code e} that of keyPathMapping. */
    public final ColumnIndices columnIndices = new ColumnIndices();
    public final ColumnIndices g = columnIndices;
    public final OsKeyPathMapping keyPathMapping = new OsKeyPathMapping();
    public final OsKeyPathMapping e = keyPathMapping;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public synchronized Table getTable(Class<?> clazz) {
        Class<?> model = Table.modelClass(clazz);
        Table table = tables.get(model.getSimpleName());
        if (table == null) {
            table = new Table(realm, model.getSimpleName(), model);
            tables.put(table.getName(), table);
        }
        return table;
    }

    public Table g(Class<?> clazz) {
        return getTable(clazz);
    }

    /** The table of the given class name. */
    public synchronized Table h(String className) {
        Table table = tables.get(className);
        if (table == null) {
            table = new Table(realm, className, null);
            tables.put(className, table);
        }
        return table;
    }

    /** Every class that has a table. */
    public synchronized Set<RealmObjectSchema> e() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (String name : tables.keySet()) {
            all.add(new RealmObjectSchema(name));
        }
        return all;
    }

    public void checkIndices() {
    }

    public void a() {
        checkIndices();
    }

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        return columnIndices.getColumnInfo(clazz);
    }
}
