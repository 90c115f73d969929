/*
 * Saves a list of menu entries and then reports them as a successful result, on whichever thread
 * runs this runnable.
 */
package app.checkout;

import java.util.List;

import app.callback.ResultCallback2;

public class CallbackRunnable implements Runnable {
    public final List items;
    public final ResultCallback2 callback;

    public CallbackRunnable(List items, ResultCallback2 callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        RealmQueries.saveMenuEntries(this.items);
        this.callback.onResult(true, this.items);
    }
}
