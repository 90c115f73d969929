/*
 * Translation step for collections. On success, translations from the JSON in results[0] matched
 * against items are applied to the target list, which then goes to next. On failure the list goes
 * on untranslated. next always gets true, so later steps run either way.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callback.ResultCallback2;
import app.translation.TranslationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TagListCallback implements ResultCallback2 {
    public final List target;
    public final ArrayList items;
    public final ResultCallback2 next;

    public TagListCallback(ArrayList items, List target, ResultCallback2 next) {
        this.items = items;
        this.target = target;
        this.next = next;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if (success) {
            ArrayList<TranslationItem> translations = WeglotTranslator.applyWordTranslations((JSONObject) results[0], items);
            WeglotTranslator.applyCollectionTranslations(target, translations);
            next.onResult(true, target);
        } else {
            next.onResult(true, target);
        }
    }
}
