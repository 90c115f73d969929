/*
 * Opens the product page of the linen shirt through ProductDetailJobsTest.fromStart and checks the
 * title and price, variant choice, add-to-cart and favourite. Variant options sit in the
 * variantInfoRv RecyclerView. chooseOption therefore advances the main looper past the page's
 * delayed fill, lays the list out by hand, clicks the matching row, and lays the list out again
 * before returning that row. Results are read from the page's selectedVariant, the application's
 * cart map and the product stored in Realm.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.RealmQueries;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import io.realm.Realm;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The product page jobs from the app's start: view, choose a variant, add to cart, favourite. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    @BeforeClass
    public static void server() throws Exception {
        com.belrito.BehindTheCheck.server();
    }

    /** From the app's start to the page of the seed product named so, in the collection of that title. */
    private static Theme8ProductDetailActivity open(String collection, String name) throws Exception {
        // Delegates the whole route from the start screen, through the named collection, to the
        // product page.
        return com.belrito.theme8.activity.ProductDetailJobsTest.fromStart(collection, name);
    }

    @Test
    public void viewShowsTitleAndPrice() throws Exception {
        Theme8ProductDetailActivity page = open("Women", "Linen Shirt");
        assertEquals("Linen Shirt", ((TextView) page.findViewById(R.id.product_name)).getText().toString());
        String price = ((TextView) page.findViewById(R.id.salePrice)).getText().toString();
        // The price is matched loosely: 39.90 with either a dot or a comma, and any currency text
        // around it.
        assertTrue(price, price.matches(".*39[.,]90.*"));
    }

    private static void layOut(RecyclerView options) {
        // A fixed 1080 px width and at most 200 px of height; without a layout the list has no
        // children to search.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 200);
    }

    /** Taps the option labelled value in the block selector, once its rows are filled (200 ms after onCreate). */
    private static TextView chooseOption(Theme8ProductDetailActivity page, String value) {
        // Idling 300 ms covers the 200 ms delay, so the options are already filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView options = page.findViewById(R.id.variantInfoRv);
        layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (value.contentEquals(option.getText())) {
                option.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Laid out again after the click, so the row returned at the same index shows the
                // new selection.
                layOut(options);
                return (TextView) options.getChildAt(i);
            }
        }
        throw new AssertionError("no option " + value);
    }

    @Test
    public void choosingAnOptionSelectsItsVariant() throws Exception {
        Theme8ProductDetailActivity page = open("Women", "Linen Shirt");
        TextView medium = chooseOption(page, "M");
        // The typeface is read as -1 when none is set, so a failure shows a value instead of
        // throwing.
        assertEquals(Typeface.BOLD, medium.getTypeface() == null ? -1 : medium.getTypeface().getStyle());
        // Choosing M selects variant 10102, the same variant BasketJobsTest keys as the shirt in
        // M.
        assertEquals("gid://shopify/ProductVariant/10102", page.selectedVariant.getId());
    }

    @Test
    public void addToCartKeepsTheChosenVariant() throws Exception {
        Theme8ProductDetailActivity page = open("Women", "Linen Shirt");
        chooseOption(page, "M");
        page.findViewById(R.id.addtoCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BelritoApplication.instance.getCartItems().size());
        // Exactly one cart entry, and its key contains 10102.
        assertTrue(BelritoApplication.instance.getCartItems().keySet().iterator().next().toString().contains("10102"));
    }

    @Test
    public void favouriteTogglesAndIsStored() throws Exception {
        Theme8ProductDetailActivity page = open("Women", "Linen Shirt");
        // Not animating before the click and animating after it; the product, looked up by its
        // handle, is then stored as a favourite.
        assertFalse(page.favoriteView.isAnimating());
        page.favoriteView.performClick();
        assertTrue(page.favoriteView.isAnimating());
        assertTrue(RealmQueries.getProductByHandle(Realm.getDefaultInstance(), "linen-shirt").isFavourite());
    }
}
