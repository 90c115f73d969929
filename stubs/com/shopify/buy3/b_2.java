/*
 * Stand-in for the storefront SDK (not part of the app): the storefront schema classes under the short names the
 * app's code uses. Query builders write GraphQL text into one shared StringBuilder (the app's own definitions
 * append to the same buffer); response classes read the JSON answer (r9.AbstractResponse, e(field) and typed
 * getters); inputs write themselves as GraphQL input objects; enums print their GraphQL names.
 */
package com.shopify.buy3;

import app.graphql.InputValue;
import java.util.Collections;
import java.util.List;
import r9.AbstractResponse;

/**
 * Builds GraphQL query and mutation text and reads JSON answers for the storefront client. a(),
 * b() and c() each start one StringBuilder and hand it to the app's definition callback. Every
 * nested builder that callback creates appends its field names, arguments and braces to that same
 * buffer, and the operation method then closes the outer brace. Inputs write themselves through
 * field, value and opt, which share a one-slot separator array so commas fall only between fields
 * actually written. Response classes read fields through AbstractResponse.e. register() fills the
 * table of object-valued fields when b_2 is loaded, and the QueryRoot and Mutation static blocks
 * force that loading by calling init().
 */
public final class b_2 {
    private b_2() {
    }

    // ---- operations -------------------------------------------------------------------------

    /** Mutation with directives. */
    public static w7_2 a(List<?> directives, x7_2 def) {
        StringBuilder sb = new StringBuilder("mutation");
        appendDirectives(sb, directives);
        sb.append('{');
        w7_2 m = new w7_2(sb);
        def.g(m);
        sb.append('}');
        return m;
    }

    /** Query without directives. */
    public static ba_2 b(ca_2 def) {
        return c(Collections.emptyList(), def);
    }

    /** Query with directives. */
    public static ba_2 c(List<?> directives, ca_2 def) {
        StringBuilder sb = new StringBuilder();
        if (directives != null && !directives.isEmpty()) {
            sb.append("query");
            appendDirectives(sb, directives);
        }
        sb.append('{');
        ba_2 q = new ba_2(sb);
        def.j(q);
        sb.append('}');
        return q;
    }

    private static void appendDirectives(StringBuilder sb, List<?> directives) {
        if (directives == null) {
            return;
        }
        for (Object d : directives) {
            sb.append(' ').append(d);
        }
    }

    static void init() {
        // forces the field tables below to be registered before an answer is read
    }

    // ---- definitions (implemented by the app) ------------------------------------------------

    public interface ca_2 {
        void j(ba_2 query);
    }

    public interface x7_2 {
        void g(w7_2 mutation);
    }

    public interface s2_2 {
        void b(r2_2 checkout);
    }

    public interface r9_2 {
        void a(q9_2 product);
    }

    public interface y9_2 {
        void a(x9_2 variant);
    }

    public interface a8_2 {
        void f(z7_2 node);
    }

    /** Collection definition. */
    public interface b3_2 {
        void a(a3_2 collection);
    }

    /** Image definition. */
    public interface v5_2 {
        void a(u5_2 image);
    }

    /** Media definition. */
    public interface x6_2 {
        void a(w6_2 media);
    }

    /** Discount application definition. */
    public interface y4_2 {
        void a(x4_2 discountApplication);
    }

    /** Attribute (key/value) definition. */
    public interface i_2 {
        void a(j_2 attribute);
    }

    /** Arguments of a connection field: first/after. */
    public interface h1_2 {
        void a(i1_2 args);
    }

    /** Connection definition: edges{node{...}}. */
    public interface k1_2 {
        void a(StringBuilder connection);
    }

    // ---- query builders ---------------------------------------------------------------------

    /** QueryRoot query. */
    public static final class ba_2 extends r9.g_2<ba_2> {
        public ba_2(StringBuilder sb) {
            super(sb);
        }

        /** product(handle:) */
        public ba_2 d(String handle, r9_2 def) {
            b("product");
            a.append("(handle:");
            r9.g_2.a(a, handle);
            a.append(")");
            a.append('{');
            def.a(new q9_2(a));
            a.append('}');
            return this;
        }

        /** nodes(ids:) */
        public ba_2 f(List<r9.e_2> ids, a8_2 def) {
            b("nodes");
            a.append("(ids:[");
            String sep = "";
            for (r9.e_2 id : ids) {
                a.append(sep);
                r9.g_2.a(a, id.a);
                sep = ",";
            }
            a.append("])");
            a.append('{');
            def.f(new z7_2(a));
            a.append('}');
            return this;
        }

        /** An argument list that has not started yet. */
        public final class b_3 extends r9.b_2 {
            public b_3(StringBuilder sb) {
                super(sb, true);
            }
        }

        /** An argument list continuing one already opened. */
        public final class c_2 extends r9.b_2 {
            public c_2(StringBuilder sb) {
                super(sb, false);
            }
        }
    }

    /** Mutation query. */
    public static final class w7_2 extends r9.g_2<w7_2> {
        public w7_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** Product query (Node: the id comes first). */
    public static final class q9_2 extends r9.g_2<q9_2> {
        public q9_2(StringBuilder sb) {
            super(sb);
            b("id");
        }

        /** collections(args){def} */
        public q9_2 d(h1_2 argsDef, k1_2 def) {
            b("collections");
            i1_2 args = new i1_2(a);
            argsDef.a(args);
            args.b();
            a.append('{');
            def.a(a);
            a.append('}');
            return this;
        }

        /** featuredImage{def} */
        public q9_2 e(v5_2 def) {
            b("featuredImage");
            a.append('{');
            def.a(new u5_2(a));
            a.append('}');
            return this;
        }
    }

