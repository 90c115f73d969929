/*
 * Stand-in for the storefront SDK (not part of the app): the response base under the name the order translation
 * code uses for an order line and its variant. data is the object's field map, getKey gives the key a field is
 * stored under, getNextOption the line's variant.
 */
package app.variant;

import java.util.Map;
import r9.AbstractResponse;

public abstract class VariantOption extends AbstractResponse {
    public final Map<String, Object> data = fields;

    public String getKey(String field) {
        return field;
    }

    public VariantOption getNextOption() {
        return (VariantOption) e("variant");
    }
}
