/*
 * Writes a checkoutGiftCardsAppend field for a fixed list of gift card codes into a query, aimed
 * at the checkout the application singleton currently holds, and selects checkoutUserErrors plus
 * the resulting checkout. j hands the same code list to a variable writer, and g writes the field
 * text itself.
 */
package app.callback;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.ba_2;
import com.shopify.buy3.b_2.ca_2;
import com.shopify.buy3.b_2.r2_2;
import com.shopify.buy3.b_2.w7_2;
import com.shopify.buy3.b_2.x7_2;

import app.writers.VariableWriters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds checkoutGiftCardsAppend for the checkout held by BelritoApplication.instance.
 */
public final class GiftCardQueryBuilder implements ca_2, x7_2
{
    public final ArrayList giftCardCodes;

    @Override
    public void j(ba_2 writer)
    {
        writer.f(giftCardCodes, VariableWriters.GIFT_CARD_CODES);
    }

    @Override
    public void g(w7_2 query)
    {
        List list = giftCardCodes;
        // The checkout must already exist on the application; its id is read when the query is
        // written, not at construction.
        r9.e_2 checkoutId = BelritoApplication.instance.checkout.getId();
        query.b("checkoutGiftCardsAppend");
        query.a.append("(giftCardCodes:");
        query.a.append('[');
        String separator = "";
        // The separator is empty on the first pass and a comma after, so two codes are joined by
        // exactly one comma and an empty list gives [].
        for (Iterator iterator = list.iterator(); iterator.hasNext(); separator = ",")
        {
            String code = (String)iterator.next();
            query.a.append(separator);
            r9.g_2.a(query.a, code.toString());
        }

        query.a.append(']');
        query.a.append(",checkoutId:");
        r9.g_2.a(query.a, checkoutId.a);
        query.a.append(')');
        query.a.append('{');
        StringBuilder fields = query.a;
        androidx.constraintlayout.core.state.k_2.a(fields, "checkoutUserErrors", '{', "code", ',');
        fields.append("field");
        fields.append(',');
        fields.append("message");
        fields.append('}');
        // The checkout selection is filled by CheckoutQueryBuilder writing into the same buffer.
        CheckoutQueryBuilder checkoutDefinition = new CheckoutQueryBuilder();
        fields.append(',');
        fields.append("checkout");
        fields.append('{');
        checkoutDefinition.b(new r2_2(fields));
        fields.append('}');
        query.a.append('}');
    }

    public GiftCardQueryBuilder(ArrayList giftCardCodes, int mode)
    {
        this.giftCardCodes = giftCardCodes;
    }
}
