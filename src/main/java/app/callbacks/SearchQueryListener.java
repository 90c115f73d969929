/*
 * Reacts to typing and submitting in the integration search view. Each text change resets the page
 * and shows the suggestion list if it is hidden. It then either posts a SuggestionsEvent with null
 * results for blank text, or requests suggestions from the first enabled search backend, checked
 * in a fixed order. All backends report through a ResultCallbackRelay, which passes results to the
 * UI thread. Submitting non-empty text stores the query and starts a full search.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import app.callback.ResultCallback2;
import app.callback.SearchApi;
import app.callback.SearchJsonRequest;
import app.callback.SearchResponseCallback;
import app.callback.ShopifyOrderFunction;
import app.model.AppConfig;
import app.net.RequestTags;
import app.query.CollectionCallback;
import app.suggestions.SuggestionsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles search query changes and submissions for integration search.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final IntegrationSearchFilterActivity activity;

    public SearchQueryListener(IntegrationSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The page is reset on every keystroke, so a later search starts from the first page.
        activity.currentPage = 0;
        if (!activity.suggestionsVisible) {
            activity.showSuggestions();
        }
        // Blank or null text sends an event with null results, and no request is made.
        if (TextUtils.isEmpty(newText)) {
            EventBus bus = EventBus.getDefault();
            SuggestionsEvent event = new SuggestionsEvent();
            event.results = null;
            bus.post(event);
        } else {
            Context context = activity.getActivityContext();
            String lang = activity.language;
            ResultCallback2 responseCallback = new ResultCallbackRelay(this);
            // SEARCH ITEMS
            String formattedLang = AppUtils.formatLanguage(lang);
            // Only the first enabled backend is queried; if none is enabled, nothing is requested.
            if (AppConfig.isSearchSpringEnabled()) {
                String url = SearchApi.buildSuggestUrl(newText, formattedLang);
                Map<String, Object> params = new HashMap<>();
                params.put("siteId", AppConfig.getSearchSpringSiteId());
                params.put("query", newText);
                // Asks for at most 4 suggestions.
                params.put("suggestionCount", 4);

                JSONObject jsonRequest = new JSONObject(params);
                // Success and error go to two SearchResponseCallback instances, with modes 6 and
                // 7, and both report to the same relay.
                SearchJsonRequest jsonReq = new SearchJsonRequest(com.android.volley.Request.Method.POST, url, jsonRequest, new SearchResponseCallback(responseCallback, url, 6), new SearchResponseCallback(url, responseCallback, 7));
                // Earlier requests tagged SUGGEST are cancelled before this one is queued, so
                // Volley does not deliver their responses.
                SearchApi.getRequestQueue().cancelAll(RequestTags.SUGGEST);
                SearchApi.getRequestQueue().add(jsonReq);

            } else if (AppConfig.isBoostSearchEnabled()) {
                String boostUrl = SearchApi.buildSuggestUrl(newText, formattedLang);
                SearchApi.enqueueSearch(boostUrl, responseCallback);

            } else if (AppConfig.isSearchaniseEnabled()) {
                // This backend gets the raw language, while the others get the formatted one.
                String searchaniseUrl = SearchApi.buildSuggestUrl(newText, lang);
                SearchApi.enqueueSearch(searchaniseUrl, responseCallback);
            } else if (AppConfig.isShopifyFilterEnabled()) {

                String SearchString = newText;
                // This local shadows the activity field. It is the context cast to Activity, so
                // the cast throws if the context is not an Activity.
                Activity activity = (Activity) context;

                // Result types the query asks for: collections, products and queries.
                List<com.shopify.buy3.b_2.z8_2> typeList = new ArrayList<>();
                typeList.add(com.shopify.buy3.b_2.z8_2.COLLECTION);
                typeList.add(com.shopify.buy3.b_2.z8_2.PRODUCT);
                typeList.add(com.shopify.buy3.b_2.z8_2.QUERY);
                // List of searchable fields passed with the search text into the query.
                List<com.shopify.buy3.b_2.pa_2> fieldList = new ArrayList<>();
                fieldList.add(com.shopify.buy3.b_2.pa_2.TITLE);
                fieldList.add(com.shopify.buy3.b_2.pa_2.BODY);
                fieldList.add(com.shopify.buy3.b_2.pa_2.PRODUCT_TYPE);
                fieldList.add(com.shopify.buy3.b_2.pa_2.AUTHOR);
                fieldList.add(com.shopify.buy3.b_2.pa_2.VENDOR);
                fieldList.add(com.shopify.buy3.b_2.pa_2.TAG);
                fieldList.add(com.shopify.buy3.b_2.pa_2.VARIANTS_TITLE);
                fieldList.add(com.shopify.buy3.b_2.pa_2.VARIANTS_SKU);
                fieldList.add(com.shopify.buy3.b_2.pa_2.VARIANTS_BARCODE);
                com.shopify.buy3.b_2.ba_2 products_query = com.shopify.buy3.b_2.c(AppUtils.getQueryContext(), new CollectionCallback(SearchString, fieldList, typeList));
                p9.f_2 shopifyRequest = BelritoApplication.instance.getGraphClient().queryGraph(products_query);

                // The callback gets the built query, the activity and the relay.
                ShopifyOrderFunction callback = new ShopifyOrderFunction(products_query, activity, responseCallback);
                shopifyRequest.e(callback);
            }
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.currentPage = 0;
        // An empty submission only resets the page.
        if (!TextUtils.isEmpty(query)) {
            activity.setQuery(query);
            IntegrationSearchFilterActivity intentActivity = activity;
            intentActivity.startSearch();
        }
        // Returning true tells SearchView the submit was handled, so it skips its default search
        // action.
        return true;
    }
}
