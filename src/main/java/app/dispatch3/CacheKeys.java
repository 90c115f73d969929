package app.dispatch3;

import com.belrito.BelritoApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;

/**
 * The variant ids the app keeps between launches: the keys of the stored basket ("basketItems",
 * a JSON object of variant id to quantity), in stored order. The start sequence loads their
 * products with the favourites.
 */
public final class CacheKeys {
    private CacheKeys() {
    }

    public static Iterator<String> iterateRecentIds(BelritoApplication app) {
        try {
            return new JSONObject(app.preferences.getString("basketItems", new JSONObject().toString())).keys();
        } catch (JSONException e) {
            // A malformed stored basket gives no ids.
            return Collections.emptyIterator();
        }
    }
}
