/*
 * Stand-in for the storefront SDK (not part of the app): base of the response objects. Holds the fields of one
 * JSON object of the answer, converted by the field table of each response class (objects to their response
 * class, lists element by element, ID fields to e_2); e(field) reads one.
 */
package r9;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractResponse implements java.io.Serializable {
    private static final Map<Class<?>, Map<String, Class<?>>> FIELD_TYPES = new HashMap<>();
    private static final Map<String, Class<?>> TYPE_NAMES = new HashMap<>();

    public final Map<String, Object> fields = new LinkedHashMap<>();

    protected AbstractResponse() {
    }

    /** Registers the object-valued fields of a response class: name, class, name, class... */
    public static void fields(Class<?> owner, String typeName, Object... nameAndClass) {
        Map<String, Class<?>> m = new HashMap<>();
        for (int i = 0; i < nameAndClass.length; i += 2) {
            m.put((String) nameAndClass[i], (Class<?>) nameAndClass[i + 1]);
        }
        FIELD_TYPES.put(owner, m);
        if (typeName != null) {
            TYPE_NAMES.put(typeName, owner);
        }
    }

    /** Fills this object from the JSON object of the answer. */
    public void read(JsonObject json) {
        Map<String, Class<?>> types = FIELD_TYPES.getOrDefault(getClass(), Collections.emptyMap());
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String key = e.getKey();
            fields.put(key, convert(e.getValue(), "id".equals(key) ? e_2.class : types.get(key)));
        }
    }

    private static Object convert(JsonElement v, Class<?> type) {
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (v.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement el : (JsonArray) v) {
                list.add(convert(el, type));
            }
            return list;
        }
        if (v.isJsonObject()) {
            return create(type, v.getAsJsonObject());
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (type == e_2.class) {
            return new e_2(p.getAsString());
        }
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String s = p.getAsString();
            if (s.contains(".") || s.contains("e") || s.contains("E")) {
                return p.getAsDouble();
            }
            long l = p.getAsLong();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        if (type != null && type.isEnum()) {
            return enumValue(type, p.getAsString());
        }
        if (type != null && type != String.class && !AbstractResponse.class.isAssignableFrom(type)) {
            try {
                return type.getConstructor(String.class).newInstance(p.getAsString());
            } catch (ReflectiveOperationException e) {
                return p.getAsString();
            }
        }
        return p.getAsString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        for (Object c : type.getEnumConstants()) {
            if (((Enum) c).name().equals(name)) {
                return c;
            }
        }
        return Enum.valueOf((Class) type, "UNKNOWN_VALUE");
    }

    /** Builds the response object for a JSON object; interfaces and unions go by __typename. */
    public static Object create(Class<?> type, JsonObject json) {
        JsonElement tn = json.get("__typename");
        if (tn != null && !tn.isJsonNull() && TYPE_NAMES.containsKey(tn.getAsString())) {
            Class<?> byName = TYPE_NAMES.get(tn.getAsString());
            if (type == null || type.isAssignableFrom(byName)) {
                type = byName;
            }
        }
        if (type == null || type.isInterface() || !AbstractResponse.class.isAssignableFrom(type)) {
            type = Unknown.class;
        }
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            AbstractResponse r = (AbstractResponse) c.newInstance();
            r.read(json);
            return r;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a field as read (null when absent). */
    public Object e(String field) {
        return fields.get(field);
    }

    public Object get(String field) {
        return e(field);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }

    /** An object of a type the field tables don't know. */
    public static final class Unknown extends AbstractResponse {
    }
}
