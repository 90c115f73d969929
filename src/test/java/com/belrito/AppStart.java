package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.swagger.client.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command (mvn -Pstart): does the host's part and no more. It starts the stand-in server,
 * points the app's settings at it, launches the manifest's launcher as a tap on the icon does, runs the main
 * looper and each activity the app starts until one stays resumed (or a dialog stays up) with nothing further
 * started, then saves target/screens/&lt;Activity&gt;.png and prints the activity and its visible texts (the dialog's,
 * when one is up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        for (String setting : new String[]{ApiClient.BASE_PATH_PROPERTY, "storefront.url", "weglot.cdn.url", "weglot.api.url",
                "langshop.url", "searchspring.api.url", "searchspring.suggest.url", "boost.url", "searchanise.url",
                "sizechart.url", "klaviyo.url"}) {
            System.setProperty(setting, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String launcher = next.getComponent().getClassName();
        Activity current = null;
        long deadline = System.currentTimeMillis() + Long.getLong("start.timeoutMillis", 60000);
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                quietSince = System.currentTimeMillis();
                System.out.println("started " + cls.getName());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            // settled: a screen other than the launcher, or a dialog, stays up with nothing further started
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (next == null && !current.isFinishing() && System.currentTimeMillis() - quietSince > 2000
                    && (!launcher.equals(current.getClass().getName()) || dialog != null && dialog.isShowing())) {
                break;
            }
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, current.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("resumed activity: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : "")
                + (root != current.getWindow().getDecorView() ? " with a dialog:" : ""));
        System.out.println("screenshot: " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
