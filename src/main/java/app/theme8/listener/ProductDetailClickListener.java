/*
 * Handles two taps on the product detail screen, chosen by the action code. Action 0 opens a
 * message screen about the product and sends guests through login first. Any other action opens
 * the review-writing screen for the product.
 */
package app.theme8.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

import java.util.Objects;

/**
 * Product detail page view click listener class.
 */

public final class ProductDetailClickListener implements View.OnClickListener {
    /**
     * 0 sends product feedback; any other value writes a review.
     */
    public final int action;
    public final Theme8ProductDetailActivity activity;

    public ProductDetailClickListener(Theme8ProductDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Theme8ProductDetailActivity host;
        switch(this.action) {
            case 0:
                host = this.activity;
                Objects.requireNonNull(host);
                // Both branches pass the product object's id. Only the target screen and the type
                // extra differ: "productDetail" for guests going to login, and "feedback" for
                // signed-in users.
                if (!BelritoApplication.instance.loggedIn) {
                    intent = new Intent(host, CommonLoginActivity.class);
                    intent.putExtra("productId",
                            host.product.getIdIfValid());
                    intent.putExtra("type", "productDetail");
                } else {
                    intent = new Intent(host, MessageScreenActivity.class);
                    intent.putExtra("productId",
                            host.product.getIdIfValid());
                    intent.putExtra("type", "feedback");
                }

                host.startActivity(intent);
                break;
            default:
                host = this.activity;
                Objects.requireNonNull(host);
                intent = new Intent(host, CommonCreateReviewListActivity.class);
                // Uses the activity's productId field rather than the product object's id that
                // action 0 uses.
                intent.putExtra("productId", host.productId);
                host.startActivity(intent);
        }

    }
}