    /** Arguments of a connection field. */
    public static final class i1_2 extends r9.b_2 {
        public i1_2(StringBuilder sb) {
            super(sb, true);
        }

        public i1_2 c(Integer first) {
            if (first != null) {
                a("first");
                a.append(first);
            }
            return this;
        }

        public i1_2 d(String after) {
            if (after != null) {
                a("after");
                r9.g_2.a(a, after);
            }
            return this;
        }
    }

    /** ProductVariant query. */
    public static final class x9_2 extends r9.g_2<x9_2> {
        public x9_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    /** Collection query. */
    public static final class a3_2 extends r9.g_2<a3_2> {
        public a3_2(StringBuilder sb) {
            super(sb);
            b("id");
        }

        /** products(args){def} */
        public a3_2 d(h1_2 argsDef, k1_2 def) {
            b("products");
            i1_2 args = new i1_2(a);
            argsDef.a(args);
            args.b();
            a.append('{');
            def.a(a);
            a.append('}');
            return this;
        }
    }

    /** Image query. */
    public static final class u5_2 extends r9.g_2<u5_2> {
        public u5_2(StringBuilder sb) {
            super(sb);
        }

        /** url */
        public u5_2 d() {
            b("url");
            return this;
        }
    }

    /** Page query. */
    public static final class r8_2 extends r9.g_2<r8_2> {
        public r8_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    /** Blog query. */
    public static final class x_2 extends r9.g_2<x_2> {
        public x_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    /** Metafield query. */
    public static final class f7_2 extends r9.g_2<f7_2> {
        public f7_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** ProductOption query. */
    public static final class o9_2 extends r9.g_2<o9_2> {
        public o9_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    /** Media query (an interface: the type name comes first). */
    public static final class w6_2 extends r9.g_2<w6_2> {
        public w6_2(StringBuilder sb) {
            super(sb);
            b("__typename");
        }

        /** ...on typeName{ (the caller closes it) */
        public w6_2 c(String typeName) {
            // The fragment is left open here, so the caller must append its closing brace. The
            // SDK's interface query builders instead offer one method per concrete type that takes
            // a definition and closes the fragment itself.
            startInlineFragment(typeName);
            return this;
        }
    }

    /** Checkout query. */
    public static final class r2_2 extends r9.g_2<r2_2> {
        public r2_2(StringBuilder sb) {
            super(sb);
            b("id");
        }

        /** customAttributes{def} */
        public r2_2 d(i_2 def) {
            b("customAttributes");
            a.append('{');
            def.a(new j_2(a));
            a.append('}');
            return this;
        }

        /** lineItems(args){def} */
        public r2_2 e(h1_2 argsDef, k1_2 def) {
            b("lineItems");
            i1_2 args = new i1_2(a);
            argsDef.a(args);
            args.b();
            a.append('{');
            def.a(a);
            a.append('}');
            return this;
        }
    }

    /** Attribute query. */
    public static final class j_2 extends r9.g_2<j_2> {
        public j_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** AppliedGiftCard query. */
    public static final class d_2 extends r9.g_2<d_2> {
        public d_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    /** DiscountApplication query (an interface). */
    public static final class x4_2 extends r9.g_2<x4_2> {
        public x4_2(StringBuilder sb) {
            super(sb);
            b("__typename");
        }

        /** ...on typeName{ (the caller closes it) */
        public x4_2 c(String typeName) {
            startInlineFragment(typeName);
            return this;
        }
    }

    /** MailingAddress query. */
    public static final class k6_2 extends r9.g_2<k6_2> {
        public k6_2(StringBuilder sb) {
            super(sb);
        }

        /** id */
        public k6_2 d() {
            b("id");
            return this;
        }
    }

    /** Node query (an interface: id and type name come first). */
    public static final class z7_2 extends r9.g_2<z7_2> {
        public z7_2(StringBuilder sb) {
            super(sb);
            b("id");
            b("__typename");
        }

        /** ...on typeName{ (the caller closes it) */
        public z7_2 c(String typeName) {
            startInlineFragment(typeName);
            return this;
        }

        /** ...on Checkout{def} */
        public z7_2 e(s2_2 def) {
            startInlineFragment("Checkout");
            def.b(new r2_2(a));
            a.append('}');
            return this;
        }

        /** ...on Product{def} */
        public z7_2 f(r9_2 def) {
            startInlineFragment("Product");
            def.a(new q9_2(a));
            a.append('}');
            return this;
        }
    }

    /** SearchResultItemConnection query. */
    public static final class ja_2 extends r9.g_2<ja_2> {
        public ja_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** SearchResultItem query (a union). */
    public static final class la_2 extends r9.g_2<la_2> {
        public la_2(StringBuilder sb) {
            super(sb);
            b("__typename");
        }

        /** ...on typeName{ (the caller closes it) */
        public la_2 c(String typeName) {
            startInlineFragment(typeName);
            return this;
        }
    }

    /** Filter query. */
    public static final class f5_2 extends r9.g_2<f5_2> {
        public f5_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** FilterValue query. */
    public static final class i5_2 extends r9.g_2<i5_2> {
        public i5_2(StringBuilder sb) {
            super(sb);
        }
    }

    /** Payment query. */
    public static final class u8_2 extends r9.g_2<u8_2> {
        public u8_2(StringBuilder sb) {
            super(sb);
            b("id");
        }
    }

    // ---- inputs -----------------------------------------------------------------------------

