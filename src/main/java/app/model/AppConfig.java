/*
 * Holds one stored configuration record (a group key, a value and a list of Attribute name/value
 * pairs) and the static helpers that read such records. Each lookup scans the records returned by
 * RealmQueries.getAllLanguages(). A group is found by the record's key or, in the
 * "ByName"/"NameEnabled" variants, by its value, and a setting is then found by attribute key
 * inside that group. Feature flags, search and review settings, locales and currencies are built
 * on these lookups. Pre-order rules are parsed from a JSON setting and tested against a product
 * with matchesRuleSet and applyMetafieldRule. Cart helpers for the route product and a
 * price-rounding helper share application and singleton state.
 */
package app.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.dispatch3.CacheKeys;
import app.checkout.RealmQueries;
import app.filter.ProductFilterRule;
import app.preorder.BlogItem;
import app.tasks.PrefUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AppConfig extends RealmObject {

    /**
     * Primary key of the record, which the group lookups (getConfigValue, isConfigGroupEnabled)
     * compare against; equals and hashCode use it alone.
     */
    @PrimaryKey
    public String key;
    /**
     * Compared against by isConfigNameEnabled and getConfigValueByName, so a group can also be
     * found through this field instead of the key.
     */
    public String value;
    /**
     * Name/value settings of the group; the lookups search them by Attribute key and return the
     * Attribute value.
     */
    public RealmList<Attribute> items;

    /**
     * Walks the recent ids from CacheKeys and swaps any cart line whose product is the route
     * product for newUniqueId; for any other id, newUniqueId is added with quantity 1 if it is not
     * already in the cart. Example: recent ids [a (route product), b] and new id n: a is removed
     * and n added, then b finds n already present and adds nothing. With no recent ids the cart is
     * left unchanged.
     */
    public static void updateProductCaches(String newUniqueId)  {

        // The cart is loaded before any of the getCartItems containment checks below read it.
        BelritoApplication.instance.loadCart();
        Iterator iterator = CacheKeys.iterateRecentIds(BelritoApplication.instance);
        while (iterator.hasNext()) {
            String uniqueId = (String) iterator.next();
            ShopItem shopItem = RealmQueries.getProductByVariantUniqueId(uniqueId);
            if(shopItem != null && shopItem.getIdIfValid().equals(AppConfig.getRouteProductId())){
                // A route line that already has the new id stays in place, so the route item is
                // not removed and re-added.
                if(!newUniqueId.equals(uniqueId)){
                    BelritoApplication.instance.removeFromCart(uniqueId);
                    if (!BelritoApplication.instance.getCartItems().containsKey(newUniqueId)) {
                        BelritoApplication.instance.addToCart(newUniqueId, 1);
                    }
                }
            }else if (!BelritoApplication.instance.getCartItems().containsKey(newUniqueId)) {
                // The route item stands in the basket once, however many other lines there are.
                BelritoApplication.instance.addToCart(newUniqueId, 1);
            }
        }
    }

    /**
     * Boost takes precedence: when the boostsearch group exists, the searchanise setting is never
     * read. Only the exact string "true" hides the count, and a missing setting comes back as "",
     * which gives false.
     */
    public static boolean isProductCountHidden() {
        boolean isHidden = false;
        if (isBoostSearchEnabled()) {
            isHidden = getConfigValue("boostsearch", "hide_product_count")
                    .equals("true");
        } else if (isSearchaniseEnabled()) {
            isHidden = getConfigValue("searchanise", "hide_product_count")
                    .equals("true");
        }

        return isHidden;
    }

    public static boolean isBoostSoldoutHidden() {
        return getConfigValue("boostsearch", "hide_soldout_products").equals("true");
    }

    /**
     * Returns the first pre-order rule, in the JSON list's order, whose rules match the product
     * and optional variant. It returns null when the product is null, the setting is empty, the
     * JSON does not parse, or no rule matches.
     */
    public static BlogItem findPreOrderRule(ShopItem product, @Nullable Product variant) {
        if (product == null) {
            return null;
        }

        String stringValue = getConfigValue("pre-order", "preOrders");
        ArrayList<BlogItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(stringValue)) {
            return null;
        }
        try {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<BlogItem>>() {}.getType();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Registers the Joda DateTime converter so that DateTime fields in the pre-order JSON
            // can be deserialized by Gson.
            gsonBuilder.registerTypeAdapter(com.fatboyindustrial.gsonjodatime.Converters.DATE_TIME_TYPE, new DateTimeConverter());
            result = gsonBuilder.create().fromJson(stringValue, type);
        } catch (Exception e) {
            return null;
        }

        // Order matters: an earlier entry wins over a later one that would also match.
        if (result != null && result.size() != 0) {
            for (BlogItem item: result) {
                if (matchesRuleSet(product, variant, item.getRules(), item.getMatchType())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static String getFacebookAppId() {
        return getConfigValue("fb", "facebookAppId");
    }

    /**
     * Reads the setting through the group's value, not its key. It is parsed as a double and
     * truncated, so "5.9" gives 5, and a missing or empty setting gives 0.
     */
    public static int getImageUploadLimit(){
        int imageUploadLimit=0;
        if(getConfigValueByName("review", "imageUploadLimit") != null && !TextUtils.isEmpty(getConfigValueByName("review", "imageUploadLimit"))){
            imageUploadLimit =(int) Double.parseDouble(getConfigValueByName("review", "imageUploadLimit"));
        }
        return imageUploadLimit;
    }

    /**
     * True when any stored record's value equals configName. An empty or null name is rejected
     * first and gives false. The loop does not stop at a match, but the result is the same either
     * way.
     */
    public static boolean isConfigNameEnabled(String configName) {

        if(TextUtils.isEmpty(configName)) {
            return false;
        }

        boolean isEnabled = false;

        RealmQueries.getAllLanguages();
        if(RealmQueries.getAllLanguages().size()>0) {
            for (AppConfig appConfig : RealmQueries.getAllLanguages()) {
                if (configName.equals(appConfig.getValue())) {
                    isEnabled = true;
                }
            }
        }

        return isEnabled;
    }

    /**
     * Like isConfigNameEnabled, but it compares against each record's key, which is the group name
     * used by getConfigValue.
     */
    public static boolean isConfigGroupEnabled(String configGroup) {

        boolean isEnabled = false;

        RealmQueries.getAllLanguages();
        if(RealmQueries.getAllLanguages().size()>0) {
            for (AppConfig appConfig : RealmQueries.getAllLanguages()) {
                if (configGroup.equals(appConfig.getKey())) {
                    isEnabled = true;
                }
            }
        }

        return isEnabled;

    }

    /**
     * Finds records whose key equals the group, then attributes whose key equals the name. There
     * is no break, so when an attribute key repeats, the last match wins. When nothing matches, ""
     * is returned rather than null, which lets callers such as isBoostSoldoutHidden call equals on
     * the result.
     */
    public static String getConfigValue(String configGroup, String configName) {

        String value = "";

        RealmQueries.getAllLanguages();
        if(RealmQueries.getAllLanguages().size()>0) {
            for (AppConfig appConfig : RealmQueries.getAllLanguages()) {
                if (configGroup.equals(appConfig.getKey())) {
                    for(Attribute attribute: appConfig.getItems()){
                        if(configName.equals(attribute.getKey())){
                            value= attribute.getValue();
                        }
                    }
                }
            }
        }

        return value;

    }


    /**
     * Same search as getConfigValue, except the group is matched against each record's value
     * instead of its key. The review helpers read their settings this way.
     */
    public static String getConfigValueByName(String configGroup, String configName) {
        String value = "";
        RealmQueries.getAllLanguages();
        if(RealmQueries.getAllLanguages().size()>0) {
            for (AppConfig appConfig : RealmQueries.getAllLanguages()) {
                if (configGroup.equals(appConfig.getValue())) {
                    for(Attribute attribute: appConfig.getItems()){
                        if(configName.equals(attribute.getKey())){
                            value= attribute.getValue();
                        }
                    }
                }
            }
        }
        return value;

    }


    /**
     * The route product id is compared with ShopItem.getIdIfValid() by updateProductCaches and
     * findProductRouteItem to recognise the route line in the cart.
     */
    public static String getRouteProductId() {
        return getConfigValue("route", "productId");
    }

    /**
     * Loads the cart and returns the variant of the first cart entry whose product has the route
     * product id, in the key set's iteration order. It returns null when no entry matches.
     * Products are looked up here with getProductByVariantId, while updateProductCaches uses
     * getProductByVariantUniqueId.
     */
    public static Product findProductRouteItem() {
        BelritoApplication application = BelritoApplication.instance;
        application.loadCart();
        for(String uniqueId: application.cartItems.keySet()) {
            ShopItem product =  RealmQueries.getProductByVariantId(uniqueId);
            if(product!= null && product.getIdIfValid().equals(AppConfig.getRouteProductId())){
                return RealmQueries.getVariant(io.realm.Realm.getDefaultInstance(), uniqueId);
            }
        }

        return null;
    }

    public static String getSearchSpringSiteId(){

        return getConfigValue("searchspring", "searchSpringSiteId");
    }

    public static String getSearchaniseApiKey(){
        return getConfigValue("searchanise", "api_key");
    }

    public static boolean isSearchaniseSoldoutHidden(){
        return getConfigValue("searchanise", "hide_soldout_products").equals("true");
    }

    /**
     * A language code saved in preferences wins; otherwise the language of AppUtils' default
     * locale is used.
     */
    public static String getLanguageCode() {
        return BelritoApplication.instance.preferences.getString("languageCode", AppUtils.getDefaultLocale().getLanguage());
    }

    /**
     * Builds one LocaleItem per application language code, but only when translation is enabled
     * and codes exist; otherwise the list is empty. Each item keeps the raw code, an English name
     * and a name in its own language. For example, "de" gives "German" and "Deutsch".
     */
    public static ArrayList<LocaleItem> getLocales() {
        ArrayList<LocaleItem> items = new ArrayList<>();
        LocaleItem localeItem = null;
        if (isTranslationEnabled() && BelritoApplication.instance.languageCodes!= null && !BelritoApplication.instance.languageCodes.isEmpty()) {
            for (String languageCode : BelritoApplication.instance.languageCodes) {
                localeItem = new LocaleItem();
                Locale locale = null;
                if (!TextUtils.isEmpty(languageCode) && languageCode.contains("-")) {
                    // A hyphenated code is split into language and country, so "pt-BR" becomes
                    // Locale("pt", "BR"), and only its language part is used for the names below.
                    locale = new Locale(languageCode.split("-")[0], languageCode.split("-")[1]);
                } else {
                    locale = new Locale(languageCode);
                }
                localeItem.setCode(languageCode);
                localeItem.setName(locale.getDisplayLanguage(new Locale("en")));
                localeItem.setDisplayName(locale.getDisplayLanguage(locale));
                items.add(localeItem);
            }


        }
        return items;
    }


    /**
     * Translation counts as on when the weglot group exists (matched by key) or when a record's
     * value is "shopifylocale".
     */
    public static boolean isTranslationEnabled() {
        return AppConfig.isWeglotEnabled() || AppConfig.isShopifyLocaleEnabled();
    }

    /**
     * Parses the shopneymc enabledCurrencies JSON and removes the shop's own currency, so the list
     * holds only the alternatives. The codes are compared in lower case using the English locale,
     * so the device locale cannot change the case mapping. An empty setting makes Gson return
     * null, and that null is returned unchanged.
     */
    public static ArrayList<Currency> getEnabledCurrencies() {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<Currency>>() {}.getType();
        Locale locale = new Locale("en");
        ArrayList<Currency> enabledCurrencies = new Gson()
                .fromJson(AppConfig.getConfigValue("shopneymc", "enabledCurrencies"), type);
        Currency shopCurrency = null;
        if (enabledCurrencies != null && !enabledCurrencies.isEmpty() && BelritoApplication.instance.getSettings() != null) {
            for (Currency currency : enabledCurrencies) {
                if (currency.getCode().toLowerCase(locale)
                        .equals(BelritoApplication.instance.getSettings().currency.toLowerCase(locale))) {
                    shopCurrency = currency;
                }
            }

            // The removal happens after the loop because removing from the list while the for-each
            // loop walks it would throw ConcurrentModificationException. When the shop currency
            // appears more than once, only the last match is removed.
            if (shopCurrency != null) {
                enabledCurrencies.remove(shopCurrency);
            }
        }
        return enabledCurrencies;
    }

    /**
     * The saved choice is read under the same preference key that setSelectedCurrencyCode writes.
     * Without a saved choice, the shop currency from settings is used.
     */
    public static String getSelectedCurrencyCode() {
        return BelritoApplication.instance.preferences.getString("shopneyMCSelectedCurrencyCode",
                BelritoApplication.instance.getSettings().currency);
    }



    /**
     * Splits the price into its integer part and its fraction. When the fraction is positive, the
     * first tier with lowerBound < fraction < upperBound replaces the fraction with the tier's
     * value and, if the tier sets one, its decimal places. Example: 12.37 with a tier (0.3, 0.5,
     * value 0.49) gives price 12.49. A negative price such as -3.2 has fraction -0.2, so it is
     * never rounded. The same shared instance is returned and overwritten on every call, so
     * callers must read it before the next call.
     */
    public static CartWidgetRealmProxy applyPriceRounding(double priceValue, List priceRoundings, int defaultDecimalPlaces){

        // Created lazily on first use; every later call mutates and returns this one object.
        if(CartWidgetRealmProxy.instance == null){
            CartWidgetRealmProxy.instance = new CartWidgetRealmProxy();
        }

        CartWidgetRealmProxy cartWidgetRealmObject = CartWidgetRealmProxy.instance;
        // Reset on every call so that a previous tier's decimal places do not carry over to a
        // price no tier matches.
        cartWidgetRealmObject.decimalPlaces = defaultDecimalPlaces;


        // The (int) cast truncates toward zero; the difference computed on the next step is the
        // fractional part the tiers are tested against.
        int actualPrice = (int) priceValue;
        double floatedPrice = priceValue-(double) actualPrice;

        if (floatedPrice>0) {

            // Only the first tier whose range holds the fraction is applied
            for(Currency.PriceTier rounding : (List<Currency.PriceTier>)priceRoundings){
                // Both bounds are strict, so a fraction exactly equal to a tier's bound does not
                // match that tier.
                if(floatedPrice > rounding.getLowerBound() && floatedPrice < rounding.getUpperBound()) {
                    floatedPrice = rounding.getValue();

                    if(rounding.getRounding() != null)
                        cartWidgetRealmObject.decimalPlaces = rounding.getRounding();
                    break;
                }
            }
        }
        // The integer part is added back, so a matched tier's value takes the place of the
        // fraction rather than being added to it.
        cartWidgetRealmObject.price = actualPrice+floatedPrice;

        return cartWidgetRealmObject;

    }


    public static String getWeglotApiKey(){
        return getConfigValue("weglot", "weglotAPIKey");
    }

    /**
     * This and the other group flags below are true when a record's key equals the given group
     * name.
     */
    public static boolean isAppsFlyerEnabled() {
        return isConfigGroupEnabled("appsflyer");
    }

    public static boolean isBoostSearchEnabled() {
        return isConfigGroupEnabled("boostsearch");
    }

    /**
     * The AppUtils switch overrides configuration: when it reports Facebook disabled, the fb group
     * is not checked at all.
     */
    public static boolean isFacebookEnabled() {
        if (AppUtils.isFacebookDisabled()) {
            return false;
        }

        return isConfigGroupEnabled("fb");
    }

    public static boolean isGoogleAnalyticsEnabled() {
        return isConfigGroupEnabled("ga");
    }

    public static boolean isKlaviyoEnabled() {
        return isConfigGroupEnabled("klaviyoApp");
    }

    public static boolean isLangshopEnabled() {
        return isConfigGroupEnabled("langshop");
    }

    /**
     * Same result as isLangshopEnabled; both spellings return one answer.
     */
    public static boolean isLangShopEnabled() {
        return isLangshopEnabled();
    }

    /**
     * Loyalty, review, search and shopifylocale are checked against each record's value, not its
     * key as the group flags are.
     */
    public static boolean isLoyaltyEnabled() {
        return isConfigNameEnabled("loyalty");
    }

    public static boolean isReviewEnabled() {
        return isConfigNameEnabled("review");
    }

    /**
     * Boolean.valueOf ignores case and gives false for "" or any text other than "true", so a
     * missing setting means sorting is off.
     */
    public static boolean isReviewSortEnabled(){
        boolean isReviewSortEnabled=false;
        if(getConfigValueByName("review","sortEnabled") != null){
            isReviewSortEnabled=Boolean.valueOf(getConfigValueByName("review", "sortEnabled"));
        }
        return isReviewSortEnabled;

    }

    public static boolean isRouteEnabled() {
        return isConfigGroupEnabled("route");
    }

    public static boolean isSearchEnabled() {
        return isConfigNameEnabled("search");
    }

    public static boolean isSearchSpringEnabled() {
        // SearchSpring needs both the group and a non-empty site id; the group alone is not
        // enough.
        return isConfigGroupEnabled("searchspring") && !TextUtils.isEmpty(getSearchSpringSiteId());
    }

    public static boolean isSearchaniseEnabled() {
        return isConfigGroupEnabled("searchanise");
    }

    /** Searchanise counts filter pages from 0 (SearchApi.buildFilterUrl); the others from 1. */
    public static boolean isZeroBasedPaging() {
        return isSearchaniseEnabled();
    }

    /** A search provider with its own filters and sorting (SearchSpring or Boost) is on. */
    public static boolean isSearchFilterActive() {
        return isSearchSpringEnabled() || isBoostSearchEnabled();
    }

    /**
     * True when the search provider's answer has no pagination block (only SearchSpring and Boost
     * send one): more pages are then told by the result counts.
     */
    public static boolean useSimplePagination() {
        // Always the negation of isSearchFilterActive, since both test the same two providers.
        return !isSearchSpringEnabled() && !isBoostSearchEnabled();
    }

    public static boolean isShopifyFilterEnabled() {
        return isConfigGroupEnabled("shopifyFilter");
    }

    public static boolean isShopifyLocaleEnabled() {
        return isConfigNameEnabled("shopifylocale");
    }

    public static boolean isMultiCurrencyEnabled() {
        return isConfigGroupEnabled("shopneymc");
    }

    public static boolean isWeglotEnabled() {
        return isConfigGroupEnabled("weglot");
    }

    public static boolean isSaEnabled() {
        return isConfigGroupEnabled("sa");
    }

    // Evaluates each rule against the product's tags, type, vendor or metafields;
    // "ALL" needs every result to hold, otherwise any one is enough.
    public static boolean matchesRuleSet(ShopItem product,
                                         @Nullable Product variant,
                                         ArrayList<ProductFilterRule> rules,
                                         String matchType) {
        // An empty rule list matches every product, while a null list matches none. Each
        // recognised field and operator pair adds results to outputs. An unknown field or operator
        // adds nothing, so a set made only of unknown rules matches nothing.
        boolean finalOutput = false;
        ArrayList<Boolean> outputs = new ArrayList<>();

        if(rules == null) {
            return false;
        }

        if (rules.size() > 0) {
            for (ProductFilterRule rule : rules) {
                // Tag checks: equal and not_equal ignore case, while starts_with, ends_with and
                // contains are case-sensitive. not_equal and does_not_contain are true unless some
                // tag matches, so a product with no tags passes them. is_unknown is true only when
                // some tag is empty, and a product with no tags fails it.
                if ("product_tag".equals(rule.getField())) {
                    if ("not_equal".equals(rule.getOperator())) {
                        boolean isAllow = true;
                        for (String tag: product.getTags()) {
                            if (rule.getValue() != null &&
                                    rule.getValue().equalsIgnoreCase(tag)) {
                                isAllow = false;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("equal".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (rule.getValue() != null &&
                                    rule.getValue().equalsIgnoreCase(tag)) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("starts_with".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (!TextUtils.isEmpty(tag) && rule.getValue() != null &&
                                    tag.startsWith(rule.getValue())) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("ends_with".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (!TextUtils.isEmpty(tag) && rule.getValue() != null &&
                                    tag.endsWith(rule.getValue())) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("contains".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (!TextUtils.isEmpty(tag) && rule.getValue() != null &&
                                    tag.contains(rule.getValue())) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("does_not_contain".equals(rule.getOperator())) {
                        // does_not_contain fails only when a non-empty tag contains a non-null
                        // rule value; otherwise it stays true.
                        boolean isAllow = true;
                        for (String tag: product.getTags()) {
                            if (!(TextUtils.isEmpty(tag) || TextUtils.isEmpty(tag) ||
                                    rule.getValue() == null || !tag.contains(rule.getValue()))) {
                                isAllow = false;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("is_unknown".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (TextUtils.isEmpty(tag)) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    } else if ("has_any_value".equals(rule.getOperator())) {
                        boolean isAllow = false;
                        for (String tag: product.getTags()) {
                            if (!TextUtils.isEmpty(tag)) {
                                isAllow = true;
                                break;
                            }
                        }
                        outputs.add(isAllow);
                    }
                } else if ("product_type".equals(rule.getField())) {
                    if ("not_equal".equals(rule.getOperator())) {
                        if (rule.getValue() != null &&
                                rule.getValue().equalsIgnoreCase(product.getShopifyProductType())) {
                            outputs.add(false);
                        } else {
                            outputs.add(true);
                        }
                    } else if ("equal".equals(rule.getOperator())) {
                        if (rule.getValue() != null &&
                                rule.getValue().equalsIgnoreCase(product.getShopifyProductType())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("starts_with".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getShopifyProductType()) &&
                                rule.getValue() != null &&
                                product.getShopifyProductType().startsWith(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("ends_with".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getShopifyProductType()) &&
                                rule.getValue() != null &&
                                product.getShopifyProductType().endsWith(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("contains".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getShopifyProductType()) &&
                                rule.getValue() != null &&
                                product.getShopifyProductType().contains(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("does_not_contain".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getShopifyProductType()) &&
                                !(TextUtils.isEmpty(product.getShopifyProductType()) ||
                                        rule.getValue() == null ||
                                        !product.getShopifyProductType().contains(rule.getValue()))) {
                            outputs.add(false);
                        } else {
                            outputs.add(true);
                        }
                    } else if ("is_unknown".equals(rule.getOperator())) {
                        if (TextUtils.isEmpty(product.getShopifyProductType())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("has_any_value".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getShopifyProductType())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    }
                } else if ("vendor".equals(rule.getField())) {
                    if ("not_equal".equals(rule.getOperator())) {
                        if (rule.getValue() != null &&
                                rule.getValue().equalsIgnoreCase(product.getDiscountLabel())) {
                            outputs.add(false);
                        } else {
                            outputs.add(true);
                        }
                    } else if ("equal".equals(rule.getOperator())) {
                        if (rule.getValue() != null &&
                                rule.getValue().equalsIgnoreCase(product.getDiscountLabel())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("starts_with".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getDiscountLabel()) &&
                                rule.getValue() != null &&
                                product.getDiscountLabel().startsWith(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("ends_with".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getDiscountLabel()) &&
                                rule.getValue() != null &&
                                product.getDiscountLabel().endsWith(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("contains".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getDiscountLabel()) &&
                                rule.getValue() != null &&
                                product.getDiscountLabel().contains(rule.getValue())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("does_not_contain".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getDiscountLabel()) &&
                                !(TextUtils.isEmpty(product.getDiscountLabel()) ||
                                        rule.getValue() == null ||
                                        !product.getDiscountLabel().contains(rule.getValue()))) {
                            outputs.add(false);
                        } else {
                            outputs.add(true);
                        }
                    } else if ("is_unknown".equals(rule.getOperator())) {
                        if (TextUtils.isEmpty(product.getDiscountLabel())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    } else if ("has_any_value".equals(rule.getOperator())) {
                        if (!TextUtils.isEmpty(product.getDiscountLabel())) {
                            outputs.add(true);
                        } else {
                            outputs.add(false);
                        }
                    }
                } else if ("metafield".equals(rule.getField())) {
                    // Stays true unless some attachment with the rule's metafield name and type
                    // exists, in which case applyMetafieldRule turns it false; only is_unknown
                    // reads it.
                    boolean metaFieldMatched = true;
                    // Variant metafields are read from the variant's attachments, and others from
                    // the product's. Without a variant, a variant rule adds false whatever its
                    // operator.
                    if ("PRODUCTVARIANT"
                            .equalsIgnoreCase(rule.getMetafield().getOwner())) {
                        if (variant != null) {
                            if (variant.getAttachments() != null &&
                                    !variant.getAttachments().isEmpty()) {
                                // Every attachment with the metafield's name and type adds its own
                                // result. When no attachment matches, an operator other than
                                // is_unknown adds nothing, so that rule neither fails an ALL set
                                // nor satisfies an ANY set.
                                for (ProductAttribute attachment: variant.getAttachments()) {
                                    metaFieldMatched = applyMetafieldRule(outputs, rule,
                                            metaFieldMatched, attachment);
                                }


                                // is_unknown adds a single result after the loop: true when no
                                // attachment carried this metafield.
                                if ("is_unknown".equals(rule.getOperator())) {
                                    outputs.add(metaFieldMatched);
                                }
                            } else {
                                // Without attachments, the metafield is unknown by definition:
                                // is_unknown passes and every other operator fails.
                                if ("is_unknown".equals(rule.getOperator())) {
                                    outputs.add(true);
                                } else {
                                    outputs.add(false);
                                }
                            }
                        } else {
                            outputs.add(false);
                        }
                    } else {
                        if (product.getAttachments() != null &&
                                !product.getAttachments().isEmpty()) {

                            for (ProductAttribute attachment: product.getAttachments()) {
                                metaFieldMatched = applyMetafieldRule(outputs, rule,
                                        metaFieldMatched, attachment);
                            }

                            if ("is_unknown".equals(rule.getOperator())) {
                                outputs.add(metaFieldMatched);
                            }
                        } else {
                            if ("is_unknown".equals(rule.getOperator())) {
                                outputs.add(true);
                            } else {
                                outputs.add(false);
                            }
                        }
                    }
                }
            }
        } else {
            return true;
        }

        // "ALL" needs at least one result and no false. Any other matchType, including null, needs
        // at least one true. Example: outputs [true, false] give false under "ALL" and true
        // otherwise.
        if ("ALL".equals(matchType)) {
            if (outputs.size() > 0 && !outputs.contains(false)) {
                finalOutput = true;
            }
        } else {
            if (outputs.size() > 0 && outputs.contains(true)) {
                finalOutput = true;
            }
        }

        return finalOutput;
    }

    /**
     * Tests one attachment against a metafield rule when its name and type equal the rule's
     * metafield (case-sensitive). It appends one result per match, except for is_unknown, which
     * appends nothing and instead returns false. For a non-matching attachment, or any other
     * operator, the incoming metaFieldMatched is returned unchanged, so once it is false it stays
     * false across the loop.
     */
    public static boolean applyMetafieldRule(ArrayList<Boolean> outputs, ProductFilterRule rule,
                                             boolean metaFieldMatched,
                                             ProductAttribute attachment)  {
        if (attachment.getName()
                .equals(rule.getMetafield().getName()) &&
                attachment.getType()
                        .equals(rule.getMetafield()
                                .getType())) {
            if ("not_equal".equals(
                    rule.getOperator())) {

                // The value comparisons mirror those for product type, but they use the
                // attachment's display value.
                if (rule.getValue() != null &&
                        rule.getValue().equalsIgnoreCase(
                                attachment.getDisplayValue())) {
                    outputs.add(false);
                }
                else{
                    outputs.add(true);
                }

            }
            else if ("equal".equals(
                    rule.getOperator())) {
                if (rule.getValue() != null &&
                        rule.getValue().equalsIgnoreCase(
                                attachment.getDisplayValue())) {
                    outputs.add(true);
                } else {
                    outputs.add(false);

                }
            }
            else if ("starts_with".equals(
                    rule.getOperator())) {
                if (!TextUtils.isEmpty(attachment.getDisplayValue()) &&
                        rule.getValue() != null &&
                        attachment.getDisplayValue().startsWith(
                                rule.getValue())) {

                    outputs.add(true);
                }
                else{
                    outputs.add(false);
                }

            }
            else if ("ends_with".equals(
                    rule.getOperator())) {
                if (!TextUtils.isEmpty(attachment.getDisplayValue()) &&
                        rule.getValue() !=
                                null &&
                        attachment.getDisplayValue()
                                .endsWith(rule.getValue())) {
                    outputs.add(true);
                }
                else{
                    outputs.add(false);
                }

            }
            else if ("contains".equals(
                    rule.getOperator())) {
                if(!TextUtils.isEmpty(attachment.getDisplayValue()) &&
                        rule.getValue() !=
                                null &&
                        attachment.getDisplayValue()
                                .contains(rule.getValue())) {
                    outputs.add(true);
                }
                else{
                    outputs.add(false);
                }
            }
            else if ("does_not_contain".equals(
                    rule.getOperator())) {
                if (!TextUtils.isEmpty(attachment.getDisplayValue()) &&
                        !(TextUtils.isEmpty(attachment.getDisplayValue()) ||
                                rule.getValue() ==
                                        null ||
                                !attachment.getDisplayValue()
                                        .contains(rule.getValue()))) {
                    outputs.add(false);
                }
                else{
                    outputs.add(true);
                }

            }
            else if ("is_unknown".equals(rule.getOperator())) {
                // is_unknown fails once the metafield is found on any attachment; matchesRuleSet
                // adds this flag as the rule's single result.
                metaFieldMatched = false;
            }
            else if ("has_any_value".equals(
                    rule.getOperator())) {
                if (!TextUtils.isEmpty(attachment.getDisplayValue())) {
                    outputs.add(true);
                }
                else{
                    outputs.add(false);
                }

            }
        }
        return metaFieldMatched;
    }

    /**
     * Saved under the preference key that getSelectedCurrencyCode reads back.
     */
    public static void setSelectedCurrencyCode(String currencyCode) {
        PrefUtils.saveString(BelritoApplication.instance.preferences, "shopneyMCSelectedCurrencyCode",
                currencyCode);
    }

    /**
     * Two records are equal when their keys are equal, whatever their values or items; this
     * matches hashCode below, which hashes only the key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AppConfig))
            return false;

        AppConfig config = (AppConfig) o;

        return getKey().equals(config.getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKey());
    }

    public void setValue(String value) {
        this.value = value;
    }

    public RealmList<Attribute> getItems() {
        return items;
    }

    public void setItems(RealmList<Attribute> items) {
        this.items = items;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

}
