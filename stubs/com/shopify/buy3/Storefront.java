/*
 * Stand-in for the storefront SDK's Storefront schema holder (not part of the app): the sort-key enums under
 * their schema names, and the operation directive that asks for a country's prices. Each constant is the SDK stand-in's own enum value (b_2.t9_2, b_2.f9_2, b_2.ma_2), so a key
 * named either way is the same value.
 */
package com.shopify.buy3;

public final class Storefront {
    private Storefront() {
    }

    public static final class ProductSortKeys {
        public static final b_2.t9_2 RELEVANCE = b_2.t9_2.RELEVANCE;
        public static final b_2.t9_2 CREATED_AT = b_2.t9_2.CREATED_AT;
        public static final b_2.t9_2 BEST_SELLING = b_2.t9_2.BEST_SELLING;
        public static final b_2.t9_2 PRICE = b_2.t9_2.PRICE;
        public static final b_2.t9_2 TITLE = b_2.t9_2.TITLE;
    }

    public static final class ProductCollectionSortKeys {
        public static final b_2.f9_2 COLLECTION_DEFAULT = b_2.f9_2.COLLECTION_DEFAULT;
        public static final b_2.f9_2 CREATED = b_2.f9_2.CREATED;
        public static final b_2.f9_2 BEST_SELLING = b_2.f9_2.BEST_SELLING;
        public static final b_2.f9_2 PRICE = b_2.f9_2.PRICE;
        public static final b_2.f9_2 TITLE = b_2.f9_2.TITLE;
    }

    public static final class SearchSortKeys {
        public static final b_2.ma_2 RELEVANCE = b_2.ma_2.RELEVANCE;
        public static final b_2.ma_2 PRICE = b_2.ma_2.PRICE;
    }

    /** The @inContext directive an operation carries: its prices are in the country's currency. */
    public static final class InContextDirective {
        private final String country;

        /** country: its ISO code ("DE"). */
        public InContextDirective(String country) {
            this.country = country;
        }

        @Override
        public String toString() {
            return "@inContext(country: " + country + ")";
        }
    }
}
