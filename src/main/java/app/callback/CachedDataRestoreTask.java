/*
 * Restores one kind of startup data from JSON saved in the loader's preferences after a fetch has
 * failed: mode 0 reads initialDataJson, mode 1 reads multiShowcaseJson and any other mode reads
 * reviewSortJson. When saved data is present, the branch logs an analytics event, parses it with
 * the loader's Gson and hands the result on. When the key holds nothing, the loader's callback, if
 * set, receives onFailure with the exception and error code kept from the failed fetch and a
 * SessionCallback in mode 0 as the next step.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.util.Analytics;

import app.callbacks2.ActionRunnable;
import app.checkout.RequestListener;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CachedDataRestoreTask implements Runnable
{
    /**
     * Chooses the dataset in run(); only 0 and 1 are matched, so every other value reads the
     * review sort options.
     */
    public final int mode;
    public final AppInitializer loader;
    public final ApiException exception;
    public final int errorCode;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AppInitializer initializer = loader;
                String canvasJson = initializer.preferences.getString("initialDataJson", null);
                // TextUtils.isEmpty is true for both a missing key (null) and an empty string, so
                // either one goes to the failure report.
                if (!TextUtils.isEmpty(canvasJson))
                {
                    Analytics.getInstance().logEvent("initialData", null);
                    Gson gson = initializer.createGson();
                    // The try covers applyInitialData as well as parsing, so an error in either is
                    // reported through the same onFailure call as a missing cache.
                    try {
                        InitialDataConfigDto config = gson.fromJson(canvasJson, InitialDataConfigDto.class);
                        initializer.applyInitialData(config);
                    } catch (Exception e) {
                        RequestListener callback = initializer.callback;
                        if (callback != null)
                            callback.onFailure(initializer, exception, errorCode, new SessionCallback(initializer, 0));
                    }
                    // Leaving here skips the no-cache report below, so the callback hears of this
                    // failure at most once.
                    break;
                }
                RequestListener callback = initializer.callback;
                if (callback != null)
                    callback.onFailure(initializer, exception, errorCode, new SessionCallback(initializer, 0));
                break;
            }
            case 1: {
                AppInitializer initializer = loader;
                String multiShowcaseJson = initializer.preferences.getString("multiShowcaseJson", null);
                if (!TextUtils.isEmpty(multiShowcaseJson))
                {
                    Analytics.getInstance().logEvent("showcase", null);
                    // The Type from ShowcaseListType gives Gson the list's element type, which a
                    // plain List class could not carry.
                    Type type = new ShowcaseListType(initializer).getType();
                    List showcaseList = (List) initializer.createGson().fromJson(multiShowcaseJson, type);
                    // The saved showcases are stored as a fetched list would be; storing them takes
                    // "showcase" out of pendingRequests so that StoreCurrencyTask can go on.
                    new ActionRunnable(initializer.new ShowcaseCallback() {
                        // Every override is empty, and the runnable is run directly on the current
                        // thread rather than posted.
                        @Override
                        public void onFailure(ApiException e, int statusCode, Map headers) {
                        }

                        @Override
                        public void onSuccess(Object result, int statusCode, Map headers) {
                        }

                        @Override
                        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                        }

                        @Override
                        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                        }
                    }, showcaseList).run();
                } else
                {
                    RequestListener callback = initializer.callback;
                    if (callback != null)
                        callback.onFailure(initializer, exception, errorCode, new SessionCallback(initializer, 0));
                }
                break;
            }
            default: {
                AppInitializer initializer = loader;
                String reviewSortJson = initializer.preferences.getString("reviewSortJson", null);
                if (!TextUtils.isEmpty(reviewSortJson))
                {
                    Analytics.getInstance().logEvent("reviewSort", null);
                    Type reviewSortListType = new CollectionListType(initializer).getType();
                    ArrayList reviewSortList = (ArrayList) initializer.createGson().fromJson(reviewSortJson, reviewSortListType);
                    // Replaces whatever options the application singleton held before.
                    BelritoApplication.instance.reviewSortOptions = reviewSortList;
                    // The key is removed before runOnMainThread is called, so whatever that call
                    // sets off already counts this request as finished.
                    initializer.pendingRequests.remove("reviewSort");
                    initializer.runOnMainThread();
                } else
                {
                    RequestListener callback = initializer.callback;
                    if (callback != null)
                        callback.onFailure(initializer, exception, errorCode, new SessionCallback(initializer, 0));
                }
                break;
            }
        }
    }

    public CachedDataRestoreTask(AppInitializer loader, ApiException exception, int errorCode, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.exception = exception;
        this.errorCode = errorCode;
    }
}
