package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback2;
import app.tasks.BackgroundTask;

/**
 * Receives a word-list translation of a product list and applies it through BackgroundTask's
 * product-translation kind, which hands the list on.
 */
public class ArticleTranslationCallback implements ResultCallback2 {
    public final ArrayList items;
    public final List articles;
    public final ResultCallback2 callback;

    public ArticleTranslationCallback(ArrayList items, List articles, ResultCallback2 callback) {
        this.items = items;
        this.articles = articles;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        new BackgroundTask(success, results, items, articles, callback).run();
    }
}
