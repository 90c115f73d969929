package chat;

import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;

/**
 * The tab home's chat button: runs the shared toolbar action, as the drawer home's chat button does.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final Theme8MainTabbarActivity activity;

    public ChatClickListener(Theme8MainTabbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openFeedback(activity);
    }
}
