/*
 * Tests the launcher's start against a server that this class starts and stops itself, pointing
 * the API client and the storefront at it through system properties before any activity is built.
 * Tests build ScanActivity and then poll with awaitDialog. It idles the main looper and matches
 * the newest showing dialog by its first non-empty text, which firstText finds depth first. Later
 * tests go past the check through BehindTheCheck to the drawer or tab home, and cover start
 * requests that end together.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import io.swagger.client.ApiClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The app's start as the launcher runs it against the stand-in: authenticate, fetch the initial data, then the
 * app's own check of its bundled storefront API version, which stays in force (the version is over a year old, so
 * the start ends on the update message); and the retry path when the backend refuses the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityStartTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Both paths point at the same server and are set before any activity is built, so each
        // start here uses it.
        System.setProperty(ApiClient.BASE_PATH_PROPERTY, server.baseUrl());
        System.setProperty("storefront.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once after all tests in the class.
        server.stop();
    }

    @Test
    public void startAuthenticatesLoadsTheInitialDataAndStopsAtTheVersionCheck() throws Exception {
        // setup() runs create, start and resume; the start then goes on and ends in the update
        // dialog that awaitDialog waits for.
        Robolectric.buildActivity(ScanActivity.class).setup();
        Dialog dialog = awaitDialog(null, string(R.string.application_alert_message_current_version));

        // By the time the dialog shows, authentication has set the token and the initial data JSON
        // is in preferences.
        assertNotNull(BelritoApplication.instance.accessToken);
        assertNotNull(BelritoApplication.instance.preferences.getString("initialDataJson", null));
        assertEquals(string(R.string.application_alert_message_current_version), firstText(dialog.getWindow().getDecorView()));
    }

    @Test
    public void refusedShopEndsInTheRetryDialogWhoseRetryStartsAgain() throws Exception {
        // With an unknown domain the backend refuses the shop, so authentication leaves no token.
        BelritoApplication.instance.shopDomain = "unknown.example";
        Robolectric.buildActivity(ScanActivity.class).setup();
        Dialog retry = awaitDialog(null, string(R.string.application_alert_title_an_error_occurred));

        assertEquals(null, BelritoApplication.instance.accessToken);
        assertEquals(string(R.string.ann_error_has_occured),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        ((android.app.AlertDialog) retry).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Retry starts again, which fails again; passing retry as previous requires a new dialog
        // instance.
        assertNotSame(retry, awaitDialog(retry, string(R.string.application_alert_title_an_error_occurred)));
    }

    @Test
    public void behindTheCheckTheChainOpensTheDrawerHomeWithTheSeedMenus() throws Exception {
        android.app.Activity home = com.belrito.BehindTheCheck.home(false);

        assertEquals(com.belrito.theme8.activity.Theme8MainActivity.class, home.getClass());
        android.widget.ListView drawer = home.findViewById(R.id.listview);
        java.util.List<String> titles = com.belrito.theme8.activity.HomeJobsTest.titles(drawer);
        org.junit.Assert.assertTrue(titles.toString(), titles.contains("Women"));
    }

    @Test
    public void startRequestsEndingTogetherOpenTheHomeOnce() throws Exception {
        ScanActivity launcher = com.belrito.BehindTheCheck.launchToCheck();
        // begin() resumes the start past the check that launchToCheck stopped at.
        com.belrito.BehindTheCheck.begin(launcher);
        Intent home = null;
        // Up to 1000 rounds 20 ms apart, about 20 s, idling the looper each round until the home's
        // intent is recorded.
        for (int i = 0; i < 1000 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(BelritoApplication.instance).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(home);
        // The step that another request posted as it ended together with the last one.
        launcher.initializer.runOnMainThread();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(BelritoApplication.instance).getNextStartedActivity());
    }

    @Test
    public void behindTheCheckATabStoreOpensTheTabHome() throws Exception {
        // true selects the tab home.
        android.app.Activity home = com.belrito.BehindTheCheck.home(true);

        assertEquals(com.belrito.theme8.activity.Theme8MainTabbarActivity.class, home.getClass());
    }

    /** The showing dialog other than previous whose first text is the given one (a late dialog of an earlier test's start doesn't count). */
    private static Dialog awaitDialog(Dialog previous, String text) throws InterruptedException {
        // Up to 200 tries 50 ms apart, about 10 s, before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Excluding previous tells a retry from the dialog it replaced, and isShowing excludes
            // dismissed dialogs.
            if (dialog != null && dialog != previous && dialog.isShowing() && text.equals(firstText(dialog.getWindow().getDecorView()))) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    private static String string(int id) {
        return BelritoApplication.instance.getString(id);
    }

    private static String firstText(View view) {
        // Empty TextViews are passed over so that a blank view does not hide the message.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        // Children are searched in order, depth first; the first non-empty text wins, and null
        // means none was found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
