/*
 * Handles a click on an address row: kind 0 opens the checkout screen in address-edit mode, and
 * any other kind starts the delete flow by posting an AddressActionRunnable of kind 0 to the UI
 * thread, which asks for confirmation first.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.Analytics;

public final class AddressClickListener implements View.OnClickListener {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final com.shopify.buy3.b_2.g6_2 address;
    public final int kind;

    public AddressClickListener(CommonChooseAdressActivity.AddressAdapter adapter, com.shopify.buy3.b_2.g6_2 address, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            Class<?> cls = AppUtils.getActivityClass("checkout", false);
            Intent intent = new Intent(adapter.activity, cls)
                    .putExtra("address", address)
                    .putExtra("from", "addressEdit");
            String string = adapter.activity.from;
            // The edit is logged and the intent is flagged fromAccount only when the list was
            // opened with from equal to MY_ACCOUNT; a null or any other value skips both.
            if (string != null && string.equals("MY_ACCOUNT")) {
                Analytics.getInstance().logEvent("address_edit", null);
                intent.putExtra("fromAccount", true);
            }
            adapter.activity.startActivity(intent);
        } else {
            adapter.activity.runOnUiThread(new AddressActionRunnable(adapter, address, 0));
        }
    }
}
