/*
 * Listener for the language and currency screen whose only effect comes on failure: the failure
 * string is stored in the activity's selectedLanguageCode, while a loaded Currency is ignored.
 */
package app.callbacks;

import app.model.Currency;
import app.model.Listener;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

public class ChooseCurrencyListener implements Listener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public ChooseCurrencyListener(CommonChooseLanguageAndCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Currency value) {
    }

    @Override
    public void onFailed(String value) {
        activity.selectedLanguageCode = value;
    }
}
