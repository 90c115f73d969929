/*
 * Loads the product named by the productId extra from the local store, shows its thumbnail, name
 * and price, and builds a CommonVariant dropdown selector into the variant layout. The chosen
 * variant reaches this screen as bus events; the base activity registers it because of its
 * @Subscribe methods. The add button then adds that variant with the quantity shown, posts a
 * basket update and fades in an overlay whose listener takes over.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.CommonVariant;
import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callbacks.ChooseVariantAnimatorListener;
import app.callbacks.ChooseVariantPhotoClickListener;
import app.checkout.RealmQueries;
import app.model.Product;
import app.model.ShopItem;
import app.tasks.ActionClickListener;
import events.BasketUpdatedEvent;
import events.VariantDeselectEvent;
import events.VariantSelectEvent;
import image.ImageLoader;
import io.realm.Realm;

/**
 * Choosing a variant and a quantity of a product and adding them to the basket; the screen fades
 * out and closes once they are added.
 */
public class ChooseVariantActivity extends BelritoBaseActivity {
    public static final int REQUEST_CODE = 1401;

    public String productId;
    public View actionButton;
    public View overlayView;
    public TextView quantityText;
    /**
     * Set by the bus events, or at creation for a product with one variant; while null, adding is
     * blocked.
     */
    private Product selectedVariant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        productId = getIntent().getStringExtra("productId");
        ShopItem product = RealmQueries.getProductById(Realm.getDefaultInstance(), productId);
        // An unknown id closes the screen; the return keeps the rest of onCreate from touching a
        // null product.
        if (product == null) {
            finish();
            return;
        }
        overlayView = findViewById(R.id.overlay_view);
        quantityText = findViewById(R.id.amount);
        ImageView image = findViewById(R.id.product_image);
        if (product.getThumbnailImageUrlIfValid() != null) {
            ImageLoader.with(this).load(product.getThumbnailImageUrlIfValid()).into(image);
        }
        image.setOnClickListener(new ChooseVariantPhotoClickListener(this));
        BelritoTextView name = findViewById(R.id.product_name);
        name.applyFont(this, AppUtils.getFont(this, FontType.MEDIUM.toString()));
        name.setText(product.getNameIfValid());
        BelritoTextView price = findViewById(R.id.salePrice);
        price.setText(product.getFormattedRegularPrice());
        BelritoTextView addToCart = findViewById(R.id.addtoCart);
        actionButton = addToCart;
        CommonVariant variant = new CommonVariant(this, product);
        // Only the price and add-to-cart texts are handed over; the other view fields stay null,
        // so the selector leaves them alone.
        variant.salePriceText = price;
        variant.addToCartText = addToCart;
        ViewGroup variantLayout = findViewById(R.id.variant_layout);
        variant.setupVariantSelector(variantLayout);
        // A lone variant is chosen here so adding works before any selection event arrives.
        if (product.getVariants().size() == 1) {
            selectedVariant = product.getVariants().get(0);
        }
        findViewById(R.id.minus).setOnClickListener(new ActionClickListener(this));
        // The quantity text must hold a whole number; each tap parses it and raises it by one.
        findViewById(R.id.plus).setOnClickListener(view ->
                quantityText.setText(String.valueOf(Integer.parseInt(quantityText.getText().toString()) + 1)));
        actionButton.setOnClickListener(view -> addToBasket());
    }

    /** Adds the chosen variant; without one nothing happens. */
    private void addToBasket() {
        // Nothing happens until a variant is chosen and its isGiftWrap() is true, the same check
        // that labels the button sold out.
        if (selectedVariant == null || !selectedVariant.isGiftWrap()) {
            return;
        }
        BelritoApplication.instance.addToCart(selectedVariant.getId(), Integer.parseInt(quantityText.getText().toString()));
        EventBus.getDefault().post(new BasketUpdatedEvent());
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setAlpha(0f);
        // The overlay fades from transparent to opaque over 300 ms; ChooseVariantAnimatorListener
        // handles the end of the animation.
        overlayView.animate().alpha(1f).setDuration(300).setListener(new ChooseVariantAnimatorListener(this));
    }

    @Subscribe
    public void onEvent(VariantSelectEvent event) {
        // Posted by CommonVariant.selectVariant once the choices name a variant.
        selectedVariant = event.variant;
    }

    @Subscribe
    public void onEvent(VariantDeselectEvent event) {
        // Posted when a choice is cleared or matches no variant; adding stays blocked until a new
        // choice.
        selectedVariant = null;
    }
}