    static void field(StringBuilder sb, String[] sep, String name) {
        sb.append(sep[0]).append(name).append(':');
        sep[0] = ",";
    }

    static void value(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            r9.g_2.a(sb, (String) v);
        } else if (v instanceof Input) {
            ((Input) v).a(sb);
        } else {
            sb.append(v);
        }
    }

    /** An input object writing itself as {name:value,...}. */
    interface Input {
        void a(StringBuilder sb);
    }

    /** HasMetafieldsIdentifier {namespace,key}. */
    public static final class p5_2 implements Input {
        public String a;
        public String b;

        public p5_2(String namespace, String key) {
            this.a = namespace;
            this.b = key;
        }

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            field(sb, sep, "namespace");
            value(sb, a);
            field(sb, sep, "key");
            value(sb, b);
            sb.append('}');
        }
    }

    /** ProductFilter. */
    public static final class k9_2 implements Input {
        public InputValue<Boolean> a;
        public InputValue<cd_2> i;
        public InputValue<String> j;
        public InputValue<String> k;
        public InputValue<a9_2> l;
        public InputValue<e7_2> m;
        public InputValue<e7_2> n;
        public InputValue<String> o;

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            opt(sb, sep, "available", a);
            opt(sb, sep, "variantOption", i);
            opt(sb, sep, "productType", j);
            opt(sb, sep, "productVendor", k);
            opt(sb, sep, "price", l);
            opt(sb, sep, "productMetafield", m);
            opt(sb, sep, "variantMetafield", n);
            opt(sb, sep, "tag", o);
            sb.append('}');
        }
    }

    static void opt(StringBuilder sb, String[] sep, String name, InputValue<?> in) {
        if (in != null && in.i) {
            field(sb, sep, name);
            value(sb, in.a);
        }
    }

    /** PriceRangeFilter. */
    public static final class a9_2 implements Input {
        public InputValue<Double> a;
        public InputValue<Double> i;

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            opt(sb, sep, "min", a);
            opt(sb, sep, "max", i);
            sb.append('}');
        }
    }

    /** VariantOptionFilter. */
    public static final class cd_2 implements Input {
        public String a;
        public String b;

        public cd_2(String name, String value) {
            this.a = name;
            this.b = value;
        }

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            field(sb, sep, "name");
            value(sb, a);
            field(sb, sep, "value");
            value(sb, b);
            sb.append('}');
        }
    }

    /** MetafieldFilter. */
    public static final class e7_2 implements Input {
        public String a;
        public String b;
        public String c;

        public e7_2(String namespace, String key, String value) {
            this.a = namespace;
            this.b = key;
            this.c = value;
        }

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            field(sb, sep, "namespace");
            value(sb, a);
            field(sb, sep, "key");
            value(sb, b);
            field(sb, sep, "value");
            value(sb, c);
            sb.append('}');
        }
    }

    /** CustomerAccessTokenCreateInput. */
    public static final class u3_2 implements Input {
        public String a;
        public String i;

        public u3_2(String email, String password) {
            this.a = email;
            this.i = password;
        }

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            field(sb, sep, "email");
            value(sb, a);
            field(sb, sep, "password");
            value(sb, i);
            sb.append('}');
        }
    }

    /** MailingAddressInput (the setters in the order of its fields). */
    public static final class j6_2 implements Input {
        public InputValue<String> a;
        public InputValue<String> i;
        public InputValue<String> j;
        public InputValue<String> k;
        public InputValue<String> l;
        public InputValue<String> m;
        public InputValue<String> n;
        public InputValue<String> o;
        public InputValue<String> p;
        public InputValue<String> q;

        public j6_2 b(String v) { a = InputValue.optional(v); return this; }
        public j6_2 c(String v) { i = InputValue.optional(v); return this; }
        public j6_2 d(String v) { j = InputValue.optional(v); return this; }
        public j6_2 e(String v) { k = InputValue.optional(v); return this; }
        public j6_2 f(String v) { l = InputValue.optional(v); return this; }
        public j6_2 g(String v) { m = InputValue.optional(v); return this; }
        public j6_2 h(String v) { n = InputValue.optional(v); return this; }
        public j6_2 i(String v) { o = InputValue.optional(v); return this; }
        public j6_2 j(String v) { p = InputValue.optional(v); return this; }
        public j6_2 k(String v) { q = InputValue.optional(v); return this; }

        @Override
        public void a(StringBuilder sb) {
            String[] sep = {""};
            sb.append('{');
            opt(sb, sep, "address1", a);
            opt(sb, sep, "address2", i);
            opt(sb, sep, "city", j);
            opt(sb, sep, "company", k);
            opt(sb, sep, "country", l);
            opt(sb, sep, "firstName", m);
            opt(sb, sep, "lastName", n);
            opt(sb, sep, "phone", o);
            opt(sb, sep, "province", p);
            opt(sb, sep, "zip", q);
            sb.append('}');
        }
    }

    // ---- enums ------------------------------------------------------------------------------

    /** ProductSortKeys. */
    public enum t9_2 { TITLE, PRODUCT_TYPE, VENDOR, UPDATED_AT, CREATED_AT, BEST_SELLING, PRICE, ID, RELEVANCE, UNKNOWN_VALUE }

    /** ProductCollectionSortKeys. */
    public enum f9_2 {
        TITLE, PRICE, BEST_SELLING, CREATED, ID, MANUAL, COLLECTION_DEFAULT, RELEVANCE, UNKNOWN_VALUE;

