package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.util.AppUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.AppInitializer;
import app.callback.SearchApi;
import app.callbacks.BranchRunnable;
import app.callbacks.IntegrationSearchFilterClickListener;
import app.callbacks.ResultCallback;
import app.callbacks.SearchQueryListener;
import app.callbacks.SearchResultsCallback;
import app.checkout.ResultListener;
import app.model.AppConfig;
import app.model.SortOption;
import app.search.FilterItem;
import app.search.SearchResponseParser;
import app.tasks.ActionClickListener;
import events.FilterEvent;

/**
 * The search screen of the search providers and the storefront's filters (extra "categoryId" to
 * search inside a collection): suggestions and recent searches while typing, then the results with
 * their filter, sort and count. The sort button asks the result list for its sort list: the
 * storefront's search sorts, or the provider's sorts from its last response.
 */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity implements ResultCallback {
    public static final int REQUEST_CODE = 100;

    public String categoryId;
    public String language;
    /** The query of the shown results. */
    public String searchTerm;
    public String filterKey;
    /** The filter values picked on the filter screen. */
    public ArrayList<FilterItem> selectedFilterList;
    /** The provider's last response, and the one the filter screen reads. */
    public JSONObject response;
    public JSONObject responseObject;
    /** The storefront filters of the last result, and of the result the filter screen reads. */
    public List<com.shopify.buy3.b_2.e5_2> sortOptions;
    public List<com.shopify.buy3.b_2.e5_2> shopifyFilterList;
    /** Whether the filter screen's highest price is still to be worked out. */
    public Boolean shouldCalculateMaxValue = Boolean.TRUE;
    public Float maxValue;
    public int totalSearchCount;
    public int currentPage;
    /** The page of the results asked for last. */
    public int page;
    public int resultFlag;
    public boolean suggestionsVisible;
    public boolean hasMore;
    public SearchView searchView;
    public SortOption selectedSortKey;
    public TextView filterButtonText;
    public TextView selectedFilterText;
    public TextView selectedSortText;
    public String filterParams;
    public String sortParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        categoryId = getIntent().getStringExtra("categoryId");
        language = AppUtils.getLanguageCode();
        searchView = findViewById(R.id.searchView);
        filterButtonText = findViewById(R.id.filterButtonTv);
        selectedFilterText = findViewById(R.id.selectedFilterTv);
        selectedSortText = findViewById(R.id.selectedSortTv);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.scanIv).setOnClickListener(new IntegrationSearchFilterClickListener(this, 1));
        filterButtonText.setOnClickListener(new IntegrationSearchFilterClickListener(this, 0));
        selectedSortText.setOnClickListener(v -> {
            FilterEvent event = new FilterEvent();
            event.data = response;
            event.source = AppConfig.isShopifyFilterEnabled() ? "SEARCH" : "FILTER";
            EventBus.getDefault().post(event);
        });
        findViewById(R.id.filterClearTv).setOnClickListener(new ActionClickListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        showSuggestions();
    }

    /** The screen, as the context requests are made with. */
    public Context getActivityContext() {
        return this;
    }

    /** Shows the recent searches and suggestions in place of the results. */
    public void showSuggestions() {
        suggestionsVisible = true;
        replaceFragment(R.id.container, this, new SearchRecentAndPopularFragments(), null, (short) 0);
    }

    /** Puts query in the search field without searching. */
    public void setQuery(String query) {
        searchTerm = query;
        searchView.setQuery(query, false);
    }

    /** Searches the text of the search field and shows the results; the query joins the recent searches. */
    public void startSearch() {
        searchTerm = searchView.getQuery().toString();
        List<String> terms = recentSearches();
        terms.remove(searchTerm);
        terms.add(0, searchTerm);
        StringBuilder stored = new StringBuilder();
        for (String term : terms) {
            stored.append(term).append(';');
        }
        BelritoApplication.instance.preferences.edit().putString("suggestList", stored.toString()).apply();
        reloadResults();
    }

    /** Shows the results again from their first page. */
    public void reloadResults() {
        suggestionsVisible = false;
        currentPage = 0;
        page = 0;
        shouldCalculateMaxValue = Boolean.TRUE;
        Bundle arguments = new Bundle();
        arguments.putString("from", "SEARCH");
        BaseFragment results = AppUtils.createFragment("category", true, this, arguments);
        replaceFragment(R.id.container, this, results, null, (short) 0);
    }

    /** The stored recent searches, newest first. */
    public List<String> recentSearches() {
        String stored = BelritoApplication.instance.preferences.getString("suggestList", "");
        List<String> terms = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            terms.addAll(Arrays.asList(stored.split(";")));
        }
        return terms;
    }

    /** Shows the count, the picked filters and the sort of the last result. */
    public void updateResults() {
        responseObject = response;
        if (sortOptions != null) {
            shopifyFilterList = sortOptions;
        }
        if (response != null) {
            String total = SearchResponseParser.parseTotalCount(response);
            if (!TextUtils.isEmpty(total) && TextUtils.isDigitsOnly(total)) {
                totalSearchCount = Integer.parseInt(total);
            }
        }
        int picked = selectedFilterList != null ? selectedFilterList.size() : 0;
        selectedFilterText.setText(picked > 0 ? String.valueOf(picked) : "");
        selectedSortText.setText(selectedSortKey != null ? selectedSortKey.label : "");
    }

    /** A page of the results, asked for by the result list. */
    @Override
    public void onResult(int pageIndex, String cursor, SortOption sortOption, ResultListener resultListener) {
        page = pageIndex;
        if (sortOption != null) {
            selectedSortKey = sortOption;
        }
        ResultListener listener = new SearchResultsCallback(this, searchTerm, resultListener);
        if (AppConfig.isShopifyFilterEnabled()) {
            AppInitializer.searchByQueryAndTags(this, searchTerm, null, null, cursor, selectedSortKey, listener, null, selectedFilterList);
        } else {
            String url = SearchApi.buildSearchUrl(searchTerm, categoryId, selectedFilterList, pageIndex, selectedSortKey);
            SearchApi.enqueueSearch(url, (success, results) -> runOnUiThread(new BranchRunnable(this, success, results, listener)));
        }
    }

    /** The filter screen's picked values, or a scanned code to search. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                selectedFilterList = (ArrayList<FilterItem>) data.getSerializableExtra("selectedFilterList");
                reloadResults();
            }
            return;
        }
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null && !TextUtils.isEmpty(scan.getContents())) {
            setQuery(scan.getContents());
            startSearch();
        }
    }
}
