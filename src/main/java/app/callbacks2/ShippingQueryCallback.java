package app.callbacks2;

import app.api.ApiResult;
import app.callback.DataCallback;
import app.model.Customer;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the shipping-address query of the native checkout (the customerAddressUpdate answer
 * as the graph client hands it over, or a plain result). A success goes on to the shipping rates
 * (ShippingActionRunnable action 3); a failure is shown through ShippingUiRunnable.
 */
public final class ShippingQueryCallback implements DataCallback, Function1 {

    public final CommonShippingFragment fragment;
    public final Customer customer;
    public final int kind;

    public ShippingQueryCallback(CommonShippingFragment fragment, Customer customer, int kind) {
        this.fragment = fragment;
        this.customer = customer;
        this.kind = kind;
    }

    /** The storefront's answer: its first error message is a failure, the address a success. */
    @Override
    public Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.ApiFailure) {
            onResult(false, ((ApiResult.ApiFailure) result).error.getMessage());
            return Unit.INSTANCE;
        }
        app.api.ApiResponse response = ((ApiResult.ApiError) result).response;
        if (response.hasErrors) {
            onResult(false, response.errors.get(0).a);
            return Unit.INSTANCE;
        }
        r9.AbstractResponse payload = (r9.AbstractResponse) response.data.e("customerAddressUpdate");
        List errors = payload == null ? null : (List) payload.e("customerUserErrors");
        if (payload == null) {
            onResult(false);
        } else if (errors != null && !errors.isEmpty()) {
            onResult(false, ((com.shopify.buy3.b_2.v2_2) errors.get(0)).n());
        } else {
            onResult(true, payload.e("customerAddress"));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            fragment.getActivity().runOnUiThread(new ShippingActionRunnable(fragment, 3));
        } else {
            fragment.getActivity().runOnUiThread(new ShippingUiRunnable(fragment, args, kind));
        }
    }
}
