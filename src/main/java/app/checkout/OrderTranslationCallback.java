/*
 * Receives the reply to an order translation request and writes the translated titles into the
 * variant options of order lines. Each translated order item finds its order by position and its
 * line by childPosition, then stores the text under the option's title key. The caller's callback
 * gets true with the orders list in both branches, translated or not.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback.ResultCallback2;
import app.translation.TranslationItem;
import app.variant.VariantOption;

public class OrderTranslationCallback implements ResultCallback2 {

    public final ArrayList             items;
    public final List                  orders;
    public final ResultCallback2       callback;

    public OrderTranslationCallback(ArrayList items, List orders, ResultCallback2 callback) {
        this.items = items;
        this.orders = orders;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        if(success) {
            ArrayList<TranslationItem> translated = WeglotTranslator.applyWordTranslations((JSONObject)data[0], items);
            List orders = this.orders;
            for (TranslationItem item : translated) {
                // position picks the order in orders and childPosition picks the line within that order.
                if(!item.section.equals("order")) continue;
                if(item.key.equals("keyName")) {
                    String     value           = item.translation;
                    com.shopify.buy3.b_2.e8_2 order = (com.shopify.buy3.b_2.e8_2) orders.get(item.position);
                    com.shopify.buy3.b_2.j8_2 line  = (com.shopify.buy3.b_2.j8_2) order.n().p().n().get(item.childPosition);
                    VariantOption option        = line.n();
                    // The entry is stored under whatever key option.getKey maps title to, not
                    // under the literal string title.
                    option.data.put(option.getKey("title"), value);
                }
                else if(item.key.equals("keyVariantType")) {
                    String     value       = item.translation;
                    com.shopify.buy3.b_2.e8_2 order = (com.shopify.buy3.b_2.e8_2) orders.get(item.position);
                    com.shopify.buy3.b_2.j8_2 line  = (com.shopify.buy3.b_2.j8_2) order.n().p().n().get(item.childPosition);
                    VariantOption option    = line.n();
                    option = option.getNextOption();
                    option.data.put(option.getKey("title"), value);
                }
            }
            callback.onResult(true, orders);
        }
        else {
            callback.onResult(true, orders);
        }
    }

}
