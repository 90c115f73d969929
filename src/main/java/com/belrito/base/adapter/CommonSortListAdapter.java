/*
 * Lists sort options as single text rows and puts a check mark in front of the option whose label
 * equals the current choice's label. A tap stores that option as the current choice, redraws all
 * rows so the mark moves, and then reports the option to the listener.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.List;

import app.checkout.SortSelectListener;
import app.model.SortOption;

/** The sort list of a product list: one row per sort option, the current one ticked. */
public class CommonSortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String from;
    /**
     * May start as null, in which case no row is ticked until the first tap.
     */
    public SortOption selected;
    public final List<SortOption> sortList;
    public final SortSelectListener listener;

    public CommonSortListAdapter(Context context, String from, SortOption selected, List<SortOption> sortList, SortSelectListener listener) {
        this.context = context;
        this.from = from;
        this.selected = selected;
        this.sortList = sortList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_sort_option, parent, false);
        // An anonymous holder is enough because the row view is itself the text view, which is
        // cast at bind time.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortOption option = sortList.get(position);
        // Matches by label, not identity, so an option rebuilt with the same label still counts as
        // current; an option with a null label is never ticked.
        boolean current = selected != null && option.label != null && option.label.equals(selected.label);
        ((BelritoTextView) holder.itemView).setText(current ? "\u2713 " + option.label : option.label);
        holder.itemView.setOnClickListener(v -> {
            selected = option;
            // Redraws every row because both the old and the new ticked rows change.
            notifyDataSetChanged();
            listener.onSelect(option);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return sortList == null ? 0 : sortList.size();
    }
}
