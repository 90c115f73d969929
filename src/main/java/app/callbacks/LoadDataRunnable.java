/*
 * Loads the collections to show from Realm on whatever thread runs it, and then signals that
 * loading is done. An account without category ids gets every searchable collection; otherwise it
 * gets only the collections for its categories. Afterwards LoadCompleteRunnable is posted to the
 * main thread after 150 ms, the application's collectionsLoaded flag is set and a
 * CollectionsLoadedEvent is posted on the default EventBus.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;

import app.checkout.RealmQueries;
import app.messages.CollectionsLoadedEvent;

import java.util.ArrayList;

public final class LoadDataRunnable implements Runnable {
    public static final LoadDataRunnable INSTANCE = new LoadDataRunnable();

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        io.realm.Realm accountRealm = io.realm.Realm.getDefaultInstance();
        // A null and an empty category list both count as none; getAccount must return an account
        // here, or this line throws.
        boolean noCategoryIds = RealmQueries.getAccount(accountRealm).getCategoryIds() == null || RealmQueries.getAccount(accountRealm).getCategoryIds().size() <= 0;
        accountRealm.close();
        if (noCategoryIds) {
            arrayList.addAll(RealmQueries.getSearchableCollections(io.realm.Realm.getDefaultInstance()));
        } else {
            arrayList.addAll(RealmQueries.getCollectionsByCategoryIds(io.realm.Realm.getDefaultInstance(), RealmQueries.getAccount(io.realm.Realm.getDefaultInstance()).getCategoryIds()));
        }
        // The completion task is delayed by 150 ms, while the flag and event below take effect at
        // once.
        new Handler(Looper.getMainLooper()).postDelayed(LoadCompleteRunnable.INSTANCE, 150L);
        BelritoApplication.instance.collectionsLoaded = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionsLoadedEvent());
    }
}
