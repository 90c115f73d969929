/*
 * Performs one of two menu actions for a themed activity, chosen by mode. Mode 0 passes the
 * activity's context to AppUtils.handleMenuClick, and any other mode opens the search filter
 * screen.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.Navigation;
import com.belrito.base.util.AppUtils;

import java.util.Objects;

public final class ThemeMenuRunnable implements Runnable {
    public final ThemeBaseActivity activity;
    public final int mode;

    public ThemeMenuRunnable(ThemeBaseActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BelritoBaseActivity activity = this.activity;
                AppUtils.handleMenuClick(activity.getContext());
                return;
            }
            default: {
                BelritoBaseActivity activity = this.activity;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity.getContext(), CommonSearchFilterActivity.class);
                // The extras give the search filter screen its corner type, TYPE1, and mark it as
                // opened from the menu using the string form of the MENU origin.
                intent.putExtra("cornerType", "TYPE1");
                intent.putExtra("from", Navigation.Origin.MENU.toString());
                activity.getContext().startActivity(intent);
                return;
            }
        }
    }
}
