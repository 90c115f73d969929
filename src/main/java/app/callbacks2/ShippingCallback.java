/*
 * Handles shipping-screen results for three kinds: kind 0 takes the shop's ship-to countries, kind
 * 1 a new checkout, and any other kind a list whose first element goes to fragment.applyResult. UI
 * work is posted with runOnUiThread only while the fragment has an activity. Kind 1 can start a
 * checkout refresh whose result returns to a new ShippingCallback of kind 2, handled by the
 * default branch.
 */
package app.callbacks2;

import android.app.Activity;

import app.callback.CheckoutApi;
import app.callback.DataCallback;
import app.event.ScreenEvent;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.ProductCache;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class ShippingCallback implements DataCallback {
    public final int kind;
    public final CommonShippingFragment fragment;

    @Override
    public final void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 0:
                {
                    CommonShippingFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The dialog runnable is posted before the result is read, so it runs on
                        // both success and failure; with no activity, kind 0 does nothing at all.
                        activity.runOnUiThread(new ShippingDialogRunnable(fragment, 0));
                        if (success) {
                            List<com.shopify.buy3.b_2.m3_2> countryList = (List<com.shopify.buy3.b_2.m3_2>) ((com.shopify.buy3.b_2.lb_2) args[0]).e("shipsToCountries");
                            // A null or empty list leaves shipsToCountries unchanged and posts no
                            // ImportFlag.
                            if(countryList != null && countryList.size() > 0) {
                                // comma-separated list of the countries the shop ships to
                                String countries = "";
                                for ( com.shopify.buy3.b_2.m3_2 country : countryList ) {
                                    countries =  countries + country.toString() + ",";
                                }

                                // substring drops the trailing comma: entries that print as US and
                                // CA build "US,CA," and store "US,CA".
                                String shiptoCountry = countries.substring(0, countries.length() -1);
                                BelritoApplication.instance.shipsToCountries = shiptoCountry;

                                activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new ImportFlag(fragment, shiptoCountry, 1));
                                }
                            }
                        } else {
                            activity = fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new ShippingRunnable(fragment, args, 0));
                            }
                        }
                    }
                    break;
                }
            case 1:
                {
                    CommonShippingFragment fragment = this.fragment;
                    if (success) {
                        // The checkout in args[0] is cached before the refresh check, so
                        // ProductCache receives it even on the refresh path.
                        ProductCache.getInstance().putCheckout((com.shopify.buy3.b_2.n1_2) args[0]);
                        if (!fragment.needsRefresh()) {
                            BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) args[0]);
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new ShippingDialogRunnable(fragment, 1));
                            }
                            EventBus.getDefault().post(new ScreenEvent("shipping"));
                        } else {
                            // On the refresh path the application's checkout is not set here; the
                            // new result arrives in the default branch of a kind 2 callback.
                            CheckoutApi.reset();
                            CheckoutApi.refresh(fragment.getHostActivity(), new ShippingCallback(fragment, 2));
                        }
                    } else {
                        Activity activity = fragment.attachedActivity;
                        if (activity != null) {
                            activity.runOnUiThread(new ShippingRunnable(fragment, args, 1));
                        }
                    }
                    break;
                }
            default:
                {
                    CommonShippingFragment fragment = this.fragment;
                    Activity activity = fragment.getActivity();
                    // args[0] is read only on success, so a failed call need not carry a list; a
                    // successful but empty list falls through to the error runnable.
                    if (success && !((List) args[0]).isEmpty()) {
                        // applyResult is called directly on the thread that delivered the result,
                        // even when the fragment has no activity.
                        fragment.applyResult((com.shopify.buy3.b_2.kb_2) ((List) args[0]).get(0));
                    } else if (activity != null) {
                        activity.runOnUiThread(new ShippingRunnable(fragment, args, 7));
                    }
                    break;
                }
        }
    }

    public ShippingCallback(CommonShippingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
