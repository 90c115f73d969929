/*
 * Listener for the language and currency screen that stores a loaded Currency in the activity's
 * selectedCurrency field; a failure is ignored and leaves that field unchanged.
 */
package app.callbacks;

import app.model.Currency;
import app.model.Listener;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

public class ChooseLanguageListener implements Listener {
    public final CommonChooseLanguageAndCurrencyActivity activity;

    public ChooseLanguageListener(CommonChooseLanguageAndCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Currency value) {
        activity.selectedCurrency = value;
    }

    @Override
    public void onFailed(String value) {

    }
}
