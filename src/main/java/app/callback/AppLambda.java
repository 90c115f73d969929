/*
 * A single Function1 that does one of three jobs, picked by kind and fixed at construction. Kinds
 * 0 and 1 hold a Product. Kind 0 turns an "articleByHandle" entry in a query result into a
 * BlogArticle and hands it on through RealmQueries.postTranslatedList, while kind 1 reads a
 * "ready" flag and returns its negation. Any other kind holds the application and fills in a
 * QueryClient.Config with an HTTP client and a disk cache. Failures on the Product paths end in
 * product.onComplete(false).
 */
package app.callback;

import android.app.Application;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.f_2;
import com.shopify.buy3.b_2.n1_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.cache.CacheSettings;
import app.checkout.RealmQueries;
import app.api.ApiResult;
import app.graphql.QueryClient;
import app.model.BlogArticle;
import app.model.ItemCategory;
import app.model.MediaFile;
import app.callbacks.CallbackDispatcher;
import http.HttpClient;
import io.realm.RealmList;

public final class AppLambda implements Function1 {
    /**
     * Selects the branch in invoke; the BelritoApplication constructor fixes it to 2, which lands
     * in the default branch.
     */
    public final int kind;
    /**
     * Either a Product (kinds 0 and 1) or the application (default); invoke casts it according to
     * kind, so kind and context type must agree.
     */
    public final Object context;

    public AppLambda(Product product, int i) {
        this.kind = i;
        this.context = product;
    }

    public AppLambda(BelritoApplication belritoApplication) {
        this.kind = 2;
        this.context = belritoApplication;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 1 returns this value unchanged when reading the flag throws, so a failure yields
        // false.
        Boolean bool = Boolean.FALSE;
        switch (this.kind) {
            case 0:
                Product product = (Product) this.context;
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult instanceof ApiResult.ApiError) {
                    ApiResult.ApiError apiError = (ApiResult.ApiError) apiResult;
                    // A result of another type, null data or a null n() each end with
                    // onComplete(false) and no article.
                    if (apiError.response.data != null && ((aa_2) apiError.response.data).n() != null) {
                        f_2 article = (f_2) ((aa_2) apiError.response.data).n().e("articleByHandle");
                        BlogArticle blogArticle = null;
                        if (article != null) {
                            BlogArticle blogArticle2 = new BlogArticle();
                            // Only the id is copied unconditionally; title, summary, content and
                            // author are set only when non-empty, so empty strings leave the
                            // BlogArticle fields at their defaults.
                            blogArticle2.id = article.getId().a;
                            if (article.n() != null && !TextUtils.isEmpty(article.n().n())) {
                                blogArticle2.title = article.n().n();
                            }
                            if (!TextUtils.isEmpty(article.s())) {
                                blogArticle2.summary = article.s();
                            }
                            if (!TextUtils.isEmpty(article.o())) {
                                blogArticle2.content = article.o();
                            }
                            if (!TextUtils.isEmpty(article.q())) {
                                blogArticle2.author = article.q();
                            }
                            if (article.p() != null) {
                                MediaFile mediaFile = new MediaFile();
                                mediaFile.id = article.p().getId().a;
                                mediaFile.fileUrl = article.p().n();
                                blogArticle2.image = mediaFile;
                            }
                            if (article.r() != null) {
                                // Each category string becomes its own ItemCategory with only the
                                // name set, for example ["news", "tips"] gives two entries in that
                                // order.
                                RealmList<ItemCategory> realmList = new RealmList<>();
                                for (String str2 : article.r()) {
                                    ItemCategory itemCategory = new ItemCategory();
                                    itemCategory.name = str2;
                                    realmList.add(itemCategory);
                                }
                                blogArticle2.categories = realmList;
                            }
                            blogArticle = blogArticle2;
                        }
                        if (blogArticle == null) {
                            product.onComplete(false);
                            break;
                        } else {
                            RealmList realmList2 = new RealmList();
                            realmList2.add(blogArticle);
                            // The article goes through as a one-element list, and
                            // CallbackDispatcher receives both the product and the article to
                            // carry on from there.
                            RealmQueries.postTranslatedList(realmList2, new CallbackDispatcher(product, blogArticle));
                            break;
                        }
                    } else {
                        product.onComplete(false);
                        break;
                    }
                } else {
                    product.onComplete(false);
                    break;
                }
            case 1:
                Product product2 = (Product) this.context;
                try {
                    // A failed cast, a null anywhere in the chain or a null "ready" value (through
                    // unboxing) throws and lands in the catch; for example, ready = true returns
                    // false.
                    bool = !(Boolean) ((n1_2) ((aa_2) ((ApiResult.ApiError) ((ApiResult) obj)).response.data).q()).o().e("ready");
                } catch (Exception e) {
                    product2.onComplete(false);
                }
                // This branch returns a Boolean, while every other path returns Unit.INSTANCE.
                return bool;
            default:
                Application app = (BelritoApplication) this.context;
                QueryClient.Config config = (QueryClient.Config) obj;
                BelritoApplication instance = BelritoApplication.instance;
                Objects.requireNonNull(app);
                // Connect, write and read timeouts are each one minute.
                HttpClient.Builder builder = new HttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MINUTES;
                builder.connectTimeout(1, timeUnit);
                builder.writeTimeout(1, timeUnit);
                builder.readTimeout(1, timeUnit);
                HttpClient httpClient = new HttpClient(builder);
                Objects.requireNonNull(config);
                config.httpClient = httpClient;
                // The client is set on the config first, then responses are cached under the
                // application's cache directory using CacheSettings.INSTANCE.
                config.httpCache(app.getCacheDir(), CacheSettings.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
