/*
 * Packs one of four deferred actions into a Runnable. The constructor overload that is called
 * fixes mode and target together. run then casts target back by mode and either notifies a
 * collection callback with nulls, requests CALL_PHONE permission, finishes the activity's task
 * affinity, or refreshes the main activity.
 */
package app.callback;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.checkout.AlertDialogBuilder;
import app.collection.CollectionCallback;

import com.belrito.theme8.activity.Theme8MainActivity;

public final class ActivityActionTask implements Runnable {

    public final int mode;
    public final Object target;

    public ActivityActionTask(CollectionCallback callback) {
        mode = 0;
        target = callback;
    }

    public ActivityActionTask(AlertDialogBuilder dialogBuilder) {
        mode = 1;
        target = dialogBuilder;
    }

    public ActivityActionTask(Activity activity) {
        mode = 2;
        target = activity;
    }

    public ActivityActionTask(Theme8MainActivity activity) {
        mode = 3;
        target = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((CollectionCallback) target).onCollectionLoaded(null, null);
                break;
            case 1:
                AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) target;
                // The builder's context must be an Activity, or this cast throws
                // ClassCastException.
                Activity activity = (Activity) dialogBuilder.context;
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // Permission is requested, with request code 203, only when no rationale should be
                // shown; otherwise this mode does nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.CALL_PHONE)) {
                    //Ask for permission
                    ActivityCompat.requestPermissions(activity,
                            permissions,
                            203);
                }
                break;

            case 2:
                ((Activity) target).finishAffinity();
                break;

            // Only the Theme8MainActivity constructor sets the mode that reaches this branch,
            // which casts target to that type.
            default:
                ((Theme8MainActivity) target).refreshContent();
                break;
        }
    }
}
