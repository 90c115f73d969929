/*
 * Turns search-provider JSON responses and Shopify storefront filter objects into the app's
 * FilterGroup, FilterItem, ShopItem, Pagination and SortOption models. The entry points
 * parseProducts, parsePaginationInfo, parseDidYouMean, parseTotalCount, parseFilterGroups and
 * parseSortOptions check the AppConfig flags in one fixed order (SearchSpring, then Boost, then
 * Searchanise) and hand off to a provider-specific helper, so only the first enabled provider's
 * format is read. Filter groups come from a group parser that calls a per-value parser for each
 * entry and then filters or sorts the list; parseShopifyFilters follows the same pattern for
 * Shopify filters. Product parsers read the selected currency from BelritoApplication.instance,
 * and two of them open a short-lived default Realm per item to copy the stored favourite flag.
 * Most methods catch every exception and return null or an empty list instead of throwing.
 */
package app.search;

import com.belrito.R;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Media;

import app.checkout.RealmQueries;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SortOption;
import app.model.AppConfig;
import app.model.ShopItem;
import app.model.MediaFile;
import app.model.Product;

import com.belrito.base.util.AppUtils;

/**
 * Holds only static parsing methods and keeps no state between calls. Each result depends on the
 * arguments, the AppConfig flags, the selected currency and, for some product lists and
 * pagination, the default Realm.
 */
public class SearchResponseParser {
    /**
     * Builds one FilterGroup from a Shopify storefront filter. displayType is chosen from o() and
     * n(). Each value with a positive e("count") becomes a FilterItem whose value is pulled from
     * the JSON string returned by that value's n(). A PRICE_RANGE filter instead gets a min/max
     * pair from parsePriceRange. Any exception not caught inside, such as a missing count or
     * unparsable availability JSON, makes the whole group null, and parseShopifyFilters then
     * returns null for every filter.
     */
    public static FilterGroup parseShopifyFilter(com.shopify.buy3.b_2.e5_2 filter) {
        try {
            FilterGroup group = new FilterGroup();
            // When o() is null, displayType stays unset, and the equals call on it in
            // parseShopifyFilters throws, so that method returns null.
            if (filter.o() != null) {
                // PRICE_RANGE is tested first, so a price filter is always 'range' whatever n()
                // returns. The three color ids and the vendor id map to fixed display types, and
                // every other filter keeps o().name().
                if (TextUtils.equals(filter.o().toString(), "PRICE_RANGE")) {
                    group.displayType = "range";
                } else if (TextUtils.equals(filter.n(), "filter.v.option.color")
                        || TextUtils.equals(filter.n(), "filter.p.m.color.value")
                        || TextUtils.equals(filter.n(), "filter.p.m.global.color")) {
                    group.displayType = "color";
                } else if (TextUtils.equals(filter.n(), "filter.p.vendor")) {
                    group.displayType = "vendor";
                } else {
                    group.displayType = filter.o().name();
                }
            }
            // The cast runs before the null test, so a label that is not a String throws and the
            // whole group becomes null.
            if ((String) filter.e("label") != null) {
                group.label = (String) filter.e("label");
            }
            if (filter.p() != null) {
                ArrayList<FilterItem> filterValues = new ArrayList<>();
                // Only values with a positive count are collected, but the PRICE_RANGE step at the
                // end of the loop body runs for every value, zero-count ones included.
                for (int i = 0; i < filter.p().size(); i++) {
                    com.shopify.buy3.b_2.h5_2 filterValue = (com.shopify.buy3.b_2.h5_2) filter.p().get(i);
                    FilterItem item = new FilterItem();
                    // e("count") is unboxed directly, so a missing count throws a
                    // NullPointerException, which the outer catch turns into a null group.
                    if (((Integer) filterValue.e("count")).intValue() > 0) {
                        item.label = (String) filterValue.e("label");
                        item.paramKey = filter.n();
                        item.count = (Integer) filterValue.e("count");
                        // Each branch reads the value's n() as JSON and picks the field that
                        // matches the prefix; for example, under filter.p.vendor the input
                        // {"productVendor":"Oak"} gives the value Oak. Prefix order matters:
                        // filter.p.m is tested only after filter.p.product_type, filter.p.vendor
                        // and filter.p.tag, and filter.v.option is tested before filter.v.m.
                        if (filter.n().startsWith("filter.v.option")) {
                            try {
                                // Option filters record the option name in key and its value in
                                // value; for example,
                                // {"variantOption":{"name":"Size","value":"M"}} gives key Size and
                                // value M. If that JSON cannot be read, the raw string is kept as
                                // the value.
                                JSONObject option = new JSONObject(filterValue.n()).getJSONObject("variantOption");
                                String optionValue = option.getString("value");
                                String optionName = option.getString("name");
                                item.value = optionValue;
                                item.key = optionName;
                            } catch (Throwable e) {
                                item.value = filterValue.n();
                            }
                        } else if (TextUtils.equals(filter.n(), "filter.v.availability")) {
                            // There is no local catch here: malformed JSON reaches the outer catch
                            // and the whole group becomes null. The boolean is stored as the text
                            // true or false.
                            item.value = Boolean.valueOf(new JSONObject(filterValue.n()).getBoolean("available")).toString();
                        } else if (filter.n().startsWith("filter.p.product_type")) {
                            item.value = new JSONObject(filterValue.n()).getString("productType");
                        } else if (filter.n().startsWith("filter.p.vendor")) {
                            item.value = new JSONObject(filterValue.n()).getString("productVendor");
                        } else if (filter.n().startsWith("filter.p.tag")) {
                            item.value = new JSONObject(filterValue.n()).getString("tag");
                        } else if (filter.n().startsWith("filter.p.m")) {
                            // Product (filter.p.m) and variant (filter.v.m) metafields have the
                            // same shape under different wrapper keys, productMetafield and
                            // variantMetafield, and both keep namespace and key next to the value.
                            JSONObject metafield = new JSONObject(filterValue.n()).getJSONObject("productMetafield");
                            String namespace = metafield.getString("namespace");
                            String key = metafield.getString("key");
                            item.value = metafield.getString("value");
                            item.namespace = namespace;
                            item.key = key;
                        } else if (filter.n().startsWith("filter.v.m")) {
                            JSONObject metafield = new JSONObject(filterValue.n()).getJSONObject("variantMetafield");
                            String namespace = metafield.getString("namespace");
                            String key = metafield.getString("key");
                            item.value = metafield.getString("value");
                            item.namespace = namespace;
                            item.key = key;
                        } else {
                            // An unknown prefix stores the raw string unchanged.
                            item.value = filterValue.n();
                        }
                        filterValues.add(item);
                    }
                    // a price range filter carries its min and max in the value input
                    if (TextUtils.equals(filter.o().toString(), "PRICE_RANGE")) {
                        try {
                            // Each pass replaces group.values, so when there are several values
                            // the last one that parses wins. A failed parse is ignored and keeps
                            // the earlier result.
                            group.values = parsePriceRange(new JSONObject(filterValue.n()), filter.n());
                        } catch (Throwable e) {
                        }
                    }
                }
                // The collected list is used only for non-price filters. For PRICE_RANGE, the
                // filterValues built above are dropped in favour of the min/max pair.
                if (!TextUtils.equals(filter.o().toString(), "PRICE_RANGE")) {
                    group.values = filterValues;
                }
            }
            return group;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes one backslash before each of a fixed set of query-syntax characters; for example,
     * a\+b\(c\) becomes a+b(c). The passes run in the order written, and the double-backslash pass
     * comes after the single-character passes. So backslash, backslash, plus first matches
     * backslash-plus and ends as \+. A null or empty string is returned unchanged.
     */
    public static String unescapeSearchTerm(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("\\+")) {
                str = str.replace("\\+", "+");
            }
            if (str.contains("\\-")) {
                str = str.replace("\\-", "-");
            }
            if (str.contains("\\=")) {
                str = str.replace("\\=", "=");
            }
            if (str.contains("\\&")) {
                str = str.replace("\\&", "&");
            }
            if (str.contains("\\|")) {
                str = str.replace("\\|", "|");
            }
            if (str.contains("\\>")) {
                str = str.replace("\\>", ">");
            }
            if (str.contains("\\!")) {
                str = str.replace("\\!", "!");
            }
            if (str.contains("\\(")) {
                str = str.replace("\\(", "(");
            }
            if (str.contains("\\)")) {
                str = str.replace("\\)", ")");
            }
            if (str.contains("\\{")) {
                str = str.replace("\\{", "{");
            }
            if (str.contains("\\}")) {
                str = str.replace("\\}", "}");
            }
            if (str.contains("\\[")) {
                str = str.replace("\\[", "[");
            }
            if (str.contains("\\]")) {
                str = str.replace("\\]", "]");
            }
            if (str.contains("\\^")) {
                str = str.replace("\\^", "^");
            }
            if (str.contains("\\\"")) {
                str = str.replace("\\\"", "\"");
            }
            if (str.contains("\\~")) {
                str = str.replace("\\~", "~");
            }
            if (str.contains("\\*")) {
                str = str.replace("\\*", "*");
            }
            if (str.contains("\\?")) {
                str = str.replace("\\?", "?");
            }
            if (str.contains("\\:")) {
                str = str.replace("\\:", ":");
            }
            if (str.contains("\\\\")) {
                str = str.replace("\\\\", "\\");
            }
            return str.contains("\\,") ? str.replace("\\,", ",") : str;
        }
        return str;
    }

