package app.callbacks;

import android.view.View;

public final class BasketClickListener implements View.OnClickListener {
    /**
     * One shared stateless instance can serve every view it is attached to.
     */
    public static final BasketClickListener INSTANCE = new BasketClickListener();

    @Override
    public final void onClick(View view) {
        // Click is consumed without any action.
    }
}
