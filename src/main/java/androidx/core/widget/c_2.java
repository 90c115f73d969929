package androidx.core.widget;

import android.content.Context;
import android.content.Intent;

/**
 * R8 helper (the app's own code, placed here by R8): opens an activity of the given class.
 */
public final class c_2 {
    public static void a(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
