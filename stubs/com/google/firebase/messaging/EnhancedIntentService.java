/*
 * Stand-in for the push-messaging SDK's intent service (not part of the app): a(service, intent, task)
 * finishes the handled intent by stopping the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;

public abstract class EnhancedIntentService extends Service {
    public static void a(EnhancedIntentService service, Intent intent, Task<?> task) {
        service.stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
