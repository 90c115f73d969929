/*
 * Click listener that opens the "your_profile" section through the static
 * ScanActivity.openSection, passing the ScanActivity it was built with.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.ScanActivity;

public class ScanProfileClickListener implements View.OnClickListener {

    public final ScanActivity activity;

    public ScanProfileClickListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScanActivity.openSection(this.activity, "your_profile");
    }
}
