/*
 * Builds GET URLs for three search services and sends search requests through one shared Volley
 * queue. Each builder checks AppConfig in a fixed order (SearchSpring, then Boost, then
 * Searchanise) and uses only the first service enabled; with none enabled the builders return ""
 * and enqueueSearch sends nothing. Default hosts can be replaced through system properties, and
 * page size and shop domain are read from the default Realm, which each branch opens and closes.
 * enqueueSearch checks the same flags again, so a URL from these builders reaches the matching
 * service as long as the flags do not change in between.
 */
package app.callback;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.b_2.f9_2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import app.model.AppConfig;
import app.model.SortOption;
import app.search.FilterItem;
import app.tags.BigCommerceTags;
import app.tags.SearchServerTags;
import app.tags.SearchSpringTags;
import io.realm.Realm;

public class SearchApi {

    /**
     * Created lazily by getRequestQueue and shared by every request here; this field stays null
     * until the first call to getRequestQueue.
     */
    public static RequestQueue requestQueue;

    /**
     * Each service gets a pair of SearchResponseCallback objects: the one built as (callback, url,
     * code) is the Volley response listener and the one built as (url, callback, code) is the
     * error listener. Codes are 0/1 for SearchSpring, 2/3 for Boost and 4/5 for Searchanise, even
     * for success and odd for error.
     */
    public static void enqueueSearch(String url, final ResultCallback2 callback) {

        if(AppConfig.isSearchSpringEnabled()) {
            JsonObjectRequest searchSpringRequest = new JsonObjectRequest(Request.Method.GET,url, null,new SearchResponseCallback(callback,url, 0), new SearchResponseCallback(url, callback,1));
            searchSpringRequest.setTag(SearchSpringTags.TAG);
            // Cancelling by tag before adding drops any earlier request for the same service still
            // pending, so Volley delivers no response for a superseded search; the new request is
            // added afterwards and is not affected.
            getRequestQueue().cancelAll(SearchSpringTags.TAG);
            getRequestQueue().add(searchSpringRequest);
        } else if(AppConfig.isBoostSearchEnabled()) {
            JsonObjectRequest BoostSearchRequest = new JsonObjectRequest(Request.Method.GET,url, null,new SearchResponseCallback(callback,url, 2), new SearchResponseCallback(url, callback,3));
            BoostSearchRequest.setTag(BigCommerceTags.TAG);
            getRequestQueue().cancelAll(BigCommerceTags.TAG);
            getRequestQueue().add(BoostSearchRequest);
        } else if(AppConfig.isSearchaniseEnabled()) {
            JsonObjectRequest searchaniseRequest = new JsonObjectRequest(Request.Method.GET,url, null,new SearchResponseCallback(callback,url,4), new SearchResponseCallback(url, callback,5));
            searchaniseRequest.setTag(SearchServerTags.TAG);
            getRequestQueue().cancelAll(SearchServerTags.TAG);
            getRequestQueue().add(searchaniseRequest);
        }
    }


