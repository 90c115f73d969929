package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.checkout.DtoMapper;
import app.checkout.RealmQueries;
import app.model.Session;
import com.belrito.base.activity.ScanActivity;
import io.realm.Realm;
import io.swagger.client.ApiClient;
import io.swagger.client.model.InitialDataConfigDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import standin.StandInServer;

/**
 * Test and start support, with the waits, backend sign-in and product loading the tests share. The app's start
 * stops at its own check of the bundled storefront API version (over a year old, so an update is forced; the check
 * stays in force). Tries begin behind it: {@link #launchToCheck()} runs the real start to the check, {@link #begin}
 * stores what the chain stores past it (session, theme and shop config, languages, theme name, through
 * DtoMapper/RealmQueries) from the initial data the chain fetched, saves the shop's logo as the chain does, and hands
 * on to the chain's own next step, AppInitializer.buildMenuItems, which goes on to the menus, showcases, currency and
 * openStartScreen.
 * {@link #home(boolean)} follows the started activities to the home screen.
 */
public final class BehindTheCheck {
    private static StandInServer server;
    /** The application of the test whose first start has settled what earlier tests left running. */
    private static Application settled;

    private BehindTheCheck() {
    }

    /**
     * Starts the stand-in server once and points every setting the app reads at it. Call it from @BeforeClass: the
     * application builds its clients from the settings when it is created.
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        // Set on every call: a test class run before may have pointed a setting elsewhere or cleared it.
        for (String setting : new String[]{ApiClient.BASE_PATH_PROPERTY, "storefront.url", "weglot.cdn.url",
                "weglot.api.url", "langshop.url", "searchspring.api.url", "searchspring.suggest.url", "boost.url",
                "searchanise.url", "sizechart.url", "klaviyo.url", "route.url", "deliveryoptions.url"}) {
            System.setProperty(setting, server.baseUrl());
        }
        return server;
    }

    /** Launches the launcher as a tap on the icon does and runs the start until the version check's message is up. */
    public static ScanActivity launchToCheck() throws Exception {
        return awaitCheck(launch());
    }

    /** Launches the launcher as a tap on the icon does. */
    public static ScanActivity launch() throws Exception {
        server();
        if (settled != RuntimeEnvironment.getApplication()) {
            settle();
            settled = RuntimeEnvironment.getApplication();
        }
        return Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    /**
     * At a test's first start: waits until the background calls an earlier test left running have ended, and drops
     * what they posted to the main thread, where a late answer would otherwise run before this test's store is filled,
     * and the earlier tests' screens from the event bus.
     */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (busy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        // The screens of earlier tests are never destroyed, so they stay on the app's event bus: a new bus leaves them
        // out of this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Whether a pool thread other than this one runs a task (OkHttp's coordinator waits in one for good). */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = java.util.Arrays.toString(thread.getValue());
            if (thread.getKey() != Thread.currentThread() && stack.contains("runWorker") && !stack.contains("getTask")
                    && !stack.contains("coordinatorWait")) {
                return true;
            }
        }
        return false;
    }

