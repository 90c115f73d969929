package app.queries;

/**
 * The customerAddressUpdate mutation of the shipping step: the signed-in customer's address (by
 * its id) gets the entered fields; the answer carries the address and the customer's user errors.
 */
public final class CollectionCallback implements com.shopify.buy3.b_2.x7_2 {
    public final String token;
    public final com.shopify.buy3.b_2.g6_2 address;
    public final com.shopify.buy3.b_2.j6_2 input;

    public CollectionCallback(String token, com.shopify.buy3.b_2.g6_2 address, com.shopify.buy3.b_2.j6_2 input) {
        this.token = token;
        this.address = address;
        this.input = input;
    }

    @Override
    public void g(com.shopify.buy3.b_2.w7_2 mutation) {
        mutation.b("customerAddressUpdate");
        mutation.a.append("(customerAccessToken:");
        r9.g_2.a(mutation.a, token);
        mutation.a.append(",id:");
        r9.g_2.a(mutation.a, address.getId().a);
        mutation.a.append(",address:");
        input.a(mutation.a);
        mutation.a.append(')');
        mutation.a.append('{');
        mutation.a.append("customerAddress");
        mutation.a.append('{');
        mutation.a.append("id");
        mutation.a.append('}');
        mutation.a.append(',');
        mutation.a.append("customerUserErrors");
        mutation.a.append('{');
        mutation.a.append("message");
        mutation.a.append('}');
        mutation.a.append('}');
    }
}
