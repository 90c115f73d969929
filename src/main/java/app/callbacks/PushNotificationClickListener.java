/*
 * Opens the push-notification section of the scan activity through the activity's static
 * openSection whenever the bound view is clicked.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

public class PushNotificationClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public PushNotificationClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override
    public void onClick(View v) {
        ScanActivity.openSection(this.activity, "push_notification");
    }
}