    /**
     * Returns a search URL for the enabled service, or "" when none is enabled. startIndex goes to
     * SearchSpring and Boost unchanged as the page, while Searchanise treats it as a 1-based page;
     * an empty query or category, null filters or a null sortOption just leave out their
     * parameters.
     */
    public static String buildSearchUrl(@Nullable String query, @Nullable String categoryId,
                                        ArrayList<FilterItem> filters, int startIndex,
                                        SortOption sortOption) {
        // A sort key whose exact class is f9_2 (subclasses do not match) discards the whole sort
        // option, so no branch adds a sort parameter for it.
        if (sortOption != null && sortOption.sortKey != null &&
                sortOption.sortKey.getClass() == f9_2.class) {
            sortOption = null;
        }
        if(AppConfig.isSearchSpringEnabled()) {
            StringBuilder builder = new StringBuilder();
            // The system property replaces the default host when set; this is the autocomplete
            // endpoint, while buildFilterUrl uses search.json.
            builder.append(System.getProperty("searchspring.api.url", "https://api.searchspring.net") + "/api/search/autocomplete.json?siteId=");
            builder.append(AppConfig.getSearchSpringSiteId());
            builder.append("&resultsFormat=native");

            // The default Realm is opened only to read the account's page size and is closed right
            // after the value has been appended.
            Realm realm = Realm.getDefaultInstance();
            builder.append("&resultsPerPage=").append(app.checkout.RealmQueries.
                    getAccount(realm).getPageSize());
            realm.close();
            // ss_hidden=0 is always sent, whatever the inputs.
            builder.append("&bgfilter.ss_hidden=0");

            // Query and filter values are URL encoded here. The category is appended as is.
            if (!TextUtils.isEmpty(query)) {
                builder.append("&q=" + Uri.encode(query));
            }
            if(!TextUtils.isEmpty(categoryId)) {
                builder.append("&bgfilter.collection_id=" + categoryId);
            }

            if (filters != null &&
                    filters.size() > 0) {
                for (FilterItem item : filters) {
                    // Each filter becomes filter.<paramKey>=<value> with the key appended raw, and
                    // repeated keys stay repeated parameters, for example
                    // "&filter.color=red&filter.color=blue".
                    builder.append("&filter.").append(item.paramKey).append("=").append(Uri.encode(item.value));
                }
            }
            // The page is startIndex as given, with no offset.
            builder.append("&page=").append(startIndex);

            // The key is written through StringBuilder.append(Object), so any key type prints
            // through its toString; for example, key "price" with reverse true gives
            // "&sort.price=desc".
            if(sortOption != null && sortOption.sortKey != null) {
                builder.append("&sort.").append(sortOption.sortKey).append("=");
                builder.append(sortOption.reverse ? "desc" : "asc");
            }
            return builder.toString();
        } else if(AppConfig.isBoostSearchEnabled()) {
            StringBuilder builder = new StringBuilder();
            // Boost search endpoint; buildFilterUrl uses /filter on the same host.
            builder.append(System.getProperty("boost.url", "https://services.mybcapps.com") + "/bc-sf-filter/search?shop=");
            Realm realm = Realm.getDefaultInstance();
            builder.append(app.checkout.RealmQueries.
                    getConfig(realm).getShopDomain());

            // page and limit are appended before the try block, so they are present even if that
            // block stops early.
            builder.append("&page=").append(startIndex);
            builder.append("&limit=").append(app.checkout.RealmQueries.
                    getAccount(realm).getPageSize());
            realm.close();
            builder.append("&build_filter_tree=true");
            // Any exception in this block is swallowed, and the URL built up to that point is
            // returned without the remaining parameters.
            try {
                if (!TextUtils.isEmpty(query)) {
                    builder.append("&q=" + URLEncoder.encode(query, "utf-8"));
                }
                if(filters != null &&
                        filters.size() > 0) {
                    for (FilterItem item : filters) {
                        // A "collection" filter is not sent as its own parameter; its value
                        // replaces categoryId, so the last such filter wins over the argument. For
                        // example, categoryId "12" with a collection filter "34" gives
                        // "&collection_scope=34".
                        if (item.field != null && item.field.equals("collection")) {
                            categoryId = item.value;
                        } else if (!TextUtils.isEmpty(item.field) && "review_ratings".equals(item.field)) {
                            // A rating filter adds an exact-rating flag taken from item.inverted,
                            // then sends a whole star count from toStarRating instead of the raw
                            // range.
                            if(item.inverted) {
                                builder.append("&pf_r_review_ratings_show_exact_rating=true");
                            } else {
                                builder.append("&pf_r_review_ratings_show_exact_rating=false");
                            }
                            builder.append("&" +
                                    URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + toStarRating(item));
                        } else {
                            builder.append("&" +
                                    URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + URLEncoder.encode(item.value, "utf-8"));
                        }
                    }
                }
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&collection_scope=" + categoryId);
                }
                // Only a non-empty String key is used, appended unencoded after sort=; keys of any
                // other type are skipped.
                if(sortOption != null && sortOption.sortKey != null) {
                    if(sortOption.sortKey instanceof String) {
                        if(!TextUtils.isEmpty((String) sortOption.sortKey)) {
                            builder.append("&sort=" + sortOption.sortKey);
                        }
                    }
                }
                // The currency code is lowercased with an English locale here, as in
                // buildFilterUrl.
                if(AppUtils.isMultiCurrencyEnabled()) {
                    builder.append("&currency="+BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en")));
                }
                // One of the two availability settings is always sent, true when sold-out items
                // are hidden and false otherwise.
                if(AppConfig.isBoostSoldoutHidden()) {
                    builder.append("&product_available=true&variant_available=true");
                } else {
                    builder.append("&product_available=false&variant_available=false");
                }
            } catch (Exception e) { }
            return builder.toString();
        } else if(AppConfig.isSearchaniseEnabled()) {
            String searchaniseApiKey = AppConfig.getSearchaniseApiKey();
            StringBuilder builder = new StringBuilder();
            // Searchanise pages are fixed at 10 results, unlike the account page size used for the
            // other services.
            builder.append(System.getProperty("searchanise.url", "http://searchserverapi.com") + "/getwidgets?apiKey=");
            builder.append(searchaniseApiKey);
            builder.append("&maxResults=10&facets=true&suggestions=true");
            // startIndex counts pages from 1: 3 gives start 2 and "&startIndex=20", while 1 or 0
            // give start 0 and no startIndex parameter, which means the first page.
            int start = startIndex - 1;
            if(start == -1)
                start = 0;
            if(start > 0) {
                builder.append("&startIndex=").append(start * 10);
            }
            try {
                if (!TextUtils.isEmpty(query)) {
                    builder.append("&q=" + URLEncoder.encode(query, "utf-8"));
                }
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&restrictBy[collections]=" + categoryId);
                }
                // previousKey merges consecutive filters with the same paramKey into one
                // restrictBy, with "|" between the values; for example, color=red then color=blue
                // gives "&restrictBy[color]=red|blue". Only neighbouring items merge, because each
                // item with a field overwrites previousKey.
                String previousKey = "";
                if(filters != null &&
                        filters.size() > 0) {
                    for (FilterItem item : filters) {
                        if(item.field != null) {
                            if(item.field.equals("price")) {
                                // Price ranges are sent unencoded with the colon turned into a
                                // comma, so "10:50" becomes "&restrictBy[price]=10,50"; a
                                // following price item gets its own restrictBy, since this check
                                // comes first.
                                builder.append("&restrictBy[" + item.paramKey + "]=" +
                                        item.value.replace(":", ","));
                            } else if(previousKey.equals(item.paramKey)) {
                                builder.append("|" + URLEncoder.encode(item.value, "utf-8"));
                            } else {
                                builder.append("&restrictBy[" + item.paramKey + "]=" + URLEncoder.encode(item.value, "utf-8"));
                            }
                            previousKey = item.paramKey;
                        } else {
                            // Filters without a field are sent as plain encoded key=value pairs
                            // and do not change previousKey.
                            builder.append("&" + URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + URLEncoder.encode(item.value, "utf-8"));
                        }
                    }
                }
                // For Searchanise the non-empty String key is appended verbatim after "&" as a
                // whole parameter, with no name or encoding added.
                if(sortOption != null && sortOption.sortKey != null) {
                    if(sortOption.sortKey instanceof String) {
                        if(!TextUtils.isEmpty((String) sortOption.sortKey)) {
                            builder.append("&" + sortOption.sortKey);
                        }
                    }
                }
                // When sold-out products are hidden, results are restricted by stock status;
                // nothing about stock is sent otherwise.
                if(AppConfig.isSearchaniseSoldoutHidden()) {
                    builder.append("&restrictBy[stock_status]=In Stock");
                }
            } catch (Exception e) { }
            return builder.toString();
        }
        // Reached only when none of the three services is enabled.
        return "";
    }

    /**
     * Returns the suggestion URL for the enabled service, or "" when none is enabled;
     * SearchSpring's is a fixed endpoint that ignores both query and categoryId.
     */
    public static String buildSuggestUrl(String query, @Nullable String categoryId) {
        if(AppConfig.isSearchSpringEnabled()) {
            return System.getProperty("searchspring.suggest.url", "https://suggest.searchspring.net") + "/api/suggest/query";
        } else if(AppConfig.isBoostSearchEnabled()) {
            StringBuilder builder = new StringBuilder();
            // The shop domain is read and the Realm closed before the try block, so the Realm is
            // released even if encoding fails.
            Realm realm = Realm.getDefaultInstance();
            String shopDomain = app.checkout.RealmQueries.
                    getConfig(realm).getShopDomain();
            realm.close();
            try {
                // The whole first segment is built before append runs, so if URLEncoder.encode
                // throws, nothing has been appended and the catch leads to an empty URL being
                // returned.
                builder.append(System.getProperty("boost.url", "https://services.mybcapps.com") + "/bc-sf-filter/search/suggest?shop=" + shopDomain
                        + "&q=" + URLEncoder.encode(query, "utf-8"));
                builder.append("&build_filter_tree=true");
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&collection_scope=" + categoryId);
                }
                if(AppConfig.isBoostSoldoutHidden()) {
                    builder.append("&product_available=true&variant_available=true");
                } else {
                    builder.append("&product_available=false&variant_available=false");
                }
            } catch (Exception e) { }
            return builder.toString();
        } else if(AppConfig.isSearchaniseEnabled()) {
            String searchaniseApiKey = AppConfig.getSearchaniseApiKey();
            StringBuilder builder = new StringBuilder();
            builder.append(System.getProperty("searchanise.url", "http://searchserverapi.com") + "/getwidgets?apiKey=");
            builder.append(searchaniseApiKey);
            // Suggestion requests carry no facets, unlike the Searchanise search and filter URLs.
            builder.append("&maxResults=10&suggestions=true&");
            try {
                if(!TextUtils.isEmpty(query)) {
                    builder.append("&q=" + URLEncoder.encode(query, "utf-8"));
                }
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&restrictBy[collections]=" + categoryId);
                }
                if(AppConfig.isSearchaniseSoldoutHidden()) {
                    builder.append("&restrictBy[stock_status]=In Stock");
                }
            } catch (Exception e) { }
            return builder.toString();
        }
        return "";
    }

    /**
     * Same shape as buildSearchUrl but with no query: SearchSpring uses search.json, Boost uses
     * /filter, and Searchanise reads startIndex as a 0-based page.
     */
    public static String buildFilterUrl(@Nullable String categoryId, ArrayList<FilterItem> filters, int startIndex, SortOption sortOption) {
        if (sortOption != null && sortOption.sortKey != null &&
                sortOption.sortKey.getClass() == f9_2.class) {
            sortOption = null;
        }
        if(AppConfig.isSearchSpringEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append(System.getProperty("searchspring.api.url", "https://api.searchspring.net") + "/api/search/search.json?siteId=");
            builder.append(AppConfig.getSearchSpringSiteId());
            builder.append("&resultsFormat=native");

            Realm realm = Realm.getDefaultInstance();
            builder.append("&resultsPerPage=").append(app.checkout.RealmQueries.
                    getAccount(realm).getPageSize());
            realm.close();
            builder.append("&bgfilter.ss_hidden=0");

            if(!TextUtils.isEmpty(categoryId)) {
                builder.append("&bgfilter.collection_id=" + categoryId);
            }

            if (filters != null &&
                    filters.size() > 0) {
                for (FilterItem item : filters) {
                    builder.append("&filter.").append(item.paramKey).append("=").append(Uri.encode(item.value));
                }
            }
            builder.append("&page=").append(startIndex);

            if(sortOption != null && sortOption.sortKey != null) {
                builder.append("&sort.").append(sortOption.sortKey).append("=");
                builder.append(sortOption.reverse ? "desc" : "asc");
            }
            return builder.toString();
        } else if(AppConfig.isBoostSearchEnabled()) {
            StringBuilder builder = new StringBuilder();
            builder.append(System.getProperty("boost.url", "https://services.mybcapps.com") + "/bc-sf-filter/filter?shop=");
            Realm realm = Realm.getDefaultInstance();
            builder.append(app.checkout.RealmQueries.
                    getConfig(realm).getShopDomain());

            builder.append("&page=").append(startIndex);
            builder.append("&limit=").append(app.checkout.RealmQueries.
                    getAccount(realm).getPageSize());
            realm.close();
            builder.append("&build_filter_tree=true");
            try {
                if(filters != null &&
                        filters.size() > 0) {
                    for (FilterItem item : filters) {
                        // Same collection override as in buildSearchUrl: the last "collection"
                        // filter's value replaces categoryId for collection_scope.
                        if (item.field != null && item.field.equals("collection")) {
                            categoryId = item.value;
                        } else if (!TextUtils.isEmpty(item.field) && "review_ratings".equals(item.field)) {
                            if(item.inverted) {
                                builder.append("&pf_r_review_ratings_show_exact_rating=true");
                            } else {
                                builder.append("&pf_r_review_ratings_show_exact_rating=false");
                            }
                            builder.append("&" +
                                    URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + toStarRating(item));
                        } else {
                            builder.append("&" +
                                    URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + URLEncoder.encode(item.value, "utf-8"));
                        }
                    }
                }
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&collection_scope=" + categoryId);
                }
                if(sortOption != null && sortOption.sortKey != null) {
                    if(sortOption.sortKey instanceof String) {
                        if(!TextUtils.isEmpty((String) sortOption.sortKey)) {
                            builder.append("&sort=" + sortOption.sortKey);
                        }
                    }
                }
                if (AppUtils.isMultiCurrencyEnabled()) {
                    builder.append("&currency="+BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(new Locale("en")));
                }
                if(AppConfig.isBoostSoldoutHidden()) {
                    builder.append("&product_available=true&variant_available=true");
                } else {
                    builder.append("&product_available=false&variant_available=false");
                }
            } catch (Exception e) { }
            return builder.toString();
        } else if(AppConfig.isSearchaniseEnabled()) {
            String searchaniseApiKey = AppConfig.getSearchaniseApiKey();
            StringBuilder builder = new StringBuilder();
            builder.append(System.getProperty("searchanise.url", "http://searchserverapi.com") + "/getwidgets?apiKey=");
            builder.append(searchaniseApiKey);
            builder.append("&maxResults=10&facets=true");
            // Here startIndex counts from 0: 0 sends no startIndex and 2 sends "&startIndex=20",
            // whereas buildSearchUrl would send 10 for 2.
            if(startIndex != 0) {
                builder.append("&startIndex=").append(startIndex * 10);
            }
            try {
                if(!TextUtils.isEmpty(categoryId)) {
                    builder.append("&restrictBy[collections]=" + categoryId);
                }
                // Filters are grouped into restrictBy parameters exactly as in buildSearchUrl.
                String previousKey = "";
                if(filters != null &&
                        filters.size() > 0) {
                    for (FilterItem item : filters) {
                        if(item.field != null) {
                            if(item.field.equals("price")) {
                                builder.append("&restrictBy[" + item.paramKey + "]=" + item.value.replace(":",","));
                            } else if(previousKey.equals(item.paramKey)) {
                                builder.append("|" + URLEncoder.encode(item.value, "utf-8"));
                            } else {
                                builder.append("&restrictBy[" + item.paramKey + "]=" + URLEncoder.encode(item.value, "utf-8"));
                            }
                            previousKey = item.paramKey;
                        } else {
                            builder.append("&" + URLEncoder.encode(item.paramKey, "utf-8")
                                    + "=" + URLEncoder.encode(item.value, "utf-8"));
                        }
                    }
                }
                // Here the stock restriction comes before the sort fragment, the reverse of the
                // order in buildSearchUrl.
                if(AppConfig.isSearchaniseSoldoutHidden()) {
                    builder.append("&restrictBy[stock_status]=In Stock");
                }
                if(sortOption != null && sortOption.sortKey != null) {
                    if(sortOption.sortKey instanceof String) {
                        if(!TextUtils.isEmpty((String) sortOption.sortKey)) {
                            builder.append("&" + sortOption.sortKey);
                        }
                    }
                }
            } catch (Exception e) { }

            return builder.toString();
        }
        return "";
    }

    // Turns a rating range such as "3:5" or "3-5" into a whole star count from 1 to 5.
    public static int toStarRating(FilterItem item) {
        // Only the lower bound is used, taken before the first ":" (checked first) or "-", then
        // rounded half up into 1..5: "3:5" gives 3, "2.5-5" gives 3 and "4.6:5" gives 5. A value
        // with neither separator keeps rating 0 and gives 1.
        double rating = 0;
        if(item.value.contains(":")) {
            rating = AppUtils.parseDouble(item.value.split(":")[0]);
        } else if(item.value.contains("-")) {
            rating = AppUtils.parseDouble(item.value.split("-")[0]);
        }
        // The overlapping bounds (1.49 against 1.5 and so on) are settled by branch order, so each
        // number maps to the first range it fits; a NaN rating fails every comparison and reaches
        // the final else.
        if(rating < 1.5) {
            return 1;
        } else if(rating > 1.49 && rating < 2.5) {
            return 2;
        } else if(rating > 2.49 && rating < 3.5) {
            return 3;
        } else if(rating > 3.49 && rating < 4.5) {
            return 4;
        } else if(rating > 4.49) {
            return 5;
        } else
            return 1;
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built once from the application context, so it is not tied to an activity, and
            // reused so that cancelAll by tag in enqueueSearch reaches earlier requests.
            requestQueue = Volley.newRequestQueue(BelritoApplication.instance.getApplicationContext());
        }
        return requestQueue;
    }
}
