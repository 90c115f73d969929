// Stand-in for the Realm library (not part of the app): a query over the stored objects of one
// class, reading their fields by name. R8 names of its fields: b = realm, c = the conditions.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    public final Realm b;
    public final TableQuery c;
    private final Table table;
    private Comparator<Object> order;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.b = realm;
        this.table = realm.getSchema().getTable(clazz);
        this.c = new TableQuery(table);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        b.checkIfValid();
        c.add(fieldName, v -> Objects.equals(v, value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        b.checkIfValid();
        c.add(fieldName, v -> Objects.equals(v, value));
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        b.checkIfValid();
        c.add(fieldName, v -> v == null);
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        b.checkIfValid();
        c.add(fieldName, v -> v != null);
        return this;
    }

    /** Sorts by the field; null values come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        b.checkIfValid();
        Field field = table.field(fieldName);
        Comparator<Object> byField = Comparator.comparing(o -> {
            try {
                return (Comparable) field.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, Comparator.nullsFirst(Comparator.naturalOrder()));
        if (sortOrder == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (Object object : table.objects()) {
            if (c.test(object)) {
                rows.add((E) object);
            }
        }
        if (order != null) {
            rows.sort(order::compare);
        }
        return rows;
    }

    /** The largest value of a numeric field among the matching objects, or null if there is none. */
    public Number max(String fieldName) {
        b.checkIfValid();
        Field field = table.field(fieldName);
        Number max = null;
        for (E object : rows()) {
            try {
                Number value = (Number) field.get(object);
                if (value != null && (max == null || Double.compare(value.doubleValue(), max.doubleValue()) > 0)) {
                    max = value;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return max;
    }

    public E findFirst() {
        b.checkIfValid();
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        b.checkIfValid();
        // This stub returns a fixed snapshot of the rows that matched when findAll ran, unlike
        // Realm, whose RealmResults are live and reflect later changes to the data.
        return new RealmResults<>(b, rows());
    }
}
