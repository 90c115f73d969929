package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.RealmQueries;
import app.model.ShopItem;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import io.realm.Realm;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The product page jobs: view, choose a variant, add to cart, favourite, on a seed product stored through the app. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    @BeforeClass
    public static void server() throws Exception {
        StorefrontCalls.start();
    }

    /** Stores the settings and account the page reads, then the seed product, and opens its page. */
    private Theme8ProductDetailActivity open(String handle) throws Exception {
        com.belrito.BehindTheCheck.storeSettings(settings -> {
            settings.setCategory("BLOCK");
        });
        AtomicReference<Boolean> done = new AtomicReference<>();
        AppInitializer.loadProductByHandle(handle, done::set);
        assertTrue(StorefrontCalls.await(done));
        ShopItem item = RealmQueries.getProductByHandle(Realm.getDefaultInstance(), handle);
        Intent intent = new Intent().putExtra("productId", item.id);
        return Robolectric.buildActivity(Theme8ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void viewShowsTitleAndPrice() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt");
        assertEquals("Linen Shirt", ((TextView) page.findViewById(R.id.product_name)).getText().toString());
        String price = ((TextView) page.findViewById(R.id.salePrice)).getText().toString();
        assertTrue(price, price.matches(".*39[.,]90.*"));
    }

    private static void layOut(RecyclerView options) {
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 200);
    }

    /** Taps the option labelled value in the block selector, once its rows are filled (200 ms after onCreate). */
    private static TextView chooseOption(Theme8ProductDetailActivity page, String value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView options = page.findViewById(R.id.variantInfoRv);
        layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (value.contentEquals(option.getText())) {
                option.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                layOut(options);
                return (TextView) options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + value);
    }

    @Test
    public void choosingAnOptionSelectsItsVariant() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt");
        TextView medium = chooseOption(page, "M");
        assertEquals(Typeface.BOLD, medium.getTypeface() == null ? -1 : medium.getTypeface().getStyle());
        assertEquals("gid://shopify/ProductVariant/10102", page.selectedVariant.getId());
    }

    @Test
    public void addToCartKeepsTheChosenVariant() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt");
        chooseOption(page, "M");
        page.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BelritoApplication.instance.getCartItems().size());
        assertTrue(BelritoApplication.instance.getCartItems().keySet().iterator().next().toString().contains("10102"));
    }

    @Test
    public void favouriteTogglesAndIsStored() throws Exception {
        Theme8ProductDetailActivity page = open("linen-shirt");
        assertFalse(page.favoriteView.isAnimating());
        page.favoriteView.performClick();
        assertTrue(page.favoriteView.isAnimating());
        assertTrue(RealmQueries.getProductByHandle(Realm.getDefaultInstance(), "linen-shirt").isFavourite());
    }
}
