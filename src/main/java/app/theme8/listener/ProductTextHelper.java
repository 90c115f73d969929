package app.theme8.listener;

import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme8.activity.Theme8ProductDetailActivity;

/**
 * Product text helper class.
 */

public final class ProductTextHelper {

    /**
     * Applies the typeface of the given font type to a text view.
     *
     * @param fontType        font type of the text.
     * @param activity        activity used to resolve the typeface.
     * @param view            text view to update.
     * @param contextWrapper  context passed to the text view.
     */
    public static void bindPrice(FontType fontType, Theme8ProductDetailActivity activity, BelritoTextView view, Theme8ProductDetailActivity contextWrapper) {
        // The typeface is resolved with activity but applied with contextWrapper; callers may pass
        // the same activity for both.
        view.setCustomFont(contextWrapper, AppUtils.getTypeface(activity, fontType.toString()));
    }
}
