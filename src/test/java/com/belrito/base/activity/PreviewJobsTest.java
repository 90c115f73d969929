/*
 * Drives the preview build's ScanActivity launcher under Robolectric, against the backend that
 * BehindTheCheck.server() starts once for the class. Tests reach the launcher through launcher(),
 * which requires the preview flavour and waits for the start's progress bar to go. scan() then
 * taps the scan button and answers the scanner request it records. Assertions read the shared
 * BelritoApplication instance's preferences and fields, which the launcher fills as it handles a
 * scanned code.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.AccountJobsTest.await;
import static com.belrito.base.activity.AccountJobsTest.clickInDialog;
import static com.belrito.base.activity.AccountJobsTest.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preview app's launcher, in the preview build (-Dflavor=preview): its properties check, a scanned store, its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs before any test, so every launcher built here has a backend to answer its start
        // requests.
        BehindTheCheck.server();
    }

    /** The launcher as a tap on the icon starts it, once its properties have answered. */
    private static ScanActivity launcher() throws Exception {
        // Fails at once outside the preview flavour, where AppUtils.isPreviewApp() is false and
        // the launcher would not take the preview path.
        assertTrue(AppUtils.isPreviewApp());
        ScanActivity launcher = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The progress bar reaching GONE marks the end of the start's properties request; a tap
        // before that would act on a launcher still loading.
        await(() -> launcher.progressBar.getVisibility() == View.GONE);
        return launcher;
    }

    /** Taps the scan button and delivers the scanner's result with this code as the scanner delivers it. */
    private static void scan(ScanActivity launcher, String code) {
        launcher.findViewById(R.id.scanButton).performClick();
        // The scan button starts the scanner for a result, and the shadow records that request so
        // the test can answer it in place of a camera screen.
        Intent scanner = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), scanner.getComponent().getClassName());
        // The result must come back under the very intent the launcher started, with the scanned
        // text in the SCAN_RESULT extra, because receiveResult matches it against the recorded
        // request.
        shadowOf(launcher).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    @Test
    public void anUpdateRequiredShowsItsMessageAndItsButtonOpensTheStorePage() throws Exception {
        // The stand-in's minimum version for the preview app is above this build's.
        System.setProperty("standin.previewMinimumVersion", "99");
        // The finally block clears the raised minimum so the class's other tests, which expect the
        // start to pass the check, see the default again.
        try {
            // Built directly rather than through launcher(), so no wait on the progress bar comes
            // before the update dialog is read.
            ScanActivity launcher = Robolectric.buildActivity(ScanActivity.class).setup().get();
            assertTrue(dialogTexts(null).contains(launcher.getString(R.string.application_alert_message_current_version)));
            clickInDialog(launcher.getString(R.string.application_alert_button_title_force_update));
            // A one-element array lets the lambda given to await store the intent it finds, since
            // a lambda can only capture effectively final locals.
            Intent[] store = new Intent[1];
            // Reads the application's shadow and polls, because the store page is started after
            // the click returns.
            await(() -> (store[0] = shadowOf(BelritoApplication.instance).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, store[0].getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.preview", store[0].getDataString());
        } finally {
            System.clearProperty("standin.previewMinimumVersion");
        }
    }

    @Test
    public void aScanOfTheSeedStoresCodeSavesTheSessionAndOpensThatStore() throws Exception {
        ScanActivity launcher = launcher();
        scan(launcher, "BELRITO-PREVIEW-7F3K");
        // The token appears in preferences only once the backend has accepted the code, so waiting
        // on it orders the following checks after the session is saved.
        await(() -> BelritoApplication.instance.preferences.getString("previewAccessToken", null) != null);
        assertEquals("belrito.example", BelritoApplication.instance.preferences.getString("previewStoreUrl", null));
        // s-7 is the store id the backend returns for the seeded code.
        assertEquals("s-7", launcher.storeId);
        // The previewed store's start runs, to its own version check.
        assertTrue(dialogTexts(null).contains(launcher.getString(R.string.application_alert_message_current_version)));
        // The shop domain switches to the scanned store's, the same value saved as
        // previewStoreUrl.
        assertEquals("belrito.example", BelritoApplication.instance.shopDomain);
    }

    @Test
    public void aRefusedCodeShowsTheBackendsError() throws Exception {
        ScanActivity launcher = launcher();
        scan(launcher, "NO-SUCH-CODE");
        // The dialog carries the backend's own error text, not a string resource.
        assertTrue(dialogTexts(null).contains("This code belongs to no store."));
        // A refused code saves no session: the token preference stays unset.
        assertEquals(null, BelritoApplication.instance.preferences.getString("previewAccessToken", null));
    }

    @Test
    public void theLaunchersButtonsOpenTheirScreens() throws Exception {
        // Keeps the controller, not only the activity, so the test can later drive the lifecycle
        // back to resumed.
        org.robolectric.android.controller.ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity launcher = controller.get();
        await(() -> launcher.progressBar.getVisibility() == View.GONE);
        launcher.findViewById(R.id.scanMessageButton).performClick();
        // Each tap is checked through the next started intent in tap order, since
        // getNextStartedActivity consumes the recorded intents one at a time.
        assertEquals(com.belrito.base.activity.chat.MessageScreenActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.scanProfileButton).performClick();
        Intent profile = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CommonProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        launcher.findViewById(R.id.scanPushButton).performClick();
        // The push button's screen is identified by its from extra, TYPE_NOTIFICATION, rather than
        // by its class.
        assertEquals("TYPE_NOTIFICATION", shadowOf(launcher).getNextStartedActivity().getStringExtra("from"));
        // back on the launcher, no spinner waits for anything
        controller.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume, the bar is still GONE, so coming back
        // starts no load that shows it.
        assertEquals(View.GONE, launcher.progressBar.getVisibility());
    }
}