    /**
     * Builds a FilterGroup from one Boost filter option. Scalar settings are copied when present,
     * and selectType defaults to multiple. values becomes either a min/max pair (when values is an
     * object) or a list from parseFilterValue, sorted in some cases. A missing filterOptionId
     * while values is present, or any other read failure outside the per-value loop, returns null,
     * which parseFilterGroups treats as fatal for the whole response.
     */
    public static FilterGroup parseFilterGroup(JSONObject jobj) {
        try {
            FilterGroup group = new FilterGroup();
            if (jobj.has("label")) {
                group.label = jobj.getString("label");
            }
            if (jobj.has("filterType")) {
                group.filterType = jobj.getString("filterType");
            }
            if (jobj.has("filterOptionId")) {
                // The [] suffix is added here, and parseMinMaxValues and parseFilterValue add it
                // to the raw id themselves. So for filterOptionId pf_p_price, the group and all
                // its items carry pf_p_price[].
                group.optionId = jobj.getString("filterOptionId") + "[]";
            }
            if (jobj.has("displayType")) {
                group.displayType = jobj.getString("displayType");
            }
            if (jobj.has("collapse")) {
                jobj.getInt("collapse");
            }
            if (jobj.has("selectType")) {
                group.selectType = jobj.getString("selectType");
            } else {
                group.selectType = "multiple";
            }
            if (jobj.has("status")) {
                // get returns the raw value, so only the exact string active sets active to true.
                // Any other status leaves it false, and a missing key leaves it at its default.
                group.active = jobj.get("status").equals("active");
            }
            if (jobj.has("hierarchyDelimiter")) {
                group.hierarchyDelimiter = jobj.getString("hierarchyDelimiter");
            }
            if (jobj.has("showExactRating")) {
                group.showExactRating = jobj.getBoolean("showExactRating");
            }
            if (jobj.has("displayAllValuesInUppercaseForm")) {
                group.uppercaseValues = jobj.getBoolean("displayAllValuesInUppercaseForm");
            }
            if (jobj.has("prefix")) {
                // The prefix is unescaped once here and later removed from every value label by
                // parseFilterValue.
                group.prefix = unescapeSearchTerm(jobj.getString("prefix"));
            }
            if (jobj.has("values")) {
                // A values entry that is an object is treated as a range; for example,
                // {"min":5,"max":80} becomes a min item with value 5 and a max item with value 80.
                if (jobj.get("values") instanceof JSONObject) {
                    group.values = parseMinMaxValues(jobj.getJSONObject("values"), jobj.getString("filterOptionId"));
                } else {
                    JSONArray valuesArray = jobj.getJSONArray("values");
                    // The comparator below reads sortType from this JSON on every comparison, so
                    // the object is kept in a final local.
                    final JSONObject json = jobj;
                    String itemParamKey = jobj.getString("filterOptionId");
                    String filterType = group.filterType;
                    boolean showRating = group.showExactRating;
                    ArrayList<FilterItem> filterValues;
                    String prefix = group.prefix;

                    // Entries that parseFilterValue rejects (zero doc_count or a parse error) are
                    // skipped. An entry that is not a JSON object fails the cast and leaves the
                    // whole list null.
                    try {
                        filterValues = new ArrayList();
                        for (int i = 0; i < valuesArray.length(); i++) {
                            FilterItem item = parseFilterValue((JSONObject) valuesArray.get(i), itemParamKey, filterType, showRating, prefix);
                            if (item != null) {
                                filterValues.add(item);
                            }
                        }
                    } catch (Exception e2) {
                        filterValues = null;
                    }
                    // Sorting runs only when all of these hold: sortType is present, the
                    // filterType is not percent_sale, and the list is non-empty. The option must
                    // also not have a non-empty manualValues array together with sortManualValues
                    // set to false. For example, doc_count-desc with counts 3, 9, 1 orders them 9,
                    // 3, 1.
                    if (!(!json.has("sortType") || "percent_sale".equals(group.filterType) || (json.has("manualValues") && !json.get("manualValues").equals(null) && (json.get("manualValues") instanceof JSONArray) && ((JSONArray) json.get("manualValues")).length() > 0 && json.has("sortManualValues") && !json.getBoolean("sortManualValues")) || filterValues == null || filterValues.size() <= 0)) {
                        Collections.sort(filterValues, new Comparator<FilterItem>() {
                            @Override
                            public int compare(FilterItem o1, FilterItem o2) {
                                // Key sorts compare labels ignoring case, and count sorts compare
                                // doc counts. The descending variants swap the operands instead of
                                // negating the result. Any other sortType keeps the value 1.
                                int compVal = 1;
                                try {
                                    if (json.getString("sortType").equals("key-asc")) {
                                        compVal = o1.label.compareToIgnoreCase(o2.label);
                                    } else if (json.getString("sortType").equals("key-desc")) {
                                        compVal = o2.label.compareToIgnoreCase(o1.label);
                                    } else if (json.getString("sortType").equals("doc_count-asc")) {
                                        compVal = Integer.compare(o1.count, o2.count);
                                    } else if (json.getString("sortType").equals("doc_count-desc")) {
                                        compVal = Integer.compare(o2.count, o1.count);
                                    }
                                } catch (Exception e) {
                                }
                                return compVal;
                            }
                        });
                    }
                    group.values = filterValues;
                }
            }
            return group;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when both min and max are JSON null, or when either key is missing (get
     * throws). If only one is null, its item's value becomes the text null through string
     * concatenation; for example, {"min":null,"max":50} gives the values null and 50.
     */
    public static ArrayList<FilterItem> parseMinMaxValues(JSONObject jobj, String filterId) {
        try {
            if (jobj.get("min").equals(null) && jobj.get("max").equals(null)) {
                return null;
            }
            ArrayList<FilterItem> values = new ArrayList();
            FilterItem minItem = new FilterItem();
            minItem.value = "" + jobj.get("min");
            // Both items share one paramKey with [] added, and the labels min and max are the only
            // thing that tells them apart.
            minItem.paramKey = filterId + "[]";
            minItem.label = "min";
            FilterItem maxItem = new FilterItem();
            maxItem.value = "" + jobj.get("max");
            maxItem.paramKey = filterId + "[]";
            maxItem.label = "max";
            values.add(minItem);
            values.add(maxItem);
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns one Boost value entry into a FilterItem, or null when doc_count is zero or anything
     * fails. Range entries (with from or to) get a label such as 10 - 50 and a value such as
     * 10:50. Other entries take their label from key or displayName and their value from key, tag
     * or displayName. A null field makes the stock check throw for every non-range entry, which
     * ends in the catch and a null item.
     */
    public static FilterItem parseFilterValue(JSONObject jobj, String itemParamKey, String field, boolean showRating, @Nullable String prefix) {
        try {
            FilterItem item;
            // A missing doc_count passes this check, but getInt throws further down, so the item
            // is still null.
            if (jobj.has("doc_count") && jobj.getInt("doc_count") == 0) {
                item = null;
            } else {
                String text;
                item = new FilterItem();
                if (!(jobj.has("from") || jobj.has("to"))) {
                    if (jobj.has("key")) {
                        // API 24 and later use the flags overload of Html.fromHtml; older releases
                        // use the single-argument form. Both decode entities such as "&amp;" into
                        // the displayed label.
                        if (Build.VERSION.SDK_INT >= 24) {
                            text = Html.fromHtml(jobj.getString("key"), 0).toString();
                        } else {
                            text = Html.fromHtml(jobj.getString("key")).toString();
                        }
                    } else if (jobj.has("displayName")) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            text = Html.fromHtml(jobj.getString("displayName"), 0).toString();
                        } else {
                            text = Html.fromHtml(jobj.getString("displayName")).toString();
                        }
                    } else {
                        text = "";
                    }
                } else {
                    // Bounds are formatted with AppUtils.formatPrice in the selected currency when
                    // the option is pf_p_price or the field is price. percent_sale bounds get a %
                    // suffix, as in 10% - 30%.
                    if (jobj.has("from")) {
                        if (itemParamKey.equals("pf_p_price") || field.equals("price")) {
                            text = "" + AppUtils.formatPrice(jobj.get("from"), BelritoApplication.instance.getSelectedCurrency().code);
                        } else {
                            text = "" + jobj.get("from");
                        }
                        if (itemParamKey.equals("pf_ps_percent_sale")) {
                            text = text + "%";
                        }
                    } else {
                        text = "";
                    }
                    // The separator is always added, so a missing bound leaves a leading or
                    // trailing separator that the next step rewrites.
                    text = text + " - ";
                    if (jobj.has("to")) {
                        if (itemParamKey.equals("pf_p_price") || field.equals("price")) {
                            text = text + AppUtils.formatPrice(jobj.get("to"), BelritoApplication.instance.getSelectedCurrency().code);
                        } else {
                            text = text + jobj.get("to");
                        }
                        if (itemParamKey.equals("pf_ps_percent_sale")) {
                            text = text + "%";
                        }
                    }
                    // With only to present, ' - 50' becomes the filter_option_under text, a space,
                    // then 50. With only from present, '10 - ' becomes 10, a space, then the
                    // filter_option_above text. replace swaps every occurrence of the separator,
                    // not just the one at the edge.
                    if (text.startsWith(" - ")) {
                        text = text.replace(" - ", BelritoApplication.instance.getString(R.string.filter_option_under) + " ");
                    } else if (text.endsWith(" - ")) {
                        text = text.replace(" - ", " " + BelritoApplication.instance.getString(R.string.filter_option_above));
                    }
                }
                // An explicit label overrides all text computed above. Otherwise, non-range text
                // with a colon keeps only its second segment: Color:Red gives Red and a:b:c gives
                // b. Text ending in a colon, such as Color:, splits into one element, so [1]
                // throws and the item is null.
                if (jobj.has("label")) {
                    text = jobj.getString("label");
                } else if (!jobj.has("from") && !jobj.has("to") && text.contains(":")) {
                    text = text.split(":")[1];
                }
                // The prefix is removed wherever it occurs in the label; for example, the prefix
                // tag_ turns tag_Sale into Sale.
                item.label = !TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(text) ? text.replace(prefix, "") : text;
                // The value stores the range as from:to with an empty side for a missing bound:
                // from 10 alone gives 10:, and to 50 alone gives :50.
                if (jobj.has("from") || jobj.has("to")) {
                    String optionValueString = "";
                    if (jobj.has("from")) {
                        optionValueString = optionValueString + jobj.get("from");
                    }
                    optionValueString = optionValueString + ":";
                    if (jobj.has("to")) {
                        optionValueString = optionValueString + jobj.get("to");
                    }
                    item.value = optionValueString;
                } else {
                    // For the stock field, the value is true only for the key in-stock and false
                    // for any other key. An entry without a key throws here and yields null.
                    if (field.equals("stock")) {
                        if ("in-stock".equals(jobj.getString("key"))) {
                            item.value = "true";
                        } else {
                            item.value = "false";
                        }
                    } else if (jobj.has("key")) {
                        item.value = jobj.getString("key");
                    } else if (jobj.has("tag")) {
                        item.value = jobj.getString("tag");
                    } else if (jobj.has("displayName")) {
                        item.value = jobj.getString("displayName");
                    }
                }
                // The [] suffix makes the item's paramKey match the optionId that parseFilterGroup
                // gives the group.
                item.paramKey = itemParamKey + "[]";
                if (field != null) {
                    item.field = field;
                }
                item.count = jobj.getInt("doc_count");
                // inverted copies the group's showExactRating flag, which the caller passes in as
                // showRating.
                item.inverted = showRating;
            }
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns one Searchanise bucket into a FilterItem, or null when count is zero, missing (getInt
     * throws further down) or anything else fails. Unlike parseFilterValue, paramKey gets no []
     * suffix and there is no range handling. parseBucketFacet sends range buckets to
     * parseRangeBuckets instead.
     */
    public static FilterItem parseBucketValue(JSONObject jobj, String itemParamKey, String field) {
        try {
            FilterItem item;
            if (jobj.has("count") && jobj.getInt("count") == 0) {
                item = null;
            } else {
                item = new FilterItem();
                String text = "";
                // value takes precedence over title for the label, and with neither the label is
                // the empty string.
                if (jobj.has("value")) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        text = Html.fromHtml(jobj.getString("value"), 0).toString();
                    } else {
                        text = Html.fromHtml(jobj.getString("value")).toString();
                    }
                } else if (jobj.has("title")) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        text = Html.fromHtml(jobj.getString("title"), 0).toString();
                    } else {
                        text = Html.fromHtml(jobj.getString("title")).toString();
                    }
                }
                if (jobj.has("color_code")) {
                    item.colorCode = jobj.getString("color_code");
                }
                item.label = text;
                // The value is the raw string while the label is HTML-decoded. "A &amp; B" is
                // therefore sent as-is but shown as "A & B".
                if (jobj.has("value")) {
                    item.value = jobj.getString("value");
                }
                item.paramKey = itemParamKey;
                if (field != null) {
                    item.field = field;
                }
                item.count = jobj.getInt("count");
            }
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the nested price object, for example {"price":{"min":10,"max":90}}, and returns a min
     * item and a max item. A JSON null price, a missing price key, or a price that is not an
     * object all return null. With the Shopify filter mode on, paramKey is filterId unchanged;
     * otherwise [] is appended, matching the Boost range items.
     */
    public static ArrayList<FilterItem> parsePriceRange(JSONObject jobj, String filterId) {
        try {
            if (jobj.get("price").equals(null)) {
                return null;
            }
            if (!jobj.get("price").equals(null)) {
                try {
                    jobj = jobj.getJSONObject("price");
                    Log.d("gelendataobj", "" + jobj.get("max"));
                } catch (Throwable e) {
                    return null;
                }
            }
            ArrayList<FilterItem> values = new ArrayList();
            FilterItem minItem = new FilterItem();
            minItem.value = "" + jobj.get("min");
            if (AppConfig.isShopifyFilterEnabled()) {
                minItem.paramKey = filterId;
            } else {
                minItem.paramKey = filterId + "[]";
            }
            minItem.label = "min";
            FilterItem maxItem = new FilterItem();
            maxItem.value = "" + jobj.get("max");
            if (AppConfig.isShopifyFilterEnabled()) {
                maxItem.paramKey = filterId;
            } else {
                maxItem.paramKey = filterId + "[]";
            }
            maxItem.label = "max";
            values.add(minItem);
            values.add(maxItem);
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a min/max pair from one range bucket; for example, a bucket with a non-null value,
     * from 0 and to 100 gives a min of 0 and a max of 100. A JSON null value returns null, and a
     * missing value, from or to key throws, which also returns null. Both items use field as
     * paramKey and as field, with no [] suffix.
     */
    public static ArrayList<FilterItem> parseRangeBuckets(JSONObject jobj, String field) {
        try {
            if (jobj.get("value").equals(null)) {
                return null;
            }
            ArrayList<FilterItem> values = new ArrayList();
            FilterItem minItem = new FilterItem();
            minItem.value = "" + jobj.get("from");
            if (AppConfig.isShopifyFilterEnabled()) {
                minItem.paramKey = field;
            } else {
                minItem.paramKey = field;
            }
            minItem.label = "min";
            minItem.field = field;
            FilterItem maxItem = new FilterItem();
            maxItem.value = "" + jobj.get("to");
            if (AppConfig.isShopifyFilterEnabled()) {
                maxItem.paramKey = field;
            } else {
                maxItem.paramKey = field;
            }
            maxItem.label = "max";
            maxItem.field = field;
            values.add(minItem);
            values.add(maxItem);
            return values;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps the Boost products array to ShopItems. It returns an empty list when the key is missing
     * and also when any single item fails, so one bad product drops the whole page. Each item gets
     * an id, images, name, vendor, availability, one Product variant built from the minimum price,
     * tags, and the favourite flag copied from the stored product with the same id in the default
     * Realm.
     */
    public static ArrayList<ShopItem> parseProductList(JSONObject responseObj) {
        try {
            Locale locale = new Locale("en");
            if (!responseObj.has("products")) {
                return new ArrayList();
            }
            JSONArray results = responseObj.getJSONArray("products");
            ArrayList<ShopItem> itemsList = new ArrayList();
            for (int i = 0; i < results.length(); i++) {
                ShopItem item = new ShopItem();
                JSONObject singleItem = (JSONObject) results.get(i);
                if (singleItem.has("id")) {
                    item.setId(AppUtils.toGid(singleItem.getString("id")));
                }
                // An images object keyed by position supplies the thumbnail from key 1, and each
                // of its entries becomes Media. Otherwise, an images_info array supplies the
                // thumbnail from its first src and becomes MediaFile images.
                if (singleItem.has("images")) {
                    if (((JSONObject) singleItem.get("images")).has("1")) {
                        item.setThumbnailImageUrl(singleItem.getJSONObject("images").getString("1"));
                    }
                    attachImageMap((JSONObject) singleItem.get("images"), item);
                } else if (singleItem.has("images_info") && (singleItem.get("images_info") instanceof JSONArray)) {
                    JSONArray images = singleItem.getJSONArray("images_info");
                    if (images.length() > 0 && ((JSONObject) images.get(0)).has("src")) {
                        item.setThumbnailImageUrl(((JSONObject) images.get(0)).getString("src"));
                    }
                    attachImages(images, item);
                }
                if (singleItem.has("title")) {
                    item.setName(singleItem.getString("title"));
                }
                if (singleItem.has("vendor")) {
                    // vendor is stored through setDiscountLabel and availability through
                    // setReviewed. A missing available flag defaults to true.
                    item.setDiscountLabel(singleItem.getString("vendor"));
                }
                if (singleItem.has("available")) {
                    item.setReviewed(singleItem.getBoolean("available"));
                } else {
                    item.setReviewed(Boolean.valueOf(true));
                }
                RealmList<Product> variants;
                Product variant;
                // The currency-specific key is tried first; for example, with EUR selected it
                // reads price_min_eur and compare_at_price_min_eur. When that key is absent or
                // JSON null, the plain price_min and compare_at_price_min are used. With neither,
                // no price, currency or variants are set. The compare-at price goes to
                // setSalePrice and to the variant's compare price.
                if (singleItem.has("price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)) && !singleItem.get("price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)).equals(null)) {
                    item.setRegularPrice(AppUtils.parseDouble(singleItem.getString("price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    variants = new RealmList();
                    variant = new Product();
                    variant.setPrice(AppUtils.parseDouble(singleItem.getString("price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    if (singleItem.has("compare_at_price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)) && !singleItem.get("compare_at_price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)).equals(null)) {
                        item.setSalePrice(AppUtils.parseDouble(singleItem.getString("compare_at_price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                        variant.setComparePrice(AppUtils.parseDouble(singleItem.getString("compare_at_price_min_" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    }
                    item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variant.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variants.add(variant);
                    item.setVariants(variants);
                } else if (singleItem.has("price_min") && !singleItem.get("price_min").equals(null)) {
                    item.setRegularPrice(AppUtils.parseDouble(singleItem.getString("price_min")));
                    variants = new RealmList();
                    variant = new Product();
                    variant.setPrice(AppUtils.parseDouble(singleItem.getString("price_min")));
                    if (singleItem.has("compare_at_price_min") && !singleItem.get("compare_at_price_min").equals(null)) {
                        item.setSalePrice(AppUtils.parseDouble(singleItem.getString("compare_at_price_min")));
                        variant.setComparePrice(AppUtils.parseDouble(singleItem.getString("compare_at_price_min")));
                    }
                    variant.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variants.add(variant);
                    item.setVariants(variants);
                }
                // Tags are set only for a non-empty array, so an empty array leaves the item's
                // tags as they were.
                if (singleItem.has("tags")) {
                    JSONArray tagsArray = singleItem.getJSONArray("tags");
                    if (tagsArray.length() > 0) {
                        RealmList<String> tags = new RealmList();
                        for (int j = 0; j < tagsArray.length(); j++) {
                            tags.add(tagsArray.getString(j));
                        }
                        item.setTags(tags);
                    }
                }
                // A default Realm is opened for each product and closed in finally, so a failing
                // lookup still releases it. The favourite flag is copied only when a stored
                // product with that id exists.
                Realm realm = Realm.getDefaultInstance();
                try {
                    ShopItem storedItem = RealmQueries.getProductById(realm, item.getIdIfValid());
                    if (storedItem != null) {
                        item.setFavouriteAtEnd(storedItem.isFavourite());
                    }
                } finally {
                    realm.close();
                }
                itemsList.add(item);
            }
            return itemsList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Maps the Searchanise items array to ShopItems in the same shape as parseProductList, but
     * without images beyond the thumbnail and without tags. A missing items key or any failing
     * item returns an empty list. Price keys have no underscore: with EUR selected it reads
     * priceeur and list_priceeur before falling back to price and list_price.
     */
    public static ArrayList<ShopItem> parseSearchItems(JSONObject responseObj) {
        try {
            Locale locale = new Locale("en");
            JSONArray items = responseObj.getJSONArray("items");
            ArrayList<ShopItem> itemsList = new ArrayList();
            for (int i = 0; i < items.length(); i++) {
                ShopItem item = new ShopItem();
                JSONObject singleItem = (JSONObject) items.get(i);
                if (singleItem.has("product_id")) {
                    item.setId(AppUtils.toGid(singleItem.getString("product_id")));
                }
                // image_link sets only the thumbnail; no Media or MediaFile entries are attached
                // in this format.
                if (singleItem.has("image_link")) {
                    item.setThumbnailImageUrl(singleItem.getString("image_link"));
                }
                if (singleItem.has("title")) {
                    item.setName(singleItem.getString("title"));
                }
                if (singleItem.has("vendor")) {
                    item.setDiscountLabel(singleItem.getString("vendor"));
                }
                // Without an available flag, availability comes from shopify_variants. It is false
                // unless some variant's available value prints as 1, so variants with 0 and 1 give
                // true. A variant lacking available throws, and the whole list comes back empty.
                // With neither field, the item defaults to true.
                if (singleItem.has("available")) {
                    item.setReviewed(singleItem.getBoolean("available"));
                } else if (singleItem.has("shopify_variants")) {
                    item.setReviewed(Boolean.valueOf(false));
                    JSONArray variants = singleItem.getJSONArray("shopify_variants");
                    for (int j = 0; j < variants.length(); j++) {
                        if (((JSONObject) variants.get(j)).get("available").toString().equals("1")) {
                            item.setReviewed(Boolean.valueOf(true));
                            break;
                        }
                    }
                } else {
                    item.setReviewed(Boolean.valueOf(true));
                }
                RealmList<Product> variants2;
                Product variant;
                if (singleItem.has("price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)) && !singleItem.get("price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)).equals(null)) {
                    item.setRegularPrice(AppUtils.parseDouble(singleItem.getString("price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    variants2 = new RealmList();
                    variant = new Product();
                    variant.setPrice(AppUtils.parseDouble(singleItem.getString("price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    if (singleItem.has("list_price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)) && !singleItem.get("list_price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale)).equals(null)) {
                        item.setSalePrice(AppUtils.parseDouble(singleItem.getString("list_price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                        variant.setComparePrice(AppUtils.parseDouble(singleItem.getString("list_price" + BelritoApplication.instance.getSelectedCurrency().code.toLowerCase(locale))));
                    }
                    item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variant.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variants2.add(variant);
                    item.setVariants(variants2);
                } else if (singleItem.has("price") && !singleItem.get("price").equals(null)) {
                    item.setRegularPrice(AppUtils.parseDouble(singleItem.getString("price")));
                    variants2 = new RealmList();
                    variant = new Product();
                    variant.setPrice(AppUtils.parseDouble(singleItem.getString("price")));
                    if (singleItem.has("list_price") && !singleItem.get("list_price").equals(null)) {
                        item.setSalePrice(AppUtils.parseDouble(singleItem.getString("list_price")));
                        variant.setComparePrice(AppUtils.parseDouble(singleItem.getString("list_price")));
                    }
                    variant.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                    variants2.add(variant);
                    item.setVariants(variants2);
                }
                singleItem.has("tags");
                Realm realm = Realm.getDefaultInstance();
                try {
                    ShopItem storedItem = RealmQueries.getProductById(realm, item.getIdIfValid());
                    if (storedItem != null) {
                        item.setFavouriteAtEnd(storedItem.isFavourite());
                    }
                } finally {
                    realm.close();
                }
                itemsList.add(item);
            }
            return itemsList;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * Copies each images_info entry that has src into a MediaFile. Its id is the item id, then the
     * word image, then the array index, so entries 0 and 2 with src give ids ending in image0 and
     * image2. Images are set only when at least one src was found. Any failure leaves the item's
     * images unchanged, because setImages comes after the loop.
     */
    public static void attachImages(JSONArray images, ShopItem item) {
        try {
            RealmList<MediaFile> image = new RealmList();
            for (int i = 0; i < images.length(); i++) {
                JSONObject singleImage = (JSONObject) images.get(i);
                if (singleImage.has("src")) {
                    MediaFile file = new MediaFile();
                    file.id = item.getIdIfValid() + "image" + i;
                    file.fileUrl = singleImage.getString("src");
                    image.add(file);
                }
            }
            if (!image.isEmpty()) {
                item.setImages(image);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns each key of the images object into a Media entry. The preview url and full url are
     * both that key's string, and the id is the item id followed by the key, so key 1 gives an id
     * ending in 1. A failure partway leaves the item's media unchanged, because setMedia is
     * reached only after the loop.
     */
    public static void attachImageMap(JSONObject images, ShopItem item) {
        Iterator<String> iterator = images.keys();
        RealmList<Media> media = new RealmList();
        try {
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Media item_image = new Media();
                item_image.previewImageUrl = images.getString(key);
                item_image.url = images.getString(key);
                item_image.id = item.getIdIfValid() + key;
                media.add(item_image);
            }
            if (media.size() > 0) {
                item.setMedia(media);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the item's media with one entry built from imageURL. Its id is the item id followed
     * by 1, the same id attachImageMap gives to key 1.
     */
    public static void attachSingleImage(String imageURL, ShopItem item) {
        RealmList<Media> media = new RealmList();
        try {
            Media item_image = new Media();
            item_image.previewImageUrl = imageURL;
            item_image.url = imageURL;
            item_image.id = item.getIdIfValid() + "1";
            media.add(item_image);
            if (media.size() > 0) {
                item.setMedia(media);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the response to the SearchSpring or Boost pagination parser, and page is used only by
     * the Boost one. It returns null for any other provider or when parsing throws, including an
     * ArithmeticException from a zero page size in the Boost path.
     */
    public static Pagination parsePaginationInfo(JSONObject responseObj, int page) {
        try {
            if (AppConfig.isSearchSpringEnabled()) {
                return parsePaginationBlock(responseObj);
            }
            if (AppConfig.isBoostSearchEnabled()) {
                return parsePaginationForPage(responseObj, page);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @NotNull
    public static Pagination parsePaginationBlock(JSONObject responseObj) throws JSONException {
        Pagination paging = new Pagination();
        JSONObject pagination = responseObj.getJSONObject("pagination");
        paging.currentPage = pagination.getInt("currentPage");
        pagination.getInt("nextPage");
        paging.previousPage = pagination.getInt("previousPage");
        pagination.getInt("defaultPerPage");
        paging.totalPages = pagination.getInt("totalPages");
        paging.hasNext = paging.totalPages - paging.currentPage > 0;
        return paging;
    }

    /**
     * Computes pagination from total_product and the account page size stored in the default
     * Realm. The page count is rounded up: 45 products at 20 per page give 45 / 20 = 2, plus one
     * for the remainder 5, so 3 pages. Without total_product, an empty Pagination is returned. A
     * zero page size throws ArithmeticException.
     */
    public static Pagination parsePaginationForPage(JSONObject responseObj, int page) throws JSONException {
        Pagination paging = new Pagination();
        if (responseObj.has("total_product")) {
            int totalCount = responseObj.getInt("total_product");
            Realm realm = Realm.getDefaultInstance();
            try {
                int pages = totalCount / RealmQueries.getAccount(realm).getPageSize().intValue();
                if (totalCount % RealmQueries.getAccount(realm).getPageSize().intValue() != 0) {
                    pages++;
                }
                // hasNext treats page as the number of pages loaded so far: with 20 per page and
                // 45 products, page 2 gives 40 < 45 (true) and page 3 gives 60 < 45 (false).
                // previousPage is 0 when page is 1.
                paging.hasNext = RealmQueries.getAccount(realm).getPageSize().intValue() * page < totalCount;
                paging.previousPage = page - 1;
                paging.currentPage = page;
                RealmQueries.getAccount(realm).getPageSize().intValue();
                paging.totalPages = pages;
            } finally {
                realm.close();
            }
        }
        return paging;
    }

    /**
     * Picks the product parser for the enabled provider. SearchSpring results are parsed inline,
     * Boost goes to parseProductList and Searchanise to parseSearchItems. With no provider, or on
     * any SearchSpring failure, the result is null rather than the empty list the other two
     * return. The SearchSpring path does not look up favourites in Realm.
     */
    public static ArrayList<ShopItem> parseProducts(JSONObject responseObj) {
        if (AppConfig.isSearchSpringEnabled()) {
            try {
                JSONArray jsResults = responseObj.getJSONArray("results");
                ArrayList<ShopItem> products = new ArrayList();
                for (int i = 0; i < jsResults.length(); i++) {
                    ShopItem item = new ShopItem();
                    JSONObject productObj = (JSONObject) jsResults.get(i);
                    if (productObj.has("uid")) {
                        item.setId(AppUtils.toGid(productObj.getString("uid")));
                    }
                    // The thumbnail also becomes the item's only Media entry through
                    // attachSingleImage.
                    if (productObj.has("thumbnailImageUrl")) {
                        item.setThumbnailImageUrl(productObj.getString("thumbnailImageUrl"));
                        attachSingleImage(productObj.getString("thumbnailImageUrl"), item);
                    }
                    if (productObj.has("name")) {
                        item.setName(productObj.getString("name"));
                    }
                    // setReviewed gets true only when ss_on_sale is 1, and true by default when
                    // the key is absent.
                    if (productObj.has("ss_on_sale")) {
                        item.setReviewed(productObj.getInt("ss_on_sale") == 1);
                    } else {
                        item.setReviewed(Boolean.valueOf(true));
                    }
                    RealmList<Product> variants;
                    Product variant;
                    // Without price, the item gets no price, currency or variants, and any
                    // compare-at prices are ignored.
                    if (productObj.has("price")) {
                        item.setRegularPrice(AppUtils.parseDouble(productObj.getString("price")));
                        item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                        variants = new RealmList();
                        variant = new Product();
                        variant.setPrice(AppUtils.parseDouble(productObj.getString("price")));
                        variant.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                        variants.add(variant);
                        if (productObj.has("variant_compare_at_price")) {
                            JSONArray varsSalePrice = productObj.getJSONArray("variant_compare_at_price");
                            // Entries are cast to String, so a numeric JSON entry or an empty
                            // array throws and the whole SearchSpring list becomes null. For
                            // example, the prices 30.00, 25.00 and 40.00 leave 25.00.
                            double comparePrice = AppUtils.parseDouble((String) varsSalePrice.get(0));
                            // the lowest compare-at price of all variants is shown
                            if (varsSalePrice.length() > 1) {
                                for (int j = 0; j < varsSalePrice.length(); j++) {
                                    if (comparePrice > AppUtils.parseDouble((String) varsSalePrice.get(j))) {
                                        comparePrice = AppUtils.parseDouble((String) varsSalePrice.get(j));
                                    }
                                }
                            }
                            item.setSalePrice(comparePrice);
                            item.setCurrency(BelritoApplication.instance.getSelectedCurrency().code);
                            variant.setComparePrice(comparePrice);
                        }
                        item.setVariants(variants);
                    }
                    // ss_tags follows the same rule as tags in parseProductList: only a non-empty
                    // array replaces the tags.
                    if (productObj.has("ss_tags")) {
                        JSONArray tagsArray = productObj.getJSONArray("ss_tags");
                        if (tagsArray.length() > 0) {
                            RealmList<String> tags = new RealmList();
                            for (int j2 = 0; j2 < tagsArray.length(); j2++) {
                                tags.add(tagsArray.getString(j2));
                            }
                            item.setTags(tags);
                        }
                    }
                    products.add(item);
                }
                return products;
            } catch (Exception e) {
                return null;
            }
        } else if (AppConfig.isBoostSearchEnabled()) {
            return parseProductList(responseObj);
        } else {
            if (AppConfig.isSearchaniseEnabled()) {
                return parseSearchItems(responseObj);
            }
            return null;
        }
    }

    /**
     * Reports more results unless startIndex plus currentItemCount equals totalItems exactly: 20 +
     * 20 against 40 gives false, and 20 + 20 against 50 gives true. Missing keys count as 0, so a
     * response with none of them gives 0 + 0 = 0 and false. A value that is not an Integer makes
     * the cast throw, and the answer stays true.
     */
    public static boolean hasMoreResults(JSONObject searchResults) {
        boolean hasMore = true;
        try {
            int totalItems;
            int startIndex;
            int currentItemCount;
            if (searchResults.has("totalItems")) {
                totalItems = ((Integer) searchResults.get("totalItems")).intValue();
            } else {
                totalItems = 0;
            }
            if (searchResults.has("startIndex")) {
                startIndex = ((Integer) searchResults.get("startIndex")).intValue();
            } else {
                startIndex = 0;
            }
            if (searchResults.has("currentItemCount")) {
                currentItemCount = ((Integer) searchResults.get("currentItemCount")).intValue();
            } else {
                currentItemCount = 0;
            }
            if (startIndex + currentItemCount == totalItems) {
                hasMore = false;
            }
        } catch (Exception del) {
        }
        return hasMore;
    }

    /**
     * Returns the provider's spelling suggestion or an empty string. SearchSpring reads
     * didYouMean.query, Boost the first entry of the did_you_mean array, and Searchanise
     * correctedQuery. Errors are swallowed, so an empty Boost array or a first entry that is not a
     * String also gives an empty string.
     */
    public static String parseDidYouMean(JSONObject searchResults) {
        String str = "";
        if (AppConfig.isSearchSpringEnabled()) {
            try {
                if (searchResults.has("didYouMean")) {
                    JSONObject didYouMean = searchResults.getJSONObject("didYouMean");
                    if (didYouMean.has("query")) {
                        str = didYouMean.getString("query");
                    }
                }
            } catch (Exception e) {
            }
            return str;
        } else if (AppConfig.isBoostSearchEnabled()) {
            try {
                if (searchResults.has("did_you_mean")) {
                    str = (String) searchResults.getJSONArray("did_you_mean").get(0);
                }
            } catch (Exception e2) {
            }
            return str;
        } else if (AppConfig.isSearchaniseEnabled()) {
            try {
                if (searchResults.has("correctedQuery")) {
                    str = searchResults.get("correctedQuery").toString();
                }
            } catch (Exception e3) {
            }
            return str;
        } else {
            return "";
        }
    }

    /**
     * Returns the total result count as text. It returns an empty string when the provider omits
     * the count or no provider is enabled, and null only when reading throws, for example when the
     * SearchSpring totalResults is not an integer.
     */
    public static String parseTotalCount(JSONObject searchResults) {
        String str = null;
        if (AppConfig.isSearchSpringEnabled()) {
            try {
                if (searchResults.has("pagination")) {
                    JSONObject pagination = searchResults.getJSONObject("pagination");
                    if (pagination.has("totalResults")) {
                        return String.valueOf(pagination.getInt("totalResults"));
                    }
                }
                return "";
            } catch (Exception e) {
                return null;
            }
        } else if (AppConfig.isBoostSearchEnabled()) {
            try {
                if (searchResults.has("total_product")) {
                    str = searchResults.get("total_product").toString();
                } else {
                    str = "";
                }
                return str;
            } catch (Exception e2) {
                return null;
            }
        } else if (AppConfig.isSearchaniseEnabled()) {
            try {
                if (searchResults.has("totalItems")) {
                    str = searchResults.get("totalItems").toString();
                } else {
                    str = "";
                }
                return str;
            } catch (Exception e3) {
                return null;
            }
        } else {
            return "";
        }
    }

    /**
     * Builds the filter groups for the enabled provider. SearchSpring keeps only some facet kinds
     * and returns null when the facets array cannot be read or one of its checks throws. Boost and
     * Searchanise return null as soon as one group fails to parse, dropping the groups already
     * built. With no provider, the result is null.
     */
    public static ArrayList<FilterGroup> parseFilterGroups(JSONObject searchResults) {
        if (AppConfig.isSearchSpringEnabled()) {
            ArrayList<FilterGroup> filterGroups = null;
            try {
                JSONArray facets = searchResults.getJSONArray("facets");
                ArrayList<FilterGroup> tmpGroups = new ArrayList();
                for (int i = 0; i < facets.length(); i++) {
                    FilterGroup group = parseFacet((JSONObject) facets.get(i));
                    if (group != null) {
                        // Only single-select hierarchy facets, grid and palette facets, and the
                        // facet whose optionId is vendor pass, and then only when active or
                        // non-empty. selectType holds the raw multiple field, so a facet whose
                        // multiple is single passes the hierarchy test. A group without optionId
                        // that reaches the vendor test throws, and the method then returns null.
                        if ((group.displayType != null && group.displayType.equals("hierarchy") && group.selectType.equals("single")) || ((group.displayType != null && group.displayType.equals("grid")) || group.optionId.equals("vendor") || (group.displayType != null && group.displayType.equals("palette")))) {
                            if (group.active || (group.values != null && group.values.size() > 0)) {
                                tmpGroups.add(group);
                            }
                        }
                    }
                }
                filterGroups = tmpGroups;
            } catch (Exception e) {
            }
            return filterGroups;
        } else if (AppConfig.isBoostSearchEnabled()) {
            try {
                // filter.options must be an array of JSON objects; any other shape fails a cast
                // and returns null.
                JSONArray options = (JSONArray) ((JSONObject) searchResults.get("filter")).get("options");
                ArrayList<FilterGroup> tmpGroups = new ArrayList();
                for (int i = 0; i < options.length(); i++) {
                    FilterGroup group = parseFilterGroup((JSONObject) options.get(i));
                    if (group == null) {
                        return null;
                    }
                    // Boost groups must be active and have at least one value, so an inactive
                    // group that has values is still dropped.
                    if (group.active && group.values != null && group.values.size() > 0) {
                        tmpGroups.add(group);
                    }
                }
                return tmpGroups;
            } catch (Exception e2) {
                return null;
            }
        } else if (AppConfig.isSearchaniseEnabled()) {
            try {
                JSONArray facets = (JSONArray) searchResults.get("facets");
                ArrayList<FilterGroup> tmpGroups = new ArrayList();
                for (int i = 0; i < facets.length(); i++) {
                    // A facet is skipped when it is the collections attribute and the searchanise
                    // hide_collection_filter setting is true. It is also skipped when it is the
                    // stock_status attribute while sold-out items are hidden. Of the remaining
                    // facets, only those without show_on_mobile or with the value Y are parsed.
                    if ((!AppConfig.getConfigValue("searchanise", "hide_collection_filter").equals("true") || !((JSONObject) facets.get(i)).has("attribute") || !((JSONObject) facets.get(i)).get("attribute").equals("collections")) && (!AppConfig.isSearchaniseSoldoutHidden() || !((JSONObject) facets.get(i)).has("attribute") || !((JSONObject) facets.get(i)).get("attribute").equals("stock_status"))) {
                        if (!((JSONObject) facets.get(i)).has("show_on_mobile") || ((JSONObject) facets.get(i)).get("show_on_mobile").equals("Y")) {
                            FilterGroup group2 = parseBucketFacet((JSONObject) facets.get(i));
                            if (group2 == null) {
                                return null;
                            }
                            if (group2.values != null && group2.values.size() > 0) {
                                tmpGroups.add(group2);
                            }
                        }
                    }
                }
                return tmpGroups;
            } catch (Exception e3) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Copies a SearchSpring facet's label, field, type, multiple and facet_active into a
     * FilterGroup, and parses each value with parseFacetValue. field serves as optionId and as
     * each value's paramKey. A value entry that is not a JSON object makes the values list null,
     * but the group itself is still returned.
     */
    public static FilterGroup parseFacet(JSONObject jobj) {
        try {
            FilterGroup group = new FilterGroup();
            if (jobj.has("label")) {
                group.label = jobj.getString("label");
            }
            if (jobj.has("field")) {
                group.optionId = jobj.getString("field");
            }
            if (jobj.has("type")) {
                group.displayType = jobj.getString("type");
            }
            if (jobj.has("collapse")) {
                jobj.getInt("collapse");
            }
            if (jobj.has("multiple")) {
                group.selectType = jobj.getString("multiple");
            } else {
                group.selectType = "multiple";
            }
            if (jobj.has("facet_active")) {
                // active is set to true only when facet_active reads as the integer 1.
                group.active = jobj.getInt("facet_active") == 1;
            }
            if (jobj.has("hierarchyDelimiter")) {
                group.hierarchyDelimiter = jobj.getString("hierarchyDelimiter");
            }
            if (jobj.has("values")) {
                JSONArray valuesArray = jobj.getJSONArray("values");
                String itemParamKey = group.optionId;
                ArrayList<FilterItem> filterValues;
                try {
                    filterValues = new ArrayList();
                    for (int i = 0; i < valuesArray.length(); i++) {
                        FilterItem item = parseFacetValue((JSONObject) valuesArray.get(i), itemParamKey);
                        if (item != null) {
                            filterValues.add(item);
                        }
                    }
                } catch (Exception e2) {
                    filterValues = null;
                }
                group.values = filterValues;
            }
            return group;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies type, value, label and count into a FilterItem, with the facet's field as paramKey.
     * Unlike parseFilterValue and parseBucketValue, it keeps zero-count values. It returns null
     * only when a present key has a type its getter cannot read.
     */
    public static FilterItem parseFacetValue(JSONObject valueObj, String itemParamKey) {
        try {
            FilterItem item = new FilterItem();
            if (valueObj.has("active")) {
                valueObj.getBoolean("active");
            }
            if (valueObj.has("type")) {
                item.field = valueObj.getString("type");
            }
            if (valueObj.has("value")) {
                item.value = valueObj.getString("value");
            }
            if (valueObj.has("label")) {
                item.label = valueObj.getString("label");
            }
            if (valueObj.has("count")) {
                item.count = valueObj.getInt("count");
            }
            item.paramKey = itemParamKey;
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a Searchanise facet. title becomes the label. attribute becomes filterType, optionId,
     * and each value's paramKey and field. An appearance of color overrides type. If the first
     * bucket has a non-empty from, the facet becomes a range built from that bucket alone.
     * Otherwise each bucket goes through parseBucketValue, and rejected buckets are dropped.
     */
    public static FilterGroup parseBucketFacet(JSONObject jobj) {
        try {
            FilterGroup group = new FilterGroup();
            if (jobj.has("title")) {
                group.label = jobj.getString("title");
            }
            if (jobj.has("attribute")) {
                group.filterType = jobj.getString("attribute");
            }
            // optionId copies filterType, so a facet without attribute has both null.
            group.optionId = group.filterType;
            if (jobj.has("type")) {
                group.displayType = jobj.getString("type");
            }
            if (jobj.has("appearance") && "color".equals(jobj.getString("appearance"))) {
                group.displayType = "color";
            }
            if (jobj.has("collapse")) {
                jobj.getInt("collapse");
            }
            // Each Searchanise facet is set to multiple-select regardless of its JSON.
            group.selectType = "multiple";
            if (jobj.has("buckets")) {
                JSONArray bucketsArray = jobj.getJSONArray("buckets");
                // a bucket with a "from" bound makes the facet a range
                if (bucketsArray.length() > 0 && bucketsArray.getJSONObject(0).has("from") && !TextUtils.isEmpty(bucketsArray.getJSONObject(0).get("from").toString())) {
                    group.displayType = "range";
                    group.values = parseRangeBuckets(bucketsArray.getJSONObject(0), group.filterType);
                } else {
                    JSONArray valuesArray = jobj.getJSONArray("buckets");
                    String itemParamKey = group.filterType;
                    ArrayList<FilterItem> filterValues;
                    try {
                        filterValues = new ArrayList();
                        for (int i = 0; i < valuesArray.length(); i++) {
                            FilterItem item = parseBucketValue((JSONObject) valuesArray.get(i), itemParamKey, itemParamKey);
                            if (item != null) {
                                filterValues.add(item);
                            }
                        }
                    } catch (Exception e) {
                        filterValues = null;
                    }
                    group.values = filterValues;
                }
            }
            return group;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the sort choices for the enabled provider. SearchSpring options come from the
     * response, and null is returned when sorting or its options are absent or unreadable. Boost
     * and Searchanise each get eight fixed options whose sortKey is a provider-specific token or
     * query fragment, with labels from string resources. With no provider, the list is empty.
     */
    public static ArrayList<SortOption> parseSortOptions(JSONObject response) {
        if (AppConfig.isSearchSpringEnabled()) {
            ArrayList<SortOption> sortOptions = null;
            try {
                ArrayList<SortOption> tmpOptions = new ArrayList();
                if (response != null && response.has("sorting")) {
                    JSONObject sortingObj = response.getJSONObject("sorting");
                    if (sortingObj.has("options")) {
                        JSONArray optsArray = sortingObj.getJSONArray("options");
                        for (int i = 0; i < optsArray.length(); i++) {
                            JSONObject optObj = (JSONObject) optsArray.get(i);
                            SortOption sortOption = new SortOption();
                            if (optObj.has("field")) {
                                sortOption.sortKey = optObj.getString("field");
                            }
                            if (optObj.has("direction")) {
                                // Any direction other than asc, such as desc, sets reverse.
                                // Without a direction, reverse keeps its default.
                                sortOption.reverse = !optObj.getString("direction").equals("asc");
                            }
                            if (optObj.has("label")) {
                                sortOption.label = optObj.getString("label");
                            }
                            tmpOptions.add(sortOption);
                        }
                        sortOptions = tmpOptions;
                    }
                }
            } catch (Exception e) {
            }
            return sortOptions;
        } else if (AppConfig.isBoostSearchEnabled()) {
            // The Boost list ignores the response and is appended in this order: featured, newest,
            // oldest, best sellers, price low to high, price high to low, then title A to Z and Z
            // to A.
            ArrayList<SortOption> sortOptions = new ArrayList();
            SortOption sortOption = new SortOption();
            sortOption.sortKey = "manual";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_featured);
            sortOptions.add(sortOption);
            SortOption sortOption2 = new SortOption();
            sortOption2.sortKey = "created-descending";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_newest);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "created-ascending";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_oldest);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "best-selling";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_best_sellers);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "price-ascending";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_low_to_high);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "price-descending";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_high_to_low);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "title-ascending";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_a_to_z);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "title-descending";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_z_to_a);
            sortOptions.add(sortOption2);
            return sortOptions;
        } else if (AppConfig.isSearchaniseEnabled()) {
            ArrayList<SortOption> sortOptions = new ArrayList();
            SortOption sortOption = new SortOption();
            // Searchanise keys are ready-made parameter strings such as
            // sortBy=price&sortOrder=asc. Here price high to low comes before low to high, the
            // reverse of the Boost list.
            sortOption.sortKey = "sortBy=relevance";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_featured);
            sortOptions.add(sortOption);
            SortOption sortOption2 = new SortOption();
            sortOption2.sortKey = "sortBy=created&sortOrder=desc";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_newest);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "sortBy=created&sortOrder=asc";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_oldest);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "sortBy=sales_amount&sortOrder=desc";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_best_sellers);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "sortBy=price&sortOrder=desc";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_high_to_low);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "sortBy=price&sortOrder=asc";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_low_to_high);
            sortOptions.add(sortOption2);
            sortOption = new SortOption();
            sortOption.sortKey = "sortBy=title&sortOrder=asc";
            sortOption.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_a_to_z);
            sortOptions.add(sortOption);
            sortOption2 = new SortOption();
            sortOption2.sortKey = "sortBy=title&sortOrder=desc";
            sortOption2.label = BelritoApplication.instance.getResources().getString(R.string.sort_button_title_price_z_to_a);
            sortOptions.add(sortOption2);
            return sortOptions;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Expands a hierarchical facet into breadcrumb items, one for each ancestor level, followed by
     * the real values. Ancestors come from the first group value when the group has values, or
     * else from each selected filter whose paramKey equals the group's optionId. The delimiter is
     * passed to String.split, which treats it as a regular expression.
     */
    public static ArrayList<FilterItem> buildHierarchyValues(FilterGroup group, ArrayList<FilterItem> selectedFilters, String count) {
        ArrayList<FilterItem> values = new ArrayList();
        String v;
        if (group.values != null && group.values.size() > 0) {
            // For example, the value Men>Shoes>Boots with delimiter > gives the parts Men, Shoes,
            // Boots and two ancestors: label Men with value Men, and label Shoes with value
            // Men>Shoes. The last part is left to the real value appended after the loop.
            String[] parts = ((FilterItem) group.values.get(0)).value.split(group.hierarchyDelimiter);
            for (int i = 0; i < parts.length - 1; i++) {
                FilterItem item = new FilterItem();
                item.paramKey = group.optionId;
                item.label = parts[i];
                // v restarts from parts[0] on each pass and joins parts 1 through i with the
                // delimiter, so it is the path down to and including parts[i].
                v = parts[0];
                if (i > 0) {
                    for (int k = 0; k < i; k++) {
                        v = v + group.hierarchyDelimiter + parts[k + 1];
                    }
                }
                item.value = v;
                item.hierarchical = true;
                // Only the deepest ancestor, at index parts.length - 2, gets the count, parsed
                // with Integer.parseInt. This method has no catch, so a non-numeric count throws
                // to the caller.
                if (i == parts.length - 2 && count != null) {
                    item.count = Integer.parseInt(count);
                }
                values.add(item);
            }
            // The actual group values follow the ancestors unchanged.
            values.addAll(group.values);
        } else if (selectedFilters != null && selectedFilters.size() > 0) {
            Iterator it = selectedFilters.iterator();
            while (it.hasNext()) {
                FilterItem filter = (FilterItem) it.next();
                if (filter.paramKey.equals(group.optionId)) {
                    String[] parts = filter.value.split(group.hierarchyDelimiter);
                    for (int i = 0; i < parts.length - 1; i++) {
                        FilterItem item = new FilterItem();
                        item.paramKey = group.optionId;
                        item.label = parts[i];
                        v = parts[0];
                        if (i > 0) {
                            for (int m = 0; m < i; m++) {
                                v = v + group.hierarchyDelimiter + parts[m + 1];
                            }
                        }
                        item.value = v;
                        item.hierarchical = true;
                        if (i == parts.length - 2 && count != null) {
                            item.count = Integer.parseInt(count);
                        }
                        values.add(item);
                    }
                    // Each selected filter closes its own chain, so two matching selections
                    // produce two chains one after the other.
                    values.add(filter);
                }
            }
        }
        return values;
    }

    /**
     * Converts Shopify filters with parseShopifyFilter and returns null for the whole list if any
     * single filter fails. Each group is multiple-select with optionId taken from n(), and range
     * groups get filterType price. A group is kept only when it has values and either their counts
     * add up to more than zero or it is a range. A range is kept even though its min and max items
     * from parsePriceRange carry no count.
     */
    public static ArrayList<FilterGroup> parseShopifyFilters(List<com.shopify.buy3.b_2.e5_2> filters) {
        try {
            ArrayList<FilterGroup> groups = new ArrayList<>();
            for (int i = 0; i < filters.size(); i++) {
                com.shopify.buy3.b_2.e5_2 filter = filters.get(i);
                FilterGroup group = parseShopifyFilter(filter);
                if (group == null) {
                    return null;
                }
                group.selectType = "multiple";
                group.optionId = filter.n();
                if (group.displayType.equals("range")) {
                    group.optionId = group.optionId;
                    group.filterType = "price";
                }
                if (group.values != null && group.values.size() > 0) {
                    Iterator<FilterItem> iterator = group.values.iterator();
                    int totalCount = 0;
                    while (iterator.hasNext()) {
                        totalCount += iterator.next().count;
                    }
                    if (totalCount > 0 || group.displayType.equals("range")) {
                        groups.add(group);
                    }
                }
            }
            return groups;
        } catch (Exception e) {
            return null;
        }
    }
}
