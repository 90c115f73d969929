package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.filters.FilterColorTypeFragment;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.fragment.filters.FilterListTypeFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.AppInitializer;
import app.callback.SearchApi;
import app.callbacks.BranchRunnable;
import app.checkout.BooleanCallback;
import app.checkout.RealmQueries;
import app.model.AppConfig;
import app.model.Category2;
import app.model.SortOption;
import app.search.FilterGroup;
import app.search.FilterItem;
import app.social.CallbackTask;

/**
 * The filter screen of a product list or a search: the filter groups of the current result, each
 * opening the page of its values; "Apply" returns the picked values ("selectedFilterList") and the
 * collection picked on the categories page ("categoryId").
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public static final int REQUEST_CODE = 100;

    /** Products of the storefront's filtered result, its filters and paging (from FiltersApplyRunnable). */
    public List filterItems;
    public List filterValues;
    public int sortOrder;
    public String filterLabel;
    public Boolean filterFlag;
    /** The groups shown. */
    public ArrayList<FilterGroup> filterGroups = new ArrayList<>();
    /** The search provider's last filter response. */
    public JSONObject json;
    /** The collection filtered. */
    public String collectionId;
    public SortOption sortOption;
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();
    public boolean isLoading;
    /** Set when a value page changed selectedFilters. */
    public boolean filtersChanged;
    /** Set when the categories page picked another collection. */
    public boolean categoryApplied;

    public View progressView;
    public RecyclerView groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filters);
        collectionId = getIntent().getStringExtra("categoryId");
        sortOption = (SortOption) getIntent().getSerializableExtra("selectedSortKey");
        ArrayList<FilterItem> selected = (ArrayList<FilterItem>) getIntent().getSerializableExtra("selectedFilterList");
        if (selected != null) {
            selectedFilters.addAll(selected);
        }
        progressView = findViewById(R.id.progressBar);
        groupList = findViewById(R.id.filterGroupRv);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(new GroupAdapter());
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.filterClearTv).setOnClickListener(v -> {
            selectedFilters.clear();
            filtersChanged = true;
            loadFilters();
        });
        findViewById(R.id.filterApplyTv).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("selectedFilterList", selectedFilters);
            result.putExtra("categoryId", collectionId);
            setResult(RESULT_OK, result);
            finish();
        });
        loadFilters();
    }

    /** Loads the filter groups for the collection or the search, the picked values and the sort. */
    public void loadFilters() {
        isLoading = true;
        progressView.setVisibility(View.VISIBLE);
        BooleanCallback done = success -> {
            isLoading = false;
            progressView.setVisibility(View.GONE);
            groupList.getAdapter().notifyDataSetChanged();
        };
        if (AppConfig.isShopifyFilterEnabled()) {
            AppInitializer.loadFilteredCollection(this, null, collectionId, new CallbackTask(this, done), sortOption, null, selectedFilters);
        } else {
            io.realm.Realm collectionRealm = io.realm.Realm.getDefaultInstance();
            Category2 collection = RealmQueries.getCollectionByCategoryId(collectionRealm, AppUtils.extractId(collectionId));
            // Opened from a search ("query"), the groups are those of the searched products.
            String query = getIntent().getStringExtra("query");
            String url = !android.text.TextUtils.isEmpty(query) ? SearchApi.buildSearchUrl(query, collectionId, selectedFilters, 0, sortOption)
                    : SearchApi.buildFilterUrl(collection != null ? collection.getHandle() : null, selectedFilters, 0, sortOption);
            collectionRealm.close();
            SearchApi.enqueueSearch(url, (success, results) -> runOnUiThread(new BranchRunnable(this, success, results, done)));
        }
    }

    /** Drops the picked values of one filter. */
    public void clearFilter(String key) {
        for (Iterator<FilterItem> it = selectedFilters.iterator(); it.hasNext(); ) {
            FilterItem item = it.next();
            if (item.paramKey != null && item.paramKey.equals(key)) {
                it.remove();
            }
        }
    }

    /** Opens the value page of a group, by how the group is shown. */
    public void openGroup(int position) {
        FilterGroup group = filterGroups.get(position);
        Fragment page;
        if (group.hierarchyDelimiter != null) {
            page = new FilterHierarchyTypeFragment();
        } else if ("swatch".equalsIgnoreCase(group.displayType) || "color".equalsIgnoreCase(group.displayType)) {
            page = new FilterColorTypeFragment();
        } else if ("vendor".equalsIgnoreCase(group.filterType)) {
            page = new FilterVendorTypeFragment();
        } else {
            page = new FilterListTypeFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putInt("groupIndex", position);
        page.setArguments(arguments);
        replaceFragment(R.id.container, this, page, "filter", (short) 0);
    }

    /** Opens the page of the collections to filter by. */
    public void openCategories() {
        replaceFragment(R.id.container, this, new FilterCategoriesFragment(), "filter", (short) 0);
    }

    /** Back from a value page reloads the groups when the picked values changed. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            if (filtersChanged || categoryApplied) {
                loadFilters();
            }
            return;
        }
        super.onBackPressed();
    }

    /** The categories row, then one row per filter group. */
    public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BelritoTextView text = (BelritoTextView) holder.itemView;
            if (position == 0) {
                text.setText(R.string.filter_title_categories);
                text.setOnClickListener(v -> openCategories());
                return;
            }
            text.setText(filterGroups.get(position - 1).label);
            text.setOnClickListener(v -> openGroup(holder.getAdapterPosition() - 1));
        }

        @Override
        public int getItemCount() {
            return filterGroups.size() + 1;
        }
    }
}
