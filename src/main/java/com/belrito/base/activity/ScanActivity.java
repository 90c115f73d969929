package com.belrito.base.activity;

import android.content.Intent;
import com.belrito.base.util.AppUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callback.AppInitializer;
import app.callback.SessionCallback;
import app.checkout.RequestListener;

/**
 * The launcher, and the activity every notification opens: it reads the launch extras, hands them to
 * AppInitializer and runs its start chain (authenticate, initial data, menus, showcases, currency), which
 * ends by opening the home screen and finishing this activity.
 */
public class ScanActivity extends AppCompatActivity implements RequestListener {
    public ProgressBar progressBar;
    public AppInitializer initializer;
    /** The id of the store a preview session opened. */
    public String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preview app's launcher is its scan screen; it asks for the app's properties before it goes on.
        setContentView(AppUtils.isPreviewApp() ? R.layout.activity_scan_preview : R.layout.activity_scan);
        progressBar = findViewById(R.id.progressBar);
        if (!AppUtils.isPreviewApp()) {
            continueLaunch(this);
            return;
        }
        findViewById(R.id.scanButton).setOnClickListener(new app.tasks.ActionClickListener(this));
        findViewById(R.id.scanMessageButton).setOnClickListener(new app.callbacks.ScanMessageClickListener(this));
        findViewById(R.id.scanProfileButton).setOnClickListener(new app.callbacks.ScanProfileClickListener(this));
        findViewById(R.id.scanPushButton).setOnClickListener(new app.callbacks.PushNotificationClickListener(this));
        progressBar.setVisibility(View.VISIBLE);
        PropertiesCallback properties = new PropertiesCallback(this);
        new io.swagger.client.api.AuthenticationEndpointsApi(BelritoApplication.instance.apiClient).getPreviewPropertiesAsync(
                BelritoApplication.instance.getVersionName(), new Answer<>(this, result -> new app.dispatch3.DispatchRunnable(properties, result)));
    }

    /** A backend answer on the screen's thread: a result becomes the step that handles it; a refusal shows its error. */
    static final class Answer<T> implements io.swagger.client.ApiCallback<T> {
        private final ScanActivity activity;
        private final java.util.function.Function<T, Runnable> step;

        Answer(ScanActivity activity, java.util.function.Function<T, Runnable> step) {
            this.activity = activity;
            this.step = step;
        }

        @Override
        public void onFailure(io.swagger.client.ApiException e, int statusCode, java.util.Map responseHeaders) {
            activity.runOnUiThread(() -> activity.showError(e));
        }

        @Override
        public void onSuccess(T result, int statusCode, java.util.Map responseHeaders) {
            activity.runOnUiThread(step.apply(result));
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }

    /** The backend's refusal: its own message when it sends one. */
    void showError(io.swagger.client.ApiException e) {
        progressBar.setVisibility(View.GONE);
        String message = getString(R.string.ann_error_has_occured);
        try {
            message = com.google.gson.JsonParser.parseString(e.getResponseBody()).getAsJsonObject().get("message").getAsString();
        } catch (Exception ignored) {
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.button_title_ok, null).show();
    }

    public Context getContext() {
        return this;
    }

    /** Starts the chain with this launch's extras for the app's own shop. */
    public static void continueLaunch(ScanActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The preview app opens the store its last scan signed in to; with none it waits for a scan.
        if (AppUtils.isPreviewApp() && TextUtils.isEmpty(BelritoApplication.instance.shopDomain)) {
            BelritoApplication.instance.shopDomain = BelritoApplication.instance.preferences.getString("previewStoreUrl", null);
            if (TextUtils.isEmpty(BelritoApplication.instance.shopDomain)) {
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
        }
        BelritoApplication.instance.notificationId = extras.getString("notificationId");
        // A launch from a notification carries its id, or the abandoned-cart flag.
        Boolean pushEnabled = extras.containsKey("notificationId") || extras.containsKey("abandonCart") ? Boolean.TRUE : null;
        // The app's own shop, unless a preview session opened another.
        String shopDomain = TextUtils.isEmpty(BelritoApplication.instance.shopDomain)
                ? activity.getString(R.string.shop_domain) : BelritoApplication.instance.shopDomain;
        activity.initializer = new AppInitializer(activity, shopDomain, extras.getString("productId"),
                extras.getString("categoryId"), extras.getString("shopifyProductId"), extras.getString("shopifyVariantId"),
                pushEnabled, extras.getBoolean("abandonCart", false), extras.getString("launchUrl"), activity);
        activity.initializer.initSessionData();
    }

    /** A tap on the scan button starts the barcode scanner (the preview app's); elsewhere the session starts again. */
    public void handleScanClick() {
        if (!AppUtils.isPreviewApp()) {
            continueLaunch(this);
            return;
        }
        com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
        integrator.setCaptureActivity(CaptureActivityPortrait.class);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    /** A scanned code signs the preview app in to its store (AuthCallback). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.google.zxing.integration.android.IntentResult scan =
                com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null && scan.getContents() != null) {
            progressBar.setVisibility(View.VISIBLE);
            AuthCallback auth = new AuthCallback(this);
            new io.swagger.client.api.AuthenticationEndpointsApi(BelritoApplication.instance.apiClient).previewAuthenticateAsync(
                    scan.getContents(), new Answer<>(this, result -> new app.dispatch3.DispatchRunnable(auth, result)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (progressBar != null && !AppUtils.isPreviewApp()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** The start stopped: a multi-store app with no store chosen opens its store list in place of the launcher. */
    @Override
    public void onFinish() {
        progressBar.setVisibility(View.GONE);
        if (BelritoApplication.instance.multiStoreEnabled) {
            startActivity(new Intent(this, CommonMultiStoreListActivity.class));
            finish();
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    /** Shows the failure with a retry that starts the session again. */
    @Override
    public void onFailure(AppInitializer initializer, Exception error, int index, SessionCallback load) {
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.application_alert_title_an_error_occurred)
                    .setMessage(R.string.ann_error_has_occured)
                    .setCancelable(false)
                    .setPositiveButton(R.string.button_title_retry, (dialog, which) -> load.onConfirm("YES"))
                    .show();
        });
    }

    /** Keeps a preview session: its token and the store it opens. */
    public static void savePreviewSession(ScanActivity activity, String accessToken, String storeUrl, String storeName,
                                          String imageUrl, String storeId) {
        BelritoApplication.instance.preferences.edit()
                .putString("previewAccessToken", accessToken)
                .putString("previewStoreUrl", storeUrl)
                .putString("previewStoreName", storeName)
                .putString("previewStoreImage", imageUrl)
                .putString("previewStoreId", storeId)
                .commit();
    }

    /**
     * Opens a section of the app: "message" the messages screen, "push_notification" the
     * notification list, any other ("your_profile") the profile page.
     */
    public static void openSection(ScanActivity activity, String section) {
        if ("message".equals(section)) {
            AppUtils.openFeedback(activity);
            return;
        }
        Intent intent = new Intent(activity, CommonProfileDetailActivity.class);
        if ("push_notification".equals(section)) {
            intent.putExtra("from", "TYPE_NOTIFICATION");
        }
        activity.startActivity(intent);
    }

    /** Opens the previewed store: the start chain runs for its domain. */
    public static void openPreviewStore(ScanActivity activity, String storeUrl, String storeName) {
        BelritoApplication.instance.shopDomain = storeUrl;
        continueLaunch(activity);
    }

    /** The answer to the preview app's properties request. */
    public static class PropertiesCallback {
        public final ScanActivity outer;

        public PropertiesCallback(ScanActivity outer) {
            this.outer = outer;
        }
    }

    /** The answer to a preview sign-in. */
    public static class AuthCallback {
        public final ScanActivity outer;

        public AuthCallback(ScanActivity outer) {
            this.outer = outer;
        }
    }
}
