/*
 * Stand-in for the push SDK's service connection under a renamed class (not part of the app): hands
 * the intent to the app's messaging service in this process and completes once it is delivered.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntentDispatcher {
    private IntentDispatcher() {
    }

    public static Task<Void> dispatch(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.startService(intent);
        return Tasks.forResult(null);
    }
}
