package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.AppInitializer;
import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.checkout.RequestListener;
import app.callback.SessionCallback;
import app.model.AppConfig;
import app.model.Currency;
import com.belrito.BelritoApplication;
import com.belrito.BehindTheCheck;
import com.belrito.R;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.InitialDataConfigDto;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The language and currency choice screens over the seed store. The shop's languages are offered once the start
 * chain has read them: the seed's shop locales with the shop-locale integration on, through the chain's menu step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageCurrencyTest {
    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    private InitialDataConfigDto data;

    @Before
    public void storedData() throws Exception {
        // The seed store as the homes read it (DrawerHomeJobsTest stores it the chain's way), with the shop-locale
        // integration on.
        data = com.belrito.theme8.activity.DrawerHomeJobsTest.storeSeed("DRAWER");
        RealmList<AppConfig> configs = DtoMapper.mapIntegrationConfigs(data.getIntegrations());
        AppConfig shopLocales = new AppConfig();
        shopLocales.key = "shopifylocale";
        shopLocales.value = "shopifylocale";
        configs.add(shopLocales);
        RealmQueries.saveLanguages(configs);
        BelritoApplication.instance.currencyList = Arrays.asList(currency("USD"), currency("EUR"));
    }

    private static Currency currency(String code) {
        Currency currency = new Currency();
        currency.code = code;
        return currency;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The chain's menu step, which reads the shop's languages on its way. */
    private void readLanguages() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppInitializer initializer = new AppInitializer(host, "belrito.example", null, null, null, null, false, false, null,
                new RequestListener() {
                    public void onFailure(AppInitializer initializer, Exception error, int index, SessionCallback load) {
                    }

                    public void onFinish() {
                    }

                    public void onCancel() {
                    }

                    public void onStart() {
                    }
                });
        // As the launcher's initSessionData leaves it before the chain runs.
        initializer.pendingRequests = new ArrayList<>();
        initializer.buildMenuItems(data, data.getTheme(), RealmQueries.getAccount(Realm.getDefaultInstance()));
        long end = System.currentTimeMillis() + 10000;
        while (AppConfig.getLocales().isEmpty() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(10);
        }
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
        readLanguages();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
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
    public void currencyPickedInTheLanguageChooserIsReturned() {
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        Spinner currencies = chooser.findViewById(R.id.chooseCurrencySpinner);
        assertEquals(Arrays.asList("USD", "EUR"), items(currencies));
        currencies.setSelection(1);
        idle(100);
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("EUR", ((Currency) shadowOf(chooser).getResultIntent().getSerializableExtra("currencyCode")).code);
        assertEquals("EUR", BelritoApplication.instance.getSelectedCurrency().code);
    }

    @Test
    public void cancelReturnsNothing() {
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        ((Spinner) chooser.findViewById(R.id.chooseCurrencySpinner)).setSelection(1);
        idle(100);
        chooser.findViewById(R.id.chooseCancelButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
        assertEquals("USD", BelritoApplication.instance.getSelectedCurrency().code);
    }

    @Test
    public void doneWithNothingChangedReturnsNothing() {
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        chooser.findViewById(R.id.chooseDoneButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertEquals(null, BelritoApplication.instance.preferences.getString("languageCode", null));
    }

    @Test
    public void currencyChooserReturnsTheTappedCurrency() throws Exception {
        readLanguages();
        CommonChooseCurrencyActivity chooser = Robolectric.buildActivity(CommonChooseCurrencyActivity.class).setup().get();
        RecyclerView list = chooser.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.currencyRadio).performClick();
        chooser.findViewById(R.id.currencyDoneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertNotNull(result);
        assertEquals("EUR", ((Currency) result.getSerializableExtra("currencyCode")).code);
        assertTrue(chooser.isFinishing());
    }
}
