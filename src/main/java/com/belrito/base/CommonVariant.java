/*
 * Tracks one chosen option per variant type for a product and finds the variant whose options
 * contain every choice. Choices reach selectVariant through the dropdown listeners built in
 * setupVariantSelector, or through direct calls from a block selector. After each choice,
 * updateVariantViews refreshes the price, stock and add-to-cart views the owning screen assigned
 * to the public fields. An event bus post then announces the variant and its first image, or that
 * none is chosen. The view fields may stay null; each one is checked before use.
 */
package com.belrito.base;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.model.Product;
import app.model.ProductVariant;
import app.model.ShopItem;
import app.model.VariantType;
import events.ProductImageSelectEvent;
import events.VariantDeselectEvent;
import events.VariantSelectEvent;

/**
 * The variant selector of the product page: one chosen option per variant type, the variant they
 * name, and the price, stock and add-to-cart views that follow it.
 */
public class CommonVariant {
    public Context context;
    public ShopItem product;
    public BelritoTextView addToCartText;
    public BelritoTextView salePriceText;
    public BelritoTextView unitPriceText;
    public BelritoTextView priceText;
    public BelritoTextView variantQuantityText;
    public BelritoTextView vendorText;
    /**
     * The first background goes on the add-to-cart button's parent while available, the second
     * when sold out; a null one leaves the current background.
     */
    public Drawable addToCartBackground;
    public Drawable notifyMeBackground;
    public ImageView variantQuantityIcon;
    public boolean hasPreparationTime;
    public View quantityLayout;
    /** "type1" for the block selector built by the page; the dropdown otherwise. */
    public String variantSelectorType;
    /** The chosen option of each variant type. */
    public ArrayList<ProductVariant> selectedVariants = new ArrayList<>();

    /**
     * All view fields start null; the screen assigns the ones it has before setupVariantSelector,
     * whose last step fills them.
     */
    public CommonVariant(Context context, ShopItem product) {
        this.context = context;
        this.product = product;
    }

