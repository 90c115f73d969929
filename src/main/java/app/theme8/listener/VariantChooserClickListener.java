/*
 * Opens the product customization screen for the selected variant. When the product id is empty or
 * no variant is selected, it instead scrolls the detail screen to the variant selector and
 * highlights it.
 */
package app.theme8.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtils;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;


/**
 * Product variant chooser click listener class.
 */

public class VariantChooserClickListener implements View.OnClickListener {

    public final Theme8ProductDetailActivity activity;
    public final String productId;

    public VariantChooserClickListener(Theme8ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // Both a non-empty product id and a selected variant are needed; if either is missing, the
        // user is shown the selector instead.
        if (!TextUtils.isEmpty(productId) && activity.selectedVariant != null) {
            Intent intent = new Intent(activity, CustomizeProductDetailActivity.class);
            intent.putExtra("productId", productId);
            intent.putExtra("chooseVariant",
                    String.valueOf(AppUtils.extractId(new r9.e_2(activity.selectedVariant.getId()))));
            activity.startActivity(intent);
        } else {
            // Scrolls so the variant block sits about 100 dp below the top of the view; for
            // example, a block top of 900 px with 100 dp equal to 300 px scrolls to y = 600.
            activity.detailScroll.smoothScrollTo(0,
                    activity.variantBg.getTop() - AppUtils.dpToPx(activity.getContext(), 100));
            AppUtils.highlightView(activity.variantBg);
        }
    }
}
