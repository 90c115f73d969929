/*
 * Runs one of two actions keyed by a string. Mode 0 treats the key as a category id, reads that
 * collection's title from the default Realm and posts it as a TitleChangedEvent. Any other mode
 * opens the key as a URL and finishes the current activity.
 */
package app.callbacks;

import android.app.Activity;

import app.callback.AppInitializer;
import app.checkout.RealmQueries;

import com.belrito.base.util.AppUtils;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import events.TitleChangedEvent;

public final class ProductLoadRunnable implements Runnable {
    public final String key;
    public final int mode;

    public ProductLoadRunnable(String key, int i) {
        this.mode = i;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String key = this.key;
                Realm realm = Realm.getDefaultInstance();
                try {
                    EventBus.getDefault().post(new TitleChangedEvent(RealmQueries.getCollectionByCategoryId(realm, key).getTitle()));
                } finally {
                    // Closing in finally releases the Realm instance even when the lookup or the
                    // post throws.
                    realm.close();
                }
                return;
            }
            default: {
                String key = this.key;
                // AppInitializer.context must be an Activity here, because the next line casts it
                // in order to finish it.
                AppUtils.openUrl(AppInitializer.context, key);
                ((Activity) AppInitializer.context).finish();
                return;
            }
        }
    }
}
