package com.belrito.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.MultiStoreDto;

/**
 * The stores of a multi-store app as a list; the list is filled when the stores arrive.
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    public StoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_store_list);
        RecyclerView recyclerView = findViewById(R.id.storeRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreAdapter();
        recyclerView.setAdapter(adapter);
    }

    public static class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<MultiStoreDto> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.storeName)).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
