/*
 * Kotlin Function1 that turns an ApiResult into a DataCallback result: index 0 makes invoke read a
 * title, and any other index reads a page. A result counts as usable only when it is an
 * ApiResult.ApiError whose non-null data holds the needed object; otherwise the callback receives
 * false. Both paths return Unit.INSTANCE, as a Function1 standing in for a Kotlin lambda returning
 * Unit must.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.shopify.buy3.b_2.aa_2;
import com.shopify.buy3.b_2.n8_2;
import com.shopify.buy3.b_2.u_2;

import app.api.ApiResult;
import app.callbacks2.ActionRunnable;
import app.checkout.DtoMapper;
import app.checkout.MainThreadCallback;
import app.checkout.TranslationHelper;
import app.checkout.WeglotTranslator;
import app.model.CachedLink;

public final class PageLoadFunction implements Function1 {

    public final int index;
    public final DataCallback callback;

    public PageLoadFunction(DataCallback cancelableCallback, int i) {
        this.index = i;
        this.callback = cancelableCallback;
    }

    private Object loadPage(DataCallback dataCallback, ApiResult apiResult) {
        if ((apiResult instanceof ApiResult.ApiError) && ((ApiResult.ApiError) apiResult)
                .response
                .data != null && ((aa_2) ((ApiResult.ApiError) apiResult)
                .response
                .data)
                .e("page") != null) {
            // The page is mapped with false as the second argument to DtoMapper.mapPage, then
            // delivered through a DefaultRealm wrapped around the callback.
            n8_2 blogObject = (n8_2) ((aa_2) ((ApiResult.ApiError) apiResult)
                    .response
                    .data)
                    .e("page");
            CachedLink shopBlogAuthor = DtoMapper.mapPage(blogObject, false);
            DefaultRealm cancelableCallback = new DefaultRealm(dataCallback);
            try {
                // With translation enabled the page is translated first and a MainThreadCallback
                // delivers it; otherwise an ActionRunnable is posted straight to the main looper.
                if (WeglotTranslator.isTranslationEnabled()) {
                    TranslationHelper.translatePage(shopBlogAuthor, new MainThreadCallback(cancelableCallback, shopBlogAuthor));
                } else {
                    new Handler(Looper.getMainLooper()).post(new ActionRunnable(shopBlogAuthor, cancelableCallback));
                }
            } catch (Exception e) {
                cancelableCallback.onResult(false);
            }
        } else {
            dataCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    private Object loadTitle(DataCallback dataCallback, ApiResult apiResult) {
        if ((apiResult instanceof ApiResult.ApiError) && ((ApiResult.ApiError) apiResult)
                .response
                .data != null && ((aa_2) ((ApiResult.ApiError) apiResult)
                .response
                .data)
                .n() != null) {
            u_2 checkout = ((aa_2) ((ApiResult.ApiError) apiResult)
                    .response
                    .data)
                    .n();
            // On success the callback receives true, getId().a and the title string taken through
            // e("title").
            dataCallback.onResult(true, checkout.getId().a, (String) checkout.e("title"));
        } else {
            dataCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (index) {
            case 0:
                return loadTitle(callback, (ApiResult) p0);
            default:
                return loadPage(callback, (ApiResult) p0);
        }
    }
}
