/*
 * One shared instance can be set on any number of views, because the listener holds no state at
 * all.
 */
package app.callbacks2;

import android.view.View;

/**
 * Stateless click listener that ignores clicks.
 */
public final class BaseListClickListener implements View.OnClickListener {

    public static final BaseListClickListener INSTANCE = new BaseListClickListener();

    @Override
    public final void onClick(View view) {
    }
}
