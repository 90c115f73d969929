/*
 * Wraps a ResultCallback2 so results are handled on the main thread: the item to keep is saved
 * with RealmQueries.savePage and then passed on.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.model.ContactItem;

public class ItemPostCallback implements ResultCallback2 {

    public final ResultCallback2 callback;
    public final ContactItem item;

    public ItemPostCallback(ResultCallback2 callback, ContactItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onResult(boolean objectCallback, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // On success, the first returned object is cast to ContactItem and saved. On
                // failure, the original item is saved instead, and the wrapped callback is told
                // true either way.
                if (objectCallback) {
                    RealmQueries.savePage((ContactItem) objects[0]);
                    callback.onResult(true, objects[0]);
                } else {
                    RealmQueries.savePage(item);
                    callback.onResult(true, item);
                }
            }
        });
    }
}
