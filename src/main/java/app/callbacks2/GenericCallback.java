/*
 * Bundles several unrelated callbacks in one class. Each constructor stores a target, a payload
 * and a fixed kind, and each interface method casts target and payload back according to kind. The
 * DataCallback and boolean callbacks forward results from the shipping, search, filter, item-list
 * and currency screens, mostly by posting runnables to the UI thread. g appends the text of one of
 * three mutations to a builder, taking its arguments from target and payload. The two a methods
 * pass target and payload straight to static methods of their classes.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

import app.callback.SearchApi;
import app.checkout.BooleanCallback;
import app.checkout.BooleanCallback2;
import app.checkout.RealmQueries;
import app.callbacks.BranchRunnable;
import app.dispatch.TaskRunnable;
import app.theme8.listener.CurrencyDialogRunnable;
import app.model.Category2;
import app.callback.DataCallback;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.util.AppUtils;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;
import com.belrito.theme8.adapter.Theme8ItemListAdapter;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga_2;
import com.uxcam.internals.gu;

import r9.e_2;
import r9.g_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One object serves several callback interfaces. kind is fixed by the constructor used and decides
 * how target and payload are cast. onResult(boolean, Object[]) expects kinds 0 and 1, onResult(boolean) 3 and 9, onResult2 2
 * and 8, and g 4, 5 and 6. The two a methods do not check kind. With any other kind, the casts in
 * the default branches fail with ClassCastException.
 */
public final class GenericCallback implements DataCallback, BooleanCallback, BooleanCallback2, com.shopify.buy3.b_2.x7_2, ej, gu.ab_2 {
    /**
     * Receiver of the callback; for kinds 4 and 6 it holds the mutation input, and for kind 5 the
     * checkout id.
     */
    public final Object target;
    /**
     * Extra value set by the constructor, depending on kind: a phone string, an Object array, an
     * AtomicReference, an AlertDialog, an ej, a url, a token or a payment.
     */
    public final Object payload;
    public final int kind;

