/*
 * Adapts two boolean callback interfaces to act on a stored list position. onResult always
 * forwards the position and list to AppInitializer.postSelectedItem. onResult2 either posts an
 * ItemListTask on the main thread (kind 0) or forwards them only on success (other kinds).
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import app.checkout.BooleanCallback;
import app.checkout.BooleanCallback2;
import app.common.ItemListTask;
import java.util.List;

public final class ListCollectionCallback implements BooleanCallback2, BooleanCallback {
    public final List items;
    public final int position;
    public final int kind;

    public ListCollectionCallback(int position, List items, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.position = position;
            this.items = items;
            return;
        }
        this.position = position;
        this.items = items;
    }

    @Override // app.checkout.BooleanCallback
    public void onResult(boolean success) {
        // The success flag is ignored here, unlike in onResult2.
        AppInitializer.postSelectedItem(this.position, this.items);
    }

    @Override // app.checkout.BooleanCallback2
    public void onResult2(boolean success) {
        switch (this.kind) {
            case 0:
                // Kind 0 posts regardless of success, deferring the task to the main looper.
                new Handler(Looper.getMainLooper()).post(new ItemListTask(this.position, this.items));
                return;
            default:
                if (success) {
                    AppInitializer.postSelectedItem(this.position, this.items);
                }
                return;
        }
    }
}
