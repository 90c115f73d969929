package handlers;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.theme8.activity.Theme8MainActivity;

/**
 * The drawer home's cart button: opens the basket screen. (OpenCartEvent is how other screens
 * press this button; posting it here would press it again.)
 */
public final class CartClickListener implements View.OnClickListener {
    public final Theme8MainActivity activity;

    public CartClickListener(Theme8MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getActivityContext(), AppUtils.getActivityClass("basket", false));
        activity.startActivity(intent);
    }
}
