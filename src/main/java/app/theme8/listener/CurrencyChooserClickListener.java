/*
 * Opens the currency selection screen when the currency label on the tabbed main screen is tapped,
 * and starts it for a result so the host activity receives the choice.
 */
package app.theme8.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseCurrencyActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.theme8.activity.Theme8MainTabbarActivity;

/**
 * Currency chooser click listener class.
 */

public class CurrencyChooserClickListener implements View.OnClickListener {
    public final Theme8MainTabbarActivity activity;

    public CurrencyChooserClickListener(Theme8MainTabbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), CommonChooseCurrencyActivity.class);
        // The request code comes from the combined language-and-currency chooser, so the result
        // reaches the host's onActivityResult under that shared code.
        activity.startActivityForResult(intent, CommonChooseLanguageAndCurrencyActivity.REQUEST_CODE);
    }
}
