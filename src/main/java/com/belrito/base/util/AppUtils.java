package com.belrito.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.BuildConfig;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.shopify.buy3.b_2;

import app.checkout.TypefaceCache;
import app.model.AppConfig;
import app.model.ProductDetails;
import io.realm.Realm;
import io.realm.RealmQuery;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import app.model.CountDownTimerModel;
import app.model.Product;
import app.model.Session;
import app.model.ShopItem;
import app.model.StoreLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers.
 */
public class AppUtils {
    /** Products or collections asked for in one storefront page. */
    private static final int PAGE_SIZE = 20;

    /** The size of one storefront page. */
    public static Integer getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * The directives every storefront query carries: the country of the currency the customer chose, so the storefront
     * prices in it (none before a choice: the shop's own currency).
     */
    public static List<Object> getQueryContext() {
        List<Object> context = new ArrayList<>();
        String country = BelritoApplication.instance.preferences.getString("countryCurrency", null);
        if (!TextUtils.isEmpty(country)) {
            context.add(new com.shopify.buy3.Storefront.InContextDirective(country));
        }
        return context;
    }

    /** The product metafields the catalogue queries ask for (none configured). */
    public static List<b_2.p5_2> getMetafieldIdentifiers() {
        return new ArrayList<>();
    }

    /**
     * The price in the device's currency format for the given ISO 4217 code; an unknown code is
     * appended to the plain number.
     */
    /** A price given as a number or its text, formatted as {@link #formatPrice(Double, String)} does. */
    public static String formatPrice(Object price, String currencyCode) {
        return formatPrice(price == null ? null : Double.valueOf(String.valueOf(price)), currencyCode);
    }

    public static String formatPrice(Double price, String currencyCode) {
        // With the multi-currency integration, a price in the app's currency shows in the code the customer chose, at
        // the rate the start or the chooser fetched for it.
        float rate = BelritoApplication.instance.preferences.getFloat("shopneyMCCurrencyRate", 0f);
        app.model.Currency appCurrency = rate > 0f ? BelritoApplication.instance.getSelectedCurrency() : null;
        if (price != null && appCurrency != null && appCurrency.code.equals(currencyCode) && AppConfig.isMultiCurrencyEnabled()) {
            price = price * rate;
            currencyCode = AppConfig.getSelectedCurrencyCode().toUpperCase(Locale.ENGLISH);
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
        } catch (RuntimeException e) {
            return String.format(Locale.getDefault(), "%.2f", price) + (currencyCode == null ? "" : " " + currencyCode);
        }
        return format.format(price);
    }

    /**
     * A price already written as a number in the device's format (Product.getFormattedPrice), in
     * the currency format of formatPrice(Double, String); an empty price stays empty.
     */
    public static String formatPrice(String price, String currencyCode) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            return formatPrice(NumberFormat.getNumberInstance().parse(price).doubleValue(), currencyCode);
        } catch (java.text.ParseException e) {
            return price;
        }
    }

    /** A plain list holding the items of the given list (an empty one for null). */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Menu type of the stored theme config that puts the menu into a tab bar. */
    private static final String TAB_MENU = "TAB_MENU";

    /** The theme config stored with the initial data (null before the first load). */
    private static ProductDetails getStoredThemeConfig() {
        try (Realm realm = Realm.getDefaultInstance()) {
            ProductDetails config = new RealmQuery<>(realm, ProductDetails.class).findFirst();
            return config == null ? null : realm.copyFromRealm(config, 0);
        }
    }

    /** The active theme's name ("theme8"): the one the initial data set, else the stored config's. */
    private static String getThemeName() {
        String themeName = BelritoApplication.instance.getThemeName();
        if (TextUtils.isEmpty(themeName)) {
            ProductDetails config = getStoredThemeConfig();
            themeName = config == null ? null : config.getDisplayName();
        }
        return themeName;
    }

    /**
     * The screen the app opens on: "mainTabbar" when the stored theme config puts the menu into a
     * tab bar, "main" (drawer menu) otherwise.
     */
    public static String getHomeScreenType() {
        ProductDetails config = getStoredThemeConfig();
        if (config != null && TAB_MENU.equals(config.getCondition())) {
            return "mainTabbar";
        }
        return "main";
    }

    /**
     * The activity class for a screen name. Theme screens live in the theme's package
     * ("productDetail", true gives com.belrito.theme8.activity.Theme8ProductDetailActivity); the
     * shared ones in com.belrito.base.activity ("basket", false gives CommonBasketActivity).
     * Null when the app has no such screen.
     */
    public static Class getActivityClass(String screenName, boolean themeScreen) {
        return findClass(screenName, themeScreen, "activity", "Activity");
    }

    /**
     * A new fragment for a page name, with its arguments: a theme fragment or a shared one
     * ("order", false gives com.belrito.base.fragment.CommonOrderFragment). Null when the app has
     * no such page.
     */
    public static BaseFragment createFragment(String pageName, boolean themePage, Activity activity, Bundle arguments) {
        Class fragmentClass = findClass(pageName, themePage, "fragment", "Fragment");
        if (fragmentClass == null || !BaseFragment.class.isAssignableFrom(fragmentClass)) {
            return null;
        }
        try {
            BaseFragment fragment = (BaseFragment) fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(arguments != null ? arguments : new Bundle());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + fragmentClass.getName(), e);
        }
    }

    private static Class findClass(String name, boolean themed, String kind, String suffix) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String className;
        if (themed) {
            String theme = getThemeName();
            if (TextUtils.isEmpty(theme)) {
                return null;
            }
            theme = theme.toLowerCase(Locale.ENGLISH);
            className = "com.belrito." + theme + "." + kind + "." + capitalize(theme) + capitalize(name) + suffix;
        } else {
            className = "com.belrito.base." + kind + ".Common" + capitalize(name) + suffix;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Starts the app again from its launcher, on a fresh task, and closes the calling screen. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Back on the home screen's root page: leaves the app. */
    public static void handleExit(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Forgets what the app keeps of the current store outside its database (the last responses and
     * the product ids seen), so a store switch starts from the new store's data. The stored session
     * itself is cleared with the database.
     */
    public static void clearCachedData() {
        BelritoApplication.instance.preferences.edit()
                .remove("responseObject")
                .remove("multiShowcaseJson")
                .commit();
        BelritoApplication.instance.productIds.clear();
        if (BelritoApplication.instance.recentProductIds != null) {
            BelritoApplication.instance.recentProductIds.clear();
        }
        BelritoApplication.instance.collectionsLoaded = false;
    }

    /** Logs the customer out: forgets the login and its tokens. */
    public static void logoutCustomer() {
        BelritoApplication.instance.preferences.edit()
                .remove("loginToken")
                .remove("shopifyToken")
                .remove("email")
                .commit();
        BelritoApplication.instance.setLoggedIn(false);
    }

    /**
     * Forgets the customer and what the app kept for them (login, basket, favourites, push
     * subscription), as when a preview app switches to another app.
     */
    public static void clearUserData() {
        logoutCustomer();
        BelritoApplication.instance.preferences.edit()
                .remove("basketItems")
                .remove("favoriteteList")
                .remove("subscribedToPush")
                .commit();
    }

    /** The device's push token, stored when push registration succeeded; null before. */
    public static String getDeviceInfo() {
        return BelritoApplication.instance.preferences.getString("regId", null);
    }

    /** Empties the stored basket. */
    public static void clearCart() {
        BelritoApplication.instance.preferences.edit().remove("basketItems").commit();
    }

    /** A modal, non-cancelable dialog with a spinner, for waits on the network. */
    public static AlertDialog createLoadingDialog(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        int padding = dpToPx(context, 24);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(context)
                .setView(progressBar)
                .setCancelable(false)
                .create();
    }

    /** The string resource holding the file name (under assets/fonts) of the theme's font of this type. */
    public static int getFontId(Context context, String fontType) {
        if ("MEDIUM".equals(fontType)) {
            return R.string.font_medium;
        }
        return R.string.font_default;
    }

    /** The file name (under assets/fonts) of the theme's font of this type ("DEFAULT", "MEDIUM"). */
    public static String getFont(Context context, String fontType) {
        return context.getString(getFontId(context, fontType));
    }

    /** The theme's font of this type; null when the font file is missing. */
    public static Typeface getTypeface(Context context, String fontType) {
        return TypefaceCache.loadTypeface(context, getFont(context, fontType));
    }

    /** The language the user chose, else the device's. */
    public static String getLanguageCode() {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        return preferences.getString("languageCode", Locale.getDefault().getLanguage());
    }

    /** The locale of the language the app shows. */
    public static Locale getLocale() {
        return new Locale(getLanguageCode());
    }

    /** The name of a language in that language, capitalized ("de" gives "Deutsch"). */
    public static String getLanguageName(String languageCode) {
        Locale locale = new Locale(languageCode);
        return capitalize(locale.getDisplayLanguage(locale));
    }

    /**
     * The country the device is in, as an ISO 3166 code: the mobile network's, else the SIM's,
     * else the device locale's; "" when none is known.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            if (!TextUtils.isEmpty(telephony.getNetworkCountryIso())) {
                return telephony.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
            }
            if (!TextUtils.isEmpty(telephony.getSimCountryIso())) {
                return telephony.getSimCountryIso().toUpperCase(Locale.ENGLISH);
            }
        }
        return Locale.getDefault().getCountry();
    }

    /** The country's name in the app's language ("DE" gives "Germany" in English). */
    public static String getCountryName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry(getLocale());
    }

    /** The text with its first letter upper-cased; null and "" stay as they are. */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** Puts the screen's resources into the app's language. */
    public static void initLanguage(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The last path segment of a storefront id ("gid://shopify/Collection/42" gives "42"). */
    public static String extractId(String id) {
        if (TextUtils.isEmpty(id)) {
            return id;
        }
        String gid = id.startsWith("gid://") ? id : decodeGid(id);
        if (gid == null) {
            return id;
        }
        int query = gid.indexOf('?');
        if (query >= 0) {
            gid = gid.substring(0, query);
        }
        return gid.substring(gid.lastIndexOf('/') + 1);
    }

    /** A price as the storefront writes it ("12.50"); null for an empty or unreadable text. */
    public static Double parsePrice(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        try {
            return Double.valueOf(amount);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the product-page layout type the config sends is one this build shows (theme 8 shows each). */
    public static boolean isLayoutTypeSupported() {
        return true;
    }

    /**
     * The product page's add to cart: the variant whose options are the ones chosen (the only variant when there is
     * one), in the quantity shown, goes into the cart and the animation plays; with options still to choose, the
     * page scrolls to them instead.
     */
    public static void addToCart(Activity host, com.belrito.base.view.BelritoTextView addToCartText, ShopItem product,
                                 com.belrito.base.view.BelritoTextView amountText, com.belrito.base.CommonVariant commonVariant,
                                 com.airbnb.lottie.LottieAnimationView animation, androidx.core.widget.NestedScrollView scroll,
                                 android.view.ViewGroup variantLayout, String source) {
        app.model.Product chosen = null;
        if (product.variants != null && product.variants.size() == 1) {
            chosen = product.variants.get(0);
        } else if (product.variants != null && commonVariant != null) {
            for (app.model.Product variant : product.variants) {
                boolean matches = variant.getSelectedOptions() != null && !variant.getSelectedOptions().isEmpty();
                if (!matches) {
                    continue;
                }
                for (app.model.ProductVariant option : variant.getSelectedOptions()) {
                    boolean picked = false;
                    for (app.model.ProductVariant selected : commonVariant.selectedVariants) {
                        if (TextUtils.equals(selected.key, option.key) && TextUtils.equals(selected.value, option.value)) {
                            picked = true;
                        }
                    }
                    matches &= picked;
                }
                if (matches) {
                    chosen = variant;
                    break;
                }
            }
        }
        if (chosen == null) {
            if (scroll != null && variantLayout != null) {
                scroll.smoothScrollTo(0, variantLayout.getTop());
            }
            return;
        }
        int quantity = 1;
        if (amountText != null) {
            try {
                quantity = Math.max(1, Integer.parseInt(amountText.getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        BelritoApplication.instance.addToCart(chosen.getId(), quantity);
        if (animation != null) {
            animation.playAnimation();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.BasketUpdatedEvent());
    }

    /** Buys a product's variant: it goes into the cart once and the basket opens. */
    public static void openShop(Activity activity, app.model.Product variant, ShopItem product, boolean openBasket) {
        BelritoApplication.instance.addToCart(variant.getId(), 1);
        if (openBasket) {
            activity.startActivity(new Intent(activity, getActivityClass("basket", false)));
        }
    }

    /** A showcase's data source (a collection's storefront id) in its global form; an encoded id is decoded. */
    public static String parseData(String source) {
        if (TextUtils.isEmpty(source) || source.startsWith("gid://")) {
            return source;
        }
        String gid = decodeGid(source);
        return gid != null ? gid : source;
    }

    /** The last path segment of a storefront id object. */
    public static String extractId(r9.e_2 id) {
        return extractId(id.a);
    }

    /** The number a storefront id ends in ("gid://shopify/Customer/42" gives 42). */
    public static long getNumericId(r9.e_2 id) {
        return Long.parseLong(extractId(id.toString()));
    }

    /**
     * A product id in the storefront's global form: a global id stays, an encoded one is decoded
     * and a plain number becomes "gid://shopify/Product/<number>".
     */
    public static String toGid(String id) {
        return toGlobalId(id, "Product");
    }

    /** An id in the storefront's global form: a global id stays, an encoded one is decoded, a number gets the type. */
    private static String toGlobalId(String id, String type) {
        if (TextUtils.isEmpty(id) || id.startsWith("gid://")) {
            return id;
        }
        if (TextUtils.isDigitsOnly(id)) {
            return "gid://shopify/" + type + "/" + id;
        }
        String gid = decodeGid(id);
        return gid != null ? gid : id;
    }

    /** The global id a base64 id stands for, or null when it is none. */
    private static String decodeGid(String id) {
        try {
            String decoded = new String(Base64.decode(id, Base64.DEFAULT), StandardCharsets.UTF_8);
            return decoded.startsWith("gid://") ? decoded : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A preview build shows any store the user scans; the others are one store's live app. */
    public static boolean isPreviewApp() {
        return "preview".equals(BuildConfig.FLAVOR);
    }

    public static boolean isLiveEnvironment() {
        return !isPreviewApp();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The theme's main colour from the stored theme config. */
    public static int getThemeColor() {
        ProductDetails config = getStoredThemeConfig();
        return parseColor(config == null ? null : config.getDescription(),
                BelritoApplication.instance.getString(R.string.primary_color));
    }

    /** The colour of text on the theme's main colour. */
    public static int getThemeTextColor() {
        ProductDetails config = getStoredThemeConfig();
        return parseColor(config == null ? null : config.getSlug(),
                BelritoApplication.instance.getString(R.string.base_white));
    }

    /** The buttons' colour: the theme config's own button colour, else the theme's main colour. */
    public static int getButtonColor() {
        ProductDetails config = getStoredThemeConfig();
        if (config != null && !TextUtils.isEmpty(config.getSku())) {
            return parseColor(config.getSku(), String.format(Locale.ENGLISH, "#%08X", getThemeColor()));
        }
        return getThemeColor();
    }

    private static int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(fallback);
        }
    }

    /**
     * A product's price line: the price, then the price it had before when there is one (struck
     * through if strikeSalePrice), then the unit price per unit measure, on a new line if
     * unitOnNewLine.
     */
    public static CharSequence getPriceText(String salePrice, String regularPrice, String unitPrice,
                                            String unitMeasure, boolean unitOnNewLine, boolean strikeSalePrice) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(regularPrice)) {
            text.append(regularPrice);
        }
        if (!TextUtils.isEmpty(salePrice)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            int start = text.length();
            text.append(salePrice);
            if (strikeSalePrice) {
                text.setSpan(new StrikethroughSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(unitPrice)) {
            text.append(unitOnNewLine ? "\n" : " ");
            text.append(unitPrice);
            if (!TextUtils.isEmpty(unitMeasure)) {
                text.append('/').append(unitMeasure);
            }
        }
        return text;
    }

    /** Fills the view's background shape with the colour. */
    public static void setButtonBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** Gives the button's text and outline the colour. */
    public static void setButtonColor(TextView button, int color) {
        button.setTextColor(color);
        setStrokeColor(button.getContext(), button.getBackground(), color, 1);
    }

    /** Outlines a shape drawable in the colour, widthDp wide; other drawables stay as they are. */
    public static void setStrokeColor(Context context, Drawable drawable, int color, int widthDp) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setStroke(dpToPx(context, widthDp), color);
        }
    }

    /**
     * Keeps the currency the customer chose for the next start (BelritoApplication.initializeCurrency), apart from the
     * app's currency of this run: its code, and its country, whose prices the storefront answers in.
     */
    public static void setSelectedCurrency(app.model.Currency currency) {
        BelritoApplication.instance.preferences.edit().putString("currencyCode", currency.code)
                .putString("countryCurrency", currency.countryCode).commit();
    }

    /** True when the shop lets the customer choose its currency. */
    public static boolean hasCurrency() {
        return isMultiCurrencyEnabled();
    }

    /** Empties the basket priced in the currency the customer leaves. */
    public static void clearCurrency() {
        clearCart();
    }

    /** Forgets the currency the customer chose, so prices go back to the shop's currency. */
    public static void resetCurrency() {
        BelritoApplication.instance.setSelectedCurrency(null);
    }

    /** The text of a file under the app's assets, or null when it can't be read. */
    public static String readAssetFile(String fileName) {
        try (java.io.InputStream in = BelritoApplication.instance.getAssets().open(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    // ---- numbers and ids -----------------------------------------------------------------------

    /** A price or amount as sent ("12.50"); 0 for an empty or unreadable value. */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text, or "" for null. */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    /** The storefront id of a variant ("gid://shopify/ProductVariant/42" for "42"). */
    public static String toVariantId(String id) {
        return toGlobalId(id, "ProductVariant");
    }

    /**
     * The storefront id of the collection a basket widget's "title" names (the widget shows the collection's own
     * title): a global id stays, an encoded one is decoded and a number becomes "gid://shopify/Collection/<number>".
     */
    public static String toHandle(String title) {
        return toGlobalId(title, "Collection");
    }

    // ---- the stored account ---------------------------------------------------------------------

    /** The application's settings stored with the initial data; null before the first load. */
    private static Session getStoredAccount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Session account = new RealmQuery<>(realm, Session.class).findFirst();
            return account == null ? null : realm.copyFromRealm(account, 0);
        }
    }

    /** True when the shop lets the customer choose a currency. */
    public static boolean isMultiCurrencyEnabled() {
        Session account = getStoredAccount();
        return account != null && account.isMultiCurrencyEnabled();
    }

    /** True when the shop has more than one language to choose from. */
    public static boolean isLanguageSelectionEnabled() {
        List<String> languageCodes = BelritoApplication.instance.languageCodes;
        return languageCodes != null && languageCodes.size() > 1;
    }

    /** True when the shop has more than one currency to choose from. */
    public static boolean isCurrencySelectionEnabled() {
        List<app.model.Currency> currencies = BelritoApplication.instance.currencyList;
        return currencies != null && currencies.size() > 1;
    }

    /** True when the stored checkout setting sends the customer to the web checkout ("WEB"). */
    public static boolean isWebCheckoutEnabled() {
        Session account = getStoredAccount();
        return account != null && "WEB".equalsIgnoreCase(account.getCheckoutConfig());
    }

    /** True when the customer chose a currency, so none is picked for the device's country. */
    public static boolean isCurrencyAutoSelectDisabled() {
        return !TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("shopneyMCSelectedCurrencyCode", null));
    }

    /** A currency's own language becomes the app's when the customer cannot choose a language. */
    public static boolean shouldUseCurrencyLanguage() {
        return !isLanguageSelectionEnabled();
    }

    /** A language as the search providers take it: its code alone ("pt-BR" gives "pt"). */
    public static String formatLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return language;
        }
        return language.split("[-_]")[0].toLowerCase(Locale.ENGLISH);
    }

    /** The screen the basket goes on to. */
    public static String getCheckoutLayoutType() {
        return "checkout";
    }

    /** True when the app carries no Facebook app id. */
    public static boolean isFacebookDisabled() {
        int id = BelritoApplication.instance.getResources().getIdentifier("facebook_app_id", "string",
                BelritoApplication.instance.getPackageName());
        return id == 0 || TextUtils.isEmpty(BelritoApplication.instance.getString(id));
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /** The colour of text on buttons: the theme's text colour. */
    public static int getButtonTextColor() {
        return getThemeTextColor();
    }

    /** The id the app's sessions are known by: the device's id. */
    public static String getSessionId() {
        return BelritoApplication.instance.deviceId;
    }

    /** The signed-in customer's storefront id; null for a guest. */
    public static String getCustomerId() {
        com.shopify.buy3.b_2.s3_2 customer = BelritoApplication.instance.currentCustomer;
        return customer == null || customer.getId() == null ? null : customer.getId().toString();
    }

    /** Reads the signed-in customer from the storefront again and stores it; then runs action with the answer. */
    public static void syncCustomer(String token, kotlin.jvm.functions.Function1<Object, kotlin.Unit> action) {
        com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(getQueryContext(), app.customerquery.CustomerQuery.INSTANCE);
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            if (result instanceof app.api.ApiResult.ApiError && !((app.api.ApiResult.ApiError) result).response.hasErrors) {
                setCustomerData(((com.shopify.buy3.b_2.aa_2) ((app.api.ApiResult.ApiError) result).response.data).o());
            }
            return action.invoke(result);
        });
    }

    /** Keeps the customer the storefront returned (null when signed out). */
    public static void setCustomerData(com.shopify.buy3.b_2.s3_2 customer) {
        BelritoApplication.instance.currentCustomer = customer;
    }

    /** Keeps the backend token the authentication returned, for the next starts of the app. */
    public static void saveAccessToken(String token, BelritoApplication application) {
        application.preferences.edit().putString("accessToken", token).apply();
    }

    /** Tells the analytics who signed in: the customer's id, names, e-mail and phone. */
    public static void identifyCustomer(String id, String firstName, String lastName, String email, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("first_name", firstName);
        bundle.putString("last_name", lastName);
        bundle.putString("email", email);
        bundle.putString("phone", phone);
        Analytics.getInstance().logEvent("identify", bundle);
    }

    /** Remembers what the checkout must do next ("reCreateCheckout"); null clears it. */
    public static void setCheckoutAction(String action) {
        BelritoApplication.instance.preferences.edit().putString("checkoutAction", action).apply();
    }

    /** The theme name is read again from the stored theme config. */
    public static void resetTheme() {
        BelritoApplication.instance.setThemeName(null);
    }

    /** A date as stored with chat messages (ISO 8601); null stays null. */
    public static String formatDate(org.joda.time.DateTime date) {
        return date == null ? null : date.toString();
    }

    /** True when now lies between start and end; a missing bound is open. */
    public static boolean isInDateRange(java.util.Date start, java.util.Date end) {
        java.util.Date now = new java.util.Date();
        return (start == null || !now.before(start)) && (end == null || !now.after(end));
    }

    // ---- countdowns and pickup locations ------------------------------------------------------

    /** The countdown banner of a category; null when it has none. */
    public static CountDownTimerModel getCountdownTimer(List<CountDownTimerModel> timers, String categoryId) {
        if (timers == null || categoryId == null) {
            return null;
        }
        for (CountDownTimerModel timer : timers) {
            if (categoryId.equals(timer.categoryId)) {
                return timer;
            }
        }
        return null;
    }

    public static boolean hasCountdownTimer(String categoryId) {
        return getCountdownTimer(BelritoApplication.instance.countdownTimers, categoryId) != null;
    }

    public static String getSelectedLocationHandle() {
        return BelritoApplication.instance.preferences.getString("selectedLocationHandle", null);
    }

    public static void setSelectedLocation(StoreLocation location) {
        BelritoApplication.instance.preferences.edit().putString("selectedLocationHandle", location.getHandle()).apply();
    }

    public static void clearSelectedLocation() {
        BelritoApplication.instance.preferences.edit().remove("selectedLocationHandle").apply();
    }

    // ---- products ------------------------------------------------------------------------------

    /**
     * The highest price the storefront's price-range filter offers (its value's input,
     * {"price":{"min":0,"max":120}}); 0 without such a filter.
     */
    public static Float getMaxPrice(List<b_2.e5_2> filters) {
        float max = 0f;
        if (filters != null) {
            for (b_2.e5_2 filter : filters) {
                if (!"PRICE_RANGE".equals(String.valueOf(filter.o())) || filter.p() == null) {
                    continue;
                }
                for (b_2.h5_2 value : filter.p()) {
                    try {
                        org.json.JSONObject price = new org.json.JSONObject(value.n()).optJSONObject("price");
                        if (price != null) {
                            max = Math.max(max, (float) price.optDouble("max", 0));
                        }
                    } catch (org.json.JSONException | NullPointerException e) {
                        // a value without a readable input has no price
                    }
                }
            }
        }
        return max;
    }

    /** True when the product has no choice of variants to show. */
    public static boolean isVariantSelectionHidden(ShopItem product) {
        return product.getVariants() == null || product.getVariants().size() <= 1;
    }

    /** The vendor to show as the store of a basket line; null when not shown or not known. */
    public static String getStoreName(Product product, boolean showVendor, boolean hasVendor) {
        return showVendor && hasVendor ? product.getVendorName() : null;
    }

    /** Opens the product page of a product of a list, with the list's ids. */
    public static void openProduct(Context context, ShopItem product, int position, String[] productIds, String source) {
        Intent intent = new Intent(context, getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getIdIfValid());
        intent.putExtra("position", position);
        intent.putExtra("productIdList", productIds);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /** Opens the screen of a navigation target ("basket", "productDetail"): the theme's, else the shared one. */
    public static void navigateTo(Context context, String target) {
        Class screen = getActivityClass(target, true);
        if (screen == null) {
            screen = getActivityClass(target, false);
        }
        if (screen != null) {
            context.startActivity(new Intent(context, screen));
        }
    }

    // ---- links ---------------------------------------------------------------------------------

    /**
     * Follows a link from a dialog: a tel: link calls the number, or runs requestPermission when
     * the call permission is not granted yet; any other link opens as openUrl does.
     */
    public static void handleLink(Activity activity, Runnable requestPermission, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        if ("tel".equals(uri.getScheme())) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermission.run();
            } else {
                activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
            }
            return;
        }
        openUrl(activity, link);
    }

    /** True when the link's path has the segment ("products" for /products/shirt). */
    public static boolean hasPathSegment(Uri uri, String segment) {
        return uri != null && uri.getPathSegments().contains(segment);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Opens a link in the app that handles it (the browser for web links). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A shop link opened from a page: the app's own link handling opens it. */
    public static void openDeepLink(Uri uri, Context context, boolean fromPush) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.putExtra("fromPush", fromPush);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs a showcase item's action, its link, as the app's web pages open shop links
     * (DeepLinkNavigator): a /collections/&lt;handle&gt; link opens the collection's list and a
     * /products/&lt;handle&gt; link the product page, each loaded first when not stored; another web link
     * opens in the showcase web page; anything else goes to the app's own link handling. The four
     * details after the action are not used (the callers pass none); source names the caller.
     */
    public static void openAction(Context context, String action, Object title, Object id, Object type, Object extras, String source) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Uri uri = Uri.parse(action);
        String handle = uri.getLastPathSegment();
        if (context instanceof Activity && !TextUtils.isEmpty(handle) && hasPathSegment(uri, "collections")) {
            app.checkout.DeepLinkNavigator.openCategory((Activity) context, handle, action, new ArrayList<>(), null, false);
        } else if (context instanceof Activity && !TextUtils.isEmpty(handle) && hasPathSegment(uri, "products")) {
            app.checkout.DeepLinkNavigator.openProduct((Activity) context, handle, action, new ArrayList<>(), null, false);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            Intent intent = new Intent(context, com.belrito.base.activity.CommonShowcaseUrlActivity.class);
            intent.putExtra("url", action);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            openDeepLink(uri, context, false);
        }
    }

    /**
     * Starts the category screen the intent names, with the category's name, link, filters, sort
     * option and the source that opened it.
     */
    public static void startCategoryActivity(Context context, String name, String url, ArrayList filters, app.model.SortOption sortOption, String source, Intent intent) {
        intent.putExtra("categoryName", name);
        intent.putExtra("url", url);
        intent.putExtra("filters", filters);
        intent.putExtra("sortOption", sortOption);
        intent.putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A blog link opens the blog screen on the article. */
    public static void openBlogUrl(Uri uri, Activity activity, Boolean fromPush) {
        Intent intent = new Intent(activity, getActivityClass("blog", false));
        intent.putExtra("url", uri.toString());
        intent.putExtra("fromPush", fromPush);
        activity.startActivity(intent);
    }

    /** The menu button opens the drawer. */
    public static void handleMenuClick(Context context) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new navigation.OpenDrawerEvent());
    }

    /**
     * Opens a product list page: the given collection (none for all products) in the given corner
     * type, with its title, link and handle when known.
     */
    public static void openPage(Context context, String cornerType, String categoryId, String title, String url,
            String handle, String contentType) {
        Intent intent = new Intent().setClassName(context, "com.belrito.base.activity.CommonCategoryActivity");
        intent.putExtra("cornerType", cornerType);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("handle", handle);
        intent.putExtra("contentType", contentType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** After signing in with items in the cart, the basket opens. */
    public static void openNextScreen(Activity activity) {
        activity.startActivity(new Intent(activity, getActivityClass("basket", false)));
    }

    /**
     * Fetches the app configuration of the signed-in app (appKey) again, as
     * AppInitializer.fetchAppConfig does, and hands the outcome and the configs to the follow-up
     * on the main thread.
     */
    public static void refreshConfig(String appKey, app.callback.ResultCallback2 then) {
        BelritoApplication app = BelritoApplication.instance;
        io.swagger.client.ApiClient client = app.apiClient;
        client.setAccessToken(app.accessToken);
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        try {
            new io.swagger.client.api.ApplicationConfigEndpointsApi(client).getAppConfigsAsync(
                    new io.swagger.client.ApiCallback<List<io.swagger.client.model.ApplicationConfigDto>>() {
                        @Override
                        public void onFailure(io.swagger.client.ApiException e, int statusCode, java.util.Map responseHeaders) {
                            main.post(() -> then.onResult(false, e));
                        }

                        @Override
                        public void onSuccess(List<io.swagger.client.model.ApplicationConfigDto> result, int statusCode,
                                java.util.Map responseHeaders) {
                            main.post(() -> then.onResult(true, result));
                        }

                        @Override
                        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                        }

                        @Override
                        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                        }
                    });
        } catch (Exception e) {
            main.post(() -> then.onResult(false, e));
        }
    }

    public static void refreshConfig(String appKey, app.checkout.BooleanCallback then) {
        refreshConfig(appKey, (success, results) -> then.onResult2(success));
    }

    public static void refreshConfig(String appKey, Runnable then) {
        refreshConfig(appKey, (success, results) -> then.run());
    }

    /**
     * The address of one of the shop's pages (its handle) on the stored shop domain, over https
     * when secure is set, else http. A page's own address (its onlineStoreUrl, which stored pages
     * keep as their category) is kept, over https when secure is set.
     */
    public static String buildPageUrl(String handle, boolean secure) {
        if (handle.startsWith("http://") || handle.startsWith("https://")) {
            return secure ? handle.replaceFirst("^http://", "https://") : handle;
        }
        String domain;
        try (Realm realm = Realm.getDefaultInstance()) {
            app.model.Config config = new RealmQuery<>(realm, app.model.Config.class).findFirst();
            domain = config != null ? config.getShopDomain() : BelritoApplication.instance.shopDomain;
        }
        return (secure ? "https://" : "http://") + domain + "/pages/" + handle;
    }

    /** Opens the messages screen, where the customer writes to the shop. */
    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, com.belrito.base.activity.chat.MessageScreenActivity.class);
        intent.putExtra("type", "main");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page as a full HTML document that fits the screen. */
    public static String wrapHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    /** The page as a full HTML document in the app's font. */
    public static String buildHtml(Context context, String body) {
        return wrapHtml("<div style=\"font-family: sans-serif\">" + (body == null ? "" : body) + "</div>");
    }

    /** A guest's web checkout starts without another customer's web session. */
    public static void prepareGuestWebSession(Activity activity) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    // ---- views ---------------------------------------------------------------------------------

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Draws the eye to a view: it fades out and back once. */
    public static void highlightView(View view) {
        view.animate().alpha(0.3f).setDuration(300).withEndAction(() -> view.animate().alpha(1f).setDuration(300));
    }

    /** Saves the image to the app's cache (share.png), then runs onSaved. */
    public static void saveBitmap(Context context, Bitmap bitmap, Runnable onSaved) throws IOException {
        File file = new File(context.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (onSaved != null) {
            onSaved.run();
        }
    }

    // ---- reports -------------------------------------------------------------------------------

    /** Logs a failed step ("createCheckout"). */
    public static void reportError(String step) {
        Log.e("AppUtils", "failed: " + step);
    }

    /** An amount with two decimals ("12.5" gives "12.50"). */
    public static String formatAmount(String amount) {
        return String.format(Locale.ENGLISH, "%.2f", parseDouble(amount));
    }

    /** Logs the step the web checkout reached. */
    public static void trackCheckout(String state) {
        Analytics.getInstance().logEvent("checkout_" + state, null);
    }
}
