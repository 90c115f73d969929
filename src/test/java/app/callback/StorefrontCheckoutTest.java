package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checkouts read with the app's checkout selection (CheckoutQueryBuilder, NodeQuery) and customer addresses changed
 * with CustomerAddressMutation, against the stand-in. The create, line-item and token mutations are written here:
 * the app builds them in classes that are still left out.
 */
@RunWith(RobolectricTestRunner.class)
public class StorefrontCheckoutTest {
    private static final String SHIRT_M = "gid://shopify/ProductVariant/10102";
    private static final String TOTE = "gid://shopify/ProductVariant/10301";

    /** mutation{name(args){checkout{<CheckoutQueryBuilder>},checkoutUserErrors{code,field,message}}} */
    private static b_2.y3_2 checkoutMutation(String name, String args) throws Exception {
        b_2.w7_2 mutation = b_2.a(AppUtils.getQueryContext(), m -> {
            m.b(name);
            m.a.append('(').append(args).append(')').append("{checkout{");
            new CheckoutQueryBuilder().b(new b_2.r2_2(m.a));
            m.a.append("},checkoutUserErrors{code,field,message}}");
        });
        b_2.v7_2 root = (b_2.v7_2) StorefrontCalls.data(StorefrontCalls.client().mutateGraph(mutation));
        return (b_2.y3_2) root.e(name);
    }

    private static String total(b_2.n1_2 checkout) {
        return checkout.y().n();
    }

    @Test
    public void cartTotalFollowsItsLines() throws Exception {
        b_2.n1_2 checkout = (b_2.n1_2) checkoutMutation("checkoutCreate",
                "input:{lineItems:[{variantId:\"" + SHIRT_M + "\",quantity:2}]}").e("checkout");
        assertEquals("79.8", total(checkout));
        String id = checkout.getId().a;

        b_2.n1_2 added = (b_2.n1_2) checkoutMutation("checkoutLineItemsAdd",
                "checkoutId:\"" + id + "\",lineItems:[{variantId:\"" + TOTE + "\",quantity:1}]").e("checkout");
        assertEquals("104.3", total(added));

        String shirtLine = added.r().n().get(0).n().getId().a;
        b_2.n1_2 updated = (b_2.n1_2) checkoutMutation("checkoutLineItemsUpdate",
                "checkoutId:\"" + id + "\",lineItems:[{id:\"" + shirtLine + "\",quantity:0}]").e("checkout");
        assertEquals("24.5", total(updated));
        assertEquals(1, updated.r().n().size());

        b_2.aa_2 node = (b_2.aa_2) StorefrontCalls.data(StorefrontCalls.client()
                .queryGraph(b_2.c(AppUtils.getQueryContext(), new NodeQuery(checkout.getId(), 0))));
        assertEquals(Boolean.TRUE, ((b_2.n1_2) node.q()).e("ready"));
    }

    @Test
    public void unknownDiscountCodeIsRefusedAndLeavesTheTotal() throws Exception {
        b_2.n1_2 checkout = (b_2.n1_2) checkoutMutation("checkoutCreate",
                "input:{lineItems:[{variantId:\"" + TOTE + "\",quantity:2}]}").e("checkout");
        b_2.y3_2 refused = checkoutMutation("checkoutDiscountCodeApplyV2",
                "discountCode:\"NOPE\",checkoutId:\"" + checkout.getId().a + "\"");
        List<?> errors = (List<?>) refused.e("checkoutUserErrors");
        assertEquals("DISCOUNT_NOT_FOUND", ((b_2.v2_2) errors.get(0)).e("code"));
        assertEquals("49.0", total((b_2.n1_2) refused.e("checkout")));

        b_2.y3_2 applied = checkoutMutation("checkoutDiscountCodeApplyV2",
                "discountCode:\"welcome10\",checkoutId:\"" + checkout.getId().a + "\"");
        assertTrue(((List<?>) applied.e("checkoutUserErrors")).isEmpty());
        assertEquals("44.1", total((b_2.n1_2) applied.e("checkout")));
    }

    /** customerAccessTokenCreate as the app's login writes it. */
    private static b_2.y3_2 login(String email, String password) throws Exception {
        b_2.u3_2 input = new b_2.u3_2(email, password);
        b_2.w7_2 mutation = b_2.a(AppUtils.getQueryContext(), m -> {
            m.b("customerAccessTokenCreate");
            m.a.append("(input:");
            input.a(m.a);
            m.a.append("){customerAccessToken{accessToken,expiresAt},customerUserErrors{field,message}}");
        });
        b_2.v7_2 root = (b_2.v7_2) StorefrontCalls.data(StorefrontCalls.client().mutateGraph(mutation));
        return (b_2.y3_2) root.e("customerAccessTokenCreate");
    }

    @Test
    public void seedCustomerGetsATokenAndAWrongPasswordIsRefused() throws Exception {
        b_2.y3_2 refused = login("anna@example.com", "wrong");
        assertNull(refused.e("customerAccessToken"));
        assertEquals("Unidentified customer",
                ((b_2.v2_2) ((List<?>) refused.e("customerUserErrors")).get(0)).n());

        b_2.t3_2 token = (b_2.t3_2) login("anna@example.com", "linen-2026").e("customerAccessToken");
        assertNotNull(token.n());

        r9.e_2 second = new r9.e_2("gid://shopify/MailingAddress/602");
        b_2.w7_2 makeDefault = b_2.a(Collections.emptyList(), new CustomerAddressMutation(token.n(), second));
        b_2.y3_2 updated = (b_2.y3_2) ((b_2.v7_2) StorefrontCalls.data(StorefrontCalls.client().mutateGraph(makeDefault)))
                .e("customerDefaultAddressUpdate");
        b_2.g6_2 address = (b_2.g6_2) ((b_2.s3_2) updated.e("customer")).e("defaultAddress");
        assertEquals(second, address.getId());
        assertEquals("Bremen, Germany", address.e("formattedArea"));

        b_2.w7_2 delete = b_2.a(Collections.emptyList(), new CustomerAddressMutation(second, token.n()));
        b_2.y3_2 deleted = (b_2.y3_2) ((b_2.v7_2) StorefrontCalls.data(StorefrontCalls.client().mutateGraph(delete)))
                .e("customerAddressDelete");
        assertEquals(second.a, deleted.e("deletedCustomerAddressId"));

        b_2.y3_2 again = (b_2.y3_2) ((b_2.v7_2) StorefrontCalls.data(StorefrontCalls.client().mutateGraph(delete)))
                .e("customerAddressDelete");
        assertNull(again.e("deletedCustomerAddressId"));
        assertEquals(1, ((List<?>) again.e("customerUserErrors")).size());
    }
}
