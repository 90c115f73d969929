/*
 * Writes the field selection for a checkout into the query text held in query.a. The selection
 * covers scalar fields, money fields each followed by an amount and currencyCode subselection, up
 * to 10 discount applications, applied gift cards and the shipping address. Field names go through
 * query.b while nested selections are appended straight to the same StringBuilder. Every brace
 * opened after a field must therefore be closed before the next field is named, or later fields
 * land inside the wrong selection.
 */
package app.callback;

import java.util.HashSet;
import java.util.Set;

import app.fields.DiscountApplicationFields;
import app.query.BigCommerceTags;
import app.query.SearchServerTags;
import app.query.SearchSpringTags;

public class CheckoutQueryBuilder2 implements com.shopify.buy3.b_2.s2_2 {

    public CheckoutQueryBuilder2() {
    }

    @Override
    public void b(com.shopify.buy3.b_2.r2_2 query) {
        query.b("lineItemsSubtotalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.d(SearchServerTags.INSTANCE);
        query.b("note");
        query.b("webUrl");
        query.b("email");
        query.b("taxesIncluded");
        query.b("taxExempt");
        query.b("requiresShipping");
        // paymentDue, subtotalPrice, totalTax and totalPrice each get the same braced amount and
        // currencyCode pair as lineItemsSubtotalPrice.
        query.b("paymentDue");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("subtotalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("totalTax");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');
        query.b("ready");
        query.b("currencyCode");

        // discountApplications(first: 10) { edges { node { ... } } }
        query.b("discountApplications");
        StringBuilder builder = query.a;
        // A fresh set for this one field, used to refuse naming the same argument twice within its
        // parentheses.
        Set<String> specifiedArgs = new HashSet<>();
        Integer first = 10;
        boolean hasArgs;
        if (first != null) {
            if (!specifiedArgs.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.a("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.r_2.a(builder, '(', "first", ':');
            query.a.append(first);
            hasArgs = true;
        } else {
            hasArgs = false;
        }
        // The closing parenthesis is written only when an argument opened one, which keeps the
        // parentheses balanced.
        if (hasArgs) {
            builder.append(')');
        }
        query.a.append('{');
        // edges and node are appended directly, so each needs its own closing brace: the pair
        // closed after a() matches them, and the last brace matches the one opened after the
        // arguments.
        StringBuilder edgesBuilder = query.a;
        edgesBuilder.append("edges");
        edgesBuilder.append('{');
        DiscountApplicationFields nodeFields = DiscountApplicationFields.INSTANCE;
        edgesBuilder.append("node");
        edgesBuilder.append('{');
        // The node's fields come from DiscountApplicationFields, written through an x4_2 wrapper
        // around the same builder.
        nodeFields.a(new com.shopify.buy3.b_2.x4_2(edgesBuilder));
        edgesBuilder.append('}').append('}');
        query.a.append('}');

        query.b("totalPrice");
        query.a.append('{');
        androidx.constraintlayout.core.state.j_2.a(query.a, "amount", ',', "currencyCode");
        query.a.append('}');

        query.b("appliedGiftCards");
        query.a.append('{');
        StringBuilder giftCardBuilder;
        // d_2 wraps query.a, so the gift card's field names and the braces appended directly end
        // up interleaved in one text.
        com.shopify.buy3.b_2.d_2 giftCard = new com.shopify.buy3.b_2.d_2(giftCardBuilder = query.a);
        giftCard.b("balance");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.r_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCard.b("amountUsed");
        giftCardBuilder.append('{');
        giftCardBuilder.append("amount");
        androidx.constraintlayout.core.state.r_2.a(giftCardBuilder, ',', "currencyCode", '}');
        giftCard.b("lastCharacters");
        giftCard.b("presentmentAmountUsed");
        // presentmentAmountUsed gets the same amount and currencyCode pair, with its brace opened
        // here and the closing '}' passed into the call.
        androidx.constraintlayout.core.state.k_2.a(giftCardBuilder.append('{'), "amount", ',', "currencyCode", '}');
        query.a.append('}');

        query.b("shippingAddress");
        query.a.append('{');
        // The address fields go through a k6_2 wrapper on the same builder, ending with phone
        // before the brace is closed.
        com.shopify.buy3.b_2.k6_2 address = new com.shopify.buy3.b_2.k6_2(query.a);
        androidx.constraintlayout.core.state.n_2.a(address, "formattedArea", "company", "address1", "countryCodeV2");
        androidx.constraintlayout.core.state.o_2.a(address, "address2", "city", "province", "country");
        androidx.constraintlayout.core.state.o_2.a(address, "zip", "firstName", "lastName", "name");
        address.b("phone");
        query.a.append('}');

        query.e(SearchSpringTags.INSTANCE, BigCommerceTags.INSTANCE);
    }
}
