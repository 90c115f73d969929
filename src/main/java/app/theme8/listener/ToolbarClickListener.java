/*
 * Handles the two toolbar buttons of the main screen by action code: 0 acts like the system back
 * button, and any other value calls the shared feedback helper with the activity.
 */
package app.theme8.listener;

import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.theme8.activity.Theme8MainActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Theme8MainActivity activity;

    public ToolbarClickListener(Theme8MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0:
                Theme8MainActivity host = this.activity;
                host.onBackPressed();
                break;
            default:
                host = this.activity;
                AppUtils.openFeedback(host);
        }

    }
}
