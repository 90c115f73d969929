/*
 * Stand-in for the ad-conversion tracking SDK's reporter under a renamed class (not part of the app): it knows
 * the app's package and version and keeps its "already reported" marks in its own preferences; send accepts a
 * conversion and reports nothing.
 */
package app.conversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.conversionsetup.ConversionConfig;

public final class ConversionTracker {
    public final Object lock = new Object();
    public final PackageInfo packageInfo;
    public final String versionName;
    public final SharedPreferences preferences;

    public ConversionTracker(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = new PackageInfo();
            info.packageName = context.getPackageName();
        }
        packageInfo = info;
        versionName = info.versionName;
        preferences = context.getSharedPreferences("conversion_tracking", Context.MODE_PRIVATE);
    }

    public void send(ConversionConfig config, Event.Options options) {
    }

    public static final class Event {
        private Event() {
        }

        public static final class Options {
            public Options() {
            }
        }
    }
}
