package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrito.base.activity.ScanActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -Pstart): does the host's part and no more. It starts the stand-in server,
 * points the app's settings at it, launches the manifest's launcher as a tap on the icon does and runs the main
 * looper and each activity the app starts until one stays resumed (or a dialog stays up) with nothing further
 * started. The start stops at the app's own version check (its message is saved and printed); a try then begins
 * behind the check (BehindTheCheck) and runs on to the home screen the chain opens: the drawer home, or the tab
 * home with -Dstart.home=tab (the stand-in then serves the seed store set up as a tab app). Each screen is saved as target/screens/&lt;Activity&gt;.png and its visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @BeforeClass
    public static void server() throws Exception {
        BehindTheCheck.server();
    }

    @Test
    public void start() throws Exception {
        if ("tab".equals(System.getProperty("start.home"))) {
            // the seed store set up as a tab app
            System.setProperty("standin.appLayout", "TAB_MENU");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity current = follow(app, next);
        show(current, "start stopped at");
        if (current instanceof ScanActivity && ShadowDialog.getLatestDialog() != null) {
            System.out.println("a try begins behind the version check");
            BehindTheCheck.begin((ScanActivity) current);
            show(follow(app, null), "home");
        }
    }

    /** Starts next (if any) and each activity started after it, until one has stayed up with nothing further started. */
    private static Activity follow(Application app, Intent next) throws Exception {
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
            // the app's clock moves with the real one, so delayed posts run as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next == null && current != null && !current.isFinishing() && System.currentTimeMillis() - quietSince > 2000
                    && (!(current instanceof ScanActivity) || dialog != null && dialog.isShowing())) {
                break;
            }
            // the launcher finishes itself when the update message is up
            if (next == null && current instanceof ScanActivity && dialog != null && dialog.isShowing()
                    && System.currentTimeMillis() - quietSince > 2000) {
                break;
            }
        }
        return current;
    }

    private static void show(Activity current, String what) throws Exception {
        System.out.println(what + ": " + current.getClass().getName());
        View screen = current.getWindow().getDecorView();
        System.out.println("screenshot: " + BehindTheCheck.screenshot(screen, current.getClass().getSimpleName()));
        printTexts(screen);
        ListView drawer = current.findViewById(R.id.listview);
        if (drawer != null && drawer.getAdapter() != null) {
            // a closed drawer is invisible: its menu is printed from the list the drawer shows
            // the drawer opened as a swipe opens it, for a screenshot of the menu
            androidx.drawerlayout.widget.DrawerLayout drawerLayout = findDrawer(screen);
            if (drawerLayout != null) {
                drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("screenshot: " + BehindTheCheck.screenshot(screen, current.getClass().getSimpleName() + "-drawer"));
            }
            System.out.println("  the drawer's menu:");
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                printTexts(drawer.getAdapter().getView(i, null, drawer));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View root = dialog.getWindow().getDecorView();
            System.out.println("with a dialog, screenshot: " + BehindTheCheck.screenshot(root, current.getClass().getSimpleName() + "-dialog"));
            printTexts(root);
        }
    }

    private static androidx.drawerlayout.widget.DrawerLayout findDrawer(View view) {
        if (view instanceof androidx.drawerlayout.widget.DrawerLayout) {
            return (androidx.drawerlayout.widget.DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.drawerlayout.widget.DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
