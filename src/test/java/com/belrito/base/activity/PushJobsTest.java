/*
 * Exercises the regular launcher's jobs beyond its version check: the force update button,
 * reopening the app from a push, the notification permission prompt, the shop logo cache and the
 * welcome notification. Most tests use BehindTheCheck helpers to take the start to the version
 * check or on to the home. They then read started intents through awaitStarted() or ask the
 * backend directly through notificationRead(). State lives in the BelritoApplication instance and
 * in the backend, so a notification marked read or a permission asked shows up in later steps of
 * the same test. The welcome test installs a WorkManager for its run and resets the delegate in
 * finally.
 */
package com.belrito.base.activity;

import static com.belrito.base.activity.AccountJobsTest.await;
import static com.belrito.base.activity.AccountJobsTest.clickInDialog;
import static com.belrito.base.activity.AccountJobsTest.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrito.BehindTheCheck;
import com.belrito.BelritoApplication;
import com.belrito.R;

import app.model.NotificationScanIntent;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's jobs: force update, a push's open, the permission prompt, the logo save. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started before any test, so each start in this class reaches a backend.
        BehindTheCheck.server();
    }

    /**
     * Polls the application's shadow until a started activity is recorded and returns that intent;
     * each read consumes it, so the next call gets the one after.
     */
    private static Intent awaitStarted() throws InterruptedException {
        // The array holder lets the lambda write the found intent back, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(BelritoApplication.instance).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void forceUpdateButtonOpensTheStorePage() throws Exception {
        // The start is stopped at the update dialog, whose force update button is tapped next.
        ScanActivity launcher = BehindTheCheck.launchToCheck();
        String button = launcher.getString(R.string.application_alert_button_title_force_update);
        clickInDialog(button);
        Intent store = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing id here is the app's own package, com.belrito, unlike the preview app's.
        assertEquals("https://play.google.com/store/apps/details?id=com.belrito", store.getDataString());
    }

    /** The app from a push's tap (its data as the messaging service hands it over) to the screen the home opens. */
    private static Activity fromPush(Intent push) throws Exception {
        // NotificationScanIntent turns the push's extras into a launch intent; the assertion holds
        // that this push reenters the app through ScanActivity.
        Intent launch = new NotificationScanIntent(push).getScanIntent();
        assertEquals(ScanActivity.class.getName(), launch.getComponent().getClassName());
        ScanActivity launcher = Robolectric.buildActivity(ScanActivity.class, launch).setup().get();
        // Called only for its effect; the returned texts are dropped.
        dialogTexts(null);
        // begin() resumes the start past the check; the first next() gives the home, and the
        // second gives the screen the home opens for the push's extras.
        BehindTheCheck.begin(launcher);
        BehindTheCheck.next();
        return BehindTheCheck.next();
    }

    @Test
    public void aProductPushOpensItsPageFromTheHomeAndMarksItRead() throws Exception {
        Activity page = fromPush(new Intent().putExtra("notificationId", "n2").putExtra("title", "Back in stock")
                .putExtra("shopifyProductUniqueId", "gid://shopify/Product/103"));
        // A product id in the push leads to the theme's product page, filled from the backend with
        // that product's name.
        assertEquals(com.belrito.theme8.activity.Theme8ProductDetailActivity.class, page.getClass());
        assertEquals("Canvas Tote", ((android.widget.TextView) page.findViewById(R.id.product_name)).getText().toString());
        // Polls because the read mark is a request that ends after the page opens; n1 staying
        // unread shows that only the pushed notification was marked.
        await(() -> notificationRead("n2"));
        assertFalse(notificationRead("n1"));
    }

    @Test
    public void aCollectionPushOpensItsListFromTheHome() throws Exception {
        Activity list = fromPush(new Intent().putExtra("notificationId", "n3")
                .putExtra("shopifyCategoryUniqueId", "gid://shopify/Collection/12"));
        // A collection id leads to the category list, which carries it on as its categoryId extra.
        assertEquals(CommonCategoryActivity.class, list.getClass());
        assertEquals("gid://shopify/Collection/12", list.getIntent().getStringExtra("categoryId"));
        // Waits for the list's spinner before reading names, which come in the collection's order.
        com.belrito.theme8.fragment.ListJobsTest.awaitLoaded(list.findViewById(R.id.progressBar));
        assertEquals(java.util.Arrays.asList("Summer Dress", "Linen Shirt", "Canvas Tote"),
                com.belrito.theme8.fragment.ListJobsTest.names(list.findViewById(R.id.recyclerView)));
    }

    /** Whether the backend has the notification as read (what the customer's list would show). */
    private static boolean notificationRead(String id) {
        try {
            // Reads page 0 of the customer's notifications with the session's bearer token, so the
            // answer matches what the logged-in customer would see.
            HttpURLConnection http = (HttpURLConnection) new URL(BehindTheCheck.server().baseUrl() + "/api/notification?page=0").openConnection();
            http.setRequestProperty("Authorization", "Bearer " + BelritoApplication.instance.accessToken);
            try (InputStream in = http.getInputStream()) {
                JsonElement page = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // Scans the notifications array for the id and returns the read flag of the first
                // match.
                for (JsonElement n : page.getAsJsonObject().getAsJsonArray("notifications")) {
                    if (id.equals(n.getAsJsonObject().get("id").getAsString())) {
                        return n.getAsJsonObject().get("read").getAsBoolean();
                    }
                }
            }
        } catch (Exception e) {
            // Any I/O or parsing failure becomes an assertion error, so the calling test fails
            // rather than reading the flag as false.
            throw new AssertionError(e);
        }
        // Reached when page 0 holds no notification with this id; later pages are not read.
        throw new AssertionError("no notification " + id);
    }

    @Test
    public void theHomeAsksForTheNotificationPermissionOnce() throws Exception {
        // false selects the drawer home rather than the tab home.
        Activity home = BehindTheCheck.home(false);
        assertTrue(dialogTexts(null).contains(home.getString(R.string.notification_permission_message)));
        // The button is matched by its upper-cased label, as the dialog shows it.
        clickInDialog(home.getString(R.string.button_title_ok).toUpperCase());
        // The request comes after the tap returns, so the test waits for the shadow to record it.
        await(() -> shadowOf(home).getLastRequestedPermission() != null);
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The notificationPermission flag reads true when unset and is stored as false once the
        // prompt has been answered.
        assertFalse(BelritoApplication.instance.preferences.getBoolean("notificationPermission", true));
    }

    @Test
    public void theShopLogoIsSavedForSharing() throws Exception {
        // The seed shop's logo, saved as the start goes on past the check to the home.
        Activity home = BehindTheCheck.home(false);
        // The logo is expected as share.png in the app's cache directory.
        File saved = new File(home.getCacheDir(), "share.png");
        // The file is written after the home opens, so the test polls for it.
        await(saved::exists);
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // decodeFile gives null for bytes that are not an image, so a positive width shows a real
        // bitmap was saved.
        assertTrue(bitmap.getWidth() > 0);
    }

    @Test
    public void theWelcomePushIsPostedOnce() throws Exception {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                BelritoApplication.instance.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Installs a WorkManager for this test so the queued welcome worker actually runs; the
        // finally block removes it again with setDelegate(null).
        BehindTheCheck.workManager();
        try {
            ScanActivity launcher = BehindTheCheck.launchToCheck();
            // The start queues the welcome worker (the seed's welcome notification) as it opens the home; WorkManager
            // runs it at once.
            BehindTheCheck.begin(launcher);
            BehindTheCheck.next();
            // Exactly one notification once the worker has run after the first start.
            await(() -> shadowOf(manager).getAllNotifications().size() == 1);
            // The next start queues it again; it posts nothing more.
            BehindTheCheck.home(false);
        } finally {
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
        // Still one after the second start, so the second queueing posted nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Welcome to Belrito", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Here is 10% off your first order.", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The tap intent reopens ScanActivity with the welcomePush extra set to true.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("welcomePush", false));
    }
}
