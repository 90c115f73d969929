/*
 * Starts translation of blogs, product collections, articles and pages, choosing a path from the
 * app configuration. When isWeglotEnabled applies, each method turns the text into TranslationItem
 * entries tagged with a section, key and position, sends them to the translate endpoint, and
 * passes a callback that maps the reply back onto the original objects. Collections also have an
 * isLangshopEnabled path that filters them first and sends an authenticated request.
 * isLangshopEnabled is checked first, so it wins when both flags are on, and every remaining case
 * reports false with an empty data array at once.
 */
package app.checkout;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback2;
import app.model.AppConfig;
import app.model.BlogArticle;
import app.model.CachedLink;
import app.model.Category2;
import app.model.ShopItem;
import app.translation.TranslationItem;

public class TranslationHelper {

    public static void translateBlogs(List<BlogArticle> blogs, ResultCallback2 callback) {
        if(AppConfig.isLangshopEnabled()) {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
        else if(AppConfig.isWeglotEnabled()) {
            ArrayList<TranslationItem> items = new ArrayList<>();
            // Each blog yields up to two items sharing position i and empty fields are skipped, so
            // a blog at index 2 with only a title gives one keyDesc item at position 2.
            for(int i = 0; i < blogs.size(); i++) {
                BlogArticle blog = blogs.get(i);
                ArrayList<TranslationItem> blogItems = new ArrayList<>();
                if(!TextUtils.isEmpty(blog.getDescription())) {
                    TranslationItem titleItem = new TranslationItem();
                    titleItem.position = i;
                    // keyName carries the description and keyDesc the title;
                    // BlogTranslationCallback reads them back the same way.
                    titleItem.key = "keyName";
                    titleItem.section = "blog";
                    titleItem.text = blog.getDescription();
                    blogItems.add(titleItem);
                }
                if(!TextUtils.isEmpty(blog.getTitle())) {
                    TranslationItem titleItem = new TranslationItem();
                    titleItem.position = i;
                    titleItem.key = "keyDesc";
                    titleItem.section = "blog";
                    titleItem.text = blog.getTitle();
                    blogItems.add(titleItem);
                }
                items.addAll(blogItems);
            }

            // items is both the request body and the list given to the callback, so the reply can
            // be matched to the positions recorded here.
            WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), items, new BlogTranslationCallback(items, blogs, callback));
        }
        else {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
    }

    public static void translateProducts(List<Category2> collections, ResultCallback2 callback) {
        if(AppConfig.isLangshopEnabled()) {
            System.currentTimeMillis();
            List<CategoryDto>       shopifyPages    = BelritoApplication.instance.categories;
            // A null or empty category list leaves nothing to match against, so no request is made
            // and failure is reported.
            if(shopifyPages != null && shopifyPages.size() > 0) {
                ArrayList<Category2> filteredCollections = new ArrayList<>();
                // Keep only the collections that have a matching category with content
                for (Category2 category : collections) {
                    for(CategoryDto page : BelritoApplication.instance.categories) {
                        // A collection is kept when some category has a non-empty description and
                        // the same id after AppUtils.extractId; the break stops a collection from
                        // being added twice when several categories match.
                        if(page.getDescription() != null && !TextUtils.isEmpty(page.getDescription().toString()) && AppUtils.extractId(page.getCategoryId()).equals(AppUtils.extractId(category.getCategoryID()))) {
                            filteredCollections.add(category);
                            break;
                        }
                    }
                }
                // Keys are built only from the filtered collections, while ErrorHelper receives
                // both the filtered and the full lists.
                ArrayList<TranslationItem> items = WeglotTranslator.buildCollectionKeys(filteredCollections);
                // The endpoint base comes from the langshop.url system property, falling back to a
                // built-in default, with /translate appended.
                WeglotTranslator.sendAuthenticatedTranslation(System.getProperty("langshop.url", "https://api.langshop.app") + "/translate", items, new ErrorHelper(items, filteredCollections, collections, callback));
                return;
            }
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
        else if(AppConfig.isWeglotEnabled()) {
            // On this path every collection is sent, with no filtering.
            ArrayList<TranslationItem> items = WeglotTranslator.buildCollectionKeys(collections);
            WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), items, new TagListCallback(items, collections, callback));
        }
        else {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
    }

    public static void translateArticles(List<ShopItem> articles, ResultCallback2 callback) {
        if(AppConfig.isLangshopEnabled()) {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
        else if(AppConfig.isWeglotEnabled()) {
            ArrayList<TranslationItem> items = new ArrayList<>();
            for(int i = 0; i < articles.size(); i++) {
                ShopItem product = articles.get(i);
                // Each article contributes whatever items buildProductKeys produces for it
                // together with its index i.
                items.addAll(WeglotTranslator.buildProductKeys(product, i));
            }

            WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), items, new ArticleTranslationCallback(items, articles, callback));
        }
        else {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
    }

    public static void translatePage(CachedLink page, ResultCallback2 callback) {
        if(AppConfig.isLangshopEnabled()) {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
        else if(AppConfig.isWeglotEnabled()) {
            ArrayList<TranslationItem> items = new ArrayList<>();
            // Page items always use position 0, since only one page is translated at a time.
            if(!TextUtils.isEmpty(page.getDescription())) {
                TranslationItem titleItem = new TranslationItem();
                titleItem.position = 0;
                titleItem.key = "keyName";
                titleItem.section = "page";
                titleItem.text = page.getDescription();
                items.add(titleItem);
            }
            if(!TextUtils.isEmpty(page.getTitle())) {
                TranslationItem titleItem = new TranslationItem();
                titleItem.position = 0;
                titleItem.key = "keyDesc";
                titleItem.section = "page";
                titleItem.text = page.getTitle();
                items.add(titleItem);
            }

            WeglotTranslator.sendTranslationRequest(WeglotTranslator.getTranslateUrl(), items, new PageTranslationCallback(items, page, callback));
        }
        else {
            Object data[] = new Object[0];
            callback.onResult(false, data);
        }
    }
}
