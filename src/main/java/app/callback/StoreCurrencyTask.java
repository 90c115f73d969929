/*
 * Runs one of two startup steps for the loader. Mode 0 starts session data. Any other mode waits
 * until every pending request has finished and a callback is set, then either opens the start
 * screen or picks a currency from the detected country and fetches a currency rate with a
 * SessionDispatch carrying the previously selected code. A matched country sets the new currency
 * and uses SessionDispatch mode 0; no match leaves the selection as it was and uses mode 1.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import app.model.AppConfig;
import app.model.Category;
import app.model.CategoryListTypeToken;
import app.model.Currency;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class StoreCurrencyTask implements Runnable
{
    public final int mode;
    public final AppInitializer loader;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                loader.initSessionData();
                break;

            default:
                AppInitializer initializer = loader;
                // A null pendingRequests means the start already went on, and a non-empty one
                // means requests are still out; in either case, or with no callback, run does
                // nothing.
                if (initializer.callback != null && initializer.pendingRequests != null && initializer.pendingRequests.size() == 0)
                {
                    // The start goes on once: the step another request posted as it ended at the same time finds
                    // no collection.
                    initializer.pendingRequests = null;
                    // With auto-select off or multi-currency off, the start screen opens without
                    // any currency work.
                    if (AppUtils.isCurrencyAutoSelectDisabled() || !AppConfig.isMultiCurrencyEnabled())
                    {
                        initializer.openStartScreen();
                        return;
                    }
                    // Currency selection by country runs only when the shopneyMCChanged preference
                    // is true; a missing key counts as false.
                    if (!BelritoApplication.instance.preferences.getBoolean("shopneyMCChanged", false))
                    {
                        initializer.openStartScreen();
                        return;
                    }
                    // The current code is captured before any change, upper-cased with an English
                    // locale so the result does not depend on the device language.
                    String selectedCurrency = AppConfig.getSelectedCurrencyCode().toUpperCase(new Locale("en"));
                    String countryCode = AppUtils.getCountryCode(BelritoApplication.instance);
                    String countryWiseCurrency = "";
                    // Without a country code no lookup happens and countryWiseCurrency stays
                    // empty, which leads to mode 1 below.
                    if (!TextUtils.isEmpty(countryCode))
                    {
                        Locale locale = new Locale("en");
                        Type type = new CategoryListTypeToken().getType();
                        // Gson gives null for a null or empty config value, which the null check
                        // below covers.
                        ArrayList defaults = (ArrayList) new Gson().fromJson(AppConfig.getConfigValue("shopneymc", "country_specific_defaults"), type);
                        // Currency configured as default for the detected country
                        String defaultCurrency = "";
                        if (defaults != null && defaults.size() > 0)
                        {
                            Iterator iterator = defaults.iterator();
                            while (iterator.hasNext())
                            {
                                Category category = (Category) iterator.next();
                                // Countries match without regard to case and the first entry wins:
                                // country code DE and an entry for de with EUR yields EUR.
                                if (countryCode.toLowerCase(locale).equals(category.getCountry().toLowerCase(locale)))
                                {
                                    defaultCurrency = category.getCurrency();
                                    break;
                                }
                            }
                        }
                        if (TextUtils.isEmpty(defaultCurrency))
                        {
                            // Fall back to an enabled currency that lists the country
                            ArrayList<Currency> currencies = AppConfig.getEnabledCurrencies();
                            Locale currencyLocale = new Locale("en");
                            for (Currency currency : currencies)
                            {
                                if (currency.getCountries() != null && currency.getCountries().size() > 0)
                                {
                                    for (Currency.Country country : currency.getCountries())
                                    {
                                        if (countryCode.toLowerCase(currencyLocale).equals(country.getCode().toLowerCase(currencyLocale)))
                                        {
                                            countryWiseCurrency = currency.getCode();
                                            // This break leaves only the inner loop, so a later
                                            // currency that also lists the country replaces the
                                            // code; the last match wins.
                                            break;
                                        }
                                    }
                                }
                            }
                        } else
                        {
                            countryWiseCurrency = defaultCurrency;
                        }
                    }
                    // Either way the rate fetch receives the code selected before; only the mode
                    // tells SessionDispatch whether a new currency was set.
                    if (!TextUtils.isEmpty(countryWiseCurrency))
                    {
                        AppConfig.setSelectedCurrencyCode(countryWiseCurrency);
                        AppInitializer.fetchCurrencyRate(new SessionDispatch(initializer, selectedCurrency, 0));
                        return;
                    } else
                    {
                        AppInitializer.fetchCurrencyRate(new SessionDispatch(initializer, selectedCurrency, 1));
                        return;
                    }
                }
                break;
        }
    }

    public StoreCurrencyTask(AppInitializer loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }
}
