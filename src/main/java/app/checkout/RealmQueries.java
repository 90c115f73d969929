/*
 * Static helpers over the app's Realm database: lookups that return managed objects or live
 * results, and write helpers that copy whole object graphs in with copyToRealmOrUpdate. Most write
 * helpers commit any write already open on the instance, open their own transaction and commit it.
 * Several list and product helpers pass data through a translation step when translation is
 * enabled, and hand the result to the caller's callback on the main thread. Paging helpers cut
 * sorted menu results into pages of 20. A session reset clears the database while carrying
 * selected rows, preferences and in-memory state of the application singleton across it.
 */
package app.checkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.callback.ArrayResultCallback;
import app.callback.ListActionRunnable;
import app.callback.ResultCallback2;
import app.callbacks.BranchRunnable;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.ActionRunnable;
import app.model.AppConfig;
import app.model.BlogArticle;
import app.model.CachedLink;
import app.model.CategoryRelation;
import app.model.Category2;
import app.model.Config;
import app.model.ContactItem;
import app.model.Customer;
import app.model.Identity;
import app.model.MenuItem;
import app.model.Product;
import app.model.ProductCollection;
import app.model.ProductDetails;
import app.model.ProductSpec;
import app.model.Session;
import app.model.ShopItem;
import app.model.Token;
import io.realm.internal.Row;
import app.translation.TranslationItem;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Holds no state of its own; every method is static and works either on a Realm passed in or on
 * the default instance it opens itself.
 */
public class RealmQueries {

    /**
     * Builds a Category2 query that first keeps rows with hideFromSearch false, then adds one
     * equalTo on categoryID for each entry of categoryIDs, in list order. With an empty list no
     * categoryID condition is added at all.
     */
    public static io.realm.RealmResults<Category2> getCollectionsByCategoryIds(Realm realm, io.realm.RealmList<String> categoryIDs) {
        realm.checkIfValid();

        RealmQuery<Category2> query = new RealmQuery<>(realm, Category2.class);
        query.equalTo("hideFromSearch", false);

        realm.checkIfValid();
        realm.checkIfValid();
        query.c.a();

        int i = 0;
        for (String categoryID : categoryIDs) {
            // The counter skips the extra call before the first categoryID, so with ids A, B and C
            // it runs twice: once before B and once before C.
            if (i != 0) {
                query.b.checkIfValid();
                query.c.j();
            }
            query.equalTo("categoryID", categoryID);
            i++;
        }

        query.b.checkIfValid();
        query.c.b();

        return query.findAll();
    }

    /**
     * Returns the first Session row, or null when none is stored; the result stays tied to the
     * given realm.
     */
    public static Session getAccount(Realm realm) {
        realm.checkIfValid();
        return new RealmQuery<>(realm, Session.class).findFirst();
    }

