/*
 * Sets a text view's text to a string resource converted to upper case, using the default locale's
 * rules.
 */
package app.callbacks;

import android.content.res.Resources;

import com.belrito.base.view.BelritoTextView;

public final class StringTextHelper {
    public static void setUpperCaseText(Resources resources, int stringId, BelritoTextView belritoTextView) {
        belritoTextView.setText(resources.getString(stringId).toUpperCase());
    }
}
