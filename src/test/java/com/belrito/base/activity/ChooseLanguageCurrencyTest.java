package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import app.model.Currency;
import com.belrito.BelritoApplication;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import com.belrito.theme8.activity.Theme8MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language and currency chooser, opened from the drawer home's fast-action row after the app's start (begun behind
 * its version check). The shop's languages are offered once the start has read them: the seed's shop locales with the
 * shop-locale integration on, through the start's menu step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageCurrencyTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }


    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The chooser as a user opens it: the drawer home from the start (with the shop's languages read when
     * shopLocales), its drawer opened with the menu button and the fast-action row's language and currency text tapped.
     */
    private static CommonChooseLanguageAndCurrencyActivity openChooser(boolean shopLocales) throws Exception {
        Theme8MainActivity home = (Theme8MainActivity) (shopLocales
                ? com.belrito.theme8.activity.DrawerHomeJobsTest.homeWithShopLocales(false) : BehindTheCheck.home(false));
        com.belrito.theme8.activity.DrawerHomeJobsTest.openDrawer(home);
        home.findViewById(R.id.currencyTv).performClick();
        return (CommonChooseLanguageAndCurrencyActivity) BehindTheCheck.next();
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    @Test
    public void languageChooserOffersTheShopLanguagesAndDoneReturnsThePick() throws Exception {
        CommonChooseLanguageAndCurrencyActivity chooser = openChooser(true);
        Spinner languages = chooser.findViewById(R.id.chooseLanguageSpinner);
        assertEquals(Arrays.asList("English", "German", "Turkish"), items(languages));
        languages.setSelection(1);
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("de", shadowOf(chooser).getResultIntent().getStringExtra("languageCode"));
        assertEquals("de", BelritoApplication.instance.preferences.getString("languageCode", null));
    }

    @Test
    public void currencyPickedInTheLanguageChooserIsReturned() throws Exception {
        CommonChooseLanguageAndCurrencyActivity chooser = openChooser(false);
        Spinner currencies = chooser.findViewById(R.id.chooseCurrencySpinner);
        assertEquals(Arrays.asList("USD", "EUR"), items(currencies));
        currencies.setSelection(0);
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("USD", ((Currency) shadowOf(chooser).getResultIntent().getSerializableExtra("currencyCode")).code);
        // Kept for the next start (its country for the storefront's prices); the app's currency of this run stays.
        assertEquals("US", BelritoApplication.instance.preferences.getString("countryCurrency", null));
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        CommonChooseLanguageAndCurrencyActivity chooser = openChooser(false);
        ((Spinner) chooser.findViewById(R.id.chooseCurrencySpinner)).setSelection(0);
        idle(100);
        chooser.findViewById(R.id.chooseCancelButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
    }

    @Test
    public void doneWithNothingChangedReturnsNothing() throws Exception {
        CommonChooseLanguageAndCurrencyActivity chooser = openChooser(false);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertEquals(null, BelritoApplication.instance.preferences.getString("languageCode", null));
        // The currency stays: none is kept for the next start.
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
        assertEquals(null, BelritoApplication.instance.preferences.getString("countryCurrency", null));
    }
}
