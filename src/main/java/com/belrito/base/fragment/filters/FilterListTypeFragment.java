/*
 * Lists the values of one filter group, chosen by the groupIndex argument from the host
 * CommonFiltersActivity, for the user to tick. setupValues copies the activity's selections for
 * the group's parameter key into selectedFilters. The nested ValueAdapter, which the colour,
 * hierarchy and vendor pages also use, marks and toggles values in that list. Values match by
 * paramKey and value, not by object identity, so a selection copied from the activity still shows
 * as ticked.
 */
package com.belrito.base.fragment.filters;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import app.search.FilterGroup;
import app.search.FilterItem;
import app.tasks.ActionClickListener;

/**
 * The values of one filter group as a list to tick; "Apply" puts the ticked ones in place of the
 * group's earlier ones on the filter screen.
 */
public class FilterListTypeFragment extends BaseFragment {
    /** The request parameter the group's values set. */
    public String filterKey;
    /** The ticked values. */
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();
    /**
     * Set by setupValues from activity.filterGroups; null until onCreateView has run.
     */
    public FilterGroup group;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_type, container, false);
        setupValues(root);
        root.findViewById(R.id.filterValueApplyTv).setOnClickListener(new ActionClickListener(this));
        return root;
    }

    /** Reads the group from the filter screen and lists its values with the ticked ones marked. */
    public void setupValues(View root) {
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        // A missing groupIndex argument reads as 0, the first group.
        group = activity.filterGroups.get(requireArguments().getInt("groupIndex"));
        ArrayList<FilterItem> values = group.values != null ? group.values : new ArrayList<>();
        // Only the first value's paramKey is read; an empty group leaves filterKey null.
        filterKey = values.isEmpty() ? null : values.get(0).paramKey;
        // Only selections whose paramKey equals filterKey are copied; with a null filterKey none
        // are.
        for (FilterItem item : activity.selectedFilters) {
            if (filterKey != null && filterKey.equals(item.paramKey)) {
                selectedFilters.add(item);
            }
        }
        RecyclerView list = root.findViewById(R.id.filterValueRv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Both lists go in by reference: taps edit selectedFilters, and the rows read the group's
        // own values list.
        list.setAdapter(new ValueAdapter(values, selectedFilters));
    }

    /** Rows of filter values: label and count, a tick when picked, the colour when it has one. */
    public static class ValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<FilterItem> values;
        /**
         * The caller's list, changed in place on each tap.
         */
        public final List<FilterItem> selected;

        public ValueAdapter(List<FilterItem> values, List<FilterItem> selected) {
            this.values = values;
            this.selected = selected;
        }

        /** The picked value matching item's parameter and value, or null. */
        public FilterItem findSelected(FilterItem item) {
            // Linear scan; TextUtils.equals counts two nulls as equal, so null keys or values
            // still match each other.
            for (FilterItem picked : selected) {
                if (TextUtils.equals(picked.paramKey, item.paramKey) && TextUtils.equals(picked.value, item.value)) {
                    return picked;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_row, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FilterItem item = values.get(position);
            BelritoTextView text = (BelritoTextView) holder.itemView;
            // E.g. label Red with count 4 shows "Red (4)"; a count of 0 or below shows just "Red",
            // and a ticked value becomes "✓ Red (4)".
            String label = item.count > 0 ? item.label + " (" + item.count + ")" : item.label;
            text.setText(findSelected(item) != null ? "\u2713 " + label : label);
            // colorCode must be a form Color.parseColor accepts, such as #RRGGBB; other rows are
            // set transparent, so a recycled row does not keep an earlier row's colour.
            if (!TextUtils.isEmpty(item.colorCode)) {
                text.setBackgroundColor(Color.parseColor(item.colorCode));
            } else {
                text.setBackgroundColor(Color.TRANSPARENT);
            }
            text.setOnClickListener(v -> {
                // Looked up again at tap time, because the list may have changed since binding;
                // the matched object is removed even when it is not the same object as item.
                FilterItem picked = findSelected(item);
                if (picked != null) {
                    selected.remove(picked);
                } else {
                    selected.add(item);
                }
                // The position is read at tap time, so the row that is redrawn is the one tapped
                // even if rows moved after binding.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}
