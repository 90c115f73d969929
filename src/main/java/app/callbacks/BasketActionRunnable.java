/*
 * Holds one of three result handlers in a single Runnable, chosen by the constructor used: kind 0
 * finishes a discount-code attempt on the basket screen, kind 1 applies one page of search results
 * to a fragment, and kind 2 opens a sorted product list for a showcase collection. Each
 * constructor stores its arguments in the shared untyped fields, and run casts them back according
 * to kind. After a discount result, the next pending code is applied if there is one, which chains
 * further attempts; otherwise a checkout is created for the basket.
 */
package app.callbacks;

import com.belrito.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.Constants;
import com.belrito.base.util.ProductActions;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;

import app.checkout.AlertDialogBuilder;
import app.checkout.RealmQueries;
import events.PageOpenEvent;
import app.callbacks2.FragmentResultCallback;
import app.model.AppConfig;
import app.model.SortOption;
import params.ParamsBuilder;
import app.search.Pagination;
import app.search.SearchResponseParser;

import java.util.HashSet;

import org.json.JSONObject;

public final class BasketActionRunnable implements Runnable {
    /**
     * Set only by the constructors to 0, 1 or 2, and it selects the branch in run.
     */
    public final int kind;
    /**
     * The basket activity, the fragment result callback or the product actions, depending on kind.
     */
    public final Object target;
    public final boolean success;
    public final Object payload;
    public final Object extras;
    /**
     * Kind 0: whether the discount is automatic; kind 1: whether the list is cleared before
     * adding; kind 2: the reverse flag of the sort.
     */
    public final boolean reload;

    public BasketActionRunnable(CommonBasketActivity activity, boolean success, String discountCode, boolean isAutomaticDiscount, Object[] result) {
        this.kind = 0;
        this.target = activity;
        this.success = success;
        this.payload = discountCode;
        this.reload = isAutomaticDiscount;
        this.extras = result;
    }

    public BasketActionRunnable(FragmentResultCallback callback, View progressLayout, boolean success, Object[] result, boolean reset) {
        this.kind = 1;
        this.target = callback;
        this.payload = progressLayout;
        this.success = success;
        this.extras = result;
        this.reload = reset;
    }

