/*
 * Checks the basket screen end to end, starting from a cart holding two shirts in size M and one
 * tote. Each test opens the screen through BasketScreenJobsTest.basketFromStart, waits in settle
 * for the screen's checkout call, and reads rows from the laid-out RecyclerView. settle is called
 * again after every action that changes the cart, because rows and the total are read only once
 * the progress layout hides and the list has been laid out again. The expected totals follow from
 * two prices: €39.90 for the shirt and €24.50 for the tote.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.BasketScreenJobsTest;
import com.belrito.base.activity.CommonBasketActivity;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The basket screen from the app's start, the shirt (M, 2) and the tote (1) put in the cart on their product pages and
 * the basket opened by the home's cart button: its lines, quantities, deleting and a wrong discount code.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketJobsTest {
    /**
     * Key of the shirt's M variant in the application's cart map.
     */
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared server for the whole class through BehindTheCheck.
        com.belrito.BehindTheCheck.server();
    }

    private static CommonBasketActivity open() throws Exception {
        CommonBasketActivity basket = BasketScreenJobsTest.basketFromStart();
        settle(basket);
        return basket;
    }

    /** Idles the main looper until the checkout call the screen started has answered. */
    private static void settle(CommonBasketActivity basket) throws Exception {
        // Loop: idle the main looper so that posted callbacks run, then sleep briefly to give the
        // network thread time to answer. The loop stops once progressLayout is no longer visible,
        // or after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (basket.progressLayout.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
        // A last idle runs whatever the final answer posted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080×4000 layout then binds the rows.
        // findViewHolderForAdapterPosition returns null for any position that has not been laid
        // out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    private static View line(CommonBasketActivity basket, int position) {
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        // Throws a NullPointerException if the position has no laid-out view holder, so settle
        // must have run first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    @Test
    public void basketShowsItsLines() throws Exception {
        CommonBasketActivity basket = open();
        assertEquals("Linen Shirt", text(line(basket, 0), R.id.product_name));
        assertEquals("2", text(line(basket, 0), R.id.amount));
        assertEquals("Canvas Tote", text(line(basket, 1), R.id.product_name));
        // Two shirts and one tote: 2 × 39.90 + 24.50 = 104.30.
        assertEquals("\u20ac104.30", String.valueOf(basket.totalPriceText.getText()));
    }

    @Test
    public void plusAndMinusChangeALinesQuantity() throws Exception {
        CommonBasketActivity basket = open();
        line(basket, 1).findViewById(R.id.plus).performClick();
        settle(basket);
        assertEquals("2", text(line(basket, 1), R.id.amount));
        line(basket, 0).findViewById(R.id.minus).performClick();
        settle(basket);
        assertEquals("1", text(line(basket, 0), R.id.amount));
        // The cart map now holds 1 for the shirt variant, and the total becomes 39.90 + 2 × 24.50
        // = 88.90.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getCartItems().get(SHIRT_M));
        assertEquals("\u20ac88.90", String.valueOf(basket.totalPriceText.getText()));
    }

    @Test
    public void deleteTakesALineOut() throws Exception {
        CommonBasketActivity basket = open();
        line(basket, 0).findViewById(R.id.delete).performClick();
        settle(basket);
        RecyclerView list = basket.findViewById(R.id.basketRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Canvas Tote", text(line(basket, 0), R.id.product_name));
        assertFalse(BelritoApplication.instance.getCartItems().containsKey(SHIRT_M));
        // Only the tote remains, so the total is its price alone.
        assertEquals("\u20ac24.50", String.valueOf(basket.totalPriceText.getText()));
    }

    @Test
    public void wrongDiscountCodeShowsItsError() throws Exception {
        CommonBasketActivity basket = open();
        basket.findViewById(R.id.basketDiscountBtn).performClick();
        basket.discountCodeInput.setText("NOSUCHCODE");
        basket.couponButton.performClick();
        settle(basket);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // texts collects the strings shown in the dialog's view tree; the list is printed in the
        // message if an assertion fails.
        List<String> texts = com.belrito.BehindTheCheck.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("INVALID DISCOUNT"));
        assertTrue(texts.toString(), texts.contains("Unable to find a valid discount matching the code entered"));
        // The coupon button is enabled again after the refusal, so another code can be tried.
        assertTrue(basket.couponButton.isEnabled());
    }

}
