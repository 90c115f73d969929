/*
 * Holds a storefront sort key, a reverse flag and a display label for a product list.
 * applySortPreset turns a choice number from 0 to 7 into a key and direction drawn from one of
 * three Storefront enums. updateSortLabel then maps the key and direction back to the string at
 * the same index in a resource array. It must therefore run after a preset has set sortKey.
 */
package app.model;

import com.belrito.R;

import com.belrito.BelritoApplication;
import com.shopify.buy3.Storefront;


import java.io.Serializable;

public class SortOption implements Serializable {
    /** Set when the app chose this sort itself, not the user. */
    public boolean defaultSort;

    public void setDefaultSort(boolean defaultSort) {
        this.defaultSort = defaultSort;
    }

    /**
     * Typed as Object because it holds a ProductSortKeys, SearchSortKeys or
     * ProductCollectionSortKeys value, depending on the flags passed to applySortPreset. It stays
     * null until that method sets it.
     */
    public Object sortKey;
    public boolean reverse;
    /**
     * Set only by updateSortLabel, and left unchanged when no key-and-direction pair matches.
     */
    public String label;

    public SortOption() {
    }

    /**
     * forProducts takes priority over forCollections, and with neither set
     * ProductCollectionSortKeys is used. A choice outside 0 to 7 leaves sortKey and reverse as
     * they were.
     */
    public void applySortPreset(int choice, boolean forProducts, boolean forCollections) {

        switch (choice) {
            // forCollections selects SearchSortKeys, but only choices 0 to 2 consult it. From
            // choice 3 on, a call without forProducts always uses ProductCollectionSortKeys.
            case 0:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.RELEVANCE;
                } else if (forCollections) {
                    sortKey = Storefront.SearchSortKeys.RELEVANCE;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT;
                }

                reverse = false;
                break;
            // Under SearchSortKeys, choices 1 and 2 both mean PRICE and differ only in direction:
            // choice 1 gives reverse false and choice 2 gives reverse true. That is the opposite
            // of the flags CREATED_AT and CREATED get in the other two enums.
            case 1:
                reverse = true;
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.CREATED_AT;
                } else if (forCollections) {
                    sortKey = Storefront.SearchSortKeys.PRICE;
                    reverse = false;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.CREATED;
                }
                break;
            case 2:
                reverse = false;
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.CREATED_AT;
                } else if (forCollections) {
                    sortKey = Storefront.SearchSortKeys.PRICE;
                    reverse = true;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.CREATED;
                }
                break;
            case 3:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.BEST_SELLING;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.BEST_SELLING;
                }

                reverse = false;
                break;
            case 4:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.PRICE;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.PRICE;
                }

                reverse = false;
                break;
            case 5:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.PRICE;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.PRICE;
                }

                reverse = true;
                break;
            case 6:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.TITLE;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.TITLE;
                }

                reverse = false;
                break;
            case 7:
                if (forProducts) {
                    sortKey = Storefront.ProductSortKeys.TITLE;
                } else {
                    sortKey = Storefront.ProductCollectionSortKeys.TITLE;
                }

                reverse = true;
        }

    }

    /**
     * Compares keys by their toString text, so a key from another enum with the same text also
     * matches. Indices up to 7 are read, so each array needs eight entries for every branch to
     * work, and a null sortKey throws NullPointerException.
     */
    public void updateSortLabel(boolean forProducts) {
        String[] productSortOptions = BelritoApplication.instance.getResources().getStringArray(R.array.product_sort_list);
        String[] collectionSortOptions = BelritoApplication.instance.getResources().getStringArray(R.array.product_collection_sort_list);

        if (forProducts) {
            // The index order mirrors applySortPreset's product choices. For example, choice 5 for
            // products leaves PRICE with reverse true, which selects productSortOptions[5].
            if (sortKey.toString().equals(Storefront.ProductSortKeys.RELEVANCE.toString()) && !reverse) {
                label = productSortOptions[0];
            } else if ((sortKey.toString().equals(Storefront.ProductSortKeys.CREATED_AT.toString())) && reverse) {
                label = productSortOptions[1];
            } else if ((sortKey.toString().equals(Storefront.ProductSortKeys.CREATED_AT.toString())) && !reverse) {
                label = productSortOptions[2];
            } else if (sortKey.toString().equals(Storefront.ProductSortKeys.BEST_SELLING.toString()) && !reverse) {
                label = productSortOptions[3];
            } else if ((sortKey.toString().equals(Storefront.ProductSortKeys.PRICE.toString())) && !reverse) {
                label = productSortOptions[4];
            } else if (sortKey.toString().equals(Storefront.ProductSortKeys.PRICE.toString()) && reverse) {
                label = productSortOptions[5];
            } else if (sortKey.toString().equals(Storefront.ProductSortKeys.TITLE.toString()) && !reverse) {
                label = productSortOptions[6];
            } else if (sortKey.toString().equals(Storefront.ProductSortKeys.TITLE.toString()) && reverse) {
                label = productSortOptions[7];
            }
        } else {
            // Presets built with forCollections are also looked up here, since forProducts is
            // false for them. Their label therefore depends on a SearchSortKeys value's text
            // matching one of these collection keys.
            if (sortKey.toString().equals(Storefront.ProductCollectionSortKeys.COLLECTION_DEFAULT.toString()) && !reverse) {
                label = collectionSortOptions[0];
            } else if ((sortKey.toString().equals(Storefront.ProductCollectionSortKeys.CREATED.toString())) && reverse) {
                label = collectionSortOptions[1];
            } else if ((sortKey.toString().equals(Storefront.ProductCollectionSortKeys.CREATED.toString())) && !reverse) {
                label = collectionSortOptions[2];
            } else if (sortKey.toString().equals(Storefront.ProductCollectionSortKeys.BEST_SELLING.toString()) && !reverse) {
                label = collectionSortOptions[3];
            } else if ((sortKey.toString().equals(Storefront.ProductCollectionSortKeys.PRICE.toString())) && !reverse) {
                label = collectionSortOptions[4];
            } else if (sortKey.toString().equals(Storefront.ProductCollectionSortKeys.PRICE.toString()) && reverse) {
                label = collectionSortOptions[5];
            } else if (sortKey.toString().equals(Storefront.ProductCollectionSortKeys.TITLE.toString()) && !reverse) {
                label = collectionSortOptions[6];
            } else if (sortKey.toString().equals(Storefront.ProductCollectionSortKeys.TITLE.toString()) && reverse) {
                label = collectionSortOptions[7];
            }
        }

    }
}
