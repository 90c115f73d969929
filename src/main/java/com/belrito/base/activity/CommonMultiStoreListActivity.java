/*
 * Lists the stores the backend returns for the app and lets the user pick one. onCreate sets up
 * the RecyclerView with an empty StoreAdapter and then calls fetchStores. fetchStores passes the
 * outcome back on the UI thread, and onCreate hands it to a TaskRunnable: the found flag, plus the
 * stores wrapped in a one-element array (or null when the call failed). A tap on a row goes
 * through the adapter's click listener to chooseStore. chooseStore saves the store id under
 * "multiStoreSelectedStore", starts ScanActivity and finishes this screen.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.MultiStoreDto;

import app.dispatch.TaskRunnable;

/**
 * The stores of a multi-store app as a list, asked of the backend and filled when they arrive (TaskRunnable kind 7); a
 * tap keeps the store and starts the app's start again, for that store.
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    /**
     * Public field; rows are bound from adapter.items, which starts as an empty list, so the
     * screen shows no rows until items holds stores.
     */
    public StoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_store_list);
        RecyclerView recyclerView = findViewById(R.id.storeRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreAdapter();
        recyclerView.setAdapter(adapter);
        // On success, TaskRunnable gets true and an Object array whose single element is the store
        // list; on failure it gets false and a null array.
        fetchStores(this, (found, stores) -> new TaskRunnable(found, found ? new Object[]{stores} : null, this).run());
    }

    /** Asks the backend for the app's stores; then gets whether they came and the stores, on the screen's thread. */
    public static void fetchStores(android.app.Activity activity, java.util.function.BiConsumer<Boolean, List<MultiStoreDto>> then) {
        BelritoApplication app = BelritoApplication.instance;
        // The token is written onto the application-wide apiClient before each request, so the
        // call goes out with the current access token.
        app.apiClient.setAccessToken(app.accessToken);
        new ApplicationConfigEndpointsApi(app.apiClient).getStoresAsync(new ApiCallback<List<MultiStoreDto>>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
                // The exception and status code are dropped: the caller only learns false with a
                // null list. Both outcomes are posted with runOnUiThread before the BiConsumer
                // runs, so the consumer can touch views.
                activity.runOnUiThread(() -> then.accept(false, null));
            }

            @Override
            public void onSuccess(List<MultiStoreDto> stores, int statusCode, Map responseHeaders) {
                activity.runOnUiThread(() -> then.accept(true, stores));
            }

            // The two progress callbacks are required by ApiCallback and ignored here.
            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }
        });
    }

    /** Keeps the chosen store, sent at the next authentication, and starts the app again for it. */
    public void chooseStore(MultiStoreDto store) {
        // commit() writes synchronously, so the id is stored before the next activity is started.
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", store.getId()).commit();
        startActivity(new Intent(this, ScanActivity.class));
        // Finishing removes the store list from the back stack, so Back from the new activity does
        // not return here.
        finish();
    }

    public static class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<MultiStoreDto> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used; rows are looked up
            // by id in onBindViewHolder instead of being cached in the holder.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MultiStoreDto store = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.storeName)).setText(store.getName());
            // The cast requires the row's context to be a CommonMultiStoreListActivity; the
            // listener captures this row's store.
            holder.itemView.setOnClickListener(v -> ((CommonMultiStoreListActivity) v.getContext()).chooseStore(store));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
