/*
 * Appends the selection customer(customerAccessToken:<token>){firstName,lastName,id,email,phone}
 * to the query builder. When no token is stored, the empty default is written as the token.
 */
package app.customerquery;

import com.belrito.BelritoApplication;

/**
 * The signed-in customer read by the stored storefront token ("shopifyToken"): id, names, email,
 * phone.
 */
public final class CustomerQuery implements com.shopify.buy3.b_2.ca_2 {
    public static final CustomerQuery INSTANCE = new CustomerQuery();

    private CustomerQuery() {
    }

    @Override
    public void j(com.shopify.buy3.b_2.ba_2 builder) {
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        builder.b("customer");
        builder.a.append("(customerAccessToken:");
        r9.g_2.a(builder.a, token);
        builder.a.append(')');
        builder.a.append('{');
        builder.a.append("firstName").append(',').append("lastName").append(',').append("id").append(',').append("email").append(',').append("phone");
        builder.a.append('}');
    }
}
