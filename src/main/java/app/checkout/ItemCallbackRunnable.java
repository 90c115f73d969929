/*
 * Saves a ContactItem through RealmQueries.savePage and then reports it to the callback as a
 * success. The save always comes before the callback.
 */
package app.checkout;

import app.callback.ResultCallback2;
import app.model.ContactItem;

public class ItemCallbackRunnable implements Runnable {

    public final ContactItem item;
    public final ResultCallback2 callback;

    public ItemCallbackRunnable(ContactItem item, ResultCallback2 callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        RealmQueries.savePage(item);
        callback.onResult(true, item);
    }
}
