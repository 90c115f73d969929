/*
 * Receives the reply to a blog translation request and writes the translated text back onto the
 * blog articles before passing them on. The JSON reply in data[0] is matched against the items
 * that were sent, and each translated blog item then updates the article at its position. The
 * caller's callback is invoked with true and the same list in both branches, so it gets the blogs
 * whether or not the request succeeded.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback.ResultCallback2;
import app.model.BlogArticle;
import app.translation.TranslationItem;

public class BlogTranslationCallback implements ResultCallback2 {

    public final ArrayList             sentItems;
    public final List                  blogs;
    public final ResultCallback2       callback;

    public BlogTranslationCallback(ArrayList sentItems, List blogs, ResultCallback2 callback) {
        this.sentItems = sentItems;
        this.blogs = blogs;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        if(success) {
            ArrayList<TranslationItem> translated = WeglotTranslator.applyWordTranslations((JSONObject)data[0], sentItems);
            List<BlogArticle> blogs = this.blogs;
            for (TranslationItem item : translated) {
                // Only blog entries are applied; position is the article's index in blogs.
                if(!item.section.equals("blog")) continue;
                // keyName carries the description and keyDesc the title, matching how
                // translateBlogs builds the items.
                if(item.key.equals("keyName")) {
                    String     value   = item.translation;
                    BlogArticle blog   = blogs.get(item.position);
                    blog.setDescription(value);
                }
                else if(item.key.equals("keyDesc")) {
                    String     value   = item.translation;
                    BlogArticle blog   = blogs.get(item.position);
                    blog.setTitle(value);
                }
            }
            callback.onResult(true, blogs);
        }
        else {
            callback.onResult(true, blogs);
        }
    }

}
