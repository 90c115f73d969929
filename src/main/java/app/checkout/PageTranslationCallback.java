/*
 * Receives the reply to a page translation request and applies it to a single cached page.
 * Translated items in the page section set the page's description or title, and items from any
 * other section are skipped. The callback receives true with the same page object in both
 * branches, so the caller gets the page whether or not translation succeeded.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback.ResultCallback2;
import app.model.CachedLink;
import app.translation.TranslationItem;

public class PageTranslationCallback implements ResultCallback2 {

    public final ArrayList             items;
    public final CachedLink            page;
    public final ResultCallback2       callback;

    public PageTranslationCallback(ArrayList items, CachedLink page, ResultCallback2 callback) {
        this.items = items;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        if(success) {
            // The reply in data[0] is read as a JSONObject and matched against the items list that
            // translatePage built and sent.
            ArrayList<TranslationItem> translated = WeglotTranslator.applyWordTranslations((JSONObject)data[0], items);
            CachedLink page = this.page;
            for (TranslationItem item : translated) {
                // keyName holds the description and keyDesc the title, as built by translatePage.
                // position is not used here.
                if(!item.section.equals("page")) continue;
                if(item.key.equals("keyName")) {
                    String value   = item.translation;
                    page.setDescription(value);
                }
                else if(item.key.equals("keyDesc")) {
                    String value   = item.translation;
                    page.setTitle(value);
                }
            }
            callback.onResult(true, page);
        }
        else {
            callback.onResult(true, page);
        }
    }

}