    @Override
    public void onResult(boolean success, Object[] args) {
        switch (kind) {
            // kind 0: payload is the value passed to the first constructor; null leads to the
            // plain continueCheckout path, otherwise continueWith receives it.
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                String value = (String) payload;
                if (success) {
                    if (value == null) {
                        fragment.continueCheckout();
                    } else {
                        fragment.continueWith(value);
                    }
                } else {
                    // On failure the result args go to a ShippingRunnable with code 2 on the UI
                    // thread, but only while the fragment has an activity.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShippingRunnable(fragment, args, 2));
                    }
                }
                break;
            }
            // kind 1: the Object[] payload and the result go to a BranchRunnable on the UI thread.
            // Nothing is posted when the fragment has no activity.
            default: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                Object[] payload = (Object[]) this.payload;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new BranchRunnable(fragment, success, payload, args));
                }
                break;
            }
        }
    }

    @Override
    public void onResult(boolean success) {
        switch (kind) {
            // kind 3: the host activity must be a BelritoBaseActivity for this cast.
            case 3:
                // Both boolean branches pass the holder, the dialog and the result to a
                // TaskRunnable; they differ only in where the activity is taken from.
                SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder listener = (SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder) target;
                final AlertDialog alertDialog = (AlertDialog) payload;
                ((BelritoBaseActivity) listener.parent.outer.getHostContext()).runOnUiThread(new TaskRunnable(listener, alertDialog, success));
                break;
            // kind 9: the adapter's context must be a BelritoBaseActivity.
            default:
                Theme8ItemListAdapter.ItemListHolder holder = (Theme8ItemListAdapter.ItemListHolder) target;
                final AlertDialog alertDialog2 = (AlertDialog) payload;
                ((BelritoBaseActivity) holder.outer.context).runOnUiThread(new TaskRunnable(holder, alertDialog2, success));
                break;
        }
    }

    @Override
    public void onResult2(boolean success) {
        switch (this.kind) {
            case 2:
                // kind 2: nothing happens on failure. On success the host activity must be a
                // CommonFiltersActivity, which is read three times here.
                FilterCategoriesFragment fragment = (FilterCategoriesFragment) target;
                AtomicReference<String> stringAtomicReference = (AtomicReference) payload;
                if (success) {
                    // The default Realm instance is opened only for this lookup and closed before
                    // the url is built; only the handle String is kept past the close.
                    io.realm.Realm collectionRealm = io.realm.Realm.getDefaultInstance();
                    Category2 collectionByCategoryId = RealmQueries.getCollectionByCategoryId(collectionRealm, AppUtils.extractId(((CommonFiltersActivity) fragment.getActivity()).collectionId));
                    // If no collection matches the extracted id, the reference keeps its current
                    // value.
                    if (collectionByCategoryId != null) {
                        stringAtomicReference.set(collectionByCategoryId.getHandle());
                    }
                    collectionRealm.close();
                    // The url combines the handle with the activity's selected filters and sort
                    // option; loadFilters then runs on the thread that called onResult2.
                    String url = SearchApi.buildFilterUrl(stringAtomicReference.get(), ((CommonFiltersActivity) fragment.getActivity()).selectedFilters, 0, ((CommonFiltersActivity) fragment.getActivity()).sortOption);
                    fragment.loadFilters(url);
                }
                break;
            default:
                // kind 8: the success flag is not read, and a CurrencyDialogRunnable with code 0
                // is posted on the activity's UI thread.
                Theme8MainTabbarActivity activity = (Theme8MainTabbarActivity) target;
                final AlertDialog alertDialog = (AlertDialog) payload;
                activity.runOnUiThread(new CurrencyDialogRunnable(activity, alertDialog, 0));
                break;
        }
    }

    /**
     * mutation.a is the StringBuilder that every branch appends to. Each branch first calls
     * mutation.b with the mutation name, then writes its arguments in parentheses, followed by the
     * selected result fields in braces.
     */
    @Override
    public void g(com.shopify.buy3.b_2.w7_2 mutation) {
        switch (this.kind) {
            // checkoutCompleteWithCreditCardV2 mutation
            case 5:
                e_2 checkoutId = ((e_2) target);
                com.shopify.buy3.b_2.o3_2 payment = (com.shopify.buy3.b_2.o3_2) payload;
                mutation.b("checkoutCompleteWithCreditCardV2");
                mutation.a.append("(checkoutId:");
                g_2.a(mutation.a, checkoutId.a);
                mutation.a.append(",payment:");
                // The payment argument is written as one brace object: paymentAmount as a nested
                // object of amount and currencyCode, then idempotencyKey, billingAddress (handed
                // to payment.j.a with the same builder), vaultId and an optional test entry.
                StringBuilder appendable = mutation.a;
                appendable.append('{');
                appendable.append("");
                appendable.append("paymentAmount:");
                com.shopify.buy3.b_2.t7_2 money = payment.a;
                appendable.append('{');
                appendable.append("");
                appendable.append("amount:");
                g_2.a(appendable, money.a.toString());
                // currencyCode is appended through toString() directly, not passed to g_2.a as
                // amount is.
                appendable.append(",").append("currencyCode:").append(money.i.toString());
                appendable.append('}');
                appendable.append(",");
                appendable.append("idempotencyKey:");
                g_2.a(appendable, payment.i.toString());
                appendable.append(",").append("billingAddress:");
                payment.j.a(appendable);
                appendable.append(",");
                appendable.append("vaultId:");
                g_2.a(appendable, payment.k.toString());
                // The test entry appears only when payment.l.i is true; a null payment.l.a is
                // written as the word null.
                if (payment.l.i) {
                    appendable.append(",");
                    appendable.append("test:");
                    Object object = payment.l.a;
                    if (object != null) {
                        appendable.append(object);
                    } else {
                        appendable.append("null");
                    }
                }
                appendable.append('}');
                mutation.a.append(')');
                mutation.a.append('{');
                mutation.a.append("payment");
                mutation.a.append('{');
                // The payment and checkout selections each use their own builder over the same
                // StringBuilder, so their field names land inside the braces opened just before.
                g_2<com.shopify.buy3.b_2.u8_2> sb = new com.shopify.buy3.b_2.u8_2(mutation.a);
                sb.b("ready");
                sb.b("errorMessage");
                mutation.a.append('}');
                mutation.a.append(',');
                mutation.a.append("checkout");
                mutation.a.append('{');
                g_2<com.shopify.buy3.b_2.r2_2> sb2 = new com.shopify.buy3.b_2.r2_2(mutation.a);
                sb2.b("ready");
                sb2.b("createdAt");
                sb2.b("completedAt");
                mutation.a.append('}');
                mutation.a.append(",");
                mutation.a.append("checkoutUserErrors");
                mutation.a.append('{');
                mutation.a.append("code");
                mutation.a.append(',');
                mutation.a.append("field");
                mutation.a.append(',');
                mutation.a.append("message");
                mutation.a.append('}');
                mutation.a.append('}');
                break;
            // customerUpdate mutation
            case 4: {
                // kind 4: payload is the customer access token and target the update input; a null
                // token throws NullPointerException at toString().
                String token = (String) payload;
                com.shopify.buy3.b_2.n4_2 input = (com.shopify.buy3.b_2.n4_2) target;
                mutation.b("customerUpdate");
                mutation.a.append("(customerAccessToken:");
                String accessToken = token.toString();
                g_2.a(mutation.a, accessToken);
                mutation.a.append(",customer:");
                StringBuilder appendable3 = mutation.a;
                appendable3.append('{');
                // only the fields that were set are written, separated by commas
                String separator = "";
                // Each field is written only when its i flag is true. The separator starts empty
                // and becomes a comma after the first written field, so with only email and
                // acceptsMarketing set the result is {email:…,acceptsMarketing:true}.
                if (input.a.i) {
                    appendable3.append(separator);
                    appendable3.append("firstName:");
                    String firstName = input.a.a;
                    // A set field whose value is null is written as the bare word null rather than
                    // being left out.
                    if (firstName != null) {
                        g_2.a(appendable3, firstName);
                    } else {
                        appendable3.append("null");
                    }
                    separator = ",";
                }
                if (input.i.i) {
                    appendable3.append(separator);
                    appendable3.append("lastName:");
                    String lastName = input.i.a;
                    if (lastName != null) {
                        g_2.a(appendable3, lastName);
                    } else {
                        appendable3.append("null");
                    }
                    separator = ",";
                }
                if (input.j.i) {
                    appendable3.append(separator);
                    appendable3.append("email:");
                    String email = input.j.a;
                    if (email != null) {
                        g_2.a(appendable3, email);
                    } else {
                        appendable3.append("null");
                    }
                    separator = ",";
                }
                if (input.k.i) {
                    appendable3.append(separator);
                    appendable3.append("phone:");
                    String phone = input.k.a;
                    if (phone != null) {
                        g_2.a(appendable3, phone);
                    } else {
                        appendable3.append("null");
                    }
                    separator = ",";
                }
                if (input.l.i) {
                    appendable3.append(separator);
                    appendable3.append("password:");
                    String password = input.l.a;
                    if (password != null) {
                        g_2.a(appendable3, password);
                    } else {
                        appendable3.append("null");
                    }
                    separator = ",";
                }
                // acceptsMarketing is the last field, so the separator is not updated after it;
                // the Boolean is appended through append(Object), giving true or false.
                if (input.m.i) {
                    appendable3.append(separator);
                    appendable3.append("acceptsMarketing:");
                    Boolean b2 = input.m.a;
                    if (b2 != null) {
                        appendable3.append(b2);
                    } else {
                        appendable3.append("null");
                    }
                }
                appendable3.append('}');
                // The result selection asks for customerUserErrors and for the customer's id,
                // names, phone and email.
                mutation.a.append(')');
                mutation.a.append('{');
                mutation.a.append("customerUserErrors");
                mutation.a.append('{');
                mutation.a.append("message");
                mutation.a.append(',');
                mutation.a.append("code");
                mutation.a.append(',');
                mutation.a.append("field");
                mutation.a.append('}');
                mutation.a.append(',');
                mutation.a.append("customer");
                mutation.a.append('{');
                mutation.a.append("id");
                mutation.a.append(',');
                mutation.a.append("firstName");
                mutation.a.append(',');
                mutation.a.append("lastName");
                mutation.a.append(',');
                mutation.a.append("phone");
                mutation.a.append(',');
                mutation.a.append("email");
                mutation.a.append('}');
                mutation.a.append('}');
                break;
            }
            // customerAddressCreate mutation
            default: {
                // kind 6: the token is handled as in kind 4, while the address argument is left to
                // input.a with the same builder and the customerAddress fields go through a k6_2
                // over it.
                String token = (String) payload;
                com.shopify.buy3.b_2.j6_2 input = (com.shopify.buy3.b_2.j6_2) target;
                mutation.b("customerAddressCreate");
                mutation.a.append("(customerAccessToken:");
                String accessToken = token.toString();
                g_2.a(mutation.a, accessToken);
                mutation.a.append(",address:");
                input.a(mutation.a);
                mutation.a.append(')');
                mutation.a.append('{');
                mutation.a.append("customerAddress");
                mutation.a.append('{');
                com.shopify.buy3.b_2.k6_2 query = new com.shopify.buy3.b_2.k6_2(mutation.a);
                query.d();
                query.b("formattedArea");
                query.b("company");
                query.b("address1");
                query.b("address2");
                query.b("province");
                query.b("countryCodeV2");
                query.b("city");
                query.b("country");
                query.b("firstName");
                query.b("lastName");
                query.b("name");
                query.b("phone");
                query.b("zip");
                mutation.a.append('}');
                mutation.a.append(',');
                mutation.a.append("customerUserErrors");
                mutation.a.append('{');
                mutation.a.append("code");
                mutation.a.append(',');
                mutation.a.append("field");
                mutation.a.append(',');
                mutation.a.append("message");
                mutation.a.append('}');
                mutation.a.append('}');
                break;
            }
        }
    }

    @Override
    public void a(Bitmap bitmap) {
        // kind 10: passes the stored ga_2, the stored ej and the received bitmap to the static
        // ga_2.b, in that order.
        ga_2.b((ga_2) target, (ej) payload, bitmap);
    }

    @Override
    public void a(String text) {
        // kind 11: passes the stored gu, the url given to the constructor and the received text to
        // the static gu.a.
        gu.a((gu) target, (String) payload, text);
    }

    /**
     * phone may be null, which selects continueCheckout in onResult.
     */
    public GenericCallback(CommonShippingFragment fragment, String phone) {
        kind = 0;
        this.target = fragment;
        this.payload = phone;
    }

    /**
     * The array is later handed to a BranchRunnable together with the result args.
     */
    public GenericCallback(CommonShippingFragment fragment, Object[] payload) {
        kind = 1;
        this.target = fragment;
        this.payload = payload;
    }

    /**
     * onResult2 fills the reference with the collection handle when the lookup finds one, then
     * reads it to build the url.
     */
    public GenericCallback(FilterCategoriesFragment fragment, AtomicReference<String> atomicReference) {
        kind = 2;
        this.target = fragment;
        this.payload = atomicReference;
    }

    public GenericCallback(SearchRecentAndPopularFragments.ResultsAdapter.ResultHolder parent, AlertDialog alertDialog) {
        kind = 3;
        this.target = parent;
        this.payload = alertDialog;
    }

    public GenericCallback(Theme8MainTabbarActivity parent, AlertDialog alertDialog) {
        kind = 8;
        this.target = parent;
        this.payload = alertDialog;
    }

    public GenericCallback(Theme8ItemListAdapter.ItemListHolder parent, AlertDialog alertDialog) {
        kind = 9;
        this.target = parent;
        this.payload = alertDialog;
    }

    public GenericCallback(ga_2 parent, ej callback) {
        kind = 10;
        this.target = parent;
        this.payload = callback;
    }

    public GenericCallback(gu parent, String url) {
        kind = 11;
        this.target = parent;
        this.payload = url;
    }

    /**
     * The token goes to payload and the input to target, the reverse of the parameter order, which
     * matches the casts in g.
     */
    public GenericCallback(String token, com.shopify.buy3.b_2.j6_2 input) {
        kind = 6;
        this.payload = token;
        this.target = input;
    }

    public GenericCallback(String token, com.shopify.buy3.b_2.n4_2 input) {
        kind = 4;
        this.payload = token;
        this.target = input;
    }

    /**
     * kind 5 keeps the argument order: the checkout id goes to target and the payment to payload.
     */
    public GenericCallback(e_2 checkoutId, com.shopify.buy3.b_2.o3_2 payment) {
        kind = 5;
        this.target = checkoutId;
        this.payload = payment;
    }
}