    /** The shape of product images: the stored setting, portrait when none is stored. */
    public static String getImageShape() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Session account = getAccount(realm);
            // Falls back to "PORTRAIT" both when no Session row exists and when the stored shape
            // is null. The value is read before finally closes the realm, so no managed object is
            // used after close.
            return account != null && account.getImageShape() != null ? account.getImageShape() : "PORTRAIT";
        } finally {
            realm.close();
        }
    }

    /**
     * Stores value on the single Session row. With no such row, findFirst yields null and the
     * exception is printed instead of propagating, so callers see no error.
     */
    public static void setAccountValue(String value) {
        try {
            Realm realm = Realm.getDefaultInstance();

            // Realm does not allow a second beginTransaction on an instance that already has one
            // open, so any pending write on this thread's instance is committed first. The same
            // two steps come before each write in this class.
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.checkIfValid();
            ((Session) new RealmQuery(realm, Session.class).findFirst()).setValue(value);
            realm.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as setAccountValue, writing the flag field; a null Boolean is passed through to
     * the setter unchanged.
     */
    public static void setAccountFlag(Boolean value) {
        try {
            Realm realm = Realm.getDefaultInstance();

            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.checkIfValid();
            ((Session) new RealmQuery(realm, Session.class).findFirst()).setFlag(value);
            realm.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as setAccountValue, writing the name field.
     */
    public static void setAccountName(String value) {
        try {
            Realm realm = Realm.getDefaultInstance();

            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.checkIfValid();
            ((Session) new RealmQuery(realm, Session.class).findFirst()).setName(value);
            realm.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Customer getCustomer(Realm realm) {
        realm.checkIfValid();
        return new RealmQuery<>(realm, Customer.class).findFirst();
    }

    /**
     * Inserts user or overwrites the row with the same primary key. The object passed in is
     * returned, not the managed copy made by copyToRealmOrUpdate; null means the write threw and
     * the exception was printed.
     */
    public static Customer saveCustomer(Realm realm, Customer user) {
        try {
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();

            return user;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates token and session date on the stored Customer in place when one exists. Otherwise a
     * new unmanaged Customer with id 1 is built and saved. The returned object is the managed row
     * in the first case and the unmanaged one in the second, even if that save failed.
     */
    public static Customer saveCustomerSession(Realm realm, String token, Date date) {

        Customer customer = getCustomer(realm);
        if (customer != null) {
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            // Setters on a managed object must run inside a write transaction, which is why begin
            // and commit wrap these two calls.
            customer.setToken(token);
            customer.setSessionDate(date);

            realm.commitTransaction();
        } else {
            customer = new Customer();
            // The id 1 matches the check in clearSessionData, which only restores a saved customer
            // whose id is 1.
            customer.setId(1);
            customer.setToken(token);
            customer.setSessionDate(date);

            saveCustomer(realm, customer);
        }
        return customer;
    }

    /**
     * The token is read while the realm is still open; finally closes it even when no Config row
     * exists and getConfig returns null, which makes this call throw.
     */
    public static String getPrimaryToken() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Config settings = getConfig(realm);
            return settings.getPrimaryToken();
        } finally {
            realm.close();
        }
    }

    public static String getSecondaryToken() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Config settings = getConfig(realm);
            return settings.getSecondaryToken();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first ProductDetails row or null; the name says settings, but the class queried
     * is ProductDetails.
     */
    public static ProductDetails getSettings(Realm realm) {
        realm.checkIfValid();

        return new RealmQuery<>(realm, ProductDetails.class).findFirst();
    }

    public static Config getConfig(Realm realm) {
        realm.checkIfValid();

        return (Config) new RealmQuery<>(realm, Config.class).findFirst();
    }

    /**
     * Same commit, begin, copy and commit sequence as saveCustomer, for ProductDetails; returns
     * the argument, or null after a printed failure.
     */
    public static ProductDetails saveSettings(ProductDetails details, Realm realm) {
        try {
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(details);
            realm.commitTransaction();

            return details;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same sequence for the Config row that getPrimaryToken and getSecondaryToken read from.
     */
    public static Config saveConfig(Config config, Realm realm) {
        try {
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(config);
            realm.commitTransaction();

            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The opened realm is not closed here because the live AppConfig results read through it;
     * closing it would make the results unusable.
     */
    public static io.realm.RealmResults<AppConfig> getAllLanguages() {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        return new RealmQuery<>(realm, AppConfig.class).findAll();
    }

    /**
     * With translation off, the list is delivered later on the main thread. With translation on,
     * an empty list is delivered at once on the calling thread. The same 2 (collections) goes to both
     * ListActionRunnable and ListTransformRunnable. Failures report false with an empty array.
     */
    public static void postSyncedList(final List list, final ResultCallback2 callback) {
        try {
            if (!WeglotTranslator.isTranslationEnabled()) {
                new Handler(Looper.getMainLooper()).post(new ListActionRunnable(list, callback, 2));
                return;
            }

            if (list.isEmpty()) {
                callback.onResult(true, list);
                return;
            }
            TranslationHelper.translateProducts(list, new ResultCallback2() {
                @Override
                public void onResult(boolean b, @Nullable Object... array) {
                    new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(b, array, callback, list, 2));
                }
            });
        } catch (Exception ex) {
            callback.onResult(false, new Object[0]);
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the post methods, an empty list is wrapped as a single element, {list}, and failures
     * are reported through the callback cast to ArrayResultCallback, so callback must implement
     * that interface as well. The mode value passed to ListActionRunnable here is 4.
     */
    public static void translateList(final List list, final ResultCallback2 callback) {
        try {
            if (!WeglotTranslator.isTranslationEnabled()) {
                new Handler(Looper.getMainLooper()).post(new ListActionRunnable(list, callback, 4));
                return;
            }

            // The empty check runs only when translation is on; with translation off even an empty
            // list goes through the main-thread post above.
            if (list.isEmpty()) {
                Object[] result = {list};
                ((ArrayResultCallback) callback).onResult(true, result);
                return;
            }

            // CallbackDispatcher carries both the caller's callback and the original list to
            // whichever translation callback is chosen below.
            CallbackDispatcher arrayResultCallback = new CallbackDispatcher(callback, list);

            // The first enabled provider wins: the check above is tried first, then the one below;
            // with neither enabled the dispatcher gets false and an empty array.
            if (AppConfig.isLangShopEnabled()) {
                // The base address comes from a system property with a built-in default, and
                // "/translate" is appended. Keys are built from the list before sending, and the
                // same key list goes to the callback so replies can be matched back.
                String url_translation = System.getProperty("langshop.url", "https://api.langshop.app") + "/translate";
                final ArrayList<TranslationItem> mKeys = WeglotTranslator.buildShowcaseKeys(list);

                WeglotTranslator.sendAuthenticatedTranslation(url_translation, mKeys, new ModelTranslationCallback(mKeys, list, arrayResultCallback, 0));
            } else if (AppConfig.isWeglotEnabled()) {
                // This provider supplies its own endpoint; the keys are built the same way, but
                // the reply goes to VariantListCallback instead of ModelTranslationCallback.
                String url_translation = WeglotTranslator.getTranslateUrl();
                final ArrayList<TranslationItem> mKeys = WeglotTranslator.buildShowcaseKeys(list);

                WeglotTranslator.sendTranslationRequest(url_translation, mKeys, new VariantListCallback(mKeys, list, arrayResultCallback));
            } else {
                arrayResultCallback.onResult(false, new Object[0]);
            }
        } catch (Exception ex) {
            // Only a fixed tag and message are logged here; the exception itself is not printed.
            Log.e("showcaseTest","updateShowcaseList2");

            Object[] result = new Object[0];
            ((ArrayResultCallback) callback).onResult(false, result);
        }
    }

    /**
     * Same flow as postSyncedList, but for products, with 1 passed to both runnables.
     */
    public static void postUpdatedList(final List list, final ResultCallback2 callback) {
        try {
            if (!WeglotTranslator.isTranslationEnabled()) {
                new Handler(Looper.getMainLooper()).post(new ListActionRunnable(list, callback, 1));
                return;
            }

            if (list.isEmpty()) {
                callback.onResult(true, list);
                return;
            }
            // The translation reply may arrive on another thread, so it is posted to the main
            // looper together with the original list before the caller sees it.
            TranslationHelper.translateArticles(list, new ResultCallback2() {
                @Override
                public void onResult(boolean b, @Nullable Object... array) {
                    new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(b, array, callback, list, 1));
                }
            });
        } catch (Exception ex) {
            callback.onResult(false, new Object[0]);
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as postSyncedList, but for blogs, with 3 passed to both runnables.
     */
    public static void postTranslatedList(final List list, final ResultCallback2 callback) {
        try {
            if (!WeglotTranslator.isTranslationEnabled()) {
                new Handler(Looper.getMainLooper()).post(new ListActionRunnable(list, callback, 3));
                return;
            }

            if (list.isEmpty()) {
                callback.onResult(true, list);
                return;
            }
            // The reply is posted to the main looper the same way as in postUpdatedList, with mode
            // 3.
            TranslationHelper.translateBlogs(list, new ResultCallback2() {
                @Override
                public void onResult(boolean b, @Nullable Object... array) {
                    new Handler(Looper.getMainLooper()).post(new ListTransformRunnable(b, array, callback, list, 3));
                }
            });
        } catch (Exception ex) {
            callback.onResult(false, new Object[0]);
            ex.printStackTrace();
        }
    }

    /**
     * Saves all products in one transaction, so either every item is written or, after a failure,
     * the whole batch is rolled back.
     */
    public static void saveProducts(List<ShopItem> products) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (ShopItem product : products) {
                // Looks up the stored copy in the same realm before overwriting it, so the
                // favourite flag and order set on this device survive a save of fresh product data
                // that lacks them.
                ShopItem sp = getProductById(realm, product.getId());
                if (sp != null) {
                    product.setFavouriteWithSequence(sp.isFavourite(), sp.getFavoriteSequence());
                }
                // copyToRealmOrUpdate replaces the stored row by primary key, so fields not
                // carried over above would be overwritten by the incoming values.
                realm.copyToRealmOrUpdate(product);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // The rollback runs only if the transaction was actually opened; a failure in
            // getDefaultInstance leaves realm null and skips it.
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    /**
     * Batch write of showcases with the same all-or-nothing rollback as saveProducts, but without
     * favourite merging.
     */
    public static void saveShowcases(List<ProductCollection> showcases) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (ProductCollection showcase : showcases) {
                realm.copyToRealmOrUpdate(showcase);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            // On failure only a fixed tag and message are logged, not the exception.
            Log.e("showcaseTest","updateDbShowcaseList2");
        }
    }

    /**
     * Batch write of menu entries; any exception cancels the open transaction so none of the items
     * are kept.
     */
    public static void saveMenuEntries(List<MenuItem> items) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (MenuItem item : items) {
                realm.copyToRealmOrUpdate(item);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    /**
     * Batch write of Category2 rows with the same rollback rule.
     */
    public static void saveCategories(List<Category2> items) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (Category2 item : items) {
                realm.copyToRealmOrUpdate(item);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    /**
     * A null list is a no-op. Other failures are printed and the write is rolled back.
     */
    public static void saveLanguages(io.realm.RealmList<AppConfig> languages) {
        if (languages == null)
            return;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (AppConfig language : languages) {
                realm.copyToRealmOrUpdate(language);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    /**
     * Single write with no rollback on failure; the exception is printed and the method returns
     * normally.
     */
    public static void saveLink(CachedLink link) {
        try {
            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.copyToRealmOrUpdate(link);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty showcaseId returns null without querying. The match is on the field
     * categoryId, spelled differently from Category2's categoryID.
     */
    public static ProductCollection getShowcaseById(Realm realm, String showcaseId) {
        if (TextUtils.isEmpty(showcaseId))
        {
            return null;
        }
        realm.checkIfValid();

        RealmQuery<ProductCollection> query = new RealmQuery<>(realm, ProductCollection.class);
        query.equalTo("categoryId", showcaseId);

        return query.findFirst();
    }

    /**
     * Runs the same query as getVariantByUniqueId; both match on the variant id (slug).
     */
    public static Product getVariant(Realm realm, String uniqueId) {
        realm.checkIfValid();

        RealmQuery<Product> query = new RealmQuery<>(realm, Product.class);
        query.equalTo("slug", uniqueId);

        return query.findFirst();
    }

    public static Product getVariantByUniqueId(Realm realm, String shopifyVariantId) {
        realm.checkIfValid();

        RealmQuery<Product> query = new RealmQuery<Product>(realm, Product.class);
        query.equalTo("slug", shopifyVariantId);

        return query.findFirst();

    }

    /**
     * Collects the userId of each stored Identity in iteration order. An empty table yields null,
     * not an empty list, so callers must check for null.
     */
    public static ArrayList<String> getCartItemIds() {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        io.realm.OrderedRealmCollectionImpl cartItems = new RealmQuery<>(realm, Identity.class).findAll();
        ArrayList<String> ids = new ArrayList<>();
        if (cartItems.size() > 0) {

            OsResults.Iterator it = cartItems.new RealmCollectionIterator();
            while (it.hasNext()) {
                ids.add(((Identity) it.next()).getUserId());
            }
            return ids;
        }

        return null;
    }

    /**
     * Deletes the first Identity whose userId equals id; with no match nothing is written and no
     * transaction is opened.
     */
    public static void deleteIdentity(String id) {
        Realm realm = Realm.getDefaultInstance();
        realm.checkIfValid();

        RealmQuery<Identity> query = new RealmQuery<>(realm, Identity.class);
        query.equalTo("userId", id);
        Identity identity = query.findFirst();

        if (identity != null) {
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            // remove the managed object from its table and detach it
            if (!(identity instanceof io.realm.internal.RealmObjectProxy)) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) identity;
            if (proxy.Gb().row == null) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            if (proxy.Gb().realm == null) {
                throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            proxy.Gb().realm.checkIfValid();
            Row row = proxy.Gb().row;
            row.getTable().A(row.getObjectKey());
            // After this assignment the Java object no longer refers to the row removed just
            // above.
            proxy.Gb().row = io.realm.internal.InvalidRow.INSTANCE;

            realm.commitTransaction();
        }
    }

    /**
     * Loads every ShopItem and scans each one's variants, so the cost grows with products times
     * variants. A null or empty variantId never matches and the result is null.
     */
    public static ShopItem getProductByVariantId(String variantId) {
        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, ShopItem.class);

        io.realm.RealmResults collection = query.findAll();


        OsResults.Iterator it = collection.new RealmCollectionIterator();

        // the last product holding the variant wins
        ShopItem result = null;
        while (it.hasNext()) {

            ShopItem shopItem = (ShopItem) it.next();
            for (Product variant : (io.realm.RealmList<Product>) shopItem.getVariants()) {
                if (!TextUtils.isEmpty(variantId) && variantId.equals(variant.getVariantId())) {
                    result = shopItem;
                    // The break ends only the inner variant loop; the outer loop keeps scanning,
                    // which is why a later match replaces an earlier one.
                    break;
                }
            }
        }

        return result;
    }

    public static ShopItem getProductById(Realm realm, String currentId) {
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, ShopItem.class);
        // Concatenating with "" turns a null id into the text "null", which is then matched like
        // any other id.
        query.equalTo("id", "" + currentId);

        return (ShopItem) query.findFirst();
    }

    /**
     * The variant's productId is copied into a String before the first realm is closed, because
     * the managed variant cannot be read afterwards.
     */
    public static ShopItem getProductByVariantUniqueId(String uniqueId) {

        Realm variantRealm = Realm.getDefaultInstance();
        Product variant = getVariantByUniqueId(variantRealm, uniqueId);
        String productId = variant == null ? null : variant.getProductId();
        variantRealm.close();
        // The second instance stays open because the returned ShopItem is a managed object read
        // through it.
        return variant == null ? null : getProductById(Realm.getDefaultInstance(), productId);
    }

    public static ShopItem getProductByHandle(Realm realm, String handle) {
        realm.checkIfValid();

        RealmQuery<ShopItem> query = new RealmQuery(realm, ShopItem.class);
        // Matches the given handle against the sku field; a null handle becomes the text "null".
        query.equalTo("sku", "" + handle);
        return query.findFirst();
    }

    /**
     * product2 is the caller's callback. With translation off, the untranslated product is posted
     * straight to the main thread.
     */
    public static void translateProduct(final ShopItem product, final ResultCallback2 product2) {
        try {
            if (!WeglotTranslator.isTranslationEnabled()) {
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(product, product2));
                return;
            }

            // Wraps every outcome so the caller is always answered on the main thread through
            // BranchRunnable, with the original product attached.
            ResultCallback2 resultCallback2 = new ResultCallback2() {
                @Override
                public void onResult(boolean b, @Nullable Object... array) {
                    new Handler(Looper.getMainLooper()).post(new BranchRunnable(b, array, product2, product));
                }
            };


            if (AppConfig.isLangShopEnabled()) {
                // This provider is not handled for single products, so the wrapper reports failure
                // at once with no result values.
                resultCallback2.onResult(false);
            } else if (AppConfig.isWeglotEnabled()) {
                String url_translation = WeglotTranslator.getTranslateUrl();
                // Builds translation keys for this one product; the same key list goes to
                // ProductUpdateCallback so the reply can be matched back.
                final ArrayList<TranslationItem> mKeys = WeglotTranslator.buildProductKeys(product, 0);

                WeglotTranslator.sendTranslationRequest(url_translation, mKeys, new ProductUpdateCallback(mKeys, product, resultCallback2));
            } else {
                resultCallback2.onResult(false);
            }

        } catch (Exception e) {
            // An exception before any request is sent answers product2 directly on the calling
            // thread, not through the main looper.
            product2.onResult(false);
            e.printStackTrace();
        }
    }

    /**
     * Keeps the preference set of favourite ids and the product's stored favourite flag in step.
     */
    @SuppressLint("MutatingSharedPrefs")
    public static ShopItem setProductFavorite(Realm realm, ShopItem product, boolean value) {
        try {
            Set<String> favIds = BelritoApplication.instance.preferences.getStringSet("favoriteteList", null);

            // work on a copy; the set returned by getStringSet must not be modified
            if (favIds == null)
                favIds = new HashSet<>();
            else
                favIds = new HashSet<>(favIds);
            // An id already in the set is not added again; a false value removes it, and removing
            // an absent id is harmless.
            if (value && !favIds.contains(product.getId())) {
                favIds.add(product.getId());
            }
            else if (!value){
                favIds.remove(product.getId());
            }
            // commit writes the preference synchronously, so the set is on disk before the
            // database write below starts.
            BelritoApplication.instance.preferences.edit().putStringSet("favoriteteList", favIds).commit();

            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            // The flag is set while the transaction is open, since product may already be a
            // managed object.
            product.setFavouriteAtEnd(value);

            realm.copyToRealmOrUpdate(product);
            realm.commitTransaction();

            return product;
        } catch (Exception e) {
            // Any failure, in the preferences or in the database, returns null without printing
            // anything.
            return null;
        }
    }

    /**
     * Returns only items marked favourite; the live results follow later changes made through this
     * realm.
     */
    public static io.realm.RealmResults<ShopItem> getFavoriteProducts(Realm realm) {
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, ShopItem.class);
        query.equalTo("favourite", true);
        // Results come back in ascending favourite order.
        query.sort("favoriteSequence", io.realm.Sort.ASCENDING);
        return query.findAll();
    }

    public static Category2 getCollectionByHandle(Realm realm, String collection_handle) {
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, Category2.class);
        query.equalTo("handle", collection_handle);

        return (Category2) query.findFirst();
    }

    /**
     * Returns the first Category2 whose categoryID matches, or null; syncMenuItemsForCategories
     * uses it for each id.
     */
    public static Category2 getCollectionByCategoryId(Realm realm, String categoryID) {
        realm.checkIfValid();
        RealmQuery query = new RealmQuery(realm, Category2.class);
        query.equalTo("categoryID", categoryID);

        return (Category2) query.findFirst();
    }

    /**
     * Same single-write pattern as saveLink; returns the argument, or null after a printed
     * failure.
     */
    public static ContactItem savePage(ContactItem page) {
        try {
            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.copyToRealmOrUpdate(page);
            realm.commitTransaction();

            return page;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Carries over the stored favourite flag and order before overwriting, as saveProducts does
     * for a batch.
     */
    public static void saveProduct(ShopItem product) {
        try {
            Realm realm = Realm.getDefaultInstance();
            ShopItem sp = getProductById(realm, product.getId());
            if (sp != null) {
                product.setFavouriteWithSequence(sp.isFavourite(), sp.getFavoriteSequence());
            }
            // Unlike the other save methods, an already open write on this instance is discarded
            // here, not committed.
            if (realm.isInTransaction())
                realm.cancelTransaction();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(product);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every category in one transaction. No try block surrounds it, so an exception
     * propagates to the caller.
     */
    public static void syncMenuItemsForCategories(ArrayList<String> categories) {
        Realm realm = Realm.getDefaultInstance();
        if (realm.isInTransaction())
            realm.commitTransaction();
        realm.beginTransaction();

        // For each collection id, every CategoryRelation that references it is marked pending;
        // handle and parent id are copied only when the collection is found.
        for (String collectionID: categories) {
            Category2 category = getCollectionByCategoryId(realm, collectionID);

            // get relations for collection
            Realm relationRealm = Realm.getDefaultInstance();

            // On one thread Realm.getDefaultInstance hands back the instance already open there,
            // so the relation changes below fall inside the transaction begun above.
            relationRealm.checkIfValid();
            RealmQuery relationQuery = new RealmQuery<>(relationRealm, CategoryRelation.class);

            relationQuery.equalTo("shopifyReferenceUniqueId", collectionID);

            io.realm.RealmResults collection = relationQuery.findAll();
            OsResults.Iterator it = collection.new RealmCollectionIterator();

            while (it.hasNext()) {
                CategoryRelation relation = (CategoryRelation)it.next();
                relation.setPending(Boolean.TRUE);
                // Skips only the copying of fields; the relation has already been marked pending
                // even when the collection is absent.
                if (category == null)
                    continue;
                // Example: a collection with handle "shoes" and a parent menu gives each of its
                // relations handle "shoes" and that menu's id as parentId; with no parent menu,
                // parentId is left as it was.
                relation.setHandle(category.getHandle());
                if (category.getParentMenu() != null)
                    relation.setParentId(category.getParentMenu().getId());
            }
        }
        realm.commitTransaction();
    }

    /**
     * Batch write of BlogArticle rows with the same rollback on failure as the other batch
     * methods.
     */
    public static void saveFeaturedItems(List<BlogArticle> items) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            for (BlogArticle item : items) {
                realm.copyToRealmOrUpdate(item);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null && realm.isInTransaction())
                realm.cancelTransaction();
            e.printStackTrace();
        }
    }

    /**
     * Any query failure, including a closed realm, is printed and turned into a null result.
     */
    public static MenuItem getMenuEntryById(Realm realm, String id) {
        try {
            realm.checkIfValid();

            RealmQuery<MenuItem> query = new RealmQuery<>(realm, MenuItem.class);
            query.equalTo("id", id);

            return (MenuItem) query.findFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Despite the name, this returns the CategoryRelation with the given id, or null; its realm
     * stays open for the returned object.
     */
    public static CategoryRelation getMenuItemById(String id) {
        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.equalTo("id", id);

        return (CategoryRelation) query.findFirst();
    }

    public static CachedLink getLinkById(String id) {
        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();

        RealmQuery<CachedLink> query = new RealmQuery<>(realm, CachedLink.class);
        query.equalTo("id", id);

        return (CachedLink) query.findFirst();
    }

    /**
     * The lookup matches handle against the note field of CachedLink.
     */
    public static CachedLink getLinkByHandle(String handle) {

        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();

        RealmQuery<CachedLink> query = new RealmQuery<>(realm, CachedLink.class);
        query.equalTo("note", handle);

        return query.findFirst();
    }

    /**
     * Only collections shown in search, sorted A to Z by name; the sort applies when findAll runs.
     */
    public static io.realm.RealmResults<Category2> getSearchableCollections(Realm realm) {
        realm.checkIfValid();

        RealmQuery<Category2> query = new RealmQuery<>(realm, Category2.class);
        query.equalTo("hideFromSearch", false);

        realm.checkIfValid();
        query.sort("name", io.realm.Sort.ASCENDING);
        return query.findAll();
    }

    /**
     * Top-level entries are those with a null parentId; results come back ordered by sequence.
     */
    public static io.realm.RealmResults<CategoryRelation> getRootMenuItems(Realm realm, String menuId) {
        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.isNull("parentId");
        query.equalTo("menuId", menuId);
        query.sort("sequence", io.realm.Sort.ASCENDING);

        return query.findAll();
    }

    /**
     * Pages are zero-based and hold 20 items. Example: total 45 and page 2 give 40 + 20 = 60,
     * which is past 45, so 45 is returned.
     */
    public static Integer pageEndIndex(int pageNumber, int total) {
        int numberPerPage = 20;
        int startIndex = (pageNumber * numberPerPage);
        int endIndex = startIndex + numberPerPage;
        if (endIndex <= total) {
            return endIndex;
        }
        return total;
    }

    /**
     * Returns null when the page starts past the end. Example: total 45 and page 3 give 60 > 45,
     * so null; total 40 and page 2 give 40, not past 40, so the page is empty.
     */
    public static Integer pageStartIndex(int pageNumber, int total) {
        int numberPerPage = 20;
        int startIndex = (pageNumber * numberPerPage);
        if (total < startIndex) {
            return null;
        }
        return startIndex;
    }

    /**
     * Top-level entries with a title, sorted by sequence, cut to one page of 20; null when
     * pageNumber is past the end.
     */
    public static List<CategoryRelation> getRootMenuPage(Realm realm, String menuId, int pageNumber) {
        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.isNull("parentId");
        query.equalTo("menuId", menuId);
        query.isNotNull("title");
        query.sort("sequence", io.realm.Sort.ASCENDING);

        io.realm.RealmResults items = query.findAll();
        Integer startIndex = pageStartIndex(pageNumber, items.size());
        Integer endIndex = pageEndIndex(pageNumber, items.size());
        if (startIndex != null) {
            // Together with the two helpers, page 2 of 45 items yields the sublist 40 to 45, five
            // entries.
            return items.subList(startIndex, endIndex);
        }
        return null;
    }

    /**
     * Unlike getRootMenuPage, titles are not required, and hidden entries are removed after
     * paging.
     */
    public static List<CategoryRelation> getVisibleRootMenuPage(Realm realm, String menuId, int pageNumber) {
        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.isNull("parentId");
        query.equalTo("menuId", menuId);
        query.sort("sequence", io.realm.Sort.ASCENDING);

        io.realm.RealmResults items = query.findAll();
        Integer startIndex = pageStartIndex(pageNumber, items.size());
        Integer endIndex = pageEndIndex(pageNumber, items.size());
        if (startIndex != null) {
            List<CategoryRelation> filtered = new ArrayList<>();
            // Filtering after the cut means a page can hold fewer than 20 entries. Example: page 0
            // with 3 hidden among the first 20 returns 17.
            for (CategoryRelation item:(List<CategoryRelation>)items.subList(startIndex, endIndex)) {
                if (!item.isHidden())
                    filtered.add(item);
            }
            return filtered;
        }
        return null;
    }

    /**
     * Children of the entry tagged tag within menuId, titled only, sorted by sequence, one page of
     * 20; null past the end.
     */
    public static List<CategoryRelation> getMenuItemsPage(Realm realm, String tag, String menuId, int pageNumber) {
        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.equalTo("parentId", tag);
        query.isNotNull("title");
        query.equalTo("menuId", menuId);
        query.sort("sequence", io.realm.Sort.ASCENDING);

        io.realm.RealmResults items = query.findAll();
        Integer startIndex = pageStartIndex(pageNumber, items.size());
        Integer endIndex = pageEndIndex(pageNumber, items.size());
        if (startIndex != null) {
            return items.subList(startIndex, endIndex);
        }
        return null;
    }

    /**
     * Same children as getMenuItemsPage but without the title check, and with hidden entries
     * dropped after paging.
     */
    public static List<CategoryRelation> getVisibleMenuItemsPage(Realm realm, String tag, String menuId, int pageNumber) {
        realm.checkIfValid();

        RealmQuery<CategoryRelation> query = new RealmQuery<>(realm, CategoryRelation.class);
        query.equalTo("parentId", tag);
        query.equalTo("menuId", menuId);
        query.sort("sequence", io.realm.Sort.ASCENDING);

        io.realm.RealmResults items = query.findAll();
        Integer startIndex = pageStartIndex(pageNumber, items.size());
        Integer endIndex = pageEndIndex(pageNumber, items.size());
        if (startIndex != null) {
            List<CategoryRelation> filtered = new ArrayList<>();
            for (CategoryRelation item:(List<CategoryRelation>)items.subList(startIndex, endIndex)) {
                if (!item.isHidden())
                    filtered.add(item);
            }
            return filtered;
        }
        return null;
    }

    /**
     * First ProductSpec whose kind is "ABANDONED", or null; the realm stays open for the returned
     * object.
     */
    public static ProductSpec getAbandonedNotification() {
        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();

        RealmQuery<ProductSpec>  query = new RealmQuery<>(realm, ProductSpec.class);
        query.equalTo("kind", "ABANDONED");

        return query.findFirst();

    }

    /**
     * First ProductSpec whose kind is "WELCOME", or null.
     */
    public static ProductSpec getWelcomeNotification() {
        Realm realm = Realm.getDefaultInstance();

        realm.checkIfValid();

        RealmQuery<ProductSpec>  query = new RealmQuery<>(realm, ProductSpec.class);
        query.equalTo("kind", "WELCOME");

        return query.findFirst();
    }

    public static io.realm.RealmResults<MenuItem> getVisibleMenuEntries(Realm realm) {
        Realm accountRealm = Realm.getDefaultInstance();
        // The account flag is read on a separate instance that is closed right away; with no
        // Session row this line throws.
        boolean messagingEnabled = getAccount(accountRealm).isMessagingEnabled();
        accountRealm.close();

        // With messaging on, every top-level entry that has a type is returned, sorted by
        // sequence.
        if (messagingEnabled) {
            realm.checkIfValid();

            RealmQuery<MenuItem> query = new RealmQuery<>(realm, MenuItem.class);

            realm.checkIfValid();
            query.sort("sequence", io.realm.Sort.ASCENDING);
            query.isNotNull("type");
            query.isNull("parentId");
            return query.findAll();
        }
        else
        {
            realm.checkIfValid();

            RealmQuery<MenuItem> query = new RealmQuery<>(realm, MenuItem.class);

            realm.checkIfValid();
            query.sort("sequence", io.realm.Sort.ASCENDING);
            query.isNotNull("type");
            io.realm.Case caseSensitivity = io.realm.Case.SENSITIVE;
            realm.checkIfValid();
            // The type to leave out is wrapped as a RealmAny string so it can be bound as the $0
            // argument of the raw condition below.
            io.realm.RealmAny excludedType = new io.realm.RealmAny(new io.realm.StringRealmAnyOperator("SHOPNEY_MESSAGE"));
            realm.checkIfValid();

            // exclude message entries from the results
            TableQuery tableQuery = query.c;
            OsKeyPathMapping keyPathMapping = realm.getSchema().e;
            tableQuery.j.a(tableQuery, keyPathMapping, TableQuery.d("type") + " != $0", excludedType);
            tableQuery.k = false;

            // Both branches keep only top-level entries, those whose parentId is null.
            query.isNull("parentId");
            return query.findAll();
        }

    }

    /**
     * Clears the stored data but keeps some of it. The Identity rows are always kept. When
     * deleteLogin is true, the customer's id, names, email, phone, token and session date, the Token
     * rows and the favourite order are kept, and the login preferences stay. When it is false, those preferences are removed, along with the in-memory
     * customer, checkout, basket and logged-in state. When delteSession is false, the device,
     * cached-content, language and currency preferences are reset as well.
     */
    public static void clearSessionData(Realm realm, Context context, boolean deleteLogin, boolean delteSession) {
        try {
            // Unmanaged holder for customer fields; it is written back only when its id is 1 after
            // the copy below.
            Customer temp = new Customer();
            realm.checkIfValid();

            // Tokens and identities are read before anything is cleared, since they are needed
            // again afterwards.
            io.realm.OrderedRealmCollectionImpl tokens = new RealmQuery<>(realm, Token.class).findAll();

            Realm realm1 = Realm.getDefaultInstance();
            realm1.checkIfValid();

            io.realm.OrderedRealmCollectionImpl identities = new RealmQuery<>(realm1, Identity.class).findAll();
            List<Identity> tempIdentities = new ArrayList<>();
            if (identities.size() > 0) {

                OsResults.Iterator it = identities.new RealmCollectionIterator();
                while (it.hasNext()) {
                    Identity current = (Identity) it.next();
                    // Each clone is an unmanaged object holding only user id, email and phone, so
                    // it stays readable after the stored rows are cleared.
                    Identity clone = new Identity();
                    clone.setUserId(current.getUserId());
                    clone.setEmail(current.getEmail());
                    clone.setPhone(current.getPhone());

                    tempIdentities.add(clone);
                }
            }

            // Tokens are copied the same way, since the rows they were read from are deleted below.
            List<Token> tempTokens = new ArrayList<>();
            OsResults.Iterator tokenIt = tokens.new RealmCollectionIterator();
            while (tokenIt.hasNext()) {
                Token current = (Token) tokenIt.next();
                Token clone = new Token();
                clone.setTokenId(current.getTokenId());
                clone.setIssuer(current.getIssuer());
                clone.setAudience(current.getAudience());
                clone.setSignature(current.getSignature());
                clone.setExpired(current.getExpired());
                tempTokens.add(clone);
            }

            if (deleteLogin) {
                if (getCustomer(realm) != null) {
                    // Each field re-runs the Customer query; all of them read the same first row.
                    temp.id = getCustomer(realm).getId();
                    temp.firstName = getCustomer(realm).getFirstName();
                    temp.lastName = getCustomer(realm).getLastName();

                    temp.token = getCustomer(realm).token;
                    temp.sessionDate = getCustomer(realm).sessionDate;

                    temp.email = getCustomer(realm).getEmail();
                    temp.phone = getCustomer(realm).getPhone();
                }

                // Favourite order is saved in memory, keyed by product id with its sequence; the
                // ascending sort from getFavoriteProducts sets the insertion order of the
                // LinkedHashMap.
                io.realm.OrderedRealmCollectionImpl favs = getFavoriteProducts(realm);

                if (favs.size() > 0) {

                    OsResults.Iterator it = favs.new RealmCollectionIterator();
                    while (it.hasNext()) {
                        ShopItem favorite = (ShopItem) it.next();
                        BelritoApplication application = BelritoApplication.instance;
                        String productId = favorite.getId();
                        int sequence = favorite.getFavoriteSequence();
                        // The map is created on first use and added to otherwise, so entries from
                        // earlier calls stay unless overwritten by the same id.
                        if (application.favouriteProducts == null) {
                            application.favouriteProducts = new LinkedHashMap<>();
                        }
                        application.favouriteProducts.put(productId, sequence);
                    }
                }
            }

            // Clearing and re-inserting share one transaction, so they are committed together.
            if (realm.isInTransaction())
                realm.commitTransaction();
            realm.beginTransaction();

            realm.checkIfValid();
            // Runs once per schema entry of this realm, inside the transaction opened above.
            for (io.realm.RealmObjectSchema object : realm.q.e()) {
                realm.q.h(object.g()).e();
            }

            // The identity clones are written back on every call, whatever the two flags are.
            if (!tempIdentities.isEmpty()) {

                for (Identity currentItem : tempIdentities) {
                    realm.copyToRealmOrUpdate(currentItem);
                }
            }

            if (deleteLogin) {

                // Only a customer read above with id 1, the id saveCustomerSession gives a new
                // row, is written back; otherwise no Customer row is restored.
                if (1 == temp.id) {
                    realm.copyToRealmOrUpdate(temp);
                }

                // Token clones are restored only when deleteLogin is true; otherwise tokens stay
                // cleared.
                for (Token clone : tempTokens) {
                    realm.copyToRealmOrUpdate(clone);
                }
            }

            realm.commitTransaction();


            // Preference removals on the default file are collected in one editor and written at
            // the end.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            if (!deleteLogin) {
                editor.remove("loginToken");
                editor.remove("shopifyToken");
                editor.remove("email");
                editor.remove("subscribedToPush");
                editor.remove("basketItems");

                // The basket and the in-memory login state are reset together with their stored
                // keys, so memory and preferences agree afterwards.
                BelritoApplication.instance.clearBasket();

                editor.remove("favoriteteList");

                BelritoApplication.instance.setLoggedIn(false);

                BelritoApplication.instance.currentCustomer = null;
                BelritoApplication.instance.checkout = null;
                AppUtils.setCustomerData(null);

            }
            if (!delteSession) {
                editor.remove("regId");
                // This key is set to false instead of removed, so a later read gets an explicit
                // false and not a default.
                editor.putBoolean("isFirstEnterSuccess", false);
                editor.remove("initialDataJson");
                editor.remove("reviewSortJson");
                editor.remove("pageJson");
                editor.remove("blogJson");
                editor.remove("showcaseJson");
                editor.remove("discountCode");
                editor.remove("currencyCode");
                editor.remove("countryCurrency");
                // These three keys go through BelritoApplication.instance.preferences and are
                // committed at once. The editor on the default preferences is applied only at the
                // end.
                BelritoApplication.instance.preferences.edit().remove("languageCode").commit();
                BelritoApplication.instance.preferences.edit().remove("shopneyMCSelectedCurrencyCode").commit();
                BelritoApplication.instance.preferences.edit().remove("shopneyMCChanged").commit();
                BelritoApplication.instance.setSelectedLanguage(null);
                AppUtils.resetCurrency();

            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (Exception e) {
            // Any failure is printed and swallowed; steps already done, such as a committed
            // database reset, are not undone.
            e.printStackTrace();
        }
    }
}
