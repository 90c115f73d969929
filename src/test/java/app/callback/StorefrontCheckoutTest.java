/*
 * Exercises checkout creation and customer mutations through the application's own storefront
 * client, using the server from StorefrontCalls.start. The cart lives in
 * BelritoApplication.instance: a test adds or removes variant lines, then createCheckout sends
 * that cart and the test reads the application's checkout field. Customer mutations go through
 * mutate, which waits for the client's answer, insists that it carries no response errors and
 * returns the named payload field. The login test chains the token it receives into the address
 * update and delete mutations that follow.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.ApiResult;
import app.dispatch2.SwitchCallback;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart's checkout (CheckoutService.createCheckout from the application's cart) and the customer's login
 * (SwitchCallback's customerAccessTokenCreate) and addresses (CustomerAddressMutation), sent through the
 * application's storefront client to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StorefrontCheckoutTest {
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";
    private static final String TOTE = "gid://shopify/ProductVariant/10301";

    @BeforeClass
    public static void server() throws Exception {
        StorefrontCalls.start();
    }

    /**
     * Packs the callback's success flag and results into one array so await can wait on a single
     * box: element 0 is the flag, element 1 the results.
     */
    private static Object[] createCheckout() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        CheckoutService.createCheckout((success, results) -> answer.set(new Object[]{success, results}));
        return StorefrontCalls.await(answer);
    }

    @Test
    public void checkoutTotalFollowsTheCartLines() throws Exception {
        BelritoApplication.instance.addToCart(SHIRT_M, 2);
        BelritoApplication.instance.addToCart(TOTE, 1);
        assertEquals(Boolean.TRUE, createCheckout()[0]);
        b_2.n1_2 checkout = BelritoApplication.instance.checkout;
        assertEquals("104.3", checkout.y().n());
        // The list from r().n() has one entry per distinct variant: two here, for three units.
        assertEquals(2, checkout.r().n().size());

        // With 2 of SHIRT_M and 1 TOTE the value is 104.3; once the shirt line is removed it is
        // 24.5. The shirt line therefore made up 79.8, which is 39.9 for each of the 2 shirts.
        BelritoApplication.instance.removeFromCart(SHIRT_M);
        assertEquals(Boolean.TRUE, createCheckout()[0]);
        assertEquals("24.5", BelritoApplication.instance.checkout.y().n());
    }

    @Test
    public void checkoutOfAnUnknownVariantIsRefused() throws Exception {
        // An unknown variant makes createCheckout report false; its results are an array whose
        // first element is text beginning "UE ".
        BelritoApplication.instance.addToCart("gid://shopify/ProductVariant/999", 1);
        Object[] answer = createCheckout();
        assertEquals(Boolean.FALSE, answer[0]);
        assertTrue(String.valueOf(((Object[]) answer[1])[0]).startsWith("UE "));
    }

    /** Sends a mutation through the application's client and returns the payload under name. */
    private static b_2.y3_2 mutate(b_2.w7_2 mutation, String name) throws Exception {
        AtomicReference<ApiResult> box = new AtomicReference<>();
        // The lambda handed to e must return a value, hence the null; the answer itself goes into
        // the box.
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).e(r -> {
            box.set((ApiResult) r);
            return null;
        });
        // The answer is cast to ApiResult.ApiError to reach its response. hasErrors must be false,
        // and the errors are printed in the failure message.
        app.api.ApiResponse response = ((ApiResult.ApiError) StorefrontCalls.await(box)).response;
        assertFalse(String.valueOf(response.errors), response.hasErrors);
        // Reads the named field from the response data, e.g. customerAccessTokenCreate for a
        // login.
        return (b_2.y3_2) ((b_2.v7_2) response.data).e(name);
    }

    private static b_2.y3_2 login(String email, String password) throws Exception {
        // Builds the token-create mutation from the app's query context and a SwitchCallback
        // around the email and password.
        return mutate(b_2.a(AppUtils.getQueryContext(), new SwitchCallback(new b_2.u3_2(email, password))),
                "customerAccessTokenCreate");
    }

    @Test
    public void seedCustomerGetsATokenAndAWrongPasswordIsRefused() throws Exception {
        // A wrong password still answers without response errors: the payload has no token, and
        // its first customer user error reads "Unidentified customer".
        b_2.y3_2 refused = login("anna@example.com", "wrong");
        assertNull(refused.e("customerAccessToken"));
        assertEquals("Unidentified customer",
                ((b_2.v2_2) ((List<?>) refused.e("customerUserErrors")).get(0)).n());

        // The seeded customer's real password yields a token, which the address mutations below
        // use.
        b_2.t3_2 token = (b_2.t3_2) login("anna@example.com", "linen-2026").e("customerAccessToken");
        assertNotNull(token.n());

        r9.e_2 second = new r9.e_2("gid://shopify/MailingAddress/602");
        // The two CustomerAddressMutation constructors differ by argument order: token then id for
        // the default-address update, id then token for the delete.
        b_2.y3_2 updated = mutate(b_2.a(Collections.emptyList(), new CustomerAddressMutation(token.n(), second)),
                "customerDefaultAddressUpdate");
        b_2.g6_2 address = (b_2.g6_2) ((b_2.s3_2) updated.e("customer")).e("defaultAddress");
        assertEquals(second, address.getId());

        b_2.w7_2 delete = b_2.a(Collections.emptyList(), new CustomerAddressMutation(second, token.n()));
        // The first delete returns the id's a field as the deleted id. Sending the same mutation
        // again matches nothing, so the id is null and exactly one user error is returned.
        assertEquals(second.a, mutate(delete, "customerAddressDelete").e("deletedCustomerAddressId"));
        b_2.y3_2 again = mutate(delete, "customerAddressDelete");
        assertNull(again.e("deletedCustomerAddressId"));
        assertEquals(1, ((List<?>) again.e("customerUserErrors")).size());
    }
}
