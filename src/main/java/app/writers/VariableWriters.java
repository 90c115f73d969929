package app.writers;

import com.shopify.buy3.b_2;

/**
 * Node selections for storefront lookups by id. GIFT_CARD_CODES selects nothing beyond the id and
 * type every node selection carries.
 */
public final class VariableWriters {
    public static final b_2.a8_2 GIFT_CARD_CODES = node -> {
    };

    private VariableWriters() {
    }
}
