/*
 * Builds three spinners (language, currency and, in multi-store apps, store) and starts each one
 * on the value now in use. Selection listeners keep the public selected* fields up to date. Done
 * and cancel share one listener class and read those fields. The language and currency spinners
 * are filled at once. The store spinner is filled only after the store list arrives, so it may
 * appear after the rest of the screen.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ChooseCurrencyListener;
import app.callbacks.ChooseLanguageListener;
import app.callbacks.LanguageCurrencyDoneListener;
import app.model.AppConfig;
import app.model.Currency;
import app.model.LocaleItem;
import app.tasks.ActionClickListener;

/**
 * The language and currency picker. Done saves what changed and returns it to the caller; cancel
 * and close return nothing.
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    /**
     * The value 900 is separate from the other screens' codes shown here (600 for login, 700 for
     * reviews), so callers can tell this screen's result apart from theirs.
     */
    public static int REQUEST_CODE = 900;

    /**
     * The language in use when the screen opened. selectedLanguageCode starts equal to it, so the
     * two differ only after another language is picked.
     */
    public String currentLanguageCode;
    public String selectedLanguageCode;
    public Currency selectedCurrency;
    public String selectedCurrencyCode;
    /**
     * Set only by the store spinner. It stays null when multi-store is off, when the store list is
     * not found, or before any store is selected.
     */
    public String selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language_currency);
        currentLanguageCode = AppConfig.getLanguageCode();
        selectedLanguageCode = currentLanguageCode;
        selectedCurrency = BelritoApplication.instance.getSelectedCurrency();
        selectedCurrencyCode = AppConfig.getSelectedCurrencyCode();
        findViewById(R.id.chooseCloseButton).setOnClickListener(new ActionClickListener(this));
        // Cancel and done use the same listener class and are told apart only by the 0 or 1 passed
        // here.
        findViewById(R.id.chooseCancelButton).setOnClickListener(new LanguageCurrencyDoneListener(this, 0));
        findViewById(R.id.chooseDoneButton).setOnClickListener(new LanguageCurrencyDoneListener(this, 1));

        // Languages: the picked code goes to the screen through its listener.
        ArrayList<LocaleItem> locales = AppConfig.getLocales();
        List<String> languageNames = new ArrayList<>();
        int languageIndex = 0;
        for (int i = 0; i < locales.size(); i++) {
            languageNames.add(locales.get(i).getName());
            // The match ignores case. With no match the first language stays selected. With
            // several matches the last one wins, so codes en, de, EN with current en select index
            // 2.
            if (locales.get(i).getCode().equalsIgnoreCase(currentLanguageCode)) {
                languageIndex = i;
            }
        }
        Spinner languageSpinner = findViewById(R.id.chooseLanguageSpinner);
        // An empty locale list hides the spinner, but it still gets an empty adapter.
        languageSpinner.setVisibility(locales.isEmpty() ? View.GONE : View.VISIBLE);
        languageSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, languageNames));
        languageSpinner.setSelection(languageIndex);
        ChooseCurrencyListener languageListener = new ChooseCurrencyListener(this);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android spinners usually also report the initial selection once they are laid
                // out, so this can run once with the current code before the user picks anything.
                languageListener.onFailed(locales.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Currencies: the store's currency list, or the multi-currency codes.
        List<Currency> currencies = AppUtils.isCurrencySelectionEnabled() ? BelritoApplication.instance.currencyList
                : AppConfig.isMultiCurrencyEnabled() ? AppConfig.getEnabledCurrencies() : null;
        if (currencies == null) {
            currencies = new ArrayList<>();
        }
        // A final copy is needed because currencies is reassigned above, and the anonymous
        // listener can only capture an effectively final variable.
        final List<Currency> currencyItems = currencies;
        List<String> currencyCodes = new ArrayList<>();
        int currencyIndex = 0;
        for (int i = 0; i < currencyItems.size(); i++) {
            String code = currencyItems.get(i).getCode();
            currencyCodes.add(code);
            // A currency matches either the stored code or the selected currency's code. Null
            // codes are still added to the list but never match, and when several items match, the
            // last one wins.
            if (code != null && (code.equals(selectedCurrencyCode) || selectedCurrency != null && code.equals(selectedCurrency.code))) {
                currencyIndex = i;
            }
        }
        Spinner currencySpinner = findViewById(R.id.chooseCurrencySpinner);
        currencySpinner.setVisibility(currencyItems.isEmpty() ? View.GONE : View.VISIBLE);
        currencySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, currencyCodes));
        currencySpinner.setSelection(currencyIndex);
        ChooseLanguageListener currencyListener = new ChooseLanguageListener(this);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currencyListener.onLoaded(currencyItems.get(position));
                // Only the code is kept here. The Currency object itself goes to currencyListener
                // before the code is updated.
                selectedCurrencyCode = currencyItems.get(position).getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        offerStores();
    }

    /** A multi-store app offers its stores, from the same list as the store list, the current one chosen. */
    private void offerStores() {
        // The spinner is looked up before the multi-store check, but it is made visible only after
        // a list has loaded, so a disabled or failed load leaves it as the layout defines it.
        Spinner storeSpinner = findViewById(R.id.chooseStoreSpinner);
        if (!BelritoApplication.instance.multiStoreEnabled) {
            return;
        }
        CommonMultiStoreListActivity.fetchStores(this, (found, stores) -> {
            if (!found) {
                return;
            }
            List<String> names = new ArrayList<>();
            int current = 0;
            for (int i = 0; i < stores.size(); i++) {
                names.add(stores.get(i).getName());
                // When no store id equals the stored preference, current stays 0 and the first
                // store is selected.
                if (stores.get(i).getId().equals(BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""))) {
                    current = i;
                }
            }
            storeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            storeSpinner.setSelection(current);
            storeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This also runs on the initial selection, so selectedStore can hold the
                    // current store without the user touching the spinner.
                    selectedStore = stores.get(position).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            storeSpinner.setVisibility(View.VISIBLE);
        });
    }

    /** Leaves without changing anything. */
    public void handleCancel() {
        // The cancel result is set first because it must be in place before the activity finishes.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }
}