        /**
         * A null value also gives UNKNOWN_VALUE here, because no name equals null. The SDK's
         * generated fromGraphQl returns null for null and UNKNOWN_VALUE only for a name it does
         * not know.
         */
        public static f9_2 fromGraphQl(String value) {
            for (f9_2 v : values()) {
                if (v.name().equals(value)) {
                    return v;
                }
            }
            return UNKNOWN_VALUE;
        }
    }

    /** SearchSortKeys. */
    public enum ma_2 { PRICE, RELEVANCE, UNKNOWN_VALUE }

    /** SearchType. */
    public enum na_2 { ARTICLE, PAGE, PRODUCT, UNKNOWN_VALUE }

    /** SearchUnavailableProductsType. */
    public enum oa_2 { HIDE, LAST, SHOW, UNKNOWN_VALUE }

    /** PredictiveSearchType. */
    public enum z8_2 { ARTICLE, COLLECTION, PAGE, PRODUCT, QUERY, UNKNOWN_VALUE }

    /** SearchableField. */
    public enum pa_2 { AUTHOR, BODY, PRODUCT_TYPE, TAG, TITLE, VARIANTS_BARCODE, VARIANTS_SKU, VARIANTS_TITLE, VENDOR, UNKNOWN_VALUE }

    // ---- responses --------------------------------------------------------------------------

    /** Node. */
    public interface y7_2 {
        r9.e_2 getId();
    }

    abstract static class NodeResponse extends AbstractResponse implements y7_2 {
        @Override
        public r9.e_2 getId() {
            return (r9.e_2) e("id");
        }
    }

    /** QueryRoot. */
    public static final class aa_2 extends AbstractResponse {
        static {
            b_2.init();
        }

        public u_2 n() { return (u_2) e("blog"); }
        public s3_2 o() { return (s3_2) e("customer"); }
        public y7_2 q() { return (y7_2) e("node"); }
        @SuppressWarnings("unchecked")
        public List<y7_2> r() { return (List<y7_2>) e("nodes"); }
        public ia_2 s() { return (ia_2) e("search"); }
    }

    /** Mutation. */
    public static final class v7_2 extends AbstractResponse {
        static {
            b_2.init();
        }

        public y3_2 o() { return (y3_2) e("checkoutCompleteWithCreditCardV2"); }
        public y3_2 p() { return (y3_2) e("checkoutCreate"); }
        public y3_2 q() { return (y3_2) e("checkoutCustomerAssociateV2"); }
        public y3_2 r() { return (y3_2) e("checkoutDiscountCodeApplyV2"); }
        public y3_2 s() { return (y3_2) e("checkoutEmailUpdateV2"); }
        public y3_2 u() { return (y3_2) e("checkoutGiftCardRemoveV2"); }
        public e2_2 v() { return (e2_2) e("checkoutGiftCardsAppend"); }
        public y3_2 w() { return (y3_2) e("checkoutLineItemsUpdate"); }
    }

    /** CheckoutGiftCardsAppendPayload. */
    public static final class e2_2 extends AbstractResponse {
        public n1_2 n() { return (n1_2) e("checkout"); }
    }

    /** Product. */
    public static final class e9_2 extends NodeResponse {
        public x2_2 n() { return (x2_2) e("collections"); }
        public String o() { return (String) e("descriptionHtml"); }
        public q5_2 p() { return (q5_2) e("featuredImage"); }
        @SuppressWarnings("unchecked")
        public List<String> t() { return (List<String>) e("tags"); }
        public ImageConnection q() { return (ImageConnection) e("images"); }
        public MediaConnection r() { return (MediaConnection) e("media"); }
        @SuppressWarnings("unchecked")
        public List<b7_2> s() { return (List<b7_2>) e("metafields"); }
        public VariantConnection u() { return (VariantConnection) e("variants"); }
    }

    /** ProductConnection. */
    public static final class g9_2 extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<j9_2> n() { return (List<j9_2>) e("edges"); }
        @SuppressWarnings("unchecked")
        public List<e5_2> o() { return (List<e5_2>) e("filters"); }
        public q8_2 p() { return (q8_2) e("pageInfo"); }
    }

    /** ProductEdge. */
    public static final class j9_2 extends AbstractResponse {
        public String n() { return (String) e("cursor"); }
    }

    /** PageInfo. */
    public static final class q8_2 extends AbstractResponse {
        public Boolean n() { return (Boolean) e("hasNextPage"); }
    }

    /** Collection. */
    public static final class w2_2 extends NodeResponse {
        public g9_2 n() { return (g9_2) e("products"); }
        public String o() { return (String) e("description"); }
    }

    /** CollectionConnection. */
    public static final class x2_2 extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<z2_2> n() { return (List<z2_2>) e("edges"); }
        public q8_2 o() { return (q8_2) e("pageInfo"); }
    }

    /** CollectionEdge. */
    public static final class z2_2 extends AbstractResponse {
        public w2_2 n() { return (w2_2) e("node"); }
    }

    /** SearchResultItemConnection. */
    public static final class ia_2 extends AbstractResponse {
        public q8_2 n() { return (q8_2) e("pageInfo"); }
        public Integer o() { return (Integer) e("totalCount"); }
    }

    /** SearchResultItemEdge. */
    public static final class ka_2 extends AbstractResponse {
    }

    /** Filter. */
    public static final class e5_2 extends AbstractResponse {
        /** The filter's id, a plain string in the schema (read here as any other "id"). */
        public String n() { return e("id") == null ? null : e("id").toString(); }
        public FilterType o() { return (FilterType) e("type"); }
        @SuppressWarnings("unchecked")
        public List<h5_2> p() { return (List<h5_2>) e("values"); }
    }

