/*
 * Applies word translations to one product and then forwards it to next. Translations come from
 * the JSON in results[0] matched against items, and only entries whose section is "product" are
 * used.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.model.Product;
import app.model.ProductVariant;
import app.model.ShopItem;
import app.model.VariantType;
import app.translation.TranslationItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductUpdateCallback implements ResultCallback2 {
    public final ShopItem product;
    public final ArrayList items;
    public final ResultCallback2 next;

    public ProductUpdateCallback(ArrayList items, ShopItem product, ResultCallback2 next) {
        this.items = items;
        this.product = product;
        this.next = next;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            ArrayList<TranslationItem> translations = WeglotTranslator.applyWordTranslations((JSONObject) results[0], items);
            ShopItem p = product;
            // keyName sets the name and keyDesc the HTML description. keyVariantType sets the code
            // of the variant type at childPosition, and keyVariantInfo sets the value of a
            // selected option. Any other key is ignored.
            for (TranslationItem item : translations) {
                if (item.section.equals("product")) {
                    if (item.key.equals("keyName")) {
                        p.setName(item.translation);
                    } else if (item.key.equals("keyDesc")) {
                        p.setHtmlDescription(item.translation);
                    } else if (item.key.equals("keyVariantType")) {
                        VariantType type = (VariantType) p.getVariantTypes().get(item.childPosition);
                        type.setCode(item.translation);
                    } else if (item.key.equals("keyVariantInfo")) {
                        // childPosition picks the variant and subChildPosition the option; for
                        // example, 1 and 0 set the first selected option of the second variant.
                        ProductVariant info = (ProductVariant) ((Product) p.getVariants().get(item.childPosition)).getSelectedOptions().get(item.subChildPosition);
                        info.setValue(item.translation);
                    }
                }
            }

            next.onResult(true, p);
        } else {
            // Failure forwards the unchanged product with true, so callers continue with the
            // original text.
            next.onResult(true, product);
        }
    }
}
