package font;

import android.content.Context;

import com.belrito.base.model.FontType;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

/**
 * Gives a text view the theme's typeface of a font type and, optionally, a letter spacing.
 */
public final class FontHelper {

    /**
     * The typeface is resolved with context and applied with viewContext; callers pass the same
     * context for both.
     */
    public static void applyFont(FontType fontType, Context context, BelritoTextView view, Context viewContext) {
        view.setCustomFont(viewContext, AppUtils.getTypeface(context, fontType.toString()));
    }

    /** As above, then sets the letter spacing (in ems). */
    public static void applyFont(FontType fontType, Context context, BelritoTextView view, Context viewContext, float spacing) {
        applyFont(fontType, context, view, viewContext);
        view.setSpacing(spacing);
    }
}
