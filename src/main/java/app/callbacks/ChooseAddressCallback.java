/*
 * Drives a three-step checkout chain for the address screen, where each step is a
 * ChooseAddressCallback with the next mode. Mode 0 copies the received result's fields into a new
 * input and sends a checkout mutation, which is answered at mode 1. Mode 1 stores the returned
 * checkout in the application. It then proceeds with the address, or, when a checkout is pending,
 * clears and refreshes it with mode 2 as the callback. Mode 2 proceeds with the address.
 */
package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.callback.CheckoutHelper;
import app.callback.DataCallback;
import app.callback.GraphResponseHandler;

/**
 * Handles the chained checkout callbacks of the address screen.
 */
public final class ChooseAddressCallback implements DataCallback {

    public final int mode;
    public final CommonChooseAdressActivity activity;
    public final String addressText;

    public ChooseAddressCallback(CommonChooseAdressActivity activity, String addressText, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.addressText = addressText;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        switch (mode) {
            case 0:
                CommonChooseAdressActivity activity = this.activity;
                String addressText = this.addressText;
                if (success) {
                    // results[0] must hold the previous call's result object of this type, or the
                    // cast throws.
                    com.shopify.buy3.b_2.g6_2 myCheckPoint = (com.shopify.buy3.b_2.g6_2) results[0];
                    DataCallback callback = new ChooseAddressCallback(activity, addressText, 1);
                    // Each getter's value goes into one setter of the input, so the pairs must
                    // stay matched field by field.
                    com.shopify.buy3.b_2.j6_2 input = new com.shopify.buy3.b_2.j6_2();
                    input.b(myCheckPoint.n());
                    input.c(myCheckPoint.o());
                    input.d(myCheckPoint.p());
                    input.f(myCheckPoint.r());

                    input.e(myCheckPoint.q());
                    input.g(myCheckPoint.t());
                    input.h(myCheckPoint.u());
                    input.j(myCheckPoint.x());
                    input.k(myCheckPoint.y());
                    input.i(myCheckPoint.w());

                    com.shopify.buy3.b_2.w7_2 call = CheckoutHelper.buildCheckoutMutation(input);
                    p9.f_2 mutationCall = BelritoApplication.instance.getGraphClient().mutateGraph(call);
                    // The handler is built with mode 8 and carries both the mutation and the mode
                    // 1 callback that the response should reach.
                    GraphResponseHandler handler = new GraphResponseHandler(call, callback, 8);
                    mutationCall.e(handler);
                } else {
                    // Each failure branch posts the results with its own step number, 0, 1 or 2.
                    activity.runOnUiThread(new AddressLoadTask(activity, results, 0));
                }
                break;
            case 1:
                // The locals declared in case 0 share the switch's scope, so here they are only
                // reassigned from the fields.
                activity = this.activity;
                addressText = this.addressText;
                if (success) {
                    // The checkout is stored before branching, so both paths see the updated one.
                    BelritoApplication.instance.setCheckout((com.shopify.buy3.b_2.n1_2) results[0]);
                    if (!activity.hasPendingCheckout()) {
                        activity.proceedWithAddress(addressText);
                    } else {
                        CheckoutHelper.clearCheckout();
                        // The refresh reports to mode 2, which proceeds with the same address
                        // text.
                        CheckoutHelper.refreshCheckout(activity, new ChooseAddressCallback(activity, addressText, 2));
                    }
                } else {
                    activity.runOnUiThread(new AddressLoadTask(activity, results, 1));
                }
                break;
            default:
                activity = this.activity;
                addressText = this.addressText;
                if (success) {

                    activity.proceedWithAddress(addressText);
                } else {
                    activity.runOnUiThread(new AddressLoadTask(activity, results, 2));
                }
                break;
        }
    }
}
