/*
 * Writes the checkout selection set of a GraphQL query into one StringBuilder, checkoutQuery.a,
 * which every nested helper in the method wraps or appends to. The text therefore comes out in the
 * exact order of the calls. Object-valued fields get their braces appended by hand right after the
 * field name, with subfields written in between, and several money fields pass "amount" and
 * "currencyCode" inside those braces. The discountApplications block also carries a first argument
 * of 10, and the tag singletons insert extra fields at the start and the end.
 */
package app.callback;

import app.fields.DiscountApplicationFields;
import app.query.BigCommerceTags;
import app.query.SearchServerTags;
import app.query.SearchSpringTags;

import java.util.HashSet;
import java.util.Set;

public class CheckoutQueryBuilder implements com.shopify.buy3.b_2.s2_2 {
    @Override
    public void b(com.shopify.buy3.b_2.r2_2 checkoutQuery) {
        checkoutQuery.b("lineItemsSubtotalPrice");
        // Each '{' appended by hand needs its matching '}' later in this method; dropping one
        // would nest every following field inside the wrong object.
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "amount", ',', "currencyCode");
        checkoutQuery.a.append('}');
        checkoutQuery.d(SearchServerTags.INSTANCE);
        checkoutQuery.b("customAttributes");
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "key", ',', "value");
        checkoutQuery.a.append('}');
        checkoutQuery.b("note");
        checkoutQuery.b("webUrl");
        checkoutQuery.b("email");
        checkoutQuery.b("taxesIncluded");
        checkoutQuery.b("taxExempt");
        checkoutQuery.b("requiresShipping");
        checkoutQuery.b("paymentDue");
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "amount", ',', "currencyCode");
        checkoutQuery.a.append('}');
        checkoutQuery.b("subtotalPrice");
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "amount", ',', "currencyCode");
        checkoutQuery.a.append('}');
        checkoutQuery.b("totalTax");
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "amount", ',', "currencyCode");
        checkoutQuery.a.append('}');
        checkoutQuery.b("ready");
        checkoutQuery.b("currencyCode");
        checkoutQuery.b("discountApplications");
        // discountApplications(first: 10)
        StringBuilder discountBuilder = checkoutQuery.a;
        // argumentNames starts empty on every call, so add("first") always succeeds and the
        // duplicate-argument exception cannot be reached here.
        Set<String> argumentNames = new HashSet<>();
        // first is fixed at 10, so the null branch is never taken. noArguments becomes 0, and the
        // parenthesis opened with "first" and ':' gets its ')' right after the 10.
        Integer first = 10;
        int noArguments;
        if (first != null) {
            if (!argumentNames.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.r_2.a(discountBuilder, '(', "first", ':');
            checkoutQuery.a.append(first);
            noArguments = 0;
        } else {
            noArguments = 1;
        }
        if (noArguments == 0) {
            discountBuilder.append(')');
        }
        checkoutQuery.a.append('{');
        // edgesBuilder is the same buffer, so edges and node are written straight after the '{'
        // opened for discountApplications. The two closing braces below end node and then edges,
        // and the append after them ends discountApplications.
        StringBuilder edgesBuilder = checkoutQuery.a;
        edgesBuilder.append("edges");
        edgesBuilder.append('{');
        DiscountApplicationFields nodeDefinition = DiscountApplicationFields.INSTANCE;
        edgesBuilder.append("node");
        edgesBuilder.append('{');
        // DiscountApplicationFields.INSTANCE fills the node block through an x4_2 wrapped around
        // that same buffer.
        nodeDefinition.a(new com.shopify.buy3.b_2.x4_2(edgesBuilder));
        edgesBuilder.append('}').append('}');
        checkoutQuery.a.append('}');
        checkoutQuery.b("totalPrice");
        checkoutQuery.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(checkoutQuery.a, "amount", ',', "currencyCode");
        checkoutQuery.a.append('}');
        checkoutQuery.b("appliedGiftCards");
        checkoutQuery.a.append('{');
        StringBuilder giftCardBuilder;
        // giftCardBuilder is assigned inside the constructor argument, so the d_2 query and the
        // raw appends below share checkoutQuery.a.
        r9.g_2<com.shopify.buy3.b_2.d_2> giftCardQuery = new com.shopify.buy3.b_2.d_2(giftCardBuilder = checkoutQuery.a);
        giftCardQuery.b("balance");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.r_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("amountUsed");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.r_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCardQuery.b("lastCharacters");
        giftCardQuery.b("presentmentAmountUsed");
        androidx.constraintlayout.core.state.k_2.a(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        checkoutQuery.a.append('}');
        checkoutQuery.b("shippingAddress");
        checkoutQuery.a.append('{');
        // The address fields go in through a k6_2 over the same buffer in the order listed, ending
        // with phone.
        com.shopify.buy3.b_2.k6_2 addressQuery = new com.shopify.buy3.b_2.k6_2(checkoutQuery.a);
        androidx.constraintlayout.core.state.n_2.a(addressQuery, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.o_2.a(addressQuery, "zip", "firstName", "lastName", "name");
        addressQuery.b("phone");
        checkoutQuery.a.append('}');
        checkoutQuery.b("availableShippingRates");
        checkoutQuery.a.append('{');
        StringBuilder shippingRatesBuilder = checkoutQuery.a;
        // Braces opened for availableShippingRates, shippingRates and price are closed by the '}'
        // arguments of the last two helper calls and by the final append, three openings and three
        // closings.
        androidx.constraintlayout.core.state.k_2.a(shippingRatesBuilder, "ready", ',', "shippingRates", '{');
        androidx.constraintlayout.core.state.k_2.a(shippingRatesBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.k_2.a(shippingRatesBuilder, "amount", ',', "currencyCode", '}');
        androidx.constraintlayout.core.state.r_2.a(shippingRatesBuilder, ',', "title", '}');
        checkoutQuery.a.append('}');
        checkoutQuery.b("shippingLine");
        checkoutQuery.a.append('{');
        StringBuilder shippingLineBuilder = checkoutQuery.a;
        androidx.constraintlayout.core.state.k_2.a(shippingLineBuilder, "handle", ',', "price", '{');
        androidx.constraintlayout.core.state.k_2.a(shippingLineBuilder, "amount", ',', "currencyCode", '}');
        shippingLineBuilder.append(',').append("title");
        checkoutQuery.a.append('}');
        // The two tag singletons add their fields last, after every checkout block has been
        // closed.
        checkoutQuery.e(SearchSpringTags.INSTANCE, BigCommerceTags.INSTANCE);
    }
}