    /**
     * Chooses the option for its variant type (choosing the chosen one again clears it), then
     * announces the variant the choices name, or that none is chosen.
     */
    public void selectVariant(ProductVariant option) {
        // Read before the removal below, because that removal also takes out the option itself
        // when it is already chosen.
        boolean wasSelected = selectedVariants.contains(option);
        // Runs backwards so removing by index skips no entry, and drops every option of the same
        // type, leaving at most one per type. Example: with M chosen, choosing L removes M and
        // adds L; choosing L again removes L and adds nothing, which clears the size.
        for (int i = selectedVariants.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(selectedVariants.get(i).getVariantTypeId(), option.getVariantTypeId())) {
                selectedVariants.remove(i);
            }
        }
        if (!wasSelected) {
            selectedVariants.add(option);
        }
        // The views show the new choice before any subscriber hears of it.
        updateVariantViews();
        Product variant = findSelectedVariant();
        // Null while a type is unchosen or when no variant holds all the choices; both cases post
        // a deselect event.
        if (variant != null) {
            EventBus.getDefault().post(new VariantSelectEvent(variant));
            // The variant's image is its first media file (imageUrl holds the product id).
            if (variant.getMedia() != null && !variant.getMedia().isEmpty()
                    && !TextUtils.isEmpty(variant.getMedia().get(0).fileUrl)) {
                EventBus.getDefault().post(new ProductImageSelectEvent(variant.getMedia().get(0).fileUrl));
            }
        } else {
            EventBus.getDefault().post(new VariantDeselectEvent());
        }
    }

    /** Shows the price, stock and add-to-cart state of the chosen variant (or the only one). */
    public void updateVariantViews() {
        Product variant = findSelectedVariant();
        // A product with a single variant shows that variant's price and state before anything is
        // chosen.
        if (variant == null && product.getVariants() != null && product.getVariants().size() == 1) {
            variant = product.getVariants().get(0);
        }
        if (vendorText != null) {
            vendorText.setText(product.getDiscountLabel());
            vendorText.setVisibility(TextUtils.isEmpty(product.getDiscountLabel()) ? View.GONE : View.VISIBLE);
        }
        // Without a variant the stock row hides and the button reads as available.
        if (variant == null) {
            if (quantityLayout != null) {
                quantityLayout.setVisibility(View.GONE);
            }
            showAvailable(true);
            return;
        }
        Double price = variant.getPrice();
        Double comparePrice = variant.getComparePrice();
        if (salePriceText != null && price != null) {
            salePriceText.setVisibility(View.VISIBLE);
            salePriceText.setText(AppUtils.formatPrice(price, product.P5()));
        }
        if (priceText != null) {
            // The compare price shows struck through only when above the price: 20 against 15
            // shows both, while 15 against 15 hides it.
            if (comparePrice != null && price != null && comparePrice > price) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(AppUtils.formatPrice(comparePrice, product.P5()));
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceText.setVisibility(View.GONE);
            }
        }
        // Availability is read from isGiftWrap() and drives both the button text and the stock
        // icon.
        boolean available = variant.isGiftWrap();
        showAvailable(available);
        if (quantityLayout != null) {
            // The stock row shows getSortOrder() as its quantity; a null value, or no quantity
            // text view, hides the row.
            Integer quantity = variant.getSortOrder();
            if (quantity != null && variantQuantityText != null) {
                quantityLayout.setVisibility(View.VISIBLE);
                variantQuantityText.setText(context.getString(R.string.product_detail_text_stock_quantity, quantity));
                if (variantQuantityIcon != null) {
                    variantQuantityIcon.setVisibility(available ? View.VISIBLE : View.GONE);
                }
            } else {
                quantityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the dropdown selector: a label and a list of options per variant type. The first entry
     * of each list chooses nothing.
     */
    public void setupVariantSelector(ViewGroup layout) {
        // One vertical container holds a label and a spinner per variant type, in the order of
        // getVariantTypes().
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        layout.addView(container);
        for (VariantType type : product.getVariantTypes()) {
            BelritoTextView label = new BelritoTextView(context);
            label.applyFont(context, AppUtils.getFont(context, FontType.DEFAULT.toString()));
            label.setText(type.name);
            container.addView(label);
            List<ProductVariant> options = optionsOf(type);
            List<String> names = new ArrayList<>();
            // The "-" entry at index 0 shifts every option up by one, hence position - 1 below.
            names.add("-");
            for (ProductVariant option : options) {
                names.add(option.getValue());
            }
            Spinner spinner = new Spinner(context);
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // An entry already chosen is not passed on, because selectVariant would toggle
                    // it off; a spinner also reports its current entry when first laid out.
                    if (position > 0) {
                        ProductVariant option = options.get(position - 1);
                        if (!selectedVariants.contains(option)) {
                            selectVariant(option);
                        }
                    } else {
                        // Choosing "-" hands this type's chosen option back to selectVariant,
                        // which clears it; with none chosen nothing is posted.
                        for (ProductVariant option : options) {
                            if (selectedVariants.contains(option)) {
                                selectVariant(option);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            container.addView(spinner);
        }
        // Shows the state before any choice, such as the price of a lone variant.
        updateVariantViews();
    }

    /** The distinct options of the variant type over all variants, in variant order. */
    private List<ProductVariant> optionsOf(VariantType type) {
        // Options are matched by equals, so one shared by several variants appears once: variants
        // (S, Red), (M, Red), (S, Blue) give S, M for the size type.
        List<ProductVariant> options = new ArrayList<>();
        for (Product variant : product.getVariants()) {
            if (variant.getSelectedOptions() == null) {
                continue;
            }
            for (ProductVariant option : variant.getSelectedOptions()) {
                if (TextUtils.equals(option.getVariantTypeId(), type.id) && !options.contains(option)) {
                    options.add(option);
                }
            }
        }
        return options;
    }

    /** The variant whose options are exactly the chosen ones, or null while a type is unchosen. */
    private Product findSelectedVariant() {
        // Fewer choices than types means a type is unchosen. With size and colour types, one
        // choice returns null; two choices return the first variant, in variant order, whose
        // options contain both.
        if (product.getVariantTypes() == null || selectedVariants.size() < product.getVariantTypes().size()) {
            return null;
        }
        for (Product variant : product.getVariants()) {
            if (variant.getSelectedOptions() != null && variant.getSelectedOptions().containsAll(selectedVariants)) {
                return variant;
            }
        }
        return null;
    }

    /**
     * Does nothing when the screen gave no add-to-cart text. Otherwise the text switches between
     * add-to-cart and sold-out, and the text's parent, taken as the button, gets the matching
     * background; a null parent or background keeps the current one.
     */
    private void showAvailable(boolean available) {
        if (addToCartText == null) {
            return;
        }
        addToCartText.setText(context.getString(
                available ? R.string.product_detail_button_add_to_cart : R.string.product_list_text_sold_out));
        View button = (View) addToCartText.getParent();
        Drawable background = available ? addToCartBackground : notifyMeBackground;
        if (button != null && background != null) {
            button.setBackground(background);
        }
    }
}
