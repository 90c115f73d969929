/*
 * Routes a ResultCallback2 result to one of three handlers, chosen by the constructor that built
 * the router. Each constructor stores its three arguments in arg0 to arg2 together with a matching
 * index, and onResult casts them back according to that index, so each index must stay paired with
 * its argument types. The initial-data and collection handlers post a BackgroundTask to the main
 * looper, while the contact handler runs on the calling thread.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.checkout.WeglotTranslator;
import app.collection.CollectionCallback;
import app.model.ContactItem;
import app.tasks.BackgroundTask;
import io.realm.RealmList;

public final class CallbackRouter implements ResultCallback2 {

    /**
     * 0 for initial data, 1 for a product collection and 2 for a contact item; any value other
     * than 0 or 1 reaches the contact branch.
     */
    public final int index;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public CallbackRouter(AppInitializer appInitializer, List list, InitialDataConfigDto initialDataConfigDto) {
        this.index = 0;
        this.arg0 = appInitializer;
        this.arg1 = list;
        this.arg2 = initialDataConfigDto;
    }

    public CallbackRouter(com.shopify.buy3.b_2.w2_2 productConnection, RealmList realmList, CollectionCallback collectActionListener) {
        this.index = 1;
        this.arg0 = productConnection;
        this.arg1 = realmList;
        this.arg2 = collectActionListener;
    }

    public CallbackRouter(ArrayList arrayList, ContactItem contactItem, ResultCallback2 resultCallback2) {
        this.index = 2;
        this.arg0 = arrayList;
        this.arg1 = contactItem;
        this.arg2 = resultCallback2;
    }

    private void applyContactTranslations(ArrayList list, ContactItem contactItem, ResultCallback2 resultCallback2, boolean success, Object[] data) {
        // On success the first data element is read as a JSONObject, its translations are applied
        // against the list, and the outcome is then applied to the contact item.
        if (success) {
            WeglotTranslator.applyFastActionTranslations(contactItem, WeglotTranslator.applyTranslations((JSONObject) data[0], list));
            resultCallback2.onResult(true, contactItem);
            return;
        }
        // A failed fetch still reports true, passing the contact item on without translations.
        resultCallback2.onResult(true, contactItem);
    }

    private void postCollectionResult(com.shopify.buy3.b_2.w2_2 productConnection, RealmList realmList, CollectionCallback collectionCallback, boolean success, Object[] data) {
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(success, productConnection, data, realmList, collectionCallback));
    }

    private void postInitialData(AppInitializer appInitializer, List list, InitialDataConfigDto initialDataConfigDto, boolean success, Object[] data) {
        // Throws NullPointerException before anything is posted if no AppInitializer was given.
        Objects.requireNonNull(appInitializer);
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(appInitializer, success, data, list, initialDataConfigDto));
    }


    @Override
    public final void onResult(boolean success, Object[] data) {
        // Case 1 depends on the constructor that takes a w2_2, and the default case covers index
        // 2.
        switch (index) {
            case 0:
                postInitialData((AppInitializer) arg0, (List) arg1, (InitialDataConfigDto) arg2, success, data);
                return;
            case 1:
                postCollectionResult((com.shopify.buy3.b_2.w2_2) arg0, (RealmList) arg1, (CollectionCallback) arg2, success, data);
                return;
            default:
                applyContactTranslations((ArrayList) arg0, (ContactItem) arg1, (ResultCallback2) arg2, success, data);
                return;
        }
    }
}
