/*
 * Runs one app start and offers static loaders for products, collections, search, currency rates
 * and loyalty tokens. The constructor records the launch target. initSessionData rebuilds the
 * favorite, recent and cart ids, resets the retry budget and pendingRequests, then calls
 * authenticate, whose success stores the access token and calls fetchInitialData. applyInitialData
 * checks the initial-data DTO, stores the mapped Session and configs, restores the customer login,
 * then calls initSdkAndProceed or buildMenuItems; buildMenuItems starts showcases, review sorts,
 * countries and menu translation. State is shared through BelritoApplication.instance, the static
 * context and this Realm, so initSessionData must run before the fetch methods that touch
 * pendingRequests.
 */
package app.callback;

import com.belrito.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.Gson;
import com.belrito.BuildConfig;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import io.realm.RealmQuery;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.LocationEndpointsApi;
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.api.ShowcaseEndpointsApi;
import io.swagger.client.model.ApplicationConfigInitialDataDto;
import io.swagger.client.model.ApplicationMessage;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.CartWidgetConfigDto;
import io.swagger.client.model.CartWidgetDto;
import io.swagger.client.model.CartWidgetSectionDto;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;
import io.swagger.client.model.DiscountCode;
import io.swagger.client.model.ForceUpdate;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.InstalmentConfigDto;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.MarketingPermission;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.NotificationOfflineDTO;
import io.swagger.client.model.PaymentOptionDTO;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.ShopConfigDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;
import io.swagger.client.model.ThemeConfigDTO;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.appevents.AppEventsActivator;
import app.applinks.DeferredAppLink;
import org.greenrobot.eventbus.EventBus;
import app.callbacks.ProductLoadRunnable;
import app.callbacks.ResultCallbackRelay;
import app.callbacks.ServiceCallback;
import app.callbacks2.ActionRunnable;
import app.checkout.AlertDialogBuilder;
import app.checkout.BitmapSaveTask;
import app.checkout.BooleanCallback;
import app.checkout.BooleanCallback2;
import app.checkout.CallbackCheckoutRuntime;
import app.checkout.DtoMapper;
import app.model.Currency;
import app.checkout.ItemListCallback;
import app.checkout.JsonContentRequest;
import app.checkout.LanguageListCallback;
import app.checkout.MainThreadCallback3;
import app.checkout.ModelTranslationCallback;
import app.checkout.RealmQueries;
import app.checkout.RequestListener;
import app.checkout.ResultListener;
import app.checkout.WeglotTranslator;
import app.collections.CollectionsMutation;
import app.conversion.ConversionEvent;
import app.conversion.ConversionTracker;
import app.conversionsetup.ConversionConfig;
import app.crashshield.CrashShieldHandler;
import app.customer.CustomerQueryCallback;
import app.customerquery.CustomerQuery;
import app.dispatch.TaskRunnable;
import app.dispatch3.CacheKeys;
import app.event.ConfigUpdatedEvent;
import app.event.ShowcaseSelectedEvent;
import app.api.ApiResult;
import app.graphql.InputValue;
import com.fatboyindustrial.gsonjodatime.Converters;
import app.imaging.ImageRequestBuilder;
import app.imaging.ImageRequests;
import app.links.UrlOpenAction;
import app.model.AppConfig;
import app.model.Attribute;
import app.model.CatalogItem;
import app.model.Category2;
import app.model.Config;
import app.model.Customer;
import app.model.Flags;
import app.model.Group2;
import app.model.ItemCategory;
import app.model.ItemList;
import app.model.Label;
import app.model.MenuItem;
import app.model.ProductCollection;
import app.model.ProductDetails;
import app.model.ProductGroup;
import app.model.ProductOption;
import app.model.ProductPricing;
import app.model.ProductSpec;
import app.model.Session;
import app.model.ShopItem;
import app.model.ShopSetting;
import app.model.ShowcaseItem;
import app.model.Snapshot;
import app.model.SortOption;
import app.model.Summary;
import app.model.TagValue;
import app.model.ToggleState;
import app.model.Token;
import app.model.Translation;
import app.network.HeaderOverrides;
import app.network.RequestOverrides;
import app.productdetail.DetailCallbackDispatcher;
import app.sdk.AppIdentity;
import app.sdk.SessionClearedAction;
import app.sdk.SessionRestoredAction;
import app.sdk.UserSettingsStore;
import app.sdkutil.SdkUtility;
import app.sdkutil.Validator;
import app.search.FilterItem;
import app.tracking.TrackingClient;
import app.translation.TranslationItem;

import org.jetbrains.annotations.NotNull;

/**
 * Instance state belongs to one start: the launch target fields become openStartScreen's intent
 * extras, while pendingRequests and retryCounts last one session and are reset by initSessionData.
 * Most static methods touch no instance state; they read the shared client and token from
 * BelritoApplication.instance and report through the callback they are given.
 */
public class AppInitializer {
    /**
     * Stays false unless the constructor got a non-null pushEnabled; openStartScreen forwards it
     * as the abandonCart extra either way.
     */
    public boolean abandonCart = false;
    /**
     * Set only from a non-null constructor argument. It can be the push target in openStartScreen,
     * is an intent extra, and initSessionData adds it unconverted, without AppUtils.toGid, to the
     * app's productIds and recentProductIds.
     */
    public String productId;
    /**
     * Sent in the authenticate DTO and copied to BelritoApplication.shopDomain; the authenticate
     * retry reuses the same value.
     */
    public final String shopDomain;
    /**
     * Stays null when the constructor gets null or an empty string, since TextUtils.isEmpty treats
     * both as empty.
     */
    public String launchUrl;
    /**
     * Ranked above productId when openStartScreen picks the push target; like productId it joins
     * productIds and recentProductIds.
     */
    public String shopifyProductId;
    public String shopifyVariantId;
    /**
     * Three states: null means the start did not come from a push. openStartScreen compares with
     * Boolean.TRUE, so both null and false skip the push handling.
     */
    public Boolean pushEnabled;
    /**
     * Assigned even when null, unlike productId. A non-null value seeds collectionIds and becomes
     * the CATEGORY push target when no product id is set.
     */
    public String categoryId;
    /**
     * Static, so each new instance replaces the context for every instance. openStartScreen casts
     * it to Activity to finish it and authenticate casts it to RequestListener on the
     * store-selection path, so the context given to the constructor has to be both for those
     * paths.
     */
    public static Context context;
    /**
     * Names of loads still running, such as showcase, reviewSort, countries and needCollection. It
     * is null until initSessionData creates it, so fetchShowcases, fetchReviewSortOptions,
     * fetchCountries and buildMenuItems must not run before that call.
     */
    public ArrayList<String> pendingRequests;
    /**
     * Retries used per load name. shouldRetry builds it lazily and initSessionData sets it back to
     * null, which gives a new session a fresh budget.
     */
    public HashMap<String, Integer> retryCounts;
    /**
     * Gets onStart from initSessionData, onFailure through notifyError and onCancel after the
     * non-preview force-update dialog.
     */
    public RequestListener callback;
    /**
     * The application's own preferences object; firstDownload, isFirstEnterSuccess,
     * initialDataJson and shopifyToken are read or written through it.
     */
    public final SharedPreferences preferences;
    /**
     * One editor made at construction. firstDownload and isFirstEnterSuccess are committed through
     * it, and a commit writes every change made on this editor since its last commit.
     */
    public final SharedPreferences.Editor editor;
    /**
     * The default Realm, opened on the constructing thread. A Realm instance may only be used on
     * the thread that opened it, so applyInitialData, which writes the Session, settings and
     * config through it, must run on that thread too.
     */
    public final io.realm.Realm realm;
    public final ArrayList<String> pendingIds;
    /**
     * Holds at most the constructor's categoryId after construction.
     */
    public final ArrayList<String> collectionIds;

    /**
     * No network work starts here; the start moves on from initSessionData, which authenticates.
     */
    public AppInitializer(Context context, String shopDomain, @Nullable String productId, @Nullable String categoryId, @Nullable String shopifyProductId, @Nullable String shopifyVariantId, @Nullable Boolean pushEnabled, boolean abandonCart, String launchUrl, RequestListener callback) {
        this.callback = callback;
        AppInitializer.context = context;

        // API 24 and later expose a locale list whose first entry is the user's top choice; older
        // versions only have the single deprecated locale field.
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= 24) {
            currentLocale = BelritoApplication.instance.getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = BelritoApplication.instance.getResources().getConfiguration().locale;
        }

        // Stored as language-country: Locale("tr", "TR") gives tr-TR, and a locale with no country
        // gives the language followed by a bare dash. commit writes synchronously, so the value is
        // on disk before the constructor goes on.
        BelritoApplication.instance.preferences.edit()
                .putString("defaultLocale", currentLocale.getLanguage() + "-" + currentLocale.getCountry())
                .commit();

        System.currentTimeMillis();
        this.shopDomain = shopDomain;

        if (!TextUtils.isEmpty(launchUrl)) {
            this.launchUrl = launchUrl;
        }

        if (productId != null) {
            this.productId = productId;
        }

        if (shopifyProductId != null) {
            this.shopifyProductId = shopifyProductId;
        }

        if (shopifyVariantId != null) {
            this.shopifyVariantId = shopifyVariantId;
        }

        // abandonCart is only taken together with pushEnabled: a call with pushEnabled null and
        // abandonCart true leaves the field false.
        if (pushEnabled != null) {
            this.pushEnabled = pushEnabled;
            this.abandonCart = abandonCart;
        }

        // The app-wide shopDomain is overwritten with this start's shop before anything else reads
        // it from the application.
        BelritoApplication belritoApplication = BelritoApplication.instance;
        belritoApplication.shopDomain = shopDomain;

        this.preferences = belritoApplication.preferences;
        this.editor = preferences.edit();
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
        // Opened here and used later by applyInitialData for the Session write and by
        // RealmQueries.saveSettings and saveConfig.
        this.realm = io.realm.Realm.getDefaultInstance();
        this.pendingIds = new ArrayList<>();
        this.collectionIds = new ArrayList<>();
        this.categoryId = categoryId;

