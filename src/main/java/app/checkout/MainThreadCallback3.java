/*
 * Moves a result onto the main thread, saves the chosen menu entries there and forwards them. A
 * successful result supplies its list in the first data slot; otherwise the stored fallback list
 * is saved and forwarded instead. The wrapped callback receives true in both cases.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.callback.ResultCallback2;

public class MainThreadCallback3 implements ResultCallback2 {
    public final ResultCallback2 callback;
    public final List fallbackItems;

    public MainThreadCallback3(ResultCallback2 callback, List fallbackItems) {
        this.callback = callback;
        this.fallbackItems = fallbackItems;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... items) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // items[0] must be a List here, or the cast throws on the main thread.
                    RealmQueries.saveMenuEntries((List) items[0]);
                    MainThreadCallback3.this.callback.onResult(true, items[0]);
                    return;
                }
                RealmQueries.saveMenuEntries(MainThreadCallback3.this.fallbackItems);
                MainThreadCallback3.this.callback.onResult(true, MainThreadCallback3.this.fallbackItems);
            }
        });
    }
}
