/*
 * Stand-in for the web-analytics SDK's download tracker under a renamed class (not part of the app): the
 * app's package data and a dispatcher that accepts events and reports them nowhere.
 */
package app.tracking.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.tracking.TrackingParams;

public class AppDownloadTracker {
    public static final String TAG = "DownloadTracker";

    /** Options of one tracking call. */
    public static class TrackerConfig {
    }

    /** Sends tracked events; here they go nowhere. */
    public static class Dispatcher {
        /** The tracker's settings. */
        public static class Config {
            public final SharedPreferences preferences;

            Config(SharedPreferences preferences) {
                this.preferences = preferences;
            }
        }

        public final Config config;

        Dispatcher(SharedPreferences preferences) {
            this.config = new Config(preferences);
        }

        public void dispatch(TrackingParams params) {
        }
    }

    public final PackageInfo packageInfo;
    public final PackageManager packageManager;
    public final Dispatcher dispatcher;
    public String versionOverride;

    public AppDownloadTracker(Context context) throws PackageManager.NameNotFoundException {
        this.packageManager = context.getPackageManager();
        this.packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        this.dispatcher = new Dispatcher(context.getSharedPreferences("tracker", Context.MODE_PRIVATE));
    }
}