    private static ScanActivity awaitCheck(ScanActivity launcher) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the check's own message counts: a late dialog of an earlier test's start may be up first.
            if (dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView())
                    .contains(launcher.getString(com.belrito.R.string.application_alert_message_current_version))
                    && BelritoApplication.instance.preferences.getString("initialDataJson", null) != null) {
                return launcher;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the start did not reach the version check");
    }

    /**
     * Begins behind the check on the launcher's own initializer: stores what the chain stores past it and calls the
     * chain's next step.
     */
    public static void begin(ScanActivity launcher) throws InterruptedException {
        awaitCheck(launcher);
        ShadowDialog.getLatestDialog().dismiss();
        InitialDataConfigDto data = launcher.initializer.createGson().fromJson(
                BelritoApplication.instance.preferences.getString("initialDataJson", null), InitialDataConfigDto.class);
        data.getTheme().setThemeName(BuildConfig.FLAVOR);
        // the session as the chain maps it past the check
        Session session = app.callback.AppInitializer.mapSession(data.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
        String appId = data.getApplication().getAppId();
        app.model.ProductDetails theme = DtoMapper.mapThemeConfig(data.getTheme(), appId);
        RealmQueries.saveSettings(theme, realm);
        RealmQueries.saveConfig(DtoMapper.mapShopConfig(data.getShop(), appId), realm);
        BelritoApplication.instance.reloadStoreConfig();
        RealmQueries.saveLanguages(DtoMapper.mapIntegrationConfigs(data.getIntegrations()));
        BelritoApplication.instance.setThemeName(theme.getDisplayName());
        launcher.initializer.preloadImage();
        launcher.initializer.buildMenuItems(data, data.getTheme(), session);
    }

    /**
     * The real start to the check, a try begun behind it, and the home screen the chain opens, resumed. With tabHome
     * the stand-in serves the seed store set up as a tab app (standin.appLayout=TAB_MENU).
     */
    public static Activity home(boolean tabHome) throws Exception {
        ScanActivity launcher;
        if (tabHome) {
            System.setProperty("standin.appLayout", "TAB_MENU");
        }
        try {
            launcher = launchToCheck();
        } finally {
            System.clearProperty("standin.appLayout");
        }
        begin(launcher);
        return next();
    }

    /** The drawer home of the seed store as the stand-in serves it with this setting, set for the start only. */
    public static Activity home(String standInSetting, String value) throws Exception {
        return home(false, standInSetting, value);
    }

    /** As {@link #home(String, String)}, the tab home when tabHome. */
    public static Activity home(boolean tabHome, String standInSetting, String value) throws Exception {
        System.setProperty(standInSetting, value);
        try {
            return home(tabHome);
        } finally {
            System.clearProperty(standInSetting);
        }
    }

    /**
     * The screen the app started last, built and resumed as the system would start it (Robolectric only records the
     * intent), after the main looper has run until one was started.
     */
    public static Activity next() throws Exception {
        return nextController().get();
    }

    /** As {@link #next()}, handing back the screen's controller, to take it on through its lifecycle. */
    public static org.robolectric.android.controller.ActivityController<? extends Activity> nextController() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                // Screens open their first page shortly after onCreate.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                return screen;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the app started no screen");
    }

    /** The texts the view and the views inside it show, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(String.valueOf(((android.widget.TextView) view).getText()));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the latest dialog. */
    public static java.util.List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog");
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * The theme settings and the account record the screens read, stored as the start chain stores them; edit, when
     * given, changes the settings first.
     */
    public static void storeSettings(java.util.function.Consumer<app.model.ProductDetails> edit) {
        app.model.ProductDetails settings = new app.model.ProductDetails();
        settings.setProductId("theme");
        if (edit != null) {
            edit.accept(settings);
        }
        Session account = new Session();
        account.key = "account";
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
    }

    /** Runs the main looper until the condition holds (answers come on the clients' threads and are posted back). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The backend token as the start chain's authenticate leaves it on the application. */
    public static void signIn() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        io.swagger.client.model.AuthenticateDto dto = new io.swagger.client.model.AuthenticateDto();
        dto.setToken("belrito.example");
        dto.setPackageName("com.belrito");
        dto.setChannel(io.swagger.client.model.AuthenticateDto.ChannelEnum.ANDROID);
        dto.setEnvironment(io.swagger.client.model.AuthenticateDto.EnvironmentEnum.LIVE);
        String[] token = new String[1];
        new io.swagger.client.api.AuthenticationEndpointsApi(app.apiClient).authenticateAsync(dto,
                new io.swagger.client.ApiCallback<io.swagger.client.model.AuthenticateResponseDto>() {
                    public void onFailure(io.swagger.client.ApiException e, int statusCode, java.util.Map responseHeaders) {
                    }

                    public void onSuccess(io.swagger.client.model.AuthenticateResponseDto result, int statusCode,
                                          java.util.Map responseHeaders) {
                        token[0] = result.getToken();
                    }

                    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                    }

                    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                    }
                });
        await(() -> token[0] != null);
        app.accessToken = token[0];
    }

    /** Loads the seed products with these handles into the store, as the app does before showing them. */
    public static void loadProducts(String... handles) throws InterruptedException {
        for (String handle : handles) {
            java.util.concurrent.atomic.AtomicReference<Boolean> done = new java.util.concurrent.atomic.AtomicReference<>();
            app.callback.AppInitializer.loadProductByHandle(handle, done::set);
            await(() -> done.get() != null);
            if (!done.get()) {
                throw new AssertionError("no product " + handle);
            }
        }
    }

    /**
     * WorkManager for this test's application, running work that is due at once on the calling thread, its records in
     * memory (else WorkManager keeps the instance it built on an earlier test's application). Reset with
     * {@code WorkManagerImpl.setDelegate(null)}.
     */
    public static androidx.work.impl.WorkManagerImpl workManager() {
        androidx.work.impl.WorkManagerImpl manager = new androidx.work.impl.WorkManagerImpl(BelritoApplication.instance,
                new androidx.work.Configuration.Builder().setExecutor(Runnable::run).build(),
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(Runnable::run), true);
        androidx.work.impl.WorkManagerImpl.setDelegate(manager);
        return manager;
    }

    /**
     * Saves what the view shows as target/screens/&lt;name&gt;.png. Needs @GraphicsMode(NATIVE) on the calling test; the
     * view is measured and laid out at a phone's size when nothing has laid it out.
     */
    public static File screenshot(View root, String name) throws IOException {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
