/*
 * Each click creates a new event object, so nothing carries over between clicks. The single shared
 * instance can serve any number of views.
 */
package app.callbacks2;

import android.view.View;

import app.event.CartRefreshEvent;

/**
 * Stateless click listener that posts a {@link CartRefreshEvent}.
 */
public final class ShowcaseClickListener implements View.OnClickListener {

    public static final ShowcaseClickListener INSTANCE = new ShowcaseClickListener();

    @Override
    public final void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CartRefreshEvent());
    }
}