    /** FilterType. */
    public enum FilterType { BOOLEAN, LIST, PRICE_RANGE, UNKNOWN_VALUE }

    /** FilterValue. */
    public static final class h5_2 extends AbstractResponse {
        public String n() { return (String) e("input"); }
    }

    /** Image. */
    public static final class q5_2 extends AbstractResponse {
        public r9.e_2 getId() { return (r9.e_2) e("id"); }
        public String n() { return (String) e("url"); }
    }

    /** ProductVariant. */
    public static final class u9_2 extends app.variant.VariantOption implements y7_2 {
        @Override
        public r9.e_2 getId() { return (r9.e_2) e("id"); }

        public Boolean n() { return (Boolean) e("availableForSale"); }
        public u7_2 o() { return (u7_2) e("compareAtPrice"); }
        public q5_2 p() { return (q5_2) e("image"); }
        @SuppressWarnings("unchecked")
        public List<b7_2> q() { return (List<b7_2>) e("metafields"); }
        public u7_2 r() { return (u7_2) e("price"); }
        public Integer t() { return (Integer) e("quantityAvailable"); }
        public String u() { return (String) e("title"); }
    }

    /** MoneyV2. */
    public static final class u7_2 extends AbstractResponse {
        public String n() { return (String) e("amount"); }
        public String o() { return (String) e("currencyCode"); }
    }

    /** Checkout. */
    public static final class n1_2 extends NodeResponse {
        @SuppressWarnings("unchecked")
        public List<c_2> n() { return (List<c_2>) e("appliedGiftCards"); }
        public ShippingRates o() { return (ShippingRates) e("availableShippingRates"); }
        public Object p() { return e("currencyCode"); }
        public DiscountConnection q() { return (DiscountConnection) e("discountApplications"); }
        public LineItemConnection r() { return (LineItemConnection) e("lineItems"); }
        public u7_2 y() { return (u7_2) e("totalPrice"); }
        public u7_2 A() { return (u7_2) e("paymentDue"); }
        /** paymentDueV2: the same MoneyV2 as paymentDue in this schema. */
        public u7_2 B() { return (u7_2) e("paymentDue"); }
        /**
         * E and F both write the paymentDue slot, so whichever is called last wins, and A() and
         * B() return the same object. In the SDK, paymentDue and paymentDueV2 are separate fields.
         */
        public void E(u7_2 paymentDue) { fields.put("paymentDue", paymentDue); }
        public void F(u7_2 paymentDueV2) { fields.put("paymentDue", paymentDueV2); }
        public String getWebUrl() { return (String) e("webUrl"); }
    }

    /** CheckoutUserError / CustomerUserError. */
    public static final class v2_2 extends AbstractResponse {
        public String n() { return (String) e("message"); }
    }

    /** Customer. */
    public static final class s3_2 extends NodeResponse {
        public String n() { return (String) e("email"); }
        public String o() { return (String) e("firstName"); }
        public String p() { return (String) e("lastName"); }
        public String q() { return (String) e("phone"); }
    }

    /** CustomerAccessToken. */
    public static final class t3_2 extends AbstractResponse {
        public String n() { return (String) e("accessToken"); }
    }

    /** MailingAddress. */
    public static final class g6_2 extends NodeResponse {
        public String n() { return (String) e("address1"); }
        public String o() { return (String) e("address2"); }
        public String p() { return (String) e("city"); }
        public String q() { return (String) e("company"); }
        public String r() { return (String) e("country"); }
        public String s() { return (String) e("countryCodeV2"); }
        public String t() { return (String) e("firstName"); }
        public String u() { return (String) e("lastName"); }
        public String v() { return (String) e("name"); }
        public String w() { return (String) e("phone"); }
        public String x() { return (String) e("province"); }
        public String y() { return (String) e("zip"); }
    }

    /** A mutation's payload (checkout, customer, token and address mutations). */
    public static final class y3_2 extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<v2_2> n() { return (List<v2_2>) e("checkoutUserErrors"); }
    }

    /** Registers the object-valued fields of every response class and the GraphQL type names. */
    private static final Object TABLES = register();

