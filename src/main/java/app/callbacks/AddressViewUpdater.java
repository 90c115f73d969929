/*
 * Runnable that updates the choose-address activity by mode: mode 0 puts it into a busy state, and
 * any other mode reloads its addresses.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * Shows the loading state of the address screen, or refreshes it.
 */
public final class AddressViewUpdater implements Runnable {

    public final int mode;
    public final CommonChooseAdressActivity activity;

    public AddressViewUpdater(CommonChooseAdressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The next button is disabled while the progress bar shows, so it cannot be
                // pressed during the pending work.
                activity.nextBtn.setEnabled(false);
                activity.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                activity.refreshAddresses();
                break;
        }
    }
}
