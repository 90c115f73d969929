/*
 * Search screen of the theme. A query arrives from submitting the SearchView, from the
 * "scan_result" extra, or from a code scan returned in onActivityResult. search() stores the
 * query, shows it in the field and replaces the container with a "category" fragment whose
 * arguments say from "SEARCH". Result pages are served through onResult, the ResultCallback this
 * activity implements: it runs AppInitializer.searchByQueryAndTags with the stored query and the
 * requested cursor and sort, delivering to the given listener through a CallbackTask.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.belrito.R;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import app.callback.AppInitializer;
import app.callbacks.ResultCallback;
import app.checkout.ResultListener;
import app.model.SortOption;
import app.social.CallbackTask;
import app.tasks.ActionClickListener;

/**
 * The theme's search screen (extras "cornerType", "from" and, after a scan elsewhere, "scan_result"):
 * a search field and a code scanner above the storefront's results for the query and their count.
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity implements ResultCallback {
    /** The query searched. */
    public String searchQuery;
    public TextView itemCountText;
    public SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        itemCountText = findViewById(R.id.itemCountTv);
        searchView = findViewById(R.id.searchView);
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        // The scan icon goes through ActionClickListener; a scan result comes back in
        // onActivityResult.
        findViewById(R.id.scanIv).setOnClickListener(new ActionClickListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission is ignored; returning true marks the submit as handled.
                if (!TextUtils.isEmpty(query)) {
                    search(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a submit does.
                return true;
            }
        });
        String scanned = getIntent().getStringExtra("scan_result");
        // A code scanned before this screen opened is searched as soon as the screen is created.
        if (!TextUtils.isEmpty(scanned)) {
            search(scanned);
        }
    }

    /** Shows the results for query. */
    public void search(String query) {
        // Must be set before the fragment is created, because every onResult call reads
        // searchQuery for its page.
        searchQuery = query;
        // submit=false only fills the field; true would fire onQueryTextSubmit and call search
        // again.
        searchView.setQuery(query, false);
        Bundle arguments = new Bundle();
        arguments.putString("from", "SEARCH");
        BaseFragment results = AppUtils.createFragment("category", true, this, arguments);
        // Each new search replaces the previous results fragment in the container.
        replaceFragment(R.id.container, this, results, null, (short) 0);
    }

    /** A page of the results, asked for by the result list. */
    @Override
    public void onResult(int pageIndex, String cursor, SortOption sortOption, ResultListener resultListener) {
        // pageIndex is not passed on: the cursor alone selects the page, and both tag arguments
        // are null, so the search is by query text only.
        AppInitializer.searchByQueryAndTags(this, searchQuery, null, null, cursor, sortOption,
                new CallbackTask(this, resultListener), null, null);
    }

    /** A scanned code is searched. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator returns null for request codes that are not its own, and a cancelled
        // scan has empty contents; both are ignored.
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null && !TextUtils.isEmpty(scan.getContents())) {
            search(scan.getContents());
        }
    }
}
