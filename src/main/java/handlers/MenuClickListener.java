package handlers;

import android.view.View;

import com.belrito.theme8.activity.Theme8MainActivity;

import navigation.OpenDrawerEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * The drawer home's menu button: asks the home to open its drawer.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Theme8MainActivity activity;

    public MenuClickListener(Theme8MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new OpenDrawerEvent());
    }
}
