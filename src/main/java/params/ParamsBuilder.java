/*
 * Gathers named values in a map and converts them into a Bundle, choosing the put method from each
 * value's runtime type.
 */
package params;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Collects a page's arguments by name, then turns them into a Bundle.
 */
public final class ParamsBuilder {
    public final ArrayMap<String, Object> values = new ArrayMap<>();

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    /** Strings, Parcelables and Serializables, each under its own name. */
    public Bundle build() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // A null value is stored as a null String, so the key exists in the Bundle but reads
            // back as null.
            if (value == null || value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(entry.getKey(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(entry.getKey(), (Serializable) value);
            } else {
                // Any other type aborts the whole build, and the entries already put are lost with
                // the partial Bundle.
                throw new IllegalArgumentException("Cannot put " + value.getClass().getName() + " in a Bundle");
            }
        }
        return bundle;
    }
}