    private static Object register() {
        AbstractResponse.fields(aa_2.class, "QueryRoot", "customer", s3_2.class, "node", y7_2.class, "nodes", y7_2.class,
                "search", ia_2.class, "product", e9_2.class, "products", g9_2.class, "collection", w2_2.class,
                "collections", x2_2.class, "productRecommendations", e9_2.class, "page", n8_2.class, "blog", u_2.class, "shop", lb_2.class);
        AbstractResponse.fields(v7_2.class, "Mutation", "customerAccessTokenCreate", y3_2.class, "customerAccessTokenRenew",
                y3_2.class, "customerRecover", y3_2.class, "customerUpdate", y3_2.class, "customerAddressCreate",
                y3_2.class, "customerAddressDelete", y3_2.class, "customerAddressUpdate", y3_2.class, "customerDefaultAddressUpdate", y3_2.class,
                "checkoutCreate", y3_2.class, "checkoutLineItemsAdd", y3_2.class, "checkoutLineItemsUpdate", y3_2.class,
                "checkoutLineItemsRemove", y3_2.class, "checkoutEmailUpdateV2", y3_2.class,
                "checkoutCustomerAssociateV2", y3_2.class, "checkoutDiscountCodeApplyV2", y3_2.class,
                "checkoutGiftCardsAppend", e2_2.class, "checkoutGiftCardRemoveV2", y3_2.class,
                "checkoutShippingAddressUpdateV2", y3_2.class, "checkoutShippingLineUpdate", y3_2.class,
                "checkoutCompleteWithCreditCardV2", y3_2.class);
        AbstractResponse.fields(e2_2.class, null, "checkout", n1_2.class, "checkoutUserErrors", v2_2.class);
        AbstractResponse.fields(y3_2.class, null, "checkout", n1_2.class, "checkoutUserErrors", v2_2.class, "customerUserErrors",
                v2_2.class, "userErrors", v2_2.class, "customer", s3_2.class, "customerAccessToken", t3_2.class,
                "customerAddress", g6_2.class, "payment", t8_2.class);
        AbstractResponse.fields(e9_2.class, "Product", "collections", x2_2.class, "featuredImage", q5_2.class,
                "priceRange", p9_2.class, "compareAtPriceRange", p9_2.class, "variants", VariantConnection.class,
                "images", ImageConnection.class, "media", MediaConnection.class, "options", n9_2.class,
                "metafields", b7_2.class);
        AbstractResponse.fields(g9_2.class, "ProductConnection", "edges", j9_2.class, "filters", e5_2.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(j9_2.class, "ProductEdge", "node", e9_2.class);
        AbstractResponse.fields(q8_2.class, "PageInfo");
        AbstractResponse.fields(w2_2.class, "Collection", "products", g9_2.class, "image", q5_2.class);
        AbstractResponse.fields(x2_2.class, "CollectionConnection", "edges", z2_2.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(z2_2.class, "CollectionEdge", "node", w2_2.class);
        AbstractResponse.fields(ia_2.class, "SearchResultItemConnection", "edges", ka_2.class, "pageInfo", q8_2.class,
                "productFilters", e5_2.class);
        AbstractResponse.fields(ka_2.class, "SearchResultItemEdge", "node", null);
        AbstractResponse.fields(e5_2.class, "Filter", "values", h5_2.class, "type", FilterType.class);
        AbstractResponse.fields(h5_2.class, "FilterValue");
        AbstractResponse.fields(q5_2.class, "Image");
        AbstractResponse.fields(u9_2.class, "ProductVariant", "price", u7_2.class, "compareAtPrice", u7_2.class, "image",
                q5_2.class, "product", e9_2.class, "selectedOptions", qa_2.class, "metafields", b7_2.class,
                "unitPrice", u7_2.class, "unitPriceMeasurement", dc_2.class);
        AbstractResponse.fields(u7_2.class, "MoneyV2");
        AbstractResponse.fields(n1_2.class, "Checkout", "totalPrice", u7_2.class, "subtotalPrice", u7_2.class,
                "lineItemsSubtotalPrice", u7_2.class, "paymentDue", u7_2.class, "totalTax", u7_2.class,
                "shippingAddress", g6_2.class, "lineItems", LineItemConnection.class, "appliedGiftCards", c_2.class,
                "availableShippingRates", ShippingRates.class, "shippingLine", kb_2.class, "order", b8_2.class,
                "discountApplications", DiscountConnection.class);
        AbstractResponse.fields(v2_2.class, "CheckoutUserError");
        AbstractResponse.fields(s3_2.class, "Customer", "defaultAddress", g6_2.class, "addresses", AddressConnection.class,
                "orders", d8_2.class);
        AbstractResponse.fields(t3_2.class, "CustomerAccessToken");
        AbstractResponse.fields(g6_2.class, "MailingAddress");
        AbstractResponse.fields(VariantConnection.class, "ProductVariantConnection", "edges", VariantEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(VariantEdge.class, "ProductVariantEdge", "node", u9_2.class);
        AbstractResponse.fields(ImageConnection.class, "ImageConnection", "edges", ImageEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(ImageEdge.class, "ImageEdge", "node", q5_2.class);
        AbstractResponse.fields(MediaConnection.class, "MediaConnection", "edges", MediaEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(MediaEdge.class, "MediaEdge", "node", null);
        AbstractResponse.fields(s6_2.class, "MediaImage", "image", q5_2.class, "previewImage", q5_2.class);
        AbstractResponse.fields(q7_2.class, "Model3d", "previewImage", q5_2.class, "sources", s7_2.class);
        AbstractResponse.fields(s7_2.class, "Model3dSource");
        AbstractResponse.fields(dd_2.class, "Video", "previewImage", q5_2.class, "sources", fd_2.class);
        AbstractResponse.fields(fd_2.class, "VideoSource");
        AbstractResponse.fields(c5_2.class, "ExternalVideo", "previewImage", q5_2.class);
        AbstractResponse.fields(dc_2.class, "UnitPriceMeasurement", "measuredType", ec_2.class, "quantityUnit", fc_2.class,
                "referenceUnit", fc_2.class);
        AbstractResponse.fields(l3_2.class, "Country", "isoCode", m3_2.class, "currency", CurrencyInfo.class, "unitSystem",
                gc_2.class, "availableLanguages", y5_2.class);
        AbstractResponse.fields(CurrencyInfo.class, "Currency", "isoCode", r3_2.class);
        AbstractResponse.fields(y5_2.class, "Language", "isoCode", z5_2.class);
        AbstractResponse.fields(LineItemConnection.class, "CheckoutLineItemConnection", "edges", j2_2.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(j2_2.class, "CheckoutLineItemEdge", "node", LineItem.class);
        AbstractResponse.fields(LineItem.class, "CheckoutLineItem", "variant", u9_2.class);
        AbstractResponse.fields(AddressConnection.class, "MailingAddressConnection", "edges", AddressEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(AddressEdge.class, "MailingAddressEdge", "node", g6_2.class);
        AbstractResponse.fields(d8_2.class, "OrderConnection", "edges", e8_2.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(e8_2.class, "OrderEdge", "node", b8_2.class);
        AbstractResponse.fields(b8_2.class, "Order", "totalPrice", u7_2.class, "subtotalPrice", u7_2.class,
                "shippingAddress", g6_2.class, "lineItems", OrderLineConnection.class);
        AbstractResponse.fields(OrderLineConnection.class, "OrderLineItemConnection", "edges", j8_2.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(j8_2.class, "OrderLineItemEdge", "node", Edge.class);
        AbstractResponse.fields(Edge.class, "OrderLineItem", "variant", u9_2.class, "originalTotalPrice", u7_2.class);
        AbstractResponse.fields(c_2.class, "AppliedGiftCard", "balance", u7_2.class, "amountUsed", u7_2.class,
                "presentmentAmountUsed", u7_2.class);
        AbstractResponse.fields(kb_2.class, "ShippingRate", "price", u7_2.class);
        AbstractResponse.fields(ShippingRates.class, "AvailableShippingRates", "shippingRates", kb_2.class);
        AbstractResponse.fields(t8_2.class, "Payment", "checkout", n1_2.class);
        AbstractResponse.fields(n9_2.class, "ProductOption");
        AbstractResponse.fields(qa_2.class, "SelectedOption");
        AbstractResponse.fields(b7_2.class, "Metafield");
        AbstractResponse.fields(n8_2.class, "Page");
        AbstractResponse.fields(u_2.class, "Blog", "articleByHandle", f_2.class, "articles", ArticleConnection.class);
        AbstractResponse.fields(ArticleConnection.class, "ArticleConnection", "edges", ArticleEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(ArticleEdge.class, "ArticleEdge", "node", f_2.class);
        AbstractResponse.fields(f_2.class, "Article", "authorV2", ArticleAuthor.class, "image", q5_2.class);
        AbstractResponse.fields(ArticleAuthor.class, "ArticleAuthor");
        AbstractResponse.fields(lb_2.class, "Shop", "shipsToCountries", m3_2.class);
        AbstractResponse.fields(DiscountConnection.class, "DiscountApplicationConnection", "edges", DiscountEdge.class, "pageInfo", q8_2.class);
        AbstractResponse.fields(DiscountEdge.class, "DiscountApplicationEdge", "node", DiscountApplication.class);
        AbstractResponse.fields(DiscountCodeApplication.class, "DiscountCodeApplication", "value", null);
        AbstractResponse.fields(p9_2.class, "ProductPriceRange", "minVariantPrice", u7_2.class, "maxVariantPrice", u7_2.class);
        return Boolean.TRUE;
    }

    /** ProductVariantConnection. */
    public static final class VariantConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<VariantEdge> n() { return (List<VariantEdge>) e("edges"); }
    }

    /** ProductVariantEdge. */
    public static final class VariantEdge extends AbstractResponse {
    }

    /** ImageConnection. */
    public static final class ImageConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<ImageEdge> n() { return (List<ImageEdge>) e("edges"); }
    }

    /** ImageEdge. */
    public static final class ImageEdge extends AbstractResponse {
    }

    /** MediaConnection. */
    public static final class MediaConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<MediaEdge> n() { return (List<MediaEdge>) e("edges"); }
    }

    /** MediaEdge. */
    public static final class MediaEdge extends AbstractResponse {
        public Media n() { return (Media) e("node"); }
    }

    /** MediaImage. */
    public static final class s6_2 extends MediaResponse {
        public q5_2 n() { return (q5_2) e("image"); }
    }

    /** CheckoutLineItemConnection. */
    public static final class LineItemConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<j2_2> n() { return (List<j2_2>) e("edges"); }
    }

    /** CheckoutLineItemEdge. */
    public static final class j2_2 extends AbstractResponse {
        public LineItem n() { return (LineItem) e("node"); }
    }

    /** CheckoutLineItem. */
    public static final class LineItem extends NodeResponse {
        /** The title of the line's variant. */
        public String n() { return p() == null ? null : (String) p().e("title"); }
        public String o() { return (String) e("title"); }
        public u9_2 p() { return (u9_2) e("variant"); }
    }

    /** MailingAddressConnection. */
    public static final class AddressConnection extends AbstractResponse {
    }

    /** MailingAddressEdge. */
    public static final class AddressEdge extends AbstractResponse {
    }

    /** OrderConnection. */
    public static final class d8_2 extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<e8_2> n() { return (List<e8_2>) e("edges"); }
    }

    /** OrderEdge. */
    public static final class e8_2 extends AbstractResponse {
        public b8_2 n() { return (b8_2) e("node"); }
    }

    /** Order. */
    public static final class b8_2 extends NodeResponse {
        public OrderLineConnection p() { return (OrderLineConnection) e("lineItems"); }
    }

    /** OrderLineItemEdge. */
    public static final class j8_2 extends AbstractResponse {
        public Edge n() { return (Edge) e("node"); }
    }

    /** OrderLineItemConnection. */
    public static final class OrderLineConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<j8_2> n() { return (List<j8_2>) e("edges"); }
    }

    /** AppliedGiftCard. */
    public static final class c_2 extends NodeResponse {
    }

    /** ShippingRate. */
    public static final class kb_2 extends AbstractResponse {
    }

    /** AvailableShippingRates. */
    public static final class ShippingRates extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<kb_2> n() { return (List<kb_2>) e("shippingRates"); }
    }

    /** Payment. */
    public static final class t8_2 extends NodeResponse {
    }

    /** ProductOption. */
    public static final class n9_2 extends NodeResponse {
    }

    /** SelectedOption. */
    public static final class qa_2 extends AbstractResponse {
        public String n() { return (String) e("value"); }
    }

    /** Metafield. */
    public static final class b7_2 extends NodeResponse {
    }

    /** Page. */
    public static final class n8_2 extends NodeResponse {
    }

    /** Blog. */
    public static final class u_2 extends NodeResponse {
    }

    /** ArticleConnection. */
    public static final class ArticleConnection extends AbstractResponse {
    }

    /** ArticleEdge. */
    public static final class ArticleEdge extends AbstractResponse {
    }

    /** DiscountApplicationConnection. */
    public static final class DiscountConnection extends AbstractResponse {
        @SuppressWarnings("unchecked")
        public List<DiscountEdge> n() { return (List<DiscountEdge>) e("edges"); }
    }

    /** DiscountApplicationEdge. */
    public static final class DiscountEdge extends AbstractResponse {
        public DiscountApplication n() { return (DiscountApplication) e("node"); }
    }

    /** DiscountApplication (an interface): a() is the concrete type's name. */
    public static class DiscountApplication extends AbstractResponse {
        public String a() { return (String) e("__typename"); }
    }

    /** DiscountCodeApplication. */
    public static final class DiscountCodeApplication extends DiscountApplication {
    }

    /** OrderLineItem. */
    public static final class Edge extends app.variant.VariantOption {
        public String p() { return (String) e("title"); }
        public u9_2 q() { return (u9_2) e("variant"); }
    }

    /** Article. */
    public static final class f_2 extends NodeResponse {
        public ArticleAuthor n() { return (ArticleAuthor) e("authorV2"); }
        public String o() { return (String) e("contentHtml"); }
        public q5_2 p() { return (q5_2) e("image"); }
        public String q() { return (String) e("onlineStoreUrl"); }
        @SuppressWarnings("unchecked")
        public List<String> r() { return (List<String>) e("tags"); }
        public String s() { return (String) e("title"); }
    }

    /** ArticleAuthor. */
    public static final class ArticleAuthor extends AbstractResponse {
        public String n() { return (String) e("name"); }
    }

    /** Shop. */
    public static final class lb_2 extends AbstractResponse {
    }

    /** MoneyInput. */
    public static final class t7_2 {
        /**
         * MoneyInput here, like CreditCardPaymentInputV2 (o3_2) and CustomerUpdateInput (n4_2),
         * does not implement Input. value() would therefore write any of them with
         * Object.toString, whereas the SDK's input classes each write their own fields as a
         * GraphQL input object.
         */
        public Object a;
        public Object i;
    }

    /** CreditCardPaymentInputV2. */
    public static final class o3_2 {
        public t7_2 a;
        public Object i;
        public j6_2 j;
        public Object k;
        public InputValue<Boolean> l;
    }

    /** CustomerUpdateInput. */
    public static final class n4_2 {
        public InputValue<String> a;
        public InputValue<String> i;
        public InputValue<String> j;
        public InputValue<String> k;
        public InputValue<String> l;
        public InputValue<Boolean> m;
    }

    /** ProductPriceRange. */
    public static final class p9_2 extends AbstractResponse {
        public u7_2 n() { return (u7_2) e("minVariantPrice"); }
    }

    /** The value of an enum whose values the app only prints (country, currency, language codes, units). */
    public static class Code {
        /**
         * Any name is accepted and printed exactly as given. In the SDK, CountryCode,
         * CurrencyCode, LanguageCode and the unit types are enums with a fixed set of values plus
         * UNKNOWN_VALUE.
         */
        private final String name;

        public Code(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** CountryCode. */
    public static final class m3_2 extends Code {
        public m3_2(String name) { super(name); }
    }

    /** CurrencyCode. */
    public static final class r3_2 extends Code {
        public r3_2(String name) { super(name); }
    }

    /** LanguageCode. */
    public static final class z5_2 extends Code {
        public z5_2(String name) { super(name); }
    }

    /** UnitSystem. */
    public static final class gc_2 extends Code {
        public gc_2(String name) { super(name); }
    }

    /** UnitPriceMeasurementMeasuredType. */
    public static final class ec_2 extends Code {
        public ec_2(String name) { super(name); }
    }

    /** UnitPriceMeasurementMeasuredUnit. */
    public static final class fc_2 extends Code {
        public fc_2(String name) { super(name); }
    }

    /** UnitPriceMeasurement. */
    public static final class dc_2 extends AbstractResponse {
    }

    /** Country (of the localization). */
    public static final class l3_2 extends AbstractResponse {
        public CurrencyInfo n() { return (CurrencyInfo) e("currency"); }
    }

    /** Currency (of a country). */
    public static final class CurrencyInfo extends AbstractResponse {
    }

    /** Language. */
    public static final class y5_2 extends AbstractResponse {
    }

    /** Media: the fields every kind of product media has. */
    public interface Media {
        String a();

        Object b();

        q5_2 c();
    }

    abstract static class MediaResponse extends NodeResponse implements Media {
        @Override
        public String a() { return (String) e("alt"); }

        @Override
        public Object b() { return e("mediaContentType"); }

        @Override
        public q5_2 c() { return (q5_2) e("previewImage"); }
    }

    /** Model3d. */
    public static final class q7_2 extends MediaResponse {
    }

    /** Model3dSource. */
    public static final class s7_2 extends AbstractResponse {
    }

    /** Video. */
    public static final class dd_2 extends MediaResponse {
    }

    /** VideoSource. */
    public static final class fd_2 extends AbstractResponse {
    }

    /** ExternalVideo. */
    public static final class c5_2 extends MediaResponse {
    }

}
