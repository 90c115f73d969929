/*
 * Lets the user tick the levels of one hierarchical filter group, chosen by groupIndex from the
 * host CommonFiltersActivity. onCreateView copies the activity's selections for the group's key
 * into selectedFilters. It lists the levels from SearchResponseParser.buildHierarchyValues, or the
 * group's plain values when that returns null. applyFilters swaps the group's selections on the
 * activity for the ticked ones, sets filtersChanged and goes back.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;

import app.callbacks2.ActionClickListener;
import app.search.FilterGroup;
import app.search.FilterItem;
import app.search.SearchResponseParser;

/**
 * The levels of a hierarchical filter group (e.g. Men > Shoes) to tick; "Apply" puts the ticked
 * levels in place of the group's earlier ones on the filter screen.
 */
public class FilterHierarchyTypeFragment extends BaseFragment {
    public String filterKey;
    public ArrayList<FilterItem> selectedFilters = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_hierarchy_type, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        FilterGroup group = activity.filterGroups.get(requireArguments().getInt("groupIndex"));
        ArrayList<FilterItem> values = group.values != null ? group.values : new ArrayList<>();
        // Key from the first value only; an empty group leaves it null, so nothing is pre-ticked
        // and nothing is removed on apply.
        filterKey = values.isEmpty() ? null : values.get(0).paramKey;
        for (FilterItem item : activity.selectedFilters) {
            if (filterKey != null && filterKey.equals(item.paramKey)) {
                selectedFilters.add(item);
            }
        }
        // The levels are built from the group and every current selection on the activity; a null
        // result falls back to the flat values.
        ArrayList<FilterItem> levels = SearchResponseParser.buildHierarchyValues(group, activity.selectedFilters, null);
        RecyclerView list = root.findViewById(R.id.filterValueRv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FilterListTypeFragment.ValueAdapter(levels != null ? levels : values, selectedFilters));
        root.findViewById(R.id.filterValueApplyTv).setOnClickListener(new ActionClickListener(this));
        return root;
    }

    /** Puts the ticked levels on the filter screen and goes back to it. */
    public void applyFilters() {
        CommonFiltersActivity activity = (CommonFiltersActivity) requireActivity();
        // Walks backwards, so removing index i does not shift the entries still to check; e.g.
        // keys [a, b, a] with filterKey a remove index 2, then 0, leaving [b].
        for (int i = activity.selectedFilters.size() - 1; i >= 0; i--) {
            if (filterKey != null && filterKey.equals(activity.selectedFilters.get(i).paramKey)) {
                activity.selectedFilters.remove(i);
            }
        }
        // Selections for other keys stay in place, and the ticked ones are added after them at the
        // end.
        activity.selectedFilters.addAll(selectedFilters);
        // The flag is set before onBackPressed, so it is already true when the activity leaves
        // this page.
        activity.filtersChanged = true;
        activity.onBackPressed();
    }
}
