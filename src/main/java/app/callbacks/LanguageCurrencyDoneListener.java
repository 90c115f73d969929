/*
 * Handles the cancel and done buttons of the language, currency and store chooser. Mode 0
 * delegates to handleCancel, and any other mode commits the choices. Done compares the selected
 * language, currency and store with their stored values. For each one that differs, it writes the
 * new value to the application's preferences, adds it to one shared result intent and sets
 * RESULT_OK. A language change is also reported to analytics and to Klaviyo. The screen then
 * closes through onBackPressed, so the caller gets whatever result was set, and nothing is set
 * when no value changed.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.Analytics;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ProductCache;

import app.klaviyo.KlaviyoClient;
import app.klaviyo.CustomerProperties;
import app.analytics.LanguageChangedProperties;
import app.model.AppConfig;

import org.json.JSONObject;

public final class LanguageCurrencyDoneListener implements View.OnClickListener {
    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final int mode;

    public LanguageCurrencyDoneListener(CommonChooseLanguageAndCurrencyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity chooseActivity = this.activity;
                chooseActivity.handleCancel();
                break;
            default:
                CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity = this.activity;

                // One intent collects every change. Each later setResult call passes the same
                // intent again, so the final result carries all extras added so far.
                Intent resultIntent = new Intent();
                // The comparison ignores case. For example, stored "EN" against selected "en"
                // counts as unchanged, so nothing is saved or tracked.
                if (!AppConfig.getLanguageCode().toLowerCase().equals(commonChooseLanguageAndCurrencyActivity.selectedLanguageCode.toLowerCase())) {
                    ProductCache.getInstance();
                    String previousLanguageCode = AppConfig.getLanguageCode();
                    String newLanguageCode = commonChooseLanguageAndCurrencyActivity.selectedLanguageCode;
                    // Tracking needs a non-empty new code, but the preference and result below are
                    // still written when the code is empty.
                    if (!TextUtils.isEmpty(newLanguageCode)) {
                        Analytics analytics = Analytics.getInstance();
                        AnalyticsEvent event = analytics.event;
                        event.action = AnalyticsEvent.Action.LANGUAGE_CHANGED.toString();
                        event.category = AnalyticsEvent.Category.APPLICATION.toString();
                        // Label example: previous "en" and new "de" give "en to de". With no
                        // previous code, the label is just "de".
                        if (TextUtils.isEmpty(previousLanguageCode)) {
                            event.label = newLanguageCode;
                        } else {
                            event.label = previousLanguageCode + " to " + newLanguageCode;
                        }
                        JSONObject payload = null;
                        // The event object belongs to the Analytics singleton and its fields are
                        // overwritten in place. Clearing value here keeps a value set for an
                        // earlier event from being sent with this one.
                        event.value = null;
                        analytics.send(event);
                        // If building the Klaviyo event throws, payload stays null. The track URL
                        // is still built and sent with that null payload.
                        try {
                            JSONObject languageEvent = KlaviyoClient.createEvent("Language Changed");
                            languageEvent.put("properties", KlaviyoClient.toProperties(new LanguageChangedProperties(previousLanguageCode, newLanguageCode)));
                            languageEvent.put("customer_properties", KlaviyoClient.toProperties(new CustomerProperties()));
                            payload = languageEvent;
                        } catch (Exception e) {
                            // the request is then built without an event
                        }
                        KlaviyoClient.sendRequest(KlaviyoClient.buildTrackUrl(payload));
                    }
                    // commit() writes synchronously, so the new language is stored before the
                    // screen closes.
                    BelritoApplication.instance.preferences.edit().putString("languageCode", commonChooseLanguageAndCurrencyActivity.selectedLanguageCode).commit();
                    resultIntent.putExtra("languageCode", commonChooseLanguageAndCurrencyActivity.selectedLanguageCode);
                    commonChooseLanguageAndCurrencyActivity.setResult(Activity.RESULT_OK, resultIntent);
                }
                // The two currency schemes exclude each other. The selection scheme compares
                // currency objects by their code. Otherwise, the multi-currency scheme compares
                // plain code strings from AppConfig.
                if (AppUtils.isCurrencySelectionEnabled()) {
                    if (!commonChooseLanguageAndCurrencyActivity.selectedCurrency.code
                            .equals(BelritoApplication.instance.getSelectedCurrency().code)) {
                        AppUtils.setSelectedCurrency(commonChooseLanguageAndCurrencyActivity.selectedCurrency);
                        // The currency's language replaces the stored language only when the user
                        // kept the screen's current language and shouldUseCurrencyLanguage allows
                        // it. In that case only the preference changes, and no languageCode extra
                        // is added.
                        if (commonChooseLanguageAndCurrencyActivity.selectedCurrency != null
                                && !TextUtils.isEmpty(commonChooseLanguageAndCurrencyActivity.selectedCurrency.language)
                                && commonChooseLanguageAndCurrencyActivity.currentLanguageCode.equals(commonChooseLanguageAndCurrencyActivity.selectedLanguageCode)) {
                            if (AppUtils.shouldUseCurrencyLanguage()) {
                                BelritoApplication.instance.preferences.edit()
                                        .putString("languageCode",
                                                commonChooseLanguageAndCurrencyActivity.selectedCurrency.language)
                                        .commit();
                            }
                        }

                        // The whole currency object is sent as the extra under the key
                        // "currencyCode", not just its code string.
                        resultIntent.putExtra("currencyCode", commonChooseLanguageAndCurrencyActivity.selectedCurrency);
                        commonChooseLanguageAndCurrencyActivity.setResult(Activity.RESULT_OK, resultIntent);
                    }
                } else if (AppConfig.isMultiCurrencyEnabled()) {
                    // A changed code is saved to preferences, updated in AppConfig's in-memory
                    // setting, and marked with a changed flag in preferences before it goes into
                    // the result.
                    if (!commonChooseLanguageAndCurrencyActivity.selectedCurrencyCode.equals(AppConfig.getSelectedCurrencyCode())) {
                        BelritoApplication.instance.preferences.edit().putString("currencyCode", commonChooseLanguageAndCurrencyActivity.selectedCurrencyCode).commit();
                        AppConfig.setSelectedCurrencyCode(commonChooseLanguageAndCurrencyActivity.selectedCurrencyCode);
                        BelritoApplication.instance.preferences.edit().putBoolean("shopneyMCChanged", true).commit();
                        resultIntent.putExtra("shopneyMCSelectedCurrencyCode", commonChooseLanguageAndCurrencyActivity.selectedCurrencyCode);
                        commonChooseLanguageAndCurrencyActivity.setResult(Activity.RESULT_OK, resultIntent);
                    }
                }
                // The stored store defaults to "" when none is saved, so any non-null selection
                // counts as a change the first time. A null selection skips this step.
                if (commonChooseLanguageAndCurrencyActivity.selectedStore != null
                        && !BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", "")
                        .equals(commonChooseLanguageAndCurrencyActivity.selectedStore)) {
                    // The extra and result are added only when the commit returns true, so a
                    // failed write is not reported to the caller as a change.
                    if (BelritoApplication.instance.preferences.edit()
                            .putString("multiStoreSelectedStore", commonChooseLanguageAndCurrencyActivity.selectedStore)
                            .commit()) {
                        resultIntent.putExtra("multiStoreSelectedStore", commonChooseLanguageAndCurrencyActivity.selectedStore);
                        commonChooseLanguageAndCurrencyActivity.setResult(Activity.RESULT_OK, resultIntent);
                    }
                }
                // Runs after every setResult call, so the closing screen delivers the combined
                // result.
                commonChooseLanguageAndCurrencyActivity.onBackPressed();
                break;
        }

    }
}
