/*
 * Handles two buttons on the web checkout screen. Mode 0 leaves checkout for the configured home
 * screen, and any other mode shares the current page URL through the system chooser.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.util.AppUtils;

import app.checkout.RealmQueries;
import io.realm.Realm;

public final class WebCheckoutShareListener implements View.OnClickListener {
    public final CommonWebCheckoutActivity activity;
    public final int mode;

    public WebCheckoutShareListener(CommonWebCheckoutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent(this.activity, AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true));
                // The default Realm is opened only to check for a stored customer. It is closed
                // before the screen switches, so no instance stays open.
                Realm realm = Realm.getDefaultInstance();
                boolean hasCustomer = RealmQueries.getCustomer(realm) != null;
                realm.close();
                // The "from" extra is "review" when a customer record exists and "order" when it
                // does not.
                if (hasCustomer) {
                    intent.putExtra("from", "review");
                }else{
                    intent.putExtra("from", "order");
                }
                this.activity.startActivity(intent);
                // Finishing the activity takes checkout off the back stack, so pressing back on
                // the home screen does not return to it.
                this.activity.finish();
                break;
            default:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The URL is read when the button is tapped, so the share shows the page currently
                // loaded, sent as plain text.
                intent.putExtra(Intent.EXTRA_TEXT, this.activity.webView.getUrl());
                this.activity.startActivity(Intent.createChooser(intent, "Sharing Options"));
                break;
        }
    }
}
