/*
 * Inflates a page with one vertical list and keeps it in recycler. ItemAdapter shows each element
 * of a given list as one text row and uses String.valueOf, so elements of any type can be shown.
 * onCreateView sets only the layout manager, so rows appear once an adapter is set on recycler,
 * which stays null until onCreateView has run.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

/** A page holding one list; ItemAdapter shows the given items one per row. */
public class ListFragment extends BaseFragment {
    public RecyclerView recycler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        recycler = root.findViewById(R.id.listRv);
        recycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        return root;
    }

    /** Rows showing each item's text. */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<?> items;

        public ItemAdapter(List<?> items) {
            // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
            this.items = items != null ? items : new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * The row layout's root is cast to BelritoTextView; String.valueOf gives "null" for a null
         * element and toString for any other.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BelritoTextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
