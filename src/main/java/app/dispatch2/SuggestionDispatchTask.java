package app.dispatch2;

import app.checkout.DtoMapper;
import app.model.ShopItem;
import app.search.SearchResponseParser;
import app.suggestions.SuggestionsEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the suggestions a search request returned as a SuggestionsEvent: the suggested query texts of
 * a query suggester's answer, the products a search provider's JSON answer lists, or the products and suggested query texts of the storefront's
 * predictive search. A failed request posts null results, which clears the shown suggestions.
 */
public final class SuggestionDispatchTask implements Runnable {
    public final boolean success;
    public final Object[] results;

    public SuggestionDispatchTask(boolean success, Object[] results) {
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        SuggestionsEvent event = new SuggestionsEvent();
        if (success && results != null && results.length > 0) {
            if (results[0] instanceof JSONObject && ((JSONObject) results[0]).has("alternatives")) {
                // The query suggester's answer: suggested query texts.
                JSONArray alternatives = ((JSONObject) results[0]).optJSONArray("alternatives");
                List<Object> texts = new ArrayList<>();
                for (int i = 0; alternatives != null && i < alternatives.length(); i++) {
                    texts.add(alternatives.optJSONObject(i).optString("text"));
                }
                event.results = texts;
            } else if (results[0] instanceof JSONObject) {
                event.results = SearchResponseParser.parseProducts((JSONObject) results[0]);
            } else if (results[0] instanceof r9.AbstractResponse) {
                r9.AbstractResponse search = (r9.AbstractResponse) ((r9.AbstractResponse) results[0]).e("predictiveSearch");
                List<Object> suggestions = new ArrayList<>();
                if (search != null) {
                    List<?> products = (List<?>) search.e("products");
                    if (products != null) {
                        for (Object product : products) {
                            ShopItem item = DtoMapper.mapProduct((com.shopify.buy3.b_2.e9_2) product);
                            if (item != null) {
                                suggestions.add(item);
                            }
                        }
                    }
                    List<?> queries = (List<?>) search.e("queries");
                    if (queries != null) {
                        for (Object query : queries) {
                            suggestions.add(((r9.AbstractResponse) query).e("text"));
                        }
                    }
                }
                event.results = suggestions;
            }
        }
        EventBus.getDefault().post(event);
    }
}
