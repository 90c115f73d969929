package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback.ResultCallback2;
import app.translation.TranslationItem;

/**
 * Applies an authenticated translation of collection names to the collections that were sent (a
 * filtered part of the full list, holding the same objects), then hands on the full list.
 */
public class ErrorHelper implements ResultCallback2 {
    public final ArrayList items;
    public final List filtered;
    public final List all;
    public final ResultCallback2 callback;

    public ErrorHelper(ArrayList items, List filtered, List all, ResultCallback2 callback) {
        this.items = items;
        this.filtered = filtered;
        this.all = all;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            ArrayList<TranslationItem> translations = WeglotTranslator.applyTranslations((JSONObject) results[0], items);
            WeglotTranslator.applyCollectionTranslations(filtered, translations);
        }
        // As with the other translation callbacks, the list is handed on with true either way.
        callback.onResult(true, all);
    }
}
