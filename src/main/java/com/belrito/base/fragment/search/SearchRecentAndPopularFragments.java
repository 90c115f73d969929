/*
 * Shows two lists on the search screen: the recent searches read from the host
 * IntegrationSearchFilterActivity, and the suggestions that arrive as SuggestionsEvent on the
 * EventBus. The fragment is registered on the bus only between onStart and onStop, and onEvent
 * runs on the main thread. Tapping a recent search or a text suggestion puts it in the activity's
 * query and starts a search. Tapping a product opens its page at once when it is in the local
 * Realm database; otherwise a loading dialog shows while AppInitializer loads it by reference.
 */
package com.belrito.base.fragment.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.callback.AppInitializer;
import app.callbacks2.GenericCallback;
import app.checkout.RealmQueries;
import app.model.ShopItem;
import app.suggestions.SuggestionsEvent;
import app.ui.ClickHandler;

/**
 * What the search screen shows while a query is typed: the recent searches (tap to search again,
 * cross to delete) and the suggestions the search provider returns for the typed text.
 */
public class SearchRecentAndPopularFragments extends BaseFragment {
    public RecentSearchAdapter recentAdapter;
    public ResultsAdapter resultsAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_recent_and_popular, container, false);
        RecyclerView recentList = root.findViewById(R.id.recentRv);
        recentList.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recentAdapter = new RecentSearchAdapter(this);
        recentList.setAdapter(recentAdapter);
        RecyclerView resultsList = root.findViewById(R.id.resultsRv);
        resultsList.setLayoutManager(new LinearLayoutManager(getHostContext()));
        resultsAdapter = new ResultsAdapter(this);
        resultsList.setAdapter(resultsAdapter);
        // Both adapters must exist before this call, which fills recentAdapter.entries.
        refreshRecentSearches();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the page is started, so non-sticky events posted while it
        // is stopped never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The screen the page is shown in. */
    public Context getHostContext() {
        return requireActivity();
    }

    /** Shows the stored recent searches again. */
    public void refreshRecentSearches() {
        // Entries are cleared first, so repeated calls do not duplicate terms; a null list from
        // the activity leaves the list empty.
        recentAdapter.entries.clear();
        // The host must be an IntegrationSearchFilterActivity; any other host throws
        // ClassCastException.
        List<String> terms = ((IntegrationSearchFilterActivity) requireActivity()).recentSearches();
        if (terms != null) {
            recentAdapter.entries.addAll(terms);
        }
        recentAdapter.notifyDataSetChanged();
    }

    /** Shows the suggestions for the typed text; null clears them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuggestionsEvent event) {
        // Old suggestions are dropped before the new ones are added, so rows never pile up across
        // events; each raw result is wrapped whatever its type, and ResultsAdapter checks later
        // whether it is a ShopItem.
        resultsAdapter.results.clear();
        if (event.results != null) {
            for (Object result : event.results) {
                SearchResult row = new SearchResult();
                row.shopItem = result;
                resultsAdapter.results.add(row);
            }
        }
        resultsAdapter.notifyDataSetChanged();
    }

    /** One suggestion: a product (ShopItem) or a suggested query text. */
    public static class SearchResult {
        /**
         * ResultsAdapter checks instanceof ShopItem; any other object is shown and searched
         * through its String.valueOf text.
         */
        public Object shopItem;
    }

    /** The recent searches. */
    public static class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ItemHolder> {
        public final SearchRecentAndPopularFragments fragment;
        /**
         * Filled only by refreshRecentSearches; row deletion goes through ClickHandler, which is
         * given this adapter and the row's holder.
         */
        public final List<String> entries = new ArrayList<>();

        public RecentSearchAdapter(SearchRecentAndPopularFragments fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            String term = entries.get(position);
            holder.entry.setText(term);
            // The listener captures term at bind time, so it searches the text this row shows;
            // setQuery runs before startSearch so the search uses it.
            holder.entry.setOnClickListener(v -> {
                IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) fragment.requireActivity();
                activity.setQuery(term);
                activity.startSearch();
            });
            holder.itemView.findViewById(R.id.recentSearchDeleteIv).setOnClickListener(new ClickHandler(this, holder));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        /** A recent search row; entry holds its text. */
        public static class ItemHolder extends RecyclerView.ViewHolder {
            public final TextView entry;

            public ItemHolder(View itemView) {
                super(itemView);
                entry = itemView.findViewById(R.id.recentSearchTv);
            }
        }
    }

    /** The suggestions: a product opens its page (loaded first when not stored), a text searches it. */
    public static class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultHolder> {
        public final SearchRecentAndPopularFragments outer;
        public final List<SearchResult> results = new ArrayList<>();

        public ResultsAdapter(SearchRecentAndPopularFragments outer) {
            this.outer = outer;
        }

        @NonNull
        @Override
        public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ResultHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
            // The item is stored on the holder because onClick, registered once in the
            // constructor, must act on whichever suggestion was bound last.
            holder.item = results.get(position);
            // A ShopItem shows getNameIfValid; anything else, such as a query string, shows its
            // String.valueOf text.
            Object value = holder.item.shopItem;
            ((BelritoTextView) holder.itemView).setText(value instanceof ShopItem ? ((ShopItem) value).getNameIfValid() : String.valueOf(value));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        /** A suggestion row. */
        public static class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final ResultsAdapter parent;
            public SearchResult item;

            public ResultHolder(ResultsAdapter parent, View itemView) {
                super(itemView);
                this.parent = parent;
                // The holder is its own click listener, set once when the row view is made instead
                // of on every bind.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Context context = parent.outer.getHostContext();
                // Anything that is not a ShopItem counts as query text: it becomes the activity's
                // query and a search starts, as with a recent search.
                if (!(item.shopItem instanceof ShopItem)) {
                    IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) context;
                    activity.setQuery(String.valueOf(item.shopItem));
                    activity.startSearch();
                    return;
                }
                String productId = ((ShopItem) item.shopItem).getIdIfValid();
                // A Realm instance is opened just for this lookup and closed at once; only the
                // boolean is kept, since Realm objects can't be used after their instance is
                // closed.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                boolean stored = RealmQueries.getProductById(realm, productId) != null;
                realm.close();
                if (stored) {
                    // The product page gets productIdList with just this id and position 0.
                    Intent intent = new Intent(context, AppUtils.getActivityClass("productDetail", true));
                    intent.putExtra("productId", productId);
                    intent.putExtra("productIdList", new String[]{productId});
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                    return;
                }
                // A product not stored locally is loaded first: the dialog shows and goes, with
                // this holder, into the GenericCallback given to loadProductByRef.
                AlertDialog dialog = AppUtils.createLoadingDialog(context);
                dialog.show();
                AppInitializer.loadProductByRef(new r9.e_2(productId), new GenericCallback(this, dialog));
            }
        }
    }
}