        // collectionIds starts empty, so after construction it holds either nothing or this one
        // id.
        if (categoryId != null) {
            collectionIds.add(categoryId);
        }
    }

    /**
     * Posts a ShowcaseSelectedEvent with the index and that item's id through the default
     * EventBus; a null list, or an index equal to or past the size, posts nothing.
     */
    public static void postSelectedItem(int index, List<ShowcaseItem> showcaseItems) {
        if (showcaseItems != null && showcaseItems.size() > index) {
            EventBus.getDefault().post(new ShowcaseSelectedEvent(index, showcaseItems.get(index).getId()));
        }
    }

    /**
     * With no listener the error is dropped. The listener gets the initializer, the error and the
     * status code, plus a SessionCallback built from the same initializer with 0.
     */
    public static void notifyError(AppInitializer appInitializer, Exception error, int statusCode) {
        RequestListener requestListener = appInitializer.callback;
        if (requestListener != null) {
            requestListener.onFailure(appInitializer, error, statusCode, new SessionCallback(appInitializer, 0));
        }
    }

    public static void fetchInitialData(AppInitializer appInitializer, int statusCode) {
        Objects.requireNonNull(appInitializer);
        try {
            // Without an access token no request is made: CachedDataRestoreTask is posted to the
            // main looper with a blank ApiException, the given status code and 0 as its last
            // argument. fetchShowcases passes 1 and fetchReviewSortOptions passes 2 in that place.
            if (TextUtils.isEmpty(BelritoApplication.instance.accessToken)) {
                new Handler(Looper.getMainLooper()).post(new CachedDataRestoreTask(appInitializer, new ApiException(), statusCode, 0));
            } else {
                BelritoApplication app = BelritoApplication.instance;
                ApiClient client = app.apiClient;
                ApplicationConfigEndpointsApi apiClient = new ApplicationConfigEndpointsApi(client);
                // With a token, the token is set on the shared client and a fresh request id goes
                // into the client's default headers before the initial-data request for the
                // current language code; ApiCallbackAdapter gets the same id so the response can
                // be matched to it.
                client.setAccessToken(app.accessToken);
                String requestId = UUID.randomUUID().toString();
                apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                apiClient.getInitialDataAsync(AppUtils.getLanguageCode(), new ApiCallbackAdapter(appInitializer, requestId));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a query from CollectionsMutation.INSTANCE, sends it through the app's graph client
     * and gives ShopifyResultFunction the initializer and the built call for the response.
     */
    public static void loadCollections(AppInitializer appInitializer) {
        Objects.requireNonNull(appInitializer);
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.b(CollectionsMutation.INSTANCE);
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new ShopifyResultFunction(appInitializer, buyCall));
    }

    /**
     * Asks the backend to enable one product by id. If building the call throws, the exception is
     * caught and the callback is never called.
     */
    public static void enableZakekeById(String zakekeId, BooleanCallback callback) {
        try {
            IntegrationEndpointsApi apiClient = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
            ProductToEnableByIdDto productToEnableByIdDto = new ProductToEnableByIdDto();
            String requestId = UUID.randomUUID().toString();
            apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            productToEnableByIdDto.setProductId(zakekeId);

            // Neither outcome is posted to the main looper, so the callback runs on whatever
            // thread ApiCallback is invoked on; false comes after the failure is reported with the
            // DTO, endpoint path and request id, true on any success.
            apiClient.enableZakekeProductAsync(productToEnableByIdDto, new ApiCallback() {
                @Override
                public void onFailure(ApiException e, int i, Map map) {
                    ErrorReporter.report(productToEnableByIdDto, e, "StoreBackend", "/api/integration/mobileZakekeEnableById", requestId);
                    callback.onResult2(false);
                }

                @Override
                public void onSuccess(Object obj, int i, Map map) {
                    callback.onResult2(true);
                }

                @Override
                public void onUploadProgress(long j, long j2, boolean z) {
                }

                @Override
                public void onDownloadProgress(long j, long j2, boolean z) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * A null sortOption becomes relevance order, not reversed, before the query text and sort go
     * into ProductsQuery. AllProductsFunction gets the activity, the listener, the existing
     * product list and the sort actually used.
     */
    public static void searchProducts(Activity activity, @Nullable String searchQuery, SortOption sortOption, ResultListener resultListener, @Nullable io.realm.RealmList<ShopItem> existingProducts) {
        if (sortOption == null) {
            sortOption = new SortOption();
            sortOption.reverse = false;
            sortOption.sortKey = com.shopify.buy3.b_2.t9_2.RELEVANCE;
        }

        final SortOption newSortOption = sortOption;
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new ProductsQuery(newSortOption, searchQuery, 0));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new AllProductsFunction(buyCall, activity, resultListener, existingProducts, newSortOption));
    }

    /**
     * Loads the page described by snapshot: payload is used as the pagination cursor, revision as
     * the page number, and the Summary in state supplies the reverse flag and sort key.
     */
    public static void loadProductPage(AtomicBoolean atomicBoolean, List<ShopItem> shopItems, HashMap<ShowcaseItem, io.realm.RealmList<CatalogItem>> showcaseItemMap, BooleanCallback booleanCallback, Snapshot snapshot, io.realm.RealmList<ShopItem> existingProducts, String str) {
        final String paginationCursor = snapshot.payload;
        final int currentPage = snapshot.revision;
        Summary snapshotSummary = snapshot.state;
        boolean isVariationGroup = snapshotSummary.reverse;
        final com.shopify.buy3.b_2.f9_2 sortKey = snapshotSummary.sortKey;

        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new ProductPageQuery(paginationCursor, currentPage, str, isVariationGroup, sortKey));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        // ProductLambda receives the shared AtomicBoolean, the callback, the existing products,
        // the snapshot, the item list and the showcase map alongside the built call.
        responseEmitter.e(new ProductLambda(buyCall, atomicBoolean, booleanCallback, existingProducts, snapshot, shopItems, showcaseItemMap));
    }

    /**
     * Gets the app configs with the current access token. Both outcomes are posted to the main
     * looper: a success as a List through ListActionRunnable, a failure together with the
     * exception, the request id and the callback. The request id is not put into the default
     * headers here.
     */
    public static void fetchAppConfig(ResultCallback2 resultCallback2) {
        try {
            BelritoApplication app = BelritoApplication.instance;
            ApiClient client = app.apiClient;
            ApplicationConfigEndpointsApi endpointsApi = new ApplicationConfigEndpointsApi(client);
            client.setAccessToken(app.accessToken);
            final String requestId = UUID.randomUUID().toString();

            endpointsApi.getAppConfigsAsync(new ApiCallback() {
                @Override
                public void onFailure(ApiException exception, int i, Map map) {
                    new Handler(Looper.getMainLooper()).post(new com.appsflyer.internal.c_2(exception, requestId, resultCallback2));
                }

                @Override
                public void onSuccess(Object result, int i, Map map) {
                    new Handler(Looper.getMainLooper()).post(new ListActionRunnable(resultCallback2, (List) result));
                }

                @Override
                public void onUploadProgress(long j, long j2, boolean z) {
                }

                @Override
                public void onDownloadProgress(long j, long j2, boolean z) {
                }
            });
        } catch (Exception exception) {
        }
    }

    /**
     * Turns each FilterItem into one filter object by paramKey prefix, picks a default collection
     * sort when none is given, and queries the collection given as str2; searchByQueryAndTags
     * passes its collection ids as str2 and its title as str.
     */
    public static void loadFilteredCollection(Activity activity, @Nullable String str, @Nullable String str2, ResultListener resultListener, SortOption sortOption, @Nullable io.realm.RealmList<ShopItem> realmList, ArrayList<FilterItem> arrayList) {
        ArrayList filterQueries = new ArrayList();

        if (arrayList != null) {
            for (FilterItem filterItem : arrayList) {
                com.shopify.buy3.b_2.k9_2 filter = new com.shopify.buy3.b_2.k9_2();

                // The prefix checks are separate ifs, but none of the listed prefixes is a prefix
                // of another, so one item sets at most one field. An item with a null or unknown
                // paramKey still adds an empty filter. Boolean.valueOf gives true only for true in
                // any letter case.
                if (filterItem.paramKey != null && filterItem.paramKey.equals("filter.v.availability")) {
                    filter.a = InputValue.optional(Boolean.valueOf(filterItem.value));
                }

                if (filterItem.paramKey != null && filterItem.paramKey.equals("filter.v.price")) {
                    com.shopify.buy3.b_2.a9_2 priceFilter = new com.shopify.buy3.b_2.a9_2();

                    // The value must be min:max, for example 10:49.5 gives 10.0 and 49.5. A value
                    // without a colon throws ArrayIndexOutOfBoundsException and a non-number
                    // throws NumberFormatException, both out of this method.
                    String[] range = filterItem.value.split(":");
                    priceFilter.a = InputValue.optional(Double.parseDouble(range[0]));
                    priceFilter.i = InputValue.optional(Double.parseDouble(range[1]));
                    filter.l = InputValue.optional(priceFilter);
                }

                // Option filters take the item's key and value; the filter.p.m and filter.v.m
                // metafield filters also take its namespace.
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.v.option")) {
                    filter.i = InputValue.optional(new com.shopify.buy3.b_2.cd_2(filterItem.key, filterItem.value));
                }

                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.m")) {
                    filter.m = InputValue.optional(new com.shopify.buy3.b_2.e7_2(filterItem.namespace, filterItem.key, filterItem.value));
                }

                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.v.m")) {
                    filter.n = InputValue.optional(new com.shopify.buy3.b_2.e7_2(filterItem.namespace, filterItem.key, filterItem.value));
                }

                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.vendor")) {
                    filter.k = InputValue.optional(filterItem.value);
                }

                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.tag")) {
                    filter.o = InputValue.optional(filterItem.value);
                }

                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.product_type")) {
                    filter.j = InputValue.optional(filterItem.value);
                }

                // Every item adds exactly one filter, so the filter list has the same length as
                // the FilterItem list.
                filterQueries.add(filter);
            }
        }

        SortOption finalSortOption;
        // The built default is the collection's own order, not reversed, and flagged through
        // setDefaultSort(true); a sort passed in is used as is, without that flag.
        if (sortOption == null) {
            finalSortOption = new SortOption();
            finalSortOption.sortKey = com.shopify.buy3.b_2.f9_2.COLLECTION_DEFAULT;
            finalSortOption.reverse = false;
            finalSortOption.setDefaultSort(true);
        } else {
            finalSortOption = sortOption;
        }

        // ProductLambda also receives the original FilterItem list and the sort that was applied,
        // including the built default.
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new DetailCallbackDispatcher(str2, filterQueries, str, finalSortOption));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new ProductLambda(buyCall, resultListener, activity, realmList, str2, finalSortOption, arrayList));
    }

    /**
     * Loads one product by handle. MainThreadPoster gets mode 0 here, 2 in loadProductByRef and 1
     * for the single-query batch in loadProductsInBatches.
     */
    public static void loadProductByHandle(String handle, BooleanCallback2 booleanCallback2) {
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new androidx.constraintlayout.core.state.g_2(handle, 6));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new MainThreadPoster(buyCall, booleanCallback2, 0));
    }

    public static void loadProductByRef(r9.e_2 productRequest, BooleanCallback2 booleanCallback2) {
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new NodeQuery(productRequest, 1));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new MainThreadPoster(buyCall, booleanCallback2, 2));
    }

    /**
     * A null or empty request list falls back to the app's productIds, each wrapped in r9.e_2; a
     * non-empty list from the caller is used directly, not copied.
     */
    public static void loadProductsInBatches(BooleanCallback2 booleanCallback2, ArrayList<r9.e_2> productRequests) {
        ArrayList<r9.e_2> filteredProductRequests = new ArrayList<>();
        if (productRequests == null || productRequests.size() <= 0) {
            if (BelritoApplication.instance.productIds != null
                    && BelritoApplication.instance.productIds.size() > 0) {
                for (String addedProductId : BelritoApplication.instance.productIds) {
                    filteredProductRequests.add(new r9.e_2(addedProductId));
                }
            }
        } else {
            filteredProductRequests = productRequests;
        }

        if (filteredProductRequests.size() > 0) {
            // Up to 50 requests, exactly 50 included, go in one query; more are split so that no
            // query carries over 50.
            if (filteredProductRequests.size() > 50) {
                // Query at most 50 products per request
                int numberOfSplits = filteredProductRequests.size() / 50;
                // numberOfSplits is the ceiling of size / 50: 120 requests give 2 full groups plus
                // 1 for the remaining 20, so 3 splits.
                if (filteredProductRequests.size() % 50 > 0) {
                    numberOfSplits++;
                }

                // chunkSize is the ceiling of size / splits, which spreads requests evenly: 120
                // over 3 gives (120 + 2) / 3 = 40, and 101 over 3 gives 34, so the chunks are
                // [0,34), [34,68) and [68,101). Math.min below clamps the last end to the size.
                int chunkSize = (filteredProductRequests.size() + numberOfSplits - 1) / numberOfSplits;
                final AtomicInteger counter = new AtomicInteger();
                for (int i = 0; i < numberOfSplits; i++) {
                    // subList is a view of the source list, so each chunk is copied into its own
                    // ArrayList before going into NodesByIdsQuery.
                    List<r9.e_2> subList = filteredProductRequests.subList(i * chunkSize, Math.min(chunkSize * (i + 1), filteredProductRequests.size()));

                    com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new NodesByIdsQuery(new ArrayList<>(subList), 0));
                    p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
                    // Each chunk's ResultPostCallback gets the same AtomicInteger and the total
                    // split count along with the callback.
                    responseEmitter.e(new ResultPostCallback(buyCall, counter, numberOfSplits, booleanCallback2));
                }
            } else {
                com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new NodesByIdsQuery(filteredProductRequests, 1));
                p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
                responseEmitter.e(new MainThreadPoster(buyCall, booleanCallback2, 1));
            }
        } else {
            // With nothing to load the cart is refreshed and true is reported at once, on the
            // calling thread.
            BelritoApplication.instance.refreshCart();
            booleanCallback2.onResult(true);
        }
    }

    /**
     * Builds filters like loadFilteredCollection, joins the text query and tags into one search
     * string, then runs a product search, or falls back to the collection load when there is no
     * search string.
     */
    public static void searchByQueryAndTags(
            Activity activity, String queryString, @Nullable String collectionIds, @Nullable List<String> tags,
            @Nullable String title, SortOption sortOption, ResultListener callback, @Nullable io.realm.RealmList<ShopItem> shopItems,
            @Nullable ArrayList<FilterItem> filterItems) {

        ArrayList<com.shopify.buy3.b_2.k9_2> filters = new ArrayList<>();
        if (filterItems != null) {
            for (FilterItem filterItem : filterItems) {
                com.shopify.buy3.b_2.k9_2 filterBuilder = new com.shopify.buy3.b_2.k9_2();

                // The constant-first equals keeps a null paramKey from throwing here; the prefix
                // checks below guard null explicitly.
                if ("filter.v.availability".equals(filterItem.paramKey)) {
                    filterBuilder.a = InputValue.optional(Boolean.valueOf(filterItem.value));
                }
                if ("filter.v.price".equals(filterItem.paramKey)) {
                    com.shopify.buy3.b_2.a9_2 priceFilter = new com.shopify.buy3.b_2.a9_2();
                    String[] price = filterItem.value.split(":");
                    priceFilter.a = InputValue.optional(Double.parseDouble(price[0]));
                    priceFilter.i = InputValue.optional(Double.parseDouble(price[1]));
                    filterBuilder.l = InputValue.optional(priceFilter);
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.v.option")) {
                    filterBuilder.i = InputValue.optional(new com.shopify.buy3.b_2.cd_2(filterItem.key, filterItem.value));
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.m")) {
                    filterBuilder.m = InputValue.optional(new com.shopify.buy3.b_2.e7_2(filterItem.namespace, filterItem.key, filterItem.value));
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.v.m")) {
                    filterBuilder.n = InputValue.optional(new com.shopify.buy3.b_2.e7_2(filterItem.namespace, filterItem.key, filterItem.value));
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.vendor")) {
                    filterBuilder.k = InputValue.optional(filterItem.value);
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.tag")) {
                    filterBuilder.o = InputValue.optional(filterItem.value);
                }
                if (filterItem.paramKey != null && filterItem.paramKey.startsWith("filter.p.product_type")) {
                    filterBuilder.j = InputValue.optional(filterItem.value);
                }
                filters.add(filterBuilder);
            }
        }

        // Tags only: each tag adds tag:X followed by " AND ", and the last 5 characters are cut,
        // so [red, sale] gives tag:red AND tag:sale.
        if (TextUtils.isEmpty(queryString) && tags != null && tags.size() > 0) {
            StringBuilder tagsQuery = new StringBuilder();
            for (String tag : tags) {
                tagsQuery.append("tag:").append(tag).append(" AND ");
            }
            queryString = tagsQuery.substring(0, tagsQuery.length() - 5);
        } else if (!TextUtils.isEmpty(queryString) && tags != null && tags.size() > 0) {
            // Text with tags: the text is limited to titles and each tag appended, so shirt with
            // [red] gives title:shirt AND tag:red. Text without tags is sent unchanged.
            StringBuilder tagsQuery = new StringBuilder();
            for (String tag : tags) {
                tagsQuery.append(" AND tag:").append(tag);
            }
            queryString = "title:" + queryString + tagsQuery;
        }

        if (!TextUtils.isEmpty(queryString)) {
            // A missing sort becomes relevance, not reversed; its label comes from the
            // search_sort_list resource array by matching key and direction, which for this
            // default is the first entry. A given sort keeps its own label.
            if (sortOption == null) {
                sortOption = new SortOption();
                sortOption.sortKey = com.shopify.buy3.b_2.ma_2.RELEVANCE;
                sortOption.reverse = false;

                String[] sortList = BelritoApplication.instance.getResources().getStringArray(R.array.search_sort_list);

                if (sortOption.sortKey.toString().equals(com.shopify.buy3.b_2.ma_2.RELEVANCE.toString()) && !sortOption.reverse) {
                    sortOption.label = sortList[0];
                } else if (sortOption.sortKey.toString().equals(com.shopify.buy3.b_2.ma_2.PRICE.toString()) && !sortOption.reverse) {
                    sortOption.label = sortList[1];
                } else if (sortOption.sortKey.toString().equals(com.shopify.buy3.b_2.ma_2.PRICE.toString()) && sortOption.reverse) {
                    sortOption.label = sortList[2];
                }
            }

            // Only PRODUCT results are requested.
            ArrayList<com.shopify.buy3.b_2.na_2> types = new ArrayList<>();
            types.add(com.shopify.buy3.b_2.na_2.PRODUCT);

            // ProductSearchFunction gets the final search string, the collection ids, the tags and
            // the sort alongside the activity, listener and existing items.
            com.shopify.buy3.b_2.ba_2 searchCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new ServiceCallback(queryString, sortOption, title, types, filters));
            p9.f_2 responseCallback = BelritoApplication.instance.getGraphClient().queryGraph(searchCall);
            responseCallback.e(new ProductSearchFunction(searchCall, activity, callback, shopItems, queryString, collectionIds, tags, sortOption));

        } else if (!TextUtils.isEmpty(collectionIds)) {
            // Reached only with no text and no tags. The collection is loaded with no existing
            // items and no filters, even when filterItems was given. With neither a search string
            // nor collection ids nothing is sent and the listener is never called.
            loadFilteredCollection(activity, title, collectionIds, callback, sortOption, null, null);
        }
    }

    /**
     * Asks for the rate from the app's selected currency to AppConfig's selected currency for an
     * amount of 1, so the result is the value of one base unit in the target currency.
     */
    public static void fetchCurrencyRate(final BooleanCallback currencyCallback) {
        try {
            final CurrencyRateDto currencyRateDto = new CurrencyRateDto();
            currencyRateDto.setAmount(1.0d);
            // Codes are upper-cased with an English locale so the device locale cannot change
            // letters; under a Turkish default locale, for example, a lower-case i would become a
            // dotted capital I.
            currencyRateDto.setBaseCurrency(BelritoApplication.instance.getSelectedCurrency().code.toUpperCase(new Locale("en")));
            currencyRateDto.setTargetCurrency(AppConfig.getSelectedCurrencyCode().toUpperCase(new Locale("en")));
            LocationEndpointsApi locationEndpointsApi = new LocationEndpointsApi(BelritoApplication.instance.apiClient);
            final String requestId = UUID.randomUUID().toString();
            locationEndpointsApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            locationEndpointsApi.apiClient.setAccessToken(BelritoApplication.instance.accessToken);

            locationEndpointsApi.getCurrencyRateAsync(currencyRateDto, new ApiCallback() {
                @Override
                public void onFailure(ApiException e, int i, Map map) {
                    // A failure is reported with the DTO, endpoint path and request id before the
                    // callback hears false; no rate is stored.
                    ErrorReporter.report(currencyRateDto, e, "StoreBackend", "/api/location/currency/rate", requestId);
                    currencyCallback.onResult2(false);
                }

                @Override
                public void onSuccess(Object obj, int i, Map map) {
                    Double rate = ((CurrencyRateResponseDto) obj).getRate();
                    // The rate is stored as a float, so a double such as 1.08423 keeps only float
                    // precision. commit is synchronous, so the value is stored before the callback
                    // hears true.
                    BelritoApplication.instance.preferences.edit().putFloat("shopneyMCCurrencyRate", rate.floatValue()).commit();
                    currencyCallback.onResult2(true);
                }

                @Override
                public void onUploadProgress(long j, long j2, boolean z) {
                }

                @Override
                public void onDownloadProgress(long j, long j2, boolean z) {
                }
            });
        } catch (Exception e) {
        }
    }

    public static boolean isAccessDenied(ApiResult cartResponse) {
        // The response must be an ApiError, or the cast throws. Only the first error message is
        // inspected.
        ApiResult.ApiError failure = (ApiResult.ApiError) cartResponse;
        // The match is case-sensitive, so access denied in lower case gives false, and an empty
        // error list gives false.
        return failure.response.errors.size() > 0
                && failure.response.errors.get(0).a.contains("Access denied");
    }

    /**
     * Loads a collections page for categoryId; CollectionsPageCallback gets the callback, the
     * given category list and the context with the built call.
     */
    public static void loadCollectionList(Context context, String categoryId, BooleanCallback booleanCallback, ArrayList<Category2> categories) {
        com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new androidx.constraintlayout.core.state.g_2(categoryId, 7));
        p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
        responseEmitter.e(new CollectionsPageCallback(buyCall, booleanCallback, categories, context));
    }

    /**
     * Starts only when the stored customer has a non-empty id; otherwise the callback is never
     * called. The customer is read from a default Realm that is closed right after the check, and
     * read again from a second one for the DTO.
     */
    public static void initLoyaltyLion(ResultCallback2 resultCallback2) {
        try {
            io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
            boolean hasCustomerId = RealmQueries.getCustomer(customerRealm) != null
                    && !TextUtils.isEmpty(RealmQueries.getCustomer(customerRealm).getCustomerId());
            customerRealm.close();
            if (hasCustomerId) {
                BelritoApplication app = BelritoApplication.instance;
                ApiClient client = app.apiClient;
                LoyaltyIntegrationEndpointsApi apiClient = new LoyaltyIntegrationEndpointsApi(client);
                client.setAccessToken(app.accessToken);
                LoyaltyLionInitRequestDTO loyaltyLionInitRequestDTO = new LoyaltyLionInitRequestDTO();
                io.realm.Realm dtoRealm = io.realm.Realm.getDefaultInstance();
                loyaltyLionInitRequestDTO.setEmail(RealmQueries.getCustomer(dtoRealm).getEmail());
                loyaltyLionInitRequestDTO.setCustomerId(RealmQueries.getCustomer(dtoRealm).getCustomerId());
                dtoRealm.close();

                final String requestId = UUID.randomUUID().toString();
                apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                apiClient.initLoyaltyLionAsync(loyaltyLionInitRequestDTO, new ApiCallback() {
                    @Override
                    public void onFailure(ApiException apiException, int i, Map map) {
                        ErrorReporter.report(loyaltyLionInitRequestDTO, apiException, "StoreBackend", "/api/integration/loyalty/loyaltylion/init", requestId);
                        resultCallback2.onResult(false);
                    }

                    @Override
                    public void onSuccess(Object result, int i, Map map) {
                        LoyaltyLionCredentialDTO loyaltyLionCredentialDTO = (LoyaltyLionCredentialDTO) result;
                        // A null credential or one without a token counts as failure; on success
                        // both token and secret are kept on the application before the callback
                        // hears true.
                        if (loyaltyLionCredentialDTO == null || TextUtils.isEmpty(loyaltyLionCredentialDTO.getToken())) {
                            resultCallback2.onResult(false);
                        } else {
                            BelritoApplication.instance.loyaltyToken = loyaltyLionCredentialDTO.getToken();
                            BelritoApplication.instance.loyaltySecret = loyaltyLionCredentialDTO.getSecret();
                            resultCallback2.onResult(true);
                        }
                    }

                    @Override
                    public void onUploadProgress(long j, long j2, boolean z) {
                    }

                    @Override
                    public void onDownloadProgress(long j, long j2, boolean z) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as initLoyaltyLion, but only the customer id is sent, only the token is stored,
     * and the token is also passed to the callback as an extra argument.
     */
    public static void initSmileLoyalty(ResultCallback2 resultCallback2) {
        try {
            io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
            boolean hasCustomerId = RealmQueries.getCustomer(customerRealm) != null
                    && !TextUtils.isEmpty(RealmQueries.getCustomer(customerRealm).getCustomerId());
            customerRealm.close();
            if (hasCustomerId) {
                BelritoApplication app = BelritoApplication.instance;
                ApiClient client = app.apiClient;
                LoyaltyIntegrationEndpointsApi apiClient = new LoyaltyIntegrationEndpointsApi(client);
                client.setAccessToken(app.accessToken);
                SmileInitDTO smileInitDTO = new SmileInitDTO();
                io.realm.Realm dtoRealm = io.realm.Realm.getDefaultInstance();
                smileInitDTO.setCustomerId(RealmQueries.getCustomer(dtoRealm).getCustomerId());
                dtoRealm.close();
                final String requestId = UUID.randomUUID().toString();
                apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                apiClient.initSmileAsync(smileInitDTO, new ApiCallback() {
                    @Override
                    public void onFailure(ApiException apiException, int i, Map map) {
                        ErrorReporter.report(smileInitDTO, apiException, "StoreBackend", "/api/integration/loyalty/smile/init", requestId);
                        resultCallback2.onResult(false);
                    }

                    @Override
                    public void onSuccess(Object result, int i, Map map) {
                        SmileCredentialDTO smileCredentialDTO = (SmileCredentialDTO) result;
                        if (smileCredentialDTO == null || TextUtils.isEmpty(smileCredentialDTO.getToken())) {
                            resultCallback2.onResult(false);
                        } else {
                            BelritoApplication.instance.loyaltyToken = smileCredentialDTO.getToken();
                            resultCallback2.onResult(true, smileCredentialDTO.getToken());
                        }
                    }

                    @Override
                    public void onUploadProgress(long j, long j2, boolean z) {
                    }

                    @Override
                    public void onDownloadProgress(long j, long j2, boolean z) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts StoreCurrencyTask with mode 1 to the main looper; initSessionData's retry dialog uses
     * the same task with mode 0.
     */
    public final void runOnMainThread() {
        new Handler(Looper.getMainLooper()).post(new StoreCurrencyTask(this, 1));
    }

    /**
     * Records where a push should lead, marks the notification opened, identifies the customer for
     * tracking, sends first-download and app-open analytics, then starts the login or home
     * activity with the launch extras and finishes the current one.
     */
    public final void openStartScreen() {
        if (Boolean.TRUE.equals(pushEnabled)) {
            // Push target ranking: shopifyProductId, then productId, then categoryId; with none of
            // them the app's notificationId is stored as a TEXT target.
            if (!TextUtils.isEmpty(shopifyProductId)) {
                ProductCache.getInstance().setPushTarget(shopifyProductId, "PRODUCT");
            } else if (!TextUtils.isEmpty(productId)) {
                ProductCache.getInstance().setPushTarget(productId, "PRODUCT");
            } else if (!TextUtils.isEmpty(categoryId)) {
                ProductCache.getInstance().setPushTarget(categoryId, "CATEGORY");
            } else {
                ProductCache.getInstance().setPushTarget(BelritoApplication.instance.notificationId, "TEXT");
            }

            BelritoApplication app = BelritoApplication.instance;
            ApiClient client = app.apiClient;
            NotificationEndpointsApi notificationEndpointsApi = new NotificationEndpointsApi(client);
            client.setAccessToken(app.accessToken);
            final String requestId = UUID.randomUUID().toString();
            notificationEndpointsApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);

            String notificationId = BelritoApplication.instance.notificationId;
            // Marking as opened needs an id. NotificationReadCallback gets this initializer, the
            // id and the request id; an exception while building the call is ignored and the start
            // goes on.
            if (notificationId != null && !TextUtils.isEmpty(notificationId)) {
                try {
                    notificationEndpointsApi.markAsOpenedAsync(notificationId, new NotificationReadCallback(this, notificationId, requestId));
                } catch (Exception ignored) {
                }
            }
        }

        if (AppConfig.isSaEnabled()) {
            io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
            Customer customer = RealmQueries.getCustomer(customerRealm);
            if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                // The customer's id goes through AppUtils.getNumericId and is sent to
                // TrackingClient.identify as a string.
                TrackingClient.identify(String.valueOf(AppUtils.getNumericId(new r9.e_2(customer.getCustomerId()))));
            }
            customerRealm.close();
        }

        // Track first download
        if (!preferences.getBoolean("firstDownload", false)) {
            // The whole block runs once per install: it ends by committing firstDownload as true
            // through the shared editor.
            Objects.requireNonNull(ProductCache.getInstance());
            Analytics analytics = Analytics.getInstance();
            AnalyticsEvent downloadEvent = analytics.event;
            // The same analytics.event object is reset before the download send and again before
            // the install send.
            downloadEvent.reset();
            analytics.send(downloadEvent);
            AnalyticsEvent installEvent = analytics.event;
            installEvent.reset();
            analytics.sendInstall(installEvent);

            Objects.requireNonNull(Analytics.getInstance());

            if (AppConfig.isSaEnabled()) {
                HashMap event = com.appsflyer.internal.k_2.a("entity", "app");
                TrackingClient.getInstance().track("app_download", event);
            }

            Analytics conversionAnalytics = Analytics.getInstance();
            if (conversionAnalytics.isConversionTrackingEnabled()) {
                ConversionEvent conversionEvent = new ConversionEvent(conversionAnalytics.conversionConfig);
                ConversionTracker.Event.Options options = new ConversionTracker.Event.Options();
                ConversionTracker tracker = new ConversionTracker(conversionAnalytics.conversionContext);
                ConversionConfig eventConfig = conversionEvent.config;
                // The key is downloaded:<package>:<version>, using versionName or, when that is
                // null, versionCode as text, so each app version has its own key.
                StringBuilder keyBuilder = new StringBuilder("downloaded:").append(tracker.packageInfo.packageName)
                        .append(":");
                String versionName = tracker.versionName;
                String downloadKey = keyBuilder.append(versionName == null ? Integer.toString(tracker.packageInfo.versionCode) : versionName).toString();
                // Report the download only once per app version
                synchronized (tracker.lock) {
                    // Check and write both happen under tracker.lock, so two callers cannot both
                    // find the key missing and send twice; apply writes in the background but
                    // updates the in-memory value at once.
                    if (!tracker.preferences.getBoolean(downloadKey, false)) {
                        tracker.preferences.edit().putBoolean(downloadKey, true).apply();
                        tracker.send(eventConfig, options);
                    }
                }
            }

            // This commit also writes any other changes pending on the shared editor; welcomePush
            // is set to false in the same first-run pass.
            editor.putBoolean("firstDownload", true).commit();
            BelritoApplication.instance.preferences.edit()
                    .putBoolean("welcomePush", false)
                    .apply();
        }

        Objects.requireNonNull(ProductCache.getInstance());
        Analytics analytics = Analytics.getInstance();

        // The app-open event reuses the shared event object without reset; eventType, category,
        // platform and data are set, with data cleared to null.
        AnalyticsEvent appEvent = analytics.event;
        Objects.requireNonNull(appEvent);
        appEvent.eventType = AnalyticsEvent.EventType.APP_OPEN.toString();
        appEvent.category = AnalyticsEvent.EventCategory.APPLICATION.toString();
        appEvent.platform = "ANDROID";
        appEvent.data = null;

        analytics.send(appEvent);

        if (AppConfig.isGoogleAnalyticsEnabled()) {
            analytics.firebaseAnalytics.logEvent("app_open", null);
        }

        Objects.requireNonNull(Analytics.getInstance());

        // The tracking payload also carries the bundled API, SDK and graph versions and the graph
        // number.
        if (AppConfig.isSaEnabled()) {
            HashMap event = com.appsflyer.internal.l_2.a("entity", "app", "shopneyVersion", "3.5.2");
            Objects.requireNonNull(BelritoApplication.instance);
            event.put("apiVersion", "2.2");
            event.put("buyVersion", "16.3.0");
            event.put("graphVersion", "2024-01");
            event.put("graphNumber", BelritoApplication.instance.getGraphNumber());
            TrackingClient.getInstance().track("app_open", event);
        }

        // Committed before the activity is chosen, so it is set even when no home activity is
        // found below.
        editor.putBoolean("isFirstEnterSuccess", true).commit();

        Intent intent;

        io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
        boolean loginRequired = RealmQueries.getAccount(accountRealm).isLoginRequired();
        accountRealm.close();
        // With login required, a known email from the stored customer, or else from the email
        // preference, lets the user go home; an empty one sends them to the login screen with from
        // set to serviceManager.
        if (loginRequired) {
            io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
            Customer customer = RealmQueries.getCustomer(customerRealm);
            String email = "";
            if (customer != null && customer.getEmail() != null) {
                email = customer.getEmail();
            } else if (!TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))) {
                email = BelritoApplication.instance.preferences.getString("email", "");
            }
            customerRealm.close();

            if (TextUtils.isEmpty(email)) {
                intent = new Intent(context, CommonLoginActivity.class);
                intent.putExtra("from", "serviceManager");
            } else {
                Class cls = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
                intent = new Intent(context, cls);
            }
        } else {
            Class cls = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
            // Without login required and with no activity class for the home screen type, the
            // method returns before starting anything, so the welcome work is not enqueued and the
            // current activity is not finished.
            if (cls == null) {
                return;
            }
            intent = new Intent(context, cls);
        }

        // Each launch field is put even when null, so every key is present in the extras.
        intent.putExtra("productId", productId);
        intent.putExtra("launchUrl", launchUrl);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("shopifyProductId", shopifyProductId);
        intent.putExtra("shopifyVariantId", shopifyVariantId);
        intent.putExtra("abandonCart", abandonCart);
        // The welcome notification's worker, at each start: it posts the stored notification once per install.
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork("welcomePush", androidx.work.ExistingWorkPolicy.KEEP,
                androidx.work.OneTimeWorkRequest.from(com.belrito.base.service.WelcomePushWorker.class));
        // The new activity is started before the current one is finished, and finishing casts the
        // static context to Activity.
        context.startActivity(intent);

        preferences.getString("showcaseJson", null);

        ((Activity) context).finish();
    }

    /**
     * Removes from each stored ProductCollection the tag entries whose id matches no stored
     * showcase. If reading the collections fails, the error is logged and nothing is removed.
     */
    public final void removeStaleShowcases() {
        io.realm.RealmResults<ProductCollection> showcaseItems;
        try {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            realm.checkIfValid();
            final RealmQuery<ProductCollection> query = new RealmQuery<>(realm, ProductCollection.class);
            showcaseItems = query.findAll();
        } catch (Exception exception) {
            Log.e("showcaseTest", "getDbShowcaseList");
            showcaseItems = null;
        }

        if (showcaseItems != null) {
            for (ProductCollection item : showcaseItems) {
                List<String> idsToRemove = new ArrayList<>();

                // Each id is looked up in a default Realm instance closed right after the lookup;
                // the ids are only collected here and removed afterwards in one transaction.
                for (TagValue subItemId : (io.realm.RealmList<TagValue>) item.getTags()) {
                    io.realm.Realm lookupRealm = io.realm.Realm.getDefaultInstance();
                    boolean missing = RealmQueries.getShowcaseById(lookupRealm, subItemId.getId()) == null;
                    lookupRealm.close();
                    if (missing) {
                        idsToRemove.add(subItemId.getId());
                    }
                }

                if (!idsToRemove.isEmpty()) {
                    try {
                        io.realm.BaseRealm realm = io.realm.Realm.getDefaultInstance();
                        // Realm throws when a transaction is begun while one is open on the
                        // thread, so any open transaction is committed first.
                        if (realm.isInTransaction()) {
                            realm.commitTransaction();
                        }

                        realm.beginTransaction();
                        // Every entry whose id is in the list is gathered and removed together
                        // with removeAll, so an id shared by several entries removes all of them.
                        io.realm.RealmList toDelete = new io.realm.RealmList<>();
                        for (TagValue subItem : (io.realm.RealmList<TagValue>) item.getTags()) {
                            if (idsToRemove.contains(subItem.getId())) {
                                toDelete.add(subItem);
                            }
                        }
                        item.getTags().removeAll(toDelete);

                        realm.commitTransaction();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Each of the six known load names gets one retry per session: the first call for a name
     * returns true and raises its count to 1, and every later call returns false. Any other name
     * returns false without counting.
     */
    public final boolean shouldRetry(String str) {
        // Created on first use with all six counts at 0; initSessionData sets the map to null to
        // start over.
        if (this.retryCounts == null) {
            this.retryCounts = new HashMap<>();
            this.retryCounts.put("authenticate", 0);
            this.retryCounts.put("initialData", 0);
            this.retryCounts.put("page", 0);
            this.retryCounts.put("showcase", 0);
            this.retryCounts.put("reviewSort", 0);
            this.retryCounts.put("footer", 0);
        }

        if (str.equals("authenticate")) {
            if (this.retryCounts.get("authenticate").intValue() < 1) {
                HashMap<String, Integer> hashMap = this.retryCounts;
                hashMap.put("authenticate", hashMap.get("authenticate").intValue() + 1);
                return true;
            }
            return false;
        } else if (str.equals("initialData")) {
            if (this.retryCounts.get("initialData").intValue() < 1) {
                HashMap<String, Integer> hashMap2 = this.retryCounts;
                hashMap2.put("initialData", hashMap2.get("initialData").intValue() + 1);
                return true;
            }
            return false;
        } else if (str.equals("page")) {
            if (this.retryCounts.get("page").intValue() < 1) {
                HashMap<String, Integer> hashMap3 = this.retryCounts;
                hashMap3.put("page", hashMap3.get("page").intValue() + 1);
                return true;
            }
            return false;
        } else if (str.equals("showcase")) {
            if (this.retryCounts.get("showcase").intValue() < 1) {
                HashMap<String, Integer> hashMap4 = this.retryCounts;
                hashMap4.put("showcase", hashMap4.get("showcase").intValue() + 1);
                return true;
            }
            return false;
        } else if (str.equals("reviewSort")) {
            if (this.retryCounts.get("reviewSort").intValue() < 1) {
                HashMap<String, Integer> hashMap5 = this.retryCounts;
                hashMap5.put("reviewSort", hashMap5.get("reviewSort").intValue() + 1);
                return true;
            }
            return false;
        } else if (str.equals("footer")) {
            if (this.retryCounts.get("footer").intValue() < 1) {
                HashMap<String, Integer> hashMap6 = this.retryCounts;
                hashMap6.put("footer", hashMap6.get("footer").intValue() + 1);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Resets the per-session state, rebuilds the id lists the app reads before the first screen,
     * then authenticates or, offline, shows a retry dialog.
     */
    public void initSessionData() {
        this.retryCounts = null;
        this.pendingRequests = new ArrayList<>();

        // productIds is rebuilt below from the launch ids, favorites and recent products.
        BelritoApplication.instance.productIds.clear();

        String favoritesString;
        final ArrayList normalizedFavoriteIds = new ArrayList();
        Set<String> favoriteIds = BelritoApplication.instance.preferences.getStringSet("favoriteteList", null);
        final io.realm.RealmResults<ShopItem> favoriteProducts = RealmQueries.getFavoriteProducts(io.realm.Realm.getDefaultInstance());
        // When no favorites set is stored yet but Realm holds favorite products, their ids are
        // converted with AppUtils.toGid and committed as the set, so later starts read the
        // preference instead.
        if (favoriteIds == null && !favoriteProducts.isEmpty()) {
            final Set<String> favorites = new HashSet<>();
            favoriteIds = favorites;
            for (ShopItem product : favoriteProducts) {
                favoritesString = product.getIdIfValid();
                favorites.add(AppUtils.toGid(favoritesString));
            }

            BelritoApplication.instance
                    .preferences
                    .edit()
                    .putStringSet("favoriteteList", favoriteIds)
                    .commit();
        }

        if (favoriteIds != null) {
            Object[] itemIds = favoriteIds.toArray();

            // normalizedFavoriteIds keeps each converted id once. favouriteProducts maps each id
            // not yet present to its index in the set's array, whose order follows the set's
            // iteration; ids already present keep their index.
            for (int i = 0; i < itemIds.length; ++i) {
                if (!normalizedFavoriteIds.contains(AppUtils.toGid((String) itemIds[i]))) {
                    normalizedFavoriteIds.add(AppUtils.toGid((String) itemIds[i]));
                }

                if (!BelritoApplication.instance.favouriteProducts.containsKey(AppUtils.toGid((String) itemIds[i]))) {
                    BelritoApplication app = BelritoApplication.instance;
                    String favoriteId = AppUtils.toGid((String) itemIds[i]);
                    if (app.favouriteProducts == null) {
                        app.favouriteProducts = new LinkedHashMap<>();
                    }
                    app.favouriteProducts.put(favoriteId, i);
                }
            }
        }

        if (BelritoApplication.instance.recentProductIds == null) {
            BelritoApplication.instance.recentProductIds = new ArrayList<>();
        }

        // Each recent variant id is resolved to its product through Realm. A product already in
        // the list, a favorite or an earlier recent, is not added again, so recentProductIds gains
        // only products that are not favorites.
        Iterator recentIds = CacheKeys.iterateRecentIds(BelritoApplication.instance);

        String id = "";
        while (recentIds.hasNext()) {
            id = (String) recentIds.next();
            String recentProductId = null;
            if (RealmQueries.getProductByVariantId(id) != null) {
                recentProductId = RealmQueries.getProductByVariantId(id).getIdIfValid();
            }

            if (recentProductId != null && !normalizedFavoriteIds.contains(AppUtils.toGid(recentProductId))) {
                BelritoApplication.instance.recentProductIds.add(AppUtils.toGid(recentProductId));
                normalizedFavoriteIds.add(AppUtils.toGid(recentProductId));
            }
        }

        LinkedHashMap<String, Integer> cartItemsLinkedHashMap = BelritoApplication.instance.getCartItems();
        ArrayList<String> keysToRemove = new ArrayList<>();
        for (String cartKey : cartItemsLinkedHashMap.keySet()) {
            if (!cartKey.contains("gid://")) {
                keysToRemove.add(cartKey);
            }
        }

        if (!keysToRemove.isEmpty()) {
            for (String key : keysToRemove) {
                // Each old key's quantity moves to AppUtils.toGid(key), and the moved entry lands
                // at the end of the insertion order; if that key already exists its quantity is
                // replaced.
                cartItemsLinkedHashMap.put(
                        AppUtils.toGid(key),
                        cartItemsLinkedHashMap.remove(key)
                );
            }
        }
        // The cleaned map is written back through setCartItems.
        BelritoApplication.instance.setCartItems(cartItemsLinkedHashMap);

        // Launch ids are added as given, without toGid, and only when not already present.
        if (productId != null && !BelritoApplication.instance.productIds.contains(productId)) {
            BelritoApplication.instance.productIds.add(productId);
        }

        if (shopifyProductId != null && !BelritoApplication.instance.productIds.contains(shopifyProductId)) {
            BelritoApplication.instance.productIds.add(shopifyProductId);
        }

        // Launch product ids also count as recently viewed, each added once.
        if (!TextUtils.isEmpty(productId) || !TextUtils.isEmpty(shopifyProductId)) {
            if (BelritoApplication.instance.recentProductIds == null) {
                BelritoApplication.instance.recentProductIds = new ArrayList<>();
            }

            if (!TextUtils.isEmpty(productId)
                    && !BelritoApplication.instance.recentProductIds.contains(productId)) {
                BelritoApplication.instance.recentProductIds.add(productId);
            }

            if (!TextUtils.isEmpty(shopifyProductId)
                    && !BelritoApplication.instance.recentProductIds.contains(shopifyProductId)) {
                BelritoApplication.instance.recentProductIds.add(shopifyProductId);
            }
        }
        // The converted favorite and recent ids are appended after the launch ids.
        BelritoApplication.instance.productIds.addAll(normalizedFavoriteIds);

        // The listener hears onStart before any network call is made.
        this.callback.onStart();

        // Authenticate only when the network is available
        if (AppUtils.isNetworkAvailable(context)) {
            authenticate(shopDomain);
        } else {
            // Offline, no request is made; the retry dialog gets StoreCurrencyTask with mode 0 as
            // its action.
            new AlertDialogBuilder(context).showRetryDialog(new StoreCurrencyTask(this, 0), false, null);
        }
    }

    /**
     * Translates the menu titles when translation is enabled and hands the outcome, with the
     * initial-data DTO, to TaskRunnable.
     */
    public final void translateMenuItems(final List<MenuItem> menuItems, final InitialDataConfigDto initialDataConfigDto) {
        // resultCallback posts TaskRunnable with the success flag to the main looper, so the next
        // step runs on the main thread regardless of which thread reports the result.
        final ResultCallback2 resultCallback = new InitialDataCallback() {
            @Override
            public void onResult(boolean z, @Nullable Object... objArr) {
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, z, initialDataConfigDto));
            }
        };

        try {
            if (WeglotTranslator.isTranslationEnabled()) {
                // An empty menu list needs no translation and succeeds at once with the list.
                if (menuItems.isEmpty()) {
                    resultCallback.onResult(true, menuItems);
                } else {
                    MainThreadCallback3 mainThreadCallback3 = new MainThreadCallback3(resultCallback, menuItems);
                    // MainThreadCallback3 wraps the result for both translation services. The
                    // isLangShopEnabled path posts to the translate endpoint under the
                    // langshop.url system property, falling back to a built-in base URL; with
                    // neither service enabled the wrapper is told false.
                    if (AppConfig.isLangShopEnabled()) {
                        ArrayList<TranslationItem> translationItems = WeglotTranslator.buildMenuKeys(menuItems);
                        WeglotTranslator.sendAuthenticatedTranslation(System.getProperty("langshop.url", "https://api.langshop.app") + "/translate", translationItems, new ModelTranslationCallback(translationItems, menuItems, mainThreadCallback3, 1));
                    } else if (AppConfig.isWeglotEnabled()) {
                        ArrayList<TranslationItem> translationItems = WeglotTranslator.buildMenuKeys(menuItems);
                        WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), translationItems, new ItemListCallback(translationItems, menuItems, mainThreadCallback3));
                    } else {
                        mainThreadCallback3.onResult(false);
                    }
                }
            } else {
                // Without translation, CallbackCheckoutRuntime is posted through a Handler bound
                // to the calling thread's Looper; on a thread without a Looper the Handler
                // constructor throws and the catch reports false.
                new Handler().post(new CallbackCheckoutRuntime(menuItems, resultCallback));
            }
        } catch (Exception exception) {
            resultCallback.onResult(false);
            exception.printStackTrace();
        }
    }

    public final void applyDiscountCodes(@Nullable io.realm.RealmList<Label> discounts) {
        // Each label's caption is applied as a discount code with false as the second argument; a
        // null or empty list applies nothing.
        if (discounts != null && !discounts.isEmpty()) {
            for (Label discount : discounts) {
                BelritoApplication.instance.applyDiscountCode(discount.getCaption(), false);
            }
        }
    }

    public void authenticate(final String shopDomain) {
        try {
            // The DTO carries the shop domain, LIVE for live builds or PREVIEW otherwise, and the
            // device info.
            final AuthenticateDto authDto = DtoMapper.createAuthenticateDto(
                    shopDomain,
                    AppUtils.isLiveEnvironment() ? AuthenticateDto.EnvironmentEnum.LIVE : AuthenticateDto.EnvironmentEnum.PREVIEW,
                    AppUtils.getDeviceInfo()
            );
            AuthenticationEndpointsApi authenticationApi = new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient);
            final String requestId = UUID.randomUUID().toString();
            authenticationApi.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
            authenticationApi.authenticateAsync(authDto, new ApiCallback() {
                @Override
                public void onFailure(ApiException apiException, int i, Map map) {
                    ErrorReporter.report(authDto, apiException, "StoreBackend", "/authenticate", requestId);
                    // A 500 ends the start through notifyError, with no retry and the token left
                    // as it was.
                    if (i == 500) {
                        notifyError(AppInitializer.this, new Exception(), 500);
                    } else {
                        // A 400 also forgets the chosen store of a multi-store shop before the
                        // retry.
                        if (i == 400) {
                            BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit();
                        }

                        // The token is cleared first, so once the single retry is used up
                        // fetchInitialData finds no token and posts CachedDataRestoreTask with
                        // this status code instead of calling the backend.
                        BelritoApplication.instance.accessToken = null;

                        if (shouldRetry("authenticate")) {
                            authenticate(shopDomain);
                        } else {
                            fetchInitialData(AppInitializer.this, i);
                        }
                    }
                }

                @Override
                public void onSuccess(Object obj, int i, Map map) {
                    AuthenticateResponseDto authenticateResponseDTO = (AuthenticateResponseDto) obj;
                    BelritoApplication.instance.accessToken = authenticateResponseDTO.getToken();
                    // multiStoreEnabled is false when the response omits the flag.
                    BelritoApplication.instance.multiStoreEnabled = authenticateResponseDTO.getMultiStore() != null ? authenticateResponseDTO.getMultiStore().booleanValue() : false;

                    // A multi-store shop with no store chosen yet stops here: the static context,
                    // cast to RequestListener, gets onFinish and no initial data is requested.
                    if (authenticateResponseDTO.getMultiStore() != null
                            && authenticateResponseDTO.getMultiStore()
                            && TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""))) {
                        ((RequestListener) context).onFinish();
                    } else {
                        // Otherwise the initial data is fetched with the authenticate status code.
                        fetchInitialData(AppInitializer.this, i);
                    }
                }

                @Override
                public void onUploadProgress(long j, long j2, boolean z) {
                }

                @Override
                public void onDownloadProgress(long j, long j2, boolean z) {
                }
            });
        } catch (ApiException e) {
            // An ApiException while building the call is only printed; no listener is told.
            e.printStackTrace();
        }
    }

    /**
     * Reads the account logo URL from a short-lived Realm and loads it as a bitmap into
     * BitmapSaveTask; a missing account or logo skips the load, and load errors are logged.
     */
    public final void preloadImage() {
        io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
        String logoUrl = RealmQueries.getAccount(accountRealm) != null ? RealmQueries.getAccount(accountRealm).getLogoUrl() : null;
        accountRealm.close();
        if (logoUrl != null) {
            Context imageContext = AppInitializer.context;
            String imagePath = logoUrl;
            try {
                ImageRequestBuilder requestBuilder = ImageRequests.with(imageContext).loadGeneric(String.class);
                requestBuilder.model = imagePath;
                requestBuilder.modelSet = true;
                requestBuilder.asBitmap().into(new BitmapSaveTask(imageContext, null));
            } catch (Exception e) {
                Log.i("exception", e.toString());
            }
        }
    }

    public final void initSdkAndProceed(@NotNull final InitialDataConfigDto initialDataConfigDto, ThemeConfigDTO themeConfigDTO, Session session) {
        AppIdentity appIdentity = AppIdentity.INSTANCE;
        UserSettingsStore settingsStore = UserSettingsStore.INSTANCE;
        // The auto-init setting is written only when UserSettingsStore is not marked as crashing.
        // Any throwable is handed to CrashShieldHandler instead of escaping.
        if (!CrashShieldHandler.isObjectCrashing(UserSettingsStore.class)) {
            try {
                UserSettingsStore.Setting autoInitSetting = UserSettingsStore.autoInitSetting;
                autoInitSetting.value = Boolean.TRUE;
                autoInitSetting.lastTimestamp = System.currentTimeMillis();
                if (UserSettingsStore.initialized.get()) {
                    settingsStore.writeSetting(autoInitSetting);
                } else {
                    settingsStore.initializeSettings();
                }
            } catch (Throwable throwable) {
                CrashShieldHandler.handleThrowable(throwable, UserSettingsStore.class);
            }
        }
        AppIdentity.autoLogEnabled = true;
        AppIdentity.autoLogEnabled = true;
        BelritoApplication app = BelritoApplication.instance;
        String applicationId = AppConfig.getFacebookAppId();
        // DetailCallbackDispatcher carries this initializer, the DTO, the theme and the session,
        // and becomes the completion handler of the deferred app link fetch.
        DetailCallbackDispatcher completionHandler = new DetailCallbackDispatcher(this, initialDataConfigDto, themeConfigDTO, session);
        int fetchVersion = DeferredAppLink.version;
        Validator.notNull(app, "context");
        Validator.notNull(completionHandler, "completionHandler");
        // Without a configured app id, SdkUtility.getMetadataApplicationId supplies one from the
        // app; the id is then checked with Validator.notNull before the fetch task goes to
        // AppIdentity's executor.
        if (applicationId == null) {
            applicationId = SdkUtility.getMetadataApplicationId(app);
        }
        Validator.notNull(applicationId, "applicationId");
        Context applicationContext = app.getApplicationContext();
        AppIdentity.getExecutor().execute(new DeferredAppLink.FetchTask(applicationContext, applicationId, completionHandler));
    }

    public final Gson createGson() {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        Type dateTimeType = Converters.DATE_TIME_TYPE;
        // DateTimeConverter is attached for Converters.DATE_TIME_TYPE. applyInitialData writes the
        // cached initialDataJson with this Gson.
        gsonBuilder.registerTypeAdapter(Converters.DATE_TIME_TYPE, new DateTimeConverter());
        return gsonBuilder.create();
    }

    /**
     * Drops another store's data in preview apps, stores headers and flags, then either stops at a
     * dialog for an inactive app, an ended trial or a forced or outdated version, or stores the
     * mapped session and configs and goes on to customer restore and menus. A null DTO does
     * nothing.
     */
    public final void applyInitialData(@Nullable InitialDataConfigDto initialDataConfigDto) {
        if (initialDataConfigDto != null) {
            // A preview app switching to another store drops the stored session data
            if (AppUtils.isPreviewApp()) {
                String appId = initialDataConfigDto.getApplication().getAppId();
                // The comparison ignores case; right after the clear the new appId is stored, so
                // the next start with the same app skips this block.
                if (!BelritoApplication.instance.preferences.getString("appId", "").equalsIgnoreCase(appId)) {
                    io.realm.Realm clearRealm = io.realm.Realm.getDefaultInstance();
                    RealmQueries.clearSessionData(clearRealm, context, false, false);
                    clearRealm.close();
                    AppUtils.clearUserData();
                    com.appsflyer.internal.e_2.a(BelritoApplication.instance.preferences, "appId", appId);

                    try {
                        // Saved email and password are also removed from the encrypted
                        // preferences; a failure to open them is ignored and the start goes on.
                        MasterKey masterKey = new MasterKey.Builder(context)
                                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                                .build();

                        SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                                context,
                                "shopney_secured_data",
                                masterKey,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        );

                        sharedPreferences.edit().remove("email").remove("password").apply();
                    } catch (Exception ignored) {
                    }
                }
            }

            HeaderOverrides overwrittenRequests = RequestOverrides.getInstance().overrides;
            Objects.requireNonNull(overwrittenRequests);
            // The app name is written into the HEADERS overrides of RequestOverrides under the
            // app-name header key.
            overwrittenRequests.store.get("HEADERS").put("x-shopney-app-name", initialDataConfigDto.getApplication().getAppName());

            // debugEnabled defaults to false when the DTO omits it.
            BelritoApplication.instance.preferences.edit()
                    .putBoolean("debugEnabled", initialDataConfigDto.getApplication().getDebugEnabled() != null ? initialDataConfigDto.getApplication().getDebugEnabled().booleanValue() : false)
                    .commit();

            // Logged out is the starting state; only a successful customer token validation below
            // sets it back to true.
            BelritoApplication.instance.setLoggedIn(Boolean.FALSE);

            Gson gson = createGson();
            // The DTO is cached as JSON with the Gson from createGson; apply writes in the
            // background.
            preferences.edit().putString("initialDataJson", gson.toJson(initialDataConfigDto)).apply();

            if (initialDataConfigDto.getApplication() != null && context != null) {
                if (AppUtils.isPreviewApp() && context != null) {
                    // Preview apps preload the app image before any dialog or screen needs it.
                    ImageRequests.with(BelritoApplication.instance).load(initialDataConfigDto.getApplication().getImageUrl()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                }

                final ApplicationConfigInitialDataDto applicationConfigInitialDataDto = initialDataConfigDto.getApplication();
                ShopConfigDTO shopConfigDTO = initialDataConfigDto.getShop();
                ThemeConfigDTO themeConfigDTO = initialDataConfigDto.getTheme();

                // Non-preview and inactive: with a website URL the user gets a dialog whose action
                // is ProductLoadRunnable for that URL; without one no dialog appears and the start
                // goes no further.
                if (!AppUtils.isPreviewApp() && !applicationConfigInitialDataDto.getActive()) {
                    String webUrl = shopConfigDTO.getWebsiteUrl();
                    if (!TextUtils.isEmpty(webUrl)) {
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                        String msgText = BelritoApplication.instance.getResources().getString(R.string.application_alert_message_disable);
                        String buttonText = BelritoApplication.instance.getResources().getString(R.string.no_connection_shop_web).toUpperCase();
                        final String finalWebUrl = webUrl;
                        alertDialogBuilder.showMessage(
                                msgText,
                                buttonText,
                                new ProductLoadRunnable(finalWebUrl, 1),
                                false
                        );
                    }
                } else if (AppUtils.isPreviewApp() && applicationConfigInitialDataDto.getTrialMode() && !applicationConfigInitialDataDto.getActive()) {
                    // Preview app in trial mode and inactive: the trial-ended dialog is shown and
                    // the start stops.
                    new AlertDialogBuilder(context).showMessage(
                            BelritoApplication.instance.getResources().getString(R.string.application_alert_message_shopify_disable),
                            BelritoApplication.instance.getResources().getString(R.string.trial_ended_upgrade).toUpperCase(),
                            TrialEndedAction.INSTANCE,
                            false
                    );
                } else {
                    // The main path needs a preview app or a version not listed in forceUpdate; a
                    // listed version skips straight to the force-update dialog below.
                    if (AppUtils.isPreviewApp() || !applicationConfigInitialDataDto.getForceUpdate().getVersions().contains(BelritoApplication.instance.getVersionName())) {
                        // An update is forced once the bundled API version is more than a year old
                        String storeCreatedDate = "2024-01";
                        // The year and one-based month of storeCreatedDate become a Calendar date
                        // on day 1; the month is lowered by 1 because Calendar months start at 0.
                        // The time of day is left as now.
                        int year = Integer.parseInt(storeCreatedDate.split("-")[0]);
                        int monthValue = Integer.parseInt(storeCreatedDate.split("-")[1]) - 1;
                        Calendar calendarTemp = Calendar.getInstance();
                        calendarTemp.set(Calendar.YEAR, year);
                        calendarTemp.set(Calendar.MONTH, monthValue);
                        calendarTemp.set(Calendar.DATE, 1);
                        Date expiringDate = calendarTemp.getTime();
                        // Whole days since that date, by integer division of milliseconds; more
                        // than 365 counts as expired, so 366 days gives expired and 365 does not.
                        int differentBetweenDates = (int) ((new Date().getTime() - expiringDate.getTime()) / (1000 * 60 * 60 * 24));
                        boolean expired = differentBetweenDates > (365);

                        // An expired date falls through to the same force-update dialog as a
                        // listed version.
                        if (!expired) {
                            io.realm.Realm clearRealm = io.realm.Realm.getDefaultInstance();
                            if (applicationConfigInitialDataDto.getResetConfig() != null
                                    && applicationConfigInitialDataDto.getResetConfig().getVersions().contains(BelritoApplication.instance.getVersionName())) {
                                RealmQueries.clearSessionData(clearRealm, context, true, false);
                            }

                            // A version listed in resetConfig first gets clearSessionData with
                            // true and false; every pass then calls it with true and true.
                            RealmQueries.clearSessionData(clearRealm, context, true, true);
                            clearRealm.close();

                            com.appsflyer.internal.h_2.a(BelritoApplication.instance.preferences, "responseObject");

                            String currentVersion = null;
                            try {
                                // The FLAVOR field exists only in builds with product flavors, so
                                // it is read by reflection; a missing field leaves currentVersion
                                // null and the DTO's theme name is kept. Any flavor other than
                                // preview replaces the theme name.
                                currentVersion = (String) BuildConfig.class.getField("FLAVOR").get(null);
                            } catch (Exception e) {
                            }
                            if (currentVersion != null && !"preview".equals(currentVersion)) {
                                themeConfigDTO.setThemeName(currentVersion);
                            }
                            Log.i("theme", themeConfigDTO.getThemeName());

                            ApplicationConfigInitialDataDto applicationFromDto = initialDataConfigDto.getApplication();
                            // mapSession reads stored message tokens while building, so it runs
                            // before the Session write below.
                            Session session = mapSession(applicationFromDto);

                            ProductDetails themeConfig = DtoMapper.mapThemeConfig(initialDataConfigDto.getTheme(), initialDataConfigDto.getApplication().getAppId());
                            Config shopConfig = DtoMapper.mapShopConfig(initialDataConfigDto.getShop(), initialDataConfigDto.getApplication().getAppId());
                            // Written through the instance's own Realm, committing any open
                            // transaction first because Realm will not begin a second one;
                            // copyToRealmOrUpdate replaces a stored Session with the same primary
                            // key. A failure is printed and the start continues.
                            io.realm.Realm sessionRealm = realm;
                            try {
                                if (sessionRealm.isInTransaction()) {
                                    sessionRealm.commitTransaction();
                                }

                                sessionRealm.beginTransaction();
                                sessionRealm.copyToRealmOrUpdate(session);

                                sessionRealm.commitTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            RealmQueries.saveSettings(themeConfig, realm);
                            RealmQueries.saveConfig(shopConfig, realm);

                            // reloadStoreConfig runs after the settings and config are saved.
                            BelritoApplication.instance.reloadStoreConfig();

                            // Languages from the integrations are saved before updateLocale(null)
                            // and the theme name, and ConfigUpdatedEvent is posted once all of
                            // these are stored.
                            RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(initialDataConfigDto.getIntegrations()));
                            BelritoApplication.instance.updateLocale(null);
                            BelritoApplication.getInstance().setThemeName(themeConfig.getDisplayName());

                            EventBus.getDefault().post(new ConfigUpdatedEvent());

                            preloadImage();

                            // With a stored storefront customer token, the login is restored only
                            // if the token expiry is at least 30 minutes away, 1,800,000 ms; one
                            // expiring in 20 minutes, 1,200,000 ms, logs out instead.
                            String token = preferences.getString("shopifyToken", "");
                            if (!token.equals("")) {
                                io.realm.Realm customerRealm = io.realm.Realm.getDefaultInstance();
                                Date expiry = RealmQueries.getCustomer(customerRealm) != null ? RealmQueries.getCustomer(customerRealm).getTokenExpiry() : null;
                                customerRealm.close();
                                // No stored customer or no expiry leaves the user logged out from
                                // above, with no sync.
                                if (expiry != null) {

                                    if (expiry.getTime() >= System.currentTimeMillis() + 1800000L) {
                                        CustomerTokenValidator.validate(token, new ResultCallback2() {
                                            @Override
                                            public void onResult(boolean b, @Nullable @org.jetbrains.annotations.Nullable Object... objects) {
                                                // A valid token re-queries the customer, marks the
                                                // user logged in and syncs with
                                                // SessionRestoredAction; an invalid one logs out and
                                                // syncs with SessionClearedAction.
                                                if (b) {
                                                    com.shopify.buy3.b_2.ba_2 buyCall = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), CustomerQuery.INSTANCE);
                                                    p9.f_2 responseEmitter = BelritoApplication.instance.getGraphClient().queryGraph(buyCall);
                                                    responseEmitter.e(new CustomerQueryCallback(buyCall));

                                                    BelritoApplication.instance.setLoggedIn(Boolean.TRUE);
                                                    AppUtils.syncCustomer(BelritoApplication.instance.accessToken, SessionRestoredAction.INSTANCE);
                                                } else {
                                                    AppUtils.logoutCustomer();
                                                    AppUtils.syncCustomer(BelritoApplication.instance.accessToken, SessionClearedAction.INSTANCE);
                                                }
                                            }
                                        });
                                    } else {
                                        AppUtils.logoutCustomer();
                                    }
                                }
                            } else {
                                // Without a stored token the customer sync still runs, with the
                                // app's auth token.
                                AppUtils.syncCustomer(BelritoApplication.getInstance().getAuthToken(), androidx.constraintlayout.core.state.h_2.n);
                            }

                            // When the app-identity SDK is enabled, not yet initialized and an app
                            // id is configured, it is set up and initSdkAndProceed continues the
                            // start; in each other case buildMenuItems runs directly.
                            if (AppConfig.isFacebookEnabled() && !AppIdentity.isInitialized()) {
                                if (!TextUtils.isEmpty(AppConfig.getFacebookAppId())) {
                                    AppIdentity.setApplicationId(AppConfig.getFacebookAppId());
                                    AppIdentity.sdkInitialize(BelritoApplication.getInstance());
                                    AppEventsActivator.activate(BelritoApplication.getInstance());
                                    initSdkAndProceed(initialDataConfigDto, themeConfigDTO, session);
                                } else {
                                    buildMenuItems(initialDataConfigDto, themeConfigDTO, session);
                                }
                            } else {
                                buildMenuItems(initialDataConfigDto, themeConfigDTO, session);
                            }

                            // Discount codes are applied after buildMenuItems or initSdkAndProceed
                            // returns; the return keeps the force-update dialog below from
                            // showing.
                            applyDiscountCodes(session.getEntries());
                            return;
                        }
                    }

                    // Preview apps get a fixed store-listing link; other apps use forceUpdate's
                    // updateUrl.
                    if (AppUtils.isPreviewApp()) {
                        new AlertDialogBuilder(context).showMessage(
                                BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version),
                                BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update),
                                new androidx.appcompat.widget.a_2("https://play.google.com/store/apps/details?id=com.example.preview"),
                                false
                        );
                    } else {
                        String updateUrl = applicationConfigInitialDataDto.getForceUpdate().getUpdateUrl();

                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                        String msgText = BelritoApplication.instance.getResources().getString(R.string.application_alert_message_current_version);
                        String buttonText = BelritoApplication.instance.getResources().getString(R.string.application_alert_button_title_force_update);
                        final String finalUpdateUrl = updateUrl;
                        alertDialogBuilder.showMessage(
                                msgText,
                                buttonText,
                                new UrlOpenAction(finalUpdateUrl, 1),
                                false
                        );
                        // Only the non-preview dialog tells the listener onCancel.
                        callback.onCancel();
                    }
                }
            }
        }
    }

    /**
     * The session the start stores past the version check, mapped from the application block of the
     * initial data.
     */
    public static Session mapSession(ApplicationConfigInitialDataDto applicationFromDto) {
        io.realm.RealmList<Label> entries = null;
        // Builds a new unmanaged Session on each call; only the messages' expired flags are read
        // from Realm.
        Session session = new Session();

        session.key = applicationFromDto.getAppId();
        session.code = applicationFromDto.getAppName();

        // Reset versions become ItemCategory entries under meta; with no reset config, or no
        // versions in it, meta is left unset.
        if (applicationFromDto.getResetConfig() != null
                && applicationFromDto.getResetConfig().getVersions() != null) {
            Group2 meta = new Group2();

            List<String> records = applicationFromDto.getResetConfig().getVersions();
            io.realm.RealmList<ItemCategory> mated = new io.realm.RealmList<>();

            for (String record : records) {
                ItemCategory itemCategory = new ItemCategory();
                itemCategory.name = record;
                mated.add(itemCategory);
            }

            meta.children = mated;
            session.meta = meta;
        }

        // A missing forceUpdate leaves parent null; otherwise its versions become items, and its
        // update URL and title go into name and title.
        ForceUpdate updateDTO = applicationFromDto.getForceUpdate();
        ItemList itemList = new ItemList();
        io.realm.RealmList<ItemCategory> list1 = new io.realm.RealmList<>();
        if (updateDTO == null) {
            itemList = null;
        } else {
            for (String mData : updateDTO.getVersions()) {
                ItemCategory m = new ItemCategory();
                m.name = mData;
                list1.add(m);
            }
            itemList.items = list1;
            itemList.name = updateDTO.getUpdateUrl();
            itemList.title = updateDTO.getTitle();
        }
        session.parent = itemList;
        List<DiscountCode> list = applicationFromDto.getDiscountCodes();
        // A null code list leaves entryList null while an empty one gives an empty list; each
        // code's description is stored as the label's color.
        if (list != null) {
            entries = new io.realm.RealmList<>();
            for (DiscountCode discountCode : list) {
                Label label = new Label();
                label.setCaption(discountCode.getCode());
                label.setColor(discountCode.getDescription());
                entries.add(label);
            }
        }
        session.entryList = entries;

        List<ApplicationMessage> messages = applicationFromDto.getMessages();
        io.realm.RealmList<Token> children = new io.realm.RealmList<>();
        // Each message becomes a Token. A message already stored keeps its expired flag, so
        // refreshing the data does not reset it; new messages start unexpired.
        for (ApplicationMessage message : messages) {
            Token token = new Token();

            // issuer holds the date's toString text only when a date exists; signature falls back
            // to an empty string for a missing type.
            if (message.getDate() != null) {
                token.issuer = message.getDate().toString();
            }

            token.tokenId = message.getId();
            token.audience = message.getMessage();
            token.signature = message.getType() != null ? message.getType().getValue() : "";
            // A short-lived default Realm per message looks up a stored Token with the same
            // tokenId; findFirst gives null when there is none.
            io.realm.Realm realm1 = io.realm.Realm.getDefaultInstance();
            String messageId = message.getId();
            realm1.checkIfValid();
            RealmQuery tokenQuery = new RealmQuery<>(realm1, Token.class);
            tokenQuery.equalTo("tokenId", messageId);
            Token messageItem = (Token) tokenQuery.findFirst();
            if (messageItem != null) {
                token.expired = messageItem.isExpired();
            } else {
                token.expired = false;
            }
            realm1.close();
            children.add(token);
        }
        session.children = children;
        session.region = applicationFromDto.getRegion();

        // Missing Booleans become false, except trialMode, which becomes true; count defaults to
        // 20, timestamp to 0, gridColumns to 2 and maxCartQuantity to 500.
        session.enabled = applicationFromDto.getEnabled() != null ? applicationFromDto.getEnabled() : Boolean.FALSE;
        session.verified = applicationFromDto.getVerified() != null ? applicationFromDto.getVerified() : Boolean.FALSE;
        session.approved = applicationFromDto.getApproved() != null ? applicationFromDto.getApproved() : Boolean.FALSE;
        if (!TextUtils.isEmpty(applicationFromDto.getName())) {
            session.name = applicationFromDto.getName();
        }
        if (applicationFromDto.getEmail() != null) {
            session.email = applicationFromDto.getEmail();
        }
        if (applicationFromDto.getImageUrl() != null) {
            // The image URL is stored in the phone field.
            session.phone = applicationFromDto.getImageUrl();
        }
        session.trusted = applicationFromDto.getTrusted() != null ? applicationFromDto.getTrusted().booleanValue() : false;
        if (applicationFromDto.getToken() != null) {
            session.token = applicationFromDto.getToken();
        }
        if (!TextUtils.isEmpty(applicationFromDto.getAddress())) {
            session.address = applicationFromDto.getAddress();
        }
        session.count = applicationFromDto.getCount() != null ? applicationFromDto.getCount().intValue() : 20;
        session.blocked = applicationFromDto.getBlocked() != null ? applicationFromDto.getBlocked().booleanValue() : false;
        session.timestamp = applicationFromDto.getTimestamp() != null ? applicationFromDto.getTimestamp().longValue() : 0L;
        if (applicationFromDto.getGuestCheckout() != null) {
            session.setGuestCheckout(applicationFromDto.getGuestCheckout());
        } else {
            session.setGuestCheckout(Boolean.FALSE);
        }
        if (!TextUtils.isEmpty(applicationFromDto.getSupportUrl())) {
            session.setSupportUrl(applicationFromDto.getSupportUrl());
        }
        session.setReviewsEnabled(applicationFromDto.getReviewsEnabled() != null ? applicationFromDto.getReviewsEnabled().booleanValue() : false);
        session.setActive(applicationFromDto.getActive() != null ? applicationFromDto.getActive().booleanValue() : false);
        session.setTrialMode(applicationFromDto.getTrialMode() != null ? applicationFromDto.getTrialMode().booleanValue() : true);
        session.setWishlistEnabled(applicationFromDto.getWishlistEnabled() != null ? applicationFromDto.getWishlistEnabled().booleanValue() : false);
        session.setMultiCurrency(applicationFromDto.getMultiCurrency() != null ? applicationFromDto.getMultiCurrency().booleanValue() : false);
        session.setDebugEnabled(applicationFromDto.getDebugEnabled() != null ? applicationFromDto.getDebugEnabled().booleanValue() : false);
        session.setQuickAddEnabled(applicationFromDto.getQuickAddEnabled() != null ? applicationFromDto.getQuickAddEnabled().booleanValue() : false);
        session.setGridColumns(applicationFromDto.getGridColumns() != null ? applicationFromDto.getGridColumns().intValue() : 2);
        session.setChatEnabled(applicationFromDto.getChatEnabled() != null ? applicationFromDto.getChatEnabled().booleanValue() : false);
        final List<PaymentOptionDTO> paymentOptionDTOList = applicationFromDto.getPaymentOptions();
        final io.realm.RealmList internalRealmInstructions = new io.realm.RealmList<>();
        // Options for the IOS platform are skipped. For each other option the image is preloaded
        // and its URL kept as the subtitle, the type as footer and the platform as label; fields
        // with no value are left as constructed.
        if (paymentOptionDTOList != null && paymentOptionDTOList.size() > 0) {
            for (PaymentOptionDTO option : paymentOptionDTOList) {
                if ("IOS".equals(option.getPlatform())) {
                    continue;
                }

                ShopSetting setting = new ShopSetting();

                if (!TextUtils.isEmpty(option.getName())) {
                    setting.setName(option.getName());
                }

                if (!TextUtils.isEmpty(option.getImageUrl())) {
                    ImageRequests.with(BelritoApplication.instance).load(option.getImageUrl()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    setting.setSubtitle(option.getImageUrl());
                }

                if (!TextUtils.isEmpty(option.getId())) {
                    setting.setId(option.getId());
                }

                if (!TextUtils.isEmpty(option.getType().toString())) {
                    setting.setFooter(option.getType().toString());
                }

                if (!TextUtils.isEmpty(option.getPlatform())) {
                    setting.setLabel(option.getPlatform());
                }

                if (option.getPosition() != null) {
                    setting.setPosition(option.getPosition());
                }

                if (option.getVisible() != null) {
                    setting.setVisible(option.getVisible());
                }

                if (option.getEnabled() != null) {
                    setting.setEnabled(option.getEnabled());
                }

                if (option.getDefaultFlag() != null) {
                    setting.setDefaultFlag(option.getDefaultFlag());
                }

                if (option.getPinned() != null) {
                    setting.setPinned(option.getPinned());
                }

                internalRealmInstructions.add(setting);
            }
        }
        session.setPaymentOptions(internalRealmInstructions);
        session.setMaxCartQuantity(applicationFromDto.getMaxCartQuantity() != null ? applicationFromDto.getMaxCartQuantity().intValue() : 500);
        session.setCheckoutConfig(applicationFromDto.getCheckoutConfig());
        session.setSearchConfig(applicationFromDto.getSearchConfig());
        session.setVariantSelection(applicationFromDto.getVariantSelection() != null ? applicationFromDto.getVariantSelection().booleanValue() : false);

        // Marketing permission flags default to false and the text to an empty string.
        MarketingPermission marketingPermission = applicationFromDto.getMarketingPermission();
        Flags flags = new Flags();
        flags.setAllowed(marketingPermission.getAllowed() != null ? marketingPermission.getAllowed().booleanValue() : false);
        flags.setRequired(marketingPermission.getRequired() != null ? marketingPermission.getRequired().booleanValue() : false);
        flags.setText(marketingPermission.getText() != null ? marketingPermission.getText() : "");
        session.setMarketingPermission(flags);

        List<NotificationOfflineDTO> noff = applicationFromDto.getOfflineNotifications();
        final io.realm.RealmList realmProductVariants = new io.realm.RealmList<>();

        // Each offline notification becomes a ProductSpec; the category falls back to an empty
        // string when missing.
        if (noff != null && noff.size() > 0) {
            for (NotificationOfflineDTO notificationOfflineDTO : noff) {
                ProductSpec realmProductVariant = new ProductSpec();

                if (notificationOfflineDTO.getTitle() != null) {
                    realmProductVariant.setTitle(notificationOfflineDTO.getTitle() != null ? notificationOfflineDTO.getTitle() : "");
                }
                if (notificationOfflineDTO.getBody() != null) {
                    realmProductVariant.setBody(notificationOfflineDTO.getBody() != null ? notificationOfflineDTO.getBody() : "");
                }
                if (notificationOfflineDTO.getType() != null) {
                    realmProductVariant.setTypeCode(String.valueOf(notificationOfflineDTO.getType().getValue()));
                }
                realmProductVariant.setCategory(notificationOfflineDTO.getCategory() != null ? notificationOfflineDTO.getCategory().getValue() : "");

                if (notificationOfflineDTO.getPinned() != null) {
                    realmProductVariant.setPinned(notificationOfflineDTO.getPinned());
                }
                if (notificationOfflineDTO.getData() != null) {
                    io.realm.RealmList realmAttributes = new io.realm.RealmList<>();
                    try {
                        // data must be a LinkedTreeMap, which Gson produces for an untyped JSON
                        // object; otherwise the cast fails and an empty attribute list is stored.
                        com.google.gson.internal.LinkedTreeMap attributeMap = (com.google.gson.internal.LinkedTreeMap) notificationOfflineDTO.getData();
                        for (Object realmAttrObj : attributeMap.keySet()) {
                            String realmAttrKey = (String) realmAttrObj;
                            Attribute realmAttribute = new Attribute();
                            // Keys lose any U+FEFF byte-order mark, which can stick to the first
                            // key of text saved with one.
                            realmAttribute.setKey(realmAttrKey.replace("\ufeff", ""));

                            Object realmAttrVal;
                            // Strings, Booleans, Doubles and Integers are stored with
                            // String.valueOf, so true gives true and a number Gson read as 3.0
                            // gives 3.0; anything else, such as a nested object or list, is stored
                            // as its JSON text.
                            if (!(attributeMap.get(realmAttrKey) instanceof String)
                                    && !(attributeMap.get(realmAttrKey) instanceof Boolean)
                                    && !(attributeMap.get(realmAttrKey) instanceof Double)
                                    && !(attributeMap.get(realmAttrKey) instanceof Integer)) {
                                Gson paramGson = new Gson();
                                realmAttrVal = attributeMap.get(realmAttrKey);
                                realmAttribute.setValue(paramGson.toJson(realmAttrVal));
                            } else {
                                realmAttrVal = attributeMap.get(realmAttrKey);
                                realmAttribute.setValue(String.valueOf(realmAttrVal));
                            }
                            realmAttributes.add(realmAttribute);
                        }
                    } catch (ClassCastException ignored) {
                    }
                    realmProductVariant.setAttributes(realmAttributes);
                }
                realmProductVariants.add(realmProductVariant);
            }
        }
        session.setOfflineNotifications(realmProductVariants);

        session.setSubscriptionsEnabled(applicationFromDto.getSubscriptionsEnabled() != null ? applicationFromDto.getSubscriptionsEnabled().booleanValue() : false);
        session.setCustomizerEnabled(applicationFromDto.getCustomizerEnabled() != null ? applicationFromDto.getCustomizerEnabled().booleanValue() : false);
        session.setSocialLoginEnabled(applicationFromDto.getSocialLoginEnabled() != null ? applicationFromDto.getSocialLoginEnabled().booleanValue() : false);
        session.setPushOptInEnabled(applicationFromDto.getPushOptInEnabled() != null ? applicationFromDto.getPushOptInEnabled().booleanValue() : false);
        if (applicationFromDto.getInstalmentConfig() != null) {
            InstalmentConfigDto configDTO = applicationFromDto.getInstalmentConfig();
            ProductPricing productPricing = new ProductPricing();

            productPricing.setEnabled(configDTO.getEnabled() != null ? configDTO.getEnabled().booleanValue() : false);
            productPricing.setTitle(configDTO.getTitle() != null ? configDTO.getTitle() : "");
            productPricing.setDescription(configDTO.getDescription() != null ? configDTO.getDescription() : "");
            productPricing.setProvider(configDTO.getProvider());

            // Instalment data is turned into attributes by the same key and value rules as the
            // offline notification data.
            if (configDTO.getData() != null) {
                io.realm.RealmList regularSegments = new io.realm.RealmList<>();
                try {
                    com.google.gson.internal.LinkedTreeMap segmentMap = (com.google.gson.internal.LinkedTreeMap) configDTO.getData();
                    for (Object keyObject : segmentMap.keySet()) {
                        String key = (String) keyObject;
                        Attribute attribute = new Attribute();
                        attribute.setKey(key.replace("\ufeff", ""));

                        Object value;
                        if (!(segmentMap.get(key) instanceof String)
                                && !(segmentMap.get(key) instanceof Boolean)
                                && !(segmentMap.get(key) instanceof Double)
                                && !(segmentMap.get(key) instanceof Integer)) {
                            Gson gson2 = new Gson();
                            value = segmentMap.get(key);
                            attribute.setValue(gson2.toJson(value));
                        } else {
                            value = segmentMap.get(key);
                            attribute.setValue(String.valueOf(value));
                        }
                        regularSegments.add(attribute);
                    }
                } catch (ClassCastException ignored) {
                }

                productPricing.setAttributes(regularSegments);
            }

            session.setInstalmentConfig(productPricing);
        }

        session.setCartNoteEnabled(applicationFromDto.getCartNoteEnabled() != null ? applicationFromDto.getCartNoteEnabled().booleanValue() : false);
        if (applicationFromDto.getPushSettings() != null) {
            session.setPushSettings(applicationFromDto.getPushSettings());
        }
        // Null sections are skipped; a null or empty section list stores null sections, and a
        // missing config stores a null config.
        if (applicationFromDto.getCartWidget() != null) {
            CartWidgetDto cartWidgetDTO = applicationFromDto.getCartWidget();
            ProductGroup cartWidget;
            if (cartWidgetDTO == null) {
                cartWidget = null;
            } else {
                cartWidget = new ProductGroup();
                cartWidget.setName(cartWidgetDTO.getName());

                CartWidgetConfigDto widgetConfigDTO = cartWidgetDTO.getConfig();
                ToggleState widgetConfig;
                if (widgetConfigDTO == null) {
                    widgetConfig = null;
                } else {
                    widgetConfig = new ToggleState();
                    widgetConfig.setActive(widgetConfigDTO.getActive() != null ? widgetConfigDTO.getActive().booleanValue() : false);
                }
                cartWidget.setConfig(widgetConfig);

                List<CartWidgetSectionDto> sectionDTOS = cartWidgetDTO.getSections();
                io.realm.RealmList spNetwork;
                if (sectionDTOS != null && !sectionDTOS.isEmpty()) {
                    spNetwork = new io.realm.RealmList<>();
                    for (CartWidgetSectionDto section : sectionDTOS) {
                        if (section != null) {
                            ProductOption network = new ProductOption();
                            network.setKey(section.getKey());
                            network.setTitle(section.getTitle());
                            network.setType(section.getType());
                            spNetwork.add(network);
                        }
                    }
                } else {
                    spNetwork = null;
                }

                cartWidget.setSections(spNetwork);
            }
            session.setCartWidget(cartWidget);
        }
        if (applicationFromDto.getPushOptIn() != null) {
            session.setPushOptIn(DtoMapper.mapPushOptIn(applicationFromDto.getPushOptIn()));
        }
        if (applicationFromDto.getIntegrations() != null) {
            session.setIntegrations(applicationFromDto.getIntegrations());
        }
        // Tags are copied into a new RealmList.
        if (applicationFromDto.getTags() != null) {
            io.realm.RealmList realmList = new io.realm.RealmList<>();
            realmList.addAll(applicationFromDto.getTags());
            session.setTags(realmList);
        }
        if (applicationFromDto.getPushOptIn() != null) {
            session.setPushOptIn(DtoMapper.mapPushOptIn(applicationFromDto.getPushOptIn()));
        }
        if (applicationFromDto.getFeatures() != null) {
            session.setFeatures(applicationFromDto.getFeatures());
        }
        // The shop's feature switches, each off when the backend omits it.
        session.setLoginRequired(Boolean.TRUE.equals(applicationFromDto.getLoginRequired()));
        session.setRecentlyViewedEnabled(Boolean.TRUE.equals(applicationFromDto.getRecentlyViewedEnabled()));
        session.setFeedbackEnabled(Boolean.TRUE.equals(applicationFromDto.getFeedbackEnabled()));
        session.setQrShareEnabled(Boolean.TRUE.equals(applicationFromDto.getQrShareEnabled()));
        session.setNativeNavigationEnabled(Boolean.TRUE.equals(applicationFromDto.getNativeNavigationEnabled()));
        session.setCheckoutLinkHandlingEnabled(Boolean.TRUE.equals(applicationFromDto.getCheckoutLinkHandlingEnabled()));
        session.setCartEventEnabled(Boolean.TRUE.equals(applicationFromDto.getCartEventEnabled()));
        session.setThankYouPageEnabled(Boolean.TRUE.equals(applicationFromDto.getThankYouPageEnabled()));
        session.setLocalPickupEnabled(Boolean.TRUE.equals(applicationFromDto.getLocalPickupEnabled()));
        session.setAccountDeletionEnabled(Boolean.TRUE.equals(applicationFromDto.getAccountDeletionEnabled()));
        // The session is returned unmanaged; applyInitialData writes it to Realm.
        return session;
    }

    /** The showcase request's callback: ActionRunnable reaches the initializer through owner. */
    public abstract class ShowcaseCallback implements ApiCallback {
        public final AppInitializer owner = AppInitializer.this;
    }

    /** The menu translation's callback: TaskRunnable reaches the initializer through outer. */
    public abstract class InitialDataCallback implements ResultCallback2 {
        public final AppInitializer outer = AppInitializer.this;
    }

    /** A collections refresh: RefreshRunnable reaches the initializer through initializer. */
    public class RefreshTask {
        public final AppInitializer initializer = AppInitializer.this;
    }

    /**
     * Requests the showcases for the current language with one retry; the list goes to
     * ActionRunnable on the main looper, and a failure after the retry goes to
     * CachedDataRestoreTask with mode 1.
     */
    public final void fetchShowcases() {
        try {
            // Without a token, showcase is not added to pendingRequests and CachedDataRestoreTask
            // gets status 0.
            if (TextUtils.isEmpty(BelritoApplication.instance.accessToken)) {
                new Handler(Looper.getMainLooper()).post(new CachedDataRestoreTask(this, new ApiException(), 0, 1));
            } else {
                // The contains check keeps the retry from adding showcase a second time.
                if (!this.pendingRequests.contains("showcase")) {
                    this.pendingRequests.add("showcase");
                }
                System.currentTimeMillis();
                BelritoApplication app = BelritoApplication.instance;
                ApiClient client = app.apiClient;
                ShowcaseEndpointsApi apiClient = new ShowcaseEndpointsApi(client);
                client.setAccessToken(app.accessToken);

                String requestId = UUID.randomUUID().toString();
                apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                apiClient.getShowcasesAsync(AppUtils.getLanguageCode(), new ShowcaseCallback() {
                    @Override
                    public void onFailure(ApiException exception, int statusCode, Map headers) {
                        ErrorReporter.report("lang:" + AppUtils.getLanguageCode() + "menuId:null, updateDate:null", exception, "StoreBackend", "/api/showcasesV3", requestId);
                        // The retry calls this method again, so a new request id and header are
                        // made; the second failure posts CachedDataRestoreTask with the real
                        // status code.
                        if (AppInitializer.this.shouldRetry("showcase")) {
                            fetchShowcases();
                        } else {
                            new Handler(Looper.getMainLooper()).post(new CachedDataRestoreTask(AppInitializer.this, exception, statusCode, 1));
                        }
                    }

                    @Override
                    public void onSuccess(Object result, int statusCode, Map headers) {
                        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, (List) result));
                    }

                    @Override
                    public void onUploadProgress(long j, long j2, boolean z) {
                    }

                    @Override
                    public void onDownloadProgress(long j, long j2, boolean z) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the storefront's localization for the shop's countries and keeps their currencies (DtoMapper.mapCountry,
     * one entry a currency) as the list the currency choosers offer; the start goes on once they are answered.
     */
    public final void fetchCountries() {
        // Added without a contains check, unlike showcase and reviewSort.
        pendingRequests.add("countries");
        // done gets true after every response, whether the query succeeded or not.
        final ResultCallback2Adapter done = new ResultCallback2Adapter(this, "countries", 0);
        // The query selects localization with each available country's code, name, currency code,
        // name and symbol, unit system and languages.
        final com.shopify.buy3.b_2.ba_2 query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), builder -> {
            builder.b("localization");
            builder.a.append("{availableCountries{__typename,isoCode,name,currency{isoCode,name,symbol},unitSystem,availableLanguages{isoCode}}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).e(result -> {
            ApiResult apiResult = (ApiResult) result;
            // Only a response without errors is read; anything else is reported with the query and
            // the start still goes on.
            if (apiResult instanceof ApiResult.ApiError && !((ApiResult.ApiError) apiResult).response.hasErrors) {
                r9.AbstractResponse localization = (r9.AbstractResponse) ((ApiResult.ApiError) apiResult).response.data.e("localization");
                LinkedHashMap<String, Currency> currencies = new LinkedHashMap<>();
                for (Object country : (List<?>) localization.e("availableCountries")) {
                    Currency currency = DtoMapper.mapCountry((com.shopify.buy3.b_2.l3_2) country);
                    // putIfAbsent keeps the first entry per currency code in response order:
                    // countries DE with EUR, FR with EUR and US with USD give EUR from DE, then
                    // USD.
                    currencies.putIfAbsent(currency.code, currency);
                }
                BelritoApplication.instance.currencyList = new ArrayList<>(currencies.values());
                // The app's currency is the one the customer chose (known by its country), when the shop still offers it.
                String chosenCountry = BelritoApplication.instance.preferences.getString("countryCurrency", "");
                Currency chosen = null;
                // Only the kept entries are searched and the last match wins; if no kept entry has
                // the saved country code, initializeCurrency gets null.
                for (Currency currency : currencies.values()) {
                    if (currency.countryCode.equals(chosenCountry)) {
                        chosen = currency;
                    }
                }
                BelritoApplication.instance.initializeCurrency(chosen);
            } else {
                ErrorReporter.report(query, apiResult, "Shopify", "getCountries", null);
            }
            new Handler(Looper.getMainLooper()).post(() -> done.onResult(true));
            return kotlin.Unit.INSTANCE;
        });
    }

    public final void fetchReviewSortOptions() {
        // Unlike fetchShowcases, reviewSort is added to pendingRequests before the token check, so
        // it is added even with no token.
        if (!this.pendingRequests.contains("reviewSort")) {
            this.pendingRequests.add("reviewSort");
        }

        // No token: CachedDataRestoreTask with status 0 and mode 2.
        if (TextUtils.isEmpty(BelritoApplication.instance.accessToken)) {
            new Handler(Looper.getMainLooper()).post(new CachedDataRestoreTask(this, new ApiException(), 0, 2));
        } else {
            // ResultCallbackRelay wraps this initializer and goes to ReviewSortOptionsCallback
            // together with the request id.
            final ResultCallbackRelay resultCallbackRelay = new ResultCallbackRelay(this);

            try {
                BelritoApplication app = BelritoApplication.instance;
                ApiClient client = app.apiClient;
                IntegrationEndpointsApi apiClient = new IntegrationEndpointsApi(client);
                client.setAccessToken(app.accessToken);
                String requestId = UUID.randomUUID().toString();
                apiClient.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);

                apiClient.getReviewSortOptionsAsync(new ReviewSortOptionsCallback(requestId, resultCallbackRelay));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts the side loads, publishes the session's menus on the application, keeps the supported
     * menus from the DTO and passes them to the translation setup or straight to
     * translateMenuItems.
     */
    public final void buildMenuItems(@NotNull InitialDataConfigDto initialDataConfigDto, ThemeConfigDTO themeConfigDTO, Session session) {
        // The collections, showcases and review sort options load beside the menus; each stays in
        // pendingRequests until it is stored, and the start screen opens once none is left.
        pendingRequests.add("needCollection");
        fetchShowcases();
        fetchReviewSortOptions();
        fetchCountries();
        // The session's stored menus are set on the application before the DTO menus are
        // processed.
        io.realm.RealmList menuItems = session.getMenus();
        BelritoApplication.instance.menus = menuItems;
        // Only a null menu list stops here; an empty one still reaches the translation step with
        // no items.
        if (initialDataConfigDto.getMenus() != null && (initialDataConfigDto.getMenus() != null || initialDataConfigDto.getMenus().size() != 0)) {
            ArrayList<MenuItem> menuItemArrayList = new ArrayList<>();

            for (MenuDtoV2 menu : initialDataConfigDto.getMenus()) {
                boolean valid = false;

                // Only supported menu types are shown
                if (menu.getType() != null) {
                    // A null or unknown type drops the menu.
                    switch (menu.getType().getValue()) {
                        case "SEARCH":
                        case "NOTIFICATION":
                        case "ALL_PRODUCT":
                        case "URL":
                        case "BLOG":
                        case "PAGE":
                        case "ABOUT":
                        case "GROUP":
                        case "RECENTLY_VIEWED":
                        case "PRODUCT":
                        case "SHOWCASE":
                        case "MORE_TAB":
                        case "CATEGORY":
                        case "FAVORITES":
                        case "LOYALTY":
                        case "MY_ORDER":
                        case "SHOPNEY_MESSAGE":
                        case "ALL_COLLECTION":
                        case "BASKET":
                        case "MY_ACCOUNT":
                            valid = true;
                            break;
                        default:
                            valid = false;
                            break;
                    }
                }

                if (valid) {
                    // With LEFT_MENU the MORE_TAB menu is left out; a theme with no menu type
                    // keeps every supported menu.
                    if (themeConfigDTO.getMenuType() != null && "LEFT_MENU".equals(themeConfigDTO.getMenuType().getValue())) {
                        // The left menu layout has no 'More' tab
                        if (!"MORE_TAB".equals(menu.getType().getValue())) {
                            menuItemArrayList.add(DtoMapper.mapMenu(menu));
                        }
                    } else {
                        menuItemArrayList.add(DtoMapper.mapMenu(menu));
                    }
                }
            }

            // With translation enabled, CallbackRouter continues with the kept menus and the DTO
            // once the language list is known; without it, the account flag is set to false and
            // translateMenuItems runs.
            if (AppConfig.isTranslationEnabled()) {
                CallbackRouter resultCallback = new CallbackRouter(this, menuItemArrayList, initialDataConfigDto);

                if (AppConfig.isShopifyLocaleEnabled()) {
                    // Enabled languages are collected in stored order; the last one marked
                    // selected is saved as the account value, and an empty string is saved when
                    // none is.
                    io.realm.RealmList translations = RealmQueries.getConfig(io.realm.Realm.getDefaultInstance()).getLanguages();
                    ArrayList languages = new ArrayList<>();

                    String selected = "";
                    for (Translation translation : (io.realm.RealmList<Translation>) translations) {
                        if (translation.isEnabled()) {
                            if (translation.isSelected()) {
                                selected = translation.getLanguageCode();
                            }
                            languages.add(translation.getLanguageCode());
                        }
                    }

                    RealmQueries.setAccountValue(selected);
                    resultCallback.onResult(true, new Object[]{languages});
                    return;
                } else if (TextUtils.isEmpty(WeglotTranslator.getSettingsUrl())) {
                    // No settings URL: the router is told false with no languages.
                    resultCallback.onResult(false, new Object[0]);
                    return;
                }

                String url = WeglotTranslator.getSettingsUrl();

                LanguageListCallback mHandler = new LanguageListCallback(resultCallback);
                // The settings are fetched with method 0 through the translator's request queue;
                // both listeners are built around the same LanguageListCallback, the error one
                // also with the URL.
                JsonContentRequest stringRequest = new JsonContentRequest(0, url, null, new com.facebook.login.k_2(mHandler), new SearchResponseCallback(url, mHandler, 8));
                WeglotTranslator.getRequestQueue().add(stringRequest);
                return;
            }
            RealmQueries.setAccountFlag(Boolean.FALSE);
            translateMenuItems(menuItemArrayList, initialDataConfigDto);
        }
    }
}
