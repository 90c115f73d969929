/*
 * Serves the shipping form in two roles, with kind choosing the branch. As the country picker's
 * listener, it copies the chosen country into the form. As a data callback, it handles checkout
 * and shipping-step results. A successful result posts a step runnable on the UI thread and a
 * "shipping" ScreenEvent, and a failure posts a retry or error runnable. The kind 1 path can start
 * a checkout refresh whose result goes to ShippingCallback kind 2.
 */
package app.callbacks2;

import android.app.Activity;

import com.hbb20.CountryCodePicker;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callback.CheckoutApi;
import app.callback.DataCallback;
import app.event.ScreenEvent;
import app.model.CountryAddressFields;
import app.model.Defaults;

import org.greenrobot.eventbus.EventBus;

public final class CountryPickerCallback implements CountryCodePicker.OnCountryChangeListener, DataCallback {
    public final CommonShippingFragment fragment;
    public final int kind;

    @Override
    public void onCountrySelected() {
        CommonShippingFragment fragment = this.fragment;
        // the dotted capital I is normalised to a plain I before building the address fields
        fragment.setAddressFields(new CountryAddressFields(fragment.getContext(), fragment.countryPicker.getSelectedCountryNameCode().replace("İ", "I")));
        Defaults.placeholder = fragment.countryCode = fragment.countryPicker.getSelectedCountryNameCode();
        String selectedName = fragment.countryName = fragment.countryPicker.getSelectedCountryName();
        fragment.countryText.setText(selectedName);
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        switch (kind) {
            case 1: {
                CommonShippingFragment fragment = this.fragment;
                if (success) {
                    // When the fragment needs a refresh, the received checkout is not stored; the
                    // checkout state is reset and fetched again instead.
                    if (!fragment.needsRefresh()) {
                        // On success, args[0] must be the checkout object cast here.
                        BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) args[0]);
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new ShippingStepRunnable(fragment, 2));
                        }
                        // The event is posted even when the fragment has no activity and so no
                        // runnable was queued.
                        EventBus.getDefault().post(new ScreenEvent("shipping"));
                    } else {
                        CheckoutApi.reset();
                        CheckoutApi.refresh(fragment.getHostActivity(), new ShippingCallback(fragment, 2));
                    }
                } else {
                    Activity activity = fragment.attachedActivity;
                    if (activity != null) {
                        activity.runOnUiThread(new ShippingRetryRunnable(fragment, 2));
                    }
                }
                break;
            }
            default: {
                CommonShippingFragment fragment = this.fragment;
                if (success) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShippingStepRunnable(fragment, 5));
                    }
                    EventBus.getDefault().post(new ScreenEvent("shipping"));
                } else {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShippingRunnable(fragment, args, 10));
                    }
                }
                break;
            }
        }
    }

    public CountryPickerCallback(CommonShippingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
