/*
 * Runs an address action for the address list in one of two steps, chosen by kind. Kind 0 shows a
 * delete confirmation dialog whose action is a new runnable of this class with kind 1 for the same
 * adapter and address. Any other kind sends the delete mutation, built from the address id and the
 * activity's access token, through the application's graph client and hands the result to a
 * MutationCallback. The adapter's activity supplies the dialog context, the next button, the
 * progress bar and the token.
 */
package app.callbacks;

import com.belrito.R;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtils;

import app.callback.CustomerAddressMutation;
import callback.MutationCallback;
import app.checkout.AlertDialogBuilder;

public final class AddressActionRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final com.shopify.buy3.b_2.g6_2 address;
    /**
     * Selects the step: 0 asks for confirmation, and any other value performs the deletion.
     */
    public final int kind;

    public AddressActionRunnable(CommonChooseAdressActivity.AddressAdapter adapter, com.shopify.buy3.b_2.g6_2 address, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // The runnable passed to the dialog has kind 1, so confirming reaches the else branch
            // below with the same adapter and address; the title and button labels are
            // upper-cased.
            new AlertDialogBuilder(adapter.activity)
                    .showConfirmation(BelritoApplication.instance.getResources().getString(R.string.checkout_alert_title_address_delete).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.checkout_alert_message_address_delete), new AddressActionRunnable(adapter, address, 1), BelritoApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase(), BelritoApplication.instance.getResources().getString(R.string.button_title_cancel).toUpperCase());
        } else {
            CommonChooseAdressActivity.AddressAdapter adapter = this.adapter;
            com.shopify.buy3.b_2.g6_2 address = this.address;
            // The next button is disabled and progress shown before the request is sent, so no
            // second action starts meanwhile.
            adapter.activity.nextBtn.setEnabled(false);
            adapter.activity.progressBar.setVisibility(View.VISIBLE);
            final r9.e_2 id = address.getId();
            final String access = adapter.activity.accessToken;
            com.facebook.login.k_2 callback = new com.facebook.login.k_2(adapter);
            // The mutation is wrapped with the shared query context, and the same built request
            // goes both to mutateGraph and to the MutationCallback, together with the callback
            // made from the adapter and the constant 12.
            com.shopify.buy3.b_2.w7_2 build = com.shopify.buy3.b_2.a(
                    AppUtils.getQueryContext(),
                    new CustomerAddressMutation(
                            id,
                            access
                    )
            );
            BelritoApplication.instance.getGraphClient().mutateGraph(build)
                    .e(new MutationCallback(build, callback, 12));
        }
    }
}
