/*
 * Writes one of two Shopify customer mutations as GraphQL text into the writer's StringBuilder.
 * The constructor chosen by argument order fixes kind: token first builds a default-address
 * update, and address id first builds an address delete. g appends the operation name, its
 * arguments and a selection set, and every brace it opens is closed before it returns.
 */
package app.callback;

public final class CustomerAddressMutation implements com.shopify.buy3.b_2.x7_2 {
    public final String token;
    public final r9.e_2 addressId;
    /**
     * 0 selects customerDefaultAddressUpdate; any other value takes the delete branch.
     */
    public final int kind;

    public CustomerAddressMutation(String customerAccessToken, r9.e_2 addressId) {
        this.kind = 0;
        this.token = customerAccessToken;
        this.addressId = addressId;
    }

    /**
     * The same types in swapped order select kind 1, the delete mutation.
     */
    public CustomerAddressMutation(r9.e_2 id, String customerAccessToken) {
        this.kind = 1;
        this.addressId = id;
        this.token = customerAccessToken;
    }

    @Override // com.shopify.buy3.b_2.x7_2
    public final void g(com.shopify.buy3.b_2.w7_2 writer) {
        switch (this.kind) {
            case 0:
                String customerAccessToken = this.token;
                r9.e_2 id = this.addressId;
                writer.b("customerDefaultAddressUpdate");
                writer.a.append("(customerAccessToken:");
                // toString() on a null token throws NullPointerException before the token value is
                // written.
                r9.g_2.a(writer.a, customerAccessToken.toString());
                writer.a.append(",addressId:");
                r9.g_2.a(writer.a, id.a);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder query = writer.a;
                query.append("customer");
                query.append('{');
                query.append("id");
                query.append(',');
                query.append("defaultAddress");
                query.append('{');
                // k6_2 wraps the same builder, so whatever it writes lands inside the
                // defaultAddress braces opened above.
                com.shopify.buy3.b_2.k6_2 addressFields = new com.shopify.buy3.b_2.k6_2(query);
                addressFields.d();
                addressFields.b("formattedArea");
                addressFields.b("company");
                addressFields.b("address1");
                addressFields.b("countryCodeV2");
                addressFields.b("address2");
                addressFields.b("city");
                addressFields.b("province");
                addressFields.b("country");
                addressFields.b("firstName");
                addressFields.b("lastName");
                addressFields.b("name");
                addressFields.b("phone");
                addressFields.b("zip");
                // Closes defaultAddress and customer, then asks for customerUserErrors with code,
                // message and field; the final brace closes the mutation's selection.
                query.append('}').append('}').append(',').append("customerUserErrors").append('{').append("code").append(',').append("message").append(',').append("field").append('}');
                writer.a.append('}');
                return;
            default:
                r9.e_2 id2 = this.addressId;
                String customerAccessToken2 = this.token;
                writer.b("customerAddressDelete");
                writer.a.append("(id:");
                r9.g_2.a(writer.a, id2.a);
                writer.a.append(",customerAccessToken:");
                r9.g_2.a(writer.a, customerAccessToken2.toString());
                writer.a.append(')');
                writer.a.append('{');
                // The delete result carries only the deleted address id and the user errors.
                writer.a.append("deletedCustomerAddressId").append(',').append("customerUserErrors").append('{').append("code").append(',').append("field").append(',').append("message").append('}');
                writer.a.append('}');
                return;
        }
    }
}
