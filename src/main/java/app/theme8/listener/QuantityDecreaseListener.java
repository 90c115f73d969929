/*
 * Lowers the quantity shown on the product detail screen by one: it parses the current text and
 * changes it only while the value is above 1.
 */
package app.theme8.listener;

import android.view.View;

import com.belrito.theme8.activity.Theme8ProductDetailActivity;

/**
 * Product quantity decrease click listener class.
 */

public class QuantityDecreaseListener implements View.OnClickListener {

    public final Theme8ProductDetailActivity activity;

    public QuantityDecreaseListener(Theme8ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        // At 1 or below the tap does nothing; for example, "3" becomes "2" but "1" stays "1". Text
        // that is not a number makes parseInt throw.
        if(quantity > 1) {
            quantity--;
            activity.amountText.setText(String.valueOf(quantity));
        }
    }
}
