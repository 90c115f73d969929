/*
 * Raises the quantity shown on the product detail screen by one: it parses the text and writes
 * back the next number, with no upper limit.
 */
package app.theme8.listener;

import android.view.View;

import com.belrito.theme8.activity.Theme8ProductDetailActivity;

/**
 * Product quantity increase click listener class.
 */

public class QuantityIncreaseListener implements View.OnClickListener {

    public final Theme8ProductDetailActivity activity;

    public QuantityIncreaseListener(Theme8ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text must hold an integer; otherwise parseInt throws NumberFormatException.
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        quantity++;
        activity.amountText.setText(String.valueOf(quantity));
    }
}
