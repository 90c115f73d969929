/*
 * Builds GraphQL text for storefront queries and for customer and checkout mutations by appending
 * to the writer's StringBuilder a, with one string value per instance. In j, kind 0 fetches a
 * collection, 1 a blog and 2 a page, each optionally filtered by handle, and every other kind
 * fetches a customer by access token. In g, kind 4 renews a customer access token, and every other
 * kind updates the checkout email using the current checkout id from
 * BelritoApplication.instance.checkout. Each method has its own default branch, so kind decides
 * which of j or g yields a meaningful operation.
 */
package app.callback;

import com.belrito.BelritoApplication;

import java.util.HashSet;
import r9.e_2;

public final class OperationBuilder implements com.shopify.buy3.b_2.ca_2, com.shopify.buy3.b_2.x7_2 {
    public final String value;
    public final int kind;

    public OperationBuilder(String value, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = value;
                return;
            case 2:
                this.value = value;
                return;
            case 3:
                this.value = value;
                return;
            case 4:
                this.value = value;
                return;
            case 5:
                this.value = value;
                return;
            case 6:
                this.value = value;
                return;
            default:
                this.value = value;
                return;
        }
    }

    @Override
    public final void j(com.shopify.buy3.b_2.ba_2 builder) {
        int mode = this.kind;
        String field = this.value;
        // noArguments is local, so it resets on every call. It stays true when value is null, and
        // then no parenthesised argument list is written.
        boolean noArguments = true;
        switch (mode) {
            // With handle h, kind 0 writes collection(handle:<h>){handle,title,image{...,id}}.
            // With a null value it writes collection{...} instead.
            case 0: {
                builder.b("collection");
                StringBuilder query = builder.a;
                HashSet<String> arguments = new HashSet<>();
                // When value is null, both ( and ) are skipped and the selection follows the field
                // name directly.
                if (field != null) {
                    if (!arguments.add("handle")) {
                        throw new RuntimeException("Already specified argument handle");
                    }
                    query.append('(');
                    query.append("handle");
                    query.append(':');
                    r9.g_2.a(builder.a, field);
                    noArguments = false;
                }
                if (!noArguments) {
                    query.append(')');
                }
                builder.a.append('{');
                StringBuilder collectionFields = builder.a;
                r9.g_2<com.shopify.buy3.b_2.a3_2> collectionQuery = new com.shopify.buy3.b_2.a3_2(collectionFields);
                collectionQuery.b("handle");
                collectionQuery.b("title");
                collectionQuery.b("image");
                // This brace opens image's subselection. It is closed before the outer } that ends
                // the collection body.
                collectionFields.append('{');
                com.shopify.buy3.b_2.u5_2 imageQuery = new com.shopify.buy3.b_2.u5_2(collectionFields);
                imageQuery.d();
                imageQuery.b("id");
                collectionFields.append('}');
                builder.a.append('}');
                return;
            }
            case 1: {
                // Kind 1 fetches only the blog's title, with the same optional handle argument.
                builder.b("blog");
                StringBuilder query = builder.a;
                HashSet<String> arguments = new HashSet<>();
                if (field != null) {
                    if (!arguments.add("handle")) {
                        throw new RuntimeException("Already specified argument handle");
                    }
                    query.append('(');
                    query.append("handle");
                    query.append(':');
                    r9.g_2.a(builder.a, field);
                    noArguments = false;
                }
                if (!noArguments) {
                    query.append(')');
                }
                builder.a.append('{');
                new com.shopify.buy3.b_2.x_2(builder.a).b("title");
                builder.a.append('}');
                return;
            }
            case 2: {
                // Kind 2 selects the page's body, handle, title and onlineStoreUrl.
                builder.b("page");
                StringBuilder query = builder.a;
                HashSet<String> arguments = new HashSet<>();
                if (field != null) {
                    if (!arguments.add("handle")) {
                        throw new RuntimeException("Already specified argument handle");
                    }
                    query.append('(');
                    query.append("handle");
                    query.append(':');
                    r9.g_2.a(builder.a, field);
                    noArguments = false;
                }
                if (!noArguments) {
                    query.append(')');
                }
                builder.a.append('{');
                r9.g_2<com.shopify.buy3.b_2.r8_2> pageQuery = new com.shopify.buy3.b_2.r8_2(builder.a);
                pageQuery.b("body");
                pageQuery.b("handle");
                pageQuery.b("title");
                pageQuery.b("onlineStoreUrl");
                builder.a.append('}');
                return;
            }
            default:
                // Every kind other than 0 to 2 reads the customer. value must be non-null here
                // because toString() on null throws NullPointerException, whereas the handle
                // branches accept null.
                builder.b("customer");
                builder.a.append("(customerAccessToken:");
                r9.g_2.a(builder.a, field.toString());
                builder.a.append(')');
                builder.a.append('{');
                // For token t this writes
                // customer(customerAccessToken:<t>){firstName,lastName,id,email,phone}.
                builder.a.append("firstName").append(',').append("lastName").append(',').append("id").append(',').append("email").append(',').append("phone");
                builder.a.append('}');
                return;
        }
    }

    @Override
    public final void g(com.shopify.buy3.b_2.w7_2 writer) {
        switch (this.kind) {
            // Kind 4 renews the token held in value and asks for userErrors{field,message} and the
            // new customerAccessToken{accessToken,expiresAt}.
            case 4:
                String field = this.value;
                writer.b("customerAccessTokenRenew");
                writer.a.append("(customerAccessToken:");
                r9.g_2.a(writer.a, field.toString());
                writer.a.append(')');
                writer.a.append('{');
                writer.a.append("userErrors").append('{').append("field").append(',').append("message").append('}').append(',').append("customerAccessToken").append('{').append("accessToken").append(',').append("expiresAt").append('}');
                writer.a.append('}');
                return;
            // Every other kind updates the checkout email. Unlike MutationQuery's email branch,
            // the error fields come first and the checkout selection uses CheckoutQueryBuilder2.
            default:
                String field2 = this.value;
                // getId() is read at call time, and if it returns null, reading field3.a throws
                // NullPointerException.
                e_2 field3 = BelritoApplication.instance.checkout.getId();
                writer.b("checkoutEmailUpdateV2");
                writer.a.append("(checkoutId:");
                r9.g_2.a(writer.a, field3.a);
                writer.a.append(",email:");
                r9.g_2.a(writer.a, field2.toString());
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder fields = writer.a;
                fields.append("checkoutUserErrors").append('{').append("code").append(',').append("message").append(',').append("field").append('}');
                CheckoutQueryBuilder2 checkoutQuery = new CheckoutQueryBuilder2();
                // This comma separates checkoutUserErrors{...} from the checkout selection that
                // follows.
                fields.append(',');
                fields.append("checkout");
                fields.append('{');
                checkoutQuery.b(new com.shopify.buy3.b_2.r2_2(fields));
                fields.append('}');
                writer.a.append('}');
                return;
        }
    }
}
