/*
 * Stand-in for the social SDK's utility class under a renamed class (not part of the app): the application id
 * from the manifest's meta-data, or null when there is none.
 */
package app.sdkutil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class SdkUtility {
    private SdkUtility() {
    }

    public static String getMetadataApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object id = info.metaData.get("com.facebook.sdk.ApplicationId");
            return id instanceof String ? (String) id : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