    /**
     * In run, the showcaseId argument is parsed as the GraphQL sort key, while the showcase id put
     * in the bundle is read from actions itself.
     */
    public BasketActionRunnable(ProductActions actions, boolean addFlag, boolean save, String showcaseId, String CollectionId) {
        this.kind = 2;
        this.target = actions;
        this.success = addFlag;
        this.reload = save;
        this.payload = showcaseId;
        this.extras = CollectionId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                CommonBasketActivity activity = (CommonBasketActivity) target;
                boolean success = this.success;
                String discountCode = (String) payload;
                boolean isAutomaticDiscount = reload;
                Object[] result = (Object[]) extras;
                if (success) {
                    // The code is recorded as applied before the views refresh, so the count
                    // comparison below includes it.
                    BelritoApplication.instance.appliedDiscountCodes.add(discountCode);
                    boolean discountsMatch;

                    // Views are refreshed and the controls re-enabled only when the discount
                    // layout exists.
                    if (activity.discountLayout != null) {
                        activity.discountLayout.setVisibility(View.GONE);
                        activity.updateBasketViews();
                        activity.updatePriceViews();
                        activity.applyButton.setEnabled(true);
                        activity.discountInput.setEnabled(true);
                        activity.progressLayout.setVisibility(View.GONE);

                        activity.checkoutButton.setEnabled(true);
                        activity.basketButton.setEnabled(true);
                        activity.noteButton.setEnabled(true);
                    }
                    // A non-null pending set means more codes are waiting; the first one is
                    // applied next, and its own result runs this branch again.
                    if (BelritoApplication.instance.getPendingDiscountCodes() != null) {
                        activity.applyDiscountCode(BelritoApplication.instance.getPendingDiscountCodes().stream().findFirst().get(), isAutomaticDiscount);
                    } else {
                        // codes no longer match the checkout's manual discounts when the counts differ
                        if (BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.q() != null && BelritoApplication.instance.checkout.q().n() != null &&
                                BelritoApplication.instance.appliedDiscountCodes != null && (BelritoApplication.instance.checkout.q().n().stream()
                                        .filter(discount -> !"AutomaticDiscountApplication".equals(discount.n().a()))
                                        .count()) != BelritoApplication.instance.appliedDiscountCodes.size()) {
                            discountsMatch = false;
                        } else {
                            discountsMatch = true;
                        }
                        // On a mismatch all recorded codes are dropped; for example, two recorded
                        // codes against one manual discount in the checkout clears both. A null
                        // anywhere along the checkout chain counts as a match.
                        if (!discountsMatch) {
                            BelritoApplication.instance.appliedDiscountCodes.clear();
                        }
                        // A checkout is rebuilt from the cart item ids only when the basket has
                        // items.
                        if (!BelritoApplication.instance.isBasketEmpty()) {
                            activity.createCheckout(RealmQueries.getCartItemIds(), isAutomaticDiscount);
                        }
                    }
                } else {
                    String message;
                    // The first result element, when present, is the error text shown; otherwise
                    // the generic error string is used.
                    if (result != null && result.length > 0) {
                        message = (String) result[0];
                    } else {
                        message = activity.getString(R.string.ann_error_has_occured);
                    }
                    // The failed code is reported to the application and passed as both arguments.
                    BelritoApplication.instance.onDiscountCodeFailed(discountCode, discountCode);

                    activity.applyButton.setEnabled(true);
                    activity.discountInput.setEnabled(true);

                    // Progress, buttons, the alert and the view refresh depend on the progress
                    // layout existing, while the input and apply button above are re-enabled
                    // regardless.
                    if (activity.progressLayout != null) {
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.checkoutButton.setEnabled(true);
                        activity.basketButton.setEnabled(true);
                        activity.noteButton.setEnabled(true);

                        // codes listed in escapeDiscountFailCodes fail without an alert
                        boolean flag = !TextUtils.isEmpty(discountCode) ? !BelritoApplication.instance.preferences.getStringSet("escapeDiscountFailCodes", new HashSet<>()).contains(discountCode.toLowerCase()) : true;
                        if (flag) {
                            new AlertDialogBuilder(activity)
                                    .showIconAlert(R.drawable.warning_icon,
                                            activity.getString(R.string.application_alert_title_invalid_discount)
                                                    .toUpperCase(),
                                            message,
                                            activity.getString(R.string.button_title_ok).toUpperCase(),
                                            null, false);
                        }
                        activity.updatePriceViews();
                        activity.updateBasketViews();
                    }

                    // As on success, a waiting pending code is tried next; otherwise a non-empty
                    // basket gets a new checkout, without the discount-count check done on
                    // success.
                    if (BelritoApplication.instance.getPendingDiscountCodes() != null) {
                        activity.applyDiscountCode(BelritoApplication.instance.getPendingDiscountCodes().stream().findFirst().get(), isAutomaticDiscount);
                    } else if (!BelritoApplication.instance.isBasketEmpty()) {
                        activity.createCheckout(RealmQueries.getCartItemIds(), isAutomaticDiscount);
                    }
                }
                break;
            case 1:
                FragmentResultCallback callback = (FragmentResultCallback) target;
                View progressLayout = (View) payload;
                boolean ok = this.success;
                Object[] searchData = (Object[]) extras;
                boolean reset = reload;
                // Any exception in this block is logged, including a failed adapter cast.
                // Progress is hidden first so it does not stay visible.
                try {
                    progressLayout.setVisibility(View.GONE);
                    if (ok) {
                        // The raw response is kept on the fragment before parsing, so the
                        // pagination step below reads the same JSON.
                        callback.fragment.responseJson = (JSONObject) searchData[0];
                        // A reset clears the list and scrolls to the top before this page's
                        // products are appended.
                        if (reset) {
                            ((Theme8ItemListAdapter) callback.fragment.adapter).clearItems();
                            callback.fragment.recyclerView.scrollToPosition(0);
                        }
                        ((Theme8ItemListAdapter) callback.fragment.adapter).addItems(SearchResponseParser.parseProducts(callback.fragment.responseJson));
                        // hasMore comes from the pagination info for the current page index, or,
                        // with simple pagination, from the response having products and reporting
                        // more results.
                        if (!AppConfig.useSimplePagination()) {
                            Pagination paginationInfo = SearchResponseParser.parsePaginationInfo(callback.fragment.responseJson, callback.fragment.pageIndex);
                            callback.fragment.hasMore = paginationInfo.hasNext;
                        } else {
                            callback.fragment.hasMore = SearchResponseParser.parseProducts(callback.fragment.responseJson) != null &&
                                    SearchResponseParser.hasMoreResults(callback.fragment.responseJson);
                        }
                    }
                } catch (Exception x) {
                    Log.e("BasketActionRunnable", "Search page result could not be applied", x);
                }
                break;
            case 2:
                ProductActions actions = (ProductActions) target;
                boolean addedSuccess = this.success;
                boolean applyDefaultLabel = reload;
                String sortKey = (String) payload;
                String collectionId = (String) extras;
                if (addedSuccess) {
                    // The sort is built from this runnable's fields: reverse from reload and the
                    // key parsed from the payload string, and then its label is updated.
                    SortOption sortOption = new SortOption();
                    sortOption.reverse = applyDefaultLabel;
                    sortOption.sortKey = com.shopify.buy3.b_2.f9_2.fromGraphQl(sortKey);
                    sortOption.updateSortLabel(false);

                    // A default Realm instance is opened only for the collection lookup and closed
                    // straight after; the name it yields goes into the page-open event.
                    io.realm.Realm collectionRealm = io.realm.Realm.getDefaultInstance();
                    String collectionName = RealmQueries.getCollectionByCategoryId(collectionRealm, collectionId).getName();
                    collectionRealm.close();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PageOpenEvent(collectionName));
                    // The bundle carries the sort option, the showcase id from actions, the origin
                    // SHOWCASE and the category id for the product list fragment.
                    ParamsBuilder builder = ParamsBuilder.create();
                    ((ArrayMap) builder.values).put("sortKey", sortOption);
                    ((ArrayMap) builder.values).put("showcaseId", actions.showcaseId);
                    ((ArrayMap) builder.values).put("from", "SHOWCASE");
                    ((ArrayMap) builder.values).put("categoryId", collectionId);
                    Bundle bundle = builder.build();
                    // actions.context must be a BelritoBaseActivity, or the cast throws.
                    BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) actions.context;
                    BaseFragment baseFragment = AppUtils.createFragment(Constants.ScreenType.PRODUCT.toString(), true, belritoBaseActivity, bundle);
                    // The new fragment replaces the container's content under the tag showcase.
                    belritoBaseActivity.replaceFragment(R.id.container, belritoBaseActivity, baseFragment, "showcase", (short) 0);
                }
                break;
        }
    }
}
