// Stand-in for the Realm library (not part of the app): the conditions of a query over one table,
// joined by AND, with OR groups. R8 names: a() = group, b() = endGroup, j() = or, d() =
// escapeFieldName; field j evaluates a predicate string ("field != $0" or "field == $0").
package io.realm.internal;

import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableQuery {
    private static final Pattern PREDICATE = Pattern.compile("\\s*(\\S+)\\s*(==|!=)\\s*\\$0\\s*");

    final Table table;
    /** Each group is a list of alternatives (split by or), each alternative a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    public final RawPredicate j = new RawPredicate();
    public boolean k = true;

    public TableQuery(Table table) {
        this.table = table;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object object) {
        for (List<Predicate<Object>> alternative : group) {
            boolean all = true;
            for (Predicate<Object> condition : alternative) {
                if (!condition.test(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    public void add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
    }

    /** A condition on the named field of the table's class. */
    public void add(String fieldName, Predicate<Object> onValue) {
        Field field = table.field(fieldName);
        add(object -> {
            try {
                return onValue.test(field.get(object));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void beginGroup() {
        groups.push(newGroup());
    }

    public void a() {
        beginGroup();
    }

    public void endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("Subgroup end without a begin.");
        }
        List<List<Predicate<Object>>> group = groups.pop();
        add(object -> matches(group, object));
    }

    public void b() {
        endGroup();
    }

    public void or() {
        groups.peek().add(new ArrayList<>());
    }

    public void j() {
        or();
    }

    public boolean test(Object object) {
        return matches(groups.peekLast(), object);
    }

    public static String escapeFieldName(String fieldName) {
        return fieldName == null ? null : fieldName.replace(" ", "\\ ");
    }

    public static String d(String fieldName) {
        return escapeFieldName(fieldName);
    }

    /** Adds a condition written as a predicate string with one argument. */
    public final class RawPredicate {
        public void a(TableQuery query, OsKeyPathMapping mapping, String predicate, RealmAny... arguments) {
            Matcher m = PREDICATE.matcher(predicate);
            if (!m.matches() || arguments.length != 1) {
                throw new IllegalArgumentException("Unsupported predicate: " + predicate);
            }
            Object value = arguments[0].asObject();
            boolean equal = "==".equals(m.group(2));
            query.add(m.group(1).replace("\\ ", " "), v -> Objects.equals(v, value) == equal);
        }
    }
}
